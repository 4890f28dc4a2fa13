/*
 * Builds the POST request that sends a dangerNo to urlEnd as a query parameter, typed to yield a
 * DelDangerRecord. The reply's object is a plain Object, so its shape is not fixed here.
 */
package com.brarevex.wg.modle.bean.safe;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

public class DelDangerRecord {

	public static String urlEnd = "/SafetyCheck/deleteHiddenDanger";

	public int code;
	public String message;
	public Object object;

	public static class Input extends BaseInput<DelDangerRecord> {

		Input(String url) {
			super(url, Request.Method.POST, DelDangerRecord.class);
		}

		public static BaseInput<DelDangerRecord> buildInput(String dangerNo) {
			StringBuilder sb = new StringBuilder();
			sb.append(DelDangerRecord.urlEnd);
			sb.append("?dangerNo=" + dangerNo);
			return new Input(sb.toString());
		}
	}
}
