/*
 * Holds a response carrying one detailed accident record together with a list of assigned people
 * and a list of timeline entries. The outer class and each of its three nested types implement
 * Serializable, so the whole tree can go through Java serialization in one pass. The outer class
 * has public fields plus accessors, while the nested types keep their data private except the
 * isPlay flag of the timeline entries. No method computes anything: each getter returns the stored
 * value, and each setter replaces it, storing lists by reference.
 */
package com.brarevex.wg.modle.bean.other;

import java.io.Serializable;
import java.util.List;

public class AccidentDetailRecord implements Serializable {

    public int code;
    public String message;
    /**
     * Null until assigned. getObject returns it as is, so readers must check for null before
     * walking into the record.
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

    /**
     * Serialization of this record succeeds only if every non-null value it holds at that moment
     * is itself serializable. This matters most for the Object-typed fields and the two lists.
     */
    public static class ObjectBean implements Serializable{

        /**
         * Fields typed Object accept any value. They serialize only if that value's runtime class
         * is serializable, and readers must cast them before use.
         */
        private Object areaCode;
        private String createTime;
        private Object discoverUserId;
        private Object discoverUserName;
        private Object discoverUserPhone;
        private Object enterId;
        /**
         * The int fields id, rewardAmount, rewardState, score and state default to 0 when never
         * set, so an absent value cannot be told apart from a real 0.
         */
        private int id;
        /**
         * Coordinates are kept as strings. Any numeric use needs parsing by the caller, and that
         * parsing fails on null or non-numeric text.
         */
        private String latitude;
        private String longitude;
        private Object openId;
        /**
         * overTime, receiveTime, rescueTime and respTime are Object here while createTime is a
         * String, so only createTime can be read as text without a cast.
         */
        private Object overTime;
        private String pic;
        private String position;
        private Object receiveTime;
        private Object refuseReason;
        private String report;
        private Object reportUser;
        private Object rescueTime;
        private Object respTime;
        private int rewardAmount;
        private int rewardState;
        private int score;
        private String sdesc;
        private String sname;
        private int state;
        private String stype;
        /**
         * Both lists are declared as List, and the List interface is not Serializable itself.
         * Serialization works only when the stored list implementation is serializable, and a null
         * list stays null.
         */
        private List<SgPersionBean> sgPersion;
        private List<SgDynamicsBean> sgDynamics;

