/*
 * Holds one response as plain data: an int code, a message string and an ObjectBean. The
 * ObjectBean carries one page of ListBean records together with paging counters and a list of
 * navigation page numbers. Data goes in only through the setters and comes out only through the
 * getters. No method reads one field to compute another, so the counters and the list can disagree
 * if callers set them that way. Nested objects and lists are held by reference and nothing is
 * synchronized, so every caller sharing an instance sees each later set.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

/**
 * Outer envelope. Until setObject is called, getObject returns null; code and message start as 0
 * and null.
 */
public class SpecialEquRecord {

    private int code;
    private String message;
    /**
     * The whole paging block. A caller reaching the list or the page numbers must check this for
     * null first.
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
     * Static nested class, so it can be created without an outer SpecialEquRecord and keeps no
     * reference to one.
     */
    public static class ObjectBean {

        /**
         * Int counters start at 0 and boolean flags at false. A stored 0 therefore looks the same
         * whether it was set or never set.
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
         * Both lists stay null until set, and each setter keeps the very object passed in. Adding
         * to a list after setList changes what getList returns.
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
         * Accessor names keep the field's own is prefix, giving the pair isIsFirstPage and
         * setIsFirstPage. Any code that finds properties by accessor name sees them under that
         * name.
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

        /**
         * May return null when never set, or an empty list. Callers walking the records should
         * guard against both.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Returned exactly as stored; nothing checks it against navigateFirstPage,
         * navigateLastPage or navigatePages.
         */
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

        /**
         * Changing pageNum does not touch hasNextPage, prePage or nextPage. A caller moving to
         * another page must set those as well.
         */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Stores the number alone, with no recomputation from total and pageSize. For example,
         * setPages(3) stays 3 even after setTotal(100) with pageSize 10.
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
         * One record of the page, with nineteen fields. logs and state are typed Object and the
         * rest are int or String.
         */
        public static class ListBean {

            private String cerificateName;
            private String cerificateNumber;
            /**
             * detectionCycle has no unit or range enforced, and 0 is both its default and a
             * storable value.
             */
            private int detectionCycle;
            private int enterpriseId;
            private int id;
            private int inchargePersonId;
            private String internalSerialNumber;
            /**
             * Fields named as dates are plain strings that are never parsed or format-checked.
             * Ordering two of them as strings orders by characters, not by time.
             */
            private String lastesDetectionDate;
            /**
             * logs and state accept any object and return it unchanged. Callers must check the
             * runtime type before casting, and must expect null when the field was never set.
             */
            private Object logs;
            private String manfactureDate;
            private String manfacturingUnit;
            private String model;
            private String name;
            private String nextDetectionDeadline;
            private String placeOfUse;
            private String putIntoUseDate;
            private String serialNumber;
            private Object state;
            private String userName;

            public String getCerificateName() {
                return cerificateName;
            }

            public String getCerificateNumber() {
                return cerificateNumber;
            }

            public int getDetectionCycle() {
                return detectionCycle;
            }

            public int getEnterpriseId() {
                return enterpriseId;
            }

            public int getId() {
                return id;
            }

            public int getInchargePersonId() {
                return inchargePersonId;
            }

            public String getInternalSerialNumber() {
                return internalSerialNumber;
            }

            public String getLastesDetectionDate() {
                return lastesDetectionDate;
            }

            public Object getLogs() {
                return logs;
            }

            public String getManfactureDate() {
                return manfactureDate;
            }

            public String getManfacturingUnit() {
                return manfacturingUnit;
            }

            public String getModel() {
                return model;
            }

            public String getName() {
                return name;
            }

            public String getNextDetectionDeadline() {
                return nextDetectionDeadline;
            }

            public String getPlaceOfUse() {
                return placeOfUse;
            }

            public String getPutIntoUseDate() {
                return putIntoUseDate;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            /**
             * Returns the stored Object as is, with no conversion to a more specific type.
             */
            public Object getState() {
                return state;
            }

            public String getUserName() {
                return userName;
            }

            public void setCerificateName(String cerificateName) {
                this.cerificateName = cerificateName;
            }

            public void setCerificateNumber(String cerificateNumber) {
                this.cerificateNumber = cerificateNumber;
            }

            public void setDetectionCycle(int detectionCycle) {
                this.detectionCycle = detectionCycle;
            }

            public void setEnterpriseId(int enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInchargePersonId(int inchargePersonId) {
                this.inchargePersonId = inchargePersonId;
            }

            public void setInternalSerialNumber(String internalSerialNumber) {
                this.internalSerialNumber = internalSerialNumber;
            }

            public void setLastesDetectionDate(String lastesDetectionDate) {
                this.lastesDetectionDate = lastesDetectionDate;
            }

            public void setLogs(Object logs) {
                this.logs = logs;
            }

            public void setManfactureDate(String manfactureDate) {
                this.manfactureDate = manfactureDate;
            }

            public void setManfacturingUnit(String manfacturingUnit) {
                this.manfacturingUnit = manfacturingUnit;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNextDetectionDeadline(String nextDetectionDeadline) {
                this.nextDetectionDeadline = nextDetectionDeadline;
            }

            public void setPlaceOfUse(String placeOfUse) {
                this.placeOfUse = placeOfUse;
            }

            public void setPutIntoUseDate(String putIntoUseDate) {
                this.putIntoUseDate = putIntoUseDate;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public void setState(Object state) {
                this.state = state;
            }

            /**
             * Stores the string only. Unlike SpecialOperatingVosRecord.ListBean.setUserName, no
             * pinyin or first-letter fields are derived here.
             */
            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
