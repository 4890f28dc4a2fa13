/*
 * Wraps a response whose object summarizes risk points: counts for four levels, plus several
 * descriptive values that are all null in the sample. Every field is private, so anything that
 * fills or reads this record has to go through the getters and setters, which copy values in and
 * out without checks.
 */
package com.brarevex.wg.modle.bean.other;

public class CardRiskPointRecord {

    /**
     * code : 200
     * message : 成功
     * object : {"createTime":null,"timelyCorrective":null,"id":null,"riskPointName":null,"inchargeUserName":null,"riskLevel":null,"areCorrective":null,"notCorrective":null,"level1":0,"level2":0,"level3":0,"level4":0,"countId":null}
     */

    private int code;
    private String message;
    private ObjectBean object;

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

    /**
     * Each descriptive field is typed Object because the sample shows only null for them, so their
     * real runtime type is left open and callers must check and cast before use.
     */
    public static class ObjectBean {
        /**
         * createTime : null
         * timelyCorrective : null
         * id : null
         * riskPointName : null
         * inchargeUserName : null
         * riskLevel : null
         * areCorrective : null
         * notCorrective : null
         * level1 : 0
         * level2 : 0
         * level3 : 0
         * level4 : 0
         * countId : null
         */

        private Object createTime;
        /**
         * For example, reading timelyCorrective as text needs an instanceof String check;
         * String.valueOf on a null value yields the text "null" rather than an empty string.
         */
        private Object timelyCorrective;
        private Object id;
        private Object riskPointName;
        private Object inchargeUserName;
        private Object riskLevel;
        private Object areCorrective;
        private Object notCorrective;
        /**
         * The four level counts are primitive ints, so they read 0 both when the response reports
         * 0 and when the key is missing; the Object fields above stay null instead.
         */
        private int level1;
        private int level2;
        private int level3;
        private int level4;
        /**
         * countId is an Object like the descriptive fields, so even a numeric value must be
         * checked and cast before any arithmetic.
         */
        private Object countId;

        public Object getCreateTime() {
            return createTime;
        }

        public Object getTimelyCorrective() {
            return timelyCorrective;
        }

        public Object getId() {
            return id;
        }

        public Object getRiskPointName() {
            return riskPointName;
        }

        public Object getInchargeUserName() {
            return inchargeUserName;
        }

        public Object getRiskLevel() {
            return riskLevel;
        }

        public Object getAreCorrective() {
            return areCorrective;
        }

        public Object getNotCorrective() {
            return notCorrective;
        }

        /**
         * Returns the stored int directly; the level getters never return null.
         */
        public int getLevel1() {
            return level1;
        }

        public int getLevel2() {
            return level2;
        }

        public int getLevel3() {
            return level3;
        }

        public int getLevel4() {
            return level4;
        }

        public Object getCountId() {
            return countId;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setTimelyCorrective(Object timelyCorrective) {
            this.timelyCorrective = timelyCorrective;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public void setRiskPointName(Object riskPointName) {
            this.riskPointName = riskPointName;
        }

        public void setInchargeUserName(Object inchargeUserName) {
            this.inchargeUserName = inchargeUserName;
        }

        public void setRiskLevel(Object riskLevel) {
            this.riskLevel = riskLevel;
        }

        public void setAreCorrective(Object areCorrective) {
            this.areCorrective = areCorrective;
        }

        public void setNotCorrective(Object notCorrective) {
            this.notCorrective = notCorrective;
        }

        public void setLevel1(int level1) {
            this.level1 = level1;
        }

        public void setLevel2(int level2) {
            this.level2 = level2;
        }

        public void setLevel3(int level3) {
            this.level3 = level3;
        }

        public void setLevel4(int level4) {
            this.level4 = level4;
        }

        public void setCountId(Object countId) {
            this.countId = countId;
        }
    }
}
