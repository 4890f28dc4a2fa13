/*
 * Keeps one inspection detail entry (string ids, inspection text and photo fields, a list of
 * HiddenDangers and two ints) and makes it Parcelable. writeToParcel and the Parcel constructor
 * handle every field in one fixed order; the HiddenDangers list is written as a typed list and
 * rebuilt through HiddenDangers.CREATOR, so each danger goes through that class's own parcel code.
 * The only constructor declared takes a Parcel, so there is no no-arg constructor. Afterwards,
 * fields change only through the setters, and the public id can also be changed directly.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class JobTicketDetailBean implements Parcelable {

    /**
     * Public, unlike the other fields, so code can read or change it without getId and setId.
     */
    public String id;
    private String inspectContent;
    private String inspectContentResult;
    private String inspectResultPhoto;
    private String inspectSituation;
    private String inspectResult;
    private String inspectContentPhoto;
    /**
     * The ids here are strings, unlike the int ids in HiddenDangers, so copying between the two
     * needs conversion.
     */
    private String riskPointId;
    private String inspectUserName;
    private String inspectUserId;
    private String enterpriseId;
    private List<HiddenDangers> hiddenDangers;
    private String inspectType;
    private int checkType;
    private int status;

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
     * Returns the stored list, not a copy; changes made through it alter this bean and what the
     * next writeToParcel sends.
     */
    public List<HiddenDangers> getHiddenDangers() {
        return hiddenDangers;
    }

    /**
     * Keeps the caller's reference, so later edits to that list show up here.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.inspectContent);
        dest.writeString(this.inspectContentResult);
        dest.writeString(this.inspectResultPhoto);
        dest.writeString(this.inspectSituation);
        dest.writeString(this.inspectResult);
        dest.writeString(this.inspectContentPhoto);
        dest.writeString(this.riskPointId);
        dest.writeString(this.inspectUserName);
        dest.writeString(this.inspectUserId);
        dest.writeString(this.enterpriseId);
        // writeTypedList writes the size and then each element through its own writeToParcel; the
        // read side must call createTypedArrayList with HiddenDangers.CREATOR at this same
        // position.
        dest.writeTypedList(this.hiddenDangers);
        dest.writeString(this.inspectType);
        dest.writeInt(this.checkType);
        dest.writeInt(this.status);
    }

    /**
     * Mirrors writeToParcel field by field: eleven strings, the list, one string, then two ints.
     * Inserting a field in only one of the two methods shifts every later read and corrupts the
     * rest.
     */
    protected JobTicketDetailBean(Parcel in) {
        this.id = in.readString();
        this.inspectContent = in.readString();
        this.inspectContentResult = in.readString();
        this.inspectResultPhoto = in.readString();
        this.inspectSituation = in.readString();
        this.inspectResult = in.readString();
        this.inspectContentPhoto = in.readString();
        this.riskPointId = in.readString();
        this.inspectUserName = in.readString();
        this.inspectUserId = in.readString();
        this.enterpriseId = in.readString();
        // Returns a new ArrayList built from the parcel, not the list that was written, so sender
        // and receiver end up with separate lists and separate HiddenDangers objects.
        this.hiddenDangers = in.createTypedArrayList(HiddenDangers.CREATOR);
        this.inspectType = in.readString();
        this.checkType = in.readInt();
        this.status = in.readInt();
    }

    /**
     * Android uses this to rebuild instances from a Parcel; createFromParcel hands the parcel to
     * the protected constructor, which must read in write order.
     */
    public static final Parcelable.Creator<JobTicketDetailBean> CREATOR = new Parcelable.Creator<JobTicketDetailBean>() {
        @Override
        public JobTicketDetailBean createFromParcel(Parcel source) {
            return new JobTicketDetailBean(source);
        }

        @Override
        public JobTicketDetailBean[] newArray(int size) {
            return new JobTicketDetailBean[size];
        }
    };
}
