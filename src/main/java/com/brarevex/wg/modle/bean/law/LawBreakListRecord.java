/*
 * Models a status reply carrying one page of records: code and message at the top, an ObjectBean
 * with page counters, and a list of ListBean rows. Unlike the paged reply in VideoMonitorResponse,
 * every page counter here is a String. The row list is private and reached only through getList
 * and setList. No field is checked or converted, so unset values stay null or false.
 */
package com.brarevex.wg.modle.bean.law;

import java.util.List;

public class LawBreakListRecord {
    /**
     * code : 200
     * message : string
     */

    public int code;
    public String message;
    /**
     * Public as well as behind getObject and setObject; null until set, so callers test it before
     * reading the page.
     */
    public ObjectBean object;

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
     * Page envelope whose counters are all text; nothing keeps them consistent with each other or
     * with list.
     */
    public static class ObjectBean {
        /**
         * endRow : 1
         * hasNextPage : false
         * hasPreviousPage : false
         * isFirstPage : true
         * isLastPage : true
         * list : [{"caseNo":"aaa","cause":"违法行为","createTime":"2023-05-14","crimeAddr":"string","crimeTime":"2023-05-14","idNo":"20230510001","involvedNumber":"string","involvedType":"3","name":"string","partyType":"2","penalSum":"0"}]
         * navigateFirstPage : 1
         * navigateLastPage : 1
         * navigatePages : 8
         * navigatepageNums : [1]
         * nextPage : 0
         * pageNum : 1
         * pageSize : 10
         * pages : 1
         * prePage : 0
         * size : 1
         * startRow : 1
         * total : 1
         */

        private String endRow;
        /**
         * Only the four page flags are real booleans, and they default to false.
         */
        private boolean hasNextPage;
        private boolean hasPreviousPage;
        private boolean isFirstPage;
        private boolean isLastPage;
        /**
         * Counters from here to total are Strings, and comparing them as text misorders numbers:
         * "10".compareTo("9") is negative. Parse them with Integer.parseInt before any ordering or
         * arithmetic.
         */
        private String navigateFirstPage;
        private String navigateLastPage;
        private String navigatePages;
        private String nextPage;
        private String pageNum;
        private String pageSize;
        private String pages;
        private String prePage;
        private String size;
        private String startRow;
        private String total;
        /**
         * Private, unlike the public list in VideoMonitorResponse.ObjectBean; access goes through
         * getList and setList.
         */
        private List<ListBean> list;
        /**
         * Navigation page numbers held as text, for example ["1"]; each element needs parsing
         * before it is used as a number.
         */
        private List<String> navigatepageNums;

        /**
         * Returns the raw text, which is null when unset rather than 0 as in the int-based bean.
         */
        public String getEndRow() {
            return endRow;
        }

        /**
         * The getter keeps "is" before hasNextPage and is paired with setHasNextPage.
         */
        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        /**
         * isFirstPage already begins with "is", so the getter is isIsFirstPage and the setter
         * setIsFirstPage.
         */
        public boolean isIsFirstPage() {
            return isFirstPage;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public String getNavigateFirstPage() {
            return navigateFirstPage;
        }

        public String getNavigateLastPage() {
            return navigateLastPage;
        }

        public String getNavigatePages() {
            return navigatePages;
        }

        public String getNextPage() {
            return nextPage;
        }

        /**
         * Page number as text; Integer.parseInt(getPageNum()) throws NumberFormatException when it
         * is null or not digits.
         */
        public String getPageNum() {
            return pageNum;
        }

        public String getPageSize() {
            return pageSize;
        }

        public String getPages() {
            return pages;
        }

        public String getPrePage() {
            return prePage;
        }

        public String getSize() {
            return size;
        }

        public String getStartRow() {
            return startRow;
        }

        /**
         * Total row count as text, for example "1"; it is stored as received, not computed from
         * list.
         */
        public String getTotal() {
            return total;
        }

        /**
         * Returns the held list itself, not a copy, so changes the caller makes alter this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public List<String> getNavigatepageNums() {
            return navigatepageNums;
        }

        public void setEndRow(String endRow) {
            this.endRow = endRow;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setHasPreviousPage(boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        public void setIsFirstPage(boolean isFirstPage) {
            this.isFirstPage = isFirstPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        public void setNavigateFirstPage(String navigateFirstPage) {
            this.navigateFirstPage = navigateFirstPage;
        }

        public void setNavigateLastPage(String navigateLastPage) {
            this.navigateLastPage = navigateLastPage;
        }

        public void setNavigatePages(String navigatePages) {
            this.navigatePages = navigatePages;
        }

        public void setNextPage(String nextPage) {
            this.nextPage = nextPage;
        }

        public void setPageNum(String pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public void setPages(String pages) {
            this.pages = pages;
        }

        public void setPrePage(String prePage) {
            this.prePage = prePage;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setStartRow(String startRow) {
            this.startRow = startRow;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * Stores the caller's list object, so later changes to it show up here.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNavigatepageNums(List<String> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        /**
         * One row; every field, including dates, amounts and type codes, is a String, so equality
         * tests use equals, for example "2".equals(getPartyType()).
         */
        public static class ListBean {
            /**
             * caseNo : aaa
             * cause : 违法行为
             * createTime : 2023-05-14
             * crimeAddr : string
             * crimeTime : 2023-05-14
             * idNo : 20230510001
             * involvedNumber : string
             * involvedType : 3
             * name : string
             * partyType : 2
             * penalSum : 0
             */

            private String caseNo;
            private String cause;
            private String createTime;
            private String crimeAddr;
            /**
             * crimeTime and createTime are date text in the form shown in the sample above, not
             * parsed into a date type.
             */
            private String crimeTime;
            private String idNo;
            private String involvedNumber;
            /**
             * involvedType and partyType are codes held as text; compare them as strings, not as
             * ints.
             */
            private String involvedType;
            private String name;
            private String partyType;
            /**
             * Amount kept as text; parse it, for example with new BigDecimal(penalSum), before
             * arithmetic, and expect NumberFormatException on non-numeric text.
             */
            private String penalSum;

            public String getCaseNo() {
                return caseNo;
            }

            public String getCause() {
                return cause;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCrimeAddr() {
                return crimeAddr;
            }

            public String getCrimeTime() {
                return crimeTime;
            }

            public String getIdNo() {
                return idNo;
            }

            public String getInvolvedNumber() {
                return involvedNumber;
            }

            public String getInvolvedType() {
                return involvedType;
            }

            public String getName() {
                return name;
            }

            public String getPartyType() {
                return partyType;
            }

            /**
             * Returns the stored amount text unchanged, or null when it was never set.
             */
            public String getPenalSum() {
                return penalSum;
            }

            public void setCaseNo(String caseNo) {
                this.caseNo = caseNo;
            }

            public void setCause(String cause) {
                this.cause = cause;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCrimeAddr(String crimeAddr) {
                this.crimeAddr = crimeAddr;
            }

            public void setCrimeTime(String crimeTime) {
                this.crimeTime = crimeTime;
            }

            public void setIdNo(String idNo) {
                this.idNo = idNo;
            }

            public void setInvolvedNumber(String involvedNumber) {
                this.involvedNumber = involvedNumber;
            }

            public void setInvolvedType(String involvedType) {
                this.involvedType = involvedType;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPartyType(String partyType) {
                this.partyType = partyType;
            }

            /**
             * Accepts only text, so a numeric amount must be converted first; for example
             * String.valueOf(1000) gives "1000".
             */
            public void setPenalSum(String penalSum) {
                this.penalSum = penalSum;
            }
        }
    }
}
