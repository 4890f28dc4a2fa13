/*
 * Holds a sensor overview in which object pairs an aggregate count block with a list of sensor
 * entries. DcsCountBean gives the line, normal and warning totals as text. Each DcsBean describes
 * one device by area, enterprise, status texts and tag values, and may hold a nested list of
 * further DcsBean entries.
 */
package com.brarevex.wg.modle.bean.other;

import java.io.Serializable;
import java.util.List;

public class DCSRecord {

    /**
     * code : 0
     * object : {"gkSensorList":[{"devName":"1线重卷机组储料器示波器远端-1号相机","line":"正常","area_name":"篱笆内合金车间2线-增扎机"}],"dcsCount":{"normal":177,"warning":0,"line":177}}
     * message : 成功
     */

    public int code;
    public ObjectBean object;
    public String message;

    /**
     * The count block and the sensor list arrive together, but either may be null when the
     * response lacks it, so check each before reading counts or iterating sensors.
     */
    public static class ObjectBean {
        /**
         * gkSensorList : [{"devName":"1线重卷机组储料器示波器远端-1号相机","line":"正常","area_name":"篱笆内合金车间2线-增扎机"}]
         * dcsCount : {"normal":177,"warning":0,"line":177}
         */

        public DcsCountBean dcsCount;
        /**
         * Each entry is a DcsBean; the sample list holds a single device.
         */
        public List<DcsBean> gkSensorList;
    }

    public static class DcsCountBean {
        /**
         * normal : 177
         * warning : 0
         * line : 177
         */

        private String line;
        private String normal;
        private String warning;

        public String getLine() {
            return line;
        }

        public void setLine(String line) {
            this.line = line;
        }

        public String getNormal() {
            return normal;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public String getWarning() {
            return warning;
        }

        public void setWarning(String warning) {
            this.warning = warning;
        }
    }

    /**
     * Serializable, so an entry can be written with Java serialization as one object; its nested
     * gkSensors list is written along with it, which requires the list implementation and its
     * elements to be serializable too.
     */
    public static class DcsBean implements Serializable {
        /**
         * devName : 1线重卷机组储料器示波器远端-1号相机
         * line : 正常
         * area_name : 篱笆内合金车间2线-增扎机
         * id : 667
         * dev_no : 7166
         * area_id : 4
         * enter_id : 511
         * normal : 正常
         * warning : 预警
         * state : 1
         * timely_warner : 否
         * tag_value : Y1_ZB_GK1_1SD_RPOD
         * warn_value : Y1_ZB_GK1_1SD_RPOD
         */

        private String devName;
        /**
         * Here line holds a status text, as in the sample, rather than a count as in DcsCountBean,
         * even though the two fields share a name.
         */
        private String line;
        private String areaName;
        private String id;
        /**
         * Identifiers such as id, devNo, areaId and enterId are strings even where the sample
         * shows numbers, so compare them with equals, not ==.
         */
        private String devNo;
        private String areaId;
        private String enterId;
        private String normal;
        private String warning;
        /**
         * state is text as well; the sample has 1, so test it with "1".equals(state) rather than a
         * numeric comparison.
         */
        private String state;
        private String enterpriseName;
        private String timelyWarner;
        private String tagValue;
        private String warnValue;
        private String createdTime;
        /**
         * Lets a sensor hold child sensors of the same type, forming a tree whose depth is
         * whatever the data provides; the list is null when absent.
         */
        private List<DcsBean> gkSensors;

        public String getDevName() {
            return devName;
        }

        public void setDevName(String devName) {
            this.devName = devName;
        }

        public String getLine() {
            return line;
        }

        public void setLine(String line) {
            this.line = line;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDevNo() {
            return devNo;
        }

        public void setDevNo(String devNo) {
            this.devNo = devNo;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getEnterId() {
            return enterId;
        }

        public void setEnterId(String enterId) {
            this.enterId = enterId;
        }

        public String getNormal() {
            return normal;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public String getWarning() {
            return warning;
        }

        public void setWarning(String warning) {
            this.warning = warning;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getTimelyWarner() {
            return timelyWarner;
        }

        public void setTimelyWarner(String timelyWarner) {
            this.timelyWarner = timelyWarner;
        }

        public String getTagValue() {
            return tagValue;
        }

        public void setTagValue(String tagValue) {
            this.tagValue = tagValue;
        }

        public String getWarnValue() {
            return warnValue;
        }

        public void setWarnValue(String warnValue) {
            this.warnValue = warnValue;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public List<DcsBean> getGkSensors() {
            return gkSensors;
        }

        /**
         * Stores the given list reference itself, so later changes made through the caller's
         * reference show up here.
         */
        public void setGkSensors(List<DcsBean> gkSensors) {
            this.gkSensors = gkSensors;
        }
    }
}
