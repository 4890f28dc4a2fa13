/*
 * Holds a response whose payload is a single record id and a text message. The outer fields are
 * public with accessors, while the payload fields are private, so only its getters and setters
 * reach them.
 */
package com.brarevex.wg.modle.bean.other;

public class AccidentHasRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        private String disMsg;
        /**
         * Defaults to 0 when never set.
         */
        private int id;

        public String getDisMsg() {
            return disMsg;
        }

        public int getId() {
            return id;
        }

        public void setDisMsg(String disMsg) {
            this.disMsg = disMsg;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
