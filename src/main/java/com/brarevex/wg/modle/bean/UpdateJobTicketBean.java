/*
 * Carries the fields of one update, all public and set once by a single constructor: two ids, a
 * message, a sign string, numeric status and type, and two names.
 */
package com.brarevex.wg.modle.bean;

public class UpdateJobTicketBean {
    public String id;
    public String applyId;
    public String message;
    public String sign;
    public int status;
    public int type;
    public String userName;
    public String homeName;

    public UpdateJobTicketBean(String id, String applyId, String message, String sign, int status, int type, String userName, String homeName) {
        this.id = id;
        this.applyId = applyId;
        this.message = message;
        this.sign = sign;
        this.status = status;
        this.type = type;
        this.userName = userName;
        this.homeName = homeName;
    }
}
