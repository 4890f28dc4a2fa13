/*
 * Holds a code, a message and a page with pages, size and a list of XjListBean rows. XjListBean
 * and its nested InspectData implement Parcelable, so rows, including their riskPointContent and
 * inspectDataList children, can be flattened into a Parcel and rebuilt. Each class's reading
 * constructor must consume fields in the same order and with the same encoding as its
 * writeToParcel. XjListBean is also the row type used by XjBoardListRecord and
 * XjMissionsNotRecord.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 巡检任务
 */

public class XjMissionsRecord {

    /**
     * code : 1
     * message : success
     * object : {"list":[{"endTime":"2019-09-19","id":2397,"riskPointId":1,"riskPointName":"危废间A","startTime":"2019-09-04","state":0,"taskCycle":"每次"},{"endTime":"2019-09-19","id":2398,"riskPointId":3,"riskPointName":"危废间B","startTime":"2019-09-04","state":0,"taskCycle":"每次"},{"endTime":"2019-09-19","id":2399,"riskPointId":2,"riskPointName":"危废间D","startTime":"2019-09-04","state":0,"taskCycle":"每次"}],"pages":1,"size":3}
     */

    public int code;
    public String message;

    public ObjectBean object;


    /**
     * Unset ints stay 0 and list stays null, so callers should treat a null list as no rows.
     */
    public static class ObjectBean {
        /**
         * list : [{"endTime":"2019-09-19","id":2397,"riskPointId":1,"riskPointName":"危废间A","startTime":"2019-09-04","state":0,"taskCycle":"每次"},{"endTime":"2019-09-19","id":2398,"riskPointId":3,"riskPointName":"危废间B","startTime":"2019-09-04","state":0,"taskCycle":"每次"},{"endTime":"2019-09-19","id":2399,"riskPointId":2,"riskPointName":"危废间D","startTime":"2019-09-04","state":0,"taskCycle":"每次"}]
         * pages : 1
         * size : 3
         */

        public int pages;
        public int size;

        public List<XjListBean> list;

    }

    /**
     * The only constructor declared is the protected Parcel one, so code outside the package and
     * subclasses obtains instances through CREATOR.
     */
    public static class XjListBean implements Parcelable {
        /**
         * Initialised to -1, then replaced in the Parcel constructor by the written value. A round
         * trip keeps -1 only if -1 was written.
         */
        public int type = -1;
        public String endTime;
        public int id;
        public String inspectDate;
        public int riskPointId;
        public String riskPointName;
        public String riskLevel;
        public String startTime;
        public int state;
        public String taskCycle;
        public String hiddenDangerIds;
        /**
         * Travels as a typed list through TasksRecord.RiskContentBean.CREATOR, so RiskContentBean
         * must itself be Parcelable.
         */
        public ArrayList<TasksRecord.RiskContentBean> riskPointContent;
        public List<InspectData> inspectDataList;
        public String inspectUserPhoto;
        public int tasksCanPoint;
        public int taskType;

        /**
         * Reads in the order writeToParcel writes: endTime, id, inspectDate, riskPointId and on
         * through taskType. type is read after inspectUserPhoto, not first as it is declared,
         * because the position on both sides is what counts, not the declaration order. A null
         * list written by writeTypedList comes back null from createTypedArrayList.
         */
        protected XjListBean(Parcel in) {
            endTime = in.readString();
            id = in.readInt();
            inspectDate = in.readString();
            riskPointId = in.readInt();
            riskPointName = in.readString();
            riskLevel = in.readString();
            startTime = in.readString();
            state = in.readInt();
            taskCycle = in.readString();
            hiddenDangerIds = in.readString();
            riskPointContent = in.createTypedArrayList(TasksRecord.RiskContentBean.CREATOR);
            inspectDataList = in.createTypedArrayList(InspectData.CREATOR);
            inspectUserPhoto = in.readString();
            type = in.readInt();
            tasksCanPoint = in.readInt();
            taskType = in.readInt();
        }

