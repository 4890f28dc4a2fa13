/*
 * Mutable record of one person, with a name, phone, position code, position name and id, each with
 * a getter and setter; XfRescueAddBean holds these in its persons list.
 */
package com.brarevex.wg.modle.bean.xf;

public class CompanyRescuePersonBean {
    private String persionName;
    private String persionPhone;
    /**
     * Integer rather than int, so position can be null; unboxing a null getPosition() into an int
     * throws NullPointerException.
     */
    private Integer position;
    private String positionName;
    /**
     * Primitive int, so an id that was never set reads 0.
     */
    private int id;

    public String getPersionName() {
        return persionName;
    }

    public void setPersionName(String persionName) {
        this.persionName = persionName;
    }

    public String getPersionPhone() {
        return persionPhone;
    }

    public void setPersionPhone(String persionPhone) {
        this.persionPhone = persionPhone;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
