/*
 * Holds a code, a message and a list of ObjectBean check items, each of which can carry local and
 * network image paths, an inspection result and a HiddenDangers value. ObjectBean implements
 * Parcelable: writeToParcel writes the fields in one fixed order, the Parcel constructor reads
 * them back in the same order, and CREATOR rebuilds entries through that constructor. A field
 * added to the bean must be written and read at the same position in both places, or every later
 * read picks up the wrong data.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SelectByTypeAndIdRecord {

    public int code;
    public ArrayList<ObjectBean> object;
    public String message;

    public static class ObjectBean implements Parcelable {

        public int checkType;  //隐患排查方式 0在线填写1拍照上传
        public String content;
        public String createDate;
        public int enterpriseId;
        public int id;
        public int isPhone;
        public int zyType;
        public String riskLevel;

        public int isPhoto; //0新增，1修改
        public ArrayList<String> localList; // 本地图片
        public ArrayList<String> netList; // 网络图片

        public String inspectResult;
        public List<String> inspectUrl;
        public String inspectDesc;

        public int hasPhoto; // 是否有照片
        public int hasDanger; // 是否有隐患

        public HiddenDangers hiddenDangers;


        /**
         * The write order must match the Parcel constructor field for field. hiddenDangers is
         * written with writeParcelable, so HiddenDangers must itself be Parcelable.
         */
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
         * Reads in exactly the write order. The HiddenDangers class loader is passed so that
         * readParcelable can resolve that type.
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
            // writeStringList marks a null list, and createStringArrayList returns null for it, so
            // localList, netList and inspectUrl can come back null as well as empty.
            this.localList = in.createStringArrayList();
            this.netList = in.createStringArrayList();
            this.inspectResult = in.readString();
            // Declared as List but rebuilt as an ArrayList by createStringArrayList.
            this.inspectUrl = in.createStringArrayList();
            this.inspectDesc = in.readString();
            this.hasPhoto = in.readInt();
            this.hasDanger = in.readInt();
            this.hiddenDangers = in.readParcelable(HiddenDangers.class.getClassLoader());
        }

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

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }
    }
}
