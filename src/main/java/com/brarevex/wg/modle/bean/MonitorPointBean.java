/*
 * Holds a response envelope with a code, a message and a list of ObjectBean records, each record
 * gathering one monitor point's location, region, device, contact, threshold and linked video
 * details. Nothing is computed: every getter returns its field and every setter overwrites it, so
 * a record is only as complete as the data put into it. Int fields read 0 and String fields read
 * null until set, and callers cannot tell these defaults apart from a real 0 or a missing value.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class MonitorPointBean {

    public int code;
    public String message;
    /**
     * Returned by reference from getObject, so changes a caller makes to the list are seen by
     * every other holder of this bean.
     */
    public List<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * Address text is kept alongside separate region parts, and nothing keeps the two in
         * agreement.
         */
        private String address;
        private String areaCode;
        /**
         * The only numeric measurement field; threshold and evalue below are strings, so comparing
         * them against baseVal requires parsing first.
         */
        private int baseVal;
        private String createTime;
        private String dataSource;
        private String deviceId;
        private String deviceName;
        /**
         * Numeric identifier paired with the text in disaName; the two are set independently and
         * may disagree.
         */
        private int disaId;
        private String disaName;
        private int enterId;
        /**
         * Free text kept separate from projectEnum; neither is checked against the other.
         */
        private String enumStr;
        private String evalue;
        private int id;
        /**
         * An int flag with no values defined here; any meaning of 0 versus other numbers rests
         * with the code that sets it.
         */
        private int isPosition;
        private String items;
        /**
         * Coordinates are strings, so a map caller must parse both, for example
         * Double.parseDouble("30.5"), and guard against null or blank text before doing so.
         */
        private String latitude;
        private String longitude;
        /**
         * Another numeric id next to id and disaId; each defaults to 0, so an unset id cannot be
         * told from a real id of 0.
         */
        private int moniId;
        private String monitorPointName;
        private String name;
        /**
         * Contact phone and principal fields are plain strings with no format check.
         */
        private String phone;
        private String principal;
        private String principalName;
        private String projectEnum;
        private String projectName;
        private String qyName;
        /**
         * The region chain from province down to village is spread over five independent strings,
         * any of which may be null.
         */
        private String regArea;
        private String regCity;
        private String regProvince;
        private String regStreet;
        private String regVillage;
        /**
         * Kept as text even though baseVal is an int; any comparison must convert it first.
         */
        private String threshold;
        /**
         * Together with videoName this refers to a video; videoId is 0 when no video was set.
         */
        private int videoId;
        private String videoName;
        /**
         * These strings are kept as given, with no validation or masking applied here.
         */
        private String yjIdno;
        private String yjName;

        public String getAddress() {
            return address;
        }

        public String getAreaCode() {
            return areaCode;
        }

        /**
         * Returns 0 both when the value was 0 and when it was never set.
         */
        public int getBaseVal() {
            return baseVal;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDataSource() {
            return dataSource;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public int getDisaId() {
            return disaId;
        }

        public String getDisaName() {
            return disaName;
        }

        public int getEnterId() {
            return enterId;
        }

        public String getEnumStr() {
            return enumStr;
        }

        public String getEvalue() {
            return evalue;
        }

        public int getId() {
            return id;
        }

        public int getIsPosition() {
            return isPosition;
        }

        public String getItems() {
            return items;
        }

        /**
         * Returns the stored text unchanged; a value such as "30.5" is not converted to a number.
         */
        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getMoniId() {
            return moniId;
        }

        public String getMonitorPointName() {
            return monitorPointName;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPrincipal() {
            return principal;
        }

        public String getPrincipalName() {
            return principalName;
        }

        public String getProjectEnum() {
            return projectEnum;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getQyName() {
            return qyName;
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

        public String getRegStreet() {
            return regStreet;
        }

        public String getRegVillage() {
            return regVillage;
        }

        public String getThreshold() {
            return threshold;
        }

        public int getVideoId() {
            return videoId;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getYjIdno() {
            return yjIdno;
        }

        public String getYjName() {
            return yjName;
        }

        /**
         * Replaces the address only; the region fields are left as they were.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setBaseVal(int baseVal) {
            this.baseVal = baseVal;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDataSource(String dataSource) {
            this.dataSource = dataSource;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDisaId(int disaId) {
            this.disaId = disaId;
        }

        public void setDisaName(String disaName) {
            this.disaName = disaName;
        }

        public void setEnterId(int enterId) {
            this.enterId = enterId;
        }

        public void setEnumStr(String enumStr) {
            this.enumStr = enumStr;
        }

        public void setEvalue(String evalue) {
            this.evalue = evalue;
        }

        /**
         * Any int is accepted, including negatives and 0; no uniqueness across the list is
         * enforced.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setIsPosition(int isPosition) {
            this.isPosition = isPosition;
        }

        public void setItems(String items) {
            this.items = items;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setMoniId(int moniId) {
            this.moniId = moniId;
        }

        public void setMonitorPointName(String monitorPointName) {
            this.monitorPointName = monitorPointName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPrincipal(String principal) {
            this.principal = principal;
        }

        public void setPrincipalName(String principalName) {
            this.principalName = principalName;
        }

        public void setProjectEnum(String projectEnum) {
            this.projectEnum = projectEnum;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setQyName(String qyName) {
            this.qyName = qyName;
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

        public void setRegStreet(String regStreet) {
            this.regStreet = regStreet;
        }

        public void setRegVillage(String regVillage) {
            this.regVillage = regVillage;
        }

        /**
         * Accepts any text, including null or a non-numeric string.
         */
        public void setThreshold(String threshold) {
            this.threshold = threshold;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public void setYjIdno(String yjIdno) {
            this.yjIdno = yjIdno;
        }

        public void setYjName(String yjName) {
            this.yjName = yjName;
        }
    }
}
