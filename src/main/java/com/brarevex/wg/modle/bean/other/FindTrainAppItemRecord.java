/*
 * Holds one item record, including an ArrayList of TraiQuizBean, in public fields with no
 * behavior.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.ArrayList;

public class FindTrainAppItemRecord {

    public String message;
    public ObjectBean object;
    public int code;

    public static class ObjectBean {

        /**
         * isDeleted and id are boxed Integers, so unlike the int fields they can be null and throw
         * NullPointerException when unboxed.
         */
        public Integer isDeleted;
        public String category;
        public String users;
        public int passScore;
        public String content;
        public String createName;
        public int totalScore;
        public String createTime;
        public Integer id;
        public String mate;
        public String title;
        public int enterId;
        public int createId;
        public String teacher;
        public ArrayList<TraiQuizBean> traiItemQuizList;
    }
}
