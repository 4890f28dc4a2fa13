/*
 * Holds a status code, a message and one ObjectBean that pairs a MonthComparedBean, with one int
 * per calendar month, and a list of InspectionComparedListBean items carrying month counts,
 * last-month values and string chain and down fields.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class RiskPointYearRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public MonthComparedBean monthCompared;
        public List<InspectionComparedListBean> inspectionComparedList;

        public static class MonthComparedBean {

            public int march;
            public int february;
            /**
             * type, riskPointName and riskPointId are Object, so readers must check their runtime
             * type before casting.
             */
            public Object type;
            public Object riskPointName;
            public int april;
            public int august;
            public int october;
            public int september;
            public int november;
            public int january;
            public int may;
            public int june;
            public int december;
            public Object riskPointId;
            public int july;
        }

        public static class InspectionComparedListBean {

            public String chain;
            public int month;
            public int type;
            public int lastMonth;
            public String down;
            public int totalLast;
        }
    }
}
