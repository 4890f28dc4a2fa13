/*
 * Response whose object is a list of points, each with a name, an int id and a disasterType
 * String. object is the list itself, with no page wrapper around it.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class DisasterPointListBean {
    public int code;
    public List<ObjectBean> object;
    public String message;

    public static class ObjectBean {
        private String name;
        private int id;
        private String disasterType;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }

        public String getDisasterType() {
            return disasterType;
        }
    }
}
