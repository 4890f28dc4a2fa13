/*
 * Holds a response code, a message and a list of sub-enterprise entries, each with an optional
 * list of people. setOrganName derives two values from a name: a sort key (pyName) and an index
 * letter (firstLetter). Non-Latin text is converted through PinYinUtil. compareTo then orders
 * entries by those two values, putting entries marked with '#' first. Both nested types are
 * Parcelable: ObjectBean writes its People list with writeTypedList and reads it back with
 * People.CREATOR.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brarevex.wg.utils.PinYinUtil;

import java.util.ArrayList;

public class SubEnterpriseRecord {
    public String message;
    public int code;
    public ArrayList<ObjectBean> object;

    public static class ObjectBean implements Parcelable, Comparable<ObjectBean> {
        public String countId;
        public int subEnterId;
        public String subEnterName;
        public String pyName;
        public char firstLetter;
        public ArrayList<People> peopleList;

        /**
         * Sets subEnterName, pyName and firstLetter together, so call this rather than assigning
         * subEnterName alone, or compareTo will see stale keys. organName must not be null, since
         * replace is called on it directly. Only plain spaces are removed, not tabs or other
         * whitespace. Example: "ab c" becomes "abc"; its first letter "A" is in the alphabet
         * string, so pyName is "ABC" and firstLetter is 'A'. An all-space name ends up empty and
         * gets "#" for both keys.
         */
        public void setOrganName( String organName )
        {
            String noSpaceStr = organName.replace(" ", "");
            this.subEnterName = noSpaceStr;
            if (TextUtils.isEmpty(this.subEnterName)) {
                this.pyName = "#";
                this.firstLetter = '#';
                return;
            }
            // The first character is upper-cased before the alphabet check, so lower-case Latin
            // letters take the first branch too. A digit such as "7" is not in the alphabet string
            // and falls to the pinyin branch.
            String firstLetter = this.subEnterName.substring(0, 1).toUpperCase();
            if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(firstLetter)) {
                this.pyName = noSpaceStr.toUpperCase();
                this.firstLetter = firstLetter.charAt(0);
            } else {
                // For names that do not start with a Latin letter, the sort key comes from
                // PinYinUtil; an empty result marks the entry with '#'.
                String pinyin = PinYinUtil.getInstance().covertHanziToPinyinUpCase(noSpaceStr);
                if (TextUtils.isEmpty(pinyin)) {
                    this.pyName = "#";
                    this.firstLetter = '#';
                } else {
                    this.pyName = pinyin;
                    char c = pinyin.charAt(0);
                    // Even with a pinyin result, firstLetter is '#' unless the result's first
                    // character is A to Z, while pyName keeps the pinyin. compareTo treats a '#'
                    // firstLetter as marked either way.
                    if (c >= 'A' && c <= 'Z') {
                        this.firstLetter = c;
                    } else {
                        this.firstLetter = '#';
                    }
                }
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.subEnterId);
            dest.writeString(this.subEnterName);
            dest.writeString(this.pyName);
            // firstLetter is written as an int and cast back to char when read, so both sides must
            // use the int form.
            dest.writeInt(this.firstLetter);
            // A null peopleList is written as a length of -1, and createTypedArrayList reads that
            // back as null, not as an empty list.
            dest.writeTypedList(this.peopleList);
        }

        /**
         * Needed because a Parcel constructor is also declared; without this one, new ObjectBean()
         * would not compile.
         */
        public ObjectBean() {
        }

        protected ObjectBean(Parcel in) {
            this.subEnterId = in.readInt();
            this.subEnterName = in.readString();
            this.pyName = in.readString();
            this.firstLetter = (char) in.readInt();
            this.peopleList = in.createTypedArrayList(People.CREATOR);
        }

        public static final Parcelable.Creator<ObjectBean> CREATOR = new Parcelable.Creator<ObjectBean>() {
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
         * Orders by firstLetter, then by pyName within the same letter. The char difference gives
         * the sign: 'C' against 'A' returns 2, so C sorts after A. An entry marked '#' sorts before
         * any unmarked entry, and two marked entries compare as equal.
         */
        @Override
        public int compareTo(ObjectBean o) {
            boolean thisMarked = "#".equals(this.pyName) || '#' == this.firstLetter;
            boolean otherMarked = "#".equals(o.pyName) || '#' == o.firstLetter;
            if (thisMarked || otherMarked) {
                return thisMarked == otherMarked ? 0 : (thisMarked ? -1 : 1);
            } else if (this.firstLetter == o.firstLetter) {
                return this.pyName == null ? 0 : this.pyName.compareTo(o.pyName);
            } else {
                return this.firstLetter - o.firstLetter;
            }
        }
    }

    /**
     * A person attached to an enterprise entry. Its public constructor takes all three fields, and
     * its Parcel layout is peopleId, peopleName, enterpriseId, in that order.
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
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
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
    }
}
