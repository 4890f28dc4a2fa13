/*
 * Holds a code, a message and a list of quiz questions with options, standard answer and scores,
 * plus three answer-tracking fields that start with non-default values.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class FindExamQuizRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {

        public String addTime;
        public String answerExplain;
        public int cateId;
        public String chooseAnswer;
        public int enterpriseId;
        public int id;
        public int industryTypeId;
        public int isDeleted;
        public String multiSelectScore;
        public String optionA;
        public String optionB;
        public String optionC;
        public String optionD;
        public int riskPointId;
        public String standardAnswer;
        public String subjectType;
        public String title;
        public String updateTime;
        public int titleScore;

        // -1 means no answer chosen yet
        public int chooseAnswer1 = -1;

        /**
         * Starts at -1 instead of Java's default 0, so 0 can be told apart from the starting
         * value.
         */
        public int selectAnswer1 = -1;

        /**
         * Starts empty rather than null, so it can be appended to or compared without a null
         * check.
         */
        public String chooseAnswerMulti1 = "";
    }
}
