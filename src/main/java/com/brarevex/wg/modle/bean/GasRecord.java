/*
 * Holds a response with device totals and a list of GasInfo devices. Unlike most beans here, its
 * fields are private and are reached through plain getters and setters. Every count, including the
 * totals, is a String, so callers must parse a count before doing arithmetic with it.
 */
package com.brarevex.wg.modle.bean;

import java.util.List;

public class GasRecord {
	public int code;
	public String message;
	public ObjectBean object;

	public static class ObjectBean {
		/**
		 * These totals cover the whole response and are kept apart from the per-device counts in
		 * each GasInfo.
		 */
		private String normalTotal;
		private String offlineTotal;
		private String warnTotal;
		/**
		 * The getter returns this list itself, so changes made through the returned list alter the
		 * bean.
		 */
		private List<GasInfo> qtcgEquipmentDtos;

		public String getNormalTotal() {
			return normalTotal;
		}

		public void setNormalTotal(String normalTotal) {
			this.normalTotal = normalTotal;
		}

		public String getOfflineTotal() {
			return offlineTotal;
		}

		public void setOfflineTotal(String offlineTotal) {
			this.offlineTotal = offlineTotal;
		}

		public String getWarnTotal() {
			return warnTotal;
		}

		public void setWarnTotal(String warnTotal) {
			this.warnTotal = warnTotal;
		}

		public List<GasInfo> getQtcgEquipmentDtos() {
			return qtcgEquipmentDtos;
		}

		public void setQtcgEquipmentDtos(List<GasInfo> qtcgEquipmentDtos) {
			this.qtcgEquipmentDtos = qtcgEquipmentDtos;
		}
	}

	/**
	 * Describes one device with its identity, address, online status, count fields and warn
	 * person. Each property has a plain getter and setter with no checks.
	 */
	public static class GasInfo {
		private String devId;
		private String devName;
		private String address;
		private String enterpriseId;
		/**
		 * A String, so whatever value arrives is kept as-is with no mapping.
		 */
		private String onlineStatus;
		// 在线数量
		private String normalNum;
		// 离线数量
		private String offlineNum;
		// 报警数量
		private String warnNum;


		/**
		 * id and status are separate fields beside devId and onlineStatus; setting one pair does
		 * not change the other.
		 */
		private String id;
		private String status;
		//报警人
		private String warnPerson;

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getDevId() {
			return devId;
		}

		public void setDevId(String devId) {
			this.devId = devId;
		}

		public String getDevName() {
			return devName;
		}

		public void setDevName(String devName) {
			this.devName = devName;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getEnterpriseId() {
			return enterpriseId;
		}

		public void setEnterpriseId(String enterpriseId) {
			this.enterpriseId = enterpriseId;
		}

		public String getOnlineStatus() {
			return onlineStatus;
		}

		public void setOnlineStatus(String onlineStatus) {
			this.onlineStatus = onlineStatus;
		}

		public String getNormalNum() {
			return normalNum;
		}

		public void setNormalNum(String normalNum) {
			this.normalNum = normalNum;
		}

		public String getOfflineNum() {
			return offlineNum;
		}

		public void setOfflineNum(String offlineNum) {
			this.offlineNum = offlineNum;
		}

		public String getWarnNum() {
			return warnNum;
		}

		public void setWarnNum(String warnNum) {
			this.warnNum = warnNum;
		}

		public String getWarnPerson() {
			return warnPerson;
		}

		public void setWarnPerson(String warnPerson) {
			this.warnPerson = warnPerson;
		}
	}

}
