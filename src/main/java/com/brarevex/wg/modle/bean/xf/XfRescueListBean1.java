/*
 * Holds a list response for rescue records by area: a numeric code, a message and a list of
 * entries, each with an area code, a count of lower areas, an organ name, a total and two company
 * types.
 */
package com.brarevex.wg.modle.bean.xf;

import java.util.List;

public class XfRescueListBean1 {
    public int code;
    public List<ObjectBean> object;
    public String message;

    public static class ObjectBean {
        private String areaCode;
        private int lowAreaCnt;
        private String organName;
        /**
         * total is held as text, unlike lowAreaCnt, so any arithmetic on it needs parsing first.
         */
        private String total;
        private String companyType1;
        private String companyType2;

        public String getAreaCode() {
            return areaCode;
        }

        public int getLowAreaCnt() {
            return lowAreaCnt;
        }

        public String getOrganName() {
            return organName;
        }

        public String getTotal() {
            return total;
        }

        public String getCompanyType1() {
            return companyType1;
        }

        public String getCompanyType2() {
            return companyType2;
        }
    }
}
