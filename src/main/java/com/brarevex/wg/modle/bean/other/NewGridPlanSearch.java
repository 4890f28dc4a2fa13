/*
 * Holds a status code, a message and a flat list of ObjectBean items; each item has the same
 * twelve fields as NewGridPlan's GdPlanListBean but without any grouping, count or expand flag.
 * Accessors only store and return values, so the list from getObject is the instance that was set.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class NewGridPlanSearch {

    private int code;
    private String message;
    /**
     * Null until setObject runs, so callers must null-check before iterating; changes made through
     * the list returned by getObject alter this bean's list.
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

        private String atta;
        private String cate;
        private String createTime;
        private String dept;
        /**
         * enterId, id and state are primitives, so an unset value reads as 0, the same as a stored
         * 0.
         */
        private int enterId;
        private int id;
        private String pname;
        private String ptype;
        private String refNum;
        /**
         * releaseDate and createTime are raw strings; nothing here parses or compares them as
         * dates.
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

        /**
         * Any int is accepted; there is no range check.
         */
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
