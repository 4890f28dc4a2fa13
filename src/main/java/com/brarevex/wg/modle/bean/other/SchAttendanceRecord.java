/*
 * Holds one page of leave records from an attendance query. ObjectBean gives the paging state and
 * a list of ListBean leave entries. ListBean implements Parcelable so an entry can pass through an
 * Android Parcel. The Parcel constructor and writeToParcel must handle the same fields in the same
 * order, and CREATOR rebuilds single entries and arrays from a parcel.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 查询考勤任务请假信息
 * (userId=4&enterId=1&name=&pageNo=&pageSize=)
 */

public class SchAttendanceRecord {


    /**
     * code : 1
     * message : 成功
     * object : {"endRow":2,"hasNextPage":false,"hasPreviousPage":false,"isFirstPage":true,"isLastPage":true,"list":[{"callback":"静泊","createTime":"2020年08月25日","directorId":5,"endTime":"2020-08-25 14:32:00","enterpriseId":1,"grade":1,"happenTime":null,"id":5,"leaveReason":"热擦测试","leaveType":"个人事宜","orders":101,"startTime":"2019-08-24 14:32:00","status":1,"stuId":10,"type":"1"},{"callback":"检验别人走","createTime":"2020年08月25日","directorId":5,"endTime":"2020-08-25 14:11:00","enterpriseId":1,"grade":1,"happenTime":null,"id":4,"leaveReason":"生病","leaveType":"生病","orders":101,"startTime":"2020-08-25 14:11:00","status":3,"stuId":10,"type":"1"}],"navigateFirstPage":1,"navigateLastPage":1,"navigatePages":8,"navigatepageNums":[1],"nextPage":0,"pageNum":1,"pageSize":10,"pages":1,"prePage":0,"size":2,"startRow":1,"total":2}
     */

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {
        /**
         * endRow : 2
         * hasNextPage : false
         * hasPreviousPage : false
         * isFirstPage : true
         * isLastPage : true
         * list : [{"callback":"静泊","createTime":"2020年08月25日","directorId":5,"endTime":"2020-08-25 14:32:00","enterpriseId":1,"grade":1,"happenTime":null,"id":5,"leaveReason":"热擦测试","leaveType":"个人事宜","orders":101,"startTime":"2019-08-24 14:32:00","status":1,"stuId":10,"type":"1"},{"callback":"检验别人走","createTime":"2020年08月25日","directorId":5,"endTime":"2020-08-25 14:11:00","enterpriseId":1,"grade":1,"happenTime":null,"id":4,"leaveReason":"生病","leaveType":"生病","orders":101,"startTime":"2020-08-25 14:11:00","status":3,"stuId":10,"type":"1"}]
         * navigateFirstPage : 1
         * navigateLastPage : 1
         * navigatePages : 8
         * navigatepageNums : [1]
         * nextPage : 0
         * pageNum : 1
         * pageSize : 10
         * pages : 1
         * prePage : 0
         * size : 2
         * startRow : 1
         * total : 2
         */

        public int endRow;
        public boolean hasNextPage;
        public boolean hasPreviousPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public int navigateFirstPage;
        public int navigateLastPage;
        public int navigatePages;
        public int nextPage;
        public int pageNum;
        public int pageSize;
        public int pages;
        public int prePage;
        public int size;
        public int startRow;
        public int total;
        public List<ListBean> list;
        public List<Integer> navigatepageNums;

        /**
         * The only constructor takes a Parcel and is protected. Code outside the package and its
         * subclasses therefore gets entries through CREATOR, not through new.
         */
        public static class ListBean implements Parcelable {

            /**
             * callback : 静泊
             * createTime : 2020年08月25日
             * directorId : 5
             * endTime : 2020-08-25 14:32:00
             * enterpriseId : 1
             * grade : 1
             * happenTime : null
             * id : 5
             * leaveReason : 热擦测试
             * leaveType : 个人事宜
             * orders : 101
             * startTime : 2019-08-24 14:32:00
             * status : 1
             * stuId : 10
             * type : 1
             */

            public String callback;
            /**
             * Formatted differently from startTime and endTime in the sample ("2020年08月25日" versus
             * "2020-08-25 14:32:00"), so one date pattern cannot parse both.
             */
            public String createTime;
            public int directorId;
            /**
             * directorName, guardian, guardianPhone and name are not in the sample entries, but
             * they are part of the parcel.
             */
            public String directorName;
            public String endTime;
            public int enterpriseId;
            public int grade;
            public String guardian;
            public String guardianPhone;
            /**
             * The one field left out of the parcel, so after a round trip through a Parcel it is
             * null whatever it held before.
             */
            public Object happenTime;
            public int id;
            public String leaveReason;
            public String leaveType;
            public String name;
            public int orders;
            public String startTime;
            public int status;
            public int stuId;
            public String type;

            /**
             * Reads in exactly the writeToParcel order: id, enterpriseId, stuId, type, leaveType,
             * leaveReason, grade, orders, name, directorId, directorName, startTime, endTime,
             * callback, status, createTime, guardian, guardianPhone. Adding, removing or
             * reordering a field on one side only puts every later read onto the wrong value.
             */
            protected ListBean(Parcel in) {
                this.id = in.readInt();
                this.enterpriseId = in.readInt();
                this.stuId = in.readInt();
                this.type = in.readString();
                this.leaveType = in.readString();
                this.leaveReason = in.readString();
                this.grade = in.readInt();
                this.orders = in.readInt();
                this.name = in.readString();
                this.directorId = in.readInt();
                this.directorName = in.readString();
                this.startTime = in.readString();
                this.endTime = in.readString();
                this.callback = in.readString();
                this.status = in.readInt();
                this.createTime = in.readString();
                this.guardian = in.readString();
                this.guardianPhone = in.readString();
            }

            /**
             * Android looks up this static field by the name CREATOR to rebuild the Parcelable, so
             * it must keep that name and stay public and static.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    // The slots of the new array start as null.
                    return new ListBean[size];
                }
            };

            @Override
            public int describeContents() {
                // 0 means the entry holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Ints go through writeInt and strings through writeString, which also takes null.
                // Entries with missing text therefore still make the round trip.
                dest.writeInt(this.id);
                dest.writeInt(this.enterpriseId);
                dest.writeInt(this.stuId);
                dest.writeString(this.type);
                dest.writeString(this.leaveType);
                dest.writeString(this.leaveReason);
                dest.writeInt(this.grade);
                dest.writeInt(this.orders);
                dest.writeString(this.name);
                dest.writeInt(this.directorId);
                dest.writeString(this.directorName);
                dest.writeString(this.startTime);
                dest.writeString(this.endTime);
                dest.writeString(this.callback);
                dest.writeInt(this.status);
                dest.writeString(this.createTime);
                dest.writeString(this.guardian);
                dest.writeString(this.guardianPhone);
            }
        }
    }
}
