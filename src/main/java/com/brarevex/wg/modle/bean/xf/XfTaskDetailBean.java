/*
 * Holds a paged result of task records in three levels: an outer envelope with a numeric code, a
 * message and one ObjectBean, which carries paging counters and flags plus a list of ListBean task
 * rows. Every setter stores its argument as given and every getter returns the stored value or
 * reference, with no validation, copying or derivation between fields. References run downward
 * only: the envelope points at one ObjectBean, the ObjectBean at its lists, and nothing links back
 * up. Only ListBean implements Serializable, so a single task row can be serialized on its own
 * while the envelope and page object cannot.
 */
package com.brarevex.wg.modle.bean.xf;

import java.io.Serializable;
import java.util.List;

public class XfTaskDetailBean {

    /**
     * The three envelope fields are public as well as reachable through the accessors below, so
     * code can bypass the setters; both paths read and write the same field, with code 0 and
     * message null until something sets them.
     */
    public int code;
    public String message;
    /**
     * Null until setObject is called, so callers reaching into getObject().getList() have to check
     * each step for null.
     */
    public ObjectBean object;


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
     * Static nested, so an instance needs no enclosing XfTaskDetailBean and can be built or held
     * independently of one.
     */
    public static class ObjectBean {

        /**
         * The paging counters are stored independently and never recomputed from each other: if
         * total is set to 45 and pageSize to 10, pages stays 0 (the int default) until setPages is
         * called, and pageNum, prePage, nextPage and the boolean flags likewise keep whatever
         * values were last set.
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
        private boolean isFirstPage;
        private boolean isLastPage;
        private boolean hasPreviousPage;
        private boolean hasNextPage;
        private int navigatePages;
        private int navigateFirstPage;
        private int navigateLastPage;
        /**
         * Both lists stay null until their setters run, and the setters keep the caller's list
         * reference, so later changes to that list show through getList and getNavigatepageNums.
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

        /**
         * Accessor names keep the field's is prefix, giving isIsFirstPage and setIsFirstPage;
         * under JavaBean introspection the boolean property is therefore named isFirstPage, and
         * renaming either method changes that property name for anything that relies on the
         * convention.
         */
        public boolean isIsFirstPage() {
            return isFirstPage;
        }

        public boolean isIsLastPage() {
            return isLastPage;
        }

        /**
         * These fields have no is prefix, so the standard boolean getter form yields
         * hasPreviousPage and hasNextPage as property names.
         */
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

        public List<ListBean> getList() {
            return list;
        }

        public List<Integer> getNavigatepageNums() {
            return navigatepageNums;
        }

        /**
         * Setters overwrite without any range check, so values such as a pageSize of 0 or a
         * negative pageNum are kept exactly as given.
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
         * One task row; it implements Serializable without declaring serialVersionUID, so the
         * runtime derives the version from the class shape and adding, removing or retyping a
         * field makes earlier serialized rows fail to deserialize. All its fields are Strings and
         * ints, which are themselves serializable, and as a static nested class it holds no hidden
         * reference to an ObjectBean, so serializing a row does not pull in its page.
         */
        public static class ListBean implements Serializable{

            /**
             * Numeric fields default to 0 and String fields to null until set; the class cannot
             * tell a value explicitly set to 0 from one never set.
             */
            private int id;
            private int taskState;
            private String taskType;
            private int issueTaskType;
            private String organName;
            private String companyTypeName;
            private String companyName;
            private int companyTypeId;
            private String companyPhoto;
            private String contactName;
            private String contactPhone;
            private String qrCode;
            private int createUserId;
            private String createUserName;
            /**
             * Times are kept as text exactly as provided; nothing here parses or compares them, so
             * any ordering by createTime or completeTime would be lexical unless the caller
             * converts them first.
             */
            private String createTime;
            private String completeTime;
            private String completeUserName;
            private String completeUserPhone;
            private String studyTime;
            private String videoUrl;
            private String taskContent;
            private String uploadItemContent;
            private String uploadItemPhoto;
            private String level3Name;
            private String level4Name;
            private String level5Name;

