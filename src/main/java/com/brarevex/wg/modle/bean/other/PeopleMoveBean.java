/*
 * Holds a response made of a message string, an integer code and one ObjectBean payload, with each
 * value reachable both through a public field and through a matching getter and setter. ObjectBean
 * groups seven integer counters with three lists. homeList and noDealList hold NoDealListBean
 * entries, and dealList holds DealListBean entries. The three nested entry classes share the same
 * twenty record fields, and NoDealListBean adds spName and spUrl. No method computes or checks
 * anything: each getter returns its field and each setter overwrites it, so any agreement between
 * counters and list sizes depends on whoever fills the object.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class PeopleMoveBean {

    /**
     * Public as well as exposed by accessors, so code can read or write message directly and
     * bypass the setter; both paths touch the same field.
     */
    public String message;
    /**
     * Null until setObject is called or the field is assigned directly. getObject hands back that
     * same reference, so callers reading nested counters must check it for null first.
     */
    public ObjectBean object;
    /**
     * Primitive int, so an instance whose code was never set reports 0 rather than a missing
     * value.
     */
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

    /**
     * Overwrites message with whatever String is passed, null included; there is no trimming or
     * validation.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Replaces the whole payload reference; the previous ObjectBean is dropped, not merged or
     * copied.
     */
    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Declared static, so it can be created with new PeopleMoveBean.ObjectBean() without any outer
     * PeopleMoveBean instance.
     */
    public static class ObjectBean {

        /**
         * The seven counters are primitive ints that default to 0 when never set, so a zero cannot
         * be told apart from an absent value. homeNum is not derived from homeList, so it may
         * differ from homeList.size().
         */
        private int homeNum;
        /**
         * noDealNum and noDealFamilyNum are independent counters. Neither is computed from
         * noDealList, so noDealNum 3 can sit next to a noDealList of any length.
         */
        private int noDealNum;
        private int noDealFamilyNum;
        /**
         * dealNum and dealFamilyNum are likewise stored as given and never checked against
         * dealList.
         */
        private int dealNum;
        private int dealFamilyNum;
        /**
         * totalNum and totalFamilyNum are stored as given; nothing here adds up the deal and
         * no-deal counters. With noDealNum 3 and dealNum 5, totalNum stays whatever was set, not
         * necessarily 8.
         */
        private int totalNum;
        private int totalFamilyNum;
        /**
         * homeList uses the NoDealListBean element type, the same as noDealList, so its entries
         * expose spName and spUrl as well.
         */
        private List<NoDealListBean> homeList;
        private List<NoDealListBean> noDealList;
        /**
         * dealList holds DealListBean entries, which lack spName and spUrl. These entry classes
         * share no common supertype besides Object, so code that walks both lists cannot treat
         * their elements as one type.
         */
        private List<DealListBean> dealList;

        public int getHomeNum() {
            return homeNum;
        }

        public int getNoDealNum() {
            return noDealNum;
        }

        public int getNoDealFamilyNum() {
            return noDealFamilyNum;
        }

        public int getDealNum() {
            return dealNum;
        }

        public int getDealFamilyNum() {
            return dealFamilyNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getTotalFamilyNum() {
            return totalFamilyNum;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this object. Returns null when no list was ever set.
         */
        public List<NoDealListBean> getHomeList() {
            return homeList;
        }

        public List<NoDealListBean> getNoDealList() {
            return noDealList;
        }

        /**
         * Same live reference as the other list getters; null when unset, so iterate only after a
         * null check.
         */
        public List<DealListBean> getDealList() {
            return dealList;
        }

        /**
         * Counter setters accept any int, including negative values; no range check is applied.
         */
        public void setHomeNum(int homeNum) {
            this.homeNum = homeNum;
        }

        public void setNoDealNum(int noDealNum) {
            this.noDealNum = noDealNum;
        }

        public void setNoDealFamilyNum(int noDealFamilyNum) {
            this.noDealFamilyNum = noDealFamilyNum;
        }

        public void setDealNum(int dealNum) {
            this.dealNum = dealNum;
        }

        public void setDealFamilyNum(int dealFamilyNum) {
            this.dealFamilyNum = dealFamilyNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setTotalFamilyNum(int totalFamilyNum) {
            this.totalFamilyNum = totalFamilyNum;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through getHomeList.
         */
        public void setHomeList(List<NoDealListBean> homeList) {
            this.homeList = homeList;
        }

        public void setNoDealList(List<NoDealListBean> noDealList) {
            this.noDealList = noDealList;
        }

        /**
         * Stores the list reference without copying it; passing null makes getDealList return
         * null.
         */
        public void setDealList(List<DealListBean> dealList) {
            this.dealList = dealList;
        }

        /**
         * Carries the same twenty fields as DealListBean, with identical names and types, and only
         * accessor methods.
         */
        public static class HomeListBean {

            /**
             * id, recdId, enterId and transHead are plain int fields that read 0 when unset.
             */
            private int id;
            /**
             * isVulnerable is an int, not a boolean, so it can hold any integer; this class
             * defines no mapping of its values.
             */
            private int isVulnerable;
            private int recdId;
            private String uname;
            private String phone;
            private String methods;
            /**
             * state is an int with no constants or checks here, so the meaning of each value lies
             * with the code that sets and reads it.
             */
            private int state;
            /**
             * The time fields are plain Strings with no parsing or format checking; any text, or
             * null, is accepted.
             */
            private String noticeTime;
            private int enterId;
            private String createTime;
            private String changeTime;
            private int transHead;
            private String transHeadName;
            private String transHeadPhone;
            /**
             * The six count fields are independent ints. Nothing keeps notTransferPersonCount plus
             * alreadyTransferPersonCount equal to totalPersonCount, so with 10 total, 4 already
             * and 3 not, the object still holds those three values unchanged.
             */
            private int totalPersonCount;
            private int notTransferPersonCount;
            private int alreadyTransferPersonCount;
            /**
             * needTransferTotalCount, alreadyTransferTotalCount and notTransferTotalCount follow
             * the same rule: each is set alone and none is recalculated when another changes.
             */
            private int needTransferTotalCount;
            private int alreadyTransferTotalCount;
            private int notTransferTotalCount;
            private String transHeadOrgName;

            public int getId() {
                return id;
            }

            public int getIsVulnerable() {
                return isVulnerable;
            }

            public int getRecdId() {
                return recdId;
            }

            public String getUname() {
                return uname;
            }

            public String getPhone() {
                return phone;
            }

            public String getMethods() {
                return methods;
            }

            public int getState() {
                return state;
            }

            public String getNoticeTime() {
                return noticeTime;
            }

            public int getEnterId() {
                return enterId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getChangeTime() {
                return changeTime;
            }

            public int getTransHead() {
                return transHead;
            }

            public String getTransHeadName() {
                return transHeadName;
            }

            public String getTransHeadPhone() {
                return transHeadPhone;
            }

            public int getTotalPersonCount() {
                return totalPersonCount;
            }

            public int getNotTransferPersonCount() {
                return notTransferPersonCount;
            }

            public int getAlreadyTransferPersonCount() {
                return alreadyTransferPersonCount;
            }

            public int getNeedTransferTotalCount() {
                return needTransferTotalCount;
            }

            public int getAlreadyTransferTotalCount() {
                return alreadyTransferTotalCount;
            }

            public int getNotTransferTotalCount() {
                return notTransferTotalCount;
            }

            public String getTransHeadOrgName() {
                return transHeadOrgName;
            }

            /**
             * Setter order in this class has no effect; each setter overwrites only its own field,
             * with no side effects on the others.
             */
            public void setTransHeadOrgName(String transHeadOrgName) {
                this.transHeadOrgName = transHeadOrgName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsVulnerable(int isVulnerable) {
                this.isVulnerable = isVulnerable;
            }

            public void setRecdId(int recdId) {
                this.recdId = recdId;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setMethods(String methods) {
                this.methods = methods;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setNoticeTime(String noticeTime) {
                this.noticeTime = noticeTime;
            }

            public void setEnterId(int enterId) {
                this.enterId = enterId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setChangeTime(String changeTime) {
                this.changeTime = changeTime;
            }

            public void setTransHead(int transHead) {
                this.transHead = transHead;
            }

            public void setTransHeadName(String transHeadName) {
                this.transHeadName = transHeadName;
            }

            public void setTransHeadPhone(String transHeadPhone) {
                this.transHeadPhone = transHeadPhone;
            }

            public void setTotalPersonCount(int totalPersonCount) {
                this.totalPersonCount = totalPersonCount;
            }

            public void setNotTransferPersonCount(int notTransferPersonCount) {
                this.notTransferPersonCount = notTransferPersonCount;
            }

            public void setAlreadyTransferPersonCount(int alreadyTransferPersonCount) {
                this.alreadyTransferPersonCount = alreadyTransferPersonCount;
            }

            public void setNeedTransferTotalCount(int needTransferTotalCount) {
                this.needTransferTotalCount = needTransferTotalCount;
            }

            public void setAlreadyTransferTotalCount(int alreadyTransferTotalCount) {
                this.alreadyTransferTotalCount = alreadyTransferTotalCount;
            }

            public void setNotTransferTotalCount(int notTransferTotalCount) {
                this.notTransferTotalCount = notTransferTotalCount;
            }
        }

        /**
         * Repeats the HomeListBean fields and adds spName and spUrl, two extra Strings read by
         * getSpName and getSpUrl.
         */
        public static class NoDealListBean {

            private int id;
            private int isVulnerable;
            private int recdId;
            private String uname;
            private String phone;
            private String methods;
            private int state;
            private String noticeTime;
            private int enterId;
            private String createTime;
            private String changeTime;
            private int transHead;
            private String transHeadName;
            private String transHeadPhone;
            private int totalPersonCount;
            private int notTransferPersonCount;
            private int alreadyTransferPersonCount;
            private int needTransferTotalCount;
            private int alreadyTransferTotalCount;
            private int notTransferTotalCount;
            /**
             * spName and spUrl exist only on this entry class, so they are available for homeList
             * and noDealList entries but not for dealList entries.
             */
            private String spName;
            /**
             * spUrl is kept as a raw String; nothing here parses it or checks that it is a
             * well-formed URL.
             */
            private String spUrl;
            private String transHeadOrgName;

            public int getId() {
                return id;
            }

            public int getIsVulnerable() {
                return isVulnerable;
            }

            public int getRecdId() {
                return recdId;
            }

            public String getUname() {
                return uname;
            }

            public String getPhone() {
                return phone;
            }

            public String getMethods() {
                return methods;
            }

            public int getState() {
                return state;
            }

            public String getNoticeTime() {
                return noticeTime;
            }

            public int getEnterId() {
                return enterId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getChangeTime() {
                return changeTime;
            }

            public int getTransHead() {
                return transHead;
            }

            public String getTransHeadName() {
                return transHeadName;
            }

            public String getTransHeadPhone() {
                return transHeadPhone;
            }

            public int getTotalPersonCount() {
                return totalPersonCount;
            }

            public int getNotTransferPersonCount() {
                return notTransferPersonCount;
            }

            public int getAlreadyTransferPersonCount() {
                return alreadyTransferPersonCount;
            }

            public int getNeedTransferTotalCount() {
                return needTransferTotalCount;
            }

            public int getAlreadyTransferTotalCount() {
                return alreadyTransferTotalCount;
            }

            public int getNotTransferTotalCount() {
                return notTransferTotalCount;
            }

            public String getSpName() {
                return spName;
            }

            /**
             * Returns the stored String as is, null if never set.
             */
            public String getSpUrl() {
                return spUrl;
            }

            public String getTransHeadOrgName() {
                return transHeadOrgName;
            }

            public void setTransHeadOrgName(String transHeadOrgName) {
                this.transHeadOrgName = transHeadOrgName;
            }

            /**
             * Stores the name as given, null and empty text included.
             */
            public void setSpName(String spName) {
                this.spName = spName;
            }

            public void setSpUrl(String spUrl) {
                this.spUrl = spUrl;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsVulnerable(int isVulnerable) {
                this.isVulnerable = isVulnerable;
            }

            public void setRecdId(int recdId) {
                this.recdId = recdId;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setMethods(String methods) {
                this.methods = methods;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setNoticeTime(String noticeTime) {
                this.noticeTime = noticeTime;
            }

            public void setEnterId(int enterId) {
                this.enterId = enterId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setChangeTime(String changeTime) {
                this.changeTime = changeTime;
            }

            public void setTransHead(int transHead) {
                this.transHead = transHead;
            }

            public void setTransHeadName(String transHeadName) {
                this.transHeadName = transHeadName;
            }

            public void setTransHeadPhone(String transHeadPhone) {
                this.transHeadPhone = transHeadPhone;
            }

            public void setTotalPersonCount(int totalPersonCount) {
                this.totalPersonCount = totalPersonCount;
            }

            public void setNotTransferPersonCount(int notTransferPersonCount) {
                this.notTransferPersonCount = notTransferPersonCount;
            }

            public void setAlreadyTransferPersonCount(int alreadyTransferPersonCount) {
                this.alreadyTransferPersonCount = alreadyTransferPersonCount;
            }

            public void setNeedTransferTotalCount(int needTransferTotalCount) {
                this.needTransferTotalCount = needTransferTotalCount;
            }

            public void setAlreadyTransferTotalCount(int alreadyTransferTotalCount) {
                this.alreadyTransferTotalCount = alreadyTransferTotalCount;
            }

            public void setNotTransferTotalCount(int notTransferTotalCount) {
                this.notTransferTotalCount = notTransferTotalCount;
            }
        }

        /**
         * Has exactly the HomeListBean field set and no spName or spUrl, so turning one of these
         * into a NoDealListBean means copying fields one by one.
         */
        public static class DealListBean {

            private int id;
            private int isVulnerable;
            private int recdId;
            private String uname;
            private String phone;
            private String methods;
            private int state;
            private String noticeTime;
            private int enterId;
            private String createTime;
            private String changeTime;
            private int transHead;
            private String transHeadName;
            private String transHeadPhone;
            /**
             * These counters are independent here too: raising alreadyTransferTotalCount does not
             * lower notTransferTotalCount or change needTransferTotalCount.
             */
            private int totalPersonCount;
            private int notTransferPersonCount;
            private int alreadyTransferPersonCount;
            private int needTransferTotalCount;
            private int alreadyTransferTotalCount;
            private int notTransferTotalCount;
            private String transHeadOrgName;

            public int getId() {
                return id;
            }

            public int getIsVulnerable() {
                return isVulnerable;
            }

            public int getRecdId() {
                return recdId;
            }

            public String getUname() {
                return uname;
            }

            public String getPhone() {
                return phone;
            }

            public String getMethods() {
                return methods;
            }

            public int getState() {
                return state;
            }

            public String getNoticeTime() {
                return noticeTime;
            }

            public int getEnterId() {
                return enterId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getChangeTime() {
                return changeTime;
            }

            public int getTransHead() {
                return transHead;
            }

            public String getTransHeadName() {
                return transHeadName;
            }

            public String getTransHeadPhone() {
                return transHeadPhone;
            }

            /**
             * Returns the value last set, or 0 if the setter was never called.
             */
            public int getTotalPersonCount() {
                return totalPersonCount;
            }

            public int getNotTransferPersonCount() {
                return notTransferPersonCount;
            }

            public int getAlreadyTransferPersonCount() {
                return alreadyTransferPersonCount;
            }

            public int getNeedTransferTotalCount() {
                return needTransferTotalCount;
            }

            public int getAlreadyTransferTotalCount() {
                return alreadyTransferTotalCount;
            }

            public int getNotTransferTotalCount() {
                return notTransferTotalCount;
            }

            public String getTransHeadOrgName() {
                return transHeadOrgName;
            }

            public void setTransHeadOrgName(String transHeadOrgName) {
                this.transHeadOrgName = transHeadOrgName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsVulnerable(int isVulnerable) {
                this.isVulnerable = isVulnerable;
            }

            public void setRecdId(int recdId) {
                this.recdId = recdId;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setMethods(String methods) {
                this.methods = methods;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setNoticeTime(String noticeTime) {
                this.noticeTime = noticeTime;
            }

            public void setEnterId(int enterId) {
                this.enterId = enterId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setChangeTime(String changeTime) {
                this.changeTime = changeTime;
            }

            public void setTransHead(int transHead) {
                this.transHead = transHead;
            }

            public void setTransHeadName(String transHeadName) {
                this.transHeadName = transHeadName;
            }

            public void setTransHeadPhone(String transHeadPhone) {
                this.transHeadPhone = transHeadPhone;
            }

            public void setTotalPersonCount(int totalPersonCount) {
                this.totalPersonCount = totalPersonCount;
            }

            public void setNotTransferPersonCount(int notTransferPersonCount) {
                this.notTransferPersonCount = notTransferPersonCount;
            }

            public void setAlreadyTransferPersonCount(int alreadyTransferPersonCount) {
                this.alreadyTransferPersonCount = alreadyTransferPersonCount;
            }

            public void setNeedTransferTotalCount(int needTransferTotalCount) {
                this.needTransferTotalCount = needTransferTotalCount;
            }

            public void setAlreadyTransferTotalCount(int alreadyTransferTotalCount) {
                this.alreadyTransferTotalCount = alreadyTransferTotalCount;
            }

            /**
             * Like every setter in these beans, it overwrites one field and leaves sibling
             * counters untouched.
             */
            public void setNotTransferTotalCount(int notTransferTotalCount) {
                this.notTransferTotalCount = notTransferTotalCount;
            }
        }
    }
}
