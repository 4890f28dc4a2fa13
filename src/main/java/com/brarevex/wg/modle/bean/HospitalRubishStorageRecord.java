/*
 * Holds a code, a message and a list of ObjectBean entries. Each entry has a cateId and a nested
 * list of ItemCateTermVOListBean entries that also carry a cateId.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class HospitalRubishStorageRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {

        public int cateId;
        public String cateName;
        public int enterpriseId;
        public List<ItemCateTermVOListBean> itemCateTermVOList;
        /**
         * index and checked start at 0 and false. Each nested entry has its own checked flag, and
         * nothing here keeps the two levels in step.
         */
        public int index;
        public boolean checked;

        public static class ItemCateTermVOListBean {

            public int cateId;
            public int deptId; //科室id
            public String deptName;
            public int id;
            public int weight;//数量
            public String storTime;//存储时间
            public boolean checked;
        }
    }
}
