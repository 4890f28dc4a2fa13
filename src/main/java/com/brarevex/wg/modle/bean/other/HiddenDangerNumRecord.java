/*
 * Response holder whose object carries three counts as strings, readable either through the public
 * fields or through the matching getters and setters.
 */
package com.brarevex.wg.modle.bean.other;

public class HiddenDangerNumRecord {

    public int code;

    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        /**
         * The counts are Strings, so callers must parse them before doing arithmetic; nothing here
         * handles a null or non-numeric value.
         */
        public String acceptCount;
        public String notAcceptCount;
        public String notRectifyCount;

        public String getAcceptCount() {
            return acceptCount;
        }

        public String getNotAcceptCount() {
            return notAcceptCount;
        }

        public String getNotRectifyCount() {
            return notRectifyCount;
        }

        public void setAcceptCount(String acceptCount) {
            this.acceptCount = acceptCount;
        }

        public void setNotAcceptCount(String notAcceptCount) {
            this.notAcceptCount = notAcceptCount;
        }

        public void setNotRectifyCount(String notRectifyCount) {
            this.notRectifyCount = notRectifyCount;
        }
    }
}
