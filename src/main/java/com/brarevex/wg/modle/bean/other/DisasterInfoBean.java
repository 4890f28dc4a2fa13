/*
 * Holds a status code, a message text and one ObjectBean record of fifty-two fields: fifty scalar
 * values plus two lists of nested entries, TransferListBean in transferList and DispatcherUserBean
 * in dispatcherUserList. Every member is a plain field whose getter and setter return and store
 * values unchanged, with no validation, defaults or cross-field checks. None of the four types
 * here implements Parcelable or Serializable, so an instance cannot be passed as an Intent extra
 * without first converting it.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

/**
 * code and message are public and also have accessors, so values may be written by direct field
 * assignment or through the setters; both paths reach the same field.
 */
public class DisasterInfoBean {

    public int code;
    public String message;
    /**
     * A single record, not a list; it stays null until assigned, so callers of getObject() should
     * check for null before reading its fields.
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
     * Fields are private and reachable only through the accessors below. Ints default to 0 and
     * Strings and lists to null, so for an int field an absent value cannot be told apart from a
     * real 0.
     */
    public static class ObjectBean {

        private String address;
        private String alarmSignal;
        private String areaCode;
        private String contingencyPlan;
        private String createTime;
        /**
         * deptIds is one String rather than a list; any splitting into separate ids is left to the
         * caller.
         */
        private String deptIds;
        private String deptName;
        private String disasterType;
        /**
         * enterId also appears in both nested entry types, and nothing here checks that those
         * values agree with this one.
         */
        private int enterId;
        private int id;
        private String inducingFactors;
        private String inspectUserName;
        /**
         * Coordinates are kept as text, so callers must parse them themselves: "30.5" passed to
         * Double.parseDouble gives 30.5, while null throws NullPointerException and a non-numeric
         * string throws NumberFormatException.
         */
        private String latitude;
        private String longitude;
        private String moniName;
        private String monitor;
        /**
         * monitorUserId, monitorUserName and monitorUserPhone are three separate fields, as are
         * the townResp and villageResp triples; each has its own setter, so replacing one person
         * means calling all three setters.
         */
        private int monitorUserId;
        private String monitorUserName;
        private String monitorUserPhone;
        private String name;
        /**
         * pointLevel is an int while respGrade and warnGrade are Strings, so any comparison
         * between them needs a conversion by the caller.
         */
        private int pointLevel;
        private String preventEnd;
        private String preventMeasure;
        /**
         * preventStart and preventEnd are both stored as text with no ordering check, so an end
         * earlier than the start is kept as given.
         */
        private String preventStart;
        private String qyName;
        /**
         * Region fields come in pairs, a value and a matching field ending in Name, across five
         * levels; setting one never updates its partner, so changing a region level means setting
         * both.
         */
        private String regArea;
        private String regAreaName;
        private String regCity;
        private String regCityName;
        private String regProvince;
        private String regProvinceName;
        private String regStreet;
        private String regStreetName;
        private String regVillage;
        private String regVillageName;
        private String remark;
        private String respGrade;
        private int riskId;
        private String riskName;
        private String scale;
        private String startingTime;
        private String threatObject;
        private String threatRange;
        private int townRespId;
        private String townRespName;
        private String townRespPhone;
        private int villageRespId;
        private String villageRespName;
        private String villageRespPhone;
        private String warnGrade;
        /**
         * Either list may be null or empty, and the getters return the stored list itself, so
         * changes made through a returned list are visible in this record.
         */
        private List<TransferListBean> transferList;
        private List<DispatcherUserBean> dispatcherUserList;

        public String getAddress() {
            return address;
        }

