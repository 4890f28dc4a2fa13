/*
 * Maps a paged response of work records with the same outer shape as FindWorkOutRecord: a code, a
 * message and one page object holding paging counters and a ListBean list. Unlike that class, its
 * ListBean is not Serializable, and it types workTypeId as Object rather than int. Everything is
 * stored through plain getters and setters with no checks or derived values, so the counters are
 * only as consistent as the values that were set.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class FindWorkRecord {
    private int code;
    private String message;
    /**
     * object is null until setObject runs, so any read of the page must first test it for null.
     */
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the page reference itself; a caller's changes to it are seen by every other holder
     * of this response.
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
     * One page of results. In the sample, total 2 with pageSize 2 gives size 2 and pages 1,
     * startRow 1 and endRow 2, and no previous or next page, so prePage and nextPage are 0.
     */
    public static class ObjectBean {
        /**
         * total : 2
         * list : [{"id":1,"workChargeId":1,"workName":"动火作业","workFlow":"作业流程","checkList":"作业核查表","emergencyMeasure":"应急措施","workRisk":"作业风险","riskMeasures":"管控措施","workUserId":null,"workUserName":null,"outEntId":null,"outEntName":null,"cusEntId":null,"cusEntName":null},{"id":2,"workChargeId":1,"workName":"黄槐","workFlow":"作业流程","checkList":"作业核查表","emergencyMeasure":"应急措施","workRisk":"作业风险","riskMeasures":"管控措施","workUserId":null,"workUserName":null,"outEntId":null,"outEntName":null,"cusEntId":null,"cusEntName":null}]
         * pageNum : 1
         * pageSize : 2
         * size : 2
         * startRow : 1
         * endRow : 2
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
        private int pageNum;
        private int pageSize;
        private int size;
        private int startRow;
        private int endRow;
        private int pages;
        private int prePage;
        private int nextPage;
        /**
         * Fields named isFirstPage and isLastPage produce accessors called isIsFirstPage and
         * setIsFirstPage. Renaming either field renames those accessors and breaks their callers.
         */
        private boolean isFirstPage;
        private boolean isLastPage;
        private boolean hasPreviousPage;
        private boolean hasNextPage;
        private int navigatePages;
        private int navigateFirstPage;
        private int navigateLastPage;
        /**
         * list carries the page's rows; navigatepageNums lists page numbers, [1] in the sample,
         * spanning navigateFirstPage to navigateLastPage.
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
         * Returns the stored list, not a copy, so sorting or removing rows through it changes this
         * page; it is null when never set.
         */
        public List<ListBean> getList() {
            return list;
        }

        public List<Integer> getNavigatepageNums() {
            return navigatepageNums;
        }

        /**
         * Setters accept any value: a total smaller than size, or a pageNum of 0, is stored
         * unchanged.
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
         * One work record, as in the list sample above. The sample shows the user and enterprise
         * fields as null, and Object typing accepts that as well as any other value. The class is
         * not Serializable, so rows cannot be written with Java serialization the way the paged
         * rows in FindWorkOutRecord can.
         */
        public static class ListBean {
            /**
             * id : 1
             * workChargeId : 1
             * workName : 动火作业
             * workFlow : 作业流程
             * checkList : 作业核查表
             * emergencyMeasure : 应急措施
             * workRisk : 作业风险
             * riskMeasures : 管控措施
             * workUserId : null
             * workUserName : null
             * outEntId : null
             * outEntName : null
             * cusEntId : null
             * cusEntName : null
             */

            private int id;
            private int workChargeId;
            private String workChargeName;
            private String workName;
            /**
             * Flow, checklist, measure and risk fields are Object: the sample holds text in them,
             * but nothing here enforces that, so cast only after an instanceof check.
             */
            private Object workFlow;
            private Object checkList;
            private Object emergencyMeasure;
            private Object workRisk;
            private Object riskMeasures;
            private Object workUserId;
            private Object workUserName;
            private Object outEntId;
            private Object outEntName;
            private Object cusEntId;
            private Object cusEntName;
            /**
             * Times are raw strings with no parsing, so their format and their order are whatever
             * was set.
             */
            private String startTime;
            private String endTime;
            /**
             * workStatus stays an int, so an unset status reads as 0.
             */
            private int  workStatus;
            /**
             * workTypeId is Object here, so an absent value stays null instead of becoming 0,
             * which lets callers tell missing apart from zero.
             */
            private Object workTypeId;


            private Object acceptorId;//接受人ID
            private Object  acceptorName;//接收人姓名
            private Object auditorId;//审核人ID
            private Object auditorName ;//审核人
            private Object acceptorOpinion;//接受人意见
            private  Object auditorOpinion;//审核人意见
            private  String workSite;//作业地址


            /**
             * Getters return fields as stored, with no conversion or defaulting.
             */
            public int getId() {
                return id;
            }

            public int getWorkChargeId() {
                return workChargeId;
            }

            public String getWorkChargeName() {
                return workChargeName;
            }

            public String getWorkName() {
                return workName;
            }

            /**
             * These getters return the raw Object, or null when unset; callers needing text or a
             * number must check the runtime type first.
             */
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

            /**
             * Returns the unparsed time string, or null if it was never set.
             */
            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getWorkStatus() {
                return workStatus;
            }

            public Object getWorkTypeId() {
                return workTypeId;
            }

            public Object getAcceptorId() {
                return acceptorId;
            }

            public Object getAcceptorName() {
                return acceptorName;
            }

            public Object getAuditorId() {
                return auditorId;
            }

            public Object getAuditorName() {
                return auditorName;
            }

            public Object getAcceptorOpinion() {
                return acceptorOpinion;
            }

            public Object getAuditorOpinion() {
                return auditorOpinion;
            }

            public String getWorkSite() {
                return workSite;
            }


            /**
             * Each setter stores its argument unchanged with no range checks.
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
             * User and enterprise setters accept any Object, including null, which matches the
             * sample's values.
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

            /**
             * The time setters accept any string, including an empty one, and do not compare the
             * end time against the start time.
             */
            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setWorkStatus(int workStatus) {
                this.workStatus = workStatus;
            }

            /**
             * Any Object is accepted here, so the number 3 and the text "3" are stored as
             * different values and are not equal by equals.
             */
            public void setWorkTypeId(Object workTypeId) {
                this.workTypeId = workTypeId;
            }

            public void setAcceptorId(Object acceptorId) {
                this.acceptorId = acceptorId;
            }

            public void setAcceptorName(Object acceptorName) {
                this.acceptorName = acceptorName;
            }

            public void setAuditorId(Object auditorId) {
                this.auditorId = auditorId;
            }

            public void setAuditorName(Object auditorName) {
                this.auditorName = auditorName;
            }

            public void setAcceptorOpinion(Object acceptorOpinion) {
                this.acceptorOpinion = acceptorOpinion;
            }

            public void setAuditorOpinion(Object auditorOpinion) {
                this.auditorOpinion = auditorOpinion;
            }

            public void setWorkSite(String workSite) {
                this.workSite = workSite;
            }
        }
    }
}
