/*
 * Builds the paged query for inspection records filtered by the logged-in user's area, and maps
 * the response onto CheckJlRecord, whose object wraps a list of ListBean summaries.
 * Input.buildInput combines its arguments with the area code from LoginUtil, then hands the path,
 * GET and the response class to BaseInput.
 */
package com.brarevex.wg.modle.bean.safe;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;
import com.brarevex.wg.utils.LoginUtil;

import java.util.ArrayList;

public class CheckJlRecord {
	/**
	 * Relative path; buildInput starts its StringBuilder with it.
	 */
	public static String urlEnd2="/SafetyCheck/findInspectRecordByAreaCode";

	private int code;
	private String message;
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

	public static class ObjectBean {
		/**
		 * Public and null by default.
		 */
		public ArrayList<ListBean> list;

		/**
		 * One inspection summary. All fields are strings as received, including counts such as
		 * hiddenNum and the inspectDate.
		 */
		public static class ListBean {

			private String rectifyNum;
			private String expert;
			private String acceptNum;
			private String id;
			private String hiddenNum;
			private String inspectDate;
			private String govName;
			private String inspectUserName;
			private String isSysEnter;
			private String inspectType;
			private String inspectResult;
			private String enterNo;
			private String safetyPhone;
			private String enterName;
			private String dealType;
			private String inspectUserId;
			private String areaCode;
			private String safetyOfficer;
			private String govId;

			public String getRectifyNum() {
				return rectifyNum;
			}

			public String getExpert() {
				return expert;
			}

			public String getAcceptNum() {
				return acceptNum;
			}

			public String getId() {
				return id;
			}

			public String getHiddenNum() {
				return hiddenNum;
			}

			public String getInspectDate() {
				return inspectDate;
			}

			public String getGovName() {
				return govName;
			}

			public String getInspectUserName() {
				return inspectUserName;
			}

			public String getIsSysEnter() {
				return isSysEnter;
			}

			public String getInspectType() {
				return inspectType;
			}

			public String getInspectResult() {
				return inspectResult;
			}

			public String getEnterNo() {
				return enterNo;
			}

			public String getSafetyPhone() {
				return safetyPhone;
			}

			public String getEnterName() {
				return enterName;
			}

			public String getDealType() {
				return dealType;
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

			public String getGovId() {
				return govId;
			}

			public void setRectifyNum(String rectifyNum) {
				this.rectifyNum = rectifyNum;
			}

			public void setExpert(String expert) {
				this.expert = expert;
			}

			public void setAcceptNum(String acceptNum) {
				this.acceptNum = acceptNum;
			}

			public void setId(String id) {
				this.id = id;
			}

			public void setHiddenNum(String hiddenNum) {
				this.hiddenNum = hiddenNum;
			}

			public void setInspectDate(String inspectDate) {
				this.inspectDate = inspectDate;
			}

			public void setGovName(String govName) {
				this.govName = govName;
			}

			public void setInspectUserName(String inspectUserName) {
				this.inspectUserName = inspectUserName;
			}

			public void setIsSysEnter(String isSysEnter) {
				this.isSysEnter = isSysEnter;
			}

			public void setInspectType(String inspectType) {
				this.inspectType = inspectType;
			}

			public void setInspectResult(String inspectResult) {
				this.inspectResult = inspectResult;
			}

			public void setEnterNo(String enterNo) {
				this.enterNo = enterNo;
			}

			public void setSafetyPhone(String safetyPhone) {
				this.safetyPhone = safetyPhone;
			}

			public void setEnterName(String enterName) {
				this.enterName = enterName;
			}

			public void setDealType(String dealType) {
				this.dealType = dealType;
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

			public void setGovId(String govId) {
				this.govId = govId;
			}
		}
	}
	/**
	 * Pairs a package-private constructor with a static builder; requests are always GET, with
	 * CheckJlRecord as the response type.
	 */
	public static class Input extends BaseInput<CheckJlRecord> {
		Input(String url) {
			super(url, Request.Method.GET, CheckJlRecord.class);
		}
		/**
		 * @param content 查询的关键字，为空时不带content和type
		 * @param yearMonth 查询的年份
		 * @param month 查询的月份，小于10时补0
		 */
		public static BaseInput<CheckJlRecord> buildInput(String enterId, String content,
														  String userId, String yearMonth, String month,
														  String page, String pageSize, String type, String isFindDanger) {
			// month must be a decimal integer string, because Integer.valueOf throws
			// NumberFormatException on null or non-numeric text before any path is built.
			// Single-digit months get a leading zero, so "3" becomes "03" while "11" stays as is.
			if (Integer.valueOf(month)<10)
				month="0"+month;
			StringBuilder builder=new StringBuilder();
			builder.append(urlEnd2);

			// areaCode comes first because it is the only parameter that takes the "?". It is read
			// from LoginUtil.getUserInfo() on every call, not taken from the arguments.
			builder.append("?areaCode=" + LoginUtil.getUserInfo().areaCode);
			// content is URL-encoded with Uri.encode; type is sent only together with a non-empty
			// content, and it is not encoded.
			if (!TextUtils.isEmpty(content)){
				builder.append("&content="+Uri.encode(content));
				builder.append("&type="+type);
			}

			// Always sent; when isFindDanger is null, the text null goes into the query.
			builder.append("&isFindDanger="+isFindDanger);
			// A null or empty userId leaves this parameter out.
			if (!TextUtils.isEmpty(userId)){
				builder.append("&userId="+userId);
			}
			// Joins the year argument and the padded month with a hyphen, so a yearMonth of Y and
			// a month of "3" send yearMonth=Y-03.
			builder.append("&yearMonth="+yearMonth+"-"+month);

			// page, enterId and pageSize are appended in this fixed order, without encoding and
			// without null checks.
			builder.append("&page="+page);
			builder.append("&enterId="+enterId);
			builder.append("&pageSize="+pageSize);


			return new Input(builder.toString());
		}
	}

}
