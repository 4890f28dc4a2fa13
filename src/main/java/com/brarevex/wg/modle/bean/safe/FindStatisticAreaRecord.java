/*
 * Models per-area hidden-danger statistics and builds the GET request that fetches them for an
 * area code, type, month and industry. Input.buildInput joins the five filters onto urlEnd and
 * passes the URL, GET and this class to BaseInput. The reply's object is a list of ObjectBean
 * rows. Each row holds counts and rates as strings plus a public isClose int with no accessor.
 */
package com.brarevex.wg.modle.bean.safe;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

import java.util.List;

public class FindStatisticAreaRecord {
    /**
     * A mutable static path; reassigning it changes every request built afterwards.
     */
    public static String urlEnd = "/HiddenCheck/getHiddenStatisticsAreaList";

    private int code;
    private String message;
    /**
     * Null until set; getObject returns it as stored, so callers iterating it must handle null.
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

    public static class ObjectBean {

        /**
         * All counts and rates are strings, so sorting or summing needs parsing first. A null or
         * non-numeric value fails that parse, and plain string comparison orders 10 before 9.
         */
        private String acceptNum;
        private String acceptRate;
        private String areaCode;
        private String areaName;
        private String enterNo;
        private String enterpriseName;
        private String hiddenTotal;
        private String noAcceptNum;
        private String noRectifyNum;
        private String noRectifyRate;
        private String overDueNoRectifyNum;
        private String overDueNoRectifyRate;
        /**
         * parentCode is kept alongside areaCode as a plain string; nothing here links rows to each
         * other through it.
         */
        private String parentCode;
        private String rectifyAndAcceptRate;
        private String rectifyRate;
        /**
         * Public and explicitly 0, with no getter or setter unlike the other fields, so code reads
         * and writes it directly.
         */
        public int isClose = 0;

        public String getAcceptNum() {
            return acceptNum;
        }

        public String getAcceptRate() {
            return acceptRate;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getEnterNo() {
            return enterNo;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getHiddenTotal() {
            return hiddenTotal;
        }

        public String getNoAcceptNum() {
            return noAcceptNum;
        }

        public String getNoRectifyNum() {
            return noRectifyNum;
        }

        public String getNoRectifyRate() {
            return noRectifyRate;
        }

        public String getOverDueNoRectifyNum() {
            return overDueNoRectifyNum;
        }

        public String getOverDueNoRectifyRate() {
            return overDueNoRectifyRate;
        }

        public String getParentCode() {
            return parentCode;
        }

        public String getRectifyAndAcceptRate() {
            return rectifyAndAcceptRate;
        }

        public String getRectifyRate() {
            return rectifyRate;
        }

        public void setAcceptNum(String acceptNum) {
            this.acceptNum = acceptNum;
        }

        public void setAcceptRate(String acceptRate) {
            this.acceptRate = acceptRate;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public void setHiddenTotal(String hiddenTotal) {
            this.hiddenTotal = hiddenTotal;
        }

        public void setNoAcceptNum(String noAcceptNum) {
            this.noAcceptNum = noAcceptNum;
        }

        public void setNoRectifyNum(String noRectifyNum) {
            this.noRectifyNum = noRectifyNum;
        }

        public void setNoRectifyRate(String noRectifyRate) {
            this.noRectifyRate = noRectifyRate;
        }

        public void setOverDueNoRectifyNum(String overDueNoRectifyNum) {
            this.overDueNoRectifyNum = overDueNoRectifyNum;
        }

        public void setOverDueNoRectifyRate(String overDueNoRectifyRate) {
            this.overDueNoRectifyRate = overDueNoRectifyRate;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public void setRectifyAndAcceptRate(String rectifyAndAcceptRate) {
            this.rectifyAndAcceptRate = rectifyAndAcceptRate;
        }

        public void setRectifyRate(String rectifyRate) {
            this.rectifyRate = rectifyRate;
        }

    }

    /**
     * The constructor is package-private; requests come from buildInput.
     */
    public static class Input extends BaseInput<FindStatisticAreaRecord> {

        Input(String url) {
            super(url, Request.Method.GET, FindStatisticAreaRecord.class);
        }


        /**
         * The argument order (areaCode, type, yearMonth, industryMax, industryMin) differs from
         * the query order (areaCode, industryMax, industryMin, type, yearMonth). Since all are
         * Strings, swapped arguments still compile and are sent under the wrong names. Values are
         * not URL encoded, and null arguments become the text null.
         */
        public static BaseInput<FindStatisticAreaRecord> buildInput(String areaCode, String type, String yearMonth,
                                                                    String industryMax, String industryMin) {
            String url = urlEnd +
                    "?areaCode=" + areaCode +
                    "&industryMax=" + industryMax +
                    "&industryMin=" + industryMin +
                    "&type=" + type +
                    "&yearMonth=" + yearMonth;
            return new Input(url);
        }
    }

}
