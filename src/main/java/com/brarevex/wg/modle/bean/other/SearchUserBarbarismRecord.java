/*
 * Holds user entries that can be sorted by name initial and passed through an Android Parcel.
 * setUserName derives pyName, either the upper-case name or its pinyin, and firstLetter from it.
 * compareTo sorts on those two values. writeToParcel and the Parcel constructor copy every field
 * in one fixed order.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.brarevex.wg.utils.PinYinUtil;

import java.util.List;

/**
 * 搜索出来的人员记录,用于存储最近使用过的人员-序列化方式
 */

public class SearchUserBarbarismRecord {


    /**
     * code : 1
     * message : 成功
     * object : [{"approveDate":"2018-10-31 10:35:21","enterpriseId":59,"id":12,"isNeedCheck":2,"message":"无","organName":"测试部","status":1,"type":0,"userId":18}]
     */

    public int code;
    public String message;
    public List<ListBean> object;

    /**
     * pyName and firstLetter are filled only by setUserName. Assigning the public userName field
     * directly leaves them unset, so such an entry does not sort by its name.
     */
    public static class ListBean implements Parcelable,Comparable<ListBean> {
        /**
         * approveDate : 2018-10-31 10:35:21
         * enterpriseId : 59
         * id : 12
         * isNeedCheck : 2
         * message : 无
         * organName : 测试部
         * status : 1
         * type : 0
         * userId : 18
         */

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
        public String sign;//数字签名的图片路径
        public String pyName;
        public char firstLetter;
        public Integer sort;//排序 1-8 是部门负责人  9是员工
        public String showName;//显示在列表上的名称
        public String uLevel;//用户级别 1：高级用户  2：普通用户（有多个组织结构时具备此内容）

        public void setUserName(String userName) {
            this.userName = userName;
            // Spaces are removed before the initial is taken, so " xy" gives pyName "XY" and
            // firstLetter 'X'.
            String s = userName.replace(" ", "");
            if (!TextUtils.isEmpty(s)) {
                String s1 = s.substring(0, 1).toUpperCase();
                // Only a Latin first letter takes this branch, and the whole name is then
                // upper-cased as it is: "x y" gives "XY".
                if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(s1)) {
                    this.pyName = s.toUpperCase();
                    this.firstLetter = s1.charAt(0);
                } else {
                    // Any other first character, such as a Chinese character or a digit, goes
                    // through PinYinUtil. An empty result files the entry under '#'.
                    this.pyName = PinYinUtil.getInstance().covertHanziToPinyinUpCase(s);
                    if (TextUtils.isEmpty(this.pyName)) {
                        this.pyName = "#";
                        this.firstLetter = '#';
                    } else {
                        this.firstLetter = pyName.charAt(0);
                        // The converted name may start with something outside A–Z, such as a
                        // digit. Then only firstLetter becomes '#', while pyName keeps the
                        // converted text.
                        if (this.firstLetter < 'A' || this.firstLetter > 'Z') {
                            this.firstLetter = '#';
                        }
                    }
                }
            } else {
                // An empty name, or one made only of spaces, gets '#' for both fields.
                this.pyName = "#";
                this.firstLetter = '#';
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
            // The char is widened to an int for the parcel and cast back on reading.
            dest.writeInt(this.firstLetter);
            // A marker byte records whether sort is present. A sort of 9 is written as 1 then 9,
            // and null as 0 alone, so the reader knows whether an int follows.
            if (sort == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(sort);
            }
            dest.writeString(this.showName);
            dest.writeString(this.uLevel);
        }

        public ListBean() {
        }

        /**
         * Must mirror writeToParcel field for field, including the sort marker byte, or every
         * later field reads the wrong data.
         */
        protected ListBean(Parcel in) {
            this.id = in.readInt();
            this.userId = in.readInt();
            this.enterpriseId = in.readInt();
            this.userName = in.readString();
            this.organName = in.readString();
            this.status = in.readInt();
            this.type = in.readInt();
            this.approveDate = in.readString();
            this.isNeedCheck = in.readInt();
            this.message = in.readString();
            this.sign = in.readString();
            this.pyName = in.readString();
            this.firstLetter = (char) in.readInt();
            if (in.readByte() == 0) {
                sort = null;
            } else {
                sort = in.readInt();
            }
            this.showName = in.readString();
            this.uLevel = in.readString();
        }

        /**
         * Android looks this field up by the name CREATOR to rebuild single entries and arrays of
         * entries.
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

        /**
         * Entries filed under '#' come before letters and compare equal to each other. With equal
         * first letters it orders by the full pyName. Otherwise it uses the letter distance, for
         * example 'C' - 'A' = 2. Any exception, such as a null pyName, also gives -1.
         */
        @Override
        public int compareTo(@NonNull ListBean another) {
            // Exceptions are caught here, so a malformed entry does not abort a sort.
            try {
                boolean otherHash = "#".equals(another.pyName) || another.firstLetter == '#';
                if ("#".equals(pyName) || firstLetter == '#') {
                    return otherHash ? 0 : -1;
                }
                if (otherHash) {
                    return 1;
                }
                return firstLetter == another.firstLetter ? pyName.compareTo(another.pyName) : firstLetter - another.firstLetter;
            } catch (Exception e) {
                return -1;
            }
        }
    }
}
