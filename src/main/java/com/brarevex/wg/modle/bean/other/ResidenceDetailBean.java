/*
 * Holds a status code, a message and one detailed entry. The entry has a name, an address, reg*
 * code fields with their *Name counterparts, latitude and longitude, a phone, capacity, and a
 * nested list of records. Everything is plain fields with getters and setters; nothing is
 * computed, validated or converted, so values come back exactly as they were set. Most values are
 * Strings, including the coordinates, distance, driving and walking. The only ints are enterId,
 * capacity, id and placement, plus id, siteId, enterId and amount in the nested records.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class ResidenceDetailBean {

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

    public static class ObjectBean {

        private String qyName;
        private String address;
        private String areaCode;
        /**
         * distance, driving, walking and route are plain Strings; no unit or format is applied or
         * checked here.
         */
        private String distance;
        private String driving;
        private String goods;
        private String walking;
        private String route;
        /**
         * Primitive int, so an entry where it was never set reads as 0.
         */
        private int enterId;
        private String phone;
        /**
         * Coordinates are kept as Strings, so a caller needing numbers must parse them and handle
         * null or malformed text itself.
         */
        private String latitude;
        private String longitude;
        /**
         * Each reg* code field has a matching *Name field; the class stores both independently and
         * never derives one from the other.
         */
        private String regArea;
        private String regCity;
        private String regProvince;
        private String regVillage;
        private String regAreaName;
        private String regCityName;
        private String regProvinceName;
        /**
         * capacity and placement are separate ints, and nothing in this class relates one to the
         * other.
         */
        private int capacity;
        private int id;
        private String createTime;
        private String name;
        private String regVillageName;
        private String regStreetName;
        private String principal;
        private int placement;
        /**
         * Stored as an opaque String; nothing here decodes it or produces an image from it.
         */
        private String qrCode;
        private String regStreet;
        /**
         * Nested records; this stays null when never set, so code iterating getList must allow for
         * null.
         */
        private List<ListBean> list;

        public String getQyName() {
            return qyName;
        }

        public String getAddress() {
            return address;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getDistance() {
            return distance;
        }

        public String getDriving() {
            return driving;
        }

        public String getGoods() {
            return goods;
        }

        public String getWalking() {
            return walking;
        }

        public String getRoute() {
            return route;
        }

        public int getEnterId() {
            return enterId;
        }

        public String getPhone() {
            return phone;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getRegArea() {
            return regArea;
        }

        public String getRegCity() {
            return regCity;
        }

        public String getRegProvince() {
            return regProvince;
        }

        public String getRegVillage() {
            return regVillage;
        }

        public String getRegAreaName() {
            return regAreaName;
        }

        public String getRegCityName() {
            return regCityName;
        }

        public String getRegProvinceName() {
            return regProvinceName;
        }

        public int getCapacity() {
            return capacity;
        }

        public int getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getName() {
            return name;
        }

        public String getRegVillageName() {
            return regVillageName;
        }

        public String getRegStreetName() {
            return regStreetName;
        }

        public String getPrincipal() {
            return principal;
        }

        public Object getPlacement() {
            return placement;
        }

        public String getQrCode() {
            return qrCode;
        }

        public Object getRegStreet() {
            return regStreet;
        }

        /**
         * Returns the stored list itself, not a copy, so changes through it are visible here.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setQyName(String qyName) {
            this.qyName = qyName;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setDriving(String driving) {
            this.driving = driving;
        }

        public void setGoods(String goods) {
            this.goods = goods;
        }

        public void setWalking(String walking) {
            this.walking = walking;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public void setEnterId(int enterId) {
            this.enterId = enterId;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setRegArea(String regArea) {
            this.regArea = regArea;
        }

        public void setRegCity(String regCity) {
            this.regCity = regCity;
        }

        public void setRegProvince(String regProvince) {
            this.regProvince = regProvince;
        }

        public void setRegVillage(String regVillage) {
            this.regVillage = regVillage;
        }

        public void setRegAreaName(String regAreaName) {
            this.regAreaName = regAreaName;
        }

        public void setRegCityName(String regCityName) {
            this.regCityName = regCityName;
        }

        public void setRegProvinceName(String regProvinceName) {
            this.regProvinceName = regProvinceName;
        }

        /**
         * Stores any int, including 0 or negatives, unchanged.
         */
        public void setCapacity(int capacity) {
            this.capacity = capacity;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRegVillageName(String regVillageName) {
            this.regVillageName = regVillageName;
        }

        public void setRegStreetName(String regStreetName) {
            this.regStreetName = regStreetName;
        }

        public void setPrincipal(String principal) {
            this.principal = principal;
        }

        public void setPlacement(int placement) {
            this.placement = placement;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public void setRegStreet(String regStreet) {
            this.regStreet = regStreet;
        }

        /**
         * Keeps the caller's list by reference; null is accepted.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One nested record with id, siteId, enterId, a name, an int amount with a separate unit
         * String, and a remark.
         */
        public static class ListBean {

            private int id;
            /**
             * Stored independently of the outer entry's id field; this class does not relate the
             * two.
             */
            private int siteId;
            private String createTime;
            private int enterId;
            private String name;
            /**
             * Whole-number int; the unit is a separate String, and nothing here combines or
             * converts them.
             */
            private int amount;
            private String unit;
            private String remark;

            public int getId() {
                return id;
            }

            public int getSiteId() {
                return siteId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getEnterId() {
                return enterId;
            }

            public String getName() {
                return name;
            }

            public int getAmount() {
                return amount;
            }

            public String getUnit() {
                return unit;
            }

            public String getRemark() {
                return remark;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSiteId(int siteId) {
                this.siteId = siteId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEnterId(int enterId) {
                this.enterId = enterId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            /**
             * null is accepted and is returned as null by getRemark.
             */
            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
