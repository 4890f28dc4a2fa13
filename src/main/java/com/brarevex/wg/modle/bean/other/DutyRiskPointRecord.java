/*
 * Holds one paged result of risk-point records as plain mutable objects. An outer record carries a
 * numeric code, a message and an ObjectBean. The ObjectBean carries paging numbers and a list of
 * ListBean rows, and each ListBean carries one risk point's descriptive fields, a list of
 * InspectionContentBean items and one RiskPointHiddenBean. No method computes, validates or links
 * anything: each getter returns its field and each setter overwrites it, so values enter only
 * through setters, leave through getters, and calls may come in any order. Until set, int fields
 * read 0, booleans false and references null.
 */
package com.brarevex.wg.modle.bean.other;

import java.util.List;

/**
 * Outer holder with only the implicit no-arg constructor, so a new instance starts with code 0,
 * message null and object null. This class attaches no meaning to any code value.
 */
public class DutyRiskPointRecord {

    /**
     * Primitive int, so an absent value cannot be told apart from an explicit 0.
     */
    private int code;
    /**
     * Free text kept exactly as given; it may be null or empty.
     */
    private String message;
    /**
     * The payload stays null until setObject is called, so anyone reading getObject must check for
     * null before reaching into the page.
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

    /**
     * Any int is accepted, including negatives; nothing is checked.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the reference as given, with no copy; passing null clears the payload again.
     */
    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Static nested class, so it can be built on its own with new DutyRiskPointRecord.ObjectBean()
     * and holds no reference to an outer record. It stores paging numbers beside the page's rows.
     * None of the numbers are derived from one another or from list, so they agree only if whoever
     * fills them sets them consistently.
     */
    public static class ObjectBean {

        /**
         * pageNum through pages are independent ints. For example, setting total to 45 and
         * pageSize to 10 does not change pages, which keeps whatever was last set (0 by default).
         */
        private int pageNum;
        private int pageSize;
        private int size;
        private int startRow;
        private int endRow;
        private int total;
        private int pages;
        /**
         * Rows of the current page; null until setList. The field keeps the caller's list object
         * itself, so later edits to that list show up here.
         */
        private List<ListBean> list;
        /**
         * Neighbouring page numbers as stored; nothing checks them against pageNum or pages.
         */
        private int prePage;
        private int nextPage;
        /**
         * These four flags default to false and are not tied to pageNum, so a fresh instance
         * reports itself as neither first nor last page.
         */
        private boolean isFirstPage;
        private boolean isLastPage;
        private boolean hasPreviousPage;
        private boolean hasNextPage;
        private int navigatePages;
        /**
         * Holds boxed Integer elements, so the list may contain null entries; unboxing such an
         * entry into an int throws NullPointerException.
         */
        private List<Integer> navigatepageNums;
        /**
         * Stored separately from navigatepageNums; these values are not read from that list's
         * first and last elements.
         */
        private int navigateFirstPage;
        private int navigateLastPage;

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

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }

        /**
         * Returns the stored reference itself, not a copy; adding to or removing from the result
         * alters this bean's list.
         */
        public List<ListBean> getList() {
            return list;
        }

        public int getPrePage() {
            return prePage;
        }

        public int getNextPage() {
            return nextPage;
        }

        /**
         * Under JavaBeans naming this getter and setIsFirstPage form a property called
         * isFirstPage, matching the field; renaming either side splits the pair.
         */
        public boolean isIsFirstPage() {
            return isFirstPage;
        }

        /**
         * Same pattern as isIsFirstPage: with setIsLastPage it forms a property named isLastPage.
         */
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

        /**
         * The lowercase p matches the field and the setter; all three must stay spelled alike for
         * the getter and setter to form one property.
         */
        public List<Integer> getNavigatepageNums() {
            return navigatepageNums;
        }

        public int getNavigateFirstPage() {
            return navigateFirstPage;
        }

        public int getNavigateLastPage() {
            return navigateLastPage;
        }

