/*
 * Plain holder with no methods. id and isDeleted are boxed Integers so they can be null, and
 * traiItemQuizList holds TraiQuizBean entries.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class TrainItemBean {
    public String category;
    public String content;
    public int createId;
    public String createName;
    public String createTime;
    public int enterId;
    public Integer id;
    public Integer isDeleted;
    public String mate;
    public int passScore;
    public String teacher;
    public String title;
    public List<TraiQuizBean> traiItemQuizList;
    public int totalScore;
    public String users;
}
