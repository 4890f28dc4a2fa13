/*
 * Holds a response envelope whose object is one ObjectBean naming a transfer head and carrying a
 * list of TransListBean entries with per-entry counts, state and contact fields. ObjectBean also
 * keeps an expand flag alongside the received data. Each entry repeats transHeadName and
 * transHeadPhone, so the same text can live at both levels, and nothing here keeps the copies
 * equal. Accessors only store and return fields.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class NewTransferPeopleBean {

    public int code;
    public String message;
    /**
     * Null until set; a caller must check it before reading the head name or the list.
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

    public static class ObjectBean {

        /**
         * Defaults to false and changes only through setExpand; nothing else in the bean reads it.
         */
        private boolean expand;

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        private String transHeadName;
        private String transHeadPhone;
        /**
         * Null when never set, which is distinct from an empty list; getTransList returns this
         * same list object, so edits made through it change the bean.
         */
        private List<TransListBean> transList;

        public String getTransHeadName() {
            return transHeadName;
        }

        public String getTransHeadPhone() {
            return transHeadPhone;
        }

        public List<TransListBean> getTransList() {
            return transList;
        }

        public void setTransHeadName(String transHeadName) {
            this.transHeadName = transHeadName;
        }

        public void setTransHeadPhone(String transHeadPhone) {
            this.transHeadPhone = transHeadPhone;
        }

        public void setTransList(List<TransListBean> transList) {
            this.transList = transList;
        }

        /**
         * Fields are independent ints and strings; none is computed from another.
         */
        public static class TransListBean {

            private int disaId;
            private int enterId;
            /**
             * goOutNum, localNum, num and outNum are separate counts with no rule here tying them
             * together; for example, num is not recalculated when outNum changes.
             */
            private int goOutNum;
            /**
             * id and recdId are distinct identifiers, each 0 when unset.
             */
            private int id;
            private int localNum;
            /**
             * Kept as one string; no splitting or parsing is done here.
             */
            private String methods;
            private int num;
            private int outNum;
            private String phone;
            private int recdId;
            /**
             * state and types are plain ints; the meaning of each value is not defined in this
             * class.
             */
            private int state;
            /**
             * transHead, transHeadName and transHeadPhone are three separate strings; setting one
             * leaves the others, and the copies on ObjectBean, unchanged.
             */
            private String transHead;
            private String transHeadName;
            private String transHeadPhone;
            private int types;
            /**
             * uname and phone are stored as given with no format check.
             */
            private String uname;

            public int getDisaId() {
                return disaId;
            }

            public int getEnterId() {
                return enterId;
            }

            public int getGoOutNum() {
                return goOutNum;
            }

            public int getId() {
                return id;
            }

            public int getLocalNum() {
                return localNum;
            }

            public String getMethods() {
                return methods;
            }

            public int getNum() {
                return num;
            }

            public int getOutNum() {
                return outNum;
            }

            public String getPhone() {
                return phone;
            }

            public int getRecdId() {
                return recdId;
            }

            public int getState() {
                return state;
            }

            public String getTransHead() {
                return transHead;
            }

            public String getTransHeadName() {
                return transHeadName;
            }

            public String getTransHeadPhone() {
                return transHeadPhone;
            }

            public int getTypes() {
                return types;
            }

            public String getUname() {
                return uname;
            }

            public void setDisaId(int disaId) {
                this.disaId = disaId;
            }

            public void setEnterId(int enterId) {
                this.enterId = enterId;
            }

            public void setGoOutNum(int goOutNum) {
                this.goOutNum = goOutNum;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLocalNum(int localNum) {
                this.localNum = localNum;
            }

            public void setMethods(String methods) {
                this.methods = methods;
            }

            /**
             * Accepts any int, including negatives; no check is made against the other counts.
             */
            public void setNum(int num) {
                this.num = num;
            }

            public void setOutNum(int outNum) {
                this.outNum = outNum;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setRecdId(int recdId) {
                this.recdId = recdId;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setTransHead(String transHead) {
                this.transHead = transHead;
            }

            public void setTransHeadName(String transHeadName) {
                this.transHeadName = transHeadName;
            }

            public void setTransHeadPhone(String transHeadPhone) {
                this.transHeadPhone = transHeadPhone;
            }

            public void setTypes(int types) {
                this.types = types;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }
        }
    }
}
