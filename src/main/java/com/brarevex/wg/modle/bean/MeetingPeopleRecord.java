/*
 * Holds a reply listing meeting attendees, each linked by mid and peopleId, with qrCode and
 * qrCodeOut strings beside signIn and signOut, and an int valid value.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class MeetingPeopleRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public  static class ObjectBean {

        public int enterpriseId;
        public int id;
        public int mid;
        public int peopleId;
        public String qrCode;
        public String qrCodeOut;
        public String remark;
        public String signIn;
        public String signOut;
        public String title;
        public int valid;
        public String peopleName;
    }
}
