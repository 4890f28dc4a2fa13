/*
 * Builds a GET request on urlEnd with a single userId parameter and describes the reply, whose
 * object carries three counts.
 */
package com.brarevex.wg.modle.bean.safe;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

public class DepartmentInspectionRecord {

	public static String urlEnd = "/SafetyCheck/getCheckNum";

	public int code;
	public String message;
	public ObjectBean object;

	public static class ObjectBean {

		/**
		 * The counts are Strings, not ints, so callers must parse them before doing any
		 * arithmetic.
		 */
		private String acceptNum;
		private String noAcceptNum;
		private String noRectifyNum;

		public String getAcceptNum() {
			return acceptNum;
		}

		public String getNoAcceptNum() {
			return noAcceptNum;
		}

		public String getNoRectifyNum() {
			return noRectifyNum;
		}

		public void setAcceptNum(String acceptNum) {
			this.acceptNum = acceptNum;
		}

		public void setNoAcceptNum(String noAcceptNum) {
			this.noAcceptNum = noAcceptNum;
		}

		public void setNoRectifyNum(String noRectifyNum) {
			this.noRectifyNum = noRectifyNum;
		}
	}

	public static class Input extends BaseInput<DepartmentInspectionRecord> {

		/**
		 * Package-private, so outside code obtains an Input only through buildInput.
		 */
		Input(String url) {
			super(url, Request.Method.GET, DepartmentInspectionRecord.class);
		}


		/**
		 * userId is appended as given with no escaping; a null becomes the text null.
		 */
		public static BaseInput<DepartmentInspectionRecord> buildInput(String userId) {
			StringBuilder sb = new StringBuilder();
			sb.append(DepartmentInspectionRecord.urlEnd);
			sb.append("?userId=" + userId);

			return new Input(sb.toString());
		}
	}
}
