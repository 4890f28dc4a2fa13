/*
 * Mutable record of one equipment item, with seven String fields that each have a getter and
 * setter; XfRescueAddBean holds these in its equipments list.
 */
package com.brarevex.wg.modle.bean.xf;

public class CompanyRescueEquipmentBean {
    private String equipmentType;
    /**
     * A plain string; whether it holds a path, a URL or encoded data is not fixed here.
     */
    private String equipmentPhoto;
    private String equipmentNumber;
    private String equipmentName;
    private String equipmentDesc;
    /**
     * Kept as a String, so the setter checks no unit or number.
     */
    private String waterCarryingCapacity;
    /**
     * id is a String here, while CompanyRescuePersonBean uses an int id.
     */
    private String id;

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getEquipmentPhoto() {
        return equipmentPhoto;
    }

    public void setEquipmentPhoto(String equipmentPhoto) {
        this.equipmentPhoto = equipmentPhoto;
    }

    public String getEquipmentNumber() {
        return equipmentNumber;
    }

    public void setEquipmentNumber(String equipmentNumber) {
        this.equipmentNumber = equipmentNumber;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getEquipmentDesc() {
        return equipmentDesc;
    }

    public void setEquipmentDesc(String equipmentDesc) {
        this.equipmentDesc = equipmentDesc;
    }

    public String getWaterCarryingCapacity() {
        return waterCarryingCapacity;
    }

    public void setWaterCarryingCapacity(String waterCarryingCapacity) {
        this.waterCarryingCapacity = waterCarryingCapacity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
