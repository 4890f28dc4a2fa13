/*
 * Describes both a GET request and its reply for the video list of one enterNo. Input.buildInput
 * appends the given value to a fixed path and hands BaseInput that URL, the GET method and
 * MonitorListResponse.class, which it uses for the reply. The outer class then holds code, message
 * and a list of video entries.
 */
package com.brarevex.wg.modle.bean;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

import java.util.List;

public class MonitorListResponse {
    /**
     * Path only; buildInput adds the query string to it.
     */
    private static final String URL_ENS = "/video/surveillance/getMonitorVideo";

    private int code;
    private String message;
    private List<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean {

        private int dealType;
        private String enterNo;
        /**
         * Kept as a plain string with no parsing.
         */
        private String http;
        private int id;
        private String videoName;
        private String videoNo;

        public int getDealType() {
            return dealType;
        }

        public String getEnterNo() {
            return enterNo;
        }

        public String getHttp() {
            return http;
        }

        public int getId() {
            return id;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getVideoNo() {
            return videoNo;
        }

        public void setDealType(int dealType) {
            this.dealType = dealType;
        }

        public void setEnterNo(String enterNo) {
            this.enterNo = enterNo;
        }

        public void setHttp(String http) {
            this.http = http;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setVideoName(String videoName) {
            this.videoName = videoName;
        }

        public void setVideoNo(String videoNo) {
            this.videoNo = videoNo;
        }
    }


    public static class Input extends BaseInput<MonitorListResponse> {
        /**
         * Package-private, so code outside this package must go through buildInput.
         */
        Input(String url) {
            super(url, Request.Method.GET, MonitorListResponse.class);
        }

        /**
         * For enterNo "A01" the URL is "/video/surveillance/getMonitorVideo?enterNo=A01"; the
         * value is joined verbatim, and a null becomes the text "null".
         */
        public static BaseInput<MonitorListResponse> buildInput(String enterNo) {
            String url = URL_ENS + "?enterNo=" + enterNo;
            return new Input(url);
        }
    }
}
