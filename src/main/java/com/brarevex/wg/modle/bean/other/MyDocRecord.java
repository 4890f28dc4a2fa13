/*
 * Holds one response as a status code, a message and a single nested ObjectBean, which carries
 * page-position numbers and flags, a list of ListBean rows and a list of integers. Every class
 * here only stores values: getters return the stored field and setters overwrite it with no
 * checks. Nothing keeps the numbers consistent with each other or with the list contents. Only
 * ListBean implements Serializable; the outer record and ObjectBean do not, so single rows are all
 * that Java serialization can take from this file.
 */
package com.brarevex.wg.modle.bean.other;

import java.io.Serializable;
import java.util.List;

/**
 * 说明:公文档案实体类
 */

public class MyDocRecord {

    /**
     * Defaults to 0 until setCode is called; nothing in this class reads or interprets the value.
     */
    private int code;
    private String message;
    /**
     * Null until setObject is called, so callers must null-check before calling
     * getObject().getList() or reading any page field, or they get a NullPointerException.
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
     * Carries the page counters, flags and rows. Each int starts at 0 and each boolean at false,
     * so an ObjectBean whose setters were never called reports page 0, size 0 and no next page
     * rather than failing.
     */
    public static class ObjectBean {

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
        /**
         * size is never derived from list: if setList receives 10 rows and setSize is never
         * called, getSize still returns 0, so code that needs the number of rows on hand must read
         * getList().size().
         */
        private int size;
        private int startRow;
        private int total;
        /**
         * Null until setList is called, not an empty list, so iterate only after a null check.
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
         * The accessors of isFirstPage and isLastPage are isIsFirstPage/setIsFirstPage and
         * isIsLastPage/setIsLastPage, so under JavaBeans naming the properties are named
         * isFirstPage and isLastPage; renaming a field or accessor changes the property name that
         * name-based tools see.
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
         * Returns the stored list itself, not a copy, so adding or removing rows through the
         * result changes this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Also returned without copying; the elements are Integer, so a null element throws
         * NullPointerException if unboxed into an int.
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
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here, and passing null makes getList return null.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        /**
         * One row of the list. Java serialization writes every non-transient field, the
         * Object-typed ones included, so a row serializes only while each of those fields holds
         * null or a Serializable value; otherwise writeObject throws NotSerializableException.
         */
        public static class ListBean implements Serializable {
            /**
             * A fixed serialVersionUID lets rows serialized before a compatible class change still
             * deserialize; changing the value makes those older streams fail with
             * InvalidClassException.
             */
            private static final long serialVersionUID = -1L;
            public static final long serializableId = -1l;
            /**
             * Dates such as archiveDate and feedbackDate are kept as raw strings; nothing here
             * parses or checks their format.
             */
            private String archiveDate;
            private String archiveDept;
            /**
             * archiveNum and the other Object-typed fields accept any value, so a reader must
             * check the runtime type with instanceof before casting, or a wrong cast throws
             * ClassCastException.
             */
            private Object archiveNum;
            private String archiveUnit;
            /**
             * archiveUserId, enterpriseId, govId, id and status are primitives, so an unset value
             * reads as 0 and cannot be told apart from a stored 0; the Object-typed fields read as
             * null instead.
             */
            private int archiveUserId;
            private String archiveUserName;
            private Object createDate;
            private String docAtta;
            private String docAttaFile;
            private Object docId;
            private String docName;
            private String docNum;
            private Object docType;
            private Object docUnit;
            private int enterpriseId;
            private String enterpriseName;
            private Object feedbackAtta;
            private String feedbackDate;
            private String feedbackMsg;
            private int govId;
            private int id;
            private Object ids;
            private int status;

            public String getArchiveDate() {
                return archiveDate;
            }

            public String getArchiveDept() {
                return archiveDept;
            }

            public Object getArchiveNum() {
                return archiveNum;
            }

            public String getArchiveUnit() {
                return archiveUnit;
            }

            public int getArchiveUserId() {
                return archiveUserId;
            }

            public String getArchiveUserName() {
                return archiveUserName;
            }

            public Object getCreateDate() {
                return createDate;
            }

            public String getDocAtta() {
                return docAtta;
            }

            public String getDocAttaFile() {
                return docAttaFile;
            }

            public Object getDocId() {
                return docId;
            }

            public String getDocName() {
                return docName;
            }

            public String getDocNum() {
                return docNum;
            }

            public Object getDocType() {
                return docType;
            }

            public Object getDocUnit() {
                return docUnit;
            }

            public int getEnterpriseId() {
                return enterpriseId;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public Object getFeedbackAtta() {
                return feedbackAtta;
            }

            public String getFeedbackDate() {
                return feedbackDate;
            }

            public String getFeedbackMsg() {
                return feedbackMsg;
            }

            public int getGovId() {
                return govId;
            }

            public int getId() {
                return id;
            }

            /**
             * Returns whatever object was stored, possibly null; it is not turned into a
             * collection here.
             */
            public Object getIds() {
                return ids;
            }

            public int getStatus() {
                return status;
            }

            public void setArchiveDate(String archiveDate) {
                this.archiveDate = archiveDate;
            }

            public void setArchiveDept(String archiveDept) {
                this.archiveDept = archiveDept;
            }

            public void setArchiveNum(Object archiveNum) {
                this.archiveNum = archiveNum;
            }

            public void setArchiveUnit(String archiveUnit) {
                this.archiveUnit = archiveUnit;
            }

            public void setArchiveUserId(int archiveUserId) {
                this.archiveUserId = archiveUserId;
            }

            public void setArchiveUserName(String archiveUserName) {
                this.archiveUserName = archiveUserName;
            }

            public void setCreateDate(Object createDate) {
                this.createDate = createDate;
            }

            public void setDocAtta(String docAtta) {
                this.docAtta = docAtta;
            }

            public void setDocAttaFile(String docAttaFile) {
                this.docAttaFile = docAttaFile;
            }

            public void setDocId(Object docId) {
                this.docId = docId;
            }

            public void setDocName(String docName) {
                this.docName = docName;
            }

            public void setDocNum(String docNum) {
                this.docNum = docNum;
            }

            public void setDocType(Object docType) {
                this.docType = docType;
            }

            public void setDocUnit(Object docUnit) {
                this.docUnit = docUnit;
            }

            public void setEnterpriseId(int enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public void setFeedbackAtta(Object feedbackAtta) {
                this.feedbackAtta = feedbackAtta;
            }

            public void setFeedbackDate(String feedbackDate) {
                this.feedbackDate = feedbackDate;
            }

            public void setFeedbackMsg(String feedbackMsg) {
                this.feedbackMsg = feedbackMsg;
            }

            public void setGovId(int govId) {
                this.govId = govId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIds(Object ids) {
                this.ids = ids;
            }

            /**
             * Accepts any int; there is no range check.
             */
            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
