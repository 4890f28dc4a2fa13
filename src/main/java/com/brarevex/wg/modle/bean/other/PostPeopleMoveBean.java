/*
 * Flat set of public fields, enterId, methods, state, transId, recdId, userId, userName and phone,
 * with no logic.
 */
package com.brarevex.wg.modle.bean.other;

public class PostPeopleMoveBean {
    public int enterId;
    public String methods;
    public int state;
    public int transId;
    public int recdId;
    public String userId;
    public String userName;
    public String phone;
}
