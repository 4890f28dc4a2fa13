/*
 * Holds a code, a message and a list of ObjectBean rows whose public fields are read and written
 * directly, with no accessors.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class MeetingPeopleRecord {
    public int code;
    public String message;
    public List<ObjectBean> object;

    /**
     * Static nested, so rows exist without an outer instance.
     */
    public static class ObjectBean {
        public int enterpriseId;
        public int id;
        public int mid;
        public int peopleId;
        public String peopleName;
        public String qrCode;
        public String qrCodeOut;
        public String remark;
        public String signIn;
        public String signOut;
        public String title;
        public int valid;
    }
}
