/*
 * Holds a result made of an integer code, a message and one ObjectBean payload that groups plan
 * data in two ways. One is a flat list of ListBean rows; the other is a MapBean whose five lists,
 * named zero through four, each hold Bean entries. The class only stores references: it does not
 * sort entries into the five lists or check where a Bean belongs, so the grouping is whatever each
 * setter was given. All ints start at 0 and all references at null until set.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class ReservePlanBean {
    public int code;
    public String message;
    /**
     * Public fields and public accessors share the same storage, so reading or writing either way
     * gives the same value.
     */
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

        /**
         * The list and the map are independent fields: setting one leaves the other untouched, and
         * either may be null.
         */
        private List<ListBean> list;

        private MapBean map;

        public List<ListBean> getList() {
            return list;
        }

        public MapBean getMap() {
            return map;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setMap(MapBean map) {
            this.map = map;
        }

        public static class ListBean {
            /**
             * Declared as Object, so it can hold any reference type or null, and a reader must
             * check the runtime type before casting. This differs from the int id in Bean.
             */
            private Object id;
            private int enterId;
            private int disaId;
            /**
             * Map points are kept as one string, and nothing here splits or checks it.
             */
            private String mapPoints;
            private int respLevel;

            public Object getId() {
                return id;
            }

            public int getEnterId() {
                return enterId;
            }

            public int getDisaId() {
                return disaId;
            }

            public String getMapPoints() {
                return mapPoints;
            }

            public int getRespLevel() {
                return respLevel;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public void setEnterId(int enterId) {
                this.enterId = enterId;
            }

            public void setDisaId(int disaId) {
                this.disaId = disaId;
            }

            public void setMapPoints(String mapPoints) {
                this.mapPoints = mapPoints;
            }

            public void setRespLevel(int respLevel) {
                this.respLevel = respLevel;
            }
        }

        /**
         * Each of the five lists is stored separately, so a caller that wants every Bean must read
         * all five getters and skip any that return null.
         */
        public static class MapBean {
            private List<Bean> four;
            private List<Bean> one;
            private List<Bean> three;
            private List<Bean> two;
            private List<Bean> zero;

            /**
             * Like every getter here, this returns the live list reference, so changing the result
             * changes this MapBean.
             */
            public List<Bean> getFour() {
                return four;
            }

            public List<Bean> getOne() {
                return one;
            }

            public List<Bean> getThree() {
                return three;
            }

            public List<Bean> getTwo() {
                return two;
            }

            public List<Bean> getZero() {
                return zero;
            }

            public void setFour(List<Bean> four) {
                this.four = four;
            }

            public void setOne(List<Bean> one) {
                this.one = one;
            }

            public void setThree(List<Bean> three) {
                this.three = three;
            }

            public void setTwo(List<Bean> two) {
                this.two = two;
            }

            public void setZero(List<Bean> zero) {
                this.zero = zero;
            }

            /**
             * These are the entries in the map's lists. Two pairs of fields, respGrade with
             * respGradeStr and users with userNames, are never kept in step by this class, so
             * setting one does not change its partner.
             */
            public static class Bean {

                /**
                 * Creation time is text, not a date type, so any parsing or ordering by time must
                 * be done by the reader.
                 */
                private String createTime;
                private int disaId;
                private int enterId;
                private int id;
                private String remark;
                private int respGrade;
                private String respGradeStr;
                private String tname;
                private String types;
                private String userNames;
                private String users;
                private String userRole;

                public String getCreateTime() {
                    return createTime;
                }

                public int getDisaId() {
                    return disaId;
                }

                public int getEnterId() {
                    return enterId;
                }

                public int getId() {
                    return id;
                }

                public String getRemark() {
                    return remark;
                }

                /**
                 * Returns the stored int, which reads 0 both for a real zero and for a grade that
                 * was never set.
                 */
                public int getRespGrade() {
                    return respGrade;
                }

                public String getRespGradeStr() {
                    return respGradeStr;
                }

                public String getTname() {
                    return tname;
                }

                public String getTypes() {
                    return types;
                }

                public String getUserNames() {
                    return userNames;
                }

                public String getUsers() {
                    return users;
                }

                public String getUserRole() {
                    return userRole;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setDisaId(int disaId) {
                    this.disaId = disaId;
                }

                public void setEnterId(int enterId) {
                    this.enterId = enterId;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setRespGrade(int respGrade) {
                    this.respGrade = respGrade;
                }

                public void setRespGradeStr(String respGradeStr) {
                    this.respGradeStr = respGradeStr;
                }

                public void setTname(String tname) {
                    this.tname = tname;
                }

                public void setTypes(String types) {
                    this.types = types;
                }

                public void setUserNames(String userNames) {
                    this.userNames = userNames;
                }

                public void setUsers(String users) {
                    this.users = users;
                }

                public void setUserRole(String userRole) {
                    this.userRole = userRole;
                }
            }
        }
    }
}