        public Object getAreaCode() {
            return areaCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public Object getDiscoverUserId() {
            return discoverUserId;
        }

        public Object getDiscoverUserName() {
            return discoverUserName;
        }

        public Object getDiscoverUserPhone() {
            return discoverUserPhone;
        }

        public Object getEnterId() {
            return enterId;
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

        public Object getOpenId() {
            return openId;
        }

        public Object getOverTime() {
            return overTime;
        }

        public String getPic() {
            return pic;
        }

        public String getPosition() {
            return position;
        }

        public Object getReceiveTime() {
            return receiveTime;
        }

        public Object getRefuseReason() {
            return refuseReason;
        }

        public String getReport() {
            return report;
        }

        public Object getReportUser() {
            return reportUser;
        }

        public Object getRescueTime() {
            return rescueTime;
        }

        public Object getRespTime() {
            return respTime;
        }

        public int getRewardAmount() {
            return rewardAmount;
        }

        public int getRewardState() {
            return rewardState;
        }

        public int getScore() {
            return score;
        }

        public String getSdesc() {
            return sdesc;
        }

        public String getSname() {
            return sname;
        }

        public int getState() {
            return state;
        }

        public String getStype() {
            return stype;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes made through the returned
         * list show up in this record.
         */
        public List<SgPersionBean> getSgPersion() {
            return sgPersion;
        }

        /**
         * Same as the people list: the returned reference is the one held here, so adding or
         * removing entries alters this record.
         */
        public List<SgDynamicsBean> getSgDynamics() {
            return sgDynamics;
        }
        public void setAreaCode(Object areaCode) {
            this.areaCode = areaCode;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDiscoverUserId(Object discoverUserId) {
            this.discoverUserId = discoverUserId;
        }

        public void setDiscoverUserName(Object discoverUserName) {
            this.discoverUserName = discoverUserName;
        }

        public void setDiscoverUserPhone(Object discoverUserPhone) {
            this.discoverUserPhone = discoverUserPhone;
        }

        public void setEnterId(Object enterId) {
            this.enterId = enterId;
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

        public void setOpenId(Object openId) {
            this.openId = openId;
        }

        public void setOverTime(Object overTime) {
            this.overTime = overTime;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setReceiveTime(Object receiveTime) {
            this.receiveTime = receiveTime;
        }

        public void setRefuseReason(Object refuseReason) {
            this.refuseReason = refuseReason;
        }

        public void setReport(String report) {
            this.report = report;
        }

        public void setReportUser(Object reportUser) {
            this.reportUser = reportUser;
        }

        public void setRescueTime(Object rescueTime) {
            this.rescueTime = rescueTime;
        }

        public void setRespTime(Object respTime) {
            this.respTime = respTime;
        }

        public void setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public void setRewardState(int rewardState) {
            this.rewardState = rewardState;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setSdesc(String sdesc) {
            this.sdesc = sdesc;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setStype(String stype) {
            this.stype = stype;
        }

        /**
         * Stores the given reference without copying, so later changes to the caller's list also
         * change this record.
         */
        public void setSgPersion(List<SgPersionBean> sgPersion) {
            this.sgPersion = sgPersion;
        }

        public void setSgDynamics(List<SgDynamicsBean> sgDynamics) {
            this.sgDynamics = sgDynamics;
        }
        /**
         * One entry per assigned person, with its own timestamps, positions and counts. It
         * implements Serializable separately because serializing the outer record reaches every
         * element of the list.
         */
        public static class SgPersionBean  implements Serializable{

            private String areaName;
            private int assigner;
            /**
             * createTime is Object here while receiveTime, rescueTime and respTime are String, so
             * only those three can be read as text directly.
             */
            private Object createTime;
            private String disMsg;
            /**
             * dispatcher, goods, enterId, localPos, rescuePos and sgId are all Object, so their
             * shape is fixed only by whatever value was stored, and each must be serializable for
             * the record to serialize.
             */
            private Object dispatcher;
            private Object goods;
            private Object enterId;
            private int id;
            private Object localPos;
            private String orgName;
            /**
             * personCount defaults to 0 if never set, and no check stops a negative count.
             */
            private int personCount;
            private String receiveTime;
            private String rescueTime;
            private Object rescuePos;
            private String respPos;
            private Object sgId;
            /**
             * source, state, assigner and userId are ints that default to 0 when unset, with no
             * range check in either the field or its setter.
             */
            private int source;
            private String respTime;
            private int state;
            private int userId;
            private String userName;

            public String getAreaName() {
                return areaName;
            }

            public int getAssigner() {
                return assigner;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public String getDisMsg() {
                return disMsg;
            }

            public Object getDispatcher() {
                return dispatcher;
            }

            public Object getGoods() {
                return goods;
            }

            public int getId() {
                return id;
            }

            public Object getLocalPos() {
                return localPos;
            }

            public String getOrgName() {
                return orgName;
            }

            public int getPersonCount() {
                return personCount;
            }

            public String getReceiveTime() {
                return receiveTime;
            }


            public String getRescueTime() {
                return rescueTime;
            }

            public String getRespPos() {
                return respPos;
            }

            public String getRespTime() {
                return respTime;
            }

            public Object getSgId() {
                return sgId;
            }

            public int getState() {
                return state;
            }

            public int getSource() {
                return source;
            }
            public Object getRescuePos() {
                return rescuePos;
            }
            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public Object getEnterId() {
                return enterId;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public void setAssigner(int assigner) {
                this.assigner = assigner;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public void setDisMsg(String disMsg) {
                this.disMsg = disMsg;
            }

            public void setDispatcher(Object dispatcher) {
                this.dispatcher = dispatcher;
            }

            public void setGoods(Object goods) {
                this.goods = goods;
            }

            public void setEnterId(Object enterId) {
                this.enterId = enterId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLocalPos(Object localPos) {
                this.localPos = localPos;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public void setPersonCount(int personCount) {
                this.personCount = personCount;
            }

            public void setReceiveTime(String receiveTime) {
                this.receiveTime = receiveTime;
            }

            public void setRescuePos(Object rescuePos) {
                this.rescuePos = rescuePos;
            }

            public void setRescueTime(String rescueTime) {
                this.rescueTime = rescueTime;
            }

            public void setRespPos(String respPos) {
                this.respPos = respPos;
            }

            public void setRespTime(String respTime) {
                this.respTime = respTime;
            }

            public void setSgId(Object sgId) {
                this.sgId = sgId;
            }
            public void setSource(int source) {
                this.source = source;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
        /**
         * One timeline entry, also Serializable, so that it can travel inside the outer record.
         */
        public static class SgDynamicsBean implements Serializable {
            /**
             * This is the only public field among the nested types and the only one with an
             * explicit initializer. It starts false in every new instance, is read by isPlay() and
             * written by setPlay. Because it is not transient, it is serialized along with the
             * other fields.
             */
            public boolean isPlay = false;
            private String content;
            private String createTime;
            private int dtype;
            /**
             * enterId is an int here but Object in the person entries, so the same id is read
             * differently in the two nested types.
             */
            private int enterId;
            private int msgType;
            private String orgName;
            /**
             * sgId stays Object, as in the person entries, so both nested types need a cast to use
             * it.
             */
            private Object sgId;
            private int source;
            private int userId;
            private String userName;

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getDtype() {
                return dtype;
            }

            public int getEnterId() {
                return enterId;
            }

            public int getMsgType() {
                return msgType;
            }

            public String getOrgName() {
                return orgName;
            }

            public Object getSgId() {
                return sgId;
            }

            public int getSource() {
                return source;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            /**
             * The field and the method share the name isPlay, which Java allows. This method
             * returns the field.
             */
            public boolean isPlay() {
                return isPlay;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDtype(int dtype) {
                this.dtype = dtype;
            }

            public void setEnterId(int enterId) {
                this.enterId = enterId;
            }

            public void setMsgType(int msgType) {
                this.msgType = msgType;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            /**
             * Assigns through the bare field name because the parameter is named play and does not
             * shadow it.
             */
            public void setPlay(boolean play) {
                isPlay = play;
            }

            public void setSgId(Object sgId) {
                this.sgId = sgId;
            }

            public void setSource(int source) {
                this.source = source;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
