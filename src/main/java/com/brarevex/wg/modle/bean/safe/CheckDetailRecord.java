/*
 * Describes the inspection-detail call. Input.buildInput turns an inspectId into a GET request
 * path, and the response maps onto CheckDetailRecord, whose object holds one inspection with its
 * list of AddDangerBean dangers. The Input constructor hands BaseInput the path, the HTTP method
 * and the response class. Callers read code and message next to object; nothing here checks them.
 */
package com.brarevex.wg.modle.bean.safe;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

import java.util.ArrayList;

public class CheckDetailRecord {
	/**
	 * Relative path only; buildInput appends the query string to it. The field is static and not
	 * final, so reassigning it changes every request built afterwards.
	 */
	public static String urlEnd="/SafetyCheck/getInspectRecordDetail";

	private int code;
	private String message;
	/**
	 * Null by default, so reading the inspection fields needs a null check first.
	 */
	private ObjectBean object;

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
	 * Every scalar field is a string, including counts such as acceptNum and rectifyNum and flags
	 * such as isSysEnter, so any numeric use needs parsing by the caller.
	 */
	public static class ObjectBean {

		private String inspectType;
		private String enterNo;
		private String expert;
		private String inspectUserId;
		private String areaCode;
		private String safetyOfficer;
		private String enterName;
		private String isSysEnter;
		private String acceptNum;
		private String inspectUserName;
		private String safetyPhone;
		private String rectifyNum;
		/**
		 * Reuses the hidden-danger bean, so each entry has AddDangerBean's fields. The getter
		 * returns this same list, so changes made through it are visible in the bean.
		 */
		private ArrayList<AddDangerBean> hiddenList;
		private String inspectResultPhoto;
		private String inspectResult;
		private String dealType;
		private String govId;

		public String getInspectType() {
			return inspectType;
		}

		public String getEnterNo() {
			return enterNo;
		}

		public String getExpert() {
			return expert;
		}

		public String getInspectUserId() {
			return inspectUserId;
		}

		public String getAreaCode() {
			return areaCode;
		}

		public String getSafetyOfficer() {
			return safetyOfficer;
		}

		public String getEnterName() {
			return enterName;
		}

		public String getIsSysEnter() {
			return isSysEnter;
		}

		public String getAcceptNum() {
			return acceptNum;
		}

		public String getInspectUserName() {
			return inspectUserName;
		}

		public String getSafetyPhone() {
			return safetyPhone;
		}

		public String getRectifyNum() {
			return rectifyNum;
		}

		public ArrayList<AddDangerBean> getHiddenList() {
			return hiddenList;
		}

		public String getInspectResultPhoto() {
			return inspectResultPhoto;
		}

		public String getInspectResult() {
			return inspectResult;
		}

		public String getGovId() {
			return govId;
		}

		public String getDealType() {
			return dealType;
		}

		public void setDealType(String dealType) {
			this.dealType = dealType;
		}

		public void setInspectType(String inspectType) {
			this.inspectType = inspectType;
		}

		public void setEnterNo(String enterNo) {
			this.enterNo = enterNo;
		}

		public void setExpert(String expert) {
			this.expert = expert;
		}

		public void setInspectUserId(String inspectUserId) {
			this.inspectUserId = inspectUserId;
		}

		public void setAreaCode(String areaCode) {
			this.areaCode = areaCode;
		}

		public void setSafetyOfficer(String safetyOfficer) {
			this.safetyOfficer = safetyOfficer;
		}

		public void setEnterName(String enterName) {
			this.enterName = enterName;
		}

		public void setIsSysEnter(String isSysEnter) {
			this.isSysEnter = isSysEnter;
		}

		public void setAcceptNum(String acceptNum) {
			this.acceptNum = acceptNum;
		}

		public void setInspectUserName(String inspectUserName) {
			this.inspectUserName = inspectUserName;
		}

		public void setSafetyPhone(String safetyPhone) {
			this.safetyPhone = safetyPhone;
		}

		public void setRectifyNum(String rectifyNum) {
			this.rectifyNum = rectifyNum;
		}

		public void setHiddenList(ArrayList<AddDangerBean> hiddenList) {
			this.hiddenList = hiddenList;
		}

		public void setInspectResultPhoto(String inspectResultPhoto) {
			this.inspectResultPhoto = inspectResultPhoto;
		}

		public void setInspectResult(String inspectResult) {
			this.inspectResult = inspectResult;
		}

		public void setGovId(String govId) {
			this.govId = govId;
		}
	}

	/**
	 * Binds the detail path to a GET request, with CheckDetailRecord as the response type handed
	 * to BaseInput.
	 */
	public static class Input extends BaseInput<CheckDetailRecord> {
		/**
		 * Package-private, so code outside this package gets instances only through buildInput.
		 */
		Input(String url) {
			super(url, Request.Method.GET, CheckDetailRecord.class);
		}
		/**
		 * @param inspectId 检查记录的inspectId
		 */
		public static BaseInput<CheckDetailRecord> buildInput(String inspectId) {

			// inspectId is concatenated without encoding. For inspectId 42 the path becomes
			// /SafetyCheck/getInspectRecordDetail?inspectId=42, and a null argument yields
			// inspectId=null.
			String urlFinal=urlEnd
					+"?inspectId="+inspectId;

			return new Input(urlFinal);
		}
	}

}
