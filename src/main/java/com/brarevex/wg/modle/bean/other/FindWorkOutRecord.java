/*
 * Maps a paged response of work records: the outer object holds a code, a message and one page,
 * and the page holds paging counters plus a list of ListBean rows. All state sits in private
 * fields reached only through getters and setters that do no checks and derive nothing. Each
 * number is therefore whatever was set, and nothing keeps the counters consistent with each other
 * or with the list length. ListBean rows are Serializable and keep a fixed stream version, so
 * their field set can only change in compatible ways.
 */
package com.brarevex.wg.modle.bean.other;

import java.io.Serializable;
import java.util.List;

public class FindWorkOutRecord {
    private int code;
    private String message;
    /**
     * The page is a single object rather than a list, and it stays null until setObject is called,
     * so callers should test it before reading any counter.
     */
    private ObjectBean object;

    /**
     * Returns the status number exactly as stored; this class attaches no meaning to 0 or to any
     * other value.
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
     * One page of results. In the sample, total 3 with pageSize 10 fits on one page, so pages is
     * 1, prePage and nextPage are 0, and isFirstPage and isLastPage are both true. startRow and
     * endRow run from 1 to 3 for the three rows.
     */
    public static class ObjectBean {
        /**
         * total : 3
         * pageNum : 1
         * pageSize : 10
         * size : 3
         * startRow : 1
         * endRow : 3
         * pages : 1
         * prePage : 0
         * nextPage : 0
         * isFirstPage : true
         * isLastPage : true
         * hasPreviousPage : false
         * hasNextPage : false
         * navigatePages : 8
         * navigatepageNums : [1]
         * navigateFirstPage : 1
         * navigateLastPage : 1
         */

        private int total;
        /**
         * pageNum and pageSize describe the requested page, while size counts the rows actually
         * carried. In the sample, size is 3 while pageSize is 10.
         */
        private int pageNum;
        private int pageSize;
        private int size;
        private int startRow;
        private int endRow;
        private int pages;
        private int prePage;
        private int nextPage;
        /**
         * Because these boolean fields are already named isFirstPage and isLastPage, their
         * accessors come out as isIsFirstPage and setIsFirstPage. Renaming a field changes those
         * accessor names and breaks every caller that uses them.
         */
        private boolean isFirstPage;
        private boolean isLastPage;
        private boolean hasPreviousPage;
        private boolean hasNextPage;
        private int navigatePages;
        private int navigateFirstPage;
        private int navigateLastPage;
        /**
         * list holds this page's rows. navigatepageNums holds page numbers, [1] in the sample,
         * whose ends match navigateFirstPage and navigateLastPage, both 1 there.
         */
        private List<ListBean> list;
        private List<Integer> navigatepageNums;

        public int getTotal() {
            return total;
        }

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

        /**
         * Returns the stored list reference itself, so a caller's edits to it show up in this
         * page; it is null if the list was never set.
         */
        public List<ListBean> getList() {
            return list;
        }

        public List<Integer> getNavigatepageNums() {
            return navigatepageNums;
        }

