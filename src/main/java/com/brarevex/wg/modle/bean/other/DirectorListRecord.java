/*
 * Holds a list response (a code, a message and an object list of ObjectBean) whose items can be
 * passed between Android components as Parcelables. Each item's writeToParcel writes nine fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. createTime and handled are never written, so they come back as null in any
 * unparcelled copy.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DirectorListRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;


    public static class ObjectBean implements Parcelable {

        public Object createTime;
        public int id;
        public int enterpriseId;
        public int years;
        public String no;
        public int grade;
        public int orders;
        public Object handled;
        public int directorId;
        public String directorName;
        public int stuNum;

        /**
         * The reads must follow writeToParcel's order exactly, because a Parcel has no field
         * names; swapping two int reads would silently put values in the wrong fields.
         */
        protected ObjectBean(Parcel in) {
            id = in.readInt();
            enterpriseId = in.readInt();
            years = in.readInt();
            no = in.readString();
            grade = in.readInt();
            orders = in.readInt();
            directorId = in.readInt();
            directorName = in.readString();
            stuNum = in.readInt();
        }

        /**
         * Android uses this CREATOR to rebuild single items and arrays of items from a Parcel.
         */
        public static final Creator<ObjectBean> CREATOR = new Parcelable.Creator<ObjectBean>() {
            @Override
            public ObjectBean createFromParcel(Parcel in) {
                return new ObjectBean(in);
            }

            @Override
            public ObjectBean[] newArray(int size) {
                return new ObjectBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Any field added here must also be read in the Parcel constructor at the same
            // position, or every later field shifts.
            parcel.writeInt(this.id);
            parcel.writeInt(this.enterpriseId);
            parcel.writeInt(this.years);
            parcel.writeString(this.no);
            parcel.writeInt(this.grade);
            parcel.writeInt(this.orders);
            parcel.writeInt(this.directorId);
            parcel.writeString(this.directorName);
            parcel.writeInt(this.stuNum);
        }
    }
}
