/*
 * Models a response whose object is a list of ObjectBean entries, each both Parcelable and
 * Comparable. setOrganName strips spaces and derives two sort keys. pyName is the uppercased name,
 * or a PinYinUtil conversion when the name does not start with a Latin letter. firstLetter is a
 * letter from A to Z, or '#'. compareTo orders entries by those keys and puts '#' entries first.
 * The keys are parceled too, so a rebuilt entry keeps its place in the order without setOrganName
 * running again.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brarevex.wg.utils.PinYinUtil;

import java.util.List;

public class OrgListRecord {


    /**
     * object : [{"appoName":"","areaCode":"","complete":0,"enterpriseId":180,"enterpriseName":"","id":267,"isDeleted":0,"isSuper":0,"latitude":"","longitude":"","orgLevel":1,"organCode":"1804100002626937","organName":"1","organShortName":"1","parentCode":"","permissionCode":"","remark":"","responsiblePerson":0,"safetySupervisionDepartment":0,"subordinatesCount":1,"totalTask":1,"userId":0,"userName":""}]
     * code : 0
     * message : 执行成功
     */

    public List<ObjectBean> object;
    public int code;
    public String message;


    public static class ObjectBean implements Parcelable,Comparable<ObjectBean> {
        /**
         * appoName :
         * areaCode :
         * complete : 0
         * enterpriseId : 180
         * enterpriseName :
         * id : 267
         * isDeleted : 0
         * isSuper : 0
         * latitude :
         * longitude :
         * orgLevel : 1
         * organCode : 1804100002626937
         * organName : 1
         * organShortName : 1
         * parentCode :
         * permissionCode :
         * remark :
         * responsiblePerson : 0
         * safetySupervisionDepartment : 0
         * subordinatesCount : 1
         * totalTask : 1
         * userId : 0
         * userName :
         */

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
        /**
         * Sort key derived by setOrganName. It is "#" when no usable key could be derived.
         */
        public String pyName;
        public char firstLetter;

        /**
         * Public no-arg constructor that leaves every field at its default. The only other
         * constructor is protected and takes a Parcel.
         */
        public ObjectBean() {
        }


        /**
         * Reads fields in writeToParcel order, including the already derived pyName and
         * firstLetter, so setOrganName does not run again for a rebuilt entry.
         */
        protected ObjectBean(Parcel in) {
            appoName = in.readString();
            areaCode = in.readString();
            complete = in.readInt();
            enterpriseId = in.readInt();
            enterpriseName = in.readString();
            id = in.readInt();
            isDeleted = in.readInt();
            isSuper = in.readInt();
            latitude = in.readString();
            longitude = in.readString();
            orgLevel = in.readInt();
            organCode = in.readString();
            organName = in.readString();
            organShortName = in.readString();
            parentCode = in.readString();
            permissionCode = in.readString();
            remark = in.readString();
            responsiblePerson = in.readInt();
            safetySupervisionDepartment = in.readInt();
            subordinatesCount = in.readInt();
            totalTask = in.readInt();
            userId = in.readInt();
            userName = in.readString();
            pyName = in.readString();
            // The char was written widened to int, so casting back restores it exactly. For
            // example, 'A' goes out as 65 and returns as 'A'.
            firstLetter = (char)in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(appoName);
            dest.writeString(areaCode);
            dest.writeInt(complete);
            dest.writeInt(enterpriseId);
            dest.writeString(enterpriseName);
            dest.writeInt(id);
            dest.writeInt(isDeleted);
            dest.writeInt(isSuper);
            dest.writeString(latitude);
            dest.writeString(longitude);
            dest.writeInt(orgLevel);
            dest.writeString(organCode);
            dest.writeString(organName);
            dest.writeString(organShortName);
            dest.writeString(parentCode);
            dest.writeString(permissionCode);
            dest.writeString(remark);
            dest.writeInt(responsiblePerson);
            dest.writeInt(safetySupervisionDepartment);
            dest.writeInt(subordinatesCount);
            dest.writeInt(totalTask);
            dest.writeInt(userId);
            dest.writeString(userName);
            dest.writeString(pyName);
            dest.writeInt((int)firstLetter);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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

        public void setOrganName(String organName){
            // Spaces are removed first, and the stripped name is the one stored, so " ab c"
            // becomes "abc". A null name throws NullPointerException here, before any field
            // changes.
            organName = organName.replace(" ","");
            this.organName = organName;
            // A name that stripping leaves empty, such as "   ", skips the letter and converter
            // branches and gets the '#' keys below.
            if (!TextUtils.isEmpty(organName)){
                String strA = organName.substring(0, 1);
                strA = strA.toUpperCase();
                String letter = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
                // strA is the first character uppercased. For "abc" that gives "A", which is found
                // in the alphabet string, so pyName becomes "ABC" and firstLetter becomes 'A'. A
                // first character such as a digit goes to the converter instead.
                if (letter.contains(strA)){
                    this.pyName = organName.toUpperCase();
                    this.firstLetter = strA.charAt(0);
                } else {
                    //拼音
                    this.pyName = PinYinUtil.getInstance().covertHanziToPinyinUpCase(organName);
                    // An empty conversion result falls back to the '#' keys, the same as an empty
                    // name.
                    if (TextUtils.isEmpty(this.pyName)){
                        this.firstLetter = '#';
                        this.pyName = "#";
                    } else {
                        char pattern = this.pyName.charAt(0);
                        // The converter output is kept as pyName even when its first character is
                        // outside A to Z. Only firstLetter drops to '#', and compareTo still
                        // treats that entry as a '#' entry.
                        if (pattern >= 'A' && pattern <= 'Z'){
                            this.firstLetter = pattern;
                        } else {
                            this.firstLetter = '#';
                        }
                    }
                }
            } else {
                this.firstLetter = '#';
                this.pyName = "#";
            }
        }

        @Override
        public int compareTo(ObjectBean o) {
            // An entry keyed '#' sorts before any entry that is not keyed '#', and two entries
            // keyed '#' compare as equal.
            boolean thisHash = "#".equals(this.pyName) || this.firstLetter == '#';
            // Either key being '#' counts. The converter branch can leave pyName as real text
            // while firstLetter is '#'.
            boolean otherHash = "#".equals(o.pyName) || o.firstLetter == '#';
            if (thisHash || otherHash){
                return thisHash == otherHash ? 0 : (thisHash ? -1 : 1);
            }
            // When the first letters match, the whole key decides. For example, "BAI" sorts before
            // "BEI" because 'A' < 'E'.
            if (this.firstLetter == o.firstLetter){
                return this.pyName.compareTo(o.pyName);
            } else {
                // When both letters were set by setOrganName, they lie in 'A'..'Z', so the
                // difference falls between -25 and 25. For example, 'B' - 'D' = -2 puts B first.
                return this.firstLetter - o.firstLetter;
            }
        }
    }
}
