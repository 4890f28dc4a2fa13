/*
 * Holds a status code, a message and one ObjectBean of public String fields plus four fields,
 * Accident0 to Accident3, that share the Accident0Bean type. Several fields come in families with
 * the same name and a two-digit suffix: cycle, username, organName and userPhone. There are no
 * methods, so callers read and write the fields directly and nothing fills one from another.
 */
package com.brarevex.wg.modle.bean;

public class RiskNotificationCardRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        /**
         * Some field names start with a capital letter, such as InduceAccident and Accident0; any
         * code that matches values to these fields by name must use that exact case.
         */
        public String InduceAccident;
        /**
         * The cycle, username, organName and userPhone families each have the same eighteen
         * suffixes, 10 to 12, 20 to 22 and so on up to 60 to 62, so suffix 41, for example,
         * appears as cycle41, username41, organName41 and userPhone41.
         */
        public String cycle10;
        public Accident0Bean Accident3;
        public String hiddenDangerDamage;
        public String major;
        public String cycle31;
        public String cycle30;
        public String cycle20;
        /**
         * date, dateriskPointArea and riskPointArea are three separate fields; none is derived
         * from another here.
         */
        public String date;
        public String username10;
        public String username12;
        public String username11;
        public String phone;
        public Accident0Bean Accident1;
        public String username30;
        public String username32;
        public String belong;
        public String riskpointname;
        public String cycle62;
        public String cycle61;
        public String cycle60;
        public String userPhone12;
        public String riskLevel;
        public String cycle42;
        public String cycle41;
        public String cycle40;
        public String organName52;
        public String head;
        public String organName51;
        public String emergencyMeasure;
        public String organName50;
        public String username40;
        public String organName42;
        public String organName41;
        public Accident0Bean Accident2;
        public String dateriskPointArea;
        public String lossPrediction;
        public String username61;
        public String title;
        public String username41;
        public String cycle21;
        public String organName62;
        public String organName61;
        public String cycle22;
        public String cycle11;
        public String username60;
        public String username62;
        public String organName60;
        public String riskPointArea;
        public String username50;
        public String userPhone52;
        public String userPhone51;
        public String username52;
        public String organName20;
        public String organName21;
        public String organName22;
        public String userPhone50;
        public String userPhone42;
        public String userPhone41;
        public String userPhone40;
        public String cycle32;
        public Accident0Bean Accident0;
        public String organName32;
        public String organName31;
        public String cycle51;
        public String userPhone30;
        public String userPhone22;
        public String userPhone21;
        public String userPhone20;
        public String organName40;
        public String managementMeasure;
        public String title1;
        public String cycle12;
        public String cycle50;
        public String cycle52;
        public String organName10;
        public String organName11;
        public String organName12;
        public String organName30;
        public String userPhone10;
        public String userPhone11;
        public String userPhone31;
        public String userPhone32;
        public String userPhone60;
        public String userPhone61;
        public String userPhone62;
        public String username20;
        public String username21;
        public String username22;
        public String username31;
        public String username42;
        public String username51;

        /**
         * Shared by Accident0 to Accident3, so all four hold values of the same shape; height,
         * width, rowspan and colspan are ints that read 0 when unset.
         */
        public static class Accident0Bean {

            public String data;
            public int height;
            public int width;
            public int rowspan;
            public String type;
            public int colspan;
            /**
             * url is typed Object, so its value needs a type check before it is used as text.
             */
            public Object url;
        }
    }
}
