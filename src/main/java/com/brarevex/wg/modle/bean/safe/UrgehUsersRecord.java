/*
 * Builds a POST request keyed by an enterprise id and holds the reply: a code, a message and a
 * list of user rows.
 */
package com.brarevex.wg.modle.bean.safe;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;

import java.util.List;

public class UrgehUsersRecord {

    public static String urlEnd = "/EnterpriseDetails/showHastenUser";

    public int code;
    public String message;
    /**
     * Reuses the row type of SearchUserBarbarismRecord, so a change there changes how this reply
     * is read.
     */
    public List<SearchUserBarbarismRecord.ListBean> object;


    //请求输入
    public static class Input extends BaseInput<UrgehUsersRecord> {


        Input() {
            super(urlEnd, Request.Method.POST, UrgehUsersRecord.class);
        }

        public static BaseInput<UrgehUsersRecord> buildInput(String enterpriseId) {
            Input input = new Input();
            // The only parameter, sent through paramsMap because this Input uses POST.
            input.paramsMap.put("enterpriseId", enterpriseId);
            return input;
        }
    }

}
