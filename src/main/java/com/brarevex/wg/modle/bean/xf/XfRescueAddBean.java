/*
 * Mutable record of one rescue company: name, address, contact, type, three area levels with their
 * names, a companyLaUg string, a QR code and ids, plus lists of equipment and person entries. Most
 * fields have setters, and XfRescueDetailBean returns one of these as its object.
 */
package com.brarevex.wg.modle.bean.xf;

import java.util.List;

public class XfRescueAddBean {
    private String companyTypeName;
    /**
     * The three level names have getters but no setters, so code can only read them; the codes
     * areaLevel3 to areaLevel5 have both.
     */
    private String areaLevel3Name;
    private String areaLevel4Name;
    private String areaLevel5Name;
    private String companyAddr;
    private String companyName;
    private String companyContactName;
    private String companyContactPhone;
    /**
     * Both lists are held by reference: the setters store the list passed in, so later changes to
     * that list show up here.
     */
    private List<CompanyRescueEquipmentBean> equipments;
    private List<CompanyRescuePersonBean> persons;
    /**
     * Public with a setter but no getter, so it is read through the field directly.
     */
    public String areaCode;
    private String areaLevel3;
    private String areaLevel4;
    private String areaLevel5;
    /**
     * One string whose format this class does not fix.
     */
    private String companyLaUg;
    /**
     * companyTypeCode, createUserId and updateUserId are public ints with setters only, and each
     * reads 0 when never set.
     */
    public int companyTypeCode;
    public int createUserId;
    /**
     * Private int with a getter and setter; reads 0 when never set.
     */
    private int id;
    private String qrCode;
    public int updateUserId;

    public String getCompanyTypeName() {
        return companyTypeName;
    }

    public void setCompanyTypeName(String companyTypeName) {
        this.companyTypeName = companyTypeName;
    }

    public String getAreaLevel3Name() {
        return areaLevel3Name;
    }

    public String getAreaLevel4Name() {
        return areaLevel4Name;
    }

    public String getAreaLevel5Name() {
        return areaLevel5Name;
    }

    public String getCompanyAddr() {
        return companyAddr;
    }

    public void setCompanyAddr(String companyAddr) {
        this.companyAddr = companyAddr;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyContactName() {
        return companyContactName;
    }

    public void setCompanyContactName(String companyContactName) {
        this.companyContactName = companyContactName;
    }

    public String getCompanyContactPhone() {
        return companyContactPhone;
    }

    public void setCompanyContactPhone(String companyContactPhone) {
        this.companyContactPhone = companyContactPhone;
    }

    public List<CompanyRescueEquipmentBean> getEquipments() {
        return equipments;
    }

    /**
     * Stores the given reference as is, null included, so getEquipments then returns that same
     * list or null.
     */
    public void setEquipments(List<CompanyRescueEquipmentBean> equipments) {
        this.equipments = equipments;
    }

    public List<CompanyRescuePersonBean> getPersons() {
        return persons;
    }

    /**
     * Same as setEquipments: the list itself is kept, not a copy, and null is stored unchanged.
     */
    public void setPersons(List<CompanyRescuePersonBean> persons) {
        this.persons = persons;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaLevel3() {
        return areaLevel3;
    }

    public void setAreaLevel3(String areaLevel3) {
        this.areaLevel3 = areaLevel3;
    }

    public String getAreaLevel4() {
        return areaLevel4;
    }

    public void setAreaLevel4(String areaLevel4) {
        this.areaLevel4 = areaLevel4;
    }

    public String getAreaLevel5() {
        return areaLevel5;
    }

    public void setAreaLevel5(String areaLevel5) {
        this.areaLevel5 = areaLevel5;
    }

    public String getCompanyLaUg() {
        return companyLaUg;
    }

    public void setCompanyLaUg(String companyLaUg) {
        this.companyLaUg = companyLaUg;
    }

    /**
     * A plain assignment with no range check; the public field can also be written directly.
     */
    public void setCompanyTypeCode(int companyTypeCode) {
        this.companyTypeCode = companyTypeCode;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * Like the other id setters, this only assigns the public field and checks nothing.
     */
    public void setUpdateUserId(int updateUserId) {
        this.updateUserId = updateUserId;
    }
}
