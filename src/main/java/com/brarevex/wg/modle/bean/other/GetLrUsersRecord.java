/*
 * Holds a response listing users with id, organ name and user name. Each ObjectBean is Parcelable,
 * so it can be written to and rebuilt from an Android Parcel.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GetLrUsersRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;
    public static class ObjectBean implements Parcelable {
        public int id;
        public String organName;
        public String userName;

        /**
         * Reads in the same order writeToParcel writes: an int, then organName, then userName.
         * Changing one order without the other swaps the two strings.
         */
        protected ObjectBean(Parcel in) {
            id = in.readInt();
            organName = in.readString();
            userName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(organName);
            dest.writeString(userName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable needs this static CREATOR to rebuild instances from a Parcel and to allocate
         * typed arrays.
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
