/*
 * Groups a status code, a message and one card object made of public String fields plus four cell
 * objects. Besides a set of single values, the card has four families, cycle, username, organName
 * and userPhone. Each family has 18 fields, with a first suffix digit from 1 to 6 and a second
 * from 0 to 2, and nothing links fields that share a suffix. All fields are public and have no
 * accessors, so any code may read or overwrite them directly.
 */
package com.brarevex.wg.modle.bean.other;

public class RiskNotificationCardRecord {

    public int code;
    public String message;
    public ObjectBean object;

    /**
     * Fields are declared out of suffix order (cycle31 comes before cycle30, for example), so a
     * value must be found by name rather than by position. Every field starts null.
     */
    public static class ObjectBean {

        public String cycle31;
        public String cycle30;
        public String cycle32;
        public String cycle22;
        public String cycle20;
        public String cycle21;
        public String cycle42;
        public String cycle41;
        public String cycle40;
        public String username20;
        public String username21;
        public String username22;
        public String username41;
        public String username42;
        public String username40;
        public String organName20;
        public String organName21;
        public String organName22;
        public String organName40;
        public String organName41;
        public String organName42;
        public String username10;
        public String username11;
        public String username12;
        public String cycle10;
        public String cycle11;
        public String cycle12;
        public String username30;
        public String username31;
        public String username32;
        public String organName30;
        public String organName31;
        public String organName32;
        public String userPhone30;
        public String userPhone31;
        public String userPhone32;
        public String userPhone40;
        public String userPhone42;
        public String userPhone41;
        public String lossPrediction;
        public String belong;
        public String major;
        public String riskLevel;
        public String emergencyMeasure;
        public String hiddenDangerDamage;
        public String managementMeasure;
        public String organName10;
        public String organName11;
        public String organName12;
        public String riskpointname;
        /**
         * InduceAccident and Accident0 to Accident3 begin with a capital letter; renaming any of
         * them to a lowercase form changes the name that every direct reference uses.
         */
        public String InduceAccident;
        public String title1;
        public String riskPointArea;
        public String dateriskPointArea;
        public String date;
        public String cycle50;
        public String cycle51;
        public String cycle52;
        public String userPhone10;
        public String userPhone11;
        public String userPhone12;
        public String organName50;
        public String organName51;
        public String organName52;
        public String username50;
        public String username51;
        public String username52;
        public String userPhone50;
        public String userPhone51;
        public String userPhone52;
        public String cycle60;
        public String cycle62;
        public String cycle61;
        public String username60;
        public String username61;
        public String username62;
        public String organName61;
        public String organName60;
        public String organName62;
        public String title;
        public String head;
        public String phone;
        public String userPhone20;
        public String userPhone21;
        public String userPhone22;
        public String userPhone60;
        public String userPhone61;
        public String userPhone62;

        public Accident0Bean Accident0;

        public Accident0Bean Accident1;

        public Accident0Bean Accident2;

        public Accident0Bean Accident3;

        /**
         * The type of all four Accident fields, so a change here changes all of them. width,
         * height, rowspan and colspan default to 0, and url is an untyped Object that readers must
         * check before casting.
         */
        public static class Accident0Bean {
            public String data;
            public String type;
            public int width;
            public int height;
            public int rowspan;
            public int colspan;
            public Object url;
        }
    }
}
