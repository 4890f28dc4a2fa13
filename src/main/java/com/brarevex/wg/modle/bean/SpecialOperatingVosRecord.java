/*
 * Carries a result whose object list holds ListBean rows of certificate fields and an employee
 * name, and gives each row a sort key. Calling setUserName fills employeeName and derives pyName
 * and firstLetter, and compareTo then orders rows by those two fields with '#' rows first.
 * ListBean also goes through a Parcel: writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, and Android rebuilds rows and arrays through CREATOR.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brarevex.wg.utils.PinYinUtil;

import java.util.List;

public class SpecialOperatingVosRecord {

    public int code;
    public String message;
    public List<ListBean> object;
    /**
     * ListBean is both Parcelable and Comparable, so the same row can be sent through a Parcel and
     * sorted.
     */
    public static class ListBean implements Parcelable, Comparable<ListBean> {

        public String allowOperatingItems;
        public String certificateCategory;
        public String employeeName;
        public int enterpriseId;
        public long id;
        public String initialDateOfReceipt;
        public String name;
        public String reviewDate;
        public String reviewDeadLine;
        public String serialNumber;
        public String validityDateEnd;
        public String validityDateStart;
        /**
         * Uppercase sort name. It is the space-stripped name when that name starts with a Latin
         * letter, otherwise the PinYinUtil conversion, or "#" when there is nothing to convert.
         */
        public String pyName;
        /**
         * Index letter from A to Z, or '#' when the name is empty or its sort name does not start
         * with A to Z. It stays at the char default of zero until setUserName runs.
         */
        public char firstLetter;
        public int isCommand;
        public String certNum;
        public String workKind;

        public ListBean() {
        }

        /**
         * Sets only id, workKind and name. pyName stays null and firstLetter stays zero until
         * setUserName is called, so such rows carry no sort key.
         */
        public ListBean(long id, String workKind, String name) {
            this.id = id;
            this.workKind = workKind;
            this.name = name;
        }

        /**
         * employeeName keeps the argument exactly as given, while the sort key is built from a
         * copy with every space removed. The argument must not be null, because replace is called
         * on it. Example: "li ming" is stored as "li ming" and gives pyName "LIMING" and
         * firstLetter 'L'.
         */
        public void setUserName(String employeeName) {
            this.employeeName = employeeName;
            employeeName = employeeName.replace(" ", "");
            if (!TextUtils.isEmpty(employeeName)) {
                String str0 = employeeName.substring(0, 1).toUpperCase(); // 第一个字
                // Only the first character decides the branch. A name starting with an ASCII
                // letter is simply uppercased with no pinyin conversion, even if later characters
                // are not Latin.
                if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(str0)) {
                    pyName = employeeName.toUpperCase();
                    firstLetter = str0.charAt(0);
                } else {
                    pyName = PinYinUtil.getInstance().covertHanziToPinyinUpCase(employeeName);
                    if (TextUtils.isEmpty(pyName)) {
                        // An empty conversion result means there is no usable sort name, so both
                        // fields fall back to '#', which compareTo puts first.
                        pyName = "#";
                        firstLetter = '#';
                    } else {
                        char firstCh = pyName.charAt(0);
                        // A converted name that starts with a digit or another symbol keeps its
                        // pyName but is indexed under '#'.
                        if (firstCh >= 'A' && firstCh <= 'Z'){
                            firstLetter = firstCh;
                        }else{
                            firstLetter = '#';
                        }
                    }
                }
            }else {
                // An empty or all-space name also lands in the '#' group.
                pyName = "#";
                firstLetter = '#';
            }
        }

        /**
         * A row whose key is '#' reports itself as smaller than any other row and equal to another
         * '#' row, so '#' rows sort first. Other rows order by firstLetter, then by the full pyName.
         */
        @Override
        public int compareTo(@NonNull ListBean other) {
            // A row counts as '#' if either field says so. A row whose pyName is a real word but
            // whose firstLetter is '#' therefore still sorts with the '#' group.
            boolean thisHash = "#".equals(pyName) || firstLetter == '#';
            boolean otherHash = "#".equals(other.pyName) || other.firstLetter == '#';
            if (thisHash || otherHash) {
                return thisHash == otherHash ? 0 : (thisHash ? -1 : 1);
            }
            // When the index letters match, the order falls back to String.compareTo on pyName.
            // For example, "LIMING" comes before "LIU" because 'M' is less than 'U'.
            if (firstLetter == other.firstLetter) {
                return this.pyName.compareTo(other.pyName);
            }
            // When the letters differ, the char difference gives the sign: 'B' - 'D' = -2, so the
            // B row comes first.
            return this.firstLetter - other.firstLetter;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here is the read order of the Parcel constructor below. Adding or
            // moving a field in one place but not the other shifts every later value into the
            // wrong field.
            dest.writeString(this.allowOperatingItems);
            dest.writeString(this.certificateCategory);
            dest.writeString(this.workKind);
            dest.writeString(this.employeeName);
            dest.writeString(this.name);
            dest.writeInt(this.enterpriseId);
            dest.writeLong(this.id);
            dest.writeString(this.initialDateOfReceipt);
            dest.writeString(this.reviewDate);
            dest.writeString(this.reviewDeadLine);
            dest.writeString(this.serialNumber);
            dest.writeString(this.certNum);
            dest.writeString(this.validityDateEnd);
            dest.writeString(this.validityDateStart);
            dest.writeString(this.pyName);
            // The char is widened to int for the parcel and narrowed back with a cast on read.
            dest.writeInt(this.firstLetter);
            dest.writeInt(this.isCommand);
        }

        /**
         * Rebuilds a row field by field in the order writeToParcel wrote them. pyName and
         * firstLetter are restored directly, so setUserName does not need to run again.
         */
        protected ListBean(Parcel in) {
            this.allowOperatingItems = in.readString();
            this.certificateCategory = in.readString();
            this.workKind = in.readString();
            this.employeeName = in.readString();
            this.name = in.readString();
            this.enterpriseId = in.readInt();
            this.id = in.readLong();
            this.initialDateOfReceipt = in.readString();
            this.reviewDate = in.readString();
            this.reviewDeadLine = in.readString();
            this.serialNumber = in.readString();
            this.certNum = in.readString();
            this.validityDateEnd = in.readString();
            this.validityDateStart = in.readString();
            this.pyName = in.readString();
            this.firstLetter = (char)in.readInt();
            this.isCommand = in.readInt();
        }

        /**
         * createFromParcel rebuilds one row, and newArray allocates typed arrays when lists of
         * rows are unparceled.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {return new ListBean(source);}

            @Override
            public ListBean[] newArray(int size) {return new ListBean[size];}
        };
    }
}
