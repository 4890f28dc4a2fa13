/*
 * Holds a list response of students. Each item carries two sort keys, pyName and firstLetter,
 * which setUserName derives from the name. Each item is also Parcelable and Comparable. compareTo
 * orders items by those keys, so a list only sorts as intended after setUserName has run or the
 * keys were restored from a Parcel. Parceling carries ten fields, including both keys; every
 * Object-typed field is left out and comes back null.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.brarevex.wg.utils.PinYinUtil;

import java.util.List;

public class DirectorStudentRecord {

    public int code;
    public String message;
    public List<ObjectBean> object;


    public static class ObjectBean implements Parcelable,Comparable<ObjectBean> {

        public Object address;
        public Object classStuId;
        public int id;
        public Object classId;
        public String name;
        public Object idCard;
        public Object className;
        public Object createTime;
        public Object openId;
        public Object no;
        public int years;
        public String guardian;
        public Object sex;
        public int directorId;
        public String guardianPhone;
        public int grade;
        public Object enterpriseId;
        public String directorName;
        /**
         * pyName is the uppercase sort string, and firstLetter is its leading A-Z letter, or '#'
         * when no letter can be found.
         */
        public String pyName;
        public char firstLetter;
        /**
         * firstLetter is read as an int and cast back, matching the writeInt of the char in
         * writeToParcel.
         */
        protected ObjectBean(Parcel in) {
            id = in.readInt();
            directorId = in.readInt();
            directorName = in.readString();
            name = in.readString();
            years = in.readInt();
            guardian = in.readString();
            guardianPhone = in.readString();
            grade = in.readInt();
            pyName = in.readString();
            firstLetter = (char) in.readInt();
        }

        public static final Creator<ObjectBean> CREATOR = new Parcelable.Creator<ObjectBean>() {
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
         * The name is stored as given, but the keys are built from a copy with all spaces removed.
         * For example, "li ming" gives pyName "LIMING" and firstLetter 'L'. A name that is empty
         * or only spaces gets '#' for both keys.
         */
        public void setUserName(String name) {
            this.name=name;
            name=name.replace(" ","");
            if (!TextUtils.isEmpty(name)) {
                //大写第一个拼音字母
                String nameTemp= name.substring(0, 1).toUpperCase();
                // nameTemp is a single uppercased character, so contains is true only for the
                // letters A to Z.
                if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(nameTemp)) {
                    //如果是字母则直接赋值大写
                    pyName= name.toUpperCase();
                    firstLetter=nameTemp.charAt(0);
                } else {
                    //首字母不是字母,转拼音接着判断
                    String pinYin = PinYinUtil.getInstance().covertHanziToPinyinUpCase(name);
                    pyName= pinYin;
                    if (TextUtils.isEmpty(pinYin)) {
                        //无法转为拼音,首字母设为#,拼音也设为#这样可以直接排序
                        pyName="#";
                        firstLetter='#';
                    } else {
                        char c = pinYin.charAt(0);
                        //如果拼音首字母不是A-Z,则全部设为#排序
                        if (c >= 'A' && c <= 'Z') {
                            firstLetter=c;
                        } else {
                            firstLetter='#';
                        }
                    }
                }
            } else {
                pyName="#";
                firstLetter='#';
            }
        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.id);
            parcel.writeInt(this.directorId);
            parcel.writeString(this.directorName);
            parcel.writeString(this.name);
            parcel.writeInt(this.years);
            parcel.writeString(this.guardian);
            parcel.writeString(this.guardianPhone);
            parcel.writeInt(this.grade);
            parcel.writeString(this.pyName);
            parcel.writeInt(this.firstLetter);
        }
        @Override
        public int compareTo(@NonNull ObjectBean objectBean) {
            //根据汉语拼音排序
            boolean otherHash = "#".equals(objectBean.pyName) || objectBean.firstLetter == '#';
            // Items keyed '#' sort before all lettered items, and two '#' items compare equal.
            // Items with the same letter fall back to a full pyName comparison. Otherwise the
            // letters' difference decides: 'C' against 'A' returns 2.
            if ("#".equals(pyName) || firstLetter=='#') {
                return otherHash ? 0 : -1;
            } else if (otherHash) {
                return 1;
            } else if (firstLetter == objectBean.firstLetter) {
                return pyName.compareTo(objectBean.pyName);
            } else {
                return firstLetter - objectBean.firstLetter;
            }
        }
    }
}
