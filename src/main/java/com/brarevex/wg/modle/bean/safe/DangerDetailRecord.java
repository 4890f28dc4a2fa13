/*
 * Loads the full record of one hidden danger. Input.buildInput puts the danger number and a type
 * into a GET path, and the reply maps onto DangerDetailRecord, whose object field holds a single
 * ListBean despite that name. The bean follows the danger from discovery through rectification to
 * acceptance, with photos, signatures, times and money all stored as plain strings. Callers read
 * code and message next to object, which is null by default.
 */
package com.brarevex.wg.modle.bean.safe;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

/**
 * Static and not final; buildInput reads it at call time, so changing it redirects every later
 * request.
 */
public class DangerDetailRecord {
	public static String urlEnd="/RiskControl/getHiddenDangerDetail";
	public int code;
	public String message;
	/**
	 * A single detail object, not a list, despite the type name ListBean.
	 */
	public ListBean object;

	/**
	 * Has every field of AddDangerBean except currentime, and adds rectification, acceptance and
	 * risk-point data. Nothing here parses fields such as rectifyMoney or discoverTime, so callers
	 * convert them as needed.
	 */
	public static class ListBean {

		private String hiddenState;
		private String acceptUserName;
		private String checkCate;
		private String enterNo;
		private String subClassify;
		/**
		 * Held as text; this class does no numeric conversion.
		 */
		private String rectifyMoney;
		private String dealType;
		private String rectifyTime;
		private String pointNo;
		private String rectifyMeasure;
		private String classify;
		private String rectifyPhoto;
		private String discoverUserName;
		private String rectifyUserName;
		private String dangerName;
		private String riskLevel;
		private String dangerPhoto;
		private String discoverTime;
		private String acceptPhoto;
		private String acceptTime;
		private String dangerDesc;
		private String riskPointName;
		private String dangerLevel;
		private String enterpriseName;
		private String copyFor;
		private String rectifyTerm;
		/**
		 * Separate from dangerNo; buildInput looks a record up by dangerNo, not by this id.
		 */
		private String id;
		private String dangerNo;
		/**
		 * Shares its name with the acceptSign query parameter of AcceptRecord.buildInput; this
		 * class only stores whatever the response provides.
		 */
		private String acceptSign;
		private String dangerPosition;

		/**
		 * Getters return stored references with no defaults, so any field that was never set reads
		 * as null.
		 */
		public String getHiddenState() {
			return hiddenState;
		}

		public String getAcceptUserName() {
			return acceptUserName;
		}

		public String getCheckCate() {
			return checkCate;
		}

		public String getEnterNo() {
			return enterNo;
		}

		public String getSubClassify() {
			return subClassify;
		}

		public String getRectifyMoney() {
			return rectifyMoney;
		}

		public String getDealType() {
			return dealType;
		}

		public String getRectifyTime() {
			return rectifyTime;
		}

		public String getPointNo() {
			return pointNo;
		}

		public String getRectifyMeasure() {
			return rectifyMeasure;
		}

		public String getClassify() {
			return classify;
		}

		public String getRectifyPhoto() {
			return rectifyPhoto;
		}

		public String getDiscoverUserName() {
			return discoverUserName;
		}

		public String getRectifyUserName() {
			return rectifyUserName;
		}

		public String getDangerName() {
			return dangerName;
		}

		public String getRiskLevel() {
			return riskLevel;
		}

		public String getDangerPhoto() {
			return dangerPhoto;
		}

		public String getDiscoverTime() {
			return discoverTime;
		}

		public String getAcceptPhoto() {
			return acceptPhoto;
		}

		public String getAcceptTime() {
			return acceptTime;
		}

		public String getDangerDesc() {
			return dangerDesc;
		}

		public String getRiskPointName() {
			return riskPointName;
		}

		public String getDangerLevel() {
			return dangerLevel;
		}

		public String getEnterpriseName() {
			return enterpriseName;
		}

		public String getCopyFor() {
			return copyFor;
		}

		public String getRectifyTerm() {
			return rectifyTerm;
		}

		public String getId() {
			return id;
		}

