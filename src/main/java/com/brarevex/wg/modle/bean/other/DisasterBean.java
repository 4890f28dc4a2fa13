/*
 * Holds one server-style reply as plain data: an int code, a message string and a single
 * ObjectBean payload. The payload groups a transfer summary, a point with only an enterId, one
 * large disaster-point record and three lists (monitor points, sites and warnings), and the
 * disaster-point record carries its own transfer list. No method computes, checks or converts
 * anything: values go in through setters (or, for the three outer fields, by direct public access)
 * and come out unchanged through getters. No state is shared between instances and no call order
 * is needed beyond setting a value before reading it. Until set, int fields read 0 and String,
 * Object and List fields read null. ObjectBean alone implements Android's Parcelable, building
 * instances through its Parcel constructor by way of CREATOR.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Outer envelope for the reply. The class declares no constructor, so Java supplies the public
 * no-argument one and a new instance starts with code 0 and message and object null. Its fields
 * are public and also have accessors, and both paths read and write the same storage, so a value
 * assigned directly is what the getter returns.
 */
public class DisasterBean {

    /**
     * Plain int with no range or meaning enforced here. A zero read back cannot tell a zero that
     * was set apart from a code that was never set, because 0 is also the int default.
     */
    public int code;
    /**
     * Null until set. Callers that show or compare it need a null check first, since calling a
     * String method on the default value throws NullPointerException.
     */
    public String message;
    /**
     * The whole payload sits behind this one reference, so chained reads such as
     * getObject().getPoint() throw NullPointerException while it is still null.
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
     * Returns the stored reference itself, not a copy, so changes made through the returned
     * ObjectBean's setters are seen by every later call to this getter.
     */
    public ObjectBean getObject() {
        return object;
    }

    /**
     * Keeps the argument as given, with no copy and no null check. Passing null clears the
     * payload, and the caller that built the ObjectBean still shares it with this envelope.
     */
    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Payload container. It is a static nested class, so an instance holds no reference to a
     * DisasterBean and can be passed around on its own. It is the only type in this tree that
     * implements Parcelable, and its nested types do not, so they cannot be written to a Parcel
     * through that interface directly.
     */
    public static class ObjectBean implements Parcelable {

        /**
         * Android finds this field by the exact name CREATOR when it rebuilds ObjectBean values
         * from a Parcel. For that reason it must stay public, static and final and keep this name.
         */
        public static final Parcelable.Creator<ObjectBean> CREATOR = new Parcelable.Creator<ObjectBean>() {
            @Override
            public ObjectBean createFromParcel(Parcel in) {
                // Delegates to the protected constructor. The anonymous class is declared inside
                // ObjectBean, so the constructor is within reach here even though outside code
                // cannot call it freely.
                return new ObjectBean(in);
            }

            @Override
            public ObjectBean[] newArray(int size) {
                // Only allocates the array. For example, newArray(3) returns an array of three
                // slots that are all null until the caller fills them, and no ObjectBean is
                // created here.
                return new ObjectBean[size];
            }
        };

        /**
         * Summary of transfer counts plus a per-entry list. Null until set, so code that reads its
         * counts must check the reference first.
         */
        private DisasterRecordTransferMapBean disasterRecordTransferMap;
        /**
         * Points to a PointBean, which carries only an enterId. Null until set.
         */
        private PointBean point;
        /**
         * The detailed record, holding the bulk of the text and number fields in this payload,
         * including a nested transfer list of its own. Null until set.
         */
        private ZhDisasterPointBean zhDisasterPoint;

        /**
         * The three lists below start as null rather than empty. A loop over any of them needs a
         * null check, and an empty list that was set and a list that was never set are different
         * states.
         */
        private List<MonitorPointListBean> monitorPointList;
        private List<SiteListBean> siteList;
        private List<WarnListBean> warnList;

        /**
         * This is the only declared constructor, so Java adds no no-argument one. Every ObjectBean
         * is therefore built with a Parcel argument, either by CREATOR or by code in the same
         * package or a subclass, and each field keeps its default until a setter runs.
         */
        protected ObjectBean(Parcel in) {
        }

        /**
         * Returns the stored summary reference. Setting its counts through the returned object
         * changes what this payload holds.
         */
        public DisasterRecordTransferMapBean getDisasterRecordTransferMap() {
            return disasterRecordTransferMap;
        }

