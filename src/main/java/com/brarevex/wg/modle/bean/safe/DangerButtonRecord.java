/*
 * Asks which hidden-danger action buttons the current user may see. buildInput puts the danger
 * number and the logged-in user's id into the path, and the response object holds acceptBtn,
 * acceptUnqualifiedBtn and cancelBtn as strings.
 */
package com.brarevex.wg.modle.bean.safe;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;
import com.brarevex.wg.utils.LoginUtil;

public class DangerButtonRecord {
	public static String urlEnd="/SafetyCheck/getBtnPermissions";
	public int code;
	public String message;
	public ListBean object;

	public static class ListBean {

		private String acceptBtn;
		private String acceptUnqualifiedBtn;
		private String cancelBtn;

		public String getAcceptBtn() {
			return acceptBtn;
		}

		public String getAcceptUnqualifiedBtn() {
			return acceptUnqualifiedBtn;
		}

		public String getCancelBtn() {
			return cancelBtn;
		}

		public void setAcceptBtn(String acceptBtn) {
			this.acceptBtn = acceptBtn;
		}

		public void setAcceptUnqualifiedBtn(String acceptUnqualifiedBtn) {
			this.acceptUnqualifiedBtn = acceptUnqualifiedBtn;
		}

		public void setCancelBtn(String cancelBtn) {
			this.cancelBtn = cancelBtn;
		}
	}

	public static class Input extends BaseInput<DangerButtonRecord> {
		Input(String url) {
			super(url, Request.Method.POST, DangerButtonRecord.class);
		}
		/**
		 * @param dangerNo   hiddenNo
		 * @param type 未使用
		 */
		public static Input buildInput(String dangerNo, String type) {

			// The type argument never reaches the path. The request is POST, but every value
			// travels unencoded in the query string, and userId is read from
			// LoginUtil.getUserInfo() when the input is built.
			String urlFinal=urlEnd
					+"?dangerNo="+dangerNo
					+"&userId="+ LoginUtil.getUserInfo().id;

			return new Input(urlFinal);
		}
	}


}
