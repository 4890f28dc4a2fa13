/*
 * Holds a paged reply and builds the GET request for it from an enterprise number and paging
 * values. The reply nests one ObjectBean with paging counters and a list of ListBean rows.
 * ListBean mixes public fields with private ones behind accessors, and it implements Serializable
 * so rows can go through Java serialization.
 */
package com.brarevex.wg.modle.bean.safe;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

import java.io.Serializable;
import java.util.List;

//督促：/RiskControl/findUrgeRecordByPage
public class UrgesRecord {

    public static String urlEnd = "/RiskControl/findUrgeRecordByPage";


    public int code;
    public String message;
    public ObjectBean object;

    /**
     * Uses the same paging layout as StatisticsCompanyRecord, but with public fields and no
     * accessors.
     */
    public static class ObjectBean {

        public int pageSize;
        public int pageNum;
        public int startRow;
        public int endRow;
        public int total;
        public int pages;
        public int prePage;
        public int nextPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
        public int navigatePages;
        public int navigateFirstPage;
        public int navigateLastPage;



        public List<ListBean> list;
        public List<Integer> navigatepageNums;


    }

    /**
     * Serializable works here because every field is a String or an int. Adding a field of a
     * non-serializable type would make serializing a row throw.
     */
    public static class ListBean implements Serializable{

        public String orgName;
        public String referenceTable;
        public int riskPointId;
        public int reminderId;
        public String reminder;
        public String remindType;
        public String remindPerson;
        public String remindContent;
        /**
         * The name stands as remindEnclosureremindEnclosure, and any code reading this field must
         * use that exact name.
         */
        public String remindEnclosureremindEnclosure;
        public String remindTime;
        public String replyEnclosure;
        public String replyContent;
        public String replyTime;
        public int id;
        public String duty;
        private String enterName;
        private String remindedPerson;
        private String govUserName;
        private String enterpriseName;
        private String wgUserName;

        /**
         * createDate is declared below its accessors, and in Java that order has no effect.
         */
        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        private String createDate;

        private String content;

        /**
         * A public int, so it reads 0 rather than null when never set.
         */
        public int enterpriseId;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getEnterName() {
            return enterName;
        }

        public void setEnterName(String enterName) {
            this.enterName = enterName;
        }

        public String getRemindedPerson() {
            return remindedPerson;
        }

        public void setRemindedPerson(String remindedPerson) {
            this.remindedPerson = remindedPerson;
        }

        public String getGovUserName() {
            return govUserName;
        }

        public void setGovUserName(String govUserName) {
            this.govUserName = govUserName;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getWgUserName() {
            return wgUserName;
        }

        public void setWgUserName(String wgUserName) {
            this.wgUserName = wgUserName;
        }
    }


    //请求输入
    public static class Input extends BaseInput<UrgesRecord> {


        /**
         * GET, with all parameters carried in the URL query built by buildInput.
         */
        Input(String url) {
            super(url, Request.Method.GET, UrgesRecord.class);
        }

        /**
         * Values are joined without encoding, and a null argument appears as the text "null". For
         * example, enterNo "E1", page "2" and pageSize "20" give
         * "/RiskControl/findUrgeRecordByPage?enterNo=E1&page=2&pageSize=20".
         */
        public static BaseInput<UrgesRecord> buildInput(String enterNo, String page, String pageSize) {
            String url = urlEnd + "?enterNo=" + enterNo + "&page=" + page + "&pageSize=" + pageSize;
            return new Input(url);
        }
    }

}
