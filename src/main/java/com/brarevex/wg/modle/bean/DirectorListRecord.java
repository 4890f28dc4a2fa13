/*
 * Response listing class entries, each with ids, year, number, grade, order, director and student
 * count. Each entry is Parcelable so it can be handed between Android components. The parcel
 * constructor and writeToParcel use the same field order, and any field added to one must be added
 * to the other at the same position.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DirectorListRecord {


    public int code;
    public String message;
    public List<ObjectBean> object;


    /**
     * The only constructor takes a Parcel, so code outside this package and its subclasses gets
     * instances through CREATOR.
     */
    public static class ObjectBean implements Parcelable {

        /**
         * These two are typed Object and are not written to the parcel, so a copy rebuilt from a
         * parcel has both as null.
         */
        public Object createTime;
        public Object handled;
        public int id;
        public int enterpriseId;
        public int years;
        public String no;
        public int grade;//	年级
        public int orders;//	序号
        public int directorId;
        public String directorName;
        public int stuNum;//	数量


        /**
         * Reads id, enterpriseId, years, no, grade, orders, directorId, directorName, stuNum. This
         * matches the write order below exactly.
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(enterpriseId);
            dest.writeInt(years);
            dest.writeString(no);
            dest.writeInt(grade);
            dest.writeInt(orders);
            dest.writeInt(directorId);
            dest.writeString(directorName);
            dest.writeInt(stuNum);
        }

        @Override
        public int describeContents() {
            // Returns zero because no file descriptors are written.
            return 0;
        }

        /**
         * Rebuilds entries through the parcel constructor. newArray only allocates an array of
         * nulls.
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
