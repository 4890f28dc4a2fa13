/*
 * Holds one detail response: a code, a message and an object describing a case with its status,
 * responsible department and user, closing data, and three lists of consult, litigation and
 * mediate entries. Only the three list entry classes implement Parcelable, so they can be put into
 * a Parcel, while the enclosing ObjectBean cannot. Each entry class writes its fields in a fixed
 * order in writeToParcel and reads them back in the same order in its Parcel constructor. Its
 * CREATOR is what Android uses to rebuild single entries and arrays of them.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FindDisputesDetailRecord {

    public int code;
    public String message;
    public ObjectBean object;

    public static class ObjectBean {

        public String closeAtta;
        public String closeDate;
        public String closeType;
        public String complDate;
        public String complName;
        public String complPhone;
        public int id;
        public String opinion;
        public int respDeptId;
        public String respDeptName;
        public int respUserId;
        public String respUserName;
        public int status;
        /**
         * These lists may be null, so a caller showing them must check before iterating.
         */
        public List<HslConsultListBean> hslConsultList;
        public List<HslLitigationListBean> hslLitigationList;
        public List<HslMediateListBean> hslMediateList;

        public static class HslConsultListBean implements Parcelable {

            public String atta;
            public String consultAddr;
            public String consultDate;
            public String content;
            public int disId;
            public int enterpriseId;
            public String hospital;
            public String hospitalReply;
            public int id;
            public String patient;
            public String patientRequest;
            public int result;
            /**
             * Declared as Object and neither written nor read by the Parcel methods below, so an
             * entry rebuilt from a Parcel has it null whatever it held before.
             */
            public Object attaPics;

            /**
             * This is the only constructor, so the class has no no-argument constructor. Its reads
             * must match writeToParcel position by position, because a Parcel holds values in
             * sequence without names, and one read out of place shifts every later field.
             */
            protected HslConsultListBean(Parcel in) {
                id = in.readInt();
                enterpriseId = in.readInt();
                disId = in.readInt();
                consultDate = in.readString();
                consultAddr = in.readString();
                patient = in.readString();
                patientRequest = in.readString();
                hospital = in.readString();
                hospitalReply = in.readString();
                result = in.readInt();
                content = in.readString();
                atta = in.readString();
            }

            /**
             * Writes ints and strings in the order the constructor reads them: three ints, six
             * strings, one int, then two strings. A field added here needs a matching read at the
             * same place.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeInt(enterpriseId);
                dest.writeInt(disId);
                dest.writeString(consultDate);
                dest.writeString(consultAddr);
                dest.writeString(patient);
                dest.writeString(patientRequest);
                dest.writeString(hospital);
                dest.writeString(hospitalReply);
                dest.writeInt(result);
                dest.writeString(content);
                dest.writeString(atta);
            }

            /**
             * Returns 0, meaning the parcel carries no file descriptors or other special objects.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android looks up this public static field named CREATOR to rebuild entries.
             * createFromParcel delegates to the Parcel constructor, and newArray returns an array
             * of the given size filled with nulls.
             */
            public static final Creator<HslConsultListBean> CREATOR = new Creator<HslConsultListBean>() {
                @Override
                public HslConsultListBean createFromParcel(Parcel in) {
                    return new HslConsultListBean(in);
                }

                @Override
                public HslConsultListBean[] newArray(int size) {
                    return new HslConsultListBean[size];
                }
            };
        }

        public static class HslLitigationListBean implements Parcelable {

            public String acceptDate;
            public String applyDate;
            public String applyName;
            public String atta;
            public int disId;
            public int enterpriseId;
            public String holdCourtDate;
            public int id;
            public String trialDate;
            public String trialOrgan;
            /**
             * Also left out of the Parcel methods, so it is null after an entry is rebuilt from a
             * Parcel.
             */
            public Object attaPics;

            protected HslLitigationListBean(Parcel in) {
                id = in.readInt();
                enterpriseId = in.readInt();
                disId = in.readInt();
                applyName = in.readString();
                applyDate = in.readString();
                acceptDate = in.readString();
                holdCourtDate = in.readString();
                trialOrgan = in.readString();
                trialDate = in.readString();
                atta = in.readString();
            }

            /**
             * The order is three ints, then seven strings, mirrored by the constructor above.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeInt(enterpriseId);
                dest.writeInt(disId);
                dest.writeString(applyName);
                dest.writeString(applyDate);
                dest.writeString(acceptDate);
                dest.writeString(holdCourtDate);
                dest.writeString(trialOrgan);
                dest.writeString(trialDate);
                dest.writeString(atta);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<HslLitigationListBean> CREATOR = new Creator<HslLitigationListBean>() {
                @Override
                public HslLitigationListBean createFromParcel(Parcel in) {
                    return new HslLitigationListBean(in);
                }

                @Override
                public HslLitigationListBean[] newArray(int size) {
                    return new HslLitigationListBean[size];
                }
            };
        }

        public static class HslMediateListBean implements Parcelable {

            public String atta;
            public String content;
            public int disId;
            public int enterpriseId;
            public String hospital;
            public String hospitalReply;
            public int id;
            public String mediateDate;
            public String mediateOrgan;
            public String mediateOrganRepres;
            public int mediateType;
            public String patient;
            public String patientRequest;
            public int result;
            /**
             * Not carried through the Parcel either, so it reads null on a rebuilt entry.
             */
            public Object attaPics;

            /**
             * Reads mediateType as an int between two strings. If writeToParcel wrote it
             * elsewhere, that readInt would take bytes written for a string and every later field
             * would be wrong.
             */
            protected HslMediateListBean(Parcel in) {
                id = in.readInt();
                enterpriseId = in.readInt();
                disId = in.readInt();
                mediateDate = in.readString();
                mediateType = in.readInt();
                mediateOrgan = in.readString();
                mediateOrganRepres = in.readString();
                patient = in.readString();
                patientRequest = in.readString();
                hospital = in.readString();
                hospitalReply = in.readString();
                result = in.readInt();
                content = in.readString();
                atta = in.readString();
            }

            /**
             * Writes the same sequence the constructor reads: three ints, a string, an int, six
             * strings, an int, then two strings.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeInt(enterpriseId);
                dest.writeInt(disId);
                dest.writeString(mediateDate);
                dest.writeInt(mediateType);
                dest.writeString(mediateOrgan);
                dest.writeString(mediateOrganRepres);
                dest.writeString(patient);
                dest.writeString(patientRequest);
                dest.writeString(hospital);
                dest.writeString(hospitalReply);
                dest.writeInt(result);
                dest.writeString(content);
                dest.writeString(atta);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Required by Android's Parcelable contract, it rebuilds an entry through the Parcel
             * constructor.
             */
            public static final Creator<HslMediateListBean> CREATOR = new Creator<HslMediateListBean>() {
                @Override
                public HslMediateListBean createFromParcel(Parcel in) {
                    return new HslMediateListBean(in);
                }

                @Override
                public HslMediateListBean[] newArray(int size) {
                    return new HslMediateListBean[size];
                }
            };
        }
    }

}
