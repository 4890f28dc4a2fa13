/*
 * Holds a response whose object is a list of ListBean records, each of which can be passed through
 * an Android Parcel and sorted by a pinyin key. setUserName fills employeeName and derives pyName
 * and firstLetter from it. compareTo orders records by those two derived fields and places '#'
 * entries ahead of letters. writeToParcel and the Parcel constructor move all seventeen fields in
 * one fixed order, so the sort key survives a round trip. Every field is public and is read and
 * written directly.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.brarevex.wg.utils.PinYinUtil;

import java.util.List;

public class SpecialOperatingVosRecord {
    public int code;
    public String message ;
    /**
     * Null until assigned. There is no paging wrapper here, only the raw list.
     */
    public List<ListBean> object ;

    public static class ListBean implements Parcelable, Comparable<ListBean> {
        public  long  id ; //     id
        public  String  name; //     姓名
        public  int  enterpriseId ;// 企业id
        public  String  employeeName; //     员工姓名
        public  String  workKind; //     工种名称
        public  String  certNum ;// 证书编号
        public  String  serialNumber;// 证书条码(编号)
        public  String  certificateCategory;
        public  String  initialDateOfReceipt ;// 初领日期
        public  String  validityDateStart;// 发证日期
        public  String  validityDateEnd;// 有效日期
        public  String  allowOperatingItems;
        public  String  reviewDate ;
        public  String  reviewDeadLine;
        public  String  pyName;// 姓名拼音(大写)
        public  char  firstLetter ;// 拼音首字母(大写)，非字母时为#
        public  int  isCommand;

        public ListBean() { }

        /**
         * Sets only id, workKind and name. employeeName and pyName stay null and firstLetter stays
         * char zero until setUserName runs, which compareTo depends on.
         */
        public ListBean(long id, String workKind, String name) {
            this.id = id;
            this.workKind = workKind;
            this.name = name;
        }

        /**
         * userName must not be null, since replace is called on it before any check and would
         * throw NullPointerException. The name field is left untouched. Spaces are stripped before
         * the first character is tested: "ab c" becomes "abc", so pyName is "ABC" and firstLetter
         * is 'A'.
         */
        public void setUserName(String userName) {
            this.employeeName = userName;
            String nameTemp = userName.replace(" ", ""); // 避免姓名中间有空格
            if (!TextUtils.isEmpty(nameTemp)) {
                String upLetter = nameTemp.substring(0, 1).toUpperCase();
                String letterStr = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
                // A first character outside A–Z after upper-casing, such as a digit or a Chinese
                // character, goes to pinyin conversion. The converted text's first character
                // becomes firstLetter only when it is A–Z; otherwise firstLetter is '#'.
                if (!letterStr.contains(upLetter)) { // 处理中文及特殊符号
                    String pinYin = PinYinUtil.getInstance().covertHanziToPinyinUpCase(nameTemp);
                    if (TextUtils.isEmpty(pinYin)) {
                        pyName = "#";
                        firstLetter = '#';
                    } else {
                        this.pyName = pinYin;
                        char pinyinLetter = pyName.charAt(0);
                        if (pinyinLetter >= 'A' && pinyinLetter <= 'Z') {
                            firstLetter = pinyinLetter;
                        } else {
                            firstLetter = '#';
                        }
                    }
                } else { // 处理字母
                    this.pyName = nameTemp.toUpperCase();
                    firstLetter = upLetter.charAt(0);
                }
            } else {
                // An empty name, or one made only of spaces, gets '#' as both pyName and
                // firstLetter.
                pyName = "#";
                firstLetter = '#';
            }
        }

        /**
         * Orders by firstLetter, then by the whole pyName when the first letters match; 'A'
         * against 'C' returns 'A' - 'C' = -2. A receiver keyed '#' returns 0 against another '#'
         * entry and -1 against anything else. A letter receiver against a '#' entry returns, for
         * example, 'A' (65) - '#' (35) = 30, so '#' entries sort first from both sides. pyName
         * must be set when first letters match, or this.pyName.compareTo throws
         * NullPointerException.
         */
        @Override
        public int compareTo(@NonNull ListBean onCompareTo) {
            boolean otherIsHash = "#".equals(onCompareTo.pyName) || onCompareTo.firstLetter == '#';
            if (!"#".equals(this.pyName)) {
                if (this.firstLetter != '#') { // this的拼音首字母不是#
                    if (this.firstLetter == onCompareTo.firstLetter) {
                        return this.pyName.compareTo(onCompareTo.pyName);
                    } else {
                        return this.firstLetter - onCompareTo.firstLetter;
                    }
                } else {
                    return otherIsHash ? 0 : -1;
                }
            } else {
                return otherIsHash ? 0 : -1;
            }
        }

        /**
         * 0 declares that the parcel contains no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match the Parcel constructor field for field. Swapping two
         * writeString calls would put one string into the other's field on read with no error.
         * firstLetter goes out as an int.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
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
            dest.writeInt(this.firstLetter);
            dest.writeInt(this.isCommand);
        }

        /**
         * Reads in exactly writeToParcel's order. Casting the int back to char restores
         * firstLetter, so a restored record sorts like the original without calling setUserName
         * again.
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
            this.firstLetter = (char) in.readInt();
            this.isCommand = in.readInt();
        }

        /**
         * Android uses CREATOR to rebuild records from a Parcel. newArray only allocates, leaving
         * every slot null.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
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
