/*
 * Holds a response envelope with a list of organisation entries. Each entry can be sorted
 * alphabetically by a key derived from its name. setOrganName strips spaces and fills pyName and
 * firstLetter. It uses the name itself when it starts with a Latin letter and a pinyin conversion
 * otherwise, with '#' as the fallback. compareTo then orders entries by these two keys. Only the
 * entry type is Parcelable, and it writes the derived keys too, so entries rebuilt from a Parcel
 * sort the same way without calling setOrganName again.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brarevex.wg.utils.PinYinUtil;

import java.util.List;

/**
 * Not Parcelable itself; only its ObjectBean entries can be passed through a Parcel.
 */
public class OrgListRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;
    public static class ObjectBean implements Parcelable, Comparable<ObjectBean>{

        public String appoName;
        public String areaCode;
        public int complete;
        public int enterpriseId;
        public String enterpriseName;
        public int id;
        public int isDeleted;
        public int isSuper;
        public String latitude;
        public String longitude;
        public int orgLevel;
        public String organCode;
        public String organName;
        public String organShortName;
        public String parentCode;
        public String permissionCode;
        public String remark;
        public int responsiblePerson;
        public int safetySupervisionDepartment;
        public int subordinatesCount;
        public int totalTask;
        public int userId;
        public String userName;

        // Stores the name without spaces and derives the pinyin sort key and index letter
        public void setOrganName(String organName) {
            // The name must not be null because replace runs before any check. Every space is
            // removed, not only leading and trailing ones, so "ab c" is stored as "abc".
            organName = organName.replace(" ", "");
            this.organName = organName;
            if (!TextUtils.isEmpty(organName)) {
                String head = organName.substring(0, 1).toUpperCase();
                // Only an uppercase ASCII letter takes this branch. For "abc" the head is "A",
                // which gives pyName "ABC" and firstLetter 'A'. A leading digit or Chinese
                // character falls through to the pinyin branch.
                if("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(head)) {
                    this.pyName = organName.toUpperCase();
                    this.firstLetter = head.charAt(0);
                } else {
                    // An empty conversion result sends the entry to the '#' group.
                    this.pyName = PinYinUtil.getInstance().covertHanziToPinyinUpCase(organName);
                    if(TextUtils.isEmpty(this.pyName)){
                        this.pyName = "#";
                        this.firstLetter = '#';
                    } else {
                        char c1 = this.pyName.charAt(0);
                        // Only A to Z becomes an index letter. Any other leading character of the
                        // converted text puts the entry under '#'.
                        if(c1 >= 'A' && c1 <= 'Z') {
                            this.firstLetter = c1;
                        } else {
                            this.firstLetter = '#';
                        }
                    }
                }
            } else {
                // Reached when the name was empty or contained only spaces.
                this.pyName = "#";
                this.firstLetter = '#';
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.appoName);
            dest.writeString(this.areaCode);
            dest.writeInt(this.complete);
            dest.writeInt(this.enterpriseId);
            dest.writeString(this.enterpriseName);
            dest.writeInt(this.id);
            dest.writeInt(this.isDeleted);
            dest.writeInt(this.isSuper);
            dest.writeString(this.latitude);
            dest.writeString(this.longitude);
            dest.writeInt(this.orgLevel);
            dest.writeString(this.organCode);
            dest.writeString(this.organName);
            dest.writeString(this.organShortName);
            dest.writeString(this.parentCode);
            dest.writeString(this.permissionCode);
            dest.writeString(this.remark);
            dest.writeInt(this.responsiblePerson);
            dest.writeInt(this.safetySupervisionDepartment);
            dest.writeInt(this.subordinatesCount);
            dest.writeInt(this.totalTask);
            dest.writeInt(this.userId);
            dest.writeString(this.userName);
            // The derived sort keys are appended after the other fields so they survive parceling.
            // The char is widened to an int for writing.
            dest.writeString(this.pyName);
            dest.writeInt(this.firstLetter);
        }

        public ObjectBean() {
        }

        protected ObjectBean(Parcel in) {
            this.appoName = in.readString();
            this.areaCode = in.readString();
            this.complete = in.readInt();
            this.enterpriseId = in.readInt();
            this.enterpriseName = in.readString();
            this.id = in.readInt();
            this.isDeleted = in.readInt();
            this.isSuper = in.readInt();
            this.latitude = in.readString();
            this.longitude = in.readString();
            this.orgLevel = in.readInt();
            this.organCode = in.readString();
            this.organName = in.readString();
            this.organShortName = in.readString();
            this.parentCode = in.readString();
            this.permissionCode = in.readString();
            this.remark = in.readString();
            this.responsiblePerson = in.readInt();
            this.safetySupervisionDepartment = in.readInt();
            this.subordinatesCount = in.readInt();
            this.totalTask = in.readInt();
            this.userId = in.readInt();
            this.userName = in.readString();
            this.pyName = in.readString();
            // Narrows the int written by writeToParcel back to the original char.
            this.firstLetter = (char) in.readInt();
        }

        public static final Creator<ObjectBean> CREATOR = new Creator<ObjectBean>() {
            @Override
            public ObjectBean createFromParcel(Parcel source) {
                return new ObjectBean(source);
            }

            @Override
            public ObjectBean[] newArray(int size) {
                return new ObjectBean[size];
            }
        };
        /**
         * Within this class these are set only by setOrganName and the Parcel constructor, and
         * compareTo relies on them.
         */
        public String pyName;
        public char firstLetter;

        @Override
        public int compareTo(ObjectBean another) {
            boolean anotherHash = "#".equals(another.pyName) || another.firstLetter == '#';
            if("#".equals(this.pyName) || this.firstLetter == '#'){
                // Entries without a letter sort before lettered ones. Two '#' entries compare as
                // equal, so their relative order depends on the sort routine used.
                return anotherHash ? 0 : -1;
            }else if(anotherHash){
                return 1;
            }else{
                if(this.firstLetter == another.firstLetter) {
                    // Ties on the first letter fall back to comparing the full uppercase key, so
                    // "AB" sorts before "AC".
                    return this.pyName.compareTo(another.pyName);
                } else {
                    // Subtracts the char codes, so 'A' against 'C' gives -2 and the entry under A
                    // sorts first.
                    return this.firstLetter-another.firstLetter;
                }
            }
        }
    }
}
