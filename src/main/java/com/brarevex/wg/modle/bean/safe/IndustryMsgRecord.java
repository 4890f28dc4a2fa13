/*
 * Builds the GET request that looks up industry entries by name and models its reply, whose object
 * is a plain list of strings.
 */
package com.brarevex.wg.modle.bean.safe;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

import java.util.List;

/**
 * 某年某月某行业的生产有各个行业的生产情况
 */

public class IndustryMsgRecord {

	public static String urlEnd = "/RiskControl/getIndustryMsg";

	public int code;
	public String message;
	/**
	 * Each entry is a bare string; no nested bean is parsed.
	 */
	public List<String> object;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public List<String> getObject() {
		return object;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setObject(List<String> object) {
		this.object = object;
	}

	public static class Input extends BaseInput<IndustryMsgRecord> {

		Input(String url) {
			super(url, Request.Method.GET, IndustryMsgRecord.class);
		}

		/**
		 * @param name name
		 */
		public static BaseInput<IndustryMsgRecord> buildInput(String name) {
			// name is appended without URL encoding, and a null name becomes the text "null".
			String url = urlEnd + "?name=" + name;
			return new Input(url);
		}
	}
}
