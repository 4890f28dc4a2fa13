/*
 * Holds one response as plain data: an int code, a message and an ObjectBean with paging counters,
 * navigation page numbers and a page of ListBean records. The layout matches SpecialEquRecord, but
 * every nested type is separate, so an ObjectBean or ListBean from one cannot be assigned to the
 * other. Values go in through setters and come out through getters with no derivation, validation
 * or copying. Nothing keeps the counters consistent with the list.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

/**
 * getObject returns null until setObject is called, so check it before reaching the page.
 */
public class SpecialSeason {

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
     * Static nested class that needs no enclosing SpecialSeason instance.
     */
    public static class ObjectBean {

        /**
         * Counters default to 0 and flags to false, so an unset block reads the same as a block
         * explicitly set to zeros.
         */
        private int endRow;
        private boolean hasNextPage;
        private boolean hasPreviousPage;
        private boolean isFirstPage;
        private boolean isLastPage;
        private int navigateFirstPage;
        private int navigateLastPage;
        private int navigatePages;
        private int nextPage;
        private int pageNum;
        private int pageSize;
        private int pages;
        private int prePage;
        private int size;
        private int startRow;
        private int total;
        /**
         * Both lists keep the reference handed to their setter and are null until set.
         */
        private List<ListBean> list;
        private List<Integer> navigatepageNums;