        /**
         * Setters store values without validation: a negative total or a pageNum above pages is
         * kept as given.
         */
        public void setTotal(int total) {
            this.total = total;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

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
         * One work record. Serialization writes the instance fields only, so every Object-typed
         * field must hold a serializable value or writing the row fails with
         * NotSerializableException.
         */
        public static class ListBean implements Serializable{

            /**
             * serialVersionUID is taken from this public constant. Changing serializableId changes
             * the stream version, and rows serialized under the old value then fail to read back
             * with InvalidClassException.
             */
            public static final long serializableId = -1;
            private static final long serialVersionUID = serializableId;
            private int id;
            private  int workChargeId;
            private  String workName;
            private  String workSite;
            private  int  workTypeId;
            /**
             * Start and end times are kept as raw strings. No parsing or ordering check happens
             * here, so an end before the start is stored as is.
             */
            private  String endTime;
            private  String startTime;
            private  String workChargeName;
            private  String workTypeName;
            /**
             * workStatus is a plain int whose codes this class does not interpret; an unset value
             * reads as 0.
             */
            private  int workStatus;
            /**
             * These fields are typed Object, so any value, including null, fits. Readers must test
             * the runtime type before casting, and a cast to the wrong type throws
             * ClassCastException.
             */
            private Object workUserId;
            private  Object workUserName;
            private  Object outEntId;
            private  Object outEntName;
            private Object cusEntId;
            private Object cusEntName;
            private Object workFlow;
            private Object checkList;
            private Object emergencyMeasure;
            private Object workRisk;
            private Object riskMeasures;

            //以下为 动火作业 特殊字段
            private Object acceptorOpinion;//接受人意见
            private Object acceptorId;//接受人ID
            private Object  acceptorName;//接收人姓名
            private  Object auditorOpinion;//审核人意见
            private  Object   auditorId;//审核人ID
            private Object auditorName ;//审核人



            public int getId() {
                return id;
            }

            public int getWorkChargeId() {
                return workChargeId;
            }

            public String getWorkName() {
                return workName;
            }

            public String getWorkSite() {
                return workSite;
            }

            public int getWorkTypeId() {
                return workTypeId;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getWorkChargeName() {
                return workChargeName;
            }

            public String getWorkTypeName() {
                return workTypeName;
            }

            public int getWorkStatus() {
                return workStatus;
            }

            /**
             * Object getters return the stored value unconverted, or null when the field was never
             * set; a caller needing a number or text has to check instanceof first.
             */
            public Object getWorkUserId() {
                return workUserId;
            }

            public Object getWorkUserName() {
                return workUserName;
            }

            public Object getOutEntId() {
                return outEntId;
            }

            public Object getOutEntName() {
                return outEntName;
            }

            public Object getCusEntId() {
                return cusEntId;
            }

            public Object getCusEntName() {
                return cusEntName;
            }

            public Object getWorkFlow() {
                return workFlow;
            }

            public Object getCheckList() {
                return checkList;
            }

            public Object getEmergencyMeasure() {
                return emergencyMeasure;
            }

            public Object getWorkRisk() {
                return workRisk;
            }

            public Object getRiskMeasures() {
                return riskMeasures;
            }

            public Object getAcceptorOpinion() {
                return acceptorOpinion;
            }

            public Object getAcceptorId() {
                return acceptorId;
            }

            public Object getAcceptorName() {
                return acceptorName;
            }

            public Object getAuditorOpinion() {
                return auditorOpinion;
            }

            public Object getAuditorId() {
                return auditorId;
            }

            public Object getAuditorName() {
                return auditorName;
            }

            /**
             * Setters assign directly with no checks. An id of 0 or a negative id is kept, and it
             * cannot be told apart from an unset id, because int fields default to 0.
             */
            public void setId(int id) {
                this.id = id;
            }

            public void setWorkChargeId(int workChargeId) {
                this.workChargeId = workChargeId;
            }

            public void setWorkName(String workName) {
                this.workName = workName;
            }

            public void setWorkSite(String workSite) {
                this.workSite = workSite;
            }

            public void setWorkTypeId(int workTypeId) {
                this.workTypeId = workTypeId;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setWorkChargeName(String workChargeName) {
                this.workChargeName = workChargeName;
            }

            public void setWorkTypeName(String workTypeName) {
                this.workTypeName = workTypeName;
            }

            public void setWorkStatus(int workStatus) {
                this.workStatus = workStatus;
            }

            /**
             * Any value can be stored in these Object fields. Since the row is Serializable,
             * storing a non-serializable object here makes later serialization of the row fail.
             */
            public void setWorkUserId(Object workUserId) {
                this.workUserId = workUserId;
            }

            public void setWorkUserName(Object workUserName) {
                this.workUserName = workUserName;
            }

            public void setOutEntId(Object outEntId) {
                this.outEntId = outEntId;
            }

            public void setOutEntName(Object outEntName) {
                this.outEntName = outEntName;
            }

            public void setCusEntId(Object cusEntId) {
                this.cusEntId = cusEntId;
            }

            public void setCusEntName(Object cusEntName) {
                this.cusEntName = cusEntName;
            }

            public void setWorkFlow(Object workFlow) {
                this.workFlow = workFlow;
            }

            public void setCheckList(Object checkList) {
                this.checkList = checkList;
            }

            public void setEmergencyMeasure(Object emergencyMeasure) {
                this.emergencyMeasure = emergencyMeasure;
            }

            public void setWorkRisk(Object workRisk) {
                this.workRisk = workRisk;
            }

            public void setRiskMeasures(Object riskMeasures) {
                this.riskMeasures = riskMeasures;
            }


            /**
             * These acceptor and auditor setters behave like the rest: the value is stored
             * unchanged, and null clears it.
             */
            public void setAcceptorOpinion(Object acceptorOpinion) {
                this.acceptorOpinion = acceptorOpinion;
            }

            public void setAcceptorId(Object acceptorId) {
                this.acceptorId = acceptorId;
            }

            public void setAcceptorName(Object acceptorName) {
                this.acceptorName = acceptorName;
            }

            public void setAuditorOpinion(Object auditorOpinion) {
                this.auditorOpinion = auditorOpinion;
            }

            public void setAuditorId(Object auditorId) {
                this.auditorId = auditorId;
            }

            public void setAuditorName(Object auditorName) {
                this.auditorName = auditorName;
            }
        }
    }
}
