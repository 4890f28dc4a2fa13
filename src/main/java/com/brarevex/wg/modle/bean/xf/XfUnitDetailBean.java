/*
 * Holds one response for a single record: a status code and message, plus an ObjectBean payload
 * that nests two lists of child beans, and each child can nest its own list or single bean. Every
 * class is a plain mutable holder. Setters store what they are given with no checks or copies, and
 * getters hand back the same references, so data goes in through setters (or the public fields of
 * the outer class) and comes out through getters. Nothing here links the id-like fields that
 * repeat across levels; any tie between them comes from the code that fills or reads the tree.
 */
package com.brarevex.wg.modle.bean.xf;

import java.util.List;

/**
 * The three outer fields are public and also have accessors, so callers can read or write code,
 * message and object either way, and both paths use the same storage.
 */
public class XfUnitDetailBean {

    /**
     * code is a primitive int, so it reads 0 when never set; this class gives 0 no special meaning
     * and leaves any success check to callers.
     */
    public int code;
    public String message;
    /**
     * object starts null and stays null until set, so getObject can return null and callers must
     * test for it before walking the nested tree.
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
     * Payload with one record's flat fields plus its two child lists; all fields are private, so
     * only the accessors below reach them.
     */
    public static class ObjectBean {

        /**
         * badCommentId and supportCommentId are boxed Integer, so they can hold null as a distinct
         * unset state, unlike the int fields here, which default to 0.
         */
        private Integer badCommentId;
        /**
         * badNum and supportNum are kept as String, not numbers; nothing here parses them, so any
         * text passes through unchanged.
         */
        private String badNum;
        /**
         * commentType, companyTypeId, createUserId, id and instScore are primitive ints, so an
         * unset one reads 0 and cannot be told apart from a real 0.
         */
        private int commentType;
        private String companyAddr;
        private String companyArea;
        private String companyFloor;
        private String companyLaUg;
        private String companyName;
        private String companyPhoto;
        private int companyTypeId;
        private String companyTypeName;
        private String contactName;
        private String contactPhone;
        private int createUserId;
        private String createUserName;
        private int id;
        private String industryType;
        private String industryTypeDyn;
        private String industryTypeSource;
        private int instScore;
        /**
         * level3Name, level4Name and level5Name are separate fields from areaLevel3, areaLevel4
         * and areaLevel5 declared further down; no code here copies or compares one set against
         * the other.
         */
        private String level3Name;
        private String level4Name;
        private String level5Name;
        private String qrCode;
        private Integer supportCommentId;
        private String supportNum;

        /**
         * These accessors sit above the fields they use; Java allows members in any order, so
         * moving either block does not change behavior.
         */
        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getAreaLevel5() {
            return areaLevel5;
        }

        public void setAreaLevel5(String areaLevel5) {
            this.areaLevel5 = areaLevel5;
        }

        public String getAreaLevel4() {
            return areaLevel4;
        }

        public void setAreaLevel4(String areaLevel4) {
            this.areaLevel4 = areaLevel4;
        }

        public String getAreaLevel3() {
            return areaLevel3;
        }

        public void setAreaLevel3(String areaLevel3) {
            this.areaLevel3 = areaLevel3;
        }

        /**
         * The four area fields are declared after their accessors, start null, and change only
         * through their setters.
         */
        private String areaCode;
        private String areaLevel5;
        private String areaLevel4;
        private String areaLevel3;

        /**
         * Both lists are stored exactly as given: null stays null, an empty list stays empty, and
         * if a caller later edits the list it passed in, the getter returns the edited list.
         */
        private List<CompanyIssueTaskListBean> companyIssueTaskList;

        private List<CompanyRegisterInstItemListBean> companyRegisterInstItemList;

        /**
         * Returns null when never set, so unboxing the result into an int without a check throws
         * NullPointerException.
         */
        public Integer getBadCommentId() {
            return badCommentId;
        }

        public String getBadNum() {
            return badNum;
        }

        public int getCommentType() {
            return commentType;
        }

        public String getCompanyAddr() {
            return companyAddr;
        }

        public String getCompanyArea() {
            return companyArea;
        }

        public String getCompanyFloor() {
            return companyFloor;
        }

