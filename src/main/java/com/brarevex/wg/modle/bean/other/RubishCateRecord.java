/*
 * Holds a code, a message and a flat list of waste categories, each an int cateId with its
 * cateName. The sample lists ids 18 to 25.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

/**
 * 获取危废品垃圾繁杂查看清单
 */

public class RubishCateRecord {

    /**
     * code : 1
     * message : 成功
     * object : [{"cateId":18,"cateName":"废活性碳"},{"cateId":19,"cateName":"废布袋"},{"cateId":20,"cateName":"废催化剂"},{"cateId":21,"cateName":"压滤渣"},{"cateId":22,"cateName":"硫氧化物"},{"cateId":23,"cateName":"废树脂"},{"cateId":24,"cateName":"MVR脱盐水收集液"},{"cateId":25,"cateName":"废硫酸"}]
     */

    public int code;
    public String message;
    public List<ObjectBean> object;

    /**
     * cateId and cateName are the same pair the storage-detail rows carry for each entry.
     */
    public static class ObjectBean {
        /**
         * cateId : 18
         * cateName : 废活性碳
         */

        public int cateId;
        public String cateName;
    }
}
