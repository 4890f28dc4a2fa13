/*
 * Holds a code, a message and one page of results. The page is an ObjectBean that carries page
 * numbers, row bounds, navigation flags and a list of page numbers, plus a list of ListBean rows.
 * Each ListBean pairs identifying text such as id, user, risk point, level and coordinates with
 * int and String values under short names. No field is computed from another, so every value is
 * only as consistent as whatever set it, and lists are stored and returned by reference.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

/**
 * code starts at 0 and message and object start null, and getObject returns null until setObject
 * is called.
 */
public class RiskPatrolStatisticsRecord {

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
     * None of the paging numbers is derived here. For example, setting total to 45 and pageSize to
     * 10 leaves pages at 0 until setPages is called, and hasNextPage stays false until it is set.
     */
    public static class ObjectBean {

        private int endRow;
        private boolean hasNextPage;
        private boolean hasPreviousPage;
        /**
         * The getter for this field is isIsFirstPage. Under JavaBeans naming, removing the leading
         * "is" and lowercasing the next letter gives the property isFirstPage, which matches the
         * field and setIsFirstPage. isLastPage follows the same pattern.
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
         * list and navigatepageNums are held by reference and start null, so an unset page shows
         * null where an empty page would show an empty list.
         */
        private List<ListBean> list;
        /**
         * Elements are boxed Integers and may be null, and unboxing a null element into an int
         * throws NullPointerException.
         */
        private List<Integer> navigatepageNums;

        public int getEndRow() {
            return endRow;
        }

        /**
         * The getters isHasNextPage and isHasPreviousPage give bean properties named hasNextPage
         * and hasPreviousPage, matching their fields.
         */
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

        /**
         * Returns the stored list itself, so a caller that sorts or filters it in place also
         * changes this object's list.
         */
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

        /**
         * Setting pageNum does not move prePage or nextPage, which keep whatever was last set;
         * after setPageNum(3) alone, nextPage is still 0.
         */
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

        /**
         * Replaces the list reference only; size, total and endRow are not updated to match the
         * new list's length.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        /**
         * One row. dangersRectified, noInspCnt, orgLevel, taskOutInspCnt, totlk,
         * uncorrectedHiddenDangers, wzg, ycq, yhs and yzg are ints that default to 0. wcrwl,
         * wjrwl, wzgl, ycql, yqrwl and yzgl are Strings that start null. The class keeps no link
         * between any int field and any String field.
         */
        public static class ListBean {

            /**
             * appoName, gridOwner, inspectCycle, lastInspectDate, organName, personNum and
             * riskPointArea are untyped Objects, so readers must check the runtime type before
             * casting, or a ClassCastException follows.
             */
            private Object appoName;
            private int dangersRectified;
            private Object gridOwner;
            private String id;
            private Object inspectCycle;
            private Object lastInspectDate;
            private int noInspCnt;
            private int orgLevel;
            private Object organName;
            private Object personNum;
            /**
             * riskLevel is text rather than a number, so comparing or sorting levels needs the
             * reader's own mapping.
             */
            private String riskLevel;
            private Object riskPointArea;
            private String riskPointName;
            private int taskOutInspCnt;
            private int totlk;
            private int uncorrectedHiddenDangers;
            private String userId;
            private String userName;
            private String wcrwl;
            private String wjrwl;
            private int wzg;
            private String wzgl;
            private int ycq;
            private String ycql;
            private int yhs;
            private String yqrwl;
            private int yzg;
            private String yzgl;
            /**
             * Unlike the other fields, latitude and longitude are public, so code can assign them
             * without the setters. Both are Strings, so turning them into numbers, and handling
             * null or malformed text, is the reader's job.
             */
            public String latitude;
            public String longitude;

            public Object getAppoName() {
                return appoName;
            }

            public int getDangersRectified() {
                return dangersRectified;
            }

            public Object getGridOwner() {
                return gridOwner;
            }

            public String getId() {
                return id;
            }

