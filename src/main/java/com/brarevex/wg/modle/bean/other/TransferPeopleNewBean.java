/*
 * Holds a nested, mutable data tree: a top-level status code and message wrap an ObjectBean
 * payload made of integer counters and lists of per-record beans. The payload groups records in
 * two ways. One is three flat lists of NoDealListBean. The other is a list of TransHeadGroupBean
 * entries, each pairing one HeadDataBean summary with a list of TransListBean records that may in
 * turn carry TransBean entries. Every type is a plain holder: setters store the value or reference
 * they are given and getters return it, with no validation, copying or derived values. Nothing
 * ties the counters to the list sizes, so whoever fills these objects must keep them consistent.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

/**
 * The three top-level fields are public and also have accessors, so a direct field write and a
 * setter call change the same state.
 */
public class TransferPeopleNewBean {

    /**
     * Stored as given. An instance whose code was never set reads 0, which cannot be told apart
     * from an explicit 0.
     */
    public int code;
    public String message;
    /**
     * Stays null until assigned, so callers must check it before calling getters on the payload.
     */
    public ObjectBean object;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned ObjectBean are
     * visible to every other holder of this bean.
     */
    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Payload holder. It owns no logic, and each counter and list can be set independently of the
     * others.
     */
    public static class ObjectBean {
        /**
         * The ten counters declared here are separate ints, and none is computed from another. For
         * example, dealNum 3 and noDealNum 2 do not make totalNum 5 unless a caller sets it to 5.
         */
        private int dealNum;
        private int noDealNum;
        private int totalNum;
        private int goOutNum;
        private int localNum;
        private int outNum;
        /**
         * These family counters mirror the person counters above but are stored separately, so the
         * two sets can differ freely.
         */
        private int totalFamilyNum;
        private int goOutFamilyNum;
        private int localFamilyNum;
        private int outFamilyNum;
        /**
         * noDealList, dealList and homeList share the NoDealListBean element type, so an element
         * can be moved from one list to another without conversion. Each list is null until set.
         */
        private List<NoDealListBean> noDealList;
        private List<NoDealListBean> dealList;
        private List<NoDealListBean> homeList;
        /**
         * Not derived from homeList: homeNum can stay 0 while homeList holds entries, or the
         * reverse.
         */
        private int homeNum;

        /**
         * Grouped view of records. Each element bundles a summary, a user id and its own record
         * list.
         */
        private List<TransHeadGroupBean> transHeadGroup;

        public int getDealNum() {
            return dealNum;
        }

        public void setDealNum(int dealNum) {
            this.dealNum = dealNum;
        }

        public int getNoDealNum() {
            return noDealNum;
        }

