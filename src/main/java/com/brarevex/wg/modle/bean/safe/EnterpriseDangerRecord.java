/*
 * Describes the paged hidden-danger list for one enterprise and builds the GET request that
 * fetches it. Input.buildInput turns a map of filter values into a query string on urlEnd. It
 * passes that URL, the GET method and this class to BaseInput. The reply fills code, message and
 * object; ObjectBean carries paging counters and a list of ListBean rows. ListBean is Parcelable,
 * so a single row can be passed between Android components through a Parcel.
 */
package com.brarevex.wg.modle.bean.safe;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

import java.util.HashMap;
import java.util.List;

public class EnterpriseDangerRecord {
    /**
     * Path only; buildInput appends the query string to it. Because it is a mutable static,
     * reassigning it changes the path for every request built afterwards.
     */
    public static String urlEnd = "/RiskControl/findEnterHiddenPage";
    public int code;
    public String message;
    /**
     * Starts as null and stays null until something assigns it, so readers should check it before
     * reaching into the page.
     */
    public ObjectBean object;

    /**
     * Paging envelope of the reply: list holds the rows of the current page, and the other
     * counters place that page among all pages.
     */
    public static class ObjectBean {
        public int total;
        public int size;
        public int pageNum;
        public int pages;
        public int startRow;
        public int endRow;
        public List<ListBean> list;
        public int prePage;
        public int nextPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
        public int navigatePages;
        public int navigateFirstPage;
        public int navigateLastPage;
        public int pageSize;
        public List<Integer> navigatepageNums;


    }

    /**
     * Its only constructor reads a Parcel, so in the code shown rows are created through CREATOR.
     */
    public static class ListBean implements Parcelable{
        private String acceptTime;
        private String dangerNo;
        private String hiddenState;
        private String riskPointName;
        private String checkCate;
        private String dangerDesc;
        private String discoverTime;
        private String rectifyTerm;
        private String rectifyTime;

        /**
         * Reads the nine strings in exactly the order writeToParcel writes them. A field added or
         * moved in one method must be matched in the other at the same position, or values shift
         * into the wrong fields.
         */
        protected ListBean(Parcel in) {
            acceptTime = in.readString();
            dangerNo = in.readString();
            hiddenState = in.readString();
            riskPointName = in.readString();
            checkCate = in.readString();
            dangerDesc = in.readString();
            discoverTime = in.readString();
            rectifyTerm = in.readString();
            rectifyTime = in.readString();
        }

        /**
         * Required by Parcelable: createFromParcel rebuilds one row, and newArray sizes a typed
         * array when a list of rows is unparcelled.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getDangerNo() {
            return dangerNo;
        }

        public String getHiddenState() {
            return hiddenState;
        }

        public String getRiskPointName() {
            return riskPointName;
        }

        public String getCheckCate() {
            return checkCate;
        }

        public String getDangerDesc() {
            return dangerDesc;
        }

        public String getDiscoverTime() {
            return discoverTime;
        }

        public String getRectifyTerm() {
            return rectifyTerm;
        }

        public String getRectifyTime() {
            return rectifyTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public void setDangerNo(String dangerNo) {
            this.dangerNo = dangerNo;
        }

        public void setHiddenState(String hiddenState) {
            this.hiddenState = hiddenState;
        }

        public void setRiskPointName(String riskPointName) {
            this.riskPointName = riskPointName;
        }

        public void setCheckCate(String checkCate) {
            this.checkCate = checkCate;
        }

        public void setDangerDesc(String dangerDesc) {
            this.dangerDesc = dangerDesc;
        }

        public void setDiscoverTime(String discoverTime) {
            this.discoverTime = discoverTime;
        }

        public void setRectifyTerm(String rectifyTerm) {
            this.rectifyTerm = rectifyTerm;
        }

        public void setRectifyTime(String rectifyTime) {
            this.rectifyTime = rectifyTime;
        }

        /**
         * Zero because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel.writeString accepts null and readString returns it, so unset fields survive the
         * round trip as null.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(acceptTime);
            parcel.writeString(dangerNo);
            parcel.writeString(hiddenState);
            parcel.writeString(riskPointName);
            parcel.writeString(checkCate);
            parcel.writeString(dangerDesc);
            parcel.writeString(discoverTime);
            parcel.writeString(rectifyTerm);
            parcel.writeString(rectifyTime);
        }
    }

    /**
     * The constructor is package-private, so callers outside the package get requests only through
     * buildInput.
     */
    public static class Input extends BaseInput<EnterpriseDangerRecord> {

        Input(String url) {
            super(url, Request.Method.GET, EnterpriseDangerRecord.class);
        }


        /**
         * Values are concatenated without URL encoding, and a missing key is sent as the text
         * null; for example, page 1 and pageSize 10 give &page=1&pageSize=10. The map keys
         * startTime and endTime are sent under the names startDate and endDate.
         */
        public static BaseInput<EnterpriseDangerRecord> buildInput(HashMap<String, String> paramsMap) {
            String url = urlEnd +
                    "?enterNo=" + paramsMap.get("enterNo") +
                    "&dangerLevel=" + paramsMap.get("dangerLevel") +
                    "&page=" + paramsMap.get("page") +
                    "&pageSize=" + paramsMap.get("pageSize") +
                    "&hiddenState=" + paramsMap.get("hiddenState") +
                    "&checkCate=" + paramsMap.get("checkCate") +
                    "&startDate=" + paramsMap.get("startTime") +
                    "&endDate=" + paramsMap.get("endTime");

            return new Input(url);
        }
    }


}