            public Object getInspectCycle() {
                return inspectCycle;
            }

            public Object getLastInspectDate() {
                return lastInspectDate;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public int getNoInspCnt() {
                return noInspCnt;
            }

            public int getOrgLevel() {
                return orgLevel;
            }

            public Object getOrganName() {
                return organName;
            }

            public Object getPersonNum() {
                return personNum;
            }

            public String getRiskLevel() {
                return riskLevel;
            }

            public Object getRiskPointArea() {
                return riskPointArea;
            }

            public String getRiskPointName() {
                return riskPointName;
            }

            public int getTaskOutInspCnt() {
                return taskOutInspCnt;
            }

            public int getTotlk() {
                return totlk;
            }

            public int getUncorrectedHiddenDangers() {
                return uncorrectedHiddenDangers;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getWcrwl() {
                return wcrwl;
            }

            public String getWjrwl() {
                return wjrwl;
            }

            public int getWzg() {
                return wzg;
            }

            public String getWzgl() {
                return wzgl;
            }

            public int getYcq() {
                return ycq;
            }

            public String getYcql() {
                return ycql;
            }

            public int getYhs() {
                return yhs;
            }

            public String getYqrwl() {
                return yqrwl;
            }

            public int getYzg() {
                return yzg;
            }

            public String getYzgl() {
                return yzgl;
            }

            public void setAppoName(Object appoName) {
                this.appoName = appoName;
            }

            public void setDangersRectified(int dangersRectified) {
                this.dangersRectified = dangersRectified;
            }

            public void setGridOwner(Object gridOwner) {
                this.gridOwner = gridOwner;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setInspectCycle(Object inspectCycle) {
                this.inspectCycle = inspectCycle;
            }

            public void setLastInspectDate(Object lastInspectDate) {
                this.lastInspectDate = lastInspectDate;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            /**
             * Int setters accept negative values and any magnitude; nothing checks a row's value
             * against another row or against the page totals.
             */
            public void setNoInspCnt(int noInspCnt) {
                this.noInspCnt = noInspCnt;
            }

            public void setOrgLevel(int orgLevel) {
                this.orgLevel = orgLevel;
            }

            public void setOrganName(Object organName) {
                this.organName = organName;
            }

            public void setPersonNum(Object personNum) {
                this.personNum = personNum;
            }

            public void setRiskLevel(String riskLevel) {
                this.riskLevel = riskLevel;
            }

            public void setRiskPointArea(Object riskPointArea) {
                this.riskPointArea = riskPointArea;
            }

            public void setRiskPointName(String riskPointName) {
                this.riskPointName = riskPointName;
            }

            public void setTaskOutInspCnt(int taskOutInspCnt) {
                this.taskOutInspCnt = taskOutInspCnt;
            }

            public void setTotlk(int totlk) {
                this.totlk = totlk;
            }

            public void setUncorrectedHiddenDangers(int uncorrectedHiddenDangers) {
                this.uncorrectedHiddenDangers = uncorrectedHiddenDangers;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setWcrwl(String wcrwl) {
                this.wcrwl = wcrwl;
            }

            public void setWjrwl(String wjrwl) {
                this.wjrwl = wjrwl;
            }

            public void setWzg(int wzg) {
                this.wzg = wzg;
            }

            public void setWzgl(String wzgl) {
                this.wzgl = wzgl;
            }

            public void setYcq(int ycq) {
                this.ycq = ycq;
            }

            public void setYcql(String ycql) {
                this.ycql = ycql;
            }

            public void setYhs(int yhs) {
                this.yhs = yhs;
            }

            public void setYqrwl(String yqrwl) {
                this.yqrwl = yqrwl;
            }

            public void setYzg(int yzg) {
                this.yzg = yzg;
            }

            /**
             * Stores the String unchanged with no format check, so empty text or text that is not
             * a number is accepted like any other value.
             */
            public void setYzgl(String yzgl) {
                this.yzgl = yzgl;
            }
        }
    }
}
