/*
 * Models a gas equipment summary response: the code and message wrap one ObjectBean, which carries
 * three totals (normal, offline, warn) and a list of GasInfo entries. Each GasInfo describes one
 * device by ids, name, address, counts and status fields. Every count and identifier here is a
 * String, so any arithmetic or sorting on them must parse them first. The classes hold data only,
 * through getters and setters.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class GasRecord {

    public int code;
    public String message;
    public ObjectBean object;
    public static class ObjectBean {

        /**
         * The three totals arrive as text; the class does not derive them from qtcgEquipmentDtos,
         * so they show only what the response held.
         */
        private String normalTotal;
        private String offlineTotal;
        private String warnTotal;
        /**
         * No default is assigned, so this list is null when the response omits the field, and
         * callers must check before iterating.
         */
        private List<GasInfo> qtcgEquipmentDtos;

        public String getNormalTotal() {
            return normalTotal;
        }

        public String getOfflineTotal() {
            return offlineTotal;
        }

        public String getWarnTotal() {
            return warnTotal;
        }

        public List<GasInfo> getQtcgEquipmentDtos() {
            return qtcgEquipmentDtos;
        }

        public void setNormalTotal(String normalTotal) {
            this.normalTotal = normalTotal;
        }

        public void setOfflineTotal(String offlineTotal) {
            this.offlineTotal = offlineTotal;
        }

        public void setWarnTotal(String warnTotal) {
            this.warnTotal = warnTotal;
        }

        public void setQtcgEquipmentDtos(List<GasInfo> qtcgEquipmentDtos) {
            this.qtcgEquipmentDtos = qtcgEquipmentDtos;
        }
    }
    /**
     * Per-device entry with identity, per-state counts, status, address and warnPerson, all held
     * as strings with no conversion.
     */
    public static class GasInfo {
        private String devId;
        private String devName;
        private String enterpriseId;
        /**
         * normalNum, offlineNum and warnNum are text; parse them before adding, e.g. "9" sorts
         * after "10" when compared as strings.
         */
        private String normalNum;
        private String offlineNum;
        /**
         * onlineStatus and status are separate fields with no relation enforced between them here.
         */
        private String onlineStatus;
        private String warnNum;
        private String warnPerson;
        private String address;
        private String id;
        private String status;

        public String getAddress() {
            return address;
        }

        public String getDevId() {
            return devId;
        }

        public String getDevName() {
            return devName;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getId() {
            return id;
        }

        public String getNormalNum() {
            return normalNum;
        }

        public String getOfflineNum() {
            return offlineNum;
        }

        public String getOnlineStatus() {
            return onlineStatus;
        }

        public String getStatus() {
            return status;
        }

        public String getWarnNum() {
            return warnNum;
        }

        public String getWarnPerson() {
            return warnPerson;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDevId(String devId) {
            this.devId = devId;
        }

        public void setDevName(String devName) {
            this.devName = devName;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNormalNum(String normalNum) {
            this.normalNum = normalNum;
        }

        public void setOfflineNum(String offlineNum) {
            this.offlineNum = offlineNum;
        }

        public void setOnlineStatus(String onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setWarnNum(String warnNum) {
            this.warnNum = warnNum;
        }

        public void setWarnPerson(String warnPerson) {
            this.warnPerson = warnPerson;
        }
    }

}
