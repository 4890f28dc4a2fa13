/*
 * Holds a response with a list of ObjectBean entries. Each entry derives a sortable uppercase key
 * and a first letter from its name and orders itself by them. setName fills name, pyName and
 * firstLetter together, and compareTo relies on the last two, so entries should be named through
 * setName before sorting. Entries also travel as Parcelables, with pyName and firstLetter carried
 * along.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.brarevex.wg.utils.PinYinUtil;

import java.util.List;

public class TrainAppRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;

    public static class ObjectBean implements Parcelable, Comparable<ObjectBean>{

        public int id;
        public int enterId;
        public String name;
        public String attr;
        public String attrCate;
        public String attrAddress;
        public int createId;
        public String createName;
        public String createTime;
        public String pyName;
        public char firstLetter;

        /**
         * Strips spaces, then keys on the first character. A Latin letter keeps the text
         * uppercased: for example, "  ab c" gives pyName "ABC" and firstLetter 'A'. Otherwise
         * PinYinUtil converts the text, and its first character becomes firstLetter only if it is
         * A to Z, else '#'. An empty conversion result, or a name made only of spaces, sets both
         * pyName and firstLetter to "#". A null name throws on replace.
         */
        public void setName(String name) {
            this.name = name;
            String replace = name.replace(" ", "");
            if (!TextUtils.isEmpty(replace)) {
                String letter = replace.substring(0, 1).toUpperCase();
                if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(letter)) {
                    pyName = replace.toUpperCase();
                    firstLetter = letter.charAt(0);
                } else {
                    pyName = PinYinUtil.getInstance().covertHanziToPinyinUpCase(replace);
                    if (TextUtils.isEmpty(pyName)) {
                        pyName = "#";
                        firstLetter = '#';
                    } else {
                        char charAt = pyName.charAt(0);
                        if (charAt >= 'A' && charAt <= 'Z') {
                            firstLetter = charAt;
                        } else {
                            firstLetter = '#';
                        }
                    }
                }

            } else {
                pyName = "#";
                firstLetter = '#';
            }
        }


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
            // firstLetter is parcelled as an int and cast back, matching the writeInt in
            // writeToParcel.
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeInt(enterId);
            dest.writeString(name);
            dest.writeString(attr);
            dest.writeString(attrCate);
            dest.writeString(attrAddress);
            dest.writeInt(createId);
            dest.writeString(createName);
            dest.writeString(createTime);
            dest.writeString(pyName);
            dest.writeInt((int) firstLetter);
        }

        /**
         * Entries whose key is "#" sort first and compare equal to each other. Others compare by
         * firstLetter: 'B' against 'D' gives -2. Ties fall back to pyName, so "BEN" precedes
         * "BOB". pyName must be non-null when the first letters match.
         */
        @Override
        public int compareTo(@NonNull ObjectBean o) {
            boolean mine = "#".equals(pyName) || firstLetter == '#';
            boolean other = "#".equals(o.pyName) || o.firstLetter == '#';
            if (mine || other) {
                return mine == other ? 0 : (mine ? -1 : 1);
            } else if (firstLetter != o.firstLetter) {
                return firstLetter - o.firstLetter;
            } else {
                return pyName.compareTo(o.pyName);
            }
        }
    }
}
