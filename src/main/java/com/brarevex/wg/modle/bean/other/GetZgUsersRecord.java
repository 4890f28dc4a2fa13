/*
 * Holds a response listing users, where each ObjectBean derives a sort key from its name.
 * setUserName stores the name, then fills pyName and firstLetter from it, and compareTo orders
 * entries by those two fields. Entries also travel through a Parcel, which carries pyName and
 * firstLetter directly, so they are not recomputed on the way back.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brarevex.wg.utils.PinYinUtil;

import java.util.List;

public class GetZgUsersRecord {

    /**
     * Fields are private, so code reads them through the accessors below.
     */
    private int code;
    private String message;
    private List<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean implements Parcelable, Comparable<ObjectBean> {
        /**
         * userId : 1
         * userName : 张三
         */
        private int userId;
        private String userName;
        /**
         * firstLetter and pyName are set only by setUserName or by the Parcel constructor; '#'
         * marks a name with no usable leading letter.
         */
        public char firstLetter;// 联系人姓名的首字母
        public String pyName; // 联系人姓名的拼音

        protected ObjectBean(Parcel in) {
            userId = in.readInt();
            userName = in.readString();
            pyName = in.readString();
            firstLetter = (char) in.readInt();
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
            // Spaces are removed before the checks, so a name made only of spaces takes the '#'
            // branch below.
            String name = userName.replace(" ", "");
            if (!TextUtils.isEmpty(name)) {
                String firstLetter = name.substring(0, 1).toUpperCase();
                // A Latin first letter keeps the name itself, upper-cased, as pyName, e.g. "tom
                // lee" gives pyName "TOMLEE" and firstLetter 'T'.
                if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(firstLetter)) {
                    pyName = name.toUpperCase();
                    this.firstLetter = firstLetter.charAt(0);
                    return;
                }
                // Any other first character goes through PinYinUtil; an empty result sets both
                // fields to '#'.
                String pinyin = PinYinUtil.getInstance().covertHanziToPinyinUpCase(name);
                if (TextUtils.isEmpty(pinyin)) {
                    pyName = "#";
                    this.firstLetter = '#';
                    return;
                }
                pyName = pinyin;
                char pinyinLetter = pinyin.charAt(0);
                // pyName keeps the converted text, but firstLetter falls back to '#' when that
                // text does not start with A to Z, e.g. a leading digit.
                if (pinyinLetter >= 'A' && pinyinLetter <= 'Z') {
                    this.firstLetter = pinyinLetter;
                } else {
                    this.firstLetter = '#';
                }
            } else {
                pyName = "#";
                firstLetter = '#';
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(userId);
            dest.writeString(userName);
            dest.writeString(pyName);
            // The char is written as an int, and the Parcel constructor reads userName, pyName and
            // this int back in the same order.
            dest.writeInt((int)firstLetter);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public int compareTo(ObjectBean another) {
            // An entry counts as '#' if either field holds '#'. Such entries sort before all
            // others and compare equal to each other.
            boolean thisHash = "#".equals(pyName) || this.firstLetter == '#';
            boolean otherHash = "#".equals(another.pyName) || another.firstLetter == '#';
            if (thisHash || otherHash) {
                return thisHash == otherHash ? 0 : (thisHash ? -1 : 1);
            }
            // Otherwise the first letters decide, e.g. 'B' - 'D' = -2 puts B first; only equal
            // letters fall through to comparing the full pyName strings.
            if (this.firstLetter != another.firstLetter) {
                return this.firstLetter - another.firstLetter;
            }
            return this.pyName.compareTo(another.pyName);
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
    }
}
