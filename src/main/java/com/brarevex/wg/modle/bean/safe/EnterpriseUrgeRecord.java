/*
 * Posts an urge reminder for one or more enterprises and reads back only code and message.
 * buildInput creates an Input on the bare urlEnd path with POST. It puts the four values into the
 * inherited paramsMap rather than onto the URL.
 */
package com.brarevex.wg.modle.bean.safe;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

public class EnterpriseUrgeRecord {
    public static String urlEnd = "/EnterpriseDetails/addEnterPrisesHasten";
    public int code;
    public String message;

    public static class Input extends BaseInput<EnterpriseUrgeRecord> {

        Input() {
            super(urlEnd, Request.Method.POST, EnterpriseUrgeRecord.class);
        }


        public static Input buildInput( String remindPerson,String remindContent,
                                                                 String enterpriseIds,String remindType) {

            Input input = new Input();

            input.paramsMap.put("remindPerson", remindPerson);

            input.paramsMap.put("remindContent", remindContent);

            input.paramsMap.put("enterpriseIds", enterpriseIds);

            input.paramsMap.put("remindType", remindType);

            return input;
        }
    }
}
