/*
 * Holds a paged reply whose payload carries a list of ListBean rows with size and pages counts,
 * beside a numeric code and a message. ListBean can travel through an Android Parcel:
 * writeToParcel writes all sixteen of its fields, and CREATOR hands the Parcel to the protected
 * constructor, which reads them back. A Parcel is read strictly in sequence, so both methods must
 * keep the same field order and the same int or string type in each slot.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LevelListCountRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public List<ListBean> list;
        public int size;
        public int pages;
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
         * The no-argument constructor leaves every field at its Java default, so rows built this
         * way start with null strings and zero counts.
         */
        public ListBean() {

        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them; for example dangersRectified
         * is the second slot and an int, so inserting a string write before it would shift every
         * later read by one slot.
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
         * Used by the platform to rebuild rows from a Parcel through the constructor above;
         * newArray only allocates an array of nulls of the requested length.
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

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags argument is ignored; any new ListBean field needs a write here and a read at
         * the same position in the Parcel constructor.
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
    }
}
