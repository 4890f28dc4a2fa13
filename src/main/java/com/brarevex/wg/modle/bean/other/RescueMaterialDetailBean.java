/*
 * Reply whose object is a list of materials with model, gname, unit and counts. counts is a String
 * read alongside unit, so numeric use needs parsing.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class RescueMaterialDetailBean {
    public int code;
    public List<ObjectBean> object;
    public String message;

    public static class ObjectBean {
        private String model;
        private String gname;
        private String unit;
        private String counts;

        public String getModel() {
            return model;
        }

        public String getGname() {
            return gname;
        }

        public String getUnit() {
            return unit;
        }

        public String getCounts() {
            return counts;
        }
    }
}
