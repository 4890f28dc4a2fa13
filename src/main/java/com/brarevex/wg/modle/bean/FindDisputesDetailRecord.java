/*
 * Holds one dispute record in object, next to a status code and a message. The record carries
 * three lists of nested entries, and only these entries implement Parcelable, so single entries
 * can be written to a Parcel and rebuilt from one. Each entry's writeToParcel writes its fields in
 * a fixed order, and its Parcel constructor reads them back in exactly that order. Adding,
 * removing or moving a field means editing both methods the same way, or every later value is read
 * into the wrong field.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FindDisputesDetailRecord {

    public int code;
    public String message;
    public ObjectBean object;

    /**
     * The record itself is not Parcelable, so it cannot go into a Parcel as a whole; only its list
     * entries can.
     */
    public static class ObjectBean {

        public int id;
        public int respDeptId;
        public int respUserId;
        public String respDeptName;
        public String respUserName;
        public int status;
        public String complName;
        public String complPhone;
        public String complDate;
        public String closeDate;
        public String closeType;
        public String closeAtta;
        public String opinion;
        /**
         * The three lists stay null, not empty, when nothing assigns them, so check for null
         * before iterating.
         */
        public List<HslConsultListBean> hslConsultList;
        public List<HslMediateListBean> hslMediateList;
        public List<HslLitigationListBean> hslLitigationList;

        /**
         * Parcel layout is 12 values: id, enterpriseId and disId as ints, then six strings from
         * consultDate to hospitalReply, then result as an int, then content and atta as strings.
         */
        public static class HslConsultListBean implements Parcelable {

            public int id;
            public int enterpriseId;
            public int disId;
            public String consultDate;
            public String consultAddr;
            public String patient;
            public String patientRequest;
            public String hospital;
            public String hospitalReply;
            public int result;
            public String content;
            public String atta;
            /**
             * Typed Object and left out of the parcel, so an entry rebuilt by CREATOR has attaPics
             * set to null whatever the source held.
             */
            public Object attaPics;

            /**
             * Reads the values in the same order writeToParcel writes them. Example: if a new int
             * were written after disId but not read here, consultDate would pick up that int's
             * bytes and every later string would shift by one.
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
             * The flags argument is not used. Strings go through writeString, so a null String
             * survives the trip as null.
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
             * Returns 0 because the parcel holds only ints and strings and no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android finds this by reflection, so it must stay public, static, final and named
             * CREATOR.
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

        /**
         * Parcel layout is 14 values: three ints, mediateDate as a string, mediateType as an int,
         * six strings from mediateOrgan to hospitalReply, result as an int, then content and atta.
         */
        public static class HslMediateListBean implements Parcelable {

            public int id;
            public int enterpriseId;
            public int disId;
            public String mediateDate;
            public int mediateType;
            public String mediateOrgan;
            public String mediateOrganRepres;
            public String patient;
            public String patientRequest;
            public String hospital;
            public String hospitalReply;
            public int result;
            public String content;
            public String atta;
            public Object attaPics;

            /**
             * Keeps the exact writeToParcel order, including mediateType as an int between two
             * strings. Reading it as a string would throw the rest of the entry out of step.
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
             * Must stay in step with the Parcel constructor above. attaPics is not written.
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

            /**
             * Returns 0 because no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Must stay public static final and named CREATOR so Parcel can rebuild entries of
             * this type.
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

        /**
         * Parcel layout is 10 values: id, enterpriseId and disId as ints, then seven strings from
         * applyName to atta. attaPics is not included and reads back as null.
         */
        public static class HslLitigationListBean implements Parcelable{

            public int id;
            public int enterpriseId;
            public int disId;
            public String applyName;
            public String applyDate;
            public String acceptDate;
            public String holdCourtDate;
            public String trialOrgan;
            public String trialDate;
            public String atta;
            public Object attaPics;

            /**
             * Reads three ints, then seven strings, in the order writeToParcel writes them.
             */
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
             * Must match the constructor's read order value for value.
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

            /**
             * Must stay public static final and named CREATOR so Parcel can rebuild entries of
             * this type.
             */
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
    }
}
