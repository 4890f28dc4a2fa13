/*
 * Builds the paged GET request for inspection tasks, filtered by type, user, time and enterprise,
 * and models its reply. The reply nests three levels: ObjectBean holds paging metadata and a list
 * of ListBean tasks, and each task holds a list of HiddenDangerPo records. ListBean and
 * HiddenDangerPo are Serializable, so a task can be passed on together with its records.
 * ObjectBean is not Serializable.
 */
package com.brarevex.wg.modle.bean.safe;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

import java.io.Serializable;
import java.util.List;

/**
 * 网格化隐患记录
 */

public class PeopleGridTasksListRecord {

	public static String urlEnd = "/RiskControl/findByUserNameWithPage";

	public int code;
	public String message;
	public ObjectBean object;

	/**
	 * The paging fields match those of PeopleGridListRecord.ObjectBean; only the element type of
	 * list differs.
	 */
	public static class ObjectBean {

		public int total;
		public int pages;
		public int prePage;
		public int nextPage;
		public boolean hasNextPage;
		public int navigatePages;
		public int navigateFirstPage;
		public int navigateLastPage;
		public int pageNum;
		public int pageSize;
		public int size;
		public int startRow;
		public int endRow;
		public boolean isFirstPage;
		public boolean isLastPage;
		public boolean hasPreviousPage;
		public List<ListBean> list;
		public List<Integer> navigatepageNums;
	}

	/**
	 * One inspection task. Primitive fields read 0 when unset, while taskState is an Integer and
	 * can stay null.
	 */
	public static class ListBean implements Serializable{
		public int dealType;
		public String taskNo;
		public String enterNo;
		/**
		 * hiddenIdsNum and hiddenDangerIds are separate fields. Nothing here keeps the count in
		 * step with the id text or with hiddenDangerPoList.
		 */
		public int hiddenIdsNum;
		public String pointNo;
		public String hiddenDangerIds;
		/**
		 * id is an int here but a String in HiddenDangerPo, so the two cannot be compared without
		 * conversion.
		 */
		public int id;
		public String inspectUserName;
		public String inspectResult;
		/**
		 * inspectDate, startTime and endTime are kept as text in whatever format the reply sends;
		 * no parsing happens here.
		 */
		public String inspectDate;
		public String inspectResultPhoto;
		public String startTime;
		public String endTime;
		public String riskPointName;
		/**
		 * Declared as Integer, so unboxing a null value, for example in a switch or in a
		 * comparison with an int, throws NullPointerException.
		 */
		public Integer taskState;
		public String templateNo;
		/**
		 * Starts as null, so check it before iterating.
		 */
		public List<HiddenDangerPo> hiddenDangerPoList;
	}

	/**
	 * One hidden-danger record of a task. Every field is a String with a plain getter and setter,
	 * so numbers such as dealType or rectifyMoney arrive as text and must be parsed by the caller.
	 */
	public static class HiddenDangerPo implements Serializable{
		private String acceptPhoto;
		private String acceptSign;
		private String acceptTime;
		private String acceptUserName;
		private String checkCate;
		private String classify;
		private String dangerDesc;
		private String dangerLevel;
		private String dangerName;
		private String dangerNo;
		private String dangerPhoto;
		private String dangerPosition;
		/**
		 * dealType is text here while ListBean.dealType is an int. A value such as "2" has to be
		 * parsed with Integer.parseInt before it can be compared with the task's value.
		 */
		private String dealType;
		private String discoverTime;
		private String discoverUserName;
		private String enterNo;
		private String hiddenState;
		/**
		 * The same contrast holds for id: it is a String here and an int in ListBean.
		 */
		private String id;
		private String pointNo;
		private String rectifyMeasure;
		private String rectifyMoney;
		private String rectifyPhoto;
		private String rectifyTerm;
		private String rectifyTime;
		private String rectifyUserName;
		private String riskLevel;
		private String riskPointName;
		private String subClassify;

		/**
		 * The accessors below only read and write the matching field; none of them converts or
		 * validates.
		 */
		public String getAcceptPhoto() {
			return acceptPhoto;
		}

		public void setAcceptPhoto(String acceptPhoto) {
			this.acceptPhoto = acceptPhoto;
		}

		public String getAcceptSign() {
			return acceptSign;
		}

		public void setAcceptSign(String acceptSign) {
			this.acceptSign = acceptSign;
		}

		public String getAcceptTime() {
			return acceptTime;
		}

		public void setAcceptTime(String acceptTime) {
			this.acceptTime = acceptTime;
		}

		public String getAcceptUserName() {
			return acceptUserName;
		}

		public void setAcceptUserName(String acceptUserName) {
			this.acceptUserName = acceptUserName;
		}

		public String getCheckCate() {
			return checkCate;
		}

