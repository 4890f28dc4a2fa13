package com.brarevex.wg.modle.bean;

public class TrainBean {

    public int userId;// 用户ID
    public String userName;// : 用户姓名
    public String userPhone;// : 用户电话(若无，传空字符串就行)

    public String recordPhoto; //: 培训照片
    public String quizRecord;// 考题记录
    public int traiId;//:  培训档案ID
    public int enterId; //归属企业

    /**
     * An unset int defaults to 0, which reads as not passed.
     */
    public int isPass; // 是否能通过考试（0否，1是）
    public int score;//--分数

}
