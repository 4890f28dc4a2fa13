/*
 * Holds a paged meeting reply: object is an Objects wrapper with one page of ObjectBean meetings
 * and a page count. ObjectBean is Parcelable; writeToParcel and the Parcel constructor move
 * seventeen fields in one fixed order, and CREATOR connects the Parcel to that constructor.
 * ObjectBean declares only the Parcel constructor, so new instances come from CREATOR or from code
 * that can reach a protected constructor.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MeetingsRecord {

    public int code;
    public String message;
    public Objects object;

    public static class ObjectBean implements Parcelable {

        public List<Object> hiddenDangerVOS;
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

        // hiddenDangerVOS is not parcelled
        protected ObjectBean(Parcel in) {
            // Reads must follow the write order exactly: id, state, enterpriseId and isDeleted are
            // four ints read before the first string, title.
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

        /**
         * Rebuilds meetings by passing the Parcel to the constructor above; newArray returns an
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
         * Ints and strings follow a fixed pattern; reordering lines here without the same change
         * in the constructor would read a string slot as an int and corrupt every field after it.
         */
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
    }

    /**
     * list holds one page of meetings and pages is the page count sent with it.
     */
    public static class Objects {
        public List<ObjectBean> list;
        public int pages;
    }
}
