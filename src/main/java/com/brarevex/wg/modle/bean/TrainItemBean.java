package com.brarevex.wg.modle.bean;

import java.util.List;

public class TrainItemBean {
    /**
     *     id
     * enterId 归属企业ID
     * title 标题
     * category 类别
     * content 内容
     * passScore　通过考试分数
     * totalScore　总分数
     * mate 对象
     * teacher 教师, createTime	创建时间
     * createId 创建人ID
     * createName 创建人名称
     * isDeleted 是否删除(0否 1是)|是否批准(0否 1是)
     */
    public String category;
    public int createId;
    public int enterId;
    public String content;
    public String teacher;
    public String createName;
    public int passScore;
    public int totalScore;
    public String mate;
    /**
     * isDeleted and id are boxed, so missing values stay null. Unboxing them into an int throws
     * NullPointerException.
     */
    public Integer isDeleted;
    public String createTime;
    public Integer id;
    public String title;
    public String users;

    public List<TraiQuizBean> traiItemQuizList;

}
