/*
 * Mutable holder of four private fields behind plain getters and setters that store values as
 * given, with no validation.
 */
package com.brarevex.wg.modle.bean.other;

public class YearAdviceBean {

    private String enterId;
    private String opinion;
    /**
     * A primitive int, so it reads 0 until set, while the String fields read null.
     */
    private int userId;
    private String userName;

    public String getEnterId() {
        return enterId;
    }

    public String getOpinion() {
        return opinion;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setEnterId(String enterId) {
        this.enterId = enterId;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
