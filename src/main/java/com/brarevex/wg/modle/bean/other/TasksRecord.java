/*
 * Holds a response with an int code, a message and a list of RiskContentBean items, and lets each
 * item and its IdBean entries travel between Android components as Parcelable values. Only the
 * nested classes are Parcelable; the outer wrapper is a plain holder. Each writeToParcel writes
 * fields in a fixed order, and the matching Parcel constructor reads them back in that same order,
 * so the two must always be edited together.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TasksRecord {

    public int code;
    public String message;
    public ArrayList<RiskContentBean> object;

    /**
     * Parcelable row of the object list. Its only constructor reads from a Parcel, so every field,
     * including each list, is filled from the stream in declaration order.
     */
    public static class RiskContentBean implements Parcelable {
        public String classify;
        public int id;
        public int isPhoto;
        public int isDataRec;
        public String inspectData;
        public String riskContent;
        public String riskLevel;
        public int riskPointId;
        public String riskPointName;
        public String taskState;

        /**
         * Entries are parcelled with writeTypedList and rebuilt through
         * NotZgRiskDetailRecord.ObjectBean.CREATOR, so that element type has to stay Parcelable.
         */
        public List<NotZgRiskDetailRecord.ObjectBean> hiddenDangerVOList;
        /**
         * Declared as a List but restored by createStringArrayList, so after unparcelling it is an
         * ArrayList or null.
         */
        public List<String> resultPhoto;
        public String resultQk;
        public String resultContent;
        public ArrayList<String> resultLocal;
        public ArrayList<String> resultNet;
        public ArrayList<IdBean> idBeans;
        public String harmFactor;
        public String contentEmergencyMeasure;


        protected RiskContentBean(Parcel in) {
            classify = in.readString();
            id = in.readInt();
            isPhoto = in.readInt();
            isDataRec = in.readInt();
            inspectData = in.readString();
            riskContent = in.readString();
            riskLevel = in.readString();
            riskPointId = in.readInt();
            riskPointName = in.readString();
            taskState = in.readString();
            // A null list is written as a length of -1 and read back as null, so null survives the
            // round trip rather than becoming an empty list; the same holds for every list read
            // below.
            hiddenDangerVOList = in.createTypedArrayList(NotZgRiskDetailRecord.ObjectBean.CREATOR);
            resultPhoto = in.createStringArrayList();
            resultQk = in.readString();
            resultContent = in.readString();
            resultLocal = in.createStringArrayList();
            resultNet = in.createStringArrayList();
            idBeans = in.createTypedArrayList(IdBean.CREATOR);
            harmFactor = in.readString();
            contentEmergencyMeasure = in.readString();
        }

        public static final Creator<RiskContentBean> CREATOR = new Creator<RiskContentBean>() {
            @Override
            public RiskContentBean createFromParcel(Parcel in) {
                return new RiskContentBean(in);
            }

            @Override
            public RiskContentBean[] newArray(int size) {
                return new RiskContentBean[size];
            }
        };

        /**
         * Returning 0 states that no file descriptors are among the parcelled contents.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order mirrors the Parcel constructor field by field; inserting, removing or
            // reordering a write without the matching read shifts every later value.
            dest.writeString(classify);
            dest.writeInt(id);
            dest.writeInt(isPhoto);
            dest.writeInt(isDataRec);
            dest.writeString(inspectData);
            dest.writeString(riskContent);
            dest.writeString(riskLevel);
            dest.writeInt(riskPointId);
            dest.writeString(riskPointName);
            dest.writeString(taskState);
            dest.writeTypedList(hiddenDangerVOList);
            dest.writeStringList(resultPhoto);
            dest.writeString(resultQk);
            dest.writeString(resultContent);
            dest.writeStringList(resultLocal);
            dest.writeStringList(resultNet);
            dest.writeTypedList(idBeans);
            dest.writeString(harmFactor);
            dest.writeString(contentEmergencyMeasure);
        }
    }

    /**
     * Pairs a taskId with a state, both strings, and can be built directly or from a Parcel.
     */
    public static class IdBean implements Parcelable {

        public String taskId;
        public String state;

        public IdBean(String taskId, String state) {
            this.taskId = taskId;
            this.state = state;
        }

        protected IdBean(Parcel in) {
            taskId = in.readString();
            state = in.readString();
        }

        public static final Creator<IdBean> CREATOR = new Creator<IdBean>() {
            @Override
            public IdBean createFromParcel(Parcel in) {
                return new IdBean(in);
            }

            @Override
            public IdBean[] newArray(int size) {
                return new IdBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // taskId goes first and state second, matching the order in which the Parcel
            // constructor reads them.
            dest.writeString(taskId);
            dest.writeString(state);
        }
    }
}
