/*
 * Holds a per-enterprise statistics reply for one risk-control item: a numeric code, a message and
 * a list of ObjectBean rows. Each row pairs counts (countId, xjCountId, zhenggai, xunjian, chaoqi,
 * chaoqiwxj) with percentage strings (cql, xjl, zgl, cqwxjl). Every field is public and also has a
 * getter and a setter, so callers may use either form. Nothing is computed here.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

/**
 * 风险管控模块-查询企业某一风控项月下级统计
 */

public class RiskSummaryRecord {

    /**
     * code : 1
     * message : 成功
     * object : [{"countId":1,"xjCountId":1,"cql":"100.0%","xjl":"0%","zgl":"0%","cqwxjl":"100.0%","zhenggai":0,"xunjian":0,"chaoqi":1,"id":7,"chaoqiwxj":1}]
     */

    public int code;
    public String message;
    /**
     * Null until something assigns it. The sample reply carries a single row, with id 7.
     */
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

    /**
     * One row of the list. The percentage fields keep the sign as text, e.g. "100.0%", so using
     * them as numbers means stripping the trailing '%' first.
     */
    public static class ObjectBean {
        /**
         * countId : 1
         * xjCountId : 1
         * cql : 100.0%
         * xjl : 0%
         * zgl : 0%
         * cqwxjl : 100.0%
         * zhenggai : 0
         * xunjian : 0
         * chaoqi : 1
         * id : 7
         * chaoqiwxj : 1
         */

        public int countId;
        /**
         * Not in the sample row, so it stays null unless the reply or a caller supplies it.
         */
        public String enterpriseName;
        /**
         * The counts are primitive ints, so a count absent from the reply reads 0, the same as a
         * real zero.
         */
        public int xjCountId;
        /**
         * Kept as a string such as "100.0%" or "0%". The number of decimals varies between values
         * in the sample.
         */
        public String cql;
        public String xjl;
        public String zgl;
        public String cqwxjl;
        public int zhenggai;
        public int xunjian;
        public int chaoqi;
        public int id;
        public int chaoqiwxj;

        public int getCountId() {
            return countId;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public int getXjCountId() {
            return xjCountId;
        }

        public String getCql() {
            return cql;
        }

        public String getXjl() {
            return xjl;
        }

        public String getZgl() {
            return zgl;
        }

        public String getCqwxjl() {
            return cqwxjl;
        }

        public int getZhenggai() {
            return zhenggai;
        }

        public int getXunjian() {
            return xunjian;
        }

        public int getChaoqi() {
            return chaoqi;
        }

        public int getId() {
            return id;
        }

        public int getChaoqiwxj() {
            return chaoqiwxj;
        }

        public void setCountId(int countId) {
            this.countId = countId;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public void setXjCountId(int xjCountId) {
            this.xjCountId = xjCountId;
        }

        public void setCql(String cql) {
            this.cql = cql;
        }

        public void setXjl(String xjl) {
            this.xjl = xjl;
        }

        public void setZgl(String zgl) {
            this.zgl = zgl;
        }

        public void setCqwxjl(String cqwxjl) {
            this.cqwxjl = cqwxjl;
        }

        public void setZhenggai(int zhenggai) {
            this.zhenggai = zhenggai;
        }

        public void setXunjian(int xunjian) {
            this.xunjian = xunjian;
        }

        public void setChaoqi(int chaoqi) {
            this.chaoqi = chaoqi;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setChaoqiwxj(int chaoqiwxj) {
            this.chaoqiwxj = chaoqiwxj;
        }
    }
}
