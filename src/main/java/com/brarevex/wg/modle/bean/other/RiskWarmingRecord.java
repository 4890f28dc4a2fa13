/*
 * Holds the reminder-log entries for a risk point. Each ObjectBean gives when a message was
 * created and sent, its msgType and sendState, the recipient, and the message text in
 * recipientDetail. The class has only public fields and no methods, so it is read and filled field
 * by field.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

/**
 * 风险管控模块-查看风险点信息的提醒日志
 */

public class RiskWarmingRecord {


    /**
     * code : 1
     * message : 成功
     * object : [{"createTime":"2020-09-27 12:35:08","enterpriseId":0,"hiddenId":5,"id":1,"msgType":1,"note":null,"recipientDetail":"您有3个风险点或隐患需要排查，请尽快进入维稳APP进行自查，排查记录将统一上报至政府端。详情请登录维稳APP-我的企业-消息通知-风险点自查查看！","recipientId":19,"rowno":0,"sendState":2,"sendTime":"2020-09-27 11:00:00","sendUserId":null,"sendUserName":null},{"createTime":"2020-09-27 12:35:09","enterpriseId":0,"hiddenId":3,"id":2,"msgType":2,"note":null,"recipientDetail":"新增隐患：全封闭特种作业场所规制棚内作业未按要求进行轮岗，停留时间超过1小时","recipientId":12,"rowno":0,"sendState":1,"sendTime":"2020-09-27 11:15:00","sendUserId":null,"sendUserName":null},{"createTime":"2020-09-27 12:35:09","enterpriseId":0,"hiddenId":4,"id":3,"msgType":2,"note":null,"recipientDetail":"新增隐患：临时用电设备使用超过两台且无设置固定用电桩","recipientId":12,"rowno":0,"sendState":1,"sendTime":"2020-09-27 11:23:00","sendUserId":null,"sendUserName":null},{"createTime":"2020-09-27 12:35:08","enterpriseId":0,"hiddenId":1,"id":4,"msgType":4,"note":null,"recipientDetail":"隐患可能导致火灾爆炸等灾难性事故，应当立即消除","recipientId":12,"rowno":0,"sendState":1,"sendTime":"2020-09-27 11:30:00","sendUserId":null,"sendUserName":null},{"createTime":"2020-09-27 12:35:09","enterpriseId":0,"hiddenId":2,"id":5,"msgType":3,"note":null,"recipientDetail":"验收拒绝：排水口堵住了，影响排水","recipientId":12,"rowno":0,"sendState":1,"sendTime":"2020-09-27 12:15:00","sendUserId":null,"sendUserName":null},{"createTime":"2020-09-27 12:35:09","enterpriseId":0,"hiddenId":2,"id":6,"msgType":5,"note":null,"recipientDetail":"整改隐患：排水口堵住了，影响排水，期限为2020-09-27","recipientId":12,"rowno":0,"sendState":1,"sendTime":"2020-09-27 12:30:00","sendUserId":null,"sendUserName":null}]
     */

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {
        /**
         * createTime : 2020-09-27 12:35:08
         * enterpriseId : 0
         * hiddenId : 5
         * id : 1
         * msgType : 1
         * note : null
         * recipientDetail : 您有3个风险点或隐患需要排查，请尽快进入维稳APP进行自查，排查记录将统一上报至政府端。详情请登录维稳APP-我的企业-消息通知-风险点自查查看！
         * recipientId : 19
         * rowno : 0
         * sendState : 2
         * sendTime : 2020-09-27 11:00:00
         * sendUserId : null
         * sendUserName : null
         */

        public String createTime;
        public int enterpriseId;
        public int hiddenId;
        public int id;
        /**
         * The sample holds values 1 to 5, and nothing here maps them to meanings.
         */
        public int msgType;
        /**
         * Declared Object, like sendUserId and sendUserName, because the sample only shows null.
         * Readers must check the runtime type before casting.
         */
        public Object note;
        /**
         * receiver and recipientMobile are absent from the sample entries, so they stay null when
         * the reply omits them.
         */
        public String receiver;
        public String recipientDetail;
        public int recipientId;
        public String recipientMobile;
        public int rowno;
        /**
         * The sample values are 1 and 2. Like msgType, this is a raw int with no mapping in this
         * class.
         */
        public int sendState;
        /**
         * createTime and sendTime stay as "yyyy-MM-dd HH:mm:ss" text, not parsed dates. Sorting
         * them as strings matches time order only while that fixed format holds.
         */
        public String sendTime;
        public Object sendUserId;
        public Object sendUserName;
    }
}
