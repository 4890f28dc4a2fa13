/*
 * Plain mutable record of one punishment item, with two int ids and three text fields, each
 * exposed through a matching getter and setter with no checks.
 */
package com.brarevex.wg.modle.bean.monitor;

public class LawPunishRecord {

    /**
     * Shares its name with the enterId on AddNewLawPunishRecord, but the two are stored separately
     * and neither class copies one into the other.
     */
    private int enterId;
    private String itemDesc;
    private String lawBasis;
    private String punishBasis;
    private int punishId;

    public int getEnterId() {
        return enterId;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public String getLawBasis() {
        return lawBasis;
    }

    public String getPunishBasis() {
        return punishBasis;
    }

    public int getPunishId() {
        return punishId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public void setLawBasis(String lawBasis) {
        this.lawBasis = lawBasis;
    }

    public void setPunishBasis(String punishBasis) {
        this.punishBasis = punishBasis;
    }

    public void setPunishId(int punishId) {
        this.punishId = punishId;
    }
}
