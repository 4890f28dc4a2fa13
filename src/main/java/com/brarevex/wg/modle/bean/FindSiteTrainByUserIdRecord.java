/*
 * Holds a status code, a message and one page, with its page count and its rows in list. Each row
 * in ListBean carries three nested lists. The row classes here are plain holders, distinct from
 * the Parcelable types of the same names in FindPreJobTrainTemplateRecord, and they have fewer
 * fields.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class FindSiteTrainByUserIdRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public int pages;
        public List<ListBean> list;
    }

    /**
     * Declared beside ObjectBean rather than inside it, so it is referred to as
     * FindSiteTrainByUserIdRecord.ListBean.
     */
    public static class ListBean {

        public int id;
        public int templId;
        public int teacherId;
        public String title;
        public String startTime;
        public String endTime;
        public String createDate;
        public String atta;
        public String attaName;
        public int attaType;
        public String content;
        public int state;
        public String userSign;
        public String teacherSign;
        /**
         * status is a String while state is an int, so the two cannot be compared directly.
         */
        public String status;
        public int stuTime;
        public String signInCode;
        public String signOutCode;
        public int stuHour;
        public int type;
        public String teacherName;
        /**
         * The three lists are null, not empty, until assigned.
         */
        public List<PreJobTrainStuDtoListBean> preJobTrainStuDtoList;
        public List<PreJobTrainContentDtoListBean> preJobTrainContentDtoList;
        public List<SafetyTrainRecordDtoListBean> safetyTrainRecordDtoList;
    }

    /**
     * Not Parcelable and without enterpriseId or isSel, unlike the FindPreJobTrainTemplateRecord
     * type of the same name, so the two cannot be swapped for each other.
     */
    public static class PreJobTrainStuDtoListBean {

        public int id;
        public int templId;
        public int userId;
        public String userName;
    }

    public static class PreJobTrainContentDtoListBean {

        public int id;
        public int templId;
        public String content;
    }

    /**
     * Plain holder for one attendance row. Its times and signature are unparsed strings, and
     * stuHour is an int that reads 0 when unset.
     */
    public static class SafetyTrainRecordDtoListBean {

        public int id;
        public int trainId;
        public String createDate;
        public int userId;
        public String userName;
        public int stuHour;
        public String endTime;
        public String startTime;
        public String userSign;
        public String status;
    }
}
