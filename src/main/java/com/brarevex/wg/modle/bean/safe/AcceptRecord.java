package com.brarevex.wg.modle.bean.safe;

import com.brarevex.wg.http.volley.BaseInput;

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
			super(url, 1, AcceptRecord.class);
		}
		/**
		 * 隐患验收
		 */
		public static Input buildInput(String acceptUserName, String acceptPhoto, String acceptSign,
															String hdId,
															String stateChangedReason, String type) {
			// hdId comes first because only the first parameter takes the "?". Every value is
			// appended as given, without encoding, and a null argument becomes the text "null".
			String urlFinal=urlEnd
					+"?hdId="+hdId
					+"&acceptUserName="+acceptUserName
					+"&acceptPhoto="+acceptPhoto
					+"&acceptSign="+acceptSign
					+"&stateChangedReason="+stateChangedReason
					+"&type="+type;

			return new Input(urlFinal);
		}
	}

}
