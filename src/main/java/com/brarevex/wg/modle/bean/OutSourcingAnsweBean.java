package com.brarevex.wg.modle.bean;

/**
 * Every field is a String, even numeric ones such as score and passingScore. Question ids arrive
 * as comma-separated text such as "1,2,3".
 */
public class OutSourcingAnsweBean {

    /**
     * falseQuizIds : 1,2,3
     * createTime : 2020-05-07
     * passingScore : 4
     * trueQuizIds : 4,5
     * quizAnswers :
     * examPaperName : 测试考试
     * userId : 29392
     * score : 25
     * answerUseTime : null
     * answerTimeTerm :
     * cusEntId : 615
     * examPaperId : 17
     * examType : 0
     * outEntId : 180
     */

    public String falseQuizIds;
    public String userName;
    public String createTime;
    public String passingScore;
    public String trueQuizIds;
    public String quizAnswers;
    public String examPaperName;
    public String userId;
    public String score;
    public String answerUseTime;
    public String answerTimeTerm;
    public String cusEntId;
    public String examPaperId;
    public String examType;
    public String outEntId;
}
