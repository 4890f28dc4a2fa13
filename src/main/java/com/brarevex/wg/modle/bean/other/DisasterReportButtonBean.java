/*
 * Response whose object carries three Strings, warnAuth, reportAuth and confirmAuth, each
 * read-only; nothing here interprets them, and each stays null unless something outside fills it.
 */
package com.brarevex.wg.modle.bean.other;

public class DisasterReportButtonBean {
    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
        private String warnAuth;
        private String reportAuth;
        private String confirmAuth;

        public String getWarnAuth() {
            return warnAuth;
        }

        public String getReportAuth() {
            return reportAuth;
        }

        public String getConfirmAuth() {
            return confirmAuth;
        }
    }
}
