/*
 * Holds one page of site training entries in public fields with no behavior. The ObjectBean in
 * object carries only pages and a list of ListBean. Each ListBean holds lists of three entry types
 * declared alongside it in the outer class.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class FindSiteTrainByUserIdRecord {

    public String message;
    public ObjectBean object;
    public int code;

    public static class ObjectBean {

        public int pages;
        public List<ListBean> list;
    }

    /**
     * Reused as the object of FindTrainDetailRecord, so changing its fields changes that record
     * too.
     */
    public static class ListBean {

        public String endTime;
        public String createDate;
        public int id;
        public String teacherSign;
        public int teacherId;
        public String title;
        public String content;
        public int state;
        public String teacherName;
        public String userSign;
        public String signOutCode;
        public String signInCode;
        public int type;
        public String startTime;
        public String attaName;
        public int attaType;
        public String atta;
        public List<PreJobTrainStuDtoListBean> preJobTrainStuDtoList;
        public List<PreJobTrainContentDtoListBean> preJobTrainContentDtoList;
        public List<SafetyTrainRecordDtoListBean> safetyTrainRecordDtoList;
        public int stuTime;
        public int stuHour;
        public int templId;
        /**
         * status is a String here, while state is an int; the two are separate fields and nothing
         * links them.
         */
        public String status;
    }

    /**
     * A different class from FindPreJobTrainTemplateRecord.PreJobTrainStuDtoListBean despite the
     * same simple name, and not Parcelable.
     */
    public static class PreJobTrainStuDtoListBean {
        public int templId;
        public String userName;
        public int id;
        public int userId;
    }

    public static class PreJobTrainContentDtoListBean {
        public String content;
        public int templId;
        public int id;
    }

    public static class SafetyTrainRecordDtoListBean {
        public int id;
        public String status;
        public int trainId;
        public int userId;
        public String createDate;
        public String userName;
        public String userSign;
        public String startTime;
        public String endTime;
        public int stuHour;

    }
}
