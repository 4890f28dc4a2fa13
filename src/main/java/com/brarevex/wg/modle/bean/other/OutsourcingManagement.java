/*
 * Holds one paged result in three nested levels. The outer object has an int code and a message
 * next to one ObjectBean. The ObjectBean has paging counters and a list of ListBean records, and
 * each ListBean has a list of WbJobPersonListBean entries. Every member is a plain field with a
 * getter and a setter, and nothing computes, checks or links the values, so whatever fills the
 * object decides whether the counters agree with the lists. Setters keep the references they are
 * given, and getters return those same instances.
 */
package com.brarevex.wg.modle.bean.other;

import java.io.Serializable;
import java.util.List;

/**
 * Top level of the structure. code, message and object are independent, and nothing here reads
 * code to decide whether object is present. Check getObject for null before use, since the field
 * defaults to null.
 */
public class OutsourcingManagement {

    /**
     * Defaults to 0 until set, so an instance that was never filled cannot be told apart from one
     * whose code was explicitly 0.
     */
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
     * Paging state for one page of ListBean records. Each counter is stored on its own: setting
     * pageNum to 2 and pages to 5 leaves nextPage, prePage, hasNextPage and isLastPage at their
     * current values (0 or false on a fresh instance). Anyone building one by hand must set each
     * of them so they agree.
     */
    public static class ObjectBean {

        private int endRow;
        private boolean hasNextPage;
        private boolean hasPreviousPage;
        /**
         * Because the field name begins with is, its accessors are isIsFirstPage and
         * setIsFirstPage. Under JavaBeans introspection these name the property isFirstPage,
         * matching the field, and renaming only one side breaks that match. The same applies to
         * isLastPage.
         */
        private boolean isFirstPage;
        private boolean isLastPage;
        private int navigateFirstPage;
        private int navigateLastPage;
        private int navigatePages;
        private int nextPage;
        /**
         * No range check is made against pages. For example, pageNum 7 with pages 5 is stored as
         * given.
         */
        private int pageNum;
        private int pageSize;
        private int pages;
        private int prePage;
        /**
         * size is not taken from list.size(), so after setList the two can disagree until setSize
         * is also called. The same holds for total.
         */
        private int size;
        /**
         * Nothing computes startRow or endRow from pageNum and pageSize. With pageNum 2 and
         * pageSize 10, both stay 0 until set.
         */
        private int startRow;
        private int total;
        /**
         * Null until setList is called, and it stays null rather than empty if never set, so check
         * for null before iterating.
         */
        private List<ListBean> list;
        /**
         * Held by reference and not tied to navigateFirstPage or navigateLastPage. Storing a list
         * of 1, 2, 3 leaves those two fields unchanged rather than setting them to 1 and 3.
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

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through it
         * changes this bean.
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
         * Keeps the caller's reference, so later changes the caller makes to that list show up
         * here. size and total are left as they were.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        /**
         * One record of the page. Implementing Serializable lets it be written with Java
         * serialization on its own even though ObjectBean is not Serializable, and because the
         * class is static nested, no enclosing instance is pulled in. No serialVersionUID is
         * declared, so the runtime derives one from the class shape, and adding or removing
         * members changes it, which makes forms written before the change fail to read back.
         */
        public static class ListBean implements Serializable{

            private String busiLice;
            private String busiLicePic;
            private int callFor;
            private String callForName;
            private int checkerId;
            private String checkerName;
            private String compName;
            private String contract;
            /**
             * Times are plain strings. No parsing or ordering check is made, so a startTime later
             * than endTime is stored as given.
             */
            private String createTime;
            private String endTime;
            private int enterId;
            private String headPerson;
            private String headPhone;
            /**
             * id, enterId, checkerId and callFor are ints defaulting to 0, so a value never
             * supplied reads as 0 rather than as absent.
             */
            private int id;
            private String jobContent;
            private String jobPlan;
            private String noAcciCert;
            private String openId;
            /**
             * An independent count, not derived from wbJobPersonList. A list of three entries
             * leaves personNum at whatever was last set.
             */
            private int personNum;
            private String qualification;
            private String receResultPhone;
            private String refuseReson;
            private String registerForm;
            private String remark;
            private String safetyPermit;
            private String sign;
            private String startTime;
            /**
             * An int with no range check, so any value is stored.
             */
            private int state;
            /**
             * Serializing a ListBean also writes this list. That works only when the list
             * implementation and each element are serializable; WbJobPersonListBean is, and a null
             * list is written as null.
             */
            private List<WbJobPersonListBean> wbJobPersonList;

            public String getBusiLice() {
                return busiLice;
            }

            public String getBusiLicePic() {
                return busiLicePic;
            }

            public int getCallFor() {
                return callFor;
            }

            public String getCallForName() {
                return callForName;
            }

            public int getCheckerId() {
                return checkerId;
            }

            public String getCheckerName() {
                return checkerName;
            }

            public String getCompName() {
                return compName;
            }

