/*
 * Response with public code, message and object; the object wraps a list of rows. Each row
 * describes one test with its enterprise and industry, type, examiner, officer, QR code, state,
 * counts and scores, all read through getters.
 */
package com.brarevex.wg.modle.bean.safe;

import java.util.List;

public class SafeTestListBean {
    public int code;
    public ObjectBean object;
    public String message;

    /**
     * object is public and also has a getter; both reach the same field.
     */
    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Every field is a String except the int id, and there are no setters.
         */
        public static class ListBean {
            private String enterName;
            private String industry;
            private String industrySub;
            private String examType;
            /**
             * Primitive int, so an id that was never filled reads 0.
             */
            private int id;
            private String createTime;
            private String examiner;
            /**
             * The QR code is a plain string; this class does not decode or render it.
             */
            private String qrCode;
            private String examinerId;
            private String state;
            private String officer;
            private String officerPhone;
            /**
             * Counts and scores are Strings, so they must be parsed before comparing: as text
             * "100" sorts before "60", yet as numbers a totalScore of 100 is above a passScore of
             * 60.
             */
            private String totalCount;
            private String quesCount;
            private String eachScore;
            private String totalScore;
            private String passScore;

            public String getEnterName() {
                return enterName;
            }

            public String getIndustry() {
                return industry;
            }

            public String getIndustrySub() {
                return industrySub;
            }

            public String getExamType() {
                return examType;
            }

            public int getId() {
                return id;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getExaminer() {
                return examiner;
            }

            public String getQrCode() {
                return qrCode;
            }

            public String getExaminerId() {
                return examinerId;
            }

            public String getState() {
                return state;
            }

            public String getOfficer() {
                return officer;
            }

            public String getOfficerPhone() {
                return officerPhone;
            }

            public String getTotalCount() {
                return totalCount;
            }

            public String getQuesCount() {
                return quesCount;
            }

            public String getEachScore() {
                return eachScore;
            }

            public String getTotalScore() {
                return totalScore;
            }

            public String getPassScore() {
                return passScore;
            }
        }
    }
}