            /**
             * These accessors appear before their field declaration, which Java allows because a
             * method can use a field regardless of where in the class the field is declared.
             */
            public String getCompanyIssueTaskItemList() {
                return companyIssueTaskItemList;
            }

            public void setCompanyIssueTaskItemList(String companyIssueTaskItemList) {
                this.companyIssueTaskItemList = companyIssueTaskItemList;
            }

            /**
             * Held as a single String despite the List in its name; any structure inside it has to
             * be parsed by the caller.
             */
            private String companyIssueTaskItemList;
            private int registerInstId;

            public int getId() {
                return id;
            }

            public int getTaskState() {
                return taskState;
            }

            public String getTaskType() {
                return taskType;
            }

            public int getIssueTaskType() {
                return issueTaskType;
            }

            public String getOrganName() {
                return organName;
            }

            public String getCompanyTypeName() {
                return companyTypeName;
            }

            public String getCompanyName() {
                return companyName;
            }

            public int getCompanyTypeId() {
                return companyTypeId;
            }

            public String getCompanyPhoto() {
                return companyPhoto;
            }

            public String getContactName() {
                return contactName;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public String getQrCode() {
                return qrCode;
            }

            public int getCreateUserId() {
                return createUserId;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCompleteTime() {
                return completeTime;
            }

            public String getCompleteUserName() {
                return completeUserName;
            }

            public String getCompleteUserPhone() {
                return completeUserPhone;
            }

            public String getStudyTime() {
                return studyTime;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public String getTaskContent() {
                return taskContent;
            }

            public String getUploadItemContent() {
                return uploadItemContent;
            }

            public String getUploadItemPhoto() {
                return uploadItemPhoto;
            }

            public String getLevel3Name() {
                return level3Name;
            }

            public String getLevel4Name() {
                return level4Name;
            }

            /**
             * This setter sits among the getters while the other setters follow below; placement
             * has no effect, and every field of the row has exactly one getter and one setter.
             */
            public void setLevel4Name(String level4Name) {
                this.level4Name = level4Name;
            }

            public String getLevel5Name() {
                return level5Name;
            }

            public int getRegisterInstId() {
                return registerInstId;
            }


            public void setId(int id) {
                this.id = id;
            }

            public void setTaskState(int taskState) {
                this.taskState = taskState;
            }

            public void setTaskType(String taskType) {
                this.taskType = taskType;
            }

            public void setIssueTaskType(int issueTaskType) {
                this.issueTaskType = issueTaskType;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public void setCompanyTypeName(String companyTypeName) {
                this.companyTypeName = companyTypeName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setCompanyTypeId(int companyTypeId) {
                this.companyTypeId = companyTypeId;
            }

            public void setCompanyPhoto(String companyPhoto) {
                this.companyPhoto = companyPhoto;
            }

            public void setContactName(String contactName) {
                this.contactName = contactName;
            }

            public void setContactPhone(String contactPhone) {
                this.contactPhone = contactPhone;
            }

            public void setQrCode(String qrCode) {
                this.qrCode = qrCode;
            }

            public void setCreateUserId(int createUserId) {
                this.createUserId = createUserId;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCompleteTime(String completeTime) {
                this.completeTime = completeTime;
            }

            public void setCompleteUserName(String completeUserName) {
                this.completeUserName = completeUserName;
            }

            public void setCompleteUserPhone(String completeUserPhone) {
                this.completeUserPhone = completeUserPhone;
            }

            public void setStudyTime(String studyTime) {
                this.studyTime = studyTime;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public void setTaskContent(String taskContent) {
                this.taskContent = taskContent;
            }

            public void setUploadItemContent(String uploadItemContent) {
                this.uploadItemContent = uploadItemContent;
            }

            public void setUploadItemPhoto(String uploadItemPhoto) {
                this.uploadItemPhoto = uploadItemPhoto;
            }

            public void setLevel3Name(String level3Name) {
                this.level3Name = level3Name;
            }

            public void setLevel5Name(String level5Name) {
                this.level5Name = level5Name;
            }

            public void setRegisterInstId(int registerInstId) {
                this.registerInstId = registerInstId;
            }
        }
    }
}
