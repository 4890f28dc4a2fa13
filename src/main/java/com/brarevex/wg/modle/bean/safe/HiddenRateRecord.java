/*
 * Builds the GET request for an enterprise's rectification statistics in one month and models its
 * reply, an ObjectBean of integer counts and rates. buildInput joins enterNo with a yearMonth
 * value made of the year, a hyphen and a two-digit month.
 */
package com.brarevex.wg.modle.bean.safe;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

/**
 * 整改率
 */

public class HiddenRateRecord {

	public static String urlEnd = "/RiskControl/findEnterHiddenStat";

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

	/**
	 * Every count and rate is an int, so a rate can carry no fractional part.
	 */
	public static class ObjectBean {

		private int overDueNoRectifyNum;
		private int onTimeRectifyNum;
		private int hiddenTotal;
		private int noAcceptNum;
		private int noRectifyNum;
		private int overDueNoRectifyRate;
		private int rectifyRate;
		private int onTimeRectifyRate;

		public int getOverDueNoRectifyNum() {
			return overDueNoRectifyNum;
		}

		public int getOnTimeRectifyNum() {
			return onTimeRectifyNum;
		}

		public int getHiddenTotal() {
			return hiddenTotal;
		}

		public int getNoAcceptNum() {
			return noAcceptNum;
		}

		public int getNoRectifyNum() {
			return noRectifyNum;
		}

		public int getOverDueNoRectifyRate() {
			return overDueNoRectifyRate;
		}

		/**
		 * Returns the int field widened to double, so a stored 85 comes back as 85.0. The setter
		 * still takes an int.
		 */
		public double getRectifyRate() {
			return rectifyRate;
		}

		public int getOnTimeRectifyRate() {
			return onTimeRectifyRate;
		}

		public void setOverDueNoRectifyNum(int overDueNoRectifyNum) {
			this.overDueNoRectifyNum = overDueNoRectifyNum;
		}

		public void setOnTimeRectifyNum(int onTimeRectifyNum) {
			this.onTimeRectifyNum = onTimeRectifyNum;
		}

		public void setHiddenTotal(int hiddenTotal) {
			this.hiddenTotal = hiddenTotal;
		}

		public void setNoAcceptNum(int noAcceptNum) {
			this.noAcceptNum = noAcceptNum;
		}

		public void setNoRectifyNum(int noRectifyNum) {
			this.noRectifyNum = noRectifyNum;
		}

		public void setOverDueNoRectifyRate(int overDueNoRectifyRate) {
			this.overDueNoRectifyRate = overDueNoRectifyRate;
		}

		public void setRectifyRate(int rectifyRate) {
			this.rectifyRate = rectifyRate;
		}

		public void setOnTimeRectifyRate(int onTimeRectifyRate) {
			this.onTimeRectifyRate = onTimeRectifyRate;
		}
	}

	public static class Input extends BaseInput<HiddenRateRecord> {

		Input(String url) {
			super(url, Request.Method.GET, HiddenRateRecord.class);
		}

		/**
		 * @param enterNo     企业id
		 * @param year     查询年
		 * @param month       查询月
		 * @param planId      unused
		 */
		public static BaseInput<HiddenRateRecord> buildInput(String enterNo, String year,
																  String month, String planId) {
			StringBuilder sb = new StringBuilder();
			// Expects the month without padding: Integer.valueOf("3") is 3, which is below 10, so
			// month becomes "03", while "12" is kept as is. A null or non-numeric month makes
			// Integer.valueOf throw NumberFormatException before any URL is built.
			month = Integer.valueOf(month) < 10 ? "0" + month : month;
			// enterNo and year are appended without encoding. With month "03", the URL ends in
			// &yearMonth= followed by the year text and -03.
			String url = sb.append(urlEnd).append("?enterNo=" + enterNo).append("&yearMonth=" + year + "-" + month).toString();
			return new Input(url);
		}

	}
}
