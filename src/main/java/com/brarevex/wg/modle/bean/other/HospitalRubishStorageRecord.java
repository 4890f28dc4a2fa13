/*
 * Response holder whose object is a two-level list of categories, each with its own list of items;
 * both levels carry a boolean checked flag that is false by default.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class HospitalRubishStorageRecord  {

    public int code;

    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {

        public int cateId;
        public String cateName;
        public boolean checked;
        public int enterpriseId;
        /**
         * A plain int set by whoever fills the list; nothing here ties it to the entry's list
         * position.
         */
        public int index;
        public List<ItemCateTermVOListBean> itemCateTermVOList;

        public static class ItemCateTermVOListBean {

            public int cateId;
            public boolean checked;
            public int deptId;
            public String deptName;
            public int id;
            public String storTime;
            public String weight;
        }
    }
}
