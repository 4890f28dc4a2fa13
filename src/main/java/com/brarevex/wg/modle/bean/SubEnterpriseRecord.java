/*
 * Carries a result whose object list holds ObjectBean entries, each with an id, a name, a countId,
 * a derived sort key and an optional list of People. setOrganName stores the space-stripped name
 * and computes pyName and firstLetter, which compareTo then uses to order entries with '#' entries
 * first. Both ObjectBean and People are Parcelable. ObjectBean writes its People through their own
 * writeToParcel and reads them back through People.CREATOR, so the two Parcel formats are nested.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brarevex.wg.utils.PinYinUtil;

import java.util.ArrayList;

public class SubEnterpriseRecord {

    public int code;
    public String message;
    public ArrayList<ObjectBean> object;

    public static class ObjectBean implements Parcelable, Comparable<ObjectBean> {

        public int subEnterId;
        public String subEnterName;
        public String countId;
        public String pyName;
        public char firstLetter;
        public ArrayList<People> peopleList;

        public ObjectBean() {
        }

        /**
         * subEnterName is set to the space-stripped name, not to the raw argument, and organName
         * must not be null. Example: "A B Co" is stored as "ABCo", with pyName "ABCO" and
         * firstLetter 'A'.
         */
        public void setOrganName(String organName) {
            organName = organName.replace(" ", "");
            subEnterName = organName;
            if (!TextUtils.isEmpty(organName)) {
                String str0 = organName.substring(0, 1).toUpperCase(); // 第一个字
                if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(str0)) {
                    pyName = organName.toUpperCase();
                    firstLetter = str0.charAt(0);
                } else {
                    // Names that do not start with A to Z go through PinYinUtil. An empty result,
                    // or one that does not start with A to Z, lands in the '#' index group.
                    pyName = PinYinUtil.getInstance().covertHanziToPinyinUpCase(organName);
                    if (TextUtils.isEmpty(pyName)) {
                        pyName = "#";
                        firstLetter = '#';
                    } else {
                        char firstCh = pyName.charAt(0);
                        if (firstCh >= 'A' && firstCh <= 'Z'){
                            firstLetter = firstCh;
                        }else{
                            firstLetter = '#';
                        }
                    }
                }
            }else {
                pyName = "#";
                firstLetter = '#';
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // countId is not written, so an entry rebuilt from the parcel has countId null. The
            // remaining fields are read back in this same order by the Parcel constructor.
            dest.writeInt(this.subEnterId);
            dest.writeString(this.subEnterName);
            dest.writeString(this.pyName);
            dest.writeInt(this.firstLetter);
            // Each People is written through its own writeToParcel, and a null list reads back as
            // null.
            dest.writeTypedList(this.peopleList);
        }


        protected ObjectBean(Parcel in) {
            this.subEnterId = in.readInt();
            this.subEnterName = in.readString();
            this.pyName = in.readString();
            // firstLetter travels as an int and is cast back to char.
            this.firstLetter = (char)in.readInt();
            this.peopleList = in.createTypedArrayList(People.CREATOR);
        }

        public static final Parcelable.Creator<ObjectBean> CREATOR = new Parcelable.Creator<ObjectBean>() {
            @Override
            public ObjectBean createFromParcel(Parcel source) {return new ObjectBean(source);}

            @Override
            public ObjectBean[] newArray(int size) {return new ObjectBean[size];}
        };

        @Override
        public int compareTo(ObjectBean other) {
            // '#' entries come first and compare equal to each other. A null pyName on this side
            // yields 0 instead of a String comparison.
            boolean thisHash = "#".equals(pyName) || firstLetter == '#';
            boolean otherHash = "#".equals(other.pyName) || other.firstLetter == '#';
            if (thisHash || otherHash) {
                return thisHash == otherHash ? 0 : (thisHash ? -1 : 1);
            }
            if (firstLetter == other.firstLetter) {
                return this.pyName == null ? 0 : this.pyName.compareTo(other.pyName);
            }
            // Different letters are ordered by char difference: 'C' - 'A' = 2 puts this entry
            // after an 'A' entry.
            return this.firstLetter - other.firstLetter;
        }
    }

    /**
     * Person entry with an id, a name and an enterprise id, built directly through the constructor
     * or from a parcel.
     */
    public static class People implements Parcelable {
        public int peopleId;
        public String peopleName;
        public int enterpriseId;

        public People(int peopleId, String peopleName, int enterpriseId) {
            this.peopleId = peopleId;
            this.peopleName = peopleName;
            this.enterpriseId = enterpriseId;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here must match the Parcel constructor: id, name, enterprise id.
            dest.writeInt(this.peopleId);
            dest.writeString(this.peopleName);
            dest.writeInt(this.enterpriseId);
        }

        protected People(Parcel in) {
            this.peopleId = in.readInt();
            this.peopleName = in.readString();
            this.enterpriseId = in.readInt();
        }

        public static final Parcelable.Creator<People> CREATOR = new Parcelable.Creator<People>() {
            @Override
            public People createFromParcel(Parcel source) {
                return new People(source);
            }

            @Override
            public People[] newArray(int size) {
                return new People[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
