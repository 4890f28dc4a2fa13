/*
 * Holds a response whose object wraps a list of unit details, each with an id, a type id, a QR
 * code, a name, a type name, an industry, a photo and an address. The rows are reached through
 * getObject().getList(), and both steps can return null.
 */
package com.brarevex.wg.modle.bean.xf;

import java.util.List;

public class XfUnitDetailListBean {
    public int code;
    public ObjectBean object;
    public String message;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            /**
             * Boxed so an absent type id stays null, where the int id would read as 0; callers
             * must check it before unboxing.
             */
            private Integer companyTypeId;
            private String qrCode;
            private String companyName;
            private String companyTypeName;
            private String industryType;
            /**
             * Held as a single string; this class does not say whether it holds one address or
             * several.
             */
            private String companyPhoto;
            private String companyAddr;

            public int getId() {
                return id;
            }

            public Integer getCompanyTypeId() {
                return companyTypeId;
            }

            public String getQrCode() {
                return qrCode;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getCompanyTypeName() {
                return companyTypeName;
            }

            public String getIndustryType() {
                return industryType;
            }

            public String getCompanyPhoto() {
                return companyPhoto;
            }

            public String getCompanyAddr() {
                return companyAddr;
            }
        }
    }
}
