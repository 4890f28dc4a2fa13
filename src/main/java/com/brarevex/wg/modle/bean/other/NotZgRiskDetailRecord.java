/*
 * Holds a response code, a message and one ObjectBean, and lets ObjectBean and its nested
 * RectifyHisBean list travel through an Android Parcel. Writing and reading are two hand-kept
 * sequences: writeToParcel emits the fields in a fixed order and the Parcel constructor consumes
 * them in that same order. The history list goes through writeTypedList and
 * RectifyHisBean.CREATOR, and hdAcceptSupplement through writeParcelable and readParcelable. The
 * outer record is not Parcelable, so only ObjectBean instances can be parceled; fields are public,
 * and the few getters and setters reach the same fields.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 说明:安全风险点详情
 */

public class NotZgRiskDetailRecord {

    public int code;
    public String message;
    /**
     * Null until assigned; the outer class has no Parcel support, so pass this ObjectBean itself
     * wherever a Parcelable is needed.
     */
    public ObjectBean object;

    /**
     * Each of its 50 fields is written by writeToParcel and read back by the Parcel constructor,
     * so a new field must be added to both, at the same position, or it is lost on every round
     * trip through a Parcel.
     */
    public static class ObjectBean implements Parcelable {

        /**
         * Declaration order does not matter for parceling: acceptSign is declared first but
         * travels after rectifyMoney, because only the write and read sequences define the layout.
         */
        public String acceptSign;
        public String acceptTime;
        public int acceptUserId;
        public String acceptUserName;
        public int classify;
        public String dangerDesc;
        public int dangerLevel;
        public String dangerName;
        public String dangerPhoto;
        public String discoverTime;
        public int discoverUserId;
        public String discoverUserName;
        public int id;
        public String meddledDesc;
        public String officerWarning;
        public int rectifyState;
        public String rectifyTerm;
        public String rectifyTime;
        public int rectifyUserId;
        public String rectifyUserName;
        public String rectifyWarning;
        public int riskPointId;
        public int riskPointLevel;
        public String riskPointName;
        public String dangerPosition;
        public String rectifyMeasure;
        public String rectifyPhoto;
        public double rectifyMoney;
        public String oldRectifyTerm;
        public int isUp;
        /**
         * Null and empty lists both survive a Parcel round trip, since writeTypedList of null
         * writes a -1 length that createTypedArrayList turns back into null. Elements are rebuilt
         * with RectifyHisBean.CREATOR, so a subclass instance comes back as a plain
         * RectifyHisBean.
         */
        public List<RectifyHisBean> hiddenDangerRectifyHisList;
        public String stateChangedReason;
        public int subClassify;
        public int deptApproveState;
        public int rectifyOrgLevel;
        public String copyFor;
        public String source;
        public int cate;
        public int rewardState;
        public int isDispatch;
        /**
         * Parceled last with writeParcelable, which stores the class name alongside the data; a
         * null value round-trips as null.
         */
        public HdAcceptSupplement hdAcceptSupplement;
        public String latitude;
        public String longitude;
        public String deviceNo;
        public int isCanSupplement;
        public int alreadyRead;
        public String acceptPhoto;
        public String rectifyOrganName;
        public String rectifyOrgLevelName;
        public String rectifyEnterpriseName;

        /**
         * This pair and the pairs below reach the same public fields as direct access and add no
         * checks.
         */
        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public HdAcceptSupplement getHdAcceptSupplement() {
            return hdAcceptSupplement;
        }

