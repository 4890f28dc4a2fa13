/*
 * Holds a code, a message and an ArrayList of ObjectBean rows, each combining int counters with
 * user, organisation and enterprise ids and names. ObjectBean is Parcelable, so a single row or
 * the whole ArrayList can be put into a Bundle or Intent. The writer and the reading constructor
 * must stay in step field for field.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 我的统计PAD
 */
public class XjBoardRecord {

    public int code;
    public String message;
    public ArrayList<ObjectBean> object;

    public static class ObjectBean implements Parcelable {

        public int finishTask;
        public int id;
        public int monthTask;
        public int overDueTask;
        public String orgCode;
        public int orgId;
        public String organName;
        public int monthHiddenDanger;
        public int overDueHiddenDanger;
        public int rectifyHiddenDanger;
        public int unFinishTask;
        public int unRectifyHiddenDanger;
        public int userId;
        public String userName;
        public String enterpriseId;
        public String enterpriseName;

        /**
         * Reads fields in exactly the order writeToParcel writes them: finishTask, id, monthTask,
         * overDueTask, orgCode, orgId and so on. A Parcel carries no field names, so adding,
         * removing or reordering a field on only one side shifts every later read and corrupts the
         * values.
         */
        protected ObjectBean(Parcel in) {
            finishTask = in.readInt();
            id = in.readInt();
            monthTask = in.readInt();
            overDueTask = in.readInt();
            orgCode = in.readString();
            orgId = in.readInt();
            organName = in.readString();
            monthHiddenDanger = in.readInt();
            overDueHiddenDanger = in.readInt();
            rectifyHiddenDanger = in.readInt();
            unFinishTask = in.readInt();
            unRectifyHiddenDanger = in.readInt();
            userId = in.readInt();
            userName = in.readString();
            enterpriseId = in.readString();
            enterpriseName = in.readString();
        }

        /**
         * CREATOR is the static field Android looks up by name to rebuild an ObjectBean from a
         * Parcel. newArray only allocates an empty array of the requested size.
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(finishTask);
            dest.writeInt(id);
            dest.writeInt(monthTask);
            dest.writeInt(overDueTask);
            dest.writeString(orgCode);
            dest.writeInt(orgId);
            dest.writeString(organName);
            dest.writeInt(monthHiddenDanger);
            dest.writeInt(overDueHiddenDanger);
            dest.writeInt(rectifyHiddenDanger);
            dest.writeInt(unFinishTask);
            dest.writeInt(unRectifyHiddenDanger);
            dest.writeInt(userId);
            dest.writeString(userName);
            dest.writeString(enterpriseId);
            dest.writeString(enterpriseName);
        }
    }
}
