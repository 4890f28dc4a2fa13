/*
 * Holds a server reply made of a numeric code, a message and one ObjectBean payload. That payload
 * describes a company type by area code, name, id and industry fields, and carries a list of
 * CompanyTypeItemDefsBean entries, each of which may hold one CompanyItemDefBean. Every member is
 * a plain field with a get/set pair. No method validates, copies or derives anything, so each
 * value reads back exactly as it was set.
 */
package com.brarevex.wg.modle.bean.xf;

import java.util.List;

public class XfUnitTempleBean {

    /** 相应码 */
    public int code;
    /** 响应数据 */
    public ObjectBean object;
    /** msg */
    public String message;

    /**
     * code, object and message are public, so callers can read or write them directly as well as
     * through these accessors, and the two routes always agree because the accessors add no
     * checks.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * ObjectBean is a static nested class, so it can be created without an enclosing
     * XfUnitTempleBean. Its int id reads 0 until set, while its String and List fields read null.
     */
    public static class ObjectBean {

        private String areaCode;
        private String companyTypeName;
        private int id;
        private String industryDesc;
        private String industryType;
        /**
         * This stays null until setCompanyTypeItemDefs is called. The setter stores the given list
         * reference and the getter returns that same reference, so changes made to the list
         * through either side show up in the other.
         */
        private List<CompanyTypeItemDefsBean> companyTypeItemDefs;

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getCompanyTypeName() {
            return companyTypeName;
        }

        public void setCompanyTypeName(String companyTypeName) {
            this.companyTypeName = companyTypeName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIndustryDesc() {
            return industryDesc;
        }

        public void setIndustryDesc(String industryDesc) {
            this.industryDesc = industryDesc;
        }

        public String getIndustryType() {
            return industryType;
        }

        public void setIndustryType(String industryType) {
            this.industryType = industryType;
        }

        public List<CompanyTypeItemDefsBean> getCompanyTypeItemDefs() {
            return companyTypeItemDefs;
        }

        public void setCompanyTypeItemDefs(List<CompanyTypeItemDefsBean> companyTypeItemDefs) {
            this.companyTypeItemDefs = companyTypeItemDefs;
        }

        /**
         * CompanyTypeItemDefsBean is one entry of companyTypeItemDefs. itemDefId and typeDefId are
         * plain ints that this class never checks against companyItemDef's own id or against
         * ObjectBean.id, so keeping them consistent is up to whoever fills the object.
         */
        public static class CompanyTypeItemDefsBean {


            private int id;
            private int itemDefId;
            /**
             * isRectified and isRequired are ints rather than booleans, and nothing here bounds
             * them, so whatever integer is set is returned unchanged.
             */
            private int isRectified;
            private int isRequired;
            private String rectificationContents;
            private String title;
            private int typeDefId;

            /**
             * companyItemDef is null until set, so code reading nested fields through
             * getCompanyItemDef must handle that case.
             */
            private CompanyItemDefBean companyItemDef;
            private String content;

            private String pic;
            /**
             * itemScore is typed Object, so the getter returns whatever value was stored, or null
             * if none was. Callers must check its runtime type before casting it.
             */
            private Object itemScore;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getItemDefId() {
                return itemDefId;
            }

            public void setItemDefId(int itemDefId) {
                this.itemDefId = itemDefId;
            }

            public int getIsRectified() {
                return isRectified;
            }

            public void setIsRectified(int isRectified) {
                this.isRectified = isRectified;
            }

            public int getIsRequired() {
                return isRequired;
            }

            public void setIsRequired(int isRequired) {
                this.isRequired = isRequired;
            }

            public String getRectificationContents() {
                return rectificationContents;
            }

            public void setRectificationContents(String rectificationContents) {
                this.rectificationContents = rectificationContents;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getTypeDefId() {
                return typeDefId;
            }

            public void setTypeDefId(int typeDefId) {
                this.typeDefId = typeDefId;
            }

            public CompanyItemDefBean getCompanyItemDef() {
                return companyItemDef;
            }

            public void setCompanyItemDef(CompanyItemDefBean companyItemDef) {
                this.companyItemDef = companyItemDef;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public Object getItemScore() {
                return itemScore;
            }

            public void setItemScore(Object itemScore) {
                this.itemScore = itemScore;
            }

            /**
             * CompanyItemDefBean is a static nested class holding one item definition's area code,
             * content and selection text, id, selection flag, description, name and type, with no
             * behaviour beyond its accessors.
             */
            public static class CompanyItemDefBean {
                private String areaCode;
                private String contentDef;
                private int id;
                /**
                 * isSelected and itemType are plain ints with no range enforced here, so any
                 * integer set is returned as-is.
                 */
                private int isSelected;
                private String itemDesc;
                private String itemName;
                private int itemType;
                private String selecteDef;



                public String getAreaCode() {
                    return areaCode;
                }

                public void setAreaCode(String areaCode) {
                    this.areaCode = areaCode;
                }

                public String getContentDef() {
                    return contentDef;
                }

                public void setContentDef(String contentDef) {
                    this.contentDef = contentDef;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getIsSelected() {
                    return isSelected;
                }

                public void setIsSelected(int isSelected) {
                    this.isSelected = isSelected;
                }

                public String getItemDesc() {
                    return itemDesc;
                }

                public void setItemDesc(String itemDesc) {
                    this.itemDesc = itemDesc;
                }

                public String getItemName() {
                    return itemName;
                }

                public void setItemName(String itemName) {
                    this.itemName = itemName;
                }

                public int getItemType() {
                    return itemType;
                }

                public void setItemType(int itemType) {
                    this.itemType = itemType;
                }

                public String getSelecteDef() {
                    return selecteDef;
                }

                public void setSelecteDef(String selecteDef) {
                    this.selecteDef = selecteDef;
                }
            }

        }
    }
}
