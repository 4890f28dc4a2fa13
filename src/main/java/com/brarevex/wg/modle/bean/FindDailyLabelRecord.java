/*
 * Holds a reply made of a status code, a message and a list of exam paper entries, each with plain
 * int and String fields.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class FindDailyLabelRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {

        public String examPaperName;
        public int state;
        public int passScore;
        public int titleCount;
        public int titleScore;
        public int examTime;
        public String answerTerm;
    }
}
