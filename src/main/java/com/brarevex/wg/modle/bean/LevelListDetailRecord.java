/*
 * Holds a reply whose payload is a plain list of risk-detail rows, each with numeric ids,
 * descriptive strings and an int isPhoto value, beside a code and a message.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class LevelListDetailRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {

        public int id;
        public int riskPointId;
        public String riskPointName;
        public String classify;
        public String riskContent;
        public String influenceScope;
        public String harmFactor;
        public String consequence;
        public String riskLevel;
        public String possibleAccident;
        public int isPhoto;
    }
}
