/*
 * Same layout as RescueMaterialBean: a list plus a String total. Entries give organName, userName,
 * phone, rescuePersons, qyName, an int id and String coordinates. Nested fields are private with
 * getters only, so anything the reply omits stays null, or 0 for id.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class RescueTeamBean {
    public int code;
    public ObjectBean object;
    public String message;

    public static class ObjectBean {
        private List<ListBean> list;
        private String total;

        public List<ListBean> getList() {
            return list;
        }

        public String getTotal() {
            return total;
        }

        public static class ListBean {
            private String organName;
            private String userName;
            private String phone;
            /**
             * rescuePersons is a String, not a number or list, so any count taken from it needs
             * parsing.
             */
            private String rescuePersons;
            private String qyName;
            private int id;
            /**
             * As in RescueMaterialBean, longitude and latitude are Strings and are null when the
             * reply omits them.
             */
            private String longitude;
            private String latitude;

            public String getOrganName() {
                return organName;
            }

            public String getUserName() {
                return userName;
            }

            public String getPhone() {
                return phone;
            }

            public String getRescuePersons() {
                return rescuePersons;
            }

            public String getQyName() {
                return qyName;
            }

            public int getId() {
                return id;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getLatitude() {
                return latitude;
            }
        }
    }
}
