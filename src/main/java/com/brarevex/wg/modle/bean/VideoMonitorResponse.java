/*
 * Builds a GET request for a paged list of records that each carry a video count, and defines the
 * shape of its reply. Input.buildInput joins a fixed path with four query values into one URL. It
 * passes that URL, the GET method and this class to BaseInput. The reply has three layers: code
 * and message at the top, an ObjectBean of page counters, and a list of ListBean rows. Each layer
 * is plain fields with getters and setters; nothing here validates or converts values, so anything
 * never set stays at the Java default of 0, false or null.
 */
package com.brarevex.wg.modle.bean;

import com.android.volley.Request;
import com.brarevex.wg.http.volley.BaseInput;

import java.util.List;

/**
 * Top level of the reply; getObject returns null until an ObjectBean has been set, so callers
 * check it before reaching for the page or its rows.
 */
public class VideoMonitorResponse {

    /**
     * Holds only the path; buildInput appends "?" and the query straight after it, so this value
     * must not already hold a query string or the URL would contain two question marks.
     */
    private static final String URL_ENS = "/video/surveillance/enterDeviceCount";

    /**
     * Request description bound to VideoMonitorResponse as its reply type; the constructor is
     * package-private, so code outside this package gets one only through buildInput.
     */
    public static class Input extends BaseInput<VideoMonitorResponse> {
        /**
         * Fixes the method to GET and hands over VideoMonitorResponse.class; the url given must
         * already be complete, query included, since nothing is added after this point.
         */
        Input(String url) {
            super(url, Request.Method.GET, VideoMonitorResponse.class);
        }

        /**
         * Declared to return the base type rather than Input, so callers depend only on what
         * BaseInput offers.
         */
        public static BaseInput<VideoMonitorResponse> buildInput(String areaCode,String enterpriseName,
                                                                 String page,String pageSize) {
            // Values are copied into the URL exactly as passed, in the order areaCode,
            // enterpriseName, page, pageSize; for example "3301", "abc", "1", "10" give
            // /video/surveillance/enterDeviceCount?areaCode=3301&enterpriseName=abc&page=1&pageSize=10.
            // A null argument turns into the four letters null in the text, because Java string
            // concatenation renders null that way.
            final String url = URL_ENS+"?areaCode="+areaCode+"&enterpriseName="+enterpriseName+"&page="+page+"&pageSize="+pageSize;
            return new Input(url);
        }
    }

    /**
     * code : 200
     * message : string
     * object : {"endRow":0,"hasNextPage":true,"hasPreviousPage":true,"isFirstPage":true,"isLastPage":true,"list":[{"areaCode":"string","companyCode":"string","dealType":0,"enterNo":"string","enterType":0,"enterpriseName":"string","id":0,"isStop":0,"latitude":"string","legalPerson":"string","legalPhone":"string","longitude":"string","regAddress":"string","regArea":"string","regAreaName":"string","regCity":"string","regCityName":"string","regMainIndustryMax":"string","regMainIndustryMin":"string","regProvince":"string","regProvinceName":"string","regStreet":"string","regStreetName":"string","regVillage":"string","regVillageName":"string","safetyOfficer":"string","safetyPhone":"string","setTime":"string","shortName":"string","unitCode":"string","videoCount":0}],"navigateFirstPage":0,"navigateLastPage":0,"navigatePages":0,"navigatepageNums":[0],"nextPage":0,"pageNum":0,"pageSize":0,"pages":0,"prePage":0,"size":0,"startRow":0,"total":0}
     */

    private int code;
    private String message;
    /**
     * Public as well as reachable through getObject and setObject, so it can be read or replaced
     * directly; either route sees the same reference.
     */
    public ObjectBean object;