            public String getContract() {
                return contract;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getEnterId() {
                return enterId;
            }

            public String getHeadPerson() {
                return headPerson;
            }

            public String getHeadPhone() {
                return headPhone;
            }

            public int getId() {
                return id;
            }

            public String getJobContent() {
                return jobContent;
            }

            public String getJobPlan() {
                return jobPlan;
            }

            public String getNoAcciCert() {
                return noAcciCert;
            }

            public String getOpenId() {
                return openId;
            }

            public int getPersonNum() {
                return personNum;
            }

            public String getQualification() {
                return qualification;
            }

            public String getReceResultPhone() {
                return receResultPhone;
            }

            public String getRefuseReson() {
                return refuseReson;
            }

            public String getRegisterForm() {
                return registerForm;
            }

            public String getRemark() {
                return remark;
            }

            public String getSafetyPermit() {
                return safetyPermit;
            }

            public String getSign() {
                return sign;
            }

            public String getStartTime() {
                return startTime;
            }

            public int getState() {
                return state;
            }

            /**
             * Returns the stored list, not a copy, so edits through it change this record.
             */
            public List<WbJobPersonListBean> getWbJobPersonList() {
                return wbJobPersonList;
            }

            public void setBusiLice(String busiLice) {
                this.busiLice = busiLice;
            }

            public void setBusiLicePic(String busiLicePic) {
                this.busiLicePic = busiLicePic;
            }

            public void setCallFor(int callFor) {
                this.callFor = callFor;
            }

            public void setCallForName(String callForName) {
                this.callForName = callForName;
            }

            public void setCheckerId(int checkerId) {
                this.checkerId = checkerId;
            }

            public void setCheckerName(String checkerName) {
                this.checkerName = checkerName;
            }

            public void setCompName(String compName) {
                this.compName = compName;
            }

            public void setContract(String contract) {
                this.contract = contract;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setEnterId(int enterId) {
                this.enterId = enterId;
            }

            public void setHeadPerson(String headPerson) {
                this.headPerson = headPerson;
            }

            public void setHeadPhone(String headPhone) {
                this.headPhone = headPhone;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setJobContent(String jobContent) {
                this.jobContent = jobContent;
            }

            public void setJobPlan(String jobPlan) {
                this.jobPlan = jobPlan;
            }

            public void setNoAcciCert(String noAcciCert) {
                this.noAcciCert = noAcciCert;
            }

            public void setOpenId(String openId) {
                this.openId = openId;
            }

            public void setPersonNum(int personNum) {
                this.personNum = personNum;
            }

            public void setQualification(String qualification) {
                this.qualification = qualification;
            }

            public void setReceResultPhone(String receResultPhone) {
                this.receResultPhone = receResultPhone;
            }

            public void setRefuseReson(String refuseReson) {
                this.refuseReson = refuseReson;
            }

            public void setRegisterForm(String registerForm) {
                this.registerForm = registerForm;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setSafetyPermit(String safetyPermit) {
                this.safetyPermit = safetyPermit;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setWbJobPersonList(List<WbJobPersonListBean> wbJobPersonList) {
                this.wbJobPersonList = wbJobPersonList;
            }

            /**
             * One entry in a ListBean's person list. jobId and enterId are plain ints with no link
             * back to the owning ListBean, so nothing keeps jobId equal to that record's id.
             */
            public static class WbJobPersonListBean implements Serializable{

                private String certNo;
                private int enterId;
                private int id;
                private String idCard;
                private String insurance;
                /**
                 * Held as an int and exposed through getIsHead and setIsHead, so it is an int bean
                 * property, not a boolean one, and any int is accepted.
                 */
                private int isHead;
                private int jobId;
                private String name;
                private String phone;
                private String qualification;
                private String remark;
                private String workType;
                /**
                 * Only setExpand changes it, and it defaults to false. It is not transient, so it
                 * is written along with the other fields when the entry is serialized.
                 */
                private boolean expand;

                public String getCertNo() {
                    return certNo;
                }

                public int getEnterId() {
                    return enterId;
                }

                public int getId() {
                    return id;
                }

                public String getIdCard() {
                    return idCard;
                }

                public String getInsurance() {
                    return insurance;
                }

                public int getIsHead() {
                    return isHead;
                }

                public int getJobId() {
                    return jobId;
                }

                public String getName() {
                    return name;
                }

                public String getPhone() {
                    return phone;
                }

                public String getQualification() {
                    return qualification;
                }

                public String getRemark() {
                    return remark;
                }

                public String getWorkType() {
                    return workType;
                }

                public void setCertNo(String certNo) {
                    this.certNo = certNo;
                }

                public void setEnterId(int enterId) {
                    this.enterId = enterId;
                }

                public boolean isExpand() {
                    return expand;
                }

                public void setExpand(boolean expand) {
                    this.expand = expand;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setIdCard(String idCard) {
                    this.idCard = idCard;
                }

                public void setInsurance(String insurance) {
                    this.insurance = insurance;
                }

                public void setIsHead(int isHead) {
                    this.isHead = isHead;
                }

                public void setJobId(int jobId) {
                    this.jobId = jobId;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public void setQualification(String qualification) {
                    this.qualification = qualification;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setWorkType(String workType) {
                    this.workType = workType;
                }
            }
        }
    }
}