        public int getEndRow() {
            return endRow;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        /**
         * The getter is named isIsFirstPage and pairs with setIsFirstPage, following the field's
         * own prefix.
         */
        public boolean isIsFirstPage() {
            return isFirstPage;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public int getNavigateFirstPage() {
            return navigateFirstPage;
        }

        public int getNavigateLastPage() {
            return navigateLastPage;
        }

        public int getNavigatePages() {
            return navigatePages;
        }

        public int getNextPage() {
            return nextPage;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getPages() {
            return pages;
        }

        public int getPrePage() {
            return prePage;
        }

        public int getSize() {
            return size;
        }

        public int getStartRow() {
            return startRow;
        }

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<Integer> getNavigatepageNums() {
            return navigatepageNums;
        }

        public void setEndRow(int endRow) {
            this.endRow = endRow;
        }

        /**
         * Flags are set independently of pageNum and pages. Setting pageNum to the last page
         * leaves hasNextPage as it was.
         */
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

        public void setNavigateFirstPage(int navigateFirstPage) {
            this.navigateFirstPage = navigateFirstPage;
        }

        public void setNavigateLastPage(int navigateLastPage) {
            this.navigateLastPage = navigateLastPage;
        }

        public void setNavigatePages(int navigatePages) {
            this.navigatePages = navigatePages;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Stores the value alone. setPages(5) followed by setTotal(12) with pageSize 10 still
         * reports 5.
         */
        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setPrePage(int prePage) {
            this.prePage = prePage;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setStartRow(int startRow) {
            this.startRow = startRow;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        /**
         * One record of the page, with thirty-one fields. id, inspectUserId, isAccompany and state
         * are int; every other field is String.
         */
        public static class ListBean {

            private String createDate;
            private String endTime;
            /**
             * enterpriseId is a String here, unlike the int enterpriseId in
             * SpecialEquRecord.ListBean. Values from the two classes need conversion before they
             * can be compared.
             */
            private String enterpriseId;
            /**
             * Each photo field is stored and returned as one string; this class does no splitting
             * or parsing of it.
             */
            private String escortPhoto;
            private String escortUserId;
            private String escortUserName;
            /**
             * hiddenDangerIds and hiddenDangers are two separate strings. Setting one leaves the
             * other unchanged, so callers that pair them must keep them in step.
             */
            private String hiddenDangerIds;
            private String hiddenDangers;
            /**
             * Defaults to 0 when never set, which cannot be told apart from an id of 0.
             */
            private int id;
            private String inchargeUserId;
            private String inchargeUserName;
            private String inspectContent;
            private String inspectContentPhoto;
            private String inspectContentResult;
            /**
             * inspectDate, like startTime, endTime and createDate, is text with no format check.
             * Ordering these fields as strings orders by characters, not time.
             */
            private String inspectDate;
            private String inspectResult;
            private String inspectResultPhoto;
            private String inspectSituation;
            private String inspectType;
            private int inspectUserId;
            private String inspectUserName;
            /**
             * isAccompany has no enforced range, so any int set is returned unchanged.
             */
            private int isAccompany;
            private String remark;
            private String riskPointId;
            private String riskPointName;
            private String startTime;
            /**
             * state is an int while transferState is a String, so when never set they read as 0
             * and null respectively.
             */
            private int state;
            private String taskCycle;
            private String transferState;
            private String transferUserId;
            private String transferUserName;

            public String getCreateDate() {
                return createDate;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public String getEscortPhoto() {
                return escortPhoto;
            }

            public String getEscortUserId() {
                return escortUserId;
            }

            public String getEscortUserName() {
                return escortUserName;
            }

            public String getHiddenDangerIds() {
                return hiddenDangerIds;
            }

            public String getHiddenDangers() {
                return hiddenDangers;
            }

            public int getId() {
                return id;
            }

            public String getInchargeUserId() {
                return inchargeUserId;
            }

            public String getInchargeUserName() {
                return inchargeUserName;
            }

            public String getInspectContent() {
                return inspectContent;
            }

            public String getInspectContentPhoto() {
                return inspectContentPhoto;
            }

            public String getInspectContentResult() {
                return inspectContentResult;
            }

            public String getInspectDate() {
                return inspectDate;
            }

            public String getInspectResult() {
                return inspectResult;
            }

            public String getInspectResultPhoto() {
                return inspectResultPhoto;
            }

            public String getInspectSituation() {
                return inspectSituation;
            }

            public String getInspectType() {
                return inspectType;
            }

            /**
             * inspectUserId is an int, whereas escortUserId, inchargeUserId and transferUserId are
             * Strings. Code matching users across these fields must convert one side.
             */
            public int getInspectUserId() {
                return inspectUserId;
            }

            public String getInspectUserName() {
                return inspectUserName;
            }

            public int getIsAccompany() {
                return isAccompany;
            }

            public String getRemark() {
                return remark;
            }

            public String getRiskPointId() {
                return riskPointId;
            }

            public String getRiskPointName() {
                return riskPointName;
            }

            public String getStartTime() {
                return startTime;
            }

            /**
             * Returns 0 when never set.
             */
            public int getState() {
                return state;
            }

            public String getTaskCycle() {
                return taskCycle;
            }

            public String getTransferState() {
                return transferState;
            }

            public String getTransferUserId() {
                return transferUserId;
            }

            public String getTransferUserName() {
                return transferUserName;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            /**
             * Accepts any string, including null or empty, without checking that it is numeric.
             */
            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setEscortPhoto(String escortPhoto) {
                this.escortPhoto = escortPhoto;
            }

            public void setEscortUserId(String escortUserId) {
                this.escortUserId = escortUserId;
            }

            public void setEscortUserName(String escortUserName) {
                this.escortUserName = escortUserName;
            }

            public void setHiddenDangerIds(String hiddenDangerIds) {
                this.hiddenDangerIds = hiddenDangerIds;
            }

            public void setHiddenDangers(String hiddenDangers) {
                this.hiddenDangers = hiddenDangers;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInchargeUserId(String inchargeUserId) {
                this.inchargeUserId = inchargeUserId;
            }

            public void setInchargeUserName(String inchargeUserName) {
                this.inchargeUserName = inchargeUserName;
            }

            public void setInspectContent(String inspectContent) {
                this.inspectContent = inspectContent;
            }

            public void setInspectContentPhoto(String inspectContentPhoto) {
                this.inspectContentPhoto = inspectContentPhoto;
            }

            public void setInspectContentResult(String inspectContentResult) {
                this.inspectContentResult = inspectContentResult;
            }

            public void setInspectDate(String inspectDate) {
                this.inspectDate = inspectDate;
            }

            public void setInspectResult(String inspectResult) {
                this.inspectResult = inspectResult;
            }

            public void setInspectResultPhoto(String inspectResultPhoto) {
                this.inspectResultPhoto = inspectResultPhoto;
            }

            public void setInspectSituation(String inspectSituation) {
                this.inspectSituation = inspectSituation;
            }

            public void setInspectType(String inspectType) {
                this.inspectType = inspectType;
            }

            /**
             * Stores the int as given, including negative values.
             */
            public void setInspectUserId(int inspectUserId) {
                this.inspectUserId = inspectUserId;
            }

            public void setInspectUserName(String inspectUserName) {
                this.inspectUserName = inspectUserName;
            }

            public void setIsAccompany(int isAccompany) {
                this.isAccompany = isAccompany;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setRiskPointId(String riskPointId) {
                this.riskPointId = riskPointId;
            }

            public void setRiskPointName(String riskPointName) {
                this.riskPointName = riskPointName;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            /**
             * Accepts any int; the code does not limit which state values exist.
             */
            public void setState(int state) {
                this.state = state;
            }

            public void setTaskCycle(String taskCycle) {
                this.taskCycle = taskCycle;
            }

            /**
             * Independent of transferUserId and transferUserName. Setting one of the three leaves
             * the others as they were.
             */
            public void setTransferState(String transferState) {
                this.transferState = transferState;
            }

            public void setTransferUserId(String transferUserId) {
                this.transferUserId = transferUserId;
            }

            /**
             * Like every setter here it only assigns, so the order of set calls on a record does
             * not change the result.
             */
            public void setTransferUserName(String transferUserName) {
                this.transferUserName = transferUserName;
            }
        }
    }
}