        public void setHdAcceptSupplement(HdAcceptSupplement hdAcceptSupplement) {
            this.hdAcceptSupplement = hdAcceptSupplement;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        /**
         * The only constructor of ObjectBean, so Java supplies no no-arg one. It must read exactly
         * the types in the order writeToParcel wrote them: one readInt where a readString belongs
         * shifts every later read, so all following fields receive other fields' data.
         */
        protected ObjectBean(Parcel in) {
            this.acceptTime = in.readString();
            this.acceptUserId = in.readInt();
            this.acceptUserName = in.readString();
            this.classify = in.readInt();
            this.dangerDesc = in.readString();
            this.dangerLevel = in.readInt();
            this.dangerName = in.readString();
            this.dangerPhoto = in.readString();
            this.discoverTime = in.readString();
            this.discoverUserId = in.readInt();
            this.discoverUserName = in.readString();
            this.id = in.readInt();
            this.meddledDesc = in.readString();
            this.officerWarning = in.readString();
            this.rectifyState = in.readInt();
            this.rectifyTerm = in.readString();
            this.rectifyTime = in.readString();
            this.rectifyUserId = in.readInt();
            this.rectifyUserName = in.readString();
            this.rectifyWarning = in.readString();
            this.riskPointId = in.readInt();
            this.riskPointLevel = in.readInt();
            this.riskPointName = in.readString();
            this.dangerPosition = in.readString();
            this.rectifyMeasure = in.readString();
            this.rectifyPhoto = in.readString();
            this.rectifyMoney = in.readDouble();
            this.acceptSign = in.readString();
            this.oldRectifyTerm = in.readString();
            this.isUp = in.readInt();
            this.hiddenDangerRectifyHisList = in.createTypedArrayList(RectifyHisBean.CREATOR);
            this.stateChangedReason = in.readString();
            this.subClassify = in.readInt();
            this.deptApproveState = in.readInt();
            this.rectifyOrgLevel = in.readInt();
            this.copyFor = in.readString();
            this.source = in.readString();
            this.cate = in.readInt();
            this.rewardState = in.readInt();
            this.isDispatch = in.readInt();
            this.latitude = in.readString();
            this.longitude = in.readString();
            this.deviceNo = in.readString();
            this.isCanSupplement = in.readInt();
            this.alreadyRead = in.readInt();
            this.acceptPhoto = in.readString();
            this.rectifyOrganName = in.readString();
            this.rectifyOrgLevelName = in.readString();
            this.rectifyEnterpriseName = in.readString();
            // The class loader argument lets readParcelable find the class whose name
            // writeParcelable stored; a null loader would fall back to the framework's loader,
            // which cannot load app classes.
            this.hdAcceptSupplement = in.readParcelable(HdAcceptSupplement.class.getClassLoader());
        }

        /**
         * This write order is the format the constructor above reads. Strings may be null, and
         * readString returns them as null. flags goes on to hdAcceptSupplement.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.acceptTime);
            dest.writeInt(this.acceptUserId);
            dest.writeString(this.acceptUserName);
            dest.writeInt(this.classify);
            dest.writeString(this.dangerDesc);
            dest.writeInt(this.dangerLevel);
            dest.writeString(this.dangerName);
            dest.writeString(this.dangerPhoto);
            dest.writeString(this.discoverTime);
            dest.writeInt(this.discoverUserId);
            dest.writeString(this.discoverUserName);
            dest.writeInt(this.id);
            dest.writeString(this.meddledDesc);
            dest.writeString(this.officerWarning);
            dest.writeInt(this.rectifyState);
            dest.writeString(this.rectifyTerm);
            dest.writeString(this.rectifyTime);
            dest.writeInt(this.rectifyUserId);
            dest.writeString(this.rectifyUserName);
            dest.writeString(this.rectifyWarning);
            dest.writeInt(this.riskPointId);
            dest.writeInt(this.riskPointLevel);
            dest.writeString(this.riskPointName);
            dest.writeString(this.dangerPosition);
            dest.writeString(this.rectifyMeasure);
            dest.writeString(this.rectifyPhoto);
            dest.writeDouble(this.rectifyMoney);
            dest.writeString(this.acceptSign);
            dest.writeString(this.oldRectifyTerm);
            dest.writeInt(this.isUp);
            dest.writeTypedList(this.hiddenDangerRectifyHisList);
            dest.writeString(this.stateChangedReason);
            dest.writeInt(this.subClassify);
            dest.writeInt(this.deptApproveState);
            dest.writeInt(this.rectifyOrgLevel);
            dest.writeString(this.copyFor);
            dest.writeString(this.source);
            dest.writeInt(this.cate);
            dest.writeInt(this.rewardState);
            dest.writeInt(this.isDispatch);
            dest.writeString(this.latitude);
            dest.writeString(this.longitude);
            dest.writeString(this.deviceNo);
            dest.writeInt(this.isCanSupplement);
            dest.writeInt(this.alreadyRead);
            dest.writeString(this.acceptPhoto);
            dest.writeString(this.rectifyOrganName);
            dest.writeString(this.rectifyOrgLevelName);
            dest.writeString(this.rectifyEnterpriseName);
            dest.writeParcelable(this.hdAcceptSupplement, flags);
        }

        @Override
        public int describeContents() {
            // Returns 0, declaring no file descriptors in the flattened data.
            return 0;
        }

        /**
         * The Parcelable framework looks up this public static CREATOR field by name to rebuild
         * ObjectBean from a Parcel; newArray only allocates an array of the given size, with every
         * slot null.
         */
        public static final Creator<ObjectBean> CREATOR = new Creator<ObjectBean>() {
            @Override
            public ObjectBean createFromParcel(Parcel source) {
                return new ObjectBean(source);
            }

            @Override
            public ObjectBean[] newArray(int size) {
                return new ObjectBean[size];
            }
        };

        /**
         * Inside ObjectBean it travels as an element of hiddenDangerRectifyHisList; writeTypedList
         * stores no class name, so reading depends on this class's own CREATOR.
         */
        public static class RectifyHisBean implements Parcelable {

            public int id;
            public int hiddenId;
            public int rectifyUserId;
            public String rectifyUserName;
            public String rectifyTerm;
            public String createTime;

            /**
             * Like ObjectBean's, its only constructor takes a Parcel; it reads the three ints and
             * then the three strings in the order writeToParcel writes them.
             */
            protected RectifyHisBean(Parcel in) {
                this.id = in.readInt();
                this.hiddenId = in.readInt();
                this.rectifyUserId = in.readInt();
                this.rectifyUserName = in.readString();
                this.rectifyTerm = in.readString();
                this.createTime = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeInt(this.hiddenId);
                dest.writeInt(this.rectifyUserId);
                dest.writeString(this.rectifyUserName);
                dest.writeString(this.rectifyTerm);
                dest.writeString(this.createTime);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used by createTypedArrayList in ObjectBean's constructor to rebuild each element;
             * newArray returns an array of nulls of the requested size.
             */
            public static final Creator<RectifyHisBean> CREATOR = new Creator<RectifyHisBean>() {
                @Override
                public RectifyHisBean createFromParcel(Parcel source) {
                    return new RectifyHisBean(source);
                }

                @Override
                public RectifyHisBean[] newArray(int size) {
                    return new RectifyHisBean[size];
                }
            };
        }
    }
}
