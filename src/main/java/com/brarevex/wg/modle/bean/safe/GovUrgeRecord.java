/*
 * Builds the POST request that records a government supervision reminder and models its reply of
 * code and message. Unlike the GET builders, the URL is always urlEnd, and every argument goes
 * into paramsMap under a key of the same name.
 */
package com.brarevex.wg.modle.bean.safe;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

/**
 * 政府部门督办
 */

public class GovUrgeRecord {

	public static String urlEnd = "/EnterpriseDetails/addGovernMentHasten";

	public int code;
	public String message;

	public static class Input extends BaseInput<GovUrgeRecord> {

		Input() {
			super(urlEnd, Request.Method.POST, GovUrgeRecord.class);
		}

		/**
		 * @param enterpriseId  企业id
		 * @param reminder      提醒人
		 */
		public static Input buildInput(String remindPerson, String remindContent,
														  String enterpriseId, String remindType, String reminder,
														  String reminderId, String userId) {
			// The seven keys match the parameter names one for one.
			Input input = new Input();
			input.paramsMap.put("remindPerson", remindPerson);
			input.paramsMap.put("remindContent", remindContent);
			input.paramsMap.put("enterpriseId", enterpriseId);
			input.paramsMap.put("remindType", remindType);
			input.paramsMap.put("reminder", reminder);
			input.paramsMap.put("reminderId", reminderId);
			input.paramsMap.put("userId", userId);
			return input;
		}

	}
}
