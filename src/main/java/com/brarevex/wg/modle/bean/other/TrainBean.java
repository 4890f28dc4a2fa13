/*
 * Plain public-field holder for a score, an isPass flag, several ids and user details; it has no
 * methods.
 */
package com.brarevex.wg.modle.bean.other;

public class TrainBean {
    public int enterId;
    public int isPass;
    public int score;
    public int traiId;
    public int userId;
    public String quizRecord;
    public String recordPhoto;
    public String userName;
    public String userPhone;
}
