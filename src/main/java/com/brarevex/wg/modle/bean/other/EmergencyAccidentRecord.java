/*
 * Holds one paged result: an int code, a message and an ObjectBean that pairs page counters (page
 * number, size, totals, row bounds, neighbour pages, first and last flags) with a list of ListBean
 * rows and a list of page numbers. Each ListBean describes one record by ids, a finder's name,
 * coordinates, a video string, a state and several loosely typed linked values. The classes only
 * store and return values; no method computes one field from another. Whatever fills them
 * therefore decides whether the counters agree with each other and with the list.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class EmergencyAccidentRecord {

    private int code;
    private String message;
    /**
     * Null until setObject runs, so a code and message can be present with no paged body behind
     * them; check it before reading any page field.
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
         * Page counters are plain ints that default to 0 and are never cross-checked here: a page
         * with pageNum 2 and pageSize 10 is not made to show startRow 11 or endRow 20 unless the
         * setter calls supply exactly those values.
         */
        private int endRow;
        /**
         * Boolean flags default to false, so a bean whose hasNextPage was never set reads the same
         * as one that was set to false.
         */
        private boolean hasNextPage;
        private boolean hasPreviousPage;
        /**
         * With getter isIsFirstPage and setter setIsFirstPage, JavaBeans introspection sees a
         * property named isFirstPage rather than firstPage; renaming the accessor pair changes
         * that property name.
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
         * Null until setList runs; getList hands back the same list object that was stored, so
         * adding or removing items through it changes this bean too.
         */
        private List<ListBean> list;
        /**
         * Stored separately from navigatePages, navigateFirstPage and navigateLastPage, so its
         * length and bounds are not tied to them here; its items are boxed Integers that may be
         * null, and unboxing a null into an int throws NullPointerException.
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
         * One row of the page. createTime here is a String, while the record in
         * EmergencyAccidentMessageRecord types it as Object, so code moving values between the two
         * needs a conversion.
         */
        public static class ListBean {

            private String createTime;
            private int enterpriseId;
            private int findUserId;
            private String findUserName;
            private int id;
            /**
             * Both coordinates are strings returned unchanged; parsing with Double.parseDouble
             * throws NumberFormatException on non-numeric text and NullPointerException on null.
             */
            private String latitude;
            private String liveVideo;
            private String longitdue;
            /**
             * accidentHelpList, accidentMessageList, contingencyPlans and officialLetterList are
             * typed Object, so the getter returns whatever was stored; treat a value as a List
             * only after an instanceof check, and expect null when it was never set.
             */
            private Object accidentHelpList;
            private Object accidentMessageList;
            private Object contingencyPlans;
            /**
             * enterpriseSecurityFirst and safetySupervisionDepartment are ints defaulting to 0, so
             * a row where they were never set can't be told from one where 0 was stored.
             */
            private int enterpriseSecurityFirst;
            private Object isDeleted;
            /**
             * mid and pid are Object here, so a caller that needs an int must check and convert
             * the runtime type, for example via Number.intValue after an instanceof Number check;
             * an unset value stays null.
             */
            private Object mid;
            private Object officialLetterList;
            private Object pid;
            private int safetySupervisionDepartment;
            /**
             * An int state reads 0 until setState runs, while updateTime beside it stays null, so
             * missing values look different depending on the field's type.
             */
            private int state;
            private Object updateTime;

            public String getCreateTime() {
                return createTime;
            }

            public int getEnterpriseId() {
                return enterpriseId;
            }

            public int getFindUserId() {
                return findUserId;
            }

            public String getFindUserName() {
                return findUserName;
            }

            public int getId() {
                return id;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLiveVideo() {
                return liveVideo;
            }

            public String getLongitdue() {
                return longitdue;
            }

            public int getState() {
                return state;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEnterpriseId(int enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setFindUserId(int findUserId) {
                this.findUserId = findUserId;
            }

            public void setFindUserName(String findUserName) {
                this.findUserName = findUserName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLiveVideo(String liveVideo) {
                this.liveVideo = liveVideo;
            }

            public void setLongitdue(String longitdue) {
                this.longitdue = longitdue;
            }

            public void setState(int state) {
                this.state = state;
            }

            public Object getAccidentHelpList() {
                return accidentHelpList;
            }

            public Object getAccidentMessageList() {
                return accidentMessageList;
            }

            public Object getContingencyPlans() {
                return contingencyPlans
                        ;
            }

            public int getEnterpriseSecurityFirst() {
                return enterpriseSecurityFirst;
            }

            public Object getIsDeleted() {
                return isDeleted;
            }

            public Object getMid() {
                return mid;
            }

            public Object getOfficialLetterList() {
                return officialLetterList;
            }

            public Object getPid() {
                return pid;
            }

            public int getSafetySupervisionDepartment() {
                return safetySupervisionDepartment;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setAccidentHelpList(Object accidentHelpList) {
                this.accidentHelpList = accidentHelpList;
            }

            public void setAccidentMessageList(Object accidentMessageList) {
                this.accidentMessageList = accidentMessageList;
            }

            public void setContingencyPlans(Object contingencyPlans) {
                this.contingencyPlans = contingencyPlans;
            }

            public void setEnterpriseSecurityFirst(int enterpriseSecurityFirst) {
                this.enterpriseSecurityFirst = enterpriseSecurityFirst;
            }

            public void setIsDeleted(Object isDeleted) {
                this.isDeleted = isDeleted;
            }

            public void setMid(Object mid) {
                this.mid = mid;
            }

            public void setOfficialLetterList(Object officialLetterList) {
                this.officialLetterList = officialLetterList;
            }

            public void setPid(Object pid) {
                this.pid = pid;
            }

            public void setSafetySupervisionDepartment(int safetySupervisionDepartment) {
                this.safetySupervisionDepartment = safetySupervisionDepartment;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
