/*
 * Holds a response whose payload is a list of ObjectBean rows. Each row carries an area code and
 * name, a TotalBean with four colour counters plus cnt, and a list of TypeItemBean rows with the
 * same counters, keyed by typeId and name. All classes are mutable holders: setters store values
 * and list references with no checks or copies, and getters return them unchanged. No code here
 * computes any counter, so cnt, the colour counts and the totals stay exactly as supplied, and a
 * TotalBean need not equal the sum of its TypeItemBean entries.
 */
package com.brarevex.wg.modle.bean.xf;

import java.util.List;

/**
 * The outer fields are public and also have accessors, and both reach the same storage; object is
 * null until assigned, and getObject returns that same list, not a copy.
 */
public class XfUnitManagerListBean {

    public int code;
    public String message;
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

        private String areaCode;
        /**
         * lowAreaCnt is an int stored as given; nothing here checks it against the size of any
         * list.
         */
        private int lowAreaCnt;
        private String name;
        /**
         * total is null until setTotal is called, so callers of getTotal must check before reading
         * counts.
         */
        private TotalBean total;
        /**
         * issue is a boolean, so its getter is isIssue rather than getIssue, following the
         * JavaBeans naming rule for boolean properties.
         */
        private boolean issue;
        /**
         * typeItem is stored by reference and starts null; an empty list is kept as empty.
         */
        private List<TypeItemBean> typeItem;

        public String getAreaCode() {
            return areaCode;
        }

        public int getLowAreaCnt() {
            return lowAreaCnt;
        }

        public String getName() {
            return name;
        }

        public TotalBean getTotal() {
            return total;
        }

        public boolean isIssue() {
            return issue;
        }

        public List<TypeItemBean> getTypeItem() {
            return typeItem;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setLowAreaCnt(int lowAreaCnt) {
            this.lowAreaCnt = lowAreaCnt;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTotal(TotalBean total) {
            this.total = total;
        }

        public void setIssue(boolean issue) {
            this.issue = issue;
        }

        public void setTypeItem(List<TypeItemBean> typeItem) {
            this.typeItem = typeItem;
        }

        public static class TotalBean {

            private int blue;
            /**
             * cnt is independent of the four colour fields: with blue set to 3 and red set to 2,
             * cnt still reads whatever was set, or 0, never 5.
             */
            private int cnt;
            private int orange;
            private int red;
            private int yellow;

            public int getBlue() {
                return blue;
            }

            public int getCnt() {
                return cnt;
            }

            public int getOrange() {
                return orange;
            }

            public int getRed() {
                return red;
            }

            public int getYellow() {
                return yellow;
            }

            public void setBlue(int blue) {
                this.blue = blue;
            }

            public void setCnt(int cnt) {
                this.cnt = cnt;
            }

            public void setOrange(int orange) {
                this.orange = orange;
            }

            public void setRed(int red) {
                this.red = red;
            }

            public void setYellow(int yellow) {
                this.yellow = yellow;
            }
        }

        public static class TypeItemBean {

            private int blue;
            private int cnt;
            private String name;
            private int orange;
            private int red;
            /**
             * typeId holds a plain value; entries with the same typeId in one typeItem list are
             * neither merged nor rejected.
             */
            private int typeId;
            private int yellow;

            public int getBlue() {
                return blue;
            }

            public int getCnt() {
                return cnt;
            }

            public String getName() {
                return name;
            }

            public int getOrange() {
                return orange;
            }

            public int getRed() {
                return red;
            }

            public int getTypeId() {
                return typeId;
            }

            public int getYellow() {
                return yellow;
            }

            public void setBlue(int blue) {
                this.blue = blue;
            }

            public void setCnt(int cnt) {
                this.cnt = cnt;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrange(int orange) {
                this.orange = orange;
            }

            public void setRed(int red) {
                this.red = red;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public void setYellow(int yellow) {
                this.yellow = yellow;
            }
        }
    }
}
