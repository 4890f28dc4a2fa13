/*
 * Builds the GET request for the hidden-danger comparison and holds its reply. The reply's object
 * reuses FindYearOnYearRecord.ObjectBean instead of a type of its own. buildInput normalises its
 * optional arguments before joining them onto urlEnd.
 */
package com.brarevex.wg.modle.bean.safe;

import android.text.TextUtils;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

public class FindNohiddenYearOnYearRecord {
    public static String urlEnd = "/HiddenCheck/getInspectHiddenCompare";
    public int code;
    public String message;
    public FindYearOnYearRecord.ObjectBean object;

    public static class Input extends BaseInput<FindNohiddenYearOnYearRecord> {

        Input(String url) {
            super(url, Request.Method.GET, FindNohiddenYearOnYearRecord.class);
        }


        public static BaseInput<FindNohiddenYearOnYearRecord> buildInput(String areaCode, String enterNo, String hiddenType,String industryMax,
                                                                         String industryMin) {
            // Empty-string defaults make a null or empty enterNo, industryMax or industryMin
            // appear as an empty parameter such as &enterNo= rather than the text null; areaCode
            // and hiddenType get no such guard.
            String industryMax1="";
            String industryMin1="";
            String enterNo1="";
            // strip JSON array brackets and quotes, leaving a comma-separated list
            if(!TextUtils.isEmpty(industryMax)){
                // replaceAll takes a regex, so [ must be escaped while ] is literal on its own.
                // Brackets and quotes are removed anywhere in the string, e.g. ["06","07"] becomes
                // 06,07.
                industryMax1 = industryMax.replaceAll("\\[", "").replaceAll("]", "").replaceAll("\"","");
            }
            if(!TextUtils.isEmpty(industryMin)){
                industryMin1 = industryMin.replaceAll("\\[", "").replaceAll("]", "").replaceAll("\"","");
            }
            if(!TextUtils.isEmpty(enterNo)){
                enterNo1 = enterNo;
            }
            String url = urlEnd +
                    "?areaCode=" + areaCode +
                    "&enterNo=" + enterNo1 +
                    "&industryMax=" + industryMax1 +
                    "&industryMin=" + industryMin1 +
                    "&hiddenType=" + hiddenType;
            return new Input(url);
        }
    }
}
