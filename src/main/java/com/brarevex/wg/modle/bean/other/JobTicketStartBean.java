/*
 * Collects the values for one job-ticket step: a types number, the ticket id, a process value,
 * training photo and signature images, a department message and an optional list of TZyApprove
 * entries. Each constructor fills a different subset of these fields, and none of them sets
 * tZyApprove.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class JobTicketStartBean {
    public int types;
    public String id;
    public String process;

    public JobTicketStartBean(int types, String id, String process) {
        this.types = types;
        this.id = id;
        this.process = process;
    }

    public JobTicketStartBean(String id, String process) {
        this.types = types;
        this.id = id;
        this.process = process;
    }

    /**
     * Also stores the photo, the three signature values and the message; all are plain Strings, so
     * their content or encoding is not checked here.
     */
    public JobTicketStartBean(int types, String id, String process, String trainPhoto, String trainSign, String stuSign, String zyDeptUserSign, String zyDeptUserMessage) {
        this.types = types;
        this.id = id;
        this.process = process;
        this.trainPhoto = trainPhoto;
        this.trainSign = trainSign;
        this.stuSign = stuSign;
        this.zyDeptUserSign = zyDeptUserSign;
        this.zyDeptUserMessage = zyDeptUserMessage;
    }

    /**
     * 培训照片
     */
    public String trainPhoto;
    /**
     * 培训人员签字图片
     */
    public String trainSign;
    /**
     * 被培训人员签字图片
     */
    public String stuSign;
    /**
     * 作业部门确认消息签字图片
     */
    public String zyDeptUserSign;
    /**
     * 作业部门确认消息
     */
    public String zyDeptUserMessage;

    /**
     * No constructor sets this list, so it is null until a caller assigns it.
     */
    public List<TZyApprove> tZyApprove;

    /**
     * One approval entry; status and type are ints whose allowed values are not defined here.
     */
    public static class TZyApprove{
        public String id;
        public String applyId;
        /**
         * 审批状态
         */
        public int status;
        /**
         * 被通知人员类型
         */
        public int type;
        /**
         * 签名
         */
        public String sign;
        /**
         * 作业部门确认消息
         */
        public String message;
        /**
         * Parameters map one to one onto the fields in declaration order.
         */
        public TZyApprove(String id, String applyId, int status, int type, String sign, String message) {
            this.id = id;
            this.applyId = applyId;
            this.status = status;
            this.type = type;
            this.sign = sign;
            this.message = message;
        }
    }
}
