/*
 * Wraps a result code, a message and a list of RiskContentBean items. Each item holds risk content
 * text, inspection result fields, photo path lists, linked hidden-danger entries and IdBean pairs.
 * RiskContentBean and IdBean are both Parcelable. RiskContentBean writes its hidden-danger list,
 * its string lists and its IdBean list into the same parcel, so the nested types' own Parcel
 * formats become part of its format.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TasksRecord {

    public int code;
    public String message;
    public ArrayList<RiskContentBean> object;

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
        public String harmFactor;
        public String contentEmergencyMeasure;
        public String resultQk;
        public String resultContent;
        public List<String> resultPhoto;
        public ArrayList<String> resultNet;
        public ArrayList<String> resultLocal;
        public List<NotZgRiskDetailRecord.ObjectBean> hiddenDangerVOList;
        public ArrayList<IdBean> idBeans;

        /**
         * The only constructor reads from a Parcel, and the field order here must match
         * writeToParcel exactly. resultPhoto comes back as an ArrayList even though it is declared
         * as List.
         */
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
            // NotZgRiskDetailRecord.ObjectBean must be Parcelable with a CREATOR for this list to
            // round-trip. A null list written by writeTypedList reads back as null.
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in the same sequence the constructor reads them, with harmFactor
            // and contentEmergencyMeasure last. A new field has to be added at the same position
            // in both methods.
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
     * A pair of Strings, taskId and state, built directly or from a parcel, and written and read
     * in that order.
     */
    public static class IdBean implements Parcelable{
        public String taskId;
        public String state;

        public IdBean(String taskId, String state) {
            this.taskId = taskId;
            this.state = state;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(taskId);
            dest.writeString(state);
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
    }
}
