/*
 * Holds a response with a status code, a message and a payload of integer flags. Each flag decides
 * whether an icon or button is shown, and whether it is normal or greyed out. Fields are public
 * and also have getters and setters, so callers can read them either way. None of the accessors
 * checks a value, so a code outside the documented set passes through unchanged.
 */
package com.brarevex.wg.modle.bean;

public class AccidentBtLimitRecord {

    /**
     * Left null until it is set, so screens reading flags must check this field first.
     */
    public ObjectBean object;
    public int code;
    public String message;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Every flag is an int code rather than a boolean. An int field left unset reads as 0, which
     * for each flag is the first state: not handled, not shown or greyed. isLeft alone has a third
     * value, 2.
     */
    public static class ObjectBean {
        /**
         * isLeft :  左上图标          0未处置   1去接报 2登记信息
         * isImmediately : 右上图标   0不显示   1立即处置 （根据处置情况是显示上报领导立即处置或一键派单）
         * isDispatcherOne : 派单按钮  0显示灰色  1显示正常
         * isReadyToGo : 踏勘按钮  0显示灰色   1显示正常
         * isDispatcher : 一键派单，结束处置按钮 0显示灰色  1显示正常
         */

        public int isLeft;
        public int isImmediately;
        public int isDispatcherOne;
        public int isReadyToGo;
        public int isDispatcher;

        /**
         * The accessors are not in field order. Each one only reads or writes the public field of
         * the same name.
         */
        public int getIsImmediately() {
            return isImmediately;
        }

        public void setIsImmediately(int isImmediately) {
            this.isImmediately = isImmediately;
        }

        public int getIsLeft() {
            return isLeft;
        }

        public void setIsLeft(int isLeft) {
            this.isLeft = isLeft;
        }

        public int getIsDispatcherOne() {
            return isDispatcherOne;
        }

        public void setIsDispatcherOne(int isDispatcherOne) {
            this.isDispatcherOne = isDispatcherOne;
        }

        public int getIsReadyToGo() {
            return isReadyToGo;
        }

        public void setIsReadyToGo(int isReadyToGo) {
            this.isReadyToGo = isReadyToGo;
        }

        public int getIsDispatcher() {
            return isDispatcher;
        }

        public void setIsDispatcher(int isDispatcher) {
            this.isDispatcher = isDispatcher;
        }
    }
}
