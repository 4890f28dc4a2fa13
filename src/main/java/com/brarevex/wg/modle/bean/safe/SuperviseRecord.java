/*
 * Builds POST requests for the record-adding endpoint and reads back only a code and a message.
 */
package com.brarevex.wg.modle.bean.safe;

import com.android.volley.Request;
import com.brarevex.wg.config.BackendAddress;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.volley.BaseInput;

//监督：/SafetyCheck/addInspectRecord
public class SuperviseRecord {

    public static String urlEnd = "/SafetyCheck/addInspectRecord";


    public int code;
    public String message;


    //请求输入
    public static class Input extends BaseInput<SuperviseRecord> {


        Input() {
            super(urlEnd, Request.Method.POST, SuperviseRecord.class);
        }


        /**
         * Replaces the url with the result of BackendAddress.of followed by urlEnd.
         */
        public static BaseInput<SuperviseRecord> buildInput() {
            BaseInput<SuperviseRecord> input = new Input();
            input.url= BackendAddress.of("https://wg-host.example")+urlEnd;
            return input;
        }

        public static BaseInput<SuperviseRecord> buildInput(SuperviseBean superviseBean) {
            Input input = new Input();
            // The whole SuperviseBean goes as one JSON string under inspectRecordDto, not as one
            // parameter per field.
            input.paramsMap.put("inspectRecordDto", GsonUtil.getGson().toJson(superviseBean));
            return input;
        }
    }

}
