/*
 * Holds the same line, normal and warning counts as DCSDetailRecord, without an area name.
 */
package com.brarevex.wg.modle.bean.other;

public class DCSNumRecord {

    /**
     * code : 0
     * object : {"line":170,"normal":167,"warning":3}
     * message : 成功
     */

    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
        /**
         * line : 170
         * normal : 167
         * warning : 3
         */

        private String line;
        private String normal;
        private String warning;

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
