/*
 * Reply with code and an object listing entries of title, answerTime and codeUrl, all Strings.
 * There is no message field and no setter, so each value either comes from the filled reply or
 * stays null.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class HospitalScanRecord {
    private int code;
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            private String answerTime;
            private String codeUrl;

            public String getTitle() {
                return title;
            }

            public String getAnswerTime() {
                return answerTime;
            }

            public String getCodeUrl() {
                return codeUrl;
            }
        }
    }
}
