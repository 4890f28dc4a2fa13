/*
 * Flat record tied to disaId and enterId, with a name, phone, counts and a headers list whose
 * items give transHead, transHeadName and transHeadPhone.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class DisasterTransferPeopleBean {
    public int disaId;
    public int enterId;
    public List<ObjectBean> headers;
    public String uname;
    public String phone;
    public int types;
    public int num;
    public int isVulnerable;
    public int id;

    public static class ObjectBean {
        public int transHead;
        public String transHeadName;
        public String transHeadPhone;
    }
}