        public String getCompanyLaUg() {
            return companyLaUg;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyPhoto() {
            return companyPhoto;
        }

        public int getCompanyTypeId() {
            return companyTypeId;
        }

        public String getCompanyTypeName() {
            return companyTypeName;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public int getId() {
            return id;
        }

        public String getIndustryType() {
            return industryType;
        }

        public String getIndustryTypeDyn() {
            return industryTypeDyn;
        }

        public String getIndustryTypeSource() {
            return industryTypeSource;
        }

        public int getInstScore() {
            return instScore;
        }

        public String getLevel3Name() {
            return level3Name;
        }

        public String getLevel4Name() {
            return level4Name;
        }

        public String getLevel5Name() {
            return level5Name;
        }

        public String getQrCode() {
            return qrCode;
        }

        /**
         * Same null rule as getBadCommentId: the boxed value may be null, and unboxing it
         * unchecked throws.
         */
        public Integer getSupportCommentId() {
            return supportCommentId;
        }

        public String getSupportNum() {
            return supportNum;
        }

        /**
         * Returns the stored reference itself, not a copy, and it may be null, so callers that
         * iterate need a null check first.
         */
        public List<CompanyIssueTaskListBean> getCompanyIssueTaskList() {
            return companyIssueTaskList;
        }

        /**
         * Like getCompanyIssueTaskList, this returns the same list object that was set, or null if
         * none was.
         */
        public List<CompanyRegisterInstItemListBean> getCompanyRegisterInstItemList() {
            return companyRegisterInstItemList;
        }

        /**
         * Accepts null, which puts the field back into its unset state.
         */
        public void setBadCommentId(Integer badCommentId) {
            this.badCommentId = badCommentId;
        }

        public void setBadNum(String badNum) {
            this.badNum = badNum;
        }

        /**
         * Any int is accepted; nothing restricts commentType to a fixed set of values.
         */
        public void setCommentType(int commentType) {
            this.commentType = commentType;
        }

        public void setCompanyAddr(String companyAddr) {
            this.companyAddr = companyAddr;
        }

        public void setCompanyArea(String companyArea) {
            this.companyArea = companyArea;
        }

        public void setCompanyFloor(String companyFloor) {
            this.companyFloor = companyFloor;
        }

        public void setCompanyLaUg(String companyLaUg) {
            this.companyLaUg = companyLaUg;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyPhoto(String companyPhoto) {
            this.companyPhoto = companyPhoto;
        }

        public void setCompanyTypeId(int companyTypeId) {
            this.companyTypeId = companyTypeId;
        }

        public void setCompanyTypeName(String companyTypeName) {
            this.companyTypeName = companyTypeName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIndustryType(String industryType) {
            this.industryType = industryType;
        }

        public void setIndustryTypeDyn(String industryTypeDyn) {
            this.industryTypeDyn = industryTypeDyn;
        }

        public void setIndustryTypeSource(String industryTypeSource) {
            this.industryTypeSource = industryTypeSource;
        }

        /**
         * No bounds are enforced, so negative or very large scores are stored as given.
         */
        public void setInstScore(int instScore) {
            this.instScore = instScore;
        }

        public void setLevel3Name(String level3Name) {
            this.level3Name = level3Name;
        }

        public void setLevel4Name(String level4Name) {
            this.level4Name = level4Name;
        }

        public void setLevel5Name(String level5Name) {
            this.level5Name = level5Name;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public void setSupportCommentId(Integer supportCommentId) {
            this.supportCommentId = supportCommentId;
        }

        public void setSupportNum(String supportNum) {
            this.supportNum = supportNum;
        }

        /**
         * Keeps the caller's list instance, so later edits to that list show through
         * getCompanyIssueTaskList.
         */
        public void setCompanyIssueTaskList(List<CompanyIssueTaskListBean> companyIssueTaskList) {
            this.companyIssueTaskList = companyIssueTaskList;
        }

        /**
         * Stores the list reference unchecked; passing null clears the branch, and an empty list
         * is kept as empty rather than turned into null.
         */
        public void setCompanyRegisterInstItemList(List<CompanyRegisterInstItemListBean> companyRegisterInstItemList) {
            this.companyRegisterInstItemList = companyRegisterInstItemList;
        }

        /**
         * One entry of companyIssueTaskList; each entry can carry its own list of
         * CompanyIssueTaskItemBean, which gives a third level of nesting.
         */
        public static class CompanyIssueTaskListBean {

            /**
             * createTime and studyTime are plain strings; no format is parsed or checked here, so
             * sorting or comparing them is up to the caller.
             */
            private String createTime;
            private String createUserName;
            private int companyTypeId;
            private String completeUserName;
            private String completeUserPhone;
            private int createUserId;
            private int id;
            /**
             * issueTaskType and taskState are raw ints with no enum behind them in this class; any
             * value is accepted, and an unset one reads 0.
             */
            private int issueTaskType;
            private String organName;
            /**
             * registerInstId also appears on CompanyRegisterInstItemListBean and
             * CompanyRectifyTaskBean, and nothing here makes the values match across those beans.
             */
            private int registerInstId;
            private String studyTime;
            private String taskContent;
            private int taskState;
            /**
             * videoUrl is stored only as text; nothing in this class validates or opens it.
             */
            private String videoUrl;
            /**
             * Null until setCompanyIssueTaskItemList is called; after that, the getter returns
             * that same list object.
             */
            private List<CompanyIssueTaskItemBean> companyIssueTaskItemList;


            public String getCreateTime() {
                return createTime;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public int getCompanyTypeId() {
                return companyTypeId;
            }

            public String getCompleteUserName() {
                return completeUserName;
            }

            public String getCompleteUserPhone() {
                return completeUserPhone;
            }

            public int getCreateUserId() {
                return createUserId;
            }

            public int getId() {
                return id;
            }

            public int getIssueTaskType() {
                return issueTaskType;
            }

            public String getOrganName() {
                return organName;
            }

            public int getRegisterInstId() {
                return registerInstId;
            }

            public String getStudyTime() {
                return studyTime;
            }

            public String getTaskContent() {
                return taskContent;
            }

            public int getTaskState() {
                return taskState;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public List<CompanyIssueTaskItemBean> getCompanyIssueTaskItemList() {
                return companyIssueTaskItemList;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            public void setCompanyTypeId(int companyTypeId) {
                this.companyTypeId = companyTypeId;
            }

            public void setCompleteUserName(String completeUserName) {
                this.completeUserName = completeUserName;
            }

            public void setCompleteUserPhone(String completeUserPhone) {
                this.completeUserPhone = completeUserPhone;
            }

            public void setCreateUserId(int createUserId) {
                this.createUserId = createUserId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIssueTaskType(int issueTaskType) {
                this.issueTaskType = issueTaskType;
            }

            public void setOrganName(String organName) {
                this.organName = organName;
            }

            public void setRegisterInstId(int registerInstId) {
                this.registerInstId = registerInstId;
            }

            public void setStudyTime(String studyTime) {
                this.studyTime = studyTime;
            }

            public void setTaskContent(String taskContent) {
                this.taskContent = taskContent;
            }

            public void setTaskState(int taskState) {
                this.taskState = taskState;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public void setCompanyIssueTaskItemList(List<CompanyIssueTaskItemBean> companyIssueTaskItemList) {
                this.companyIssueTaskItemList = companyIssueTaskItemList;
            }

            /**
             * Innermost bean of the task branch; it keeps no reference to the
             * CompanyIssueTaskListBean whose list holds it, so the only link upward is the int in
             * issueTaskId.
             */
            public static class CompanyIssueTaskItemBean {
                private String uploadItemContent;
                private String uploadItemName;
                /**
                 * uploadItemPhoto is a string, like itemPhoto and rectifyPhoto elsewhere; this
                 * class holds and loads no image data.
                 */
                private String uploadItemPhoto;

                private int id;
                private String createTime;
                /**
                 * issueTaskId and companyTypeId are plain ints that nothing here checks against
                 * the parent task's id or companyTypeId.
                 */
                private int issueTaskId;
                private int companyTypeId;

                public int getCompanyTypeId() {
                    return companyTypeId;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getId() {
                    return id;
                }

                public int getIssueTaskId() {
                    return issueTaskId;
                }

                public String getUploadItemContent() {
                    return uploadItemContent;
                }

                public String getUploadItemName() {
                    return uploadItemName;
                }

                public String getUploadItemPhoto() {
                    return uploadItemPhoto;
                }

                public void setCompanyTypeId(int companyTypeId) {
                    this.companyTypeId = companyTypeId;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setIssueTaskId(int issueTaskId) {
                    this.issueTaskId = issueTaskId;
                }

                public void setUploadItemContent(String uploadItemContent) {
                    this.uploadItemContent = uploadItemContent;
                }

                public void setUploadItemName(String uploadItemName) {
                    this.uploadItemName = uploadItemName;
                }

                public void setUploadItemPhoto(String uploadItemPhoto) {
                    this.uploadItemPhoto = uploadItemPhoto;
                }
            }
        }

        /**
         * One entry of companyRegisterInstItemList; unlike the task branch, it nests a single
         * CompanyRectifyTaskBean rather than a list, and that field stays null until set.
         */
        public static class CompanyRegisterInstItemListBean {

            private CompanyRectifyTaskBean companyRectifyTask;
            private int companyTypeId;
            private String contentDef;
            private String createTime;
            private int id;
            /**
             * isRectified, isRequired and isSelected are ints, not booleans, so any value can be
             * stored; code reading them must decide which values count as true.
             */
            private int isRectified;
            private int isRequired;
            private int isSelected;
            private String itemContent;
            private int itemDefId;
            private String itemDefName;
            private String itemExplain;
            private String itemPhoto;
            /**
             * itemScore is stored per item while ObjectBean holds instScore, and no code here adds
             * the item scores into instScore.
             */
            private int itemScore;
            private int itemType;
            private int registerInstId;
            /**
             * selectedCode and selectedValue also appear on CompanyRectifyTaskBean; the two copies
             * are independent fields, and changing one never updates the other.
             */
            private int selectedCode;
            private String selecteDef;
            private String selectedValue;

            /**
             * Returns null when no rectify task was set, so callers must check before reading its
             * fields.
             */
            public CompanyRectifyTaskBean getCompanyRectifyTask() {
                return companyRectifyTask;
            }

            public int getCompanyTypeId() {
                return companyTypeId;
            }

            public String getContentDef() {
                return contentDef;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getId() {
                return id;
            }

            public int getIsRectified() {
                return isRectified;
            }

            public int getIsRequired() {
                return isRequired;
            }

            public int getIsSelected() {
                return isSelected;
            }

            public String getItemContent() {
                return itemContent;
            }

            public int getItemDefId() {
                return itemDefId;
            }

            public String getItemDefName() {
                return itemDefName;
            }

            public String getItemExplain() {
                return itemExplain;
            }

            public String getItemPhoto() {
                return itemPhoto;
            }

            public int getItemScore() {
                return itemScore;
            }

            public int getItemType() {
                return itemType;
            }

            public int getRegisterInstId() {
                return registerInstId;
            }

            public int getSelectedCode() {
                return selectedCode;
            }

            public String getSelecteDef() {
                return selecteDef;
            }

            public String getSelectedValue() {
                return selectedValue;
            }

            public void setCompanyRectifyTask(CompanyRectifyTaskBean companyRectifyTask) {
                this.companyRectifyTask = companyRectifyTask;
            }

            public void setCompanyTypeId(int companyTypeId) {
                this.companyTypeId = companyTypeId;
            }

            public void setContentDef(String contentDef) {
                this.contentDef = contentDef;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsRectified(int isRectified) {
                this.isRectified = isRectified;
            }

            public void setIsRequired(int isRequired) {
                this.isRequired = isRequired;
            }

            public void setIsSelected(int isSelected) {
                this.isSelected = isSelected;
            }

            public void setItemContent(String itemContent) {
                this.itemContent = itemContent;
            }

            public void setItemDefId(int itemDefId) {
                this.itemDefId = itemDefId;
            }

            public void setItemDefName(String itemDefName) {
                this.itemDefName = itemDefName;
            }

            public void setItemExplain(String itemExplain) {
                this.itemExplain = itemExplain;
            }

            public void setItemPhoto(String itemPhoto) {
                this.itemPhoto = itemPhoto;
            }

            public void setItemScore(int itemScore) {
                this.itemScore = itemScore;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public void setRegisterInstId(int registerInstId) {
                this.registerInstId = registerInstId;
            }

            public void setSelectedCode(int selectedCode) {
                this.selectedCode = selectedCode;
            }

            public void setSelecteDef(String selecteDef) {
                this.selecteDef = selecteDef;
            }

            public void setSelectedValue(String selectedValue) {
                this.selectedValue = selectedValue;
            }

            /**
             * Single child of CompanyRegisterInstItemListBean; it keeps no reference to the bean
             * that holds it, and its instItemId and registerInstId are plain ints that nothing
             * here checks against that parent's id and registerInstId.
             */
            public static class CompanyRectifyTaskBean {
                private int companyTypeId;
                private String createTime;
                private int id;
                private int instItemId;
                private String rectifyPhoto;
                /**
                 * rectifyState is a raw int with no enforced range, and an unset state reads 0.
                 */
                private int rectifyState;
                private int registerInstId;
                private int selectedCode;
                private String selectedValue;


                public int getCompanyTypeId() {
                    return companyTypeId;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getId() {
                    return id;
                }

                public int getInstItemId() {
                    return instItemId;
                }

                public String getRectifyPhoto() {
                    return rectifyPhoto;
                }

                public int getRectifyState() {
                    return rectifyState;
                }

                public int getRegisterInstId() {
                    return registerInstId;
                }

                public int getSelectedCode() {
                    return selectedCode;
                }

                public String getSelectedValue() {
                    return selectedValue;
                }

                public void setCompanyTypeId(int companyTypeId) {
                    this.companyTypeId = companyTypeId;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setInstItemId(int instItemId) {
                    this.instItemId = instItemId;
                }

                public void setRectifyPhoto(String rectifyPhoto) {
                    this.rectifyPhoto = rectifyPhoto;
                }

                public void setRectifyState(int rectifyState) {
                    this.rectifyState = rectifyState;
                }

                public void setRegisterInstId(int registerInstId) {
                    this.registerInstId = registerInstId;
                }

                public void setSelectedCode(int selectedCode) {
                    this.selectedCode = selectedCode;
                }

                public void setSelectedValue(String selectedValue) {
                    this.selectedValue = selectedValue;
                }
            }
        }
    }
}
