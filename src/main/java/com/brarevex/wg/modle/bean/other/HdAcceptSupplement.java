/*
 * Carries one supplement entry, two int ids plus photo, remark, user name and creation time
 * strings, and makes it Parcelable so it can be written to an Android Parcel and rebuilt;
 * writeToParcel and the Parcel constructor handle the same six fields in one fixed order.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

public class HdAcceptSupplement implements Parcelable {

    public int id;
    public int hdId;
    public String suPhoto;
    public String suRemark;
    public String userName;
    public String createTime;


    /**
     * Leaves the ints at 0 and the strings null; callers set the public fields directly.
     */
    public HdAcceptSupplement(){}


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.hdId);
        dest.writeString(this.suPhoto);
        dest.writeString(this.suRemark);
        dest.writeString(this.userName);
        dest.writeString(this.createTime);
    }

    /**
     * Reads in the exact order writeToParcel writes, two ints then four strings; a new field must
     * go at the same position in both methods.
     */
    protected HdAcceptSupplement(Parcel in) {
        this.id = in.readInt();
        this.hdId = in.readInt();
        this.suPhoto = in.readString();
        this.suRemark = in.readString();
        this.userName = in.readString();
        this.createTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HdAcceptSupplement> CREATOR = new Parcelable.Creator<HdAcceptSupplement>() {
        @Override
        public HdAcceptSupplement createFromParcel(Parcel source) {
            return new HdAcceptSupplement(source);
        }

        @Override
        public HdAcceptSupplement[] newArray(int size) {
            return new HdAcceptSupplement[size];
        }
    };
}
