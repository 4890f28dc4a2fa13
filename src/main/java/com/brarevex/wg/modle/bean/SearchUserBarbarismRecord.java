/*
 * Models user search results whose entries can be passed between Android components as Parcels and
 * sorted alphabetically. setUserName derives pyName and firstLetter from the name, and compareTo
 * orders entries by those two fields. writeToParcel and the Parcel constructor carry both fields
 * along, so a rebuilt copy sorts the same way.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brarevex.wg.utils.PinYinUtil;

import java.util.List;

public class SearchUserBarbarismRecord {

    public int code;
    public String message;
    public List<ListBean> object;

    public static class ListBean implements Parcelable, Comparable<ListBean> {

        public int id;
        public int userId;
        public int enterpriseId;
        public String userName;
        public String organName;
        public int status;
        public int type;
        public String approveDate;
        public int isNeedCheck;
        public String message;
        public String sign;

        /**
         * pyName and firstLetter are the sort keys. Only setUserName and the Parcel constructor
         * set them, so assigning userName directly leaves them at null and (char) 0.
         */
        public String pyName;
        public char firstLetter;
        public String uLevel;

        /**
         * sort is boxed so it can be null, and the Parcel code keeps that null by writing a
         * presence byte before it.
         */
        public Integer sort;
        public String showName;


        public ListBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; moving or adding a field in
         * one method and not the other shifts every later value.
         */
        protected ListBean(Parcel in) {
            id = in.readInt();
            userId = in.readInt();
            enterpriseId = in.readInt();
            userName = in.readString();
            organName = in.readString();
            status = in.readInt();
            type = in.readInt();
            approveDate = in.readString();
            isNeedCheck = in.readInt();
            message = in.readString();
            sign = in.readString();
            pyName = in.readString();
            // firstLetter travels as an int, and the cast turns it back into a char, e.g. 76 back
            // to 'L'.
            firstLetter = (char) in.readInt();
            // A 0 byte means writeToParcel saw a null sort and wrote no int after it; any other
            // byte means the next int holds the value.
            if (in.readByte() == 0) {
                sort = null;
            } else {
                sort = in.readInt();
            }
            showName = in.readString();
            uLevel = in.readString();
        }


        /**
         * Sets the name and derives the upper-case pinyin name and index letter;
         * names without a leading A-Z letter are indexed under '#'.
         */
        public void setUserName(String userName) {
            this.userName = userName;

            // Spaces are stripped first, so "li ming" becomes "liming", word is "L", pyName is
            // "LIMING" and firstLetter is 'L'. A null name throws NullPointerException here, after
            // userName has already been stored.
            String s = userName.replace(" ", "");
            if (!TextUtils.isEmpty(s)) {
                String word = s.substring(0, 1).toUpperCase();
                if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(word)) {
                    pyName = s.toUpperCase();
                    firstLetter = word.charAt(0);
                } else {
                    // A single upper-cased char that is not A-Z, such as a digit, reaches the
                    // converter. An empty result sets both fields to '#', and a result that does
                    // not start with A-Z keeps pyName but indexes the entry under '#'.
                    pyName = PinYinUtil.getInstance().covertHanziToPinyinUpCase(s);
                    if (TextUtils.isEmpty(pyName)) {
                        pyName = "#";
                        firstLetter = '#';
                    } else {
                        char first = pyName.charAt(0);
                        if (first >= 'A' && first <= 'Z') {
                            firstLetter = first;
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

        @Override
        public int compareTo(@NonNull ListBean o) {
            // Any exception in the comparison, such as a null o failing at o.pyName, is caught and
            // reported as -1, so this entry sorts first.
            try {
                // An entry indexed under '#' sorts before any entry that is not; two '#' entries
                // compare as equal.
                boolean oHash = "#".equals(o.pyName) || o.firstLetter == '#';
                if ("#".equals(pyName) || firstLetter == '#') return oHash ? 0 : -1;
                else if (oHash) return 1;
                else if (firstLetter == o.firstLetter) {
                    // When the letters match, the full pinyin strings decide the order. A null
                    // pyName sorts before a non-null one.
                    if (pyName == null || o.pyName == null) return pyName == null ? (o.pyName == null ? 0 : -1) : 1;
                    return pyName.compareTo(o.pyName);
                } else return firstLetter - o.firstLetter;
            } catch (Exception e) {
                return -1;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.userId);
            dest.writeInt(this.enterpriseId);
            dest.writeString(this.userName);
            dest.writeString(this.organName);
            dest.writeInt(this.status);
            dest.writeInt(this.type);
            dest.writeString(this.approveDate);
            dest.writeInt(this.isNeedCheck);
            dest.writeString(this.message);
            dest.writeString(this.sign);
            dest.writeString(this.pyName);
            dest.writeInt(this.firstLetter);
            if (this.sort == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.sort);
            }
            dest.writeString(this.showName);
            dest.writeString(this.uLevel);
        }

        /**
         * Android finds this static field by the name CREATOR to rebuild ListBean instances and
         * arrays of them from a Parcel.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
