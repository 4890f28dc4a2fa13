/*
 * Holds device counts for one area: the area name plus the line, normal and warning counts, with
 * the inner values behind getters and setters.
 */
package com.brarevex.wg.modle.bean.other;

public class DCSDetailRecord {

    /**
     * code : 0
     * object : {"area_name":"北重区","line":170,"normal":167,"warning":3}
     * message : 成功
     */

    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
        /**
         * area_name : 北重区
         * line : 170
         * normal : 167
         * warning : 3
         */

        private String areaName;
        private String line;
        private String normal;
        private String warning;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getLine() {
            return line;
        }

        public void setLine(String line) {
            this.line = line;
        }

        public String getNormal() {
            return normal;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public String getWarning() {
            return warning;
        }

        public void setWarning(String warning) {
            this.warning = warning;
        }
    }
}
