/*
 * Holds a reply listing organisation members, each ObjectBean combining identity, organisation and
 * location strings with many task and inspection counters. ObjectBean is Parcelable, but
 * writeToParcel and the Parcel constructor carry only thirty-four of its forty-three fields, in an
 * order that differs from declaration, starting with dayFinishTask and monthUnfinishTask. The
 * seven boxed Integer fields and the two taskOutInspCnt counters are not written, so after a
 * parcel round trip the initialised Integers come back as 0, isUser as null and the two int
 * counters as 0.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MembersRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean implements Parcelable {

        public String areaCode;
        public int enterpriseId;
        public String enterpriseName;
        public int id;
        public int isDeleted;
        public int isSuper;
        /**
         * latitude and longitude are strings, so numeric use needs parsing, and a null or
         * malformed value must be handled by the caller.
         */
        public String latitude;
        public String longitude;
        public int orgLevel;
        public String organCode;
        public String organName;
        public String organShortName;
        public String parentCode;
        public String permissionCode;
        public String remark;
        public int responsiblePerson;
        public int safetySupervisionDepartment;
        /**
         * 下属人数
         */
        public int subordinatesCount;
        public int userId;
        public String userName;
        public int isDept;
        public String appoName;
        public int totalTask;

        public int monthUnfinishTask;
        /**
         * 当日完成任务的单位
         */
        public int dayFinishTask;
        public int monthFinishTask;
        /**本月草稿任务的人员*/
        public int monthCaoqiTask;
        /**本月现场巡检完成率*/
        public int monthAchieveHidden;
        /**本月现场巡检任务数*/
        public int monthCountHidden;
        /**本月定期任务整体完成率*/
        public int monthAchieveTask;
        /**本月定期任务总数*/
        public int monthCountTask;
        /**本日定期任务总数*/
        public int currentCountTask;
        /**本日定期任务完成率*/
        public int currentAchieveTask;

        /**
         * 是否登录人
         */
        public int complete;

        /**
         * isUser has no initialiser and starts null, so unboxing it to int before it is set throws
         * NullPointerException.
         */
        public Integer isUser;
        /**
         * jobsNum through rectifyRate are boxed but initialised to 0, so they read 0 rather than
         * null unless something assigns null explicitly.
         */
        public Integer jobsNum = 0;
        public Integer inspectionNum = 0;
        public Integer jobRate = 0;
        public Integer hiddenNum = 0;
        public Integer rectifyNum = 0;
        public Integer rectifyRate = 0;
        /**
         * 当前进行中任务数
         */
        public int taskOutInspCntCurrent;
        /**
         * 任务总数
         */
        public int taskOutInspCnt;

        /**
         * Reads the thirty-four parcelled fields in the write order, not the declaration order.
         * Field initialisers still run first, so jobsNum through rectifyRate are 0 and isUser is
         * null on every object built here.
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
         * Rebuilds members by passing the Parcel to the constructor above; newArray returns an
         * array of nulls of the given length.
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

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is the contract with the Parcel constructor: dayFinishTask is slot one
         * and monthUnfinishTask slot two, both ints. A newly parcelled field needs a write here
         * and a read at the same position there, or every later read shifts.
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
    }
}
