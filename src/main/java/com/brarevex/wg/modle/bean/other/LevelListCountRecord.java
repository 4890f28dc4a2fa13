/*
 * Holds a code, a message and a page object with pages, size and a list of ListBean rows. ListBean
 * implements Parcelable, so a row can be written into a Parcel and rebuilt from one. writeToParcel
 * and the Parcel constructor must handle all sixteen fields in the same order and with the same
 * int or String call. CREATOR is the factory the platform calls to rebuild single rows and arrays.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LevelListCountRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public int pages;
        public int size;
        /**
         * May be null if never set; the rows inside it are parcelable, but ObjectBean itself is
         * not.
         */
        public List<ListBean> list;
    }

    public static class ListBean implements Parcelable {

        public String appoName;
        public int dangersRectified;
        public String id;
        public String organName;
        public String personNum;
        public String gridOwner;
        public String riskLevel;
        public String riskPointArea;
        public String riskPointName;
        public int totlk;
        public int uncorrectedHiddenDangers;
        public int userId;
        public String userName;
        public String lastInspectDate;
        public int orgLevel;
        public String inspectCycle;

        /**
         * Reads values by position in exactly the write order; a new field needs its read and
         * write at the same spot, or every later field shifts, for example an int read where a
         * String was written.
         */
        protected ListBean(Parcel in) {
            appoName = in.readString();
            dangersRectified = in.readInt();
            id = in.readString();
            organName = in.readString();
            personNum = in.readString();
            gridOwner = in.readString();
            riskLevel = in.readString();
            riskPointArea = in.readString();
            riskPointName = in.readString();
            totlk = in.readInt();
            uncorrectedHiddenDangers = in.readInt();
            userId = in.readInt();
            userName = in.readString();
            lastInspectDate = in.readString();
            orgLevel = in.readInt();
            inspectCycle = in.readString();
        }

        /**
         * Ignores flags and writes each field with one writeString or writeInt call, in
         * declaration order, matching the reads in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(appoName);
            dest.writeInt(dangersRectified);
            dest.writeString(id);
            dest.writeString(organName);
            dest.writeString(personNum);
            dest.writeString(gridOwner);
            dest.writeString(riskLevel);
            dest.writeString(riskPointArea);
            dest.writeString(riskPointName);
            dest.writeInt(totlk);
            dest.writeInt(uncorrectedHiddenDangers);
            dest.writeInt(userId);
            dest.writeString(userName);
            dest.writeString(lastInspectDate);
            dest.writeInt(orgLevel);
            dest.writeString(inspectCycle);

        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Builds a row in code; String fields start null and int fields 0.
         */
        public ListBean() {
        }

        /**
         * createFromParcel delegates to the Parcel constructor; newArray returns an array of the
         * given size filled with nulls.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