        public void setDisasterRecordTransferMap(DisasterRecordTransferMapBean disasterRecordTransferMap) {
            this.disasterRecordTransferMap = disasterRecordTransferMap;
        }

        /**
         * Returns the live list reference, not a copy. Adding or removing items through it changes
         * this payload's contents for every later reader.
         */
        public List<MonitorPointListBean> getMonitorPointList() {
            return monitorPointList;
        }

        /**
         * Stores the caller's list as is. Later changes the caller makes to that same list show
         * through this payload.
         */
        public void setMonitorPointList(List<MonitorPointListBean> monitorPointList) {
            this.monitorPointList = monitorPointList;
        }

        public PointBean getPoint() {
            return point;
        }

        public void setPoint(PointBean point) {
            this.point = point;
        }

        public ZhDisasterPointBean getZhDisasterPoint() {
            return zhDisasterPoint;
        }

        public void setZhDisasterPoint(ZhDisasterPointBean zhDisasterPoint) {
            this.zhDisasterPoint = zhDisasterPoint;
        }

        public List<SiteListBean> getSiteList() {
            return siteList;
        }

        public void setSiteList(List<SiteListBean> siteList) {
            this.siteList = siteList;
        }

        public List<WarnListBean> getWarnList() {
            return warnList;
        }

        public void setWarnList(List<WarnListBean> warnList) {
            this.warnList = warnList;
        }


        /**
         * Transfer summary with three top-level counters and a list of per-person entries. The
         * counters and the list are set independently, and nothing here derives one from the
         * other.
         */
        public static class DisasterRecordTransferMapBean {

            /**
             * dealNum, totalNum and noDealNum are three separate ints with no rule linking them.
             * For example, setting totalNum to 5 and dealNum to 3 leaves noDealNum at whatever was
             * last set, or 0, not at 2.
             */
            private int dealNum;
            private int totalNum;
            private int noDealNum;
            /**
             * Per-entry detail for the summary above. Null until set, and its length is not tied
             * to totalNum or any other counter.
             */
            private List<TransferInfoBean> dataList;

            public int getDealNum() {
                return dealNum;
            }