		public void setCheckCate(String checkCate) {
			this.checkCate = checkCate;
		}

		public String getClassify() {
			return classify;
		}

		public void setClassify(String classify) {
			this.classify = classify;
		}

		public String getDangerDesc() {
			return dangerDesc;
		}

		public void setDangerDesc(String dangerDesc) {
			this.dangerDesc = dangerDesc;
		}

		public String getDangerLevel() {
			return dangerLevel;
		}

		public void setDangerLevel(String dangerLevel) {
			this.dangerLevel = dangerLevel;
		}

		public String getDangerName() {
			return dangerName;
		}

		public void setDangerName(String dangerName) {
			this.dangerName = dangerName;
		}

		public String getDangerNo() {
			return dangerNo;
		}

		public void setDangerNo(String dangerNo) {
			this.dangerNo = dangerNo;
		}

		public String getDangerPhoto() {
			return dangerPhoto;
		}

		public void setDangerPhoto(String dangerPhoto) {
			this.dangerPhoto = dangerPhoto;
		}

		public String getDangerPosition() {
			return dangerPosition;
		}

		public void setDangerPosition(String dangerPosition) {
			this.dangerPosition = dangerPosition;
		}

		public String getDealType() {
			return dealType;
		}

		public void setDealType(String dealType) {
			this.dealType = dealType;
		}

		public String getDiscoverTime() {
			return discoverTime;
		}

		public void setDiscoverTime(String discoverTime) {
			this.discoverTime = discoverTime;
		}

		public String getDiscoverUserName() {
			return discoverUserName;
		}

		public void setDiscoverUserName(String discoverUserName) {
			this.discoverUserName = discoverUserName;
		}

		public String getEnterNo() {
			return enterNo;
		}

		public void setEnterNo(String enterNo) {
			this.enterNo = enterNo;
		}

		public String getHiddenState() {
			return hiddenState;
		}

		public void setHiddenState(String hiddenState) {
			this.hiddenState = hiddenState;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getPointNo() {
			return pointNo;
		}

		public void setPointNo(String pointNo) {
			this.pointNo = pointNo;
		}

		public String getRectifyMeasure() {
			return rectifyMeasure;
		}

		public void setRectifyMeasure(String rectifyMeasure) {
			this.rectifyMeasure = rectifyMeasure;
		}

		public String getRectifyMoney() {
			return rectifyMoney;
		}

		public void setRectifyMoney(String rectifyMoney) {
			this.rectifyMoney = rectifyMoney;
		}

		public String getRectifyPhoto() {
			return rectifyPhoto;
		}

		public void setRectifyPhoto(String rectifyPhoto) {
			this.rectifyPhoto = rectifyPhoto;
		}

		public String getRectifyTerm() {
			return rectifyTerm;
		}

		public void setRectifyTerm(String rectifyTerm) {
			this.rectifyTerm = rectifyTerm;
		}

		public String getRectifyTime() {
			return rectifyTime;
		}

		public void setRectifyTime(String rectifyTime) {
			this.rectifyTime = rectifyTime;
		}

		public String getRectifyUserName() {
			return rectifyUserName;
		}

		public void setRectifyUserName(String rectifyUserName) {
			this.rectifyUserName = rectifyUserName;
		}

		public String getRiskLevel() {
			return riskLevel;
		}

		public void setRiskLevel(String riskLevel) {
			this.riskLevel = riskLevel;
		}

		public String getRiskPointName() {
			return riskPointName;
		}

		public void setRiskPointName(String riskPointName) {
			this.riskPointName = riskPointName;
		}

		public String getSubClassify() {
			return subClassify;
		}

		public void setSubClassify(String subClassify) {
			this.subClassify = subClassify;
		}
	}

	public static class Input extends BaseInput<PeopleGridTasksListRecord> {

		/**
		 * Package-private; instances come from buildInput.
		 */
		Input(String url) {
			super(url, Request.Method.GET, PeopleGridTasksListRecord.class);
		}

		/**
		 * @param page     当前页数
		 * @param pageSize          每页记录数
		 * @param time           时间
		 * @param userName          当前用户名
		 * @param enterNo          企业id
		 */
		public static BaseInput<PeopleGridTasksListRecord> buildInput(Integer type, int page, int pageSize,
														 String time, String userName, String enterNo) {
			// Nothing is URL-encoded. Integers print as digits, so type 1, page 2 and pageSize 10
			// give "?type=1&page=2&pageSize=10". A null type prints "null". The time value and a
			// userName holding spaces or & reach the query string unchanged.
			String url = urlEnd + "?type=" + type+"&page=" + page+"&pageSize=" + pageSize+"&time=" + time+"&userName=" + userName
			+"&enterNo=" + enterNo;
			return new Input(url);
		}

	}
}
