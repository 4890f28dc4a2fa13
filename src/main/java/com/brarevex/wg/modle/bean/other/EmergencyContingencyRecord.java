/*
 * Holds one paged list result with the same shape as EmergencyAccidentRecord: code, message, and
 * an ObjectBean of page counters, a row list and a list of page numbers. Its ListBean rows share
 * most field names with the record in EmergencyContingencyDetailRecord, but many fields typed int
 * or String there are Object here, and pid is a String here but an int there. Nothing computes or
 * validates anything; each getter returns its field as last set.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class EmergencyContingencyRecord {

    private int code;
    private String message;
    /**
     * Null until setObject runs; check it before reading any page counter or the row list.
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

    public static class ObjectBean {

        /**
         * Counters are stored as given and default to 0. For example, pages is not derived from
         * total and pageSize here, so total 25 with pageSize 10 yields pages 3 only if the setter
         * calls already supply 3.
         */
        private int endRow;
        private boolean hasNextPage;
        private boolean hasPreviousPage;
        /**
         * With getter isIsFirstPage and setter setIsFirstPage, JavaBeans introspection sees a
         * property named isFirstPage; renaming the accessors changes that name.
         */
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
         * Same reference in and out: getList returns the stored list, so changes made through it
         * change this bean. It is null until setList runs.
         */
        private List<ListBean> list;
        /**
         * Items are boxed Integers that may be null; unboxing one into an int throws
         * NullPointerException.
         */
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
         * One row of the page. Unlike EmergencyContingencyDetailRecord's ObjectBean it does not
         * implement Serializable, so Java serialization of it throws NotSerializableException as
         * it stands.
         */
        public static class ListBean {

            private String createTime;
            private Object dealType;
            /**
             * departmentIds, enterpriseId, planFile, planFileAddress, planSite, planState,
             * riskPointIds and score are Object here, although the detail record types them as
             * String or int; read them with an instanceof check before casting, and expect null
             * when unset.
             */
            private Object departmentIds;
            private Object enterpriseId;
            /**
             * id is a String both here and in the detail record, so it can be passed between them
             * unchanged.
             */
            private String id;
            private Object isDeleted;
            /**
             * passingScore, planType and reviewState stay ints, so an unset value reads 0 rather
             * than null, unlike the Object fields beside them.
             */
            private int passingScore;
            /**
             * pid is a String here but an int in EmergencyContingencyDetailRecord's ObjectBean;
             * moving a value across needs Integer.parseInt, which throws NumberFormatException on
             * non-numeric text.
             */
            private String pid;
            private Object planFile;
            private Object planFileAddress;
            private String planName;
            private Object planSite;
            private Object planState;
            private int planType;
            private int reviewState;
            private Object riskPointIds;
            /**
             * If score holds a Number, intValue() reads it as an int whatever the subtype, while a
             * plain cast to Integer fails with ClassCastException when another subtype such as
             * Double was stored.
             */
            private Object score;
            private String updateTime;

            public String getCreateTime() {
                return createTime;
            }

            public Object getDealType() {
                return dealType;
            }

            public Object getDepartmentIds() {
                return departmentIds;
            }

            public Object getEnterpriseId() {
                return enterpriseId;
            }

            public String getId() {
                return id;
            }

            public Object getIsDeleted() {
                return isDeleted;
            }

            public int getPassingScore() {
                return passingScore;
            }

            public String getPid() {
                return pid;
            }

            public Object getPlanFile() {
                return planFile;
            }

            public Object getPlanFileAddress() {
                return planFileAddress;
            }

            public String getPlanName() {
                return planName;
            }

            public Object getPlanSite() {
                return planSite;
            }

            public Object getPlanState() {
                return planState;
            }

            public int getPlanType() {
                return planType;
            }

            public int getReviewState() {
                return reviewState;
            }

            public Object getRiskPointIds() {
                return riskPointIds;
            }

            public Object getScore() {
                return score;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDealType(Object dealType) {
                this.dealType = dealType;
            }

            public void setDepartmentIds(Object departmentIds) {
                this.departmentIds = departmentIds;
            }

            public void setEnterpriseId(Object enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsDeleted(Object isDeleted) {
                this.isDeleted = isDeleted;
            }

            public void setPassingScore(int passingScore) {
                this.passingScore = passingScore;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public void setPlanFile(Object planFile) {
                this.planFile = planFile;
            }

            public void setPlanFileAddress(Object planFileAddress) {
                this.planFileAddress = planFileAddress;
            }

            public void setPlanName(String planName) {
                this.planName = planName;
            }

            public void setPlanSite(Object planSite) {
                this.planSite = planSite;
            }

            public void setPlanState(Object planState) {
                this.planState = planState;
            }

            public void setPlanType(int planType) {
                this.planType = planType;
            }

            public void setReviewState(int reviewState) {
                this.reviewState = reviewState;
            }

            public void setRiskPointIds(Object riskPointIds) {
                this.riskPointIds = riskPointIds;
            }

            public void setScore(Object score) {
                this.score = score;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
