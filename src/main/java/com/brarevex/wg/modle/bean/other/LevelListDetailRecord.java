/*
 * Holds a code, a message and a list of risk rows with classification, consequence, harm factor,
 * scope, possible accident, content, level, ids and point name.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class LevelListDetailRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {

        public String classify;
        public String consequence;
        public String harmFactor;
        public int id;
        public String influenceScope;
        /**
         * An int flag; its allowed values are not defined here.
         */
        public int isPhoto;
        public String possibleAccident;
        public String riskContent;
        public String riskLevel;
        public int riskPointId;
        public String riskPointName;
    }
}
