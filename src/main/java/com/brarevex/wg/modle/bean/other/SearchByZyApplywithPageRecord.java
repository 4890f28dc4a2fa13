/*
 * Holds a paged reply of applications: a page count plus a list whose rows reuse
 * TZyApplyPageInfoRecord.ListBean.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

/**
 * /searchByZyApplywithPage.do
 */

public class SearchByZyApplywithPageRecord  {

    /**
     * code : 1
     * message : 成功
     * object : {"pages":1,"list":[{"applyCode":"111","enterpriseId":27,"status":"1","id":9,"name":"测试","flowNumber":"12"}]}
     */

    public int code;
    public String message;
    public ObjectBean object;
    public static class ObjectBean {
        /**
         * pages : 1
         * list : [{"applyCode":"111","enterpriseId":27,"status":"1","id":9,"name":"测试","flowNumber":"12"}]
         */

        public int pages;
        /**
         * Typed by another record's nested class, so a change there changes what this reply can
         * hold.
         */
        public List<TZyApplyPageInfoRecord.ListBean> list;
    }
}
