/*
 * Holds the data of one accident report as plain mutable state: location as free text plus
 * latitude and longitude, the sname, sdesc and stype texts, an area code, enterprise id and name,
 * a picture reference, the discovering user's id, name and phone, and a state code. Each private
 * field has one getter and one setter that read or store it with no checks or conversion, so
 * fields can be filled in any order or left null.
 */
package com.brarevex.wg.modle.bean.other;

public class UploadAccidentBean {

    private String position;

    /**
     * Latitude and longitude stay as strings; nothing in this class parses or range-checks them,
     * so any number format or an empty value passes through unchanged.
     */
    private String latitude;

    private String longitude;

    private String sname;

    private String sdesc;

    private String stype;

    private String areaCode;

    /**
     * The int fields enterId, discoverUserId and state start at 0 and cannot be null, so an unset
     * value looks the same as a real 0.
     */
    private int enterId;

    private String pic;

    private String discoverUserName;

    private String discoverUserPhone;

    private int discoverUserId;

    private String enterName;

    private int state;

    public String getAreaCode() {
        return areaCode;
    }

    public int getDiscoverUserId() {
        return discoverUserId;
    }

    public String getDiscoverUserName() {
        return discoverUserName;
    }

    public String getDiscoverUserPhone() {
        return discoverUserPhone;
    }

    public int getEnterId() {
        return enterId;
    }

    public String getEnterName() {
        return enterName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPic() {
        return pic;
    }

    public String getPosition() {
        return position;
    }

    public String getSdesc() {
        return sdesc;
    }

    public String getSname() {
        return sname;
    }

    public int getState() {
        return state;
    }

    public String getStype() {
        return stype;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setDiscoverUserId(int discoverUserId) {
        this.discoverUserId = discoverUserId;
    }

    public void setDiscoverUserName(String discoverUserName) {
        this.discoverUserName = discoverUserName;
    }

    public void setDiscoverUserPhone(String discoverUserPhone) {
        this.discoverUserPhone = discoverUserPhone;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public void setEnterName(String enterName) {
        this.enterName = enterName;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSdesc(String sdesc) {
        this.sdesc = sdesc;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }
}
