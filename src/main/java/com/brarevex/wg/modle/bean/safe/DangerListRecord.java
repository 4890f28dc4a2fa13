/*
 * Describes a paged list of risk points and builds the GET request that fetches it.
 * Input.buildInput appends enterNo, the risk level, page and page size as query parameters to
 * urlEnd. It then hands the resulting path, GET and DangerListRecord.class to BaseInput, which is
 * typed to yield a DangerListRecord. The reply fills code, message and object, with the rows in
 * object.list.
 */
package com.brarevex.wg.modle.bean.safe;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

import java.util.List;

public class DangerListRecord {

	/**
	 * Path with no host part; buildInput places the query string directly after it.
	 */
	public static String urlEnd = "/RiskControl/findAllRiskPoint";

	public int code;
	public String message;
	public ObjectBean object;

	/**
	 * Groups the numeric and boolean fields that accompany list, which holds the ListBean rows of
	 * the reply.
	 */
	public static class ObjectBean {

		public int total;
		public int pageSize;
		public int pageNum;
		public int pages;
		public int size;
		public boolean isFirstPage;
		public boolean hasPreviousPage;
		public boolean hasNextPage;
		public boolean isLastPage;
		public int startRow;
		public int endRow;
		public int nextPage;
		public int prePage;
		public int navigateFirstPage;
		public int navigateLastPage;
		public int navigatePages;
		public List<Integer> navigatepageNums;
		public List<ListBean> list;

	}

	public static class ListBean {

		private String inchargeUserName;
		private String pointNo;
		private String riskLevel;
		private String riskPointArea;
		private String riskPointName;

		public String getInchargeUserName() {
			return inchargeUserName;
		}

		public String getPointNo() {
			return pointNo;
		}

		public String getRiskLevel() {
			return riskLevel;
		}

		public String getRiskPointArea() {
			return riskPointArea;
		}

		public String getRiskPointName() {
			return riskPointName;
		}

		public void setInchargeUserName(String inchargeUserName) {
			this.inchargeUserName = inchargeUserName;
		}

		public void setPointNo(String pointNo) {
			this.pointNo = pointNo;
		}

		public void setRiskLevel(String riskLevel) {
			this.riskLevel = riskLevel;
		}

		public void setRiskPointArea(String riskPointArea) {
			this.riskPointArea = riskPointArea;
		}

		public void setRiskPointName(String riskPointName) {
			this.riskPointName = riskPointName;
		}
	}

	public static class Input extends BaseInput<DangerListRecord> {

		/**
		 * Package-private, so callers outside the package go through buildInput.
		 */
		Input(String url) {
			super(url, Request.Method.GET, DangerListRecord.class);
		}


		/**
		 * kj is sent as riskLevel. All four values are appended as given, so a null becomes the
		 * text null; for example, page "1" and pageSize "10" end the path with
		 * "&page=1&pageSize=10".
		 */
		public static BaseInput<DangerListRecord> buildInput(String kj, String enterNo, String page, String pageSize) {
			StringBuilder sb = new StringBuilder();
			sb.append(DangerListRecord.urlEnd);
			sb.append("?enterNo=" + enterNo);
			sb.append("&riskLevel=" + kj);
			sb.append("&page=" + page);
			sb.append("&pageSize=" + pageSize);
			return new Input(sb.toString());
		}
	}
}
