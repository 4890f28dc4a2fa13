/*
 * Holds one paged response: a code, a message and an object with paging fields, a list of exam
 * result rows and a list of page numbers for navigation. All fields are private with plain
 * accessors. Nothing here computes, checks or links one paging value to another, so the numbers
 * are only as consistent as whatever set them. Each row keeps some values typed as Object, which
 * callers have to inspect before use.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

public class FindExamRecord {

    private int code;
    private String message;
    /**
     * Null until setObject runs, so code reading paging data must check it first.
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
     * Pagination state for one page of rows. None of its values are derived here, so pageNum,
     * pages, hasNextPage and isLastPage can disagree if they were set that way. A caller deciding
     * whether to load more should rely on one of them consistently.
     */
    public static class ObjectBean {

        /**
         * endRow and startRow are stored as given. size is not computed from them or from the
         * list, so list.size() is the count actually held.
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
        /**
         * Stored only. setPageNum changes no other field, so nextPage, prePage and the flags keep
         * their old values.
         */
        private int pageNum;
        private int pageSize;
        /**
         * If a caller derives the page count itself, rounding up with integer division gives
         * (total + pageSize - 1) / pageSize, so 25 rows at 10 per page gives 3. A pageSize of 0
         * would throw ArithmeticException, and the stored pages field is not recalculated.
         */
        private int pages;
        private int prePage;
        private int size;
        private int startRow;
        /**
         * Being int, it holds counts up to 2,147,483,647. When unset it reads 0, the same as an
         * empty result.
         */
        private int total;
        /**
         * Null until set, and may also be empty on a page with no rows.
         */
        private List<ListBean> list;
        /**
         * Holds boxed Integer values, so unboxing a null element into an int throws
         * NullPointerException.
         */
        private List<Integer> navigatepageNums;

        public int getEndRow() {
            return endRow;
        }

        /**
         * Returns the stored flag as is. It is not worked out from pageNum and pages.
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
         * One exam result row with paper id and name, scores, user and times. It does not override
         * equals, so rows with the same values are distinct objects.
         */
        public static class ListBean {

            /**
             * Typed as Object, like eleven other fields here, so any value shape can be stored. A
             * caller must check the type with instanceof before casting, because a cast to the
             * wrong type throws ClassCastException.
             */
            private Object answerTimeTerm;
            private Object answerUseTime;
            /**
             * createTime is text. Any date handling or sorting by it happens outside this class
             * and compares strings unless the value is parsed.
             */
            private String createTime;
            private Object cusEntId;
            private Object cusEntName;
            private Object falseQuizIds;
            private Object itemCount;
            private Object itemScore;
            private Object outEntId;
            private Object quizAnswers;
            private Object quizIds;
            private Object trueQuizIds;
            private Object examType;
            private int examPaperId;
            private String examPaperName;
            private int id;
            private String outEntName;
            /**
             * passingScore and score are both int and are never compared here, so whether a row
             * passed is for the caller to decide. For example, score 58 against passingScore 60
             * fails a greater-or-equal test.
             */
            private int passingScore;
            private int score;
            private int userId;
            private String userName;

            public Object getAnswerTimeTerm() {
                return answerTimeTerm;
            }

            public Object getAnswerUseTime() {
                return answerUseTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public Object getCusEntId() {
                return cusEntId;
            }

            public Object getCusEntName() {
                return cusEntName;
            }

            /**
             * Returns the raw stored object, which may be null, a string or any other type that
             * was set.
             */
            public Object getFalseQuizIds() {
                return falseQuizIds;
            }

            public Object getItemCount() {
                return itemCount;
            }

            public Object getItemScore() {
                return itemScore;
            }

            public Object getOutEntId() {
                return outEntId;
            }

            public Object getQuizAnswers() {
                return quizAnswers;
            }

            public Object getQuizIds() {
                return quizIds;
            }

            public Object getTrueQuizIds() {
                return trueQuizIds;
            }

            /**
             * Like the other Object getters, no conversion happens. Comparing the result with
             * equals against an Integer is false when a Double was stored, even for the same
             * number.
             */
            public Object getExamType() {
                return examType;
            }

            public int getExamPaperId() {
                return examPaperId;
            }

            public String getExamPaperName() {
                return examPaperName;
            }

            public int getId() {
                return id;
            }

            public String getOutEntName() {
                return outEntName;
            }

            public int getPassingScore() {
                return passingScore;
            }

            public int getScore() {
                return score;
            }

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            /**
             * Setters for Object fields accept any value, so a wrong type is only noticed when a
             * getter's result is cast.
             */
            public void setAnswerTimeTerm(Object answerTimeTerm) {
                this.answerTimeTerm = answerTimeTerm;
            }

            public void setAnswerUseTime(Object answerUseTime) {
                this.answerUseTime = answerUseTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCusEntId(Object cusEntId) {
                this.cusEntId = cusEntId;
            }

            public void setCusEntName(Object cusEntName) {
                this.cusEntName = cusEntName;
            }

            public void setFalseQuizIds(Object falseQuizIds) {
                this.falseQuizIds = falseQuizIds;
            }

            public void setItemCount(Object itemCount) {
                this.itemCount = itemCount;
            }

            public void setItemScore(Object itemScore) {
                this.itemScore = itemScore;
            }

            public void setOutEntId(Object outEntId) {
                this.outEntId = outEntId;
            }

            public void setQuizAnswers(Object quizAnswers) {
                this.quizAnswers = quizAnswers;
            }

            public void setQuizIds(Object quizIds) {
                this.quizIds = quizIds;
            }

            public void setTrueQuizIds(Object trueQuizIds) {
                this.trueQuizIds = trueQuizIds;
            }

            public void setExamType(Object examType) {
                this.examType = examType;
            }

            public void setExamPaperId(int examPaperId) {
                this.examPaperId = examPaperId;
            }

            public void setExamPaperName(String examPaperName) {
                this.examPaperName = examPaperName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOutEntName(String outEntName) {
                this.outEntName = outEntName;
            }

            public void setPassingScore(int passingScore) {
                this.passingScore = passingScore;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            /**
             * Like the rest, this setter stores the reference without a null or format check.
             */
            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
