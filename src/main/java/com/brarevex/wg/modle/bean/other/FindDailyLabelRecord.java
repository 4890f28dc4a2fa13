/*
 * Holds a code, a message and a list of exam paper entries with name, answer term, time, pass
 * score, title count and score, and state, as public fields without checks.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class FindDailyLabelRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {

        public String answerTerm;
        public String examPaperName;
        public int examTime;
        public int passScore;
        public int state;
        public int titleCount;
        public int titleScore;
    }
}
