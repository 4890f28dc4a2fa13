/*
 * Holds a code, a message and a list of ObjectBean rows. ObjectBean implements Parcelable with a
 * hand-written layout: writeToParcel emits thirty-four values in an order unlike the field
 * declarations, and the protected constructor, reached through CREATOR, reads them back in that
 * same order. Fields outside that layout are not carried across a parcel.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MembersRecord{
    public int code;
    public String message;
    public List<ObjectBean> object;

    /**
     * The protected Parcel constructor is the only one declared, so Java supplies no no-argument
     * constructor for this class.
     */
    public static class ObjectBean implements Parcelable {
        public int id;
        public String organCode;
        public String organName;
        public String organShortName;
        public String permissionCode;
        public int enterpriseId;
        public String enterpriseName;
        public String remark;
        public String longitude;
        public String latitude;
        public String areaCode;
        public int complete;
        public String parentCode;
        public int subordinatesCount;
        public int responsiblePerson;
        public int isDeleted;
        public String appoName;
        public int isDept;
        public int userId;
        public int dayFinishTask;
        public int monthUnfinishTask;
        public int isSuper;
        public int orgLevel;
        public String userName;
        public int safetySupervisionDepartment;
        public int monthFinishTask;
        public int monthCaoqiTask;
        public int monthAchieveHidden;
        public int monthCountHidden;
        public int monthAchieveTask;
        public int monthCountTask;
        public int currentCountTask;
        public int currentAchieveTask;
        public int totalTask;
        /**
         * taskOutInspCnt and taskOutInspCntCurrent are not parceled, so after unparceling they
         * hold 0.
         */
        public int taskOutInspCnt;
        public int taskOutInspCntCurrent;
        /**
         * These boxed counts start at 0 from their initializers, which run before the Parcel
         * constructor body; since none of them is parceled, an unparceled copy holds 0 rather than
         * the sender's value.
         */
        public Integer jobsNum = 0;
        public Integer inspectionNum = 0;
        public Integer jobRate = 0;
        public Integer hiddenNum = 0;
        public Integer rectifyNum = 0;
        public Integer rectifyRate = 0;
        /**
         * Has no initializer and is not parceled, so it is null after unparceling; unboxing it
         * while null throws NullPointerException.
         */
        public Integer isUser;

        /**
         * Follows writeToParcel line for line; a Parcel stores values without names, so the ith
         * read must match the ith write in both order and type. For example, moving the areaCode
         * read above appoName would put each string in the other field, and moving an int read
         * past a string read would misread every following value.
         */
        protected ObjectBean(Parcel in) {
            dayFinishTask = in.readInt();
            monthUnfinishTask = in.readInt();
            appoName = in.readString();
            areaCode = in.readString();
            complete = in.readInt();
            enterpriseId = in.readInt();
            enterpriseName = in.readString();
            id = in.readInt();
            isDeleted = in.readInt();
            isSuper = in.readInt();
            latitude = in.readString();
            longitude = in.readString();
            orgLevel = in.readInt();
            organCode = in.readString();
            organName = in.readString();
            organShortName = in.readString();
            parentCode = in.readString();
            permissionCode = in.readString();
            remark = in.readString();
            responsiblePerson = in.readInt();
            safetySupervisionDepartment = in.readInt();
            subordinatesCount = in.readInt();
            totalTask = in.readInt();
            userId = in.readInt();
            userName = in.readString();
            isDept = in.readInt();
            monthFinishTask = in.readInt();
            monthCaoqiTask = in.readInt();
            monthAchieveHidden = in.readInt();
            monthCountHidden = in.readInt();
            monthAchieveTask = in.readInt();
            monthCountTask = in.readInt();
            currentCountTask = in.readInt();
            currentAchieveTask = in.readInt();
        }

        /**
         * Any field added here must also be read at the same position in the constructor; flags is
         * not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(dayFinishTask);
            dest.writeInt(monthUnfinishTask);
            dest.writeString(appoName);
            dest.writeString(areaCode);
            dest.writeInt(complete);
            dest.writeInt(enterpriseId);
            dest.writeString(enterpriseName);
            dest.writeInt(id);
            dest.writeInt(isDeleted);
            dest.writeInt(isSuper);
            dest.writeString(latitude);
            dest.writeString(longitude);
            dest.writeInt(orgLevel);
            dest.writeString(organCode);
            dest.writeString(organName);
            dest.writeString(organShortName);
            dest.writeString(parentCode);
            dest.writeString(permissionCode);
            dest.writeString(remark);
            dest.writeInt(responsiblePerson);
            dest.writeInt(safetySupervisionDepartment);
            dest.writeInt(subordinatesCount);
            dest.writeInt(totalTask);
            dest.writeInt(userId);
            dest.writeString(userName);
            dest.writeInt(isDept);
            dest.writeInt(monthFinishTask);
            dest.writeInt(monthCaoqiTask);
            dest.writeInt(monthAchieveHidden);
            dest.writeInt(monthCountHidden);
            dest.writeInt(monthAchieveTask);
            dest.writeInt(monthCountTask);
            dest.writeInt(currentCountTask);
            dest.writeInt(currentAchieveTask);
        }

        /**
         * Zero means the flattened data holds no file descriptors; only ints and strings are
         * written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The platform finds this by the field name CREATOR; newArray returns an array whose slots
         * are all null.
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
