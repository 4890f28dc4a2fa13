/*
 * Holds a code, a message and one object that pairs a single month-by-month record with a list of
 * comparison entries; every field is public and nothing is computed or checked.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class RiskPointYearRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public MonthComparedBean monthCompared;
        public List<InspectionComparedListBean> inspectionComparedList;

        /**
         * The twelve month fields are ints that default to 0, while riskPointId, riskPointName and
         * type are untyped Objects that readers must check before casting.
         */
        public static class MonthComparedBean {

            public int april;
            public int august;
            public int december;
            public int february;
            public int january;
            public int july;
            public int june;
            public int march;
            public int may;
            public int november;
            public int october;
            public Object riskPointId;
            public Object riskPointName;
            public int september;
            public Object type;
        }

        public static class InspectionComparedListBean {

            public String chain;
            public String down;
            public int lastMonth;
            public int month;
            public int totalLast;
            public int type;
        }
    }
}
