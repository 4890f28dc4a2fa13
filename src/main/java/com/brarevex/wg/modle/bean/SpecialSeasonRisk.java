/*
 * Wraps a result code, a message and a list of ObjectBean risk-content rows behind getters and
 * setters, with every field private. Each ObjectBean holds two int ids, six text fields, the ints
 * isPhoto and taskUserId, and two trailing strings. ObjectBean is Parcelable, so a row can be
 * flattened into a Parcel and rebuilt. writeToParcel and the protected Parcel constructor walk the
 * same twelve fields in the same order, and CREATOR is the hook that calls that constructor.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SpecialSeasonRisk {

    private int code;
    private String message;
    /**
     * getObject returns this same list instance and setObject stores the caller's list, so changes
     * made through either side show up in the wrapper.
     */
    private ArrayList<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<ObjectBean> getObject() {
        return object;
    }

    public void setObject(ArrayList<ObjectBean> object) {
        this.object = object;
    }

    /**
     * The only declared constructor takes a Parcel, so there is no public no-argument constructor.
     * Code outside this package and its subclasses gets rows through CREATOR.
     */
    public static class ObjectBean implements Parcelable {

        private int id;
        private int riskPointId;
        private String riskContent;
        private String harmFactor;
        private String possibleAccident;
        private String influenceScope;
        private String consequence;
        private String classify;
        /**
         * isPhoto is a plain int with no range check here, and it is parceled as an int like the
         * ids.
         */
        private int isPhoto;
        private int taskUserId;
        private String taskUserName;
        /**
         * accompanyUsers is one String, not a list, and is passed through unchanged.
         */
        private String accompanyUsers;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRiskPointId() {
            return riskPointId;
        }

        public void setRiskPointId(int riskPointId) {
            this.riskPointId = riskPointId;
        }

        public String getRiskContent() {
            return riskContent;
        }

        public void setRiskContent(String riskContent) {
            this.riskContent = riskContent;
        }

        public String getHarmFactor() {
            return harmFactor;
        }

        public void setHarmFactor(String harmFactor) {
            this.harmFactor = harmFactor;
        }

        public String getPossibleAccident() {
            return possibleAccident;
        }

        public void setPossibleAccident(String possibleAccident) {
            this.possibleAccident = possibleAccident;
        }

        public String getInfluenceScope() {
            return influenceScope;
        }

        public void setInfluenceScope(String influenceScope) {
            this.influenceScope = influenceScope;
        }

        public String getConsequence() {
            return consequence;
        }

        public void setConsequence(String consequence) {
            this.consequence = consequence;
        }

        public String getClassify() {
            return classify;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public int getIsPhoto() {
            return isPhoto;
        }

        public void setIsPhoto(int isPhoto) {
            this.isPhoto = isPhoto;
        }

        public int getTaskUserId() {
            return taskUserId;
        }

        public void setTaskUserId(int taskUserId) {
            this.taskUserId = taskUserId;
        }

        public String getTaskUserName() {
            return taskUserName;
        }

        public void setTaskUserName(String taskUserName) {
            this.taskUserName = taskUserName;
        }

        public String getAccompanyUsers() {
            return accompanyUsers;
        }

        public void setAccompanyUsers(String accompanyUsers) {
            this.accompanyUsers = accompanyUsers;
        }

        /**
         * Returns 0 because no field is a file descriptor, which is what this flag reports.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the two int ids, then six strings, then isPhoto and taskUserId, then the two
            // trailing strings. The constructor below reads in this exact order, and a mismatch
            // would silently shift values.
            dest.writeInt(this.id);
            dest.writeInt(this.riskPointId);
            dest.writeString(this.riskContent);
            dest.writeString(this.harmFactor);
            dest.writeString(this.possibleAccident);
            dest.writeString(this.influenceScope);
            dest.writeString(this.consequence);
            dest.writeString(this.classify);
            dest.writeInt(this.isPhoto);
            dest.writeInt(this.taskUserId);
            dest.writeString(this.taskUserName);
            dest.writeString(this.accompanyUsers);
        }


        /**
         * Reads back what writeToParcel wrote, one field per call in the same order. A null string
         * comes back as null, because writeString and readString carry null.
         */
        protected ObjectBean(Parcel in) {
            this.id = in.readInt();
            this.riskPointId = in.readInt();
            this.riskContent = in.readString();
            this.harmFactor = in.readString();
            this.possibleAccident = in.readString();
            this.influenceScope = in.readString();
            this.consequence = in.readString();
            this.classify = in.readString();
            this.isPhoto = in.readInt();
            this.taskUserId = in.readInt();
            this.taskUserName = in.readString();
            this.accompanyUsers = in.readString();
        }

        /**
         * Parcel readers use this to rebuild one ObjectBean or to allocate an ObjectBean array.
         */
        public static final Parcelable.Creator<ObjectBean> CREATOR = new Parcelable.Creator<ObjectBean>() {
            @Override
            public ObjectBean createFromParcel(Parcel source) {return new ObjectBean(source);}

            @Override
            public ObjectBean[] newArray(int size) {return new ObjectBean[size];}
        };
    }
}
