/*
 * Holds a paged reply and builds the GET request that asks for it. Input.buildInput joins urlEnd
 * with area, name, date, industry bounds and paging values into a relative query string, then
 * passes it with StatisticsCompanyRecord.class to BaseInput. The reply nests one ObjectBean of
 * paging counters plus a list of ListBean rows, and every count in those rows is kept as a string.
 * Apart from urlEnd, every field is private and reached through a getter and setter pair.
 */
package com.brarevex.wg.modle.bean.safe;

import android.net.Uri;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

import java.util.List;

/**
 * Top level of the reply: a status code, a message and the paging object, which stay zero or null
 * until set.
 */
public class StatisticsCompanyRecord {

    /**
     * Holds the relative path only, and buildInput appends the query to it. Because it is static
     * and not final, any code may reassign it, and that changes every URL built afterwards.
     */
    public static String urlEnd = "/SafetyCheck/getGovList";

    private int code;
    private String message;
    /**
     * Stays null when nothing has set it, so getObject can return null.
     */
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
     * Paging envelope around the rows in list. It holds the page number and size, row bounds,
     * total and page count, neighbour pages, first and last flags, and a run of page numbers.
     */
    public static class ObjectBean {

        private int pageSize;
        private int pageNum;
        private int startRow;
        private int endRow;
        private int total;
        private int pages;
        private int prePage;
        private int nextPage;
        /**
         * The getters for these two flags are named isIsFirstPage and isIsLastPage, and the
         * setters setIsFirstPage and setIsLastPage. Calling code must use those exact names.
         */
        private boolean isFirstPage;
        private boolean isLastPage;
        private boolean hasPreviousPage;
        private boolean hasNextPage;
        private int navigatePages;
        private int navigateFirstPage;
        private int navigateLastPage;
        /**
         * Rows of this page. The list is null until set, and nothing here checks its size against
         * pageSize.
         */
        private List<ListBean> list;
        /**
         * Holds boxed Integers, so an element can be null and would throw on unboxing.
         */
        private List<Integer> navigatepageNums;

        public int getPageSize() {
            return pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getStartRow() {
            return startRow;
        }

        public int getEndRow() {
            return endRow;
        }

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }

        public int getPrePage() {
            return prePage;
        }

        public int getNextPage() {
            return nextPage;
        }

        public boolean isIsFirstPage() {
            return isFirstPage;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public int getNavigatePages() {
            return navigatePages;
        }

        public int getNavigateFirstPage() {
            return navigateFirstPage;
        }

        public int getNavigateLastPage() {
            return navigateLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<Integer> getNavigatepageNums() {
            return navigatepageNums;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setStartRow(int startRow) {
            this.startRow = startRow;
        }

        public void setEndRow(int endRow) {
            this.endRow = endRow;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setPrePage(int prePage) {
            this.prePage = prePage;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public void setIsFirstPage(boolean isFirstPage) {
            this.isFirstPage = isFirstPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public void setHasPreviousPage(boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setNavigatePages(int navigatePages) {
            this.navigatePages = navigatePages;
        }

        public void setNavigateFirstPage(int navigateFirstPage) {
            this.navigateFirstPage = navigateFirstPage;
        }

        public void setNavigateLastPage(int navigateLastPage) {
            this.navigateLastPage = navigateLastPage;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        /**
         * One row. Every count field, such as checkNum and hdNum, is a String, so callers must
         * parse it before doing arithmetic.
         */
        public static class ListBean {

            private String checkNum;
            private String wgEnterName;
            private String wgEnterId;
            private String areaCode;
            private String hdNum;
            private String rhdNum;
            private String ckEnterNum;
            private String olEnterNum;



            public String getCheckNum() {
                return checkNum;
            }

            /**
             * Returns wgEnterName. The getter and setter for that field are named GovName, so the
             * field name and the accessor names differ.
             */
            public String getGovName() {
                return wgEnterName;
            }

            public String getAreaCode() {
                return areaCode;
            }

            /**
             * Returns wgEnterId under the name DataId, and setDataId writes the same field.
             */
            public String getDataId() {
                return wgEnterId;
            }


            public String getRhdNum() {
                return rhdNum;
            }

            public String getCkEnterNum() {
                return ckEnterNum;
            }

            public String getOlEnterNum() {
                return olEnterNum;
            }

            public String getHdNum() {
                return hdNum;
            }


            public void setCheckNum(String checkNum) {
                this.checkNum = checkNum;
            }

            /**
             * Writes wgEnterName, the field that getGovName reads.
             */
            public void setGovName(String govName) {
                this.wgEnterName = govName;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            /**
             * Writes wgEnterId, the field that getDataId reads.
             */
            public void setDataId(String dataId) {
                this.wgEnterId = dataId;
            }



            public void setHdNum(String hdNum) {
                this.hdNum = hdNum;
            }

            public void setRhdNum(String rhdNum) {
                this.rhdNum = rhdNum;
            }

            public void setCkEnterNum(String ckEnterNum) {
                this.ckEnterNum = ckEnterNum;
            }

            public void setOlEnterNum(String olEnterNum) {
                this.olEnterNum = olEnterNum;
            }

        }
    }

    //请求输入
    public static class Input extends BaseInput<StatisticsCompanyRecord> {
        /**
         * GET is the one used where parameters travel in the URL query. The Inputs built with
         * POST put them in paramsMap instead.
         */
        Input(String url) {
            // Hands the finished URL, GET and the class to BaseInput. The constructor is
            // package-private, so code outside this package goes through buildInput.
            super(url, Request.Method.GET, StatisticsCompanyRecord.class);
        }

        /**
         * The parameters arrive as max and min before page, but the query puts page and pageSize
         * first and maps max to industryMax and min to industryMin. Passing the arguments in query
         * order therefore sends the wrong values under those keys.
         */
        public static BaseInput<StatisticsCompanyRecord> buildInput(String areaCode, String govName,
                                                                    String date, String max, String min,
                                                                    String page, String pageSize) {
            // govName is URL-encoded, the other values are joined as they are, and a null
            // argument becomes the literal text "null". For example, areaCode "01", page "1",
            // pageSize "10" and empty strings for the rest give
            // "?areaCode=01&wgEnterName=&date=&page=1&pageSize=10&industryMax=&industryMin=".
            String url = urlEnd + "?areaCode=" + areaCode + "&wgEnterName=" + Uri.encode(govName) +
                    "&date=" + date +
                    "&page=" + page +"&pageSize="+pageSize+ "&industryMax="+max+"&industryMin="+min;
            // Each call makes a new Input, and nothing is cached between calls.
            return new Input(url);
        }
    }
}
