/*
 * Holds a code, a message and a paged Objects wrapper whose list holds ObjectBean rows. ObjectBean
 * implements Parcelable: writeToParcel flattens seventeen fields in a fixed order, and the
 * protected constructor, reached through CREATOR, reads them back in that same order, so the two
 * must be changed together.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MeetingsRecord{
    public int code;
    public String message;
    public Objects object;

    /**
     * Wraps the list with a page count; neither value is checked against the other.
     */
    public static class Objects {
        public int pages;
        public List<ObjectBean> list;
    }

    public static class ObjectBean implements Parcelable {
        public int id;
        public int state;
        public int enterpriseId;
        public int isDeleted;
        public String title;
        public String planStartTime;
        public String planEndTime;
        public int speakerId;
        public String speakerName;
        public int leaderId;
        public String leaderName;
        public String address;
        public int peopleCount;
        public String signIn;
        public String signOut;
        public int isJoin;
        public int isOrgan;
        /**
         * Not in the parcel layout, so a bean rebuilt from a Parcel has this left null.
         */
        public List<Object> hiddenDangerVOS;

        /**
         * Reads each value in the exact order writeToParcel wrote it; a Parcel carries no field
         * names, so a swapped or skipped read shifts every later value, e.g. reading title before
         * isDeleted would pull a string from where an int was written.
         */
        protected ObjectBean(Parcel in) {
            id = in.readInt();
            state = in.readInt();
            enterpriseId = in.readInt();
            isDeleted = in.readInt();
            title = in.readString();
            planStartTime = in.readString();
            planEndTime = in.readString();
            speakerId = in.readInt();
            speakerName = in.readString();
            leaderId = in.readInt();
            leaderName = in.readString();
            address = in.readString();
            peopleCount = in.readInt();
            signIn = in.readString();
            signOut = in.readString();
            isJoin = in.readInt();
            isOrgan = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(state);
            dest.writeInt(enterpriseId);
            dest.writeInt(isDeleted);
            dest.writeString(title);
            dest.writeString(planStartTime);
            dest.writeString(planEndTime);
            dest.writeInt(speakerId);
            dest.writeString(speakerName);
            dest.writeInt(leaderId);
            dest.writeString(leaderName);
            dest.writeString(address);
            dest.writeInt(peopleCount);
            dest.writeString(signIn);
            dest.writeString(signOut);
            dest.writeInt(isJoin);
            dest.writeInt(isOrgan);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The platform finds this through the public static field name CREATOR when unparceling;
         * newArray returns an array whose slots are all null.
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
