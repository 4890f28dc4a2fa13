/*
 * Holds types, id and process plus sign, photo and message strings and a list of TZyApprove
 * entries. Three constructors fill different subsets of these fields.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class JobTicketStartBean {

    public int types;
    public String id;
    public String process;

    public String trainPhoto;
    public String trainSign;

    public String stuSign;

    public String zyDeptUserSign;
    public String zyDeptUserMessage;
    /**
     * No constructor sets tZyApprove, so it stays null until assigned.
     */
    public List<TZyApprove> tZyApprove;

    public JobTicketStartBean(int types, String id, String process) {
        this.types = types;
        this.id = id;
        this.process = process;
    }
    /**
     * Takes no types value, so types keeps the int default 0.
     */
    public JobTicketStartBean(String id, String process) {
        this.types = types;
        this.id = id;
        this.process = process;
    }
    /**
     * Arguments follow trainPhoto, trainSign, stuSign, zyDeptUserSign, zyDeptUserMessage. All five
     * are Strings, so a swapped pair still compiles and lands in the wrong field.
     */
    public JobTicketStartBean(int types, String id, String process, String trainPhoto, String trainSign,String stuSign,String zyDeptUserSign, String zyDeptUserMessage) {
        this.types = types;
        this.id = id;
        this.process = process;
        this.trainPhoto = trainPhoto;
        this.trainSign = trainSign;
        this.stuSign = stuSign;
        this.zyDeptUserSign = zyDeptUserSign;
        this.zyDeptUserMessage = zyDeptUserMessage;
    }


    public static class TZyApprove {
        public String applyId;
        public int status;
        public String message;
        public String sign;
        public String id;
        public int type;

        /**
         * Parameters run id, applyId, status, type, sign, message. status and type are both ints
         * and sign and message both Strings, so swapping either pair compiles silently.
         */
        public TZyApprove(String id,String applyId, int status, int type, String sign, String message) {
            this.id = id;
            this.applyId = applyId;
            this.status = status;
            this.type = type;
            this.sign = sign;
            this.message = message;
        }
    }
}
