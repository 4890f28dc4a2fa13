/*
 * Models a response with an int code, a message and one ObjectBean detail record whose fields are
 * all public. ObjectBean and its nested RectifyHisBean implement Android's Parcelable, so a record
 * and its history list can travel in a Parcel. writeToParcel writes the fields in a fixed order,
 * the protected Parcel constructor reads them back in that same order, and each CREATOR rebuilds
 * instances from a Parcel. The outer class is not Parcelable, so the ObjectBean can be parceled
 * but the wrapper holding code and message cannot.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NotZgRiskDetailRecord {

    /**
     * code : 0
     * message : 隐患信息
     */

    public int code;
    public ObjectBean object;
    public String message;

    /**
     * Its only declared constructor is the protected Parcel constructor. Outside its package and
     * subclasses, the way to build one from Java is therefore CREATOR.createFromParcel.
     */
    public static class ObjectBean implements Parcelable {

        public String acceptTime;
        public int acceptUserId;
        public String acceptUserName;
        public int classify;
        public String dangerDesc;
        public int dangerLevel;
        public String dangerName;
        public String dangerPhoto;
        public String discoverTime;
        public int discoverUserId;
        public String discoverUserName;
        public int id;
        public String meddledDesc;
        public String officerWarning;
        public int rectifyState;
        public String rectifyTerm;
        public String rectifyTime;
        public int rectifyUserId;
        public String rectifyUserName;
        public String rectifyWarning;
        public int riskPointId;
        public int riskPointLevel;
        public String riskPointName;
        public String dangerPosition;
        public String rectifyMeasure;
        /**
         * This is the record's only floating-point field, and it is parceled with writeDouble and
         * readDouble.
         */
        public double rectifyMoney;
        public String acceptSign;
        public String rectifyPhoto;
        public String oldRectifyTerm;
        /**
         * Holds nested history entries. They are parceled as a typed list through
         * RectifyHisBean.CREATOR, so every element must be a RectifyHisBean.
         */
        public List<RectifyHisBean> hiddenDangerRectifyHisList;
        public String stateChangedReason;
        public int subClassify;
        public int deptApproveState;
        public String acceptPhoto;
        public String latitude;
        public String longitude;
        public int isUp;
        public int rectifyOrgLevel;
        public String copyFor;
        public String source;
        public String rectifyOrganName;
        public String rectifyOrgLevelName;
        public String rectifyEnterpriseName;
        public int cate;

        /**
         * Only acceptTime, latitude and longitude have getter and setter pairs. Every other field
         * is public and is read and written directly.
         */
        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        /**
         * One history entry. Its six fields are parceled in declaration order: the three ints
         * first, then the three strings.
         */
        public static class RectifyHisBean implements Parcelable {

            public int id;
            public int hiddenId;
            public int rectifyUserId;
            public String rectifyUserName;
            public String rectifyTerm;
            public String createTime;

            /**
             * Reads in exactly the order writeToParcel writes. Adding a field to one method and
             * not the other makes every later read pick up the wrong value.
             */
            protected RectifyHisBean(Parcel in) {
                id = in.readInt();
                hiddenId = in.readInt();
                rectifyUserId = in.readInt();
                rectifyUserName = in.readString();
                rectifyTerm = in.readString();
                createTime = in.readString();
            }


            /**
             * Android rebuilds Parcelable objects through a public static field with exactly this
             * name, so it must not be renamed or removed. ObjectBean also reads its history list
             * through it.
             */
            public static final Creator<RectifyHisBean> CREATOR = new Creator<RectifyHisBean>() {
                @Override
                public RectifyHisBean createFromParcel(Parcel in) {
                    return new RectifyHisBean(in);
                }

                @Override
                public RectifyHisBean[] newArray(int size) {
                    // Returns an array of the requested size with every slot null.
                    return new RectifyHisBean[size];
                }
            };


            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeInt(hiddenId);
                dest.writeInt(rectifyUserId);
                dest.writeString(rectifyUserName);
                dest.writeString(rectifyTerm);
                dest.writeString(createTime);
            }

            /**
             * Returns 0 because the entry holds only ints and strings and no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Reads fields in the order writeToParcel writes them, which differs from declaration
         * order: rectifyPhoto comes before rectifyMoney, and isUp comes before the history list. A
         * field crosses a Parcel only when it is written and read at the same position in both
         * methods. New fields therefore belong at the end of both.
         */
        protected ObjectBean(Parcel in) {
            acceptTime = in.readString();
            acceptUserId = in.readInt();
            acceptUserName = in.readString();
            classify = in.readInt();
            dangerDesc = in.readString();
            dangerLevel = in.readInt();
            dangerName = in.readString();
            dangerPhoto = in.readString();
            discoverTime = in.readString();
            discoverUserId = in.readInt();
            discoverUserName = in.readString();
            id = in.readInt();
            meddledDesc = in.readString();
            officerWarning = in.readString();
            rectifyState = in.readInt();
            rectifyTerm = in.readString();
            rectifyTime = in.readString();
            rectifyUserId = in.readInt();
            rectifyUserName = in.readString();
            rectifyWarning = in.readString();
            riskPointId = in.readInt();
            riskPointLevel = in.readInt();
            riskPointName = in.readString();
            dangerPosition = in.readString();
            rectifyMeasure = in.readString();
            rectifyPhoto = in.readString();
            // Paired with writeDouble. Reading this value with readInt or readString would
            // misalign every field after it.
            rectifyMoney = in.readDouble();
            acceptSign = in.readString();
            oldRectifyTerm = in.readString();
            isUp = in.readInt();
            // Builds an ArrayList of RectifyHisBean through its CREATOR. A list written as null
            // comes back null.
            hiddenDangerRectifyHisList = in.createTypedArrayList(RectifyHisBean.CREATOR);
            stateChangedReason = in.readString();
            subClassify = in.readInt();
            deptApproveState = in.readInt();
            rectifyOrgLevel = in.readInt();
            copyFor = in.readString();
            source = in.readString();
            // This is the last field read, and it must match the last field written.
            cate = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(acceptTime);
            dest.writeInt(acceptUserId);
            dest.writeString(acceptUserName);
            dest.writeInt(classify);
            dest.writeString(dangerDesc);
            dest.writeInt(dangerLevel);
            dest.writeString(dangerName);
            dest.writeString(dangerPhoto);
            dest.writeString(discoverTime);
            dest.writeInt(discoverUserId);
            dest.writeString(discoverUserName);
            dest.writeInt(id);
            dest.writeString(meddledDesc);
            dest.writeString(officerWarning);
            dest.writeInt(rectifyState);
            dest.writeString(rectifyTerm);
            dest.writeString(rectifyTime);
            dest.writeInt(rectifyUserId);
            dest.writeString(rectifyUserName);
            dest.writeString(rectifyWarning);
            dest.writeInt(riskPointId);
            dest.writeInt(riskPointLevel);
            dest.writeString(riskPointName);
            dest.writeString(dangerPosition);
            dest.writeString(rectifyMeasure);
            dest.writeString(rectifyPhoto);
            dest.writeDouble(rectifyMoney);
            dest.writeString(acceptSign);
            dest.writeString(oldRectifyTerm);
            dest.writeInt(isUp);
            // Writes the element count followed by each entry's own writeToParcel output. The
            // constructor reads this layout back with createTypedArrayList.
            dest.writeTypedList(hiddenDangerRectifyHisList);
            dest.writeString(stateChangedReason);
            dest.writeInt(subClassify);
            dest.writeInt(deptApproveState);
            dest.writeInt(rectifyOrgLevel);
            dest.writeString(copyFor);
            dest.writeString(source);
            dest.writeInt(cate);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so this returns 0.
            return 0;
        }

        /**
         * Android requires this field, under exactly this name, to recreate an ObjectBean from a
         * Parcel, for example after it was put into an Intent or Bundle.
         */
        public static final Creator<ObjectBean> CREATOR = new Creator<ObjectBean>() {
            @Override
            public ObjectBean createFromParcel(Parcel in) {
                return new ObjectBean(in);
            }

            @Override
            public ObjectBean[] newArray(int size) {
                return new ObjectBean[size];
            }
        };
    }
}
