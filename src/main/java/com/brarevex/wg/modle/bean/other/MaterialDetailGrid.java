/*
 * Reply whose object is a list of materials with gname, counts, types and model, all Strings.
 * Because counts is text, sums or comparisons need parsing and must handle null or non-numeric
 * values.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class MaterialDetailGrid {
    private int code;
    private List<ObjectBean> object;
    private String message;

    public int getCode() {
        return code;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public String getMessage() {
        return message;
    }

    public static class ObjectBean {
        private String gname;
        private String counts;
        private String types;
        private String model;

        public String getGname() {
            return gname;
        }

        public String getCounts() {
            return counts;
        }

        public String getTypes() {
            return types;
        }

        public String getModel() {
            return model;
        }
    }
}
