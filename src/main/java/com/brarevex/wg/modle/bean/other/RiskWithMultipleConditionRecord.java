/*
 * Paged response whose rows reuse NotZgRiskDetailRecord.ObjectBean; pages is an int sent beside
 * the list.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class RiskWithMultipleConditionRecord {
    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
        public List<NotZgRiskDetailRecord.ObjectBean> list;
        public int pages;
    }
}
