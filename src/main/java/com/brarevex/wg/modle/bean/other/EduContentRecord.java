/*
 * Reply for one content item: code, message and an object with video and document URLs, a document
 * image URL, title, answerTime, ids and scores. All fields are private with getters only.
 */
package com.brarevex.wg.modle.bean.other;

public class EduContentRecord {
    private int code;
    private ObjectBean object;
    private String message;

    public int getCode() {
        return code;
    }

    public ObjectBean getObject() {
        return object;
    }

    public String getMessage() {
        return message;
    }

    public static class ObjectBean {
        private String videoUrl;
        private String docUrl;
        private String title;
        private String answerTime;
        /**
         * id is a String here, unlike the int ids used in many sibling beans.
         */
        private String id;
        /**
         * itemScore is an int but passingScore is a String, so comparing them means parsing
         * passingScore first; a missing itemScore reads as 0.
         */
        private int itemScore;
        private String passingScore;
        private String cusEntId;
        private String docImgUrl;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getDocUrl() {
            return docUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public String getId() {
            return id;
        }

        public int getItemScore() {
            return itemScore;
        }

        public String getPassingScore() {
            return passingScore;
        }

        public String getCusEntId() {
            return cusEntId;
        }

        public String getDocImgUrl() {
            return docImgUrl;
        }
    }
}
