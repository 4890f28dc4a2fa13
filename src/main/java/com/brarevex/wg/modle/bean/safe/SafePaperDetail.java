/*
 * Response for one paper: the object holds a quizAnswers string, an eachScore string and a list of
 * question entries.
 */
package com.brarevex.wg.modle.bean.safe;

import java.util.List;

public class SafePaperDetail {
    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
        private String quizAnswers;
        /**
         * eachScore is a String, so a caller doing arithmetic must parse it first; for example "5"
         * must become 5 before it is multiplied by a question count.
         */
        private String eachScore;
        private List<ValuesBean> values;

        public String getQuizAnswers() {
            return quizAnswers;
        }

        public String getEachScore() {
            return eachScore;
        }

        public List<ValuesBean> getValues() {
            return values;
        }

        /**
         * One question: title, qtype, the four option strings oa to od, the answer and ansParse.
         * None of them is parsed or checked here, so the answer is compared to the options only by
         * the caller.
         */
        public static class ValuesBean {
            private String title;
            private String qtype;
            private String oa;
            private String ob;
            private String oc;
            private String od;
            private String answer;
            private String ansParse;

            public String getTitle() {
                return title;
            }

            public String getQtype() {
                return qtype;
            }

            public String getOa() {
                return oa;
            }

            public String getOb() {
                return ob;
            }

            public String getOc() {
                return oc;
            }

            public String getOd() {
                return od;
            }

            public String getAnswer() {
                return answer;
            }

            public String getAnsParse() {
                return ansParse;
            }
        }
    }
}
