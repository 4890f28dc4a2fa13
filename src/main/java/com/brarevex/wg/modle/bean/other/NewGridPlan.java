/*
 * Holds a response as a status code, a message and a list of ObjectBean groups, each with a cate
 * label, a number, an expand flag and its own list of GdPlanListBean items. All members are plain
 * getter and setter pairs that store and return values directly, so lists come back as the same
 * references that were set. Nothing links a group's number or cate to the items it holds.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class NewGridPlan {

    private int code;
    private String message;
    /**
     * Null until setObject is called; null and an empty list are distinct states here, so check
     * for null before iterating.
     */
    private List<ObjectBean> object;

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

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean {

        private String cate;
        /**
         * Stored independently of gdPlanList: setting a list of 3 items leaves number at whatever
         * setNumber stored, 0 by default.
         */
        private int number;
        /**
         * A mutable flag that starts false; because getObject returns the live list, flipping it
         * on an element changes that shared ObjectBean for everyone holding the list.
         */
        private boolean expand;
        private List<GdPlanListBean> gdPlanList;

        public String getCate() {
            return cate;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        public List<GdPlanListBean> getGdPlanList() {
            return gdPlanList;
        }

        public void setGdPlanList(List<GdPlanListBean> gdPlanList) {
            this.gdPlanList = gdPlanList;
        }

        /**
         * Has the same twelve fields as NewGridPlanSearch.ObjectBean but is a separate type, so
         * moving data between the two means copying each field.
         */
        public static class GdPlanListBean {

            private String atta;
            /**
             * Stored per item and never checked against the enclosing group's cate.
             */
            private String cate;
            private String createTime;
            private String dept;
            private int enterId;
            private int id;
            private String pname;
            private String ptype;
            private String refNum;
            /**
             * Dates stay as strings with no parsing, and the ints enterId, id and state read 0
             * when unset.
             */
            private String releaseDate;
            private int state;
            private String unit;


            public String getAtta() {
                return atta;
            }

            public void setAtta(String atta) {
                this.atta = atta;
            }

            public String getCate() {
                return cate;
            }

            public void setCate(String cate) {
                this.cate = cate;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDept() {
                return dept;
            }

            public void setDept(String dept) {
                this.dept = dept;
            }

            public int getEnterId() {
                return enterId;
            }

            public void setEnterId(int enterId) {
                this.enterId = enterId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPname() {
                return pname;
            }

            public void setPname(String pname) {
                this.pname = pname;
            }

            public String getPtype() {
                return ptype;
            }

            public void setPtype(String ptype) {
                this.ptype = ptype;
            }

            public String getRefNum() {
                return refNum;
            }

            public void setRefNum(String refNum) {
                this.refNum = refNum;
            }

            public String getReleaseDate() {
                return releaseDate;
            }

            public void setReleaseDate(String releaseDate) {
                this.releaseDate = releaseDate;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

        }
    }
}
