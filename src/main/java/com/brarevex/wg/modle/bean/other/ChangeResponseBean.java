/*
 * Carries an enterprise id, record id, response grade, description and user id.
 */
package com.brarevex.wg.modle.bean.other;

public class ChangeResponseBean {
    public int enterId;
    public int recdId;
    public int respGrade;
    public String descs;
    public int userId;
}
