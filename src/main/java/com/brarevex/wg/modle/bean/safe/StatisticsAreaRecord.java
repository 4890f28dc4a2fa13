/*
 * Holds the reply of a GET request that the nested Input builds: a code plus a list of rows, one
 * per area, each with a name, areaCode and counts as Strings. A caller gets an Input from
 * buildInput, which builds a relative URL from urlEnd and four query values and hands it, with GET
 * and this class, to BaseInput.
 */
package com.brarevex.wg.modle.bean.safe;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

import java.util.List;

/**
 * Response of the government check statistics per area: one row per area below areaCode.
 */
public class StatisticsAreaRecord {
    /**
     * Not final, and buildInput reads it on every call, so assigning a new value changes every URL
     * built afterwards.
     */
    public static String urlEnd = "/SafetyCheck/getGovAreaList";

    private int code;
    private List<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public static class Input extends BaseInput<StatisticsAreaRecord> {
        /**
         * Package-private, so code outside this package can get an Input only through buildInput.
         */
        Input(String url) {
            super(url, Request.Method.GET, StatisticsAreaRecord.class);
        }

        /**
         * Same query as StatisticsCompanyRecord's, without the name filter and paging: max is sent
         * as industryMax and min as industryMin.
         */
        public static Input buildInput(String areaCode, String date, String max, String min) {
            // Values are joined as given. For example, areaCode "3301", date "d", max "500" and
            // min "10" give
            // /SafetyCheck/getGovAreaList?areaCode=3301&date=d&industryMax=500&industryMin=10, and
            // a null argument becomes the text null.
            String url = urlEnd + "?areaCode=" + areaCode + "&date=" + date
                    + "&industryMax=" + max + "&industryMin=" + min;
            return new Input(url);
        }
    }

    /**
     * One area row; every count comes as a String, so a caller that adds or compares counts must
     * parse them first.
     */
    public static class ObjectBean {
        private String areaName;
        private String govNum;
        private String olEnterNum;
        private String ckEnterNum;
        private String checkNum;
        private String hdNum;
        private String areaCode;

        public String getAreaName() {
            return areaName;
        }

        public String getGovNum() {
            return govNum;
        }

        public String getOlEnterNum() {
            return olEnterNum;
        }

        public String getCkEnterNum() {
            return ckEnterNum;
        }

        public String getCheckNum() {
            return checkNum;
        }

        public String getHdNum() {
            return hdNum;
        }

        public String getAreaCode() {
            return areaCode;
        }
    }
}
