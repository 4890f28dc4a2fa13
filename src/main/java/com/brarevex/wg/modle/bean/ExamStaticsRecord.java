/*
 * Wraps a code and message around three int counts, and only the inner object can be passed
 * through an Android Parcel. The parcel constructor reads acceptability, noAcceptability and
 * participation in exactly the order writeToParcel writes them, and CREATOR rebuilds instances
 * through that constructor. The outer class is not Parcelable, so code must pass the object on its
 * own.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExamStaticsRecord {
    /**
     * code : 1
     * message : 2
     * object : {"acceptability":0,"noAcceptability":0,"participation":0}
     */

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean implements Parcelable {
        /**
         * acceptability : 0
         * noAcceptability : 0
         * participation : 0
         */

        public int acceptability;
        public int noAcceptability;
        public int participation;

        /**
         * The only constructor, so ObjectBean has no no-argument constructor. Reads must follow
         * the write order in writeToParcel; because all three values are ints, swapping two would
         * not fail but would silently mix up the counts.
         */
        protected ObjectBean(Parcel in) {
            acceptability = in.readInt();
            noAcceptability = in.readInt();
            participation = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(acceptability);
            dest.writeInt(noAcceptability);
            dest.writeInt(participation);
        }

        /**
         * Android requires this static field, named CREATOR, to rebuild parcelled objects;
         * newArray only allocates an array of nulls.
         */
        public static final Parcelable.Creator<ObjectBean> CREATOR = new Parcelable.Creator<ObjectBean>() {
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
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }
}
