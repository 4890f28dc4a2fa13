/*
 * Describes one unit record with its area levels, address, contact details, type and identifiers,
 * plus a nested list of register items. Each item may hold a list of ItemContent groups, and each
 * group a list of Content entries of name, type and value, giving three levels of nesting below
 * the unit. Every class is a plain holder whose setters store arguments as given and whose getters
 * return them, with no checks and no copying of lists. All fields are private, and no class in
 * this file implements Serializable.
 */
package com.brarevex.wg.modle.bean.xf;

import java.util.List;

public class XfUnitAddBean {

    private String areaCode;
    private String areaLevel3;
    private String areaLevel4;
    private String areaLevel5;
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
    /**
     * createUserId is a String here, while the task row's createUserId in XfTaskDetailBean is an
     * int, so moving a value between the two needs an explicit conversion.
     */
    private String createUserId;
    /**
     * Defaults to 0 when never set; the class cannot tell that apart from an explicit 0.
     */
    private int id;
    private String industryType;
    private String industryTypeDyn;
    private String qrCode;
    /**
     * Null until setCompanyRegisterInstItemList is called; the setter keeps the caller's list, so
     * items added to that list later appear here too.
     */
    private List<CompanyRegisterInstItemListBean> companyRegisterInstItemList;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaLevel3() {
        return areaLevel3;
    }

    public String getAreaLevel4() {
        return areaLevel4;
    }

    public String getAreaLevel5() {
        return areaLevel5;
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

    public String getCreateUserId() {
        return createUserId;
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

    public String getQrCode() {
        return qrCode;
    }

    public List<CompanyRegisterInstItemListBean> getCompanyRegisterInstItemList() {
        return companyRegisterInstItemList;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaLevel3(String areaLevel3) {
        this.areaLevel3 = areaLevel3;
    }

    public void setAreaLevel4(String areaLevel4) {
        this.areaLevel4 = areaLevel4;
    }

    public void setAreaLevel5(String areaLevel5) {
        this.areaLevel5 = areaLevel5;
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

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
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

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setCompanyRegisterInstItemList(List<CompanyRegisterInstItemListBean> companyRegisterInstItemList) {
        this.companyRegisterInstItemList = companyRegisterInstItemList;
    }

    /**
     * Static nested item type, so instances can be created without a XfUnitAddBean. Its int flags
     * such as isRequired, isSelected and isRectified default to 0 and are stored as given with no
     * range check.
     */
    public static class CompanyRegisterInstItemListBean {

        private String itemContent;
        private int itemDefId;
        private int companyTypeId;
        private int id;
        private int isRectified;
        private int isRequired;
        private int isSelected;
        private String itemDefName;
        private String itemExplain;
        /**
         * The only field in this file with an explicit initializer: it starts as the empty string
         * rather than null, so getItemPhoto returns a non-null value unless setItemPhoto is passed
         * null.
         */
        private String itemPhoto = "";
        private int itemType;
        /**
         * selectedCode and selectedValue are stored independently; setting one does not update the
         * other, and nothing in this class keeps them matched.
         */
        private int selectedCode;
        private String selectedValue;
        /**
         * Stored alongside the String itemContent with no link between them; this list is null
         * until setItemContentTemp runs and then holds the caller's reference.
         */
        private List<ItemContent> itemContentTemp;

        public int getCompanyTypeId() {
            return companyTypeId;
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

        public List<ItemContent> getItemContentTemp() {
            return itemContentTemp;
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

        public int getItemType() {
            return itemType;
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

        public void setItemContentTemp(List<ItemContent> itemContentTemp) {
            this.itemContentTemp = itemContentTemp;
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

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setSelectedCode(int selectedCode) {
            this.selectedCode = selectedCode;
        }

        public void setSelectedValue(String selectedValue) {
            this.selectedValue = selectedValue;
        }

        /**
         * Groups a list of Content entries; content is null until setContent runs.
         */
        public static class ItemContent {

            private List<Content> content;

            public List<Content> getContent() {
                return content;
            }

            public void setContent(List<Content> content) {
                this.content = content;
            }

            /**
             * Leaf entry of name, integer type and value; type is stored as given with no check
             * against any set of allowed codes.
             */
            public static class Content {

                private String name;
                private int type;
                private String value;

                public String getName() {
                    return name;
                }

                public int getType() {
                    return type;
                }

                public String getValue() {
                    return value;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
