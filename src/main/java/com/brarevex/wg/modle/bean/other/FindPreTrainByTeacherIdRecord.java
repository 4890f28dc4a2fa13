/*
 * Same shape as FindPreJobTrainRecord: a list of FindPreJobTrainTemplateRecord.ListBean and an int
 * pages.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class FindPreTrainByTeacherIdRecord {
    public int code;
    public ObjectBean object;

    public static class ObjectBean {
        public List<FindPreJobTrainTemplateRecord.ListBean> list;
        public int pages;
    }
}