    /**
     * Returns the status as stored; it stays 0 when no code was ever set.
     */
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
     * Page envelope: counters that place the current page within the whole result, plus that
     * page's rows in list. Each counter is an independent field, and nothing here keeps them
     * consistent with one another or with list, so size, startRow and endRow are never recomputed
     * from the rows.
     */
    public static class ObjectBean {
        /**
         * endRow : 0
         * hasNextPage : true
         * hasPreviousPage : true
         * isFirstPage : true
         * isLastPage : true
         * list : [{"areaCode":"string","companyCode":"string","dealType":0,"enterNo":"string","enterType":0,"enterpriseName":"string","id":0,"isStop":0,"latitude":"string","legalPerson":"string","legalPhone":"string","longitude":"string","regAddress":"string","regArea":"string","regAreaName":"string","regCity":"string","regCityName":"string","regMainIndustryMax":"string","regMainIndustryMin":"string","regProvince":"string","regProvinceName":"string","regStreet":"string","regStreetName":"string","regVillage":"string","regVillageName":"string","safetyOfficer":"string","safetyPhone":"string","setTime":"string","shortName":"string","unitCode":"string","videoCount":0}]
         * navigateFirstPage : 0
         * navigateLastPage : 0
         * navigatePages : 0
         * navigatepageNums : [0]
         * nextPage : 0
         * pageNum : 0
         * pageSize : 0
         * pages : 0
         * prePage : 0
         * size : 0
         * startRow : 0
         * total : 0
         */

        private int endRow;
        /**
         * The four page flags default to false, so a reply that never sets them reads as neither
         * first nor last page and with no neighbouring pages.
         */
        private boolean hasNextPage;
        private boolean hasPreviousPage;
        private boolean isFirstPage;
        private boolean isLastPage;
        /**
         * Counters from here to total are ints and read 0 when unset.
         */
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
         * Public like the outer object field; null until set, and an empty list is a separate case
         * from null that callers must also handle.
         */
        public List<ListBean> list;
        /**
         * Page numbers for navigation, held as boxed Integers; unboxing a null element into an int
         * throws NullPointerException.
         */
        private List<Integer> navigatepageNums;

        public int getEndRow() {
            return endRow;
        }

        /**
         * The getter puts the "is" prefix in front of the field name hasNextPage, giving
         * isHasNextPage; setHasNextPage is its pair.
         */
        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public boolean isHasPreviousPage() {
            return hasPreviousPage;
        }

        /**
         * The field isFirstPage already starts with "is", so the getter becomes isIsFirstPage
         * while the matching setter is setIsFirstPage.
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

        /**
         * Returns the stored count only; it is not derived from list, so it can differ from
         * getList().size().
         */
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
         * Hands back the list held in the field, not a copy, so additions or removals by the
         * caller change this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Same reference behaviour as getList; null until setNavigatepageNums has run.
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
         * Keeps the caller's list object itself, so later changes the caller makes to that list
         * show up here.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        /**
         * One row of the page. Its fields are independent values: dealType, enterType, id and
         * isStop are ints, and the descriptive and location values are text.
         */
        public static class ListBean {
            /**
             * areaCode : string
             * companyCode : string
             * dealType : 0
             * enterNo : string
             * enterType : 0
             * enterpriseName : string
             * id : 0
             * isStop : 0
             * latitude : string
             * legalPerson : string
             * legalPhone : string
             * longitude : string
             * regAddress : string
             * regArea : string
             * regAreaName : string
             * regCity : string
             * regCityName : string
             * regMainIndustryMax : string
             * regMainIndustryMin : string
             * regProvince : string
             * regProvinceName : string
             * regStreet : string
             * regStreetName : string
             * regVillage : string
             * regVillageName : string
             * safetyOfficer : string
             * safetyPhone : string
             * setTime : string
             * shortName : string
             * unitCode : string
             * videoCount : 0
             */

            private String areaCode;
            private String companyCode;
            /**
             * dealType, enterType, id and isStop are ints and read 0 when absent.
             */
            private int dealType;
            private String enterNo;
            private int enterType;
            private String enterpriseName;
            private int id;
            private int isStop;
            /**
             * Coordinates are kept as text, so callers parse them before any arithmetic.
             * Double.parseDouble throws NumberFormatException on text that is not a number and
             * NullPointerException on null.
             */
            private String latitude;
            private String legalPerson;
            private String legalPhone;
            private String longitude;
            private String regAddress;
            private String regArea;
            private String regAreaName;
            private String regCity;
            private String regCityName;
            private String regMainIndustryMax;
            private String regMainIndustryMin;
            private String regProvince;
            private String regProvinceName;
            private String regStreet;
            private String regStreetName;
            private String regVillage;
            private String regVillageName;
            private String safetyOfficer;
            private String safetyPhone;
            private String setTime;
            private String shortName;
            private String unitCode;
            /**
             * Held as a String even though the count is numeric, unlike the int fields above; see
             * getVideoCount.
             */
            private String videoCount;

