/*
 * A plain holder for one set of answer data, with sixteen public String fields, including the ids,
 * scores and times. It has no methods, and no value is checked or converted.
 */
package com.brarevex.wg.modle.bean.other;

public class OutSourcingAnsweBean {
    public String cusEntId;
    public String outEntId;
    public String userId;
    public String userName;
    public String examPaperId;
    public String examPaperName;
    public String falseQuizIds;
    public String answerTimeTerm;
    public String quizIds;
    public String passingScore;
    public String score;
    public String answerUseTime;
    public String quizAnswers;
    public String createTime;
    public String examType;
    public String trueQuizIds;
}
