/*
 * Holds a list of residence sites: code, message and object, whose ObjectBean wraps ListBean rows
 * reached through getObject().getList(). Nothing here sets defaults, so each level can be null.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class DisasterResidenceBean {
    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A row gives the site's name, qrCode, principal, phone, qyName and address as Strings,
         * with an int capacity, placement and id.
         */
        public static class ListBean {
            private String name;
            private String qrCode;
            private String principal;
            private String phone;
            /**
             * capacity and placement are plain ints that read 0 when absent, and nothing here
             * keeps placement at or below capacity.
             */
            private int capacity;
            private int placement;
            private String qyName;
            private String address;
            private int id;

            public String getName() {
                return name;
            }

            public String getQrCode() {
                return qrCode;
            }

            public String getPrincipal() {
                return principal;
            }

            public String getPhone() {
                return phone;
            }

            public int getCapacity() {
                return capacity;
            }

            public int getPlacement() {
                return placement;
            }

            /**
             * placement is the only field with a setter, so a caller can update a row's placement
             * in place.
             */
            public void setPlacement(int placement) {
                this.placement = placement;
            }

            public String getQyName() {
                return qyName;
            }

            public String getAddress() {
                return address;
            }

            public int getId() {
                return id;
            }
        }
    }
}
