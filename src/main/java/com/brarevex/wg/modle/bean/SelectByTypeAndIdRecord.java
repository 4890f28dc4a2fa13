/*
 * Wraps a status code, a message and a list of check records that can be passed as Parcels.
 * writeToParcel and the Parcel constructor move the same seventeen values in the same order,
 * including three string lists and a nested HiddenDangers.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SelectByTypeAndIdRecord {

    public int code;
    public String message;
    public ArrayList<ObjectBean> object;

    public static class ObjectBean implements Parcelable {

        public int checkType;
        public String content;
        public String createDate;
        public int enterpriseId;
        public int id;
        public int isPhone;
        public int zyType;
        public String riskLevel;
        public int isPhoto;
        public ArrayList<String> localList;


        public ArrayList<String> netList;
        public String inspectResult;
        public List<String> inspectUrl;
        public String inspectDesc;
        public int hasPhoto;
        public int hasDanger;

        /**
         * Written with writeParcelable and read with HiddenDangers' class loader, so HiddenDangers
         * must implement Parcelable; a null value is written as null and read back as null.
         */
        public HiddenDangers hiddenDangers;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.checkType);
            dest.writeString(this.content);
            dest.writeString(this.createDate);
            dest.writeInt(this.enterpriseId);
            dest.writeInt(this.id);
            dest.writeInt(this.isPhone);
            dest.writeInt(this.zyType);
            dest.writeString(this.riskLevel);
            dest.writeInt(this.isPhoto);
            // writeStringList pairs with createStringArrayList on the read side; a null list is
            // written as a null marker and comes back null rather than empty.
            dest.writeStringList(this.localList);
            dest.writeStringList(this.netList);
            dest.writeString(this.inspectResult);
            dest.writeStringList(this.inspectUrl);
            dest.writeString(this.inspectDesc);
            dest.writeInt(this.hasPhoto);
            dest.writeInt(this.hasDanger);
            dest.writeParcelable(this.hiddenDangers, flags);
        }

        public ObjectBean() {
        }

        /**
         * Reads fields in the same order writeToParcel writes them; changing the order in only one
         * of the two methods misaligns every later field.
         */
        protected ObjectBean(Parcel in) {
            this.checkType = in.readInt();
            this.content = in.readString();
            this.createDate = in.readString();
            this.enterpriseId = in.readInt();
            this.id = in.readInt();
            this.isPhone = in.readInt();
            this.zyType = in.readInt();
            this.riskLevel = in.readString();
            this.isPhoto = in.readInt();
            this.localList = in.createStringArrayList();
            this.netList = in.createStringArrayList();
            this.inspectResult = in.readString();
            // inspectUrl is declared as a List but always comes back from a Parcel as an ArrayList
            // or null.
            this.inspectUrl = in.createStringArrayList();
            this.inspectDesc = in.readString();
            this.hasPhoto = in.readInt();
            this.hasDanger = in.readInt();
            this.hiddenDangers = in.readParcelable(HiddenDangers.class.getClassLoader());
        }

        /**
         * Android finds this field by the name CREATOR to rebuild ObjectBean instances and arrays
         * of them from a Parcel.
         */
        public static final Parcelable.Creator<ObjectBean> CREATOR = new Parcelable.Creator<ObjectBean>() {
            @Override
            public ObjectBean createFromParcel(Parcel source) {
                return new ObjectBean(source);
            }

            @Override
            public ObjectBean[] newArray(int size) {
                return new ObjectBean[size];
            }
        };
    }
}
