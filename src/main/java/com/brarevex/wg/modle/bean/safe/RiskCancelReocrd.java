/*
 * Models the reply to the cancel-hidden-danger call as object, code and message, and builds its
 * POST request: Input.buildInput appends a danger number and a reason to urlEnd, and BaseInput is
 * told to parse the reply into RiskCancelReocrd.
 */
package com.brarevex.wg.modle.bean.safe;

import android.net.Uri;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

public class RiskCancelReocrd {
    public static String urlEnd = "/SafetyCheck/cancelHidden";

    /**
     * Left untyped, so any JSON value the parser maps to Object can land here; callers must cast
     * it themselves.
     */
    public Object object;
    public int code;
    public String message;

    public static class Input extends BaseInput<RiskCancelReocrd> {

        Input(String url) {
            super(url, Request.Method.POST, RiskCancelReocrd.class);
        }

        public static Input buildInput(String dangerNo,String stateChangedReason){
            // Sent as POST, but both values travel in the query string, URL-encoded.
            return new Input(urlEnd + "?dangerNo=" + Uri.encode(dangerNo) + "&stateChangedReason=" + Uri.encode(stateChangedReason));
        }

    }
}
