/*
 * Holds a paged-style response whose object wraps a list of companies, each with an id, a QR code,
 * a name, a type name, an organ name and an address. Callers reach the rows through
 * getObject().getList(); both steps return the field as held, so either can be null when the
 * response lacks that part.
 */
package com.brarevex.wg.modle.bean.xf;

import java.util.List;

public class XfResumePowerListBean {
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

        /**
         * One company row; the fields are private with getters only, and nothing in this class
         * sets them.
         */
        public static class ListBean {
            private int id;
            private String qrCode;
            private String companyName;
            private String companyTypeName;
            private String organName;
            private String companyAddr;

            public int getId() {
                return id;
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

            public String getOrganName() {
                return organName;
            }

            public String getCompanyAddr() {
                return companyAddr;
            }
        }
    }
}
