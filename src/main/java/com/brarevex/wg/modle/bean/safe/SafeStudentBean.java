/*
 * Response whose object holds a public list of per-person results plus three counts: totalUser,
 * pass and unPass.
 */
package com.brarevex.wg.modle.bean.safe;

import java.util.List;

public class SafeStudentBean {
    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
        /**
         * data is public, while the three counts below are private with getters; the counts are
         * Strings, not ints.
         */
        public List<DataBean> data;
        private String totalUser;
        private String pass;
        private String unPass;

        public String getTotalUser() {
            return totalUser;
        }

        public String getPass() {
            return pass;
        }

        public String getUnPass() {
            return unPass;
        }

        /**
         * One person's result; the quiz counts and the score are Strings, while id and isPass are
         * ints.
         */
        public static class DataBean {
            private String trueQuizNum;
            private String falseQuizNum;
            private String userName;
            private int id;
            private String appoName;
            /**
             * An int flag that reads 0 when never filled; this class does not fix what other
             * values mean.
             */
            private int isPass;
            private String score;

            public String getTrueQuizNum() {
                return trueQuizNum;
            }

            public String getFalseQuizNum() {
                return falseQuizNum;
            }

            public String getUserName() {
                return userName;
            }

            public int getId() {
                return id;
            }

            public String getAppoName() {
                return appoName;
            }

            public int getIsPass() {
                return isPass;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
