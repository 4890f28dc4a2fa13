/*
 * Holds a response with an ArrayList of ObjectBean entries, each carrying an id, userName, phone,
 * an optional sort value and a derived pyName and firstLetter used to order them. setShowName sets
 * userName and derives the key pair. setUserName sets only userName, so entries named that way
 * keep whatever key they had. compareTo orders entries by the key pair, and entries travel between
 * Android components as Parcelables.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brarevex.wg.utils.PinYinUtil;

import java.util.ArrayList;

public class TransferFzrRecord {

    public int code;
    public String message;
    public ArrayList<ObjectBean> object;

    public static class ObjectBean implements Comparable<ObjectBean>, Parcelable {

        public int id;
        public String userName;
        public String phone;
        public char firstLetter;
        public String pyName;
        /**
         * Boxed so it can be null; the parcel format carries a presence byte to preserve that.
         */
        public Integer sort;

        public ObjectBean(int id, String userName, String phone) {
            this.id = id;
            this.userName = userName;
            this.phone = phone;
        }

        public char getFirstLetter() {
            return firstLetter;
        }

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getPyName() {
            return pyName;
        }

        public Integer getSort() {
            return sort;
        }

        public String getUserName() {
            return userName;
        }

        public void setFirstLetter(char firstLetter) {
            this.firstLetter = firstLetter;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPyName(String pyName) {
            this.pyName = pyName;
        }

        /**
         * Removes spaces, then keys on the first character. A leading Latin letter gives an
         * uppercased key: "ab c" becomes "ABC" with 'A'. Otherwise PinYinUtil supplies the key. A
         * first character outside A to Z, an empty result or a blank name each give '#' as
         * firstLetter, and the last two also give "#" as pyName. A null argument throws on
         * replace.
         */
        public void setShowName(String showName) {
            this.userName = showName;
            String replace = showName.replace(" ", "");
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

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        /**
         * Changes only userName; pyName and firstLetter are left as they were.
         */
        public void setUserName(String userName) {
            this.userName = userName;
        }


        protected ObjectBean(Parcel in) {
            id = in.readInt();
            userName = in.readString();
            phone = in.readString();
            // firstLetter is read as an int and cast to char, mirroring writeInt.
            firstLetter = (char) in.readInt();
            pyName = in.readString();
            // A leading byte of 0 means sort was null and no int follows; any other value means an
            // int follows.
            if (in.readByte() == 0) {
                sort = null;
            } else {
                sort = in.readInt();
            }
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
            dest.writeString(userName);
            dest.writeString(phone);
            dest.writeInt((int) firstLetter);
            dest.writeString(pyName);
            // Writes 0 alone for a null sort, or 1 followed by the value, which the Parcel
            // constructor decodes the same way.
            if (sort == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(sort);
            }
        }

        /**
         * "#"-keyed entries come first and tie with each other; the rest compare by firstLetter,
         * then by pyName. Any exception, for example a null argument or a null pyName when the
         * first letters match, makes the result -1.
         */
        @Override
        public int compareTo(ObjectBean o) {
            try {
                boolean selfHash = "#".equals(pyName) || firstLetter == '#';
                boolean otherHash = "#".equals(o.pyName) || o.firstLetter == '#';
                if (selfHash || otherHash) {
                    return selfHash == otherHash ? 0 : (selfHash ? -1 : 1);
                } else if (firstLetter != o.firstLetter) {
                    return firstLetter - o.firstLetter;
                } else {
                    return pyName.compareTo(o.pyName);
                }
            }catch (Exception e){
                return -1;
            }

        }
    }
}
