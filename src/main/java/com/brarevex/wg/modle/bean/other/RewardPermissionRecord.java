/*
 * Holds a status code, a message and a single entry of three ints, amount, amountSG and flag,
 * behind plain getters and setters.
 */
package com.brarevex.wg.modle.bean.other;

public class RewardPermissionRecord {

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

        private int amount;
        private int amountSG;
        /**
         * An int rather than a boolean, so any value is stored, and this class gives no meaning to
         * particular values.
         */
        private int flag;

        public int getAmount() {
            return amount;
        }

        public int getAmountSG() {
            return amountSG;
        }

        public int getFlag() {
            return flag;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setAmountSG(int amountSG) {
            this.amountSG = amountSG;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }
    }
}
