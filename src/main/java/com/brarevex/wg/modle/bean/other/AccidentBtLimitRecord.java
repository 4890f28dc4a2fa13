/*
 * Holds a response of a numeric code, a message and one nested payload of five int flags. Every
 * field is public and also has a getter and setter, so a direct field write and a setter call
 * change the same value. Nothing here checks or limits any value.
 */
package com.brarevex.wg.modle.bean.other;

public class AccidentBtLimitRecord {

    public int code;
    public String message;
    /**
     * Null until assigned, so callers of getObject must handle a missing payload.
     */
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

    /**
     * Five int fields with no declared range. A field that is never set reads as 0, so a missing
     * flag and an explicit 0 look the same to readers.
     */
    public static class ObjectBean {

        public int isDispatcher;
        public int isDispatcherOne;
        public int isImmediately;
        public int isLeft;
        public int isReadyToGo;

        public int getIsDispatcher() {
            return isDispatcher;
        }

        public int getIsDispatcherOne() {
            return isDispatcherOne;
        }

        public int getIsImmediately() {
            return isImmediately;
        }

        public int getIsLeft() {
            return isLeft;
        }

        public int getIsReadyToGo() {
            return isReadyToGo;
        }

        public void setIsDispatcher(int isDispatcher) {
            this.isDispatcher = isDispatcher;
        }

        public void setIsDispatcherOne(int isDispatcherOne) {
            this.isDispatcherOne = isDispatcherOne;
        }

        public void setIsImmediately(int isImmediately) {
            this.isImmediately = isImmediately;
        }

        public void setIsLeft(int isLeft) {
            this.isLeft = isLeft;
        }

        public void setIsReadyToGo(int isReadyToGo) {
            this.isReadyToGo = isReadyToGo;
        }
    }
}