        public void setNoDealNum(int noDealNum) {
            this.noDealNum = noDealNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getGoOutNum() {
            return goOutNum;
        }

        public void setGoOutNum(int goOutNum) {
            this.goOutNum = goOutNum;
        }

        public int getLocalNum() {
            return localNum;
        }

        public void setLocalNum(int localNum) {
            this.localNum = localNum;
        }

        public int getOutNum() {
            return outNum;
        }

        public void setOutNum(int outNum) {
            this.outNum = outNum;
        }

        public int getTotalFamilyNum() {
            return totalFamilyNum;
        }

        public void setTotalFamilyNum(int totalFamilyNum) {
            this.totalFamilyNum = totalFamilyNum;
        }

        public int getGoOutFamilyNum() {
            return goOutFamilyNum;
        }

        public void setGoOutFamilyNum(int goOutFamilyNum) {
            this.goOutFamilyNum = goOutFamilyNum;
        }

        public int getLocalFamilyNum() {
            return localFamilyNum;
        }

        public void setLocalFamilyNum(int localFamilyNum) {
            this.localFamilyNum = localFamilyNum;
        }

        public int getOutFamilyNum() {
            return outFamilyNum;
        }

        public void setOutFamilyNum(int outFamilyNum) {
            this.outFamilyNum = outFamilyNum;
        }

        /**
         * Returns the live list rather than a copy, so adding to or removing from the result
         * changes this bean's contents.
         */
        public List<NoDealListBean> getNoDealList() {
            return noDealList;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here. Passing null clears the field.
         */
        public void setNoDealList(List<NoDealListBean> noDealList) {
            this.noDealList = noDealList;
        }

        public List<NoDealListBean> getDealList() {
            return dealList;
        }

        public void setDealList(List<NoDealListBean> dealList) {
            this.dealList = dealList;
        }

        public List<NoDealListBean> getHomeList() {
            return homeList;
        }

        public void setHomeList(List<NoDealListBean> homeList) {
            this.homeList = homeList;
        }

        public int getHomeNum() {
            return homeNum;
        }

        public void setHomeNum(int homeNum) {
            this.homeNum = homeNum;
        }

        public List<TransHeadGroupBean> getTransHeadGroup() {
            return transHeadGroup;
        }

        public void setTransHeadGroup(List<TransHeadGroupBean> transHeadGroup) {
            this.transHeadGroup = transHeadGroup;
        }

        /**
         * One group: headData summarises the group, and transList holds its records. The summary's
         * counts are not recomputed from transList.
         */
        public static class TransHeadGroupBean {

            private HeadDataBean headData;
            /**
             * A primitive int, so an unset group reports 0 rather than null.
             */
            private int userId;

            private List<TransListBean> transList;

            public HeadDataBean getHeadData() {
                return headData;
            }

            public void setHeadData(HeadDataBean headData) {
                this.headData = headData;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            /**
             * Returns the stored list itself, or null if none was set.
             */
            public List<TransListBean> getTransList() {
                return transList;
            }

            public void setTransList(List<TransListBean> transList) {
                this.transList = transList;
            }

            /**
             * Group summary. familyNum and num are plain stored values, not sizes or sums taken
             * from the sibling transList.
             */
            public static class HeadDataBean {
                private int familyNum;
                private int num;
                private String transHead;
                private String transHeadName;
                private String transHeadPhone;
                /**
                 * The only boolean in the tree. It defaults to false and keeps whatever value
                 * setExpand last stored. None of the counters depend on it.
                 */
                private boolean expand;

                public int getFamilyNum() {
                    return familyNum;
                }

                public void setFamilyNum(int familyNum) {
                    this.familyNum = familyNum;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public String getTransHead() {
                    return transHead;
                }

                public void setTransHead(String transHead) {
                    this.transHead = transHead;
                }

                public String getTransHeadName() {
                    return transHeadName;
                }

                public void setTransHeadName(String transHeadName) {
                    this.transHeadName = transHeadName;
                }

                public String getTransHeadPhone() {
                    return transHeadPhone;
                }

                public void setTransHeadPhone(String transHeadPhone) {
                    this.transHeadPhone = transHeadPhone;
                }

                /**
                 * Named with the is prefix because the field is a primitive boolean.
                 */
                public boolean isExpand() {
                    return expand;
                }

                public void setExpand(boolean expand) {
                    this.expand = expand;
                }
            }

            /**
             * Record type used inside groups. Unlike NoDealListBean, its ids and flags are typed
             * as int, so unset values read 0 instead of null.
             */
            public static class TransListBean {
                private int recdId;
                private String uname;
                private String phone;
                private int num;
                private int enterId;
                private String methods;
                private int types;
                private int goOutNum;
                private int localNum;
                private int outNum;
                private String transHead;
                private String transHeadName;
                private String transHeadPhone;
                /**
                 * id and recdId are separate fields. Setting one never changes the other.
                 */
                private int id;
                private int state;
                /**
                 * An int with no range check, so any value is kept as given, not just 0 or 1.
                 */
                private int isVulnerable;
                private int disaId;
                /**
                 * Public and also reachable through getHeaders and setHeaders, so both paths share
                 * one list reference, which is null until set.
                 */
                public List<TransBean> headers;

                public int getRecdId() {
                    return recdId;
                }

                public void setRecdId(int recdId) {
                    this.recdId = recdId;
                }

                public String getUname() {
                    return uname;
                }

                public void setUname(String uname) {
                    this.uname = uname;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public int getEnterId() {
                    return enterId;
                }

                public void setEnterId(int enterId) {
                    this.enterId = enterId;
                }

                public String getMethods() {
                    return methods;
                }

                public void setMethods(String methods) {
                    this.methods = methods;
                }

                public int getTypes() {
                    return types;
                }

                public void setTypes(int types) {
                    this.types = types;
                }

                public int getGoOutNum() {
                    return goOutNum;
                }

                public void setGoOutNum(int goOutNum) {
                    this.goOutNum = goOutNum;
                }

                public int getLocalNum() {
                    return localNum;
                }

                public void setLocalNum(int localNum) {
                    this.localNum = localNum;
                }

                public int getOutNum() {
                    return outNum;
                }

                public void setOutNum(int outNum) {
                    this.outNum = outNum;
                }

                public String getTransHead() {
                    return transHead;
                }

                public void setTransHead(String transHead) {
                    this.transHead = transHead;
                }

                public String getTransHeadName() {
                    return transHeadName;
                }

                public void setTransHeadName(String transHeadName) {
                    this.transHeadName = transHeadName;
                }

                public String getTransHeadPhone() {
                    return transHeadPhone;
                }

                public void setTransHeadPhone(String transHeadPhone) {
                    this.transHeadPhone = transHeadPhone;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getState() {
                    return state;
                }

                public void setState(int state) {
                    this.state = state;
                }

                public int getIsVulnerable() {
                    return isVulnerable;
                }

                public void setIsVulnerable(int isVulnerable) {
                    this.isVulnerable = isVulnerable;
                }

                public int getDisaId() {
                    return disaId;
                }

                public void setDisaId(int disaId) {
                    this.disaId = disaId;
                }

                /**
                 * Returns the same list object that was stored, with no copy.
                 */
                public List<TransBean> getHeaders() {
                    return headers;
                }

                public void setHeaders(List<TransBean> headers) {
                    this.headers = headers;
                }

                /**
                 * Minimal holder with three public fields, no accessors and only the default
                 * constructor, so it is read and written directly.
                 */
                public static class TransBean{
                    public int transHead;
                    public String transHeadName;
                    public String transHeadPhone;
                }
            }
        }

        /**
         * Record type used by the three flat lists. Many fields are typed as Object, so they can
         * hold values of any type, or null, and callers must check the runtime type before using
         * them.
         */
        public static class NoDealListBean {
            /**
             * Declared as Object, unlike the int recdId in TransListBean. Casting it to a type it
             * does not hold throws ClassCastException.
             */
            private Object recdId;
            private String uname;
            private String phone;
            /**
             * Unlike the Object-typed fields, these ints default to 0 when unset.
             */
            private int num;
            private Object enterId;
            private Object methods;
            private int types;
            private int goOutNum;
            private int localNum;
            private int outNum;
            private String transHead;
            private String transHeadName;
            private String transHeadPhone;
            private int id;
            /**
             * Both time fields are Object, so no date type or format is enforced; the value is
             * kept exactly as stored.
             */
            private Object createTime;
            private Object changeTime;
            /**
             * The six transfer counters declared here are Object, not int. A caller may find null,
             * a number or some other type and must handle each case before doing arithmetic.
             */
            private Object needTransferTotalCount;
            private Object alreadyTransferTotalCount;
            private Object notTransferTotalCount;
            private Object noticeTime;
            private Object notTransferPersonCount;
            private Object alreadyTransferPersonCount;
            private Object totalPersonCount;
            /**
             * state is an int here, while isVulnerable and disaId below are Object, so those two
             * may be null while state cannot.
             */
            private int state;
            private Object isVulnerable;
            private Object disaId;
            /**
             * The wildcard type means elements come out as Object, and through this reference
             * nothing but null can be added.
             */
            private List<?> headers;

            /**
             * Returns whatever object was stored, or null if recdId was never set.
             */
            public Object getRecdId() {
                return recdId;
            }

            public void setRecdId(Object recdId) {
                this.recdId = recdId;
            }

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public Object getEnterId() {
                return enterId;
            }

            public void setEnterId(Object enterId) {
                this.enterId = enterId;
            }

            public Object getMethods() {
                return methods;
            }

            public void setMethods(Object methods) {
                this.methods = methods;
            }

            public int getTypes() {
                return types;
            }

            public void setTypes(int types) {
                this.types = types;
            }

            public int getGoOutNum() {
                return goOutNum;
            }

            public void setGoOutNum(int goOutNum) {
                this.goOutNum = goOutNum;
            }

            public int getLocalNum() {
                return localNum;
            }

            public void setLocalNum(int localNum) {
                this.localNum = localNum;
            }

            public int getOutNum() {
                return outNum;
            }

            public void setOutNum(int outNum) {
                this.outNum = outNum;
            }

            public String getTransHead() {
                return transHead;
            }

            public void setTransHead(String transHead) {
                this.transHead = transHead;
            }

            public String getTransHeadName() {
                return transHeadName;
            }

            public void setTransHeadName(String transHeadName) {
                this.transHeadName = transHeadName;
            }

            public String getTransHeadPhone() {
                return transHeadPhone;
            }

            public void setTransHeadPhone(String transHeadPhone) {
                this.transHeadPhone = transHeadPhone;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public Object getChangeTime() {
                return changeTime;
            }

            public void setChangeTime(Object changeTime) {
                this.changeTime = changeTime;
            }

            public Object getNeedTransferTotalCount() {
                return needTransferTotalCount;
            }

            public void setNeedTransferTotalCount(Object needTransferTotalCount) {
                this.needTransferTotalCount = needTransferTotalCount;
            }

            public Object getAlreadyTransferTotalCount() {
                return alreadyTransferTotalCount;
            }

            public void setAlreadyTransferTotalCount(Object alreadyTransferTotalCount) {
                this.alreadyTransferTotalCount = alreadyTransferTotalCount;
            }

            public Object getNotTransferTotalCount() {
                return notTransferTotalCount;
            }

            public void setNotTransferTotalCount(Object notTransferTotalCount) {
                this.notTransferTotalCount = notTransferTotalCount;
            }

            public Object getNoticeTime() {
                return noticeTime;
            }

            public void setNoticeTime(Object noticeTime) {
                this.noticeTime = noticeTime;
            }

            public Object getNotTransferPersonCount() {
                return notTransferPersonCount;
            }

            public void setNotTransferPersonCount(Object notTransferPersonCount) {
                this.notTransferPersonCount = notTransferPersonCount;
            }

            public Object getAlreadyTransferPersonCount() {
                return alreadyTransferPersonCount;
            }

            public void setAlreadyTransferPersonCount(Object alreadyTransferPersonCount) {
                this.alreadyTransferPersonCount = alreadyTransferPersonCount;
            }

            public Object getTotalPersonCount() {
                return totalPersonCount;
            }

            public void setTotalPersonCount(Object totalPersonCount) {
                this.totalPersonCount = totalPersonCount;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public Object getIsVulnerable() {
                return isVulnerable;
            }

            public void setIsVulnerable(Object isVulnerable) {
                this.isVulnerable = isVulnerable;
            }

            public Object getDisaId() {
                return disaId;
            }

            public void setDisaId(Object disaId) {
                this.disaId = disaId;
            }

            /**
             * Callers receive List<?> and must cast each element to use it as a specific type.
             */
            public List<?> getHeaders() {
                return headers;
            }

            /**
             * Accepts a list of any element type and keeps that reference without copying it.
             */
            public void setHeaders(List<?> headers) {
                this.headers = headers;
            }
        }
    }
}
