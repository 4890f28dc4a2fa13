/*
 * Holds a status code, a message and a list of quiz questions. FindMockExamRecord reuses the same
 * question type, so a field change here changes both.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class FindExamQuizRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {
        /**
         * chooseAnswer1 and selectAnswer1 start at -1 instead of the int default 0, so an
         * untouched entry can be told apart from one that holds 0.
         */
        public int chooseAnswer1 = -1;
        public int selectAnswer1 = -1;
        public int riskPointId;
        /**
         * Starts as an empty string instead of null, so string calls on it do not throw before
         * anything is assigned.
         */
        public String chooseAnswerMulti1 = "";

        public int id;
        public int cateId;
        public String subjectType;
        public String title;
        public String optionA;
        public String optionB;
        public String optionC;
        public String optionD;
        public String chooseAnswer;
        public String standardAnswer;
        public int titleScore;
        public String multiSelectScore;
        public String answerExplain;
        public int enterpriseId;
        public int industryTypeId;
        public int isDeleted;
        public String addTime;
        public String updateTime;
    }
}
