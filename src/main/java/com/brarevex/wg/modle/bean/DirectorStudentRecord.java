/*
 * Holds a response with an integer code, a message and a list of student entries, where each entry
 * can be passed between Android components as a Parcelable and sorted by a name key. setUserName
 * stores the name and derives two sort keys, pyName and firstLetter, from it, and compareTo orders
 * entries by those keys. writeToParcel and the Parcel constructor must handle the same ten values
 * in the same order, and CREATOR is how Android rebuilds an entry from a Parcel. Only those ten
 * values survive a round trip; the remaining fields, all typed Object, come back null.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brarevex.wg.utils.PinYinUtil;

import java.util.List;

public class DirectorStudentRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean implements Parcelable, Comparable<ObjectBean> {

        public int id;
        public String name;
        public String guardian;
        public String guardianPhone;
        public Object address;
        public int years;
        public int directorId;
        public String directorName;
        public Object openId;
        public Object sex;
        public Object createTime;
        public Object no;
        public Object classStuId;
        public Object classId;
        public Object className;
        public Object idCard;
        public Object enterpriseId;
        public int grade;

        /**
         * Sort key set by setUserName: an uppercase letter from 'A' to 'Z', or '#' when the name
         * yields none; it stays the char zero until setUserName or the Parcel constructor sets it.
         */
        public char firstLetter;
        public String pyName;  //联系人名称的汉语拼音

        /**
         * Reads values in exactly the order writeToParcel writes them: id, directorId,
         * directorName, name, years, guardian, guardianPhone, grade, pyName, firstLetter.
         * Reordering either side shifts every later value into the wrong field. firstLetter
         * travels as an int and is narrowed back to char.
         */
        protected ObjectBean(Parcel parcel) {

            ObjectBean objectBean = this;
            objectBean.id = parcel.readInt();
            objectBean.directorId = parcel.readInt();
            objectBean.directorName = parcel.readString();
            objectBean.name = parcel.readString();
            objectBean.years = parcel.readInt();
            objectBean. guardian = parcel.readString();
            objectBean.guardianPhone = parcel.readString();
            objectBean.grade = parcel.readInt();
            objectBean.pyName = parcel.readString();
            objectBean.firstLetter = (char) parcel.readInt();

        }

        /**
         * Derives the sort keys from the name with spaces removed. Example: "tom lee" becomes
         * "tomlee", whose first character uppercases to "T", which is in A-Z, so pyName is
         * "TOMLEE" and firstLetter is 'T'. A name that does not start with a Latin letter goes
         * through PinYinUtil instead. A null name throws NullPointerException at replace.
         */
        public void setUserName(String userName){
            this.name = userName;
            String noSpace = userName.replace(" ", "");
            // An empty or all-space name, such as "  ", takes the else branch and lands in the '#'
            // group.
            if(!TextUtils.isEmpty(noSpace)){
                String sortString = noSpace.substring(0, 1).toUpperCase();
                if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(sortString)) {
                    this.pyName = noSpace.toUpperCase();
                    this.firstLetter = sortString.charAt(0);
                } else {
                    // pyName keeps the converted string even when its first character is not in
                    // A-Z; only firstLetter falls back to '#' in that case.
                    this.pyName = PinYinUtil.getInstance().covertHanziToPinyinUpCase(noSpace);
                    if(TextUtils.isEmpty(this.pyName)){
                        this.pyName = "#";
                        firstLetter = '#';
                    }else {
                        char myChar = pyName.charAt(0);
                        // 65 and 90 are the char codes of 'A' and 'Z'.
                        if( myChar >= 65 && myChar <= 90){
                            this.firstLetter = myChar;
                        }else {
                            firstLetter = '#';
                        }

                    }
                }
            }else {
                this.pyName = "#";
                firstLetter = '#';
            }
        }

        @Override
        public int compareTo(@NonNull ObjectBean o) {


            // An entry in the '#' group is ordered before any entry outside it. Two entries in
            // the '#' group are equal. setUserName must have run on both entries, or pyName is
            // null and the equal-letter branch throws.
            boolean thisHash = "#".equals(pyName) || firstLetter == '#';
            boolean otherHash = "#".equals(o.pyName) || o.firstLetter == '#';
            if(thisHash || otherHash){
                return thisHash == otherHash ? 0 : (thisHash ? -1 : 1);
            }

            // Outside the '#' group, entries sort by first letter and then by the whole pyName.
            // Example: 'B' against 'D' returns 66 - 68 = -2; "LI" against "LIU" shares 'L' and
            // falls to String.compareTo, which returns -1.
            if(this.firstLetter == o.firstLetter){
                return this.pyName.compareTo(o.pyName);
            }else {
                return this.firstLetter - o.firstLetter;
            }

        }

        /**
         * Zero means the parceled data holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeInt(id);
            dest.writeInt(directorId);
            dest.writeString(directorName);
            dest.writeString(name);
            dest.writeInt(years);
            dest.writeString(guardian);
            dest.writeString(guardianPhone);
            dest.writeInt(grade);
            dest.writeString(pyName);
            dest.writeInt(firstLetter);

        }

        /**
         * Android looks up this public static field by name to rebuild entries from a Parcel;
         * createFromParcel hands the Parcel to the constructor above.
         */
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
    }

}
