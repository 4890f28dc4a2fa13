/*
 * Builds POST requests to the like-or-urge endpoint and models the reply of code and message. The
 * three buildInput overloads fill the request differently. One puts four flat parameters; one
 * sends no parameters but replaces url with an absolute address; one sends a whole PriseBean as a
 * single JSON parameter.
 */
package com.brarevex.wg.modle.bean.safe;

import com.android.volley.Request;
import com.brarevex.wg.config.BackendAddress;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.volley.BaseInput;

/**
 * 预警提醒
 */

public class PriseRecord {

    public static String urlEnd = "/RiskControl/insertLikeOrUrge";
    public int code;
    public String message;

    public static class Input extends BaseInput<PriseRecord> {
        Input() {
            super(urlEnd, Request.Method.POST, PriseRecord.class);
        }

        /**
         * @param enterpriseId  企业id
         */
        public static Input buildInput(String remindPerson, String remindContent,
                                                        String enterpriseId, String remindType) {
            // The keys match the parameter names.
            Input input = new Input();
            input.paramsMap.put("remindPerson", remindPerson);
            input.paramsMap.put("remindContent", remindContent);
            input.paramsMap.put("enterpriseId", enterpriseId);
            input.paramsMap.put("remindType", remindType);
            return input;
        }

        public static BaseInput<PriseRecord> buildInput() {
            BaseInput<PriseRecord> input = new Input();
            // After the constructor has passed urlEnd alone to BaseInput, this overwrites the url
            // field with the result of BackendAddress.of followed by urlEnd.
            input.url = BackendAddress.of("https://api.example") + urlEnd;
            return input;
        }

        public static BaseInput<PriseRecord> buildInput(String remindContent,String enterNo,String govId,String govName,String govUserId,String govUserName,String status) {
            Input input = new Input();
            PriseBean priseBean = new PriseBean();
            priseBean.setRemindContent(remindContent);
            priseBean.setEnterNo(enterNo);
            priseBean.setGovId(govId);
            priseBean.setGovName(govName);
            priseBean.setGovUserId(govUserId);
            priseBean.setGovUserName(govUserName);
            priseBean.setStatus(status);
            // The bean is serialized to one JSON string stored under the single key likeOrUrgePo,
            // not spread over separate keys.
            input.paramsMap.put("likeOrUrgePo", GsonUtil.getGson().toJson(priseBean));
            return input;
        }
    }
}