		public String getDangerNo() {
			return dangerNo;
		}

		public String getAcceptSign() {
			return acceptSign;
		}

		public String getDangerPosition() {
			return dangerPosition;
		}

		/**
		 * Setters assign the argument unchanged, with no validation or trimming.
		 */
		public void setHiddenState(String hiddenState) {
			this.hiddenState = hiddenState;
		}

		public void setAcceptUserName(String acceptUserName) {
			this.acceptUserName = acceptUserName;
		}

		public void setCheckCate(String checkCate) {
			this.checkCate = checkCate;
		}

		public void setEnterNo(String enterNo) {
			this.enterNo = enterNo;
		}

		public void setSubClassify(String subClassify) {
			this.subClassify = subClassify;
		}

		public void setRectifyMoney(String rectifyMoney) {
			this.rectifyMoney = rectifyMoney;
		}

		public void setDealType(String dealType) {
			this.dealType = dealType;
		}

		public void setRectifyTime(String rectifyTime) {
			this.rectifyTime = rectifyTime;
		}

		public void setPointNo(String pointNo) {
			this.pointNo = pointNo;
		}

		public void setRectifyMeasure(String rectifyMeasure) {
			this.rectifyMeasure = rectifyMeasure;
		}

		public void setClassify(String classify) {
			this.classify = classify;
		}

		public void setRectifyPhoto(String rectifyPhoto) {
			this.rectifyPhoto = rectifyPhoto;
		}

		public void setDiscoverUserName(String discoverUserName) {
			this.discoverUserName = discoverUserName;
		}

		public void setRectifyUserName(String rectifyUserName) {
			this.rectifyUserName = rectifyUserName;
		}

		public void setDangerName(String dangerName) {
			this.dangerName = dangerName;
		}

		public void setRiskLevel(String riskLevel) {
			this.riskLevel = riskLevel;
		}

		public void setDangerPhoto(String dangerPhoto) {
			this.dangerPhoto = dangerPhoto;
		}

		public void setDiscoverTime(String discoverTime) {
			this.discoverTime = discoverTime;
		}

		public void setAcceptPhoto(String acceptPhoto) {
			this.acceptPhoto = acceptPhoto;
		}

		public void setAcceptTime(String acceptTime) {
			this.acceptTime = acceptTime;
		}

		public void setDangerDesc(String dangerDesc) {
			this.dangerDesc = dangerDesc;
		}

		public void setRiskPointName(String riskPointName) {
			this.riskPointName = riskPointName;
		}

		public void setDangerLevel(String dangerLevel) {
			this.dangerLevel = dangerLevel;
		}

		public void setEnterpriseName(String enterpriseName) {
			this.enterpriseName = enterpriseName;
		}

		public void setCopyFor(String copyFor) {
			this.copyFor = copyFor;
		}

		public void setRectifyTerm(String rectifyTerm) {
			this.rectifyTerm = rectifyTerm;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setDangerNo(String dangerNo) {
			this.dangerNo = dangerNo;
		}

		public void setAcceptSign(String acceptSign) {
			this.acceptSign = acceptSign;
		}

		public void setDangerPosition(String dangerPosition) {
			this.dangerPosition = dangerPosition;
		}
	}

	/**
	 * Binds the detail path to GET, with DangerDetailRecord as the response type. The constructor
	 * is package-private, so buildInput is the only way in from other packages.
	 */
	public static class Input extends BaseInput<DangerDetailRecord> {
		Input(String url) {
			super(url, Request.Method.GET, DangerDetailRecord.class);
		}
		/**
		 * 查询隐患详情
		 * @param dangerNo  隐患编号
		 * @param type
		 */
		public static Input buildInput(String dangerNo, String type) {

			// Both values are concatenated without encoding, and dangerNo comes first so it
			// carries the "?". For dangerNo D1 and type 2 the path ends in
			// getHiddenDangerDetail?dangerNo=D1&type=2, and a null type sends type=null.
			String urlFinal=urlEnd
					+"?dangerNo="+dangerNo
					+"&type="+type;

			return new Input(urlFinal);
		}
	}


}
