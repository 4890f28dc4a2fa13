/*
 * Holds a status code, a message and a list of ObjectBean items that pair int counts with String
 * fields. Fields are public and also have getters and setters that store and return them
 * unchanged, so a direct field access and an accessor call reach the same value.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class RiskSummaryRecord {

    public int code;
    public String message;
    /**
     * Also reachable through getObject and setObject, which read and write this same reference; it
     * stays null until set.
     */
    public List<ObjectBean> object;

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
     * Returns the stored list itself, so changes through it change this record.
     */
    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean {

        public String enterpriseName;
        /**
         * id, countId and xjCountId are ints that read 0 when unset.
         */
        public int id;
        /**
         * zgl, cql, cqwxjl and xjl are Strings, unlike the int count fields; their values are
         * stored as given and must be parsed before any arithmetic.
         */
        public String zgl;
        public int countId;
        public  String cql;
        public  String cqwxjl;
        public int xunjian;
        public int chaoqiwxj;
        public int zhenggai;
        public int chaoqi;
        public int xjCountId;
        public  String xjl;

        /**
         * The setter writes the same public field, so a direct write and setZhenggai are
         * interchangeable.
         */
        public int getZhenggai() {
            return zhenggai;
        }

        public void setZhenggai(int zhenggai) {
            this.zhenggai = zhenggai;
        }

        public String getCqwxjl() {
            return cqwxjl;
        }

        public void setCqwxjl(String cqwxjl) {
            this.cqwxjl = cqwxjl;
        }

        public int getXjCountId() {
            return xjCountId;
        }

        public void setXjCountId(int xjCountId) {
            this.xjCountId = xjCountId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getXjl() {
            return xjl;
        }

        public void setXjl(String xjl) {
            this.xjl = xjl;
        }

        public int getChaoqi() {
            return chaoqi;
        }

        public void setChaoqi(int chaoqi) {
            this.chaoqi = chaoqi;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public int getCountId() {
            return countId;
        }

        public void setCountId(int countId) {
            this.countId = countId;
        }

        public String getZgl() {
            return zgl;
        }

        public void setZgl(String zgl) {
            this.zgl = zgl;
        }

        public String getCql() {
            return cql;
        }

        public void setCql(String cql) {
            this.cql = cql;
        }

        public int getXunjian() {
            return xunjian;
        }

        public void setXunjian(int xunjian) {
            this.xunjian = xunjian;
        }

        public int getChaoqiwxj() {
            return chaoqiwxj;
        }

        public void setChaoqiwxj(int chaoqiwxj) {
            this.chaoqiwxj = chaoqiwxj;
        }
    }
}
