/*
 * Holds a status code, a message and one paged ObjectBean whose ListBean rows can be written to
 * and rebuilt from an Android Parcel. writeToParcel writes the fields in one fixed order and the
 * Parcel constructor reads them back in that same order, so both must change together whenever a
 * field is added, removed or moved. CREATOR is the entry point Android uses to rebuild a row or
 * make an array of rows.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SchAttendanceRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public int total;
        public int pageNum;
        public int pageSize;
        public int size;
        public int startRow;
        public int endRow;
        public int pages;
        public int prePage;
        public int nextPage;
        public boolean isFirstPage;
        public boolean isLastPage;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
        public int navigatePages;
        public int navigateFirstPage;
        public int navigateLastPage;
        /**
         * The rows are Parcelable, so one row can be passed alone through a Parcel; the paging
         * fields around them are not.
         */
        public List<ListBean> list;
        public List<Integer> navigatepageNums;

        public static class ListBean implements Parcelable {

            public int id;
            public int enterpriseId;
            public int stuId;
            public String type;
            public String leaveType;
            public String leaveReason;
            public int grade;
            public int orders;
            public String name;
            public int directorId;
            public String directorName;
            public String startTime;
            public String endTime;
            public String callback;
            public int status;
            public String createTime;
            public String guardian;
            public String guardianPhone;
            /**
             * happenTime is not part of the Parcel order, so a row rebuilt from a Parcel has it
             * null.
             */
            public Object happenTime;

            /**
             * Reads fields in exactly the order writeToParcel writes them; reading out of order
             * shifts values, e.g. swapping the grade and orders reads would give each the other's
             * value.
             */
            protected ListBean(Parcel in) {
                id = in.readInt();
                enterpriseId = in.readInt();
                stuId = in.readInt();
                type = in.readString();
                leaveType = in.readString();
                leaveReason = in.readString();
                grade = in.readInt();
                orders = in.readInt();
                name = in.readString();
                directorId = in.readInt();
                directorName = in.readString();
                startTime = in.readString();
                endTime = in.readString();
                callback = in.readString();
                status = in.readInt();
                createTime = in.readString();
                guardian = in.readString();
                guardianPhone = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeInt(enterpriseId);
                dest.writeInt(stuId);
                dest.writeString(type);
                dest.writeString(leaveType);
                dest.writeString(leaveReason);
                dest.writeInt(grade);
                dest.writeInt(orders);
                dest.writeString(name);
                dest.writeInt(directorId);
                dest.writeString(directorName);
                dest.writeString(startTime);
                dest.writeString(endTime);
                dest.writeString(callback);
                dest.writeInt(status);
                dest.writeString(createTime);
                dest.writeString(guardian);
                dest.writeString(guardianPhone);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android looks up this public static field by the name CREATOR when rebuilding a row,
             * so it must keep that name.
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
}