        /**
         * No bounds check; 0 or negative values are stored as they are.
         */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Not compared with the length of list, so the two can differ, for example size 10 with a
         * list of 3 rows.
         */
        public void setSize(int size) {
            this.size = size;
        }

        public void setStartRow(int startRow) {
            this.startRow = startRow;
        }

        public void setEndRow(int endRow) {
            this.endRow = endRow;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        /**
         * Accepts null or any list and makes no copy; passing null makes getList return null
         * again.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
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

        public void setNavigatepageNums(List<Integer> navigatepageNums) {
            this.navigatepageNums = navigatepageNums;
        }

        public void setNavigateFirstPage(int navigateFirstPage) {
            this.navigateFirstPage = navigateFirstPage;
        }

        public void setNavigateLastPage(int navigateLastPage) {
            this.navigateLastPage = navigateLastPage;
        }

        /**
         * One risk point row. It is static nested inside ObjectBean, so it can be instantiated
         * without any ObjectBean. Most descriptive values, including coordinates, dates and
         * several level or flag fields, are kept as String, and this class parses none of them.
         */
        public static class ListBean {

            /**
             * Ints in this class default to 0 when never set, so an id of 0 cannot be told apart
             * from an id that was never assigned.
             */
            private int id;
            private String riskpointname;
            private String riskpointarea;
            private String riskPointDesc;
            private String riskType;
            private String riskInspectionCycleType;
            /**
             * Time kept as text; no format is enforced or checked.
             */
            private String taskOffTime;
            private int riskInspectorId;
            /**
             * Coordinates are text. A caller needing numbers must parse them, for example with
             * Double.parseDouble, and handle null or malformed values itself.
             */
            private String latitude;
            private String longitude;
            /**
             * Stored verbatim; nothing here matches these codes against anything.
             */
            private String qrCode;
            private String nfcCode;
            private String picture;
            private String classify;
            /**
             * Each level-related value is a separate String. None is derived from another, so
             * riskLevel is not recalculated when accidentPossibilityL, frequencyDegreeE or dangerD
             * change.
             */
            private String lslevel;
            private String lecdlevel;
            private String accidentPossibilityL;
            private String frequencyDegreeE;
            private String dangerD;
            private String level;
            private String riskLevel;
            private String managementMeasure;
            private String remark;
            /**
             * Held as String rather than boolean, so any text, including null, is accepted, and
             * comparisons must be made on the text.
             */
            private String isStop;
            /**
             * Like isValid, a plain int with default 0 and no allowed range checked.
             */
            private int state;
            private String isPublic;
            private int enterpriseId;
            /**
             * Date kept as text with no parsing.
             */
            private String createdDate;
            private int isValid;
            /**
             * Independent of the same-named field in InspectionContentBean; setting one never
             * updates the other.
             */
            private String possibleAccident;
            private String typesInducedAccident;
            private String possibleConsequence;
            private String emergencyMeasure;
            private String techEnsureMeasure;
            private String typeInspection;
            private String teachMeasure;
            private String riskR;
            private String hiddenDangerDamage;
            private String lossPrediction;
            private String inspectionCycle;
            private String resultC;
            private String result;
            /**
             * Name and id are separate fields that are not kept in step. This name is also
             * independent of RiskPointHiddenBean's inchargeUserName.
             */
            private String inchargeUserName;
            private int inchargeUserId;
            /**
             * Null until set; getInspectionContent hands back this exact list.
             */
            private List<InspectionContentBean> inspectionContent;
            /**
             * A single nested object, null until setRiskPointHidden. It holds its own riskLevel,
             * distinct from this row's riskLevel.
             */
            private RiskPointHiddenBean riskPointHidden;
            /**
             * Time kept as text; nothing compares it with createdDate or taskOffTime.
             */
            private String lastInspectionTime;
            private String possibilityL;
            private String seriousnessS;
            private int subordinateDepartment;

            /**
             * The accessor pairs for riskPointHidden, detailedLocationRiskPoint and
             * lastInspectionTime sit ahead of the rest; member order has no effect on behaviour.
             */
            public RiskPointHiddenBean getRiskPointHidden() {
                return riskPointHidden;
            }

            public void setRiskPointHidden(RiskPointHiddenBean riskPointHidden) {
                this.riskPointHidden = riskPointHidden;
            }

            /**
             * Reads a field declared further down; Java allows class members in any order.
             */
            public String getDetailedLocationRiskPoint() {
                return detailedLocationRiskPoint;
            }

            public void setDetailedLocationRiskPoint(String detailedLocationRiskPoint) {
                this.detailedLocationRiskPoint = detailedLocationRiskPoint;
            }

            /**
             * Declared after its own accessors; moving it next to the other fields would change
             * nothing.
             */
            private String detailedLocationRiskPoint;


            public String getLastInspectionTime() {
                return lastInspectionTime;
            }

            public void setLastInspectionTime(String lastInspectionTime) {
                this.lastInspectionTime = lastInspectionTime;
            }
            public int getId() {
                return id;
            }

            public String getRiskpointname() {
                return riskpointname;
            }

            public String getRiskpointarea() {
                return riskpointarea;
            }

            public String getRiskPointDesc() {
                return riskPointDesc;
            }

            public String getRiskType() {
                return riskType;
            }

            public String getRiskInspectionCycleType() {
                return riskInspectionCycleType;
            }

            public String getTaskOffTime() {
                return taskOffTime;
            }

            public int getRiskInspectorId() {
                return riskInspectorId;
            }

            /**
             * Returns the raw text, which may be null.
             */
            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getQrCode() {
                return qrCode;
            }

            public String getNfcCode() {
                return nfcCode;
            }

            public String getPicture() {
                return picture;
            }

            public String getClassify() {
                return classify;
            }

            public String getLslevel() {
                return lslevel;
            }

            public String getLecdlevel() {
                return lecdlevel;
            }

            public String getAccidentPossibilityL() {
                return accidentPossibilityL;
            }

            public String getFrequencyDegreeE() {
                return frequencyDegreeE;
            }

            public String getDangerD() {
                return dangerD;
            }

            public String getLevel() {
                return level;
            }

            public String getRiskLevel() {
                return riskLevel;
            }

            public String getManagementMeasure() {
                return managementMeasure;
            }

            public String getRemark() {
                return remark;
            }

            /**
             * Returns text; no conversion to boolean happens here.
             */
            public String getIsStop() {
                return isStop;
            }

            public int getState() {
                return state;
            }

            public String getIsPublic() {
                return isPublic;
            }

            public int getEnterpriseId() {
                return enterpriseId;
            }

            public String getCreatedDate() {
                return createdDate;
            }

            public int getIsValid() {
                return isValid;
            }

            public String getPossibleAccident() {
                return possibleAccident;
            }

            public String getTypesInducedAccident() {
                return typesInducedAccident;
            }

            public String getPossibleConsequence() {
                return possibleConsequence;
            }

            public String getEmergencyMeasure() {
                return emergencyMeasure;
            }

            public String getTechEnsureMeasure() {
                return techEnsureMeasure;
            }

            public String getTypeInspection() {
                return typeInspection;
            }

            public String getTeachMeasure() {
                return teachMeasure;
            }

            public String getRiskR() {
                return riskR;
            }

            public String getHiddenDangerDamage() {
                return hiddenDangerDamage;
            }

            public String getLossPrediction() {
                return lossPrediction;
            }

            public String getInspectionCycle() {
                return inspectionCycle;
            }

            public String getResultC() {
                return resultC;
            }

            public String getResult() {
                return result;
            }

            public String getInchargeUserName() {
                return inchargeUserName;
            }

            public int getInchargeUserId() {
                return inchargeUserId;
            }

            public List<InspectionContentBean> getInspectionContent() {
                return inspectionContent;
            }

            public String getPossibilityL() {
                return possibilityL;
            }

            public String getSeriousnessS() {
                return seriousnessS;
            }

            public int getSubordinateDepartment() {
                return subordinateDepartment;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setRiskpointname(String riskpointname) {
                this.riskpointname = riskpointname;
            }

            public void setRiskpointarea(String riskpointarea) {
                this.riskpointarea = riskpointarea;
            }

            public void setRiskPointDesc(String riskPointDesc) {
                this.riskPointDesc = riskPointDesc;
            }

            public void setRiskType(String riskType) {
                this.riskType = riskType;
            }

            public void setRiskInspectionCycleType(String riskInspectionCycleType) {
                this.riskInspectionCycleType = riskInspectionCycleType;
            }

            public void setTaskOffTime(String taskOffTime) {
                this.taskOffTime = taskOffTime;
            }

            public void setRiskInspectorId(int riskInspectorId) {
                this.riskInspectorId = riskInspectorId;
            }

            /**
             * No range or format check; any string, including empty or null, is stored.
             */
            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setQrCode(String qrCode) {
                this.qrCode = qrCode;
            }

            public void setNfcCode(String nfcCode) {
                this.nfcCode = nfcCode;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public void setClassify(String classify) {
                this.classify = classify;
            }

            public void setLslevel(String lslevel) {
                this.lslevel = lslevel;
            }

            public void setLecdlevel(String lecdlevel) {
                this.lecdlevel = lecdlevel;
            }

            public void setAccidentPossibilityL(String accidentPossibilityL) {
                this.accidentPossibilityL = accidentPossibilityL;
            }

            public void setFrequencyDegreeE(String frequencyDegreeE) {
                this.frequencyDegreeE = frequencyDegreeE;
            }

            public void setDangerD(String dangerD) {
                this.dangerD = dangerD;
            }

            /**
             * Changing level leaves riskLevel untouched, and setting riskLevel leaves level
             * untouched.
             */
            public void setLevel(String level) {
                this.level = level;
            }

            public void setRiskLevel(String riskLevel) {
                this.riskLevel = riskLevel;
            }

            public void setManagementMeasure(String managementMeasure) {
                this.managementMeasure = managementMeasure;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setIsStop(String isStop) {
                this.isStop = isStop;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setIsPublic(String isPublic) {
                this.isPublic = isPublic;
            }

            public void setEnterpriseId(int enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public void setCreatedDate(String createdDate) {
                this.createdDate = createdDate;
            }

            public void setIsValid(int isValid) {
                this.isValid = isValid;
            }

            public void setPossibleAccident(String possibleAccident) {
                this.possibleAccident = possibleAccident;
            }

            public void setTypesInducedAccident(String typesInducedAccident) {
                this.typesInducedAccident = typesInducedAccident;
            }

            public void setPossibleConsequence(String possibleConsequence) {
                this.possibleConsequence = possibleConsequence;
            }

            public void setEmergencyMeasure(String emergencyMeasure) {
                this.emergencyMeasure = emergencyMeasure;
            }

            public void setTechEnsureMeasure(String techEnsureMeasure) {
                this.techEnsureMeasure = techEnsureMeasure;
            }

            public void setTypeInspection(String typeInspection) {
                this.typeInspection = typeInspection;
            }

            public void setTeachMeasure(String teachMeasure) {
                this.teachMeasure = teachMeasure;
            }

            public void setRiskR(String riskR) {
                this.riskR = riskR;
            }

            public void setHiddenDangerDamage(String hiddenDangerDamage) {
                this.hiddenDangerDamage = hiddenDangerDamage;
            }

            public void setLossPrediction(String lossPrediction) {
                this.lossPrediction = lossPrediction;
            }

            public void setInspectionCycle(String inspectionCycle) {
                this.inspectionCycle = inspectionCycle;
            }

            public void setResultC(String resultC) {
                this.resultC = resultC;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public void setInchargeUserName(String inchargeUserName) {
                this.inchargeUserName = inchargeUserName;
            }

            public void setInchargeUserId(int inchargeUserId) {
                this.inchargeUserId = inchargeUserId;
            }

            /**
             * Stores the caller's list object, so later changes the caller makes to it appear
             * through getInspectionContent.
             */
            public void setInspectionContent(List<InspectionContentBean> inspectionContent) {
                this.inspectionContent = inspectionContent;
            }

            public void setPossibilityL(String possibilityL) {
                this.possibilityL = possibilityL;
            }

            public void setSeriousnessS(String seriousnessS) {
                this.seriousnessS = seriousnessS;
            }

            public void setSubordinateDepartment(int subordinateDepartment) {
                this.subordinateDepartment = subordinateDepartment;
            }

            /**
             * One inspection item of a risk point, reachable from ListBean.getInspectionContent.
             * It is static nested, so it is created independently and keeps no link to the row
             * that lists it.
             */
            public static class InspectionContentBean {
                private int id;
                /**
                 * A plain int with no lookup behind it; 0 means never set or a real 0 alike.
                 */
                private int riskStandardId;
                private String possibleAccident; //可能导致的事故
                private String riskContent; //风险分级具体说明
                private String influenceScope; //影响范围
                private String harmFactor; //危害因素描述
                private String consequence; //引起后果


                public int getId() {
                    return id;
                }

                public int getRiskStandardId() {
                    return riskStandardId;
                }

                public String getPossibleAccident() {
                    return possibleAccident;
                }

                public String getRiskContent() {
                    return riskContent;
                }

                public String getInfluenceScope() {
                    return influenceScope;
                }

                public String getHarmFactor() {
                    return harmFactor;
                }

                public String getConsequence() {
                    return consequence;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setRiskStandardId(int riskStandardId) {
                    this.riskStandardId = riskStandardId;
                }

                public void setPossibleAccident(String possibleAccident) {
                    this.possibleAccident = possibleAccident;
                }

                public void setRiskContent(String riskContent) {
                    this.riskContent = riskContent;
                }

                public void setInfluenceScope(String influenceScope) {
                    this.influenceScope = influenceScope;
                }

                public void setHarmFactor(String harmFactor) {
                    this.harmFactor = harmFactor;
                }

                public void setConsequence(String consequence) {
                    this.consequence = consequence;
                }
            }

            /**
             * Summary object attached to one ListBean. Its riskPointName is separate from the
             * row's riskpointname, and nothing copies one into the other.
             */
            public static class RiskPointHiddenBean {

                private int id;
                private String riskPointName;
                private String riskLevel;
                /**
                 * Four independent ints with no field holding their sum. A total such as 2+0+1+3 =
                 * 6 must be computed by the caller.
                 */
                private int level1;
                private int level2;
                private int level3;
                private int level4;
                /**
                 * Kept as text with no parsing or format check.
                 */
                private String createTime;
                private String inchargeUserName;
                /**
                 * A plain int separate from id. Its accessors sit above the others but behave like
                 * the rest.
                 */
                private int countId;

                public int getCountId() {
                    return countId;
                }

                public void setCountId(int countId) {
                    this.countId = countId;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getRiskPointName() {
                    return riskPointName;
                }

                public void setRiskPointName(String riskPointName) {
                    this.riskPointName = riskPointName;
                }

                public String getRiskLevel() {
                    return riskLevel;
                }

                public void setRiskLevel(String riskLevel) {
                    this.riskLevel = riskLevel;
                }

                public int getLevel1() {
                    return level1;
                }

                public void setLevel1(int level1) {
                    this.level1 = level1;
                }

                public int getLevel2() {
                    return level2;
                }

                public void setLevel2(int level2) {
                    this.level2 = level2;
                }

                public int getLevel3() {
                    return level3;
                }

                public void setLevel3(int level3) {
                    this.level3 = level3;
                }

                public int getLevel4() {
                    return level4;
                }

                public void setLevel4(int level4) {
                    this.level4 = level4;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getInchargeUserName() {
                    return inchargeUserName;
                }

                public void setInchargeUserName(String inchargeUserName) {
                    this.inchargeUserName = inchargeUserName;
                }
            }
        }
    }
}
