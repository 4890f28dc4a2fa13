/*
 * Models a paged response: the outer code and message come with an ObjectBean that carries page
 * counters, navigation flags, a list of page numbers and the rows of the current page as ListBean
 * entries. Every member is a plain stored value behind a getter and a setter; no method computes,
 * checks or links one field to another. Until assigned, ints read as 0, booleans as false and
 * references as null.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class TestingDataBean {


    /**
     * An int, so an unset code reads as 0, which cannot be told apart from an explicit 0.
     */
    public int code;
    public String message;
    public ObjectBean object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored ObjectBean itself, so edits made through it change this record.
     */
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
     * Page description plus the rows of one page. The setters store values as given and never
     * recompute related fields, so for example setPageNum(3) leaves isFirstPage, prePage and
     * nextPage unchanged.
     */
    public static class ObjectBean {

        private int pageNum;
        private int pageSize;
        private int size;
        private int startRow;
        private int endRow;
        private int total;
        private int pages;
        private int navigateFirstPage;
        private int navigatePages;
        private int navigateLastPage;
        private int prePage;
        private int nextPage;
        /**
         * The four flags are independent fields; nothing keeps them consistent with pageNum, pages
         * or each other.
         */
        private boolean hasPreviousPage;
        private boolean hasNextPage;
        private boolean isFirstPage;
        private boolean isLastPage;
        /**
         * Both lists are held by reference: the getters return the same instance that was set, so
         * a caller that mutates it mutates this bean, and an unset list comes back as null rather
         * than empty.
         */
        private List<Integer> navigatepageNums;
        private List<ListBean> list;

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getSize() {
            return size;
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

        public int getNavigateFirstPage() {
            return navigateFirstPage;
        }

        public int getNavigatePages() {
            return navigatePages;
        }

        public int getNavigateLastPage() {
            return navigateLastPage;
        }

        public int getPrePage() {
            return prePage;
        }

        public int getNextPage() {
            return nextPage;
        }

        /**
         * JavaBeans naming turns this accessor pair into a property named hasPreviousPage,
         * matching the field.
         */
        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        /**
         * Because the field already starts with "is", the accessor becomes isIsFirstPage; under
         * JavaBeans naming this pair still maps to a property called isFirstPage.
         */
        public boolean isIsFirstPage() {
            return isFirstPage;
        }

        /**
         * Same naming pattern as isIsFirstPage, giving a property named isLastPage.
         */
        public boolean isIsLastPage() {
            return isLastPage;
        }

        /**
         * Hands back the stored list instance, not a copy.
         */
        public List<Integer> getNavigatepageNums() {
            return navigatepageNums;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the value with no range check; zero or negative numbers are kept as given.
         */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /**
         * No check ties pageSize to the length of list; the two can disagree.
         */
        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setStartRow(int startRow) {
            this.startRow = startRow;
        }

        public void setEndRow(int endRow) {
            this.endRow = endRow;
        }

        /**
         * total is independent of pages; setting one does not update the other.
         */
        public void setTotal(int total) {
            this.total = total;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setNavigateFirstPage(int navigateFirstPage) {
            this.navigateFirstPage = navigateFirstPage;
        }

        public void setNavigatePages(int navigatePages) {
            this.navigatePages = navigatePages;
        }

        public void setNavigateLastPage(int navigateLastPage) {
            this.navigateLastPage = navigateLastPage;
        }

        public void setPrePage(int prePage) {
            this.prePage = prePage;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public void setHasPreviousPage(boolean hasPreviousPage) {
            this.hasPreviousPage = hasPreviousPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }

        public void setIsFirstPage(boolean isFirstPage) {
            this.isFirstPage = isFirstPage;
        }

        public void setIsLastPage(boolean isLastPage) {
            this.isLastPage = isLastPage;
        }

        /**
         * Keeps the caller's list instance, so later changes the caller makes to it show up here.
         */
        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row of the page. Several fields are typed Object, so their runtime type depends on
         * whatever was assigned, and callers must check it before casting.
         */
        public static class ListBean {

            /**
             * Numeric fields default to 0 when never set.
             */
            private int id;
            private int cycle;
            private int isExcep;
            private int warnCycle;
            /**
             * Object-typed, so it can hold any value or null; getDisaId returns it uncast.
             */
            private Object disaId;
            private Object disaName;
            private Object enterId;
            private String compType;
            private String compTypeStr;
            private String evalue;
            private String createTime;
            private String cycleUnit;
            private String warnCycleUnit;
            private String pointName;
            private Object pointId;
            /**
             * Object-typed like disaId; this class fixes no element type, so the contents of items
             * cannot be known from here.
             */
            private Object items;
            /**
             * String fields default to null, not to an empty string, when never set.
             */
            private String compValue;
            private String projectUnit;
            private String enumName;
            private Object dataSource;

            public int getId() {
                return id;
            }

            /**
             * Returns the raw Object; casting it to a concrete type is left to the caller and
             * fails at runtime if the type differs.
             */
            public Object getDisaId() {
                return disaId;
            }

            public Object getDisaName() {
                return disaName;
            }

            public Object getEnterId() {
                return enterId;
            }

            public String getCompType() {
                return compType;
            }

            public String getCompTypeStr() {
                return compTypeStr;
            }

            public String getEvalue() {
                return evalue;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getCycle() {
                return cycle;
            }

            public String getCycleUnit() {
                return cycleUnit;
            }

            /**
             * isExcep is an int, not a boolean, so any integer value is kept exactly as stored.
             */
            public int getIsExcep() {
                return isExcep;
            }

            public int getWarnCycle() {
                return warnCycle;
            }

            public String getWarnCycleUnit() {
                return warnCycleUnit;
            }

            public String getPointName() {
                return pointName;
            }

            public Object getPointId() {
                return pointId;
            }

            /**
             * Returns the stored Object as it is, with the same type caveat as getDisaId.
             */
            public Object getItems() {
                return items;
            }

            public String getCompValue() {
                return compValue;
            }

            public String getProjectUnit() {
                return projectUnit;
            }

            public String getEnumName() {
                return enumName;
            }

            public Object getDataSource() {
                return dataSource;
            }

            /**
             * Setters in this class only assign; none validates, trims or normalises its argument.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setDisaId(Object disaId) {
                this.disaId = disaId;
            }

            public void setDisaName(Object disaName) {
                this.disaName = disaName;
            }

            public void setEnterId(Object enterId) {
                this.enterId = enterId;
            }

            public void setCompType(String compType) {
                this.compType = compType;
            }

            public void setCompTypeStr(String compTypeStr) {
                this.compTypeStr = compTypeStr;
            }

            public void setEvalue(String evalue) {
                this.evalue = evalue;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCycle(int cycle) {
                this.cycle = cycle;
            }

            public void setCycleUnit(String cycleUnit) {
                this.cycleUnit = cycleUnit;
            }

            public void setIsExcep(int isExcep) {
                this.isExcep = isExcep;
            }

            public void setWarnCycle(int warnCycle) {
                this.warnCycle = warnCycle;
            }

            public void setWarnCycleUnit(String warnCycleUnit) {
                this.warnCycleUnit = warnCycleUnit;
            }

            public void setPointName(String pointName) {
                this.pointName = pointName;
            }

            /**
             * Accepts any Object, including null, without checking its type.
             */
            public void setPointId(Object pointId) {
                this.pointId = pointId;
            }

            public void setItems(Object items) {
                this.items = items;
            }

            public void setCompValue(String compValue) {
                this.compValue = compValue;
            }

            public void setProjectUnit(String projectUnit) {
                this.projectUnit = projectUnit;
            }

            public void setEnumName(String enumName) {
                this.enumName = enumName;
            }

            public void setDataSource(Object dataSource) {
                this.dataSource = dataSource;
            }
        }
    }
}
