/*
 * Holds a status code, a message and a list of entries, each with ids, an int respGrade, text
 * fields, and the id and name of a user. All members are plain fields with getters and setters
 * that store and return values unchanged. An entry that was never set keeps its ints at 0 and its
 * Strings at null.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class ResponseRecordBean {

    public int code;
    public String message;
    /**
     * Returned and stored by reference; a list that was never set stays null.
     */
    public List<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean {

        private int id;
        private int recdId;
        /**
         * Any int is stored; no range is enforced here.
         */
        private int respGrade;
        private String createTime;
        private String descs;
        /**
         * Kept as a String; this class does no loading or format check on it.
         */
        private String disaPhoto;
        private int enterId;
        private int userId;
        private String userName;

        public int getId() {
            return id;
        }

        public int getRecdId() {
            return recdId;
        }

        public int getRespGrade() {
            return respGrade;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDescs() {
            return descs;
        }

        public String getDisaPhoto() {
            return disaPhoto;
        }

        public int getEnterId() {
            return enterId;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRecdId(int recdId) {
            this.recdId = recdId;
        }

        public void setRespGrade(int respGrade) {
            this.respGrade = respGrade;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDescs(String descs) {
            this.descs = descs;
        }

        public void setDisaPhoto(String disaPhoto) {
            this.disaPhoto = disaPhoto;
        }

        public void setEnterId(int enterId) {
            this.enterId = enterId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
