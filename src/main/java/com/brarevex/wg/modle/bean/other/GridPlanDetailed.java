/*
 * Holds a detailed plan response: private code and message plus one ObjectBean reached through
 * getObject. ObjectBean carries two int ids, several text fields, two date strings and an int
 * state. Each value is a plain field behind a getter and setter with no validation or conversion,
 * so dates stay as the text the response held.
 */
package com.brarevex.wg.modle.bean.other;

public class GridPlanDetailed {

    private int code;
    private String message;
    private ObjectBean object;

    /**
     * Fields are private, so code reads them through these accessors.
     */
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
         * id and enterId are ints and stay 0 when unset, which cannot be told apart from a real 0.
         */
        private int id;
        private int enterId;
        private String pname;
        private String ptype;
        private String refNum;
        /**
         * releaseDate and createTime are strings with no parsing here; their format is whatever
         * the response sends.
         */
        private String releaseDate;
        private String unit;
        private String dept;
        private String atta;
        private String createTime;
        private String cate;
        /**
         * state is an int with no named values in this class, so 0 covers both an absent field and
         * a literal 0.
         */
        private int state;

        public int getId() {
            return id;
        }

        public int getEnterId() {
            return enterId;
        }

        public String getPname() {
            return pname;
        }

        public String getPtype() {
            return ptype;
        }

        public String getRefNum() {
            return refNum;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getUnit() {
            return unit;
        }

        public String getDept() {
            return dept;
        }

        public String getAtta() {
            return atta;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCate() {
            return cate;
        }

        public int getState() {
            return state;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setEnterId(int enterId) {
            this.enterId = enterId;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public void setPtype(String ptype) {
            this.ptype = ptype;
        }

        public void setRefNum(String refNum) {
            this.refNum = refNum;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setDept(String dept) {
            this.dept = dept;
        }

        public void setAtta(String atta) {
            this.atta = atta;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
