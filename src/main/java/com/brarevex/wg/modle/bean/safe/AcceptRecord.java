package com.brarevex.wg.modle.bean.safe;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Response of the hidden-danger acceptance call. The object field is typed Object, so its content
 * is not mapped to any bean here.
 */
public class AcceptRecord {
	public static String urlEnd="/SafetyCheck/acceptHidden";
	public int code;
	public String message;
	public Object object;

	public static class Input extends BaseInput<AcceptRecord>{
		Input(String url) {
			super(url, Request.Method.POST, AcceptRecord.class);
		}
		/**
		 * 隐患验收
		 */
		public static Input buildInput(String acceptUserName, String acceptPhoto, String acceptSign,
															String hdId,
															String stateChangedReason, String type) {
			// hdId comes first because only the first parameter takes the "?". Every value is
			// appended URL-encoded as UTF-8, and a null argument becomes the text "null".
			String urlFinal=urlEnd
					+"?hdId="+encode(hdId)
					+"&acceptUserName="+encode(acceptUserName)
					+"&acceptPhoto="+encode(acceptPhoto)
					+"&acceptSign="+encode(acceptSign)
					+"&stateChangedReason="+encode(stateChangedReason)
					+"&type="+encode(type);

			return new Input(urlFinal);
		}

		private static String encode(String value) {
			try {
				return URLEncoder.encode(String.valueOf(value), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
	}

}
