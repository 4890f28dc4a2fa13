/*
 * Holds one item's selection state: its position, location, type, content and explanation text,
 * plus a chosen code and two chosen values. Each field has a getter and setter pair with no checks
 * or logic.
 */
package com.brarevex.wg.utils;

public class XFBus {

    /**
     * currentPosition, loc and type are public as well as having accessors, so they can change
     * without going through the setters.
     */
    public int currentPosition;
    private String itemContent;
    private String itemExplain;
    public int loc;
    private int selectedCode;
    private String selectedValue;
    private String selectedValue1;
    public int type;

    /**
     * Type values 0 to 3 and 5 are named. No TYPE5 is declared, so value 4 has no constant here.
     */
    public static final int TYPE1 = 0;
    public static final int TYPE2 = 1;
    public static final int TYPE3 = 2;
    public static final int TYPE4 = 3;
    public static final int TYPE6 = 5;

    public int getCurrentPosition() {
        return this.currentPosition;
    }

    public String getItemContent() {
        return this.itemContent;
    }

    public String getItemExplain() {
        return this.itemExplain;
    }

    public int getLoc() {
        return this.loc;
    }

    public int getSelectedCode() {
        return this.selectedCode;
    }

    public String getSelectedValue() {
        return this.selectedValue;
    }

    public String getSelectedValue1() {
        return this.selectedValue1;
    }

    public int getType() {
        return this.type;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    public void setItemExplain(String itemExplain) {
        this.itemExplain = itemExplain;
    }

    public void setLoc(int loc) {
        this.loc = loc;
    }

    public void setSelectedCode(int selectedCode) {
        this.selectedCode = selectedCode;
    }

    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public void setSelectedValue1(String selectedValue1) {
        this.selectedValue1 = selectedValue1;
    }

    public void setType(int type) {
        this.type = type;
    }
}
