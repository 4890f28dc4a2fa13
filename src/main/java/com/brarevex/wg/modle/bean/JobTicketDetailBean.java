/*
 * Holds inspect content, results, photos, user and enterprise ids and a list of HiddenDangers, and
 * passes them between Android components as a Parcelable. Fields are reached through plain getters
 * and setters. The Parcel constructor and writeToParcel move them in one shared order, and the
 * hiddenDangers list is written element by element through the Parcelable code of HiddenDangers.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class JobTicketDetailBean implements Parcelable {

    /**
     * id is public and also has a getter and setter, so it can be changed either way.
     */
    public String id;
    private String inspectContent;
    private String inspectContentResult;
    private String inspectResultPhoto;
    private String inspectSituation;
    private String inspectResult;
    private String inspectContentPhoto;
    private String riskPointId;
    private String inspectUserName;
    private String inspectUserId;
    private String enterpriseId;
    /**
     * Null unless set or read from a Parcel. It holds the HiddenDangers objects themselves, not
     * copies.
     */
    private List<HiddenDangers> hiddenDangers;
    private String inspectType;

    /**
     * checkType and status are ints while every other scalar field, inspectType included, is a
     * String, so these two are written with writeInt.
     */
    private int checkType;
    private int status;

    /**
     * The only constructor is protected, so code outside this package and its subclasses obtains
     * instances through CREATOR. It reads each value in the order writeToParcel writes it, and
     * reordering either side shifts values onto the wrong fields.
     */
    protected JobTicketDetailBean(Parcel in) {
        id = in.readString();
        inspectContent = in.readString();
        inspectContentResult = in.readString();
        inspectResultPhoto = in.readString();
        inspectSituation = in.readString();
        inspectResult = in.readString();
        inspectContentPhoto = in.readString();
        riskPointId = in.readString();
        inspectUserName = in.readString();
        inspectUserId = in.readString();
        enterpriseId = in.readString();
        // createTypedArrayList rebuilds each element with HiddenDangers.CREATOR and returns an
        // ArrayList, or null when writeTypedList was given null. Each element therefore keeps only
        // the fields HiddenDangers writes.
        hiddenDangers = in.createTypedArrayList(HiddenDangers.CREATOR);
        inspectType = in.readString();
        checkType = in.readInt();
        status = in.readInt();
    }

    public static final Creator<JobTicketDetailBean> CREATOR = new Creator<JobTicketDetailBean>() {
        @Override
        public JobTicketDetailBean createFromParcel(Parcel in) {
            return new JobTicketDetailBean(in);
        }

        @Override
        public JobTicketDetailBean[] newArray(int size) {
            return new JobTicketDetailBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInspectContent() {
        return inspectContent;
    }

    public void setInspectContent(String inspectContent) {
        this.inspectContent = inspectContent;
    }

    public String getInspectContentResult() {
        return inspectContentResult;
    }

    public void setInspectContentResult(String inspectContentResult) {
        this.inspectContentResult = inspectContentResult;
    }

    public String getInspectResultPhoto() {
        return inspectResultPhoto;
    }

    public void setInspectResultPhoto(String inspectResultPhoto) {
        this.inspectResultPhoto = inspectResultPhoto;
    }

    public String getInspectSituation() {
        return inspectSituation;
    }

    public void setInspectSituation(String inspectSituation) {
        this.inspectSituation = inspectSituation;
    }

    public String getInspectResult() {
        return inspectResult;
    }

    public void setInspectResult(String inspectResult) {
        this.inspectResult = inspectResult;
    }

    public String getInspectContentPhoto() {
        return inspectContentPhoto;
    }

    public void setInspectContentPhoto(String inspectContentPhoto) {
        this.inspectContentPhoto = inspectContentPhoto;
    }

    public String getRiskPointId() {
        return riskPointId;
    }

    public void setRiskPointId(String riskPointId) {
        this.riskPointId = riskPointId;
    }

    public String getInspectUserName() {
        return inspectUserName;
    }

    public void setInspectUserName(String inspectUserName) {
        this.inspectUserName = inspectUserName;
    }

    public String getInspectUserId() {
        return inspectUserId;
    }

    public void setInspectUserId(String inspectUserId) {
        this.inspectUserId = inspectUserId;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this bean.
     */
    public List<HiddenDangers> getHiddenDangers() {
        return hiddenDangers;
    }

    /**
     * Keeps the caller's list by reference, without copying it.
     */
    public void setHiddenDangers(List<HiddenDangers> hiddenDangers) {
        this.hiddenDangers = hiddenDangers;
    }

    public String getInspectType() {
        return inspectType;
    }

    public void setInspectType(String inspectType) {
        this.inspectType = inspectType;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns 0 since neither these fields nor the nested HiddenDangers hold a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must match the Parcel constructor field by field. The order is eleven Strings from id to
     * enterpriseId, the typed list, inspectType, then checkType and status as ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(inspectContent);
        dest.writeString(inspectContentResult);
        dest.writeString(inspectResultPhoto);
        dest.writeString(inspectSituation);
        dest.writeString(inspectResult);
        dest.writeString(inspectContentPhoto);
        dest.writeString(riskPointId);
        dest.writeString(inspectUserName);
        dest.writeString(inspectUserId);
        dest.writeString(enterpriseId);
        dest.writeTypedList(hiddenDangers);
        dest.writeString(inspectType);
        dest.writeInt(checkType);
        dest.writeInt(status);
    }
}
