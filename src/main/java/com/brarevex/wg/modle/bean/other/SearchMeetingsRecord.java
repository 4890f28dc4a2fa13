/*
 * Holds one page of meetings. object gives the number of pages and a list of
 * MeetingsRecord.ObjectBean items. This record adds only the page count and reuses that class for
 * each meeting.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

/**
 * 分页查询会议信息
 */

public class SearchMeetingsRecord {


    /**
     * code : 1
     * message : 成功
     * object : {"pages":2,"list":[{"createTime":"2018-07-17 17:54:00","enterpriseId":1,"done":1,"fromId":22,"hostId":18,"id":69,"lastMeetingDate":"2018-07-10","maxNum":49,"meetingAddr":"不开会议的地址","meetingContent":"暂定测试","meetingDate":"2018-07-18 00:00:00","meetingStatus":2,"state":2,"title":"程序测试暂定1","toIds":"11,17,2,12,9,18,15,21,5,8,16,3,22","wgSendState":"0"},{"createTime":"2018-07-17 15:10:00","enterpriseId":1,"done":1,"fromId":22,"hostId":20,"id":63,"lastMeetingDate":"2018-07-10","maxNum":44,"meetingAddr":"不开会议的地址","meetingContent":"测试发布会议的通知","meetingDate":"2018-07-18 00:00:00","meetingStatus":2,"state":2,"title":"这是一个新的会议1","toIds":"11,17,2,12,9,18,15,21,5,8,16,3,22","wgSendState":"0"}]}
     */

    public int code;
    public String message;
    public ObjectBean object;

    /**
     * Only pages is declared here (2 in the sample). The page number and page size are not read
     * back, so the caller has to track which page it asked for.
     */
    public static class ObjectBean {
        /**
         * pages : 2
         * list : [{"createTime":"2018-07-17 17:54:00","enterpriseId":1,"done":1,"fromId":22,"hostId":18,"id":69,"lastMeetingDate":"2018-07-10","maxNum":49,"meetingAddr":"不开会议的地址","meetingContent":"暂定测试","meetingDate":"2018-07-18 00:00:00","meetingStatus":2,"state":2,"title":"程序测试暂定1","toIds":"11,17,2,12,9,18,15,21,5,8,16,3,22","wgSendState":"0"},{"createTime":"2018-07-17 15:10:00","enterpriseId":1,"done":1,"fromId":22,"hostId":20,"id":63,"lastMeetingDate":"2018-07-10","maxNum":44,"meetingAddr":"不开会议的地址","meetingContent":"测试发布会议的通知","meetingDate":"2018-07-18 00:00:00","meetingStatus":2,"state":2,"title":"这是一个新的会议1","toIds":"11,17,2,12,9,18,15,21,5,8,16,3,22","wgSendState":"0"}]
         */

        public int pages;
        public List<MeetingsRecord.ObjectBean> list;

    }
}
