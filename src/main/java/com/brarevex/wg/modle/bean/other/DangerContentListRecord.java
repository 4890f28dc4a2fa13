/*
 * Holds a list of hazard check items, each linking an item id to its risk point, inspectors, risk
 * level, content, classification and counts of hidden hazards and checks. All fields are private
 * behind plain getters and setters that do no checks or conversions.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

/**
 * 隐患点内容的列表
 */
public class DangerContentListRecord {

    private int code;
    private String message;
    /**
     * Null unless set or filled from a response, so guard it before iterating.
     */
    private List<ObjectBean> object;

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
     * Each entry refers to its risk point by riskPointId and carries a copy of the point's name in
     * riskPointName.
     */
    public static class ObjectBean {
        /**
         * id : 177
         * riskPointId : 81
         * inspectUserId : 12,15
         * inspectUserName : 仓储组长,仓储管理员
         * riskPointName : 一现场一门防护罩
         * riskLevel : 8
         * riskContent : 准备进焊接车间，首先制作防护罩
         * classify : 安全管理
         * hiddenNumber : 17
         * checkNumber : 0
         * enterpriseId : 511
         * isPhoto : 0
         */

        private int id;
        private int riskPointId;
        /**
         * Holds several ids in one string, e.g. "12,15", so splitting on commas gives the separate
         * ids; parse each one with Integer.parseInt if numbers are needed.
         */
        private String inspectUserId;
        /**
         * Names are separated by commas in the same way, giving two names beside the two ids in
         * the sample; the code does not check that the two counts match.
         */
        private String inspectUserName;
        private String riskPointName;
        /**
         * Text here ("8" in the sample), unlike the int counts below, so a numeric comparison
         * needs parsing first.
         */
        private String riskLevel;
        private String riskContent;
        private String classify;
        /**
         * Primitive ints, so a missing count reads as 0, the same as a real zero like checkNumber
         * in the sample.
         */
        private int hiddenNumber;
        private int checkNumber;
        private int enterpriseId;
        /**
         * An int flag, 0 in the sample; absent values also read as 0.
         */
        private int isPhoto;

        public int getId() {
            return id;
        }

        public int getRiskPointId() {
            return riskPointId;
        }

        public String getInspectUserId() {
            return inspectUserId;
        }

        public String getInspectUserName() {
            return inspectUserName;
        }

        public String getRiskPointName() {
            return riskPointName;
        }

        public String getRiskLevel() {
            return riskLevel;
        }

        public String getRiskContent() {
            return riskContent;
        }

        public String getClassify() {
            return classify;
        }

        public int getHiddenNumber() {
            return hiddenNumber;
        }

        public int getCheckNumber() {
            return checkNumber;
        }

        public int getEnterpriseId() {
            return enterpriseId;
        }

        public int getIsPhoto() {
            return isPhoto;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRiskPointId(int riskPointId) {
            this.riskPointId = riskPointId;
        }

        public void setInspectUserId(String inspectUserId) {
            this.inspectUserId = inspectUserId;
        }

        public void setInspectUserName(String inspectUserName) {
            this.inspectUserName = inspectUserName;
        }

        public void setRiskPointName(String riskPointName) {
            this.riskPointName = riskPointName;
        }

        public void setRiskLevel(String riskLevel) {
            this.riskLevel = riskLevel;
        }

        public void setRiskContent(String riskContent) {
            this.riskContent = riskContent;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public void setHiddenNumber(int hiddenNumber) {
            this.hiddenNumber = hiddenNumber;
        }

        public void setCheckNumber(int checkNumber) {
            this.checkNumber = checkNumber;
        }

        public void setEnterpriseId(int enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setIsPhoto(int isPhoto) {
            this.isPhoto = isPhoto;
        }
    }
}