        public String getAlarmSignal() {
            return alarmSignal;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getContingencyPlan() {
            return contingencyPlan;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDeptIds() {
            return deptIds;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getDisasterType() {
            return disasterType;
        }

        public int getEnterId() {
            return enterId;
        }

        public int getId() {
            return id;
        }

        public String getInducingFactors() {
            return inducingFactors;
        }

        public String getInspectUserName() {
            return inspectUserName;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getMoniName() {
            return moniName;
        }

        public String getMonitor() {
            return monitor;
        }

        public int getMonitorUserId() {
            return monitorUserId;
        }

        public String getMonitorUserName() {
            return monitorUserName;
        }

        public String getMonitorUserPhone() {
            return monitorUserPhone;
        }

        public String getName() {
            return name;
        }

        public int getPointLevel() {
            return pointLevel;
        }

        public String getPreventEnd() {
            return preventEnd;
        }

        public String getPreventMeasure() {
            return preventMeasure;
        }

        public String getPreventStart() {
            return preventStart;
        }

        public String getQyName() {
            return qyName;
        }

        public String getRegArea() {
            return regArea;
        }

        public String getRegAreaName() {
            return regAreaName;
        }

        public String getRegCity() {
            return regCity;
        }

        public String getRegCityName() {
            return regCityName;
        }

        public String getRegProvince() {
            return regProvince;
        }

        public String getRegProvinceName() {
            return regProvinceName;
        }

        public String getRegStreet() {
            return regStreet;
        }

        public String getRegStreetName() {
            return regStreetName;
        }

        public String getRegVillage() {
            return regVillage;
        }

        public String getRegVillageName() {
            return regVillageName;
        }

        public String getRemark() {
            return remark;
        }

        public String getRespGrade() {
            return respGrade;
        }

        public int getRiskId() {
            return riskId;
        }

        public String getRiskName() {
            return riskName;
        }

        public String getScale() {
            return scale;
        }

        public String getStartingTime() {
            return startingTime;
        }

        public String getThreatObject() {
            return threatObject;
        }

        public String getThreatRange() {
            return threatRange;
        }

        public int getTownRespId() {
            return townRespId;
        }

        public String getTownRespName() {
            return townRespName;
        }

        public String getTownRespPhone() {
            return townRespPhone;
        }

        public int getVillageRespId() {
            return villageRespId;
        }

        public String getVillageRespName() {
            return villageRespName;
        }

        public String getVillageRespPhone() {
            return villageRespPhone;
        }

        public String getWarnGrade() {
            return warnGrade;
        }

        public List<TransferListBean> getTransferList() {
            return transferList;
        }

        public List<DispatcherUserBean> getDispatcherUserList() {
            return dispatcherUserList;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAlarmSignal(String alarmSignal) {
            this.alarmSignal = alarmSignal;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setContingencyPlan(String contingencyPlan) {
            this.contingencyPlan = contingencyPlan;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeptIds(String deptIds) {
            this.deptIds = deptIds;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public void setDisasterType(String disasterType) {
            this.disasterType = disasterType;
        }

        public void setEnterId(int enterId) {
            this.enterId = enterId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInducingFactors(String inducingFactors) {
            this.inducingFactors = inducingFactors;
        }

        public void setInspectUserName(String inspectUserName) {
            this.inspectUserName = inspectUserName;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setMoniName(String moniName) {
            this.moniName = moniName;
        }

        public void setMonitor(String monitor) {
            this.monitor = monitor;
        }

        public void setMonitorUserId(int monitorUserId) {
            this.monitorUserId = monitorUserId;
        }

        public void setMonitorUserName(String monitorUserName) {
            this.monitorUserName = monitorUserName;
        }

        public void setMonitorUserPhone(String monitorUserPhone) {
            this.monitorUserPhone = monitorUserPhone;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPointLevel(int pointLevel) {
            this.pointLevel = pointLevel;
        }

        public void setPreventEnd(String preventEnd) {
            this.preventEnd = preventEnd;
        }

        public void setPreventMeasure(String preventMeasure) {
            this.preventMeasure = preventMeasure;
        }

        public void setPreventStart(String preventStart) {
            this.preventStart = preventStart;
        }

        public void setQyName(String qyName) {
            this.qyName = qyName;
        }

        public void setRegArea(String regArea) {
            this.regArea = regArea;
        }

        public void setRegAreaName(String regAreaName) {
            this.regAreaName = regAreaName;
        }

        public void setRegCity(String regCity) {
            this.regCity = regCity;
        }

        public void setRegCityName(String regCityName) {
            this.regCityName = regCityName;
        }

        public void setRegProvince(String regProvince) {
            this.regProvince = regProvince;
        }

        public void setRegProvinceName(String regProvinceName) {
            this.regProvinceName = regProvinceName;
        }

        public void setRegStreet(String regStreet) {
            this.regStreet = regStreet;
        }

        public void setRegStreetName(String regStreetName) {
            this.regStreetName = regStreetName;
        }

        public void setRegVillage(String regVillage) {
            this.regVillage = regVillage;
        }

        public void setRegVillageName(String regVillageName) {
            this.regVillageName = regVillageName;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRespGrade(String respGrade) {
            this.respGrade = respGrade;
        }

        public void setRiskId(int riskId) {
            this.riskId = riskId;
        }

        public void setRiskName(String riskName) {
            this.riskName = riskName;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }

        public void setStartingTime(String startingTime) {
            this.startingTime = startingTime;
        }

        public void setThreatObject(String threatObject) {
            this.threatObject = threatObject;
        }

        public void setThreatRange(String threatRange) {
            this.threatRange = threatRange;
        }

        public void setTownRespId(int townRespId) {
            this.townRespId = townRespId;
        }

        public void setTownRespName(String townRespName) {
            this.townRespName = townRespName;
        }

        public void setTownRespPhone(String townRespPhone) {
            this.townRespPhone = townRespPhone;
        }

        public void setVillageRespId(int villageRespId) {
            this.villageRespId = villageRespId;
        }

        public void setVillageRespName(String villageRespName) {
            this.villageRespName = villageRespName;
        }

        public void setVillageRespPhone(String villageRespPhone) {
            this.villageRespPhone = villageRespPhone;
        }

        public void setWarnGrade(String warnGrade) {
            this.warnGrade = warnGrade;
        }

        /**
         * Stores the caller's list reference without copying, so later changes the caller makes to
         * that list show up here as well.
         */
        public void setTransferList(List<TransferListBean> transferList) {
            this.transferList = transferList;
        }

        public void setDispatcherUserList(List<DispatcherUserBean> dispatcherUserList) {
            this.dispatcherUserList = dispatcherUserList;
        }

        /**
         * One entry of transferList. It carries its own disaId and enterId, which no setter
         * compares with the enclosing record.
         */
        public static class TransferListBean {

            private int disaId;
            private int enterId;
            /**
             * Typed as Object, so the value keeps whatever runtime type it was given, for example
             * an Integer, a Double or null; callers must test with instanceof before casting.
             */
            private Object id;
            /**
             * Stored as a plain int with no range check, so any integer is kept, not only 0 or 1.
             */
            private int isVulnerable;
            private String phone;
            /**
             * transHead and transHeadName are set independently, so nothing keeps the id and the
             * name pointing at the same person.
             */
            private int transHead;
            private String transHeadName;
            private String uname;

            public int getDisaId() {
                return disaId;
            }

            public int getEnterId() {
                return enterId;
            }

            public Object getId() {
                return id;
            }

            public int getIsVulnerable() {
                return isVulnerable;
            }

            public String getPhone() {
                return phone;
            }

            public int getTransHead() {
                return transHead;
            }

            public String getTransHeadName() {
                return transHeadName;
            }

            public String getUname() {
                return uname;
            }

            public void setDisaId(int disaId) {
                this.disaId = disaId;
            }

            public void setEnterId(int enterId) {
                this.enterId = enterId;
            }

            /**
             * Accepts any object, including null, without a type check.
             */
            public void setId(Object id) {
                this.id = id;
            }

            public void setIsVulnerable(int isVulnerable) {
                this.isVulnerable = isVulnerable;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setTransHead(int transHead) {
                this.transHead = transHead;
            }

            public void setTransHeadName(String transHeadName) {
                this.transHeadName = transHeadName;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }
        }

        /**
         * One entry of dispatcherUserList, holding three Strings that are each set independently.
         */
        public static class DispatcherUserBean {
            /**
             * userId is a String here, unlike the int ids elsewhere in this file, so matching it
             * against an int id needs Integer.parseInt, which throws on null or non-numeric text,
             * or String.valueOf on the int side.
             */
            private String userId;
            private String phone;
            private String userName;

            public String getPhone() {
                return phone;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }

}
