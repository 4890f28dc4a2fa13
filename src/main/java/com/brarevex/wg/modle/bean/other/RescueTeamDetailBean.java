/*
 * Holds a result made of an integer code, a message and one ObjectBean payload. The payload is a
 * single record with an area code, an id, coordinates, names, a phone and a count, plus a list of
 * ListBean contact entries. The class only stores and returns values; nothing here validates,
 * parses or links its fields. There is no constructor, so every int starts at 0 and every
 * reference at null until a setter runs.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class RescueTeamDetailBean {
    /**
     * The three top-level fields are public and also have accessors, so direct field writes and
     * setter calls change the same storage.
     */
    public int code;
    public String message;
    public ObjectBean object;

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
     * The nested type is static, so an instance needs no enclosing RescueTeamDetailBean and can be
     * built and filled on its own.
     */
    public static class ObjectBean {

        private String areaCode;
        private int id;
        /**
         * Coordinates are kept as text, so a caller that needs numbers must parse them and handle
         * null or malformed strings itself.
         */
        private String latitude;
        private String longitude;
        private String organName;
        private String phone;
        private String qyName;
        /**
         * This count is an int, so a value that was never set and a real zero both read back as 0.
         */
        private int rescuePersons;
        private String userName;
        private List<ListBean> list;

        public String getAreaCode() {
            return areaCode;
        }

        public int getId() {
            return id;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getOrganName() {
            return organName;
        }

        public String getPhone() {
            return phone;
        }

        public String getQyName() {
            return qyName;
        }

        public int getRescuePersons() {
            return rescuePersons;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * Returns the stored list reference itself, not a copy, so changes made through it show in
         * this bean; it stays null until setList is called.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setOrganName(String organName) {
            this.organName = organName;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setQyName(String qyName) {
            this.qyName = qyName;
        }

        public void setRescuePersons(int rescuePersons) {
            this.rescuePersons = rescuePersons;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String appo_name;
            private String phone;
            private String user_name;

            public String getAppo_name() {
                return appo_name;
            }

            public String getPhone() {
                return phone;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setAppo_name(String appo_name) {
                this.appo_name = appo_name;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }
        }
    }
}
