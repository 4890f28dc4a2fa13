/*
 * Holds one record with take, accept and inspect users, signatures, photos, a reason and a status,
 * plus a list of ThslRubbishItemsBean items. Each item gives a category and storage id with its
 * own status, guid and time strings.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class HospitalRubishBean {

    public String acceptSign;
    public int acceptUserId;
    public String acceptUserName;
    public String createTime;
    public String deptId;
    public int enterpriseId;
    public int id;
    public String inspectContent;
    public String inspectContentPhoto;
    public String inspectContentResult;
    public String inspectResultDesc;
    public String inspectResultPhoto;
    public String inspectSign;
    public String inspectTitle;
    public String reason;
    public int status;
    public String takeSign;
    public int takeUserId;
    public String takeUserName;
    /**
     * Null until filled in, so code iterating it has to check for null first.
     */
    public List<ThslRubbishItemsBean> thslRubbishItems;

    public static class ThslRubbishItemsBean {

        public int cateId;
        public String cateName;
        public String deliverTime;
        public int enterpriseId;
        public String guid;
        public int id;
        public int status;
        public int storId;
        public String storTime;
        /**
         * weight is a String here, while the item type in HospitalRubishStorageRecord keeps weight
         * as an int, so moving a weight between them needs parsing.
         */
        public String weight;
    }
}
