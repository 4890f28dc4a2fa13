/*
 * Describes records filtered by area and builds the GET request for them. Input.buildInput
 * assembles a query on urlEnd2 from the caller's filters plus the area code of the logged-in user,
 * read through LoginUtil. It zero-pads the month and adds the search text with its type, or the
 * user id, only when those are non-empty. It then passes the path to BaseInput with GET and
 * DangerPositionRecord.class. The reply lands in code, message and object, whose list carries one
 * DangerBean per record.
 */
package com.brarevex.wg.modle.bean.safe;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;
import com.brarevex.wg.utils.LoginUtil;

import java.util.ArrayList;

public class DangerPositionRecord {

    /**
     * Path with no host part and the only URL constant here; buildInput starts every query from
     * it.
     */
    public static String urlEnd2 = "/SafetyCheck/findHiddenRecordByAreaCode";

    private int code;
    private String message;
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * list is an ArrayList of DangerBean rows and stays null when nothing sets it.
     */
    public static class ObjectBean {
        public ArrayList<DangerBean> list;

        /**
         * Every field is a String, including times, states and isEnter, so callers must parse
         * those values themselves before comparing or counting.
         */
        public static class DangerBean {
            private String acceptTime;
            private String dangerDesc;
            private String dangerName;
            private String dangerNo;
            private String dangerPosition;
            private String discoverTime;
            private String discoverUserName;
            private String enterNo;
            private String enterpriseName;
            private String hiddenState;
            private String inspectUserId;
            private String isEnter;
            private String pointNo;
            private String rectifyTerm;
            private String rectifyTime;
            private String rectifyUserName;
            private String riskPointName;

            /**
             * Public and outside the getter and setter pairs; each new bean starts with true, and
             * no method in this class changes it, so other code assigns it directly.
             */
            public boolean isClose = true;

            public String getAcceptTime() {
                return acceptTime;
            }

            public String getDangerDesc() {
                return dangerDesc;
            }

            public String getDangerName() {
                return dangerName;
            }

            public String getDangerNo() {
                return dangerNo;
            }

            public String getDangerPosition() {
                return dangerPosition;
            }

            public String getDiscoverTime() {
                return discoverTime;
            }

            public String getDiscoverUserName() {
                return discoverUserName;
            }

            public String getEnterNo() {
                return enterNo;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public String getHiddenState() {
                return hiddenState;
            }

            public String getInspectUserId() {
                return inspectUserId;
            }

            public String getIsEnter() {
                return isEnter;
            }

            public String getPointNo() {
                return pointNo;
            }

            public String getRectifyTerm() {
                return rectifyTerm;
            }

            public String getRectifyTime() {
                return rectifyTime;
            }

            public String getRectifyUserName() {
                return rectifyUserName;
            }

            public String getRiskPointName() {
                return riskPointName;
            }

            public void setAcceptTime(String acceptTime) {
                this.acceptTime = acceptTime;
            }

            public void setDangerDesc(String dangerDesc) {
                this.dangerDesc = dangerDesc;
            }

            public void setDangerName(String dangerName) {
                this.dangerName = dangerName;
            }

            public void setDangerNo(String dangerNo) {
                this.dangerNo = dangerNo;
            }

            public void setDangerPosition(String dangerPosition) {
                this.dangerPosition = dangerPosition;
            }

            public void setDiscoverTime(String discoverTime) {
                this.discoverTime = discoverTime;
            }

            public void setDiscoverUserName(String discoverUserName) {
                this.discoverUserName = discoverUserName;
            }

            public void setEnterNo(String enterNo) {
                this.enterNo = enterNo;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public void setHiddenState(String hiddenState) {
                this.hiddenState = hiddenState;
            }

            public void setInspectUserId(String inspectUserId) {
                this.inspectUserId = inspectUserId;
            }

            public void setIsEnter(String isEnter) {
                this.isEnter = isEnter;
            }

            public void setPointNo(String pointNo) {
                this.pointNo = pointNo;
            }

            public void setRectifyTerm(String rectifyTerm) {
                this.rectifyTerm = rectifyTerm;
            }

            public void setRectifyTime(String rectifyTime) {
                this.rectifyTime = rectifyTime;
            }

            public void setRectifyUserName(String rectifyUserName) {
                this.rectifyUserName = rectifyUserName;
            }

            public void setRiskPointName(String riskPointName) {
                this.riskPointName = riskPointName;
            }
        }
    }

    public static class Input extends BaseInput<DangerPositionRecord> {

        /**
         * Package-private, so code outside the package builds requests through buildInput.
         */
        Input(String url) {
            super(url, Request.Method.GET, DangerPositionRecord.class);
        }

        /**
         * The area code is not a parameter: it comes from LoginUtil.getUserInfo() when the request
         * is built, so the query reflects the user info current at that moment. The parameter
         * order also differs from the query order.
         */
        public static BaseInput<DangerPositionRecord> buildInput(String enterId, String areaName, String type, String year, String month,
                                                                 String page, String pageSize, String userId, String hiddenState) {
            StringBuilder sb = new StringBuilder();
            // month must parse as an integer, or Integer.valueOf throws NumberFormatException.
            // Values below 10 get a leading zero, so "3" becomes "03" while "11" stays as it is.
            if (Integer.valueOf(month) < 10) {
                month = "0" + month;
            }
            sb.append(DangerPositionRecord.urlEnd2);
            sb.append("?areaCode=" + LoginUtil.getUserInfo().areaCode);

            // The search text and its type travel together: an empty or null areaName drops both
            // content and type, whatever type holds. Uri.encode percent-escapes the text, so
            // spaces and non-ASCII characters stay inside the parameter.
            if (!TextUtils.isEmpty(areaName)) {
                sb.append("&content=" + Uri.encode(areaName));
                sb.append("&type=" + type);
            }
            // userId is optional and is left out of the query when it is null or empty.
            if (!TextUtils.isEmpty(userId)) {
                sb.append("&userId=" + userId);
            }
            // The remaining parameters are always sent and are appended without escaping; a null
            // argument becomes the literal text null.
            sb.append("&enterId=" + enterId);
            // yearMonth joins year and the padded month with a hyphen, so month "3" yields the
            // year followed by "-03".
            sb.append("&yearMonth=" + year + "-" + month);
            sb.append("&page=" + page);
            sb.append("&pageSize=" + pageSize);
            sb.append("&hiddenState=" + hiddenState);

            return new Input(sb.toString());
        }
    }
}
