/*
 * Holds a response with a message, an integer code and an ObjectBean payload whose siteList
 * carries SiteListBean entries. Each field is set and read through plain accessors with no checks
 * or derived values, so fields left unset read as 0, 0.0 or null.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class PeoplePlaceBean {

    public String message;
    /**
     * Null until assigned; reading getObject().getSiteList() needs a null check at both steps.
     */
    public ObjectBean object;
    public int code;

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static class ObjectBean {

        private int disaId;
        /**
         * enterId is typed Object here, unlike the int enterId in SiteListBean. It may hold null
         * or a value of any type, so callers must test its type before using it.
         */
        private Object enterId;
        private List<SiteListBean> siteList;

        public int getDisaId() {
            return disaId;
        }

        public Object getEnterId() {
            return enterId;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it affect this
         * object.
         */
        public List<SiteListBean> getSiteList() {
            return siteList;
        }

        public void setDisaId(int disaId) {
            this.disaId = disaId;
        }

        public void setEnterId(Object enterId) {
            this.enterId = enterId;
        }

        public void setSiteList(List<SiteListBean> siteList) {
            this.siteList = siteList;
        }

        public static class SiteListBean {

            private int id;
            private int enterId;
            private int disaId;
            /**
             * distance is the only floating-point field in these beans; an unset distance reads
             * 0.0.
             */
            private double distance;
            /**
             * capacity, placement, driving and walking are ints with no range checks and read 0
             * when unset.
             */
            private int capacity;
            private String name;
            private int siteId;
            private String principal;
            private String phone;
            /**
             * route and goods are free-form Strings, stored exactly as given.
             */
            private String route;
            private int placement;
            private int driving;
            private int walking;
            private String goods;

            public int getId() {
                return id;
            }

            public int getEnterId() {
                return enterId;
            }

            public int getDisaId() {
                return disaId;
            }

            public double getDistance() {
                return distance;
            }

            public int getCapacity() {
                return capacity;
            }

            public String getName() {
                return name;
            }

            public int getSiteId() {
                return siteId;
            }

            public String getPrincipal() {
                return principal;
            }

            public String getPhone() {
                return phone;
            }

            public String getRoute() {
                return route;
            }

            public int getPlacement() {
                return placement;
            }

            public int getDriving() {
                return driving;
            }

            public int getWalking() {
                return walking;
            }

            public String getGoods() {
                return goods;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setEnterId(int enterId) {
                this.enterId = enterId;
            }

            public void setDisaId(int disaId) {
                this.disaId = disaId;
            }

            /**
             * Accepts any double, including negative values and NaN.
             */
            public void setDistance(double distance) {
                this.distance = distance;
            }

            public void setCapacity(int capacity) {
                this.capacity = capacity;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSiteId(int siteId) {
                this.siteId = siteId;
            }

            public void setPrincipal(String principal) {
                this.principal = principal;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setRoute(String route) {
                this.route = route;
            }

            public void setPlacement(int placement) {
                this.placement = placement;
            }

            public void setDriving(int driving) {
                this.driving = driving;
            }

            public void setWalking(int walking) {
                this.walking = walking;
            }

            public void setGoods(String goods) {
                this.goods = goods;
            }
        }
    }
}
