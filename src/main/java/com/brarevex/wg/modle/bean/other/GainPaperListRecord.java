/*
 * Maps a coded response listing exam papers. Each entry holds its counts, scores and time range as
 * plain ints and its times as strings. In the sample, passScore is 60 of a titleScore of 100
 * across 29 titles; nothing here checks that passScore stays within titleScore.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class GainPaperListRecord {

    /**
     * code : 0
     * message : 成功
     */

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean {
        /**
         * id : 134
         * enterpriseId : 826
         * answertimeRange : 60
         * createuserId : 3
         * examQuizIds :
         * already : 0
         * titleCount : 29
         * titleScore : 100
         * passScore : 60
         * getCurrentTime : 2017-11-04T13:30:50.725Z
         * startTime : 2017-11-06T13:30:16.000Z
         * stopTime : 2017-11-30T13:30:19.000Z
         */

        public int id;
        public int enterpriseId;
        public String exampaperName;
        public int answertimeRange;
        public int createuserId;
        public String createUserName;
        public String examQuizIds;
        public int already;
        public int titleCount;
        public int titleScore;
        public int passScore;
        /**
         * getCurrentTime is a String field, not a method, and its name matches the sample key.
         */
        public String getCurrentTime;
        public String startTime;
        public String stopTime;
    }
}
