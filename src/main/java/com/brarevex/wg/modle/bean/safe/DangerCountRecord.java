/*
 * Requests risk-point statistics for one enterprise by GET and maps the reply onto per-level
 * counts held as strings in object.
 */
package com.brarevex.wg.modle.bean.safe;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

public class DangerCountRecord {
	public static String urlEnd="/RiskControl/getRiskPointStatistics";
	public int code;
	public String message;
	public ObjectBean object;

	public static class ObjectBean {

		/**
		 * Counts arrive as strings, so arithmetic on them needs parsing first.
		 */
		public String levelFourNum;
		public String levelOneNum;
		public String levelThreeNum;
		public String levelTotal;
		public String levelTwoNum;


	}

	public static class Input extends BaseInput<DangerCountRecord> {
		Input(String url) {
			super(url, Request.Method.GET, DangerCountRecord.class);
		}
		/**
		 * 按企业编号查询风险点统计
		 * @param enterNo
		 */
		public static BaseInput<DangerCountRecord> buildInput(String enterNo) {

			// enterNo is appended without encoding; a null value sends enterNo=null.
			String urlFinal=urlEnd
					+"?enterNo="+enterNo;
			return new Input(urlFinal);
		}
	}

}
