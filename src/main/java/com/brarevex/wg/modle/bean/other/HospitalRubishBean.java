/*
 * Public-field holder for one record with user ids, names and sign strings, inspection text and
 * photo strings, a status, and a nested list of items, each with category, storage and delivery
 * fields.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class HospitalRubishBean {

    public String acceptSign;
    public String createTime;
    public int enterpriseId;

    public String takeUserName;
    public int takeUserId;
    public String takeSign;
    public String inspectResultDesc;
    public String inspectContent;
    public String inspectTitle;
    public String inspectSign;
    public String inspectResultPhoto;
    public String inspectContentResult;
    public String inspectContentPhoto;
    public String acceptUserName;
    public int acceptUserId;
    public int id;
    public String deptId;
    public String reason;
    public int status;
    /**
     * Null unless filled in; nothing here creates an empty list.
     */
    public List<ThslRubbishItemsBean> thslRubbishItems;

    public static class ThslRubbishItemsBean {
        public int cateId;
        public String cateName;
        public String deliverTime;
        public int enterpriseId;
        /**
         * The weight is a string, so any sum needs parsing by the caller.
         */
        public String weight;
        public String guid;
        public int id;
        public int status;
        public int storId;
        public String storTime;
    }

}
