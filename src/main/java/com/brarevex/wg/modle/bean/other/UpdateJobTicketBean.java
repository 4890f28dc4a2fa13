/*
 * Bundles the values for one ticket update into public fields, all set by a single constructor.
 */
package com.brarevex.wg.modle.bean.other;

public class UpdateJobTicketBean {
    public String id;//票据Id
    public String applyId;
    public String message;//审批信息
    public String sign;
    public int status;
    public int type;
    public String userName;
    public String homeName;

    /**
     * Arguments are positional, and several share a type (Strings, or the status and type ints),
     * so swapped values compile silently; nothing is checked or defaulted.
     */
    public UpdateJobTicketBean(String id, String applyId, String message,
                               String sign, int status,
                               int type, String userName, String homeName) {
        this.id =id;
        this.applyId  = applyId;
        this.message = message;
        this.sign = sign;
        this.status = status;
        this.type = type;
        this.userName = userName;
        this.homeName = homeName;
    }
}