            public void setDealNum(int dealNum) {
                this.dealNum = dealNum;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public int getNoDealNum() {
                return noDealNum;
            }

            public void setNoDealNum(int noDealNum) {
                this.noDealNum = noDealNum;
            }

            public List<TransferInfoBean> getDataList() {
                return dataList;
            }

            public void setDataList(List<TransferInfoBean> dataList) {
                this.dataList = dataList;
            }

            /**
             * One entry of the summary list: the same three counter names as the parent, plus a
             * user id and name, an organisation name and a phone string. The parent's totals are
             * not computed from these entries. Two entries with totalNum 2 and 3 leave the
             * parent's totalNum at its own set value rather than at 5.
             */
            public static class TransferInfoBean {

                /**
                 * Per-entry counters, defaulting to 0 like the parent's. As with the parent,
                 * nothing keeps dealNum plus noDealNum equal to totalNum.
                 */
                private int noDealNum;
                private String userName;
                private int dealNum;
                private int totalNum;
                private String orgName;
                /**
                 * Stored as a String with no format check, so any text, an empty string or null
                 * passes through unchanged.
                 */
                private String phone;
                /**
                 * An int id that defaults to 0, so a missing id and an id of 0 look the same to
                 * callers.
                 */
                private int userId;

                public int getNoDealNum() {
                    return noDealNum;
                }

                public void setNoDealNum(int noDealNum) {
                    this.noDealNum = noDealNum;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public int getDealNum() {
                    return dealNum;
                }

                public void setDealNum(int dealNum) {
                    this.dealNum = dealNum;
                }

                public int getTotalNum() {
                    return totalNum;
                }

                public void setTotalNum(int totalNum) {
                    this.totalNum = totalNum;
                }

                public String getOrgName() {
                    return orgName;
                }

                public void setOrgName(String orgName) {
                    this.orgName = orgName;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }
            }
        }

        /**
         * Carries a single enterId and nothing else. Several other nested types also hold a field
         * named enterId, and no code here checks that their values agree.
         */
        public static class PointBean {

            private int enterId;

            public int getEnterId() {
                return enterId;
            }

            public void setEnterId(int enterId) {
                this.enterId = enterId;
            }
        }

        /**
         * Large flat record. Location fields are code and name String pairs for each region level,
         * coordinates and times are Strings, and tallies and grades are ints. Three responsible
         * parties are each stored as an id, name and phone group, and the record also holds a
         * nested transfer list. No setter validates, trims or cross-checks any value.
         */
        public static class ZhDisasterPointBean {

            private String address;
            private String alarmSignal;
            private String areaCode;
            private String contingencyPlan;
            /**
             * Time values in this record (createTime, preventStart, preventEnd, reportTime,
             * startingTime) are plain Strings and are never parsed here. Any ordering or date
             * maths has to parse them first, because String comparison is character by character.
             */
            private String createTime;
            private String dangerArea;
            /**
             * death, minor, missing, move, poisoning, serious and propertyLoss are ints that
             * default to 0. A record whose tallies were never set is indistinguishable from one
             * that reports zero for each.
             */
            private int death;
            private String deptIds;
            private String deptName;
            private String descs;
            /**
             * Held as text with no checks, so an empty or null value reaches callers unchanged.
             */
            private String disaPhoto;
            private String disaRecordAddress;
            private String dtype;
            private int enterId;
            private int id;
            private String inducingFactors;
            private String inspectUserName;
            /**
             * Latitude and longitude are Strings, so callers must parse them before any geometry.
             * Double.parseDouble("30.5") yields 30.5, an empty or non-numeric string throws
             * NumberFormatException, and null throws NullPointerException.
             */
            private String latitude;
            private String longitude;
            private int minor;
            private int missing;
            private String moniName;
            private String monitor;
            /**
             * monitorUserId, monitorUserName and monitorUserPhone form one group. Each is set on
             * its own, so changing the id does not update the name or phone.
             */
            private int monitorUserId;
            private String monitorUserName;
            private String monitorUserPhone;
            private int move;
            private String name;
            private int pointLevel;
            private int poisoning;
            private String preventEnd;
            private String preventMeasure;
            private String preventStart;
            private int propertyLoss;
            private String qyName;
            private String regArea;
            /**
             * Each region level (area, city, province, street, village) is stored twice, once as a
             * code string and once as a display-name string. The two are set separately and never
             * looked up from each other.
             */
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
            private String reportTime;
            private String reportUserName;
            /**
             * The field and both accessors use this exact spelling with a lowercase p, so code
             * that refers to it must match getReportUserphone and setReportUserphone as written.
             */
            private String reportUserphone;
            /**
             * respGrade, pointLevel and warnGrade are unchecked ints. Any value, including a
             * negative one, is stored as given, and unset grades read 0.
             */
            private int respGrade;
            private int riskId;
            private String riskName;
            private String scale;
            private int serious;
            private String startingTime;
            private String threatObject;
            private String threatRange;
            private String title;
            /**
             * townResp and villageResp below each follow the same id, name and phone pattern as
             * the monitor user. An id of 0 means either unset or a real zero, since nothing marks
             * absence.
             */
            private int townRespId;
            private String townRespName;
            private String townRespPhone;
            /**
             * Nested list of transfer entries belonging to this record. Null until set, and
             * returned and stored by reference like the lists on ObjectBean.
             */
            private List<TransferListBean> transferList;
            private int villageRespId;
            private String villageRespName;
            private String villageRespPhone;
            private int warnGrade;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAlarmSignal() {
                return alarmSignal;
            }

            public void setAlarmSignal(String alarmSignal) {
                this.alarmSignal = alarmSignal;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public String getContingencyPlan() {
                return contingencyPlan;
            }

            public void setContingencyPlan(String contingencyPlan) {
                this.contingencyPlan = contingencyPlan;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDangerArea() {
                return dangerArea;
            }

            public void setDangerArea(String dangerArea) {
                this.dangerArea = dangerArea;
            }

            public int getDeath() {
                return death;
            }

            public void setDeath(int death) {
                this.death = death;
            }

            public String getDeptIds() {
                return deptIds;
            }

            public void setDeptIds(String deptIds) {
                this.deptIds = deptIds;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public String getDescs() {
                return descs;
            }

            public void setDescs(String descs) {
                this.descs = descs;
            }

            public String getDisaPhoto() {
                return disaPhoto;
            }

            public void setDisaPhoto(String disaPhoto) {
                this.disaPhoto = disaPhoto;
            }

            public String getDisaRecordAddress() {
                return disaRecordAddress;
            }

            public void setDisaRecordAddress(String disaRecordAddress) {
                this.disaRecordAddress = disaRecordAddress;
            }

            public String getDtype() {
                return dtype;
            }

            public void setDtype(String dtype) {
                this.dtype = dtype;
            }

            public int getEnterId() {
                return enterId;
            }

            public void setEnterId(int enterId) {
                this.enterId = enterId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getInducingFactors() {
                return inducingFactors;
            }

            public void setInducingFactors(String inducingFactors) {
                this.inducingFactors = inducingFactors;
            }

            public String getInspectUserName() {
                return inspectUserName;
            }

            public void setInspectUserName(String inspectUserName) {
                this.inspectUserName = inspectUserName;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public int getMinor() {
                return minor;
            }

            public void setMinor(int minor) {
                this.minor = minor;
            }

            public int getMissing() {
                return missing;
            }

            public void setMissing(int missing) {
                this.missing = missing;
            }

            public String getMoniName() {
                return moniName;
            }

            public void setMoniName(String moniName) {
                this.moniName = moniName;
            }

            public String getMonitor() {
                return monitor;
            }

            public void setMonitor(String monitor) {
                this.monitor = monitor;
            }

            public int getMonitorUserId() {
                return monitorUserId;
            }

            public void setMonitorUserId(int monitorUserId) {
                this.monitorUserId = monitorUserId;
            }

            public String getMonitorUserName() {
                return monitorUserName;
            }

            public void setMonitorUserName(String monitorUserName) {
                this.monitorUserName = monitorUserName;
            }

            public String getMonitorUserPhone() {
                return monitorUserPhone;
            }

            public void setMonitorUserPhone(String monitorUserPhone) {
                this.monitorUserPhone = monitorUserPhone;
            }

            public int getMove() {
                return move;
            }

            public void setMove(int move) {
                this.move = move;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getPointLevel() {
                return pointLevel;
            }

            public void setPointLevel(int pointLevel) {
                this.pointLevel = pointLevel;
            }

            public int getPoisoning() {
                return poisoning;
            }

            public void setPoisoning(int poisoning) {
                this.poisoning = poisoning;
            }

            public String getPreventEnd() {
                return preventEnd;
            }

            public void setPreventEnd(String preventEnd) {
                this.preventEnd = preventEnd;
            }

            public String getPreventMeasure() {
                return preventMeasure;
            }

            public void setPreventMeasure(String preventMeasure) {
                this.preventMeasure = preventMeasure;
            }

            public String getPreventStart() {
                return preventStart;
            }

            public void setPreventStart(String preventStart) {
                this.preventStart = preventStart;
            }

            public int getPropertyLoss() {
                return propertyLoss;
            }

            public void setPropertyLoss(int propertyLoss) {
                this.propertyLoss = propertyLoss;
            }

            public String getQyName() {
                return qyName;
            }

            public void setQyName(String qyName) {
                this.qyName = qyName;
            }

            public String getRegArea() {
                return regArea;
            }

            public void setRegArea(String regArea) {
                this.regArea = regArea;
            }

            public String getRegAreaName() {
                return regAreaName;
            }

            public void setRegAreaName(String regAreaName) {
                this.regAreaName = regAreaName;
            }

            public String getRegCity() {
                return regCity;
            }

            public void setRegCity(String regCity) {
                this.regCity = regCity;
            }

            public String getRegCityName() {
                return regCityName;
            }

            public void setRegCityName(String regCityName) {
                this.regCityName = regCityName;
            }

            public String getRegProvince() {
                return regProvince;
            }

            public void setRegProvince(String regProvince) {
                this.regProvince = regProvince;
            }

            public String getRegProvinceName() {
                return regProvinceName;
            }

            public void setRegProvinceName(String regProvinceName) {
                this.regProvinceName = regProvinceName;
            }

            public String getRegStreet() {
                return regStreet;
            }

            public void setRegStreet(String regStreet) {
                this.regStreet = regStreet;
            }

            public String getRegStreetName() {
                return regStreetName;
            }

            public void setRegStreetName(String regStreetName) {
                this.regStreetName = regStreetName;
            }

            public String getRegVillage() {
                return regVillage;
            }

            public void setRegVillage(String regVillage) {
                this.regVillage = regVillage;
            }

            public String getRegVillageName() {
                return regVillageName;
            }

            public void setRegVillageName(String regVillageName) {
                this.regVillageName = regVillageName;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getReportTime() {
                return reportTime;
            }

            public void setReportTime(String reportTime) {
                this.reportTime = reportTime;
            }

            public String getReportUserName() {
                return reportUserName;
            }

            public void setReportUserName(String reportUserName) {
                this.reportUserName = reportUserName;
            }

            public String getReportUserphone() {
                return reportUserphone;
            }

            public void setReportUserphone(String reportUserphone) {
                this.reportUserphone = reportUserphone;
            }

            public int getRespGrade() {
                return respGrade;
            }

            public void setRespGrade(int respGrade) {
                this.respGrade = respGrade;
            }

            public int getRiskId() {
                return riskId;
            }

            public void setRiskId(int riskId) {
                this.riskId = riskId;
            }

            public String getRiskName() {
                return riskName;
            }

            public void setRiskName(String riskName) {
                this.riskName = riskName;
            }

            public String getScale() {
                return scale;
            }

            public void setScale(String scale) {
                this.scale = scale;
            }

            public int getSerious() {
                return serious;
            }

            public void setSerious(int serious) {
                this.serious = serious;
            }

            public String getStartingTime() {
                return startingTime;
            }

            public void setStartingTime(String startingTime) {
                this.startingTime = startingTime;
            }

            public String getThreatObject() {
                return threatObject;
            }

            public void setThreatObject(String threatObject) {
                this.threatObject = threatObject;
            }

            public String getThreatRange() {
                return threatRange;
            }

            public void setThreatRange(String threatRange) {
                this.threatRange = threatRange;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getTownRespId() {
                return townRespId;
            }

            public void setTownRespId(int townRespId) {
                this.townRespId = townRespId;
            }

            public String getTownRespName() {
                return townRespName;
            }

            public void setTownRespName(String townRespName) {
                this.townRespName = townRespName;
            }

            public String getTownRespPhone() {
                return townRespPhone;
            }

            public void setTownRespPhone(String townRespPhone) {
                this.townRespPhone = townRespPhone;
            }

            public List<TransferListBean> getTransferList() {
                return transferList;
            }

            public void setTransferList(List<TransferListBean> transferList) {
                this.transferList = transferList;
            }

            public int getVillageRespId() {
                return villageRespId;
            }

            public void setVillageRespId(int villageRespId) {
                this.villageRespId = villageRespId;
            }

            public String getVillageRespName() {
                return villageRespName;
            }

            public void setVillageRespName(String villageRespName) {
                this.villageRespName = villageRespName;
            }

            public String getVillageRespPhone() {
                return villageRespPhone;
            }

            public void setVillageRespPhone(String villageRespPhone) {
                this.villageRespPhone = villageRespPhone;
            }

            public int getWarnGrade() {
                return warnGrade;
            }

            public void setWarnGrade(int warnGrade) {
                this.warnGrade = warnGrade;
            }

            /**
             * One transfer entry. It holds disaId, enterId and its own id as ints, a person name
             * and phone as Strings, and a transHead id paired with transHeadName. Nothing here
             * checks that disaId matches the enclosing record's id.
             */
            public static class TransferListBean {
                private int disaId;
                private int enterId;
                private int id;
                /**
                 * An int rather than a boolean, so any number is accepted. Callers that treat it
                 * as a flag must choose how to read values other than 0 and 1.
                 */
                private int isVulnerable;
                private String phone;
                /**
                 * transHead and transHeadName are set separately. Updating the id leaves the name
                 * as it was.
                 */
                private int transHead;
                private String transHeadName;
                private String uname;

                public int getDisaId() {
                    return disaId;
                }

                public void setDisaId(int disaId) {
                    this.disaId = disaId;
                }

                public int getEnterId() {
                    return enterId;
                }

                public void setEnterId(int enterId) {
                    this.enterId = enterId;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getIsVulnerable() {
                    return isVulnerable;
                }

                public void setIsVulnerable(int isVulnerable) {
                    this.isVulnerable = isVulnerable;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public int getTransHead() {
                    return transHead;
                }

                public void setTransHead(int transHead) {
                    this.transHead = transHead;
                }

                public String getTransHeadName() {
                    return transHeadName;
                }

                public void setTransHeadName(String transHeadName) {
                    this.transHeadName = transHeadName;
                }

                public String getUname() {
                    return uname;
                }

                public void setUname(String uname) {
                    this.uname = uname;
                }
            }
        }

        /**
         * One site entry. capacity and placement are ints, while distance, driving, walking, route
         * and goods are free text. It carries both an id and a siteId as separate ints, and
         * neither is derived from the other.
         */
        public static class SiteListBean {

            /**
             * capacity and placement are independent ints. No check keeps placement at or below
             * capacity, and both default to 0.
             */
            private int capacity;
            private int disaId;
            /**
             * Distance is a String, so sorting sites by it needs parsing first. As Strings,
             * "9".compareTo("10") is positive and would put 9 after 10.
             */
            private String distance;
            private String driving;
            private int enterId;
            private String goods;
            private int id;
            private String name;
            private String phone;
            private int placement;
            private String principal;
            private String route;
            private int siteId;
            private String walking;

            public int getCapacity() {
                return capacity;
            }

            public void setCapacity(int capacity) {
                this.capacity = capacity;
            }

            public int getDisaId() {
                return disaId;
            }

            public void setDisaId(int disaId) {
                this.disaId = disaId;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getDriving() {
                return driving;
            }

            public void setDriving(String driving) {
                this.driving = driving;
            }

            public int getEnterId() {
                return enterId;
            }

            public void setEnterId(int enterId) {
                this.enterId = enterId;
            }

            public String getGoods() {
                return goods;
            }

            public void setGoods(String goods) {
                this.goods = goods;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getPlacement() {
                return placement;
            }

            public void setPlacement(int placement) {
                this.placement = placement;
            }

            public String getPrincipal() {
                return principal;
            }

            public void setPrincipal(String principal) {
                this.principal = principal;
            }

            public String getRoute() {
                return route;
            }

            public void setRoute(String route) {
                this.route = route;
            }

            public int getSiteId() {
                return siteId;
            }

            public void setSiteId(int siteId) {
                this.siteId = siteId;
            }

            public String getWalking() {
                return walking;
            }

            public void setWalking(String walking) {
                this.walking = walking;
            }
        }

        /**
         * One warning rule: a comparison type and a comparison value, a cycle with its unit, ids,
         * a project enum string and two Object-typed project fields. Values are stored exactly as
         * set.
         */
        public static class WarnListBean {

            private int compType;
            /**
             * An int here, whereas MonitorPointListBean keeps its compValue as a String. Code that
             * handles both types must convert one side before comparing them.
             */
            private int compValue;
            private String createTime;
            /**
             * The cycle count carries meaning only together with cycleUnit. A cycle of 2 is stored
             * as 2 whatever unit string sits beside it, and the two values are never combined
             * here.
             */
            private int cycle;
            private String cycleUnit;
            private int disaId;
            private int enterId;
            private int id;
            private String projectEnum;
            /**
             * projectName and projectUnit are declared as Object, so a caller must test the
             * runtime type before casting. A cast to the wrong type throws ClassCastException, and
             * null passes any cast but fails on use.
             */
            private Object projectName;
            private Object projectUnit;
            private int respLevel;

            public int getCompType() {
                return compType;
            }

            public void setCompType(int compType) {
                this.compType = compType;
            }

            public int getCompValue() {
                return compValue;
            }

            public void setCompValue(int compValue) {
                this.compValue = compValue;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getCycle() {
                return cycle;
            }

            public void setCycle(int cycle) {
                this.cycle = cycle;
            }

            public String getCycleUnit() {
                return cycleUnit;
            }

            public void setCycleUnit(String cycleUnit) {
                this.cycleUnit = cycleUnit;
            }

            public int getDisaId() {
                return disaId;
            }

            public void setDisaId(int disaId) {
                this.disaId = disaId;
            }

            public int getEnterId() {
                return enterId;
            }

            public void setEnterId(int enterId) {
                this.enterId = enterId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getProjectEnum() {
                return projectEnum;
            }

            public void setProjectEnum(String projectEnum) {
                this.projectEnum = projectEnum;
            }

            public Object getProjectName() {
                return projectName;
            }

            public void setProjectName(Object projectName) {
                this.projectName = projectName;
            }

            public Object getProjectUnit() {
                return projectUnit;
            }

            public void setProjectUnit(Object projectUnit) {
                this.projectUnit = projectUnit;
            }

            public int getRespLevel() {
                return respLevel;
            }

            public void setRespLevel(int respLevel) {
                this.respLevel = respLevel;
            }
        }

        /**
         * One monitor-point reading. Most numeric values (compValue, currentValue, max, min, prec)
         * are Strings, and several are paired with a display String ending in Str. Only compType,
         * cycle, excptionState and id are ints.
         */
        public static class MonitorPointListBean {

            private int compType;
            /**
             * compType and compTypeStr, compValue and compValueStr, and currentValue and
             * currentValueStr are set independently. Nothing here formats one from the other, so
             * the pairs can disagree.
             */
            private String compTypeStr;
            private String compValue;
            private String compValueStr;
            private String createTime;
            /**
             * Readings and limits are text. Checking currentValue against max or min needs numeric
             * parsing first, because "9".compareTo("10") is positive as Strings.
             */
            private String currentValue;
            private String currentValueStr;
            private int cycle;
            private String cycleUnit;
            /**
             * The field and accessors keep this spelling (excptionState), and code must use
             * getExcptionState as written. It is an unchecked int that defaults to 0.
             */
            private int excptionState;
            private int id;
            private String itemName;
            private String itemUnit;
            private String max;
            private String min;
            private String monitorPointName;
            /**
             * Kept as a String with no parsing. If it is used as a number of decimal places, the
             * caller must convert it, and an empty string or null fails Integer.parseInt.
             */
            private String prec;

            public int getCompType() {
                return compType;
            }

            public void setCompType(int compType) {
                this.compType = compType;
            }

            public String getCompTypeStr() {
                return compTypeStr;
            }

            public void setCompTypeStr(String compTypeStr) {
                this.compTypeStr = compTypeStr;
            }

            public String getCompValue() {
                return compValue;
            }

            public void setCompValue(String compValue) {
                this.compValue = compValue;
            }

            public String getCompValueStr() {
                return compValueStr;
            }

            public void setCompValueStr(String compValueStr) {
                this.compValueStr = compValueStr;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCurrentValue() {
                return currentValue;
            }

            public void setCurrentValue(String currentValue) {
                this.currentValue = currentValue;
            }

            public String getCurrentValueStr() {
                return currentValueStr;
            }

            public void setCurrentValueStr(String currentValueStr) {
                this.currentValueStr = currentValueStr;
            }

            public int getCycle() {
                return cycle;
            }

            public void setCycle(int cycle) {
                this.cycle = cycle;
            }

            public String getCycleUnit() {
                return cycleUnit;
            }

            public void setCycleUnit(String cycleUnit) {
                this.cycleUnit = cycleUnit;
            }

            public int getExcptionState() {
                return excptionState;
            }

            public void setExcptionState(int excptionState) {
                this.excptionState = excptionState;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getItemUnit() {
                return itemUnit;
            }

            public void setItemUnit(String itemUnit) {
                this.itemUnit = itemUnit;
            }

            public String getMax() {
                return max;
            }

            public void setMax(String max) {
                this.max = max;
            }

            public String getMin() {
                return min;
            }

            public void setMin(String min) {
                this.min = min;
            }

            public String getMonitorPointName() {
                return monitorPointName;
            }

            public void setMonitorPointName(String monitorPointName) {
                this.monitorPointName = monitorPointName;
            }

            public String getPrec() {
                return prec;
            }

            public void setPrec(String prec) {
                this.prec = prec;
            }
        }

        /**
         * Returning 0 tells Android that no flagged special contents, such as file descriptors,
         * are part of this object's Parcel form.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }
}