        /**
         * Android finds this static CREATOR field by name when unparcelling an XjListBean.
         * newArray only allocates the array.
         */
        public static final Creator<XjListBean> CREATOR = new Creator<XjListBean>() {
            @Override
            public XjListBean createFromParcel(Parcel in) {
                return new XjListBean(in);
            }

            @Override
            public XjListBean[] newArray(int size) {
                return new XjListBean[size];
            }
        };

        /**
         * 0 means no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This write order is the wire format, so change it only together with the Parcel
         * constructor above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(endTime);
            dest.writeInt(id);
            dest.writeString(inspectDate);
            dest.writeInt(riskPointId);
            dest.writeString(riskPointName);
            dest.writeString(riskLevel);
            dest.writeString(startTime);
            dest.writeInt(state);
            dest.writeString(taskCycle);
            dest.writeString(hiddenDangerIds);
            dest.writeTypedList(riskPointContent);
            dest.writeTypedList(inspectDataList);
            dest.writeString(inspectUserPhoto);
            dest.writeInt(type);
            dest.writeInt(tasksCanPoint);
            dest.writeInt(taskType);
        }

        /**
         * Its Integer fields can be null, so each is preceded by a presence byte: 0 for null, or 1
         * followed by the int. Example: a null enterId and a riskPointId of 11 write byte 0, then
         * byte 1 and the int 11.
         */
        public static class InspectData implements Parcelable {
            /**
             * enterpriseId : 1
             * riskPointId : 11
             * inspectId : 3627
             * riskPointName : 应急仓库
             * item : 平凡的世界
             * inspectUserId : 1
             * inspectUserName : 张三
             * statisTime : 2019-09-16 13:18:00
             * inspectTime : {"date":16,"day":1,"hours":13,"minutes":18,"month":8,"seconds":0,"time":1568611080000,"timezoneOffset":-480,"year":119}
             * value : 0
             */

            public Integer enterId;
            public Integer riskPointId;
            public Integer inspectId;
            public String riskPointName;
            public String item;
            public Integer inspectUserId;
            public String inspectUserName;
            public String statisTime;
            /**
             * BigDecimal and Date have no direct Parcel method, so value and inspectTime travel
             * through Java serialization with writeSerializable.
             */
            public BigDecimal value;
            public Date inspectTime;

            protected InspectData(Parcel in) {
                // Each presence byte must be read before its int. Reading an int where a 0 byte
                // was written would misalign every field after it.
                if (in.readByte() == 0) {
                    enterId = null;
                } else {
                    enterId = in.readInt();
                }
                if (in.readByte() == 0) {
                    riskPointId = null;
                } else {
                    riskPointId = in.readInt();
                }
                if (in.readByte() == 0) {
                    inspectId = null;
                } else {
                    inspectId = in.readInt();
                }
                riskPointName = in.readString();
                item = in.readString();
                if (in.readByte() == 0) {
                    inspectUserId = null;
                } else {
                    inspectUserId = in.readInt();
                }
                inspectUserName = in.readString();
                // value and inspectTime travel as Serializable and may come back null.
                statisTime = in.readString();
                value = (BigDecimal) in.readSerializable();
                inspectTime = (Date) in.readSerializable();
            }

            public static final Creator<InspectData> CREATOR = new Creator<InspectData>() {
                @Override
                public InspectData createFromParcel(Parcel in) {
                    return new InspectData(in);
                }

                @Override
                public InspectData[] newArray(int size) {
                    return new InspectData[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // For null, only the 0 byte is written, so the reader must not consume an int that
                // was never written.
                if (enterId == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(enterId);
                }
                if (riskPointId == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(riskPointId);
                }
                if (inspectId == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(inspectId);
                }
                dest.writeString(riskPointName);
                dest.writeString(item);
                if (inspectUserId == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(inspectUserId);
                }
                dest.writeString(inspectUserName);
                dest.writeString(statisTime);
                dest.writeSerializable(value);
                dest.writeSerializable(inspectTime);
            }
        }
    }


}
