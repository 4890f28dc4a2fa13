/*
 * Wraps a response code, a message and a list of ObjectBean entries. setName stores a name and
 * derives an uppercase sort key (pyName) and an index letter (firstLetter) from it. compareTo
 * sorts entries by those two values, and the Parcel methods carry both derived values along with
 * the raw fields.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brarevex.wg.utils.PinYinUtil;

import java.util.List;

public class TrainAppRecord {
    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean implements Parcelable,Comparable<ObjectBean> {
        public int id;
        public int enterId;
        public String name;
        public String attr;
        public String attrCate;
        public String attrAddress;
        public int createId;
        public String createName;
        public String createTime;
        /**
         * Uppercase key, either the space-stripped name or its pinyin conversion, or "#" when no
         * key can be formed.
         */
        public String pyName;
        /**
         * Index letter, always 'A' to 'Z' or '#' once setName has run.
         */
        public char firstLetter;

        /**
         * Field order must mirror writeToParcel; firstLetter arrives as an int and is narrowed
         * back to char.
         */
        protected ObjectBean(Parcel in) {
            id = in.readInt();
            enterId = in.readInt();
            name = in.readString();
            attr = in.readString();
            attrCate = in.readString();
            attrAddress = in.readString();
            createId = in.readInt();
            createName = in.readString();
            createTime = in.readString();
            pyName = in.readString();
            firstLetter = (char) in.readInt();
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

        /**
         * The name must be non-null, because replace is called on it directly, and every branch
         * assigns both pyName and firstLetter.
         */
        public void setName(String name) {
            this.name = name;
            // Spaces are removed before the first character is checked, so " bob" gets the key
            // "BOB" and the letter 'B'.
            String s = name.replace(" ", "");
            if (!TextUtils.isEmpty(s)) {
                String substring = s.substring(0, 1).toUpperCase();
                String letterAll = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
                // A Latin first letter keeps the whole stripped name, uppercased, as the key; for
                // example, "Bob Lee" gives "BOBLEE" with 'B'.
                if (letterAll.contains(substring)) {
                    pyName = s.toUpperCase();
                    firstLetter = substring.charAt(0);
                } else {
                    // Any other first character, such as a digit or a Han character, goes through
                    // the pinyin converter; an empty result falls back to '#'.
                    pyName = PinYinUtil.getInstance().covertHanziToPinyinUpCase(s);
                    if (TextUtils.isEmpty(pyName)) {
                        pyName = "#";
                        firstLetter = '#';
                    } else {
                        char first = pyName.charAt(0);
                        // Only A to Z is accepted as the index letter; any other leading character
                        // keeps the converted key but files the entry under '#'.
                        if (first >= 'A' && first <= 'Z') {
                            firstLetter = first;
                        }else{
                            firstLetter = '#';
                        }
                    }
                }
            } else {
                // Empty or all-space names get '#' for both values.
                pyName = "#";
                firstLetter = '#';
            }
        }

        /**
         * Any entry whose pyName or firstLetter is '#' returns -1, or 0 against another '#' entry.
         * Otherwise first letters are compared by char difference, e.g. 'C' - 'A' = 2. Equal
         * letters fall back to comparing the full pyName. When only the other entry is '#', the
         * difference is positive ('A' - '#' = 30), so '#' entries still sort first.
         */
        @Override
        public int compareTo(@NonNull ObjectBean other) {
            if ("#".equals(pyName) || firstLetter == '#'){
                return ("#".equals(other.pyName) || other.firstLetter == '#') ? 0 : -1;
            }
            int flag2 = (firstLetter - other.firstLetter);
            if (flag2 == 0) {
                return pyName.compareTo(other.pyName);
            }
            return flag2;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(id);
            parcel.writeInt(enterId);
            parcel.writeString(name);
            parcel.writeString(attr);
            parcel.writeString(attrCate);
            parcel.writeString(attrAddress);
            parcel.writeInt(createId);
            parcel.writeString(createName);
            parcel.writeString(createTime);
            parcel.writeString(pyName);
            // The char is widened to an int here, which the constructor's cast undoes.
            parcel.writeInt(firstLetter);
        }
    }
}
