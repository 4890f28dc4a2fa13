/*
 * Models the risk-control list for an area code, month and industry, and builds the GET request
 * for it. Input.buildInput joins the four filters onto urlEnd and hands the URL, GET and this
 * class to BaseInput. The reply's object is a flat List of AreaListBean rows. ObjectBean wraps the
 * same row type in areaList but is not the type of object. Each row mixes text counters and rates
 * with a few int fields and carries a list of IndustryNumBean kind and num pairs.
 */
package com.brarevex.wg.modle.bean.safe;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

import java.util.List;

public class FindEnterprisesByCodeRecord {
    /**
     * A mutable static path; reassigning it changes every request built afterwards.
     */
    public static String urlEnd = "/RiskControl/findRiskControlAreaList";

    private int code;
    private String message;
    /**
     * Typed as a list of rows rather than ObjectBean, so getObject returns the rows directly
     * without going through areaList; it is null until set.
     */
    private List<ObjectBean.AreaListBean> object ;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ObjectBean.AreaListBean> getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(List<ObjectBean.AreaListBean> object) {
        this.object = object;
    }

    public static class ObjectBean {

        private List<AreaListBean> areaList;

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        public void setAreaList(List<AreaListBean> areaList) {
            this.areaList = areaList;
        }

        /**
         * One row, holding both areaCode/areaName and enterpriseId/enterpriseName along with its
         * counters.
         */
        public static class AreaListBean {

            private String areaCode;
            private String areaName;
            /**
             * Rates and most counts are strings, so they are shown as received and must be parsed
             * before any arithmetic; a null or non-numeric value fails that parse.
             */
            private String controlRate;
            private String enterpriseId;
            private String enterpriseName;
            private String hiddenTotal;
            private List<IndustryNumBean> industryNum;
            private String inspectNum;
            private String inspectRate;
            /**
             * isClose is public and also has a getter and setter, so it can be changed directly;
             * as an int it starts at 0.
             */
            public int isClose;
            private String isLike;
            private String isUrge;
            private String noAcceptNum;
            private String noRectifyNum;
            /**
             * number and stopProduct are ints and read 0 when never set, so an unset value cannot
             * be told apart from a real zero.
             */
            private int number;
            private String overDueInspectNum;
            private String rectifyRate;
            private int stopProduct;
            private String taskTotal;

            public String getAreaCode() {
                return areaCode;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getControlRate() {
                return controlRate;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public String getHiddenTotal() {
                return hiddenTotal;
            }

            public List<IndustryNumBean> getIndustryNum() {
                return industryNum;
            }

            public String getInspectNum() {
                return inspectNum;
            }

            public String getInspectRate() {
                return inspectRate;
            }

            public int getIsClose() {
                return isClose;
            }

            public String getIsLike() {
                return isLike;
            }

            public String getIsUrge() {
                return isUrge;
            }

            public String getNoAcceptNum() {
                return noAcceptNum;
            }

            public String getNoRectifyNum() {
                return noRectifyNum;
            }

            public int getNumber() {
                return number;
            }

            /**
             * getOrganCode and getOrganName read areaCode and areaName; there is no separate organ
             * field.
             */
            public String getOrganCode() {
                return areaCode;
            }

            public String getOrganName() {
                return areaName;
            }

            public String getOverDueInspectNum() {
                return overDueInspectNum;
            }

            public String getRectifyRate() {
                return rectifyRate;
            }

            public int getStopProduct() {
                return stopProduct;
            }

            public String getTaskTotal() {
                return taskTotal;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public void setControlRate(String controlRate) {
                this.controlRate = controlRate;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public void setHiddenTotal(String hiddenTotal) {
                this.hiddenTotal = hiddenTotal;
            }

            public void setIndustryNum(List<IndustryNumBean> industryNum) {
                this.industryNum = industryNum;
            }

            public void setInspectNum(String inspectNum) {
                this.inspectNum = inspectNum;
            }

            public void setInspectRate(String inspectRate) {
                this.inspectRate = inspectRate;
            }

            public void setIsClose(int isClose) {
                this.isClose = isClose;
            }

            public void setIsLike(String isLike) {
                this.isLike = isLike;
            }

            public void setIsUrge(String isUrge) {
                this.isUrge = isUrge;
            }

            public void setNoAcceptNum(String noAcceptNum) {
                this.noAcceptNum = noAcceptNum;
            }

            public void setNoRectifyNum(String noRectifyNum) {
                this.noRectifyNum = noRectifyNum;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            /**
             * setOrganCode and setOrganName write areaCode and areaName, so setting an organ value
             * overwrites the area value, and the reverse.
             */
            public void setOrganCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public void setOrganName(String areaName) {
                this.areaName = areaName;
            }

            public void setOverDueInspectNum(String overDueInspectNum) {
                this.overDueInspectNum = overDueInspectNum;
            }

            public void setRectifyRate(String rectifyRate) {
                this.rectifyRate = rectifyRate;
            }

            public void setStopProduct(int stopProduct) {
                this.stopProduct = stopProduct;
            }

            public void setTaskTotal(String taskTotal) {
                this.taskTotal = taskTotal;
            }

            /**
             * Pair of an industry kind and its count, both strings in public fields with no
             * accessors.
             */
            public static class IndustryNumBean {

                public String kind;
                public String num;
            }
        }
    }

    /**
     * The constructor is package-private; requests come from buildInput.
     */
    public static class Input extends BaseInput<FindEnterprisesByCodeRecord> {

        Input(String url) {
            super(url, Request.Method.GET, FindEnterprisesByCodeRecord.class);
        }


        /**
         * Arguments go into the query in their given order without URL encoding, and a null
         * argument is sent as the text null. For example, areaCode A and industryMin empty give
         * ?areaCode=A&...&industryMin= at the end.
         */
        public static BaseInput<FindEnterprisesByCodeRecord> buildInput(String areaCode, String yearMonth, String industryMax, String industryMin) {
            String url = urlEnd +
                    "?areaCode=" + areaCode +
                    "&yearMonth=" + yearMonth +
                    "&industryMax=" + industryMax +
                    "&industryMin=" + industryMin;
            return new Input(url);
        }
    }
}
