/*
 * Holds a response with an int code, a message and a list of risk entries. Each entry can be
 * passed between Android components in a Parcel. The outer class is a plain getter/setter holder
 * and is not Parcelable itself; only the nested ObjectBean is. ObjectBean writes its twelve fields
 * in a fixed order in writeToParcel, and its Parcel constructor reads them back in that same
 * order. CREATOR is the hook Android uses to rebuild entries, singly or as arrays.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Not Parcelable; only its list elements are, so to send a response through a Parcel a caller must
 * send the list rather than this object.
 */
public class SpecialSeasonRisk {


    /**
     * No defaults are set here: code starts at 0, and message and object start at null until a
     * setter assigns them.
     */
    private int code;
    private String message;
    private ArrayList<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes the returned list
     * changes this object's contents.
     */
    public ArrayList<ObjectBean> getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(ArrayList<ObjectBean> object) {
        this.object = object;
    }

    /**
     * One risk entry. Fields are declared alphabetically, but the Parcel layout starts with id and
     * riskPointId, so the write and read methods, not the field list, define the order on the
     * wire.
     */
    public static class ObjectBean implements Parcelable {

        private String accompanyUsers;
        private String classify;
        private String consequence;
        private String harmFactor;
        private int id;
        private String influenceScope;
        private int isPhoto;
        private String possibleAccident;
        private String riskContent;
        private int riskPointId;
        private int taskUserId;
        private String taskUserName;

        public String getAccompanyUsers() {
            return accompanyUsers;
        }

        public String getClassify() {
            return classify;
        }

        public String getConsequence() {
            return consequence;
        }

        public String getHarmFactor() {
            return harmFactor;
        }

        public int getId() {
            return id;
        }

        public String getInfluenceScope() {
            return influenceScope;
        }

        public int getIsPhoto() {
            return isPhoto;
        }

        public String getPossibleAccident() {
            return possibleAccident;
        }

        public String getRiskContent() {
            return riskContent;
        }

        public int getRiskPointId() {
            return riskPointId;
        }

        public int getTaskUserId() {
            return taskUserId;
        }

        public String getTaskUserName() {
            return taskUserName;
        }

        public void setAccompanyUsers(String accompanyUsers) {
            this.accompanyUsers = accompanyUsers;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public void setConsequence(String consequence) {
            this.consequence = consequence;
        }

        public void setHarmFactor(String harmFactor) {
            this.harmFactor = harmFactor;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInfluenceScope(String influenceScope) {
            this.influenceScope = influenceScope;
        }

        public void setIsPhoto(int isPhoto) {
            this.isPhoto = isPhoto;
        }

        public void setPossibleAccident(String possibleAccident) {
            this.possibleAccident = possibleAccident;
        }

        public void setRiskContent(String riskContent) {
            this.riskContent = riskContent;
        }

        public void setRiskPointId(int riskPointId) {
            this.riskPointId = riskPointId;
        }

        public void setTaskUserId(int taskUserId) {
            this.taskUserId = taskUserId;
        }

        public void setTaskUserName(String taskUserName) {
            this.taskUserName = taskUserName;
        }

        /**
         * Returns 0 because no field is a file descriptor or other object that needs flagging.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Every int and string written here must be read back in exactly this order by the Parcel
         * constructor. Moving or adding one line here without the matching change there shifts
         * every later field. A null string is written as a null marker and comes back as null, not
         * as an empty string.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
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
         * Rebuilds an entry from a Parcel written by writeToParcel. It is protected, so code
         * outside this package and its subclasses creates entries through CREATOR. Because a
         * constructor is declared, Java supplies no no-argument one.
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
         * Android looks this field up by the name CREATOR when reading an ObjectBean from a Parcel
         * or Bundle, so it must keep that name and stay public static final.
         */
        public static final Creator<ObjectBean> CREATOR = new Creator<ObjectBean>() {
            @Override
            public ObjectBean createFromParcel(Parcel source) {
                return new ObjectBean(source);
            }

            @Override
            public ObjectBean[] newArray(int size) {
                // Returns an array of nulls of the requested length for the caller to fill.
                return new ObjectBean[size];
            }
        };
    }
}
