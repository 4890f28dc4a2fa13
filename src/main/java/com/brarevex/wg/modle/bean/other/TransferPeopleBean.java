/*
 * Models a response whose ObjectBean holds totalNum, vulnerableNum and a list of ListBean rows,
 * each with ids, a uname, a phone, an isVulnerable flag and transHead details. All members are
 * stored values behind getters and setters. Nothing counts rows or checks that totalNum or
 * vulnerableNum match the list.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class TransferPeopleBean {

    public int code;
    public String message;
    public ObjectBean object;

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

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * The two counts are set independently of list, so they can disagree with its size or with how
     * many rows have isVulnerable set.
     */
    public static class ObjectBean {

        private int totalNum;
        private int vulnerableNum;
        private List<ListBean> list;

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getVulnerableNum() {
            return vulnerableNum;
        }

        public void setVulnerableNum(int vulnerableNum) {
            this.vulnerableNum = vulnerableNum;
        }

        /**
         * Returns the stored list instance, so changes made through it affect this bean; it is
         * null until set.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * int fields default to 0 and String fields to null when never set, so an absent transHead
         * reads as 0.
         */
        public static class ListBean {

            private String uname;
            private int transHead;
            private String phone;
            /**
             * Kept as an int, not a boolean; any integer the caller sets is stored unchanged.
             */
            private int isVulnerable;
            private int disaId;
            private int id;
            /**
             * transHeadName is stored separately from transHead; setting one never updates the
             * other.
             */
            private String transHeadName;
            private int enterId;

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public int getTransHead() {
                return transHead;
            }

            public void setTransHead(int transHead) {
                this.transHead = transHead;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getIsVulnerable() {
                return isVulnerable;
            }

            public void setIsVulnerable(int isVulnerable) {
                this.isVulnerable = isVulnerable;
            }

            public int getDisaId() {
                return disaId;
            }

            public void setDisaId(int disaId) {
                this.disaId = disaId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTransHeadName() {
                return transHeadName;
            }

            public void setTransHeadName(String transHeadName) {
                this.transHeadName = transHeadName;
            }

            public int getEnterId() {
                return enterId;
            }

            public void setEnterId(int enterId) {
                this.enterId = enterId;
            }
        }
    }
}
