/*
 * Builds the GET request for month and quarter comparison figures and models its reply, whose
 * object is a list of ObjectBean entries of counts and text fields. buildInput turns each filter
 * into plain text before joining them onto urlEnd.
 */
package com.brarevex.wg.modle.bean.safe;

import android.text.TextUtils;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

import java.util.List;

/**
 * 同比环比
 */

public class FindYearOnYearRecord {

	public static String urlEnd = "/RiskControl/getInspectHiddenCompare";
	public int code;
	public String message;
	public List<ObjectBean> object;

	public static class ObjectBean {
		public int month;
		public int lastMonth;
		public String down;
		public String chain;
		public int type;
		public int quarter;
		public int lastQuarter;
		public String downQuarter;
		public String chainQuarter;
		public int totalLast;
		public int totalLastQuarter;
	}

	public static class Input extends BaseInput<FindYearOnYearRecord> {

		Input(String url) {
			super(url, Request.Method.GET, FindYearOnYearRecord.class);
		}

		/**
		 * @param areaCode 区域
		 */
		public static BaseInput<FindYearOnYearRecord> buildInput(String areaCode, String enterNo, String industryMax, String industryMin) {
			// strip JSON array brackets and quotes
			industryMax = !TextUtils.isEmpty(industryMax) ? industryMax.replaceAll("\\[", "").replaceAll("]", "").replaceAll("\"", "") : "";
			// Same treatment as industryMax: an input of ["A","B"] becomes A,B, and a null or
			// empty input becomes an empty value.
			industryMin = !TextUtils.isEmpty(industryMin) ? industryMin.replaceAll("\\[", "").replaceAll("]", "").replaceAll("\"", "") : "";
			areaCode = TextUtils.isEmpty(areaCode) ? "" : areaCode;
			enterNo = TextUtils.isEmpty(enterNo) ? "" : enterNo;
			// None of the four values is URL-encoded, so each one reaches the query string as it
			// stands.
			String url = urlEnd + "?areaCode=" + areaCode + "&industryMax=" + industryMax + "&industryMin=" + industryMin+"&enterNo="+enterNo;
			return new Input(url);
		}

	}
}
