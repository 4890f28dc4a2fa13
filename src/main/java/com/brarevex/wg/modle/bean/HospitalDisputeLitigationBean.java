/*
 * Holds one litigation step with its apply, accept, court and trial dates and names as Strings,
 * plus int ids that default to 0.
 */
package com.brarevex.wg.modle.bean;

public class HospitalDisputeLitigationBean {

    public String acceptDate;
    public String applyDate;
    public String applyName;
    public String atta;
    public String attaPics;
    public int disId;
    public int enterpriseId;
    public String holdCourtDate;
    public int id;
    public String trialDate;
    public String trialOrgan;
}