            public String getAreaCode() {
                return areaCode;
            }

            public String getCompanyCode() {
                return companyCode;
            }

            public int getDealType() {
                return dealType;
            }

            public String getEnterNo() {
                return enterNo;
            }

            public int getEnterType() {
                return enterType;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public int getId() {
                return id;
            }

            public int getIsStop() {
                return isStop;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLegalPerson() {
                return legalPerson;
            }

            public String getLegalPhone() {
                return legalPhone;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getRegAddress() {
                return regAddress;
            }

            public String getRegArea() {
                return regArea;
            }

            public String getRegAreaName() {
                return regAreaName;
            }

            public String getRegCity() {
                return regCity;
            }

            public String getRegCityName() {
                return regCityName;
            }

            public String getRegMainIndustryMax() {
                return regMainIndustryMax;
            }

            public String getRegMainIndustryMin() {
                return regMainIndustryMin;
            }

            public String getRegProvince() {
                return regProvince;
            }

            public String getRegProvinceName() {
                return regProvinceName;
            }

            public String getRegStreet() {
                return regStreet;
            }

            public String getRegStreetName() {
                return regStreetName;
            }

            public String getRegVillage() {
                return regVillage;
            }

            public String getRegVillageName() {
                return regVillageName;
            }

            public String getSafetyOfficer() {
                return safetyOfficer;
            }

            public String getSafetyPhone() {
                return safetyPhone;
            }

            public String getSetTime() {
                return setTime;
            }

            public String getShortName() {
                return shortName;
            }

            public String getUnitCode() {
                return unitCode;
            }

            /**
             * Returns the count as text; Integer.parseInt on it throws NumberFormatException for
             * null or non-digit text, so callers that need a number must guard that call.
             */
            public String getVideoCount() {
                return videoCount;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public void setCompanyCode(String companyCode) {
                this.companyCode = companyCode;
            }

            public void setDealType(int dealType) {
                this.dealType = dealType;
            }

            public void setEnterNo(String enterNo) {
                this.enterNo = enterNo;
            }

            public void setEnterType(int enterType) {
                this.enterType = enterType;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsStop(int isStop) {
                this.isStop = isStop;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLegalPerson(String legalPerson) {
                this.legalPerson = legalPerson;
            }

            public void setLegalPhone(String legalPhone) {
                this.legalPhone = legalPhone;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setRegAddress(String regAddress) {
                this.regAddress = regAddress;
            }

            public void setRegArea(String regArea) {
                this.regArea = regArea;
            }

            public void setRegAreaName(String regAreaName) {
                this.regAreaName = regAreaName;
            }

            public void setRegCity(String regCity) {
                this.regCity = regCity;
            }

            public void setRegCityName(String regCityName) {
                this.regCityName = regCityName;
            }

            public void setRegMainIndustryMax(String regMainIndustryMax) {
                this.regMainIndustryMax = regMainIndustryMax;
            }

            public void setRegMainIndustryMin(String regMainIndustryMin) {
                this.regMainIndustryMin = regMainIndustryMin;
            }

            public void setRegProvince(String regProvince) {
                this.regProvince = regProvince;
            }

            public void setRegProvinceName(String regProvinceName) {
                this.regProvinceName = regProvinceName;
            }

            public void setRegStreet(String regStreet) {
                this.regStreet = regStreet;
            }

            public void setRegStreetName(String regStreetName) {
                this.regStreetName = regStreetName;
            }

            public void setRegVillage(String regVillage) {
                this.regVillage = regVillage;
            }

            public void setRegVillageName(String regVillageName) {
                this.regVillageName = regVillageName;
            }

            public void setSafetyOfficer(String safetyOfficer) {
                this.safetyOfficer = safetyOfficer;
            }

            public void setSafetyPhone(String safetyPhone) {
                this.safetyPhone = safetyPhone;
            }

            public void setSetTime(String setTime) {
                this.setTime = setTime;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public void setUnitCode(String unitCode) {
                this.unitCode = unitCode;
            }

            /**
             * Accepts only text, so a number must be turned into a String first; for example
             * String.valueOf(5) gives "5".
             */
            public void setVideoCount(String videoCount) {
                this.videoCount = videoCount;
            }
        }
    }
}
