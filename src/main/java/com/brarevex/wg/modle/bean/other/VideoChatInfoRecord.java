/*
 * Models a video chat detail response and lets its payload move across Android parcels.
 * VideoChatInfoRecord holds a code, a message and one ObjectBean; ObjectBean holds a list of
 * HiddenDangerVOSBean, and each of those holds LogBean and MsgsBean lists. Writing an ObjectBean
 * walks down that tree: each level writes its own scalar fields, then hands its lists to
 * writeTypedList, which calls each element's writeToParcel. Reading mirrors this through each
 * level's CREATOR. Every Parcelable here writes and reads its fields in alphabetical name order
 * rather than declaration order, and the reader must match the writer exactly.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The outer record is not Parcelable itself; only its ObjectBean payload can be written to a
 * Parcel.
 */
public class VideoChatInfoRecord {

    public ObjectBean object;

    public String message;

    public int code;

    /**
     * Each nested bean has only a protected Parcel constructor, so code outside this package and
     * its subclasses gets instances through CREATOR.
     */
    public static class ObjectBean implements Parcelable {

        public String speakerName;

        public String address;

        public int peopleCount;

        public String planEndTime;

        public String photoFile;

        public String photoEnd;

        public String photoStart;

        public String factStartTime;

        public String title;

        /**
         * state, isDeleted and the other int flags are stored as raw ints; this class gives them
         * no meaning or range.
         */
        public int state;

        public int speakerId;

        public int enterpriseId;

        public int leaderId;

        public String factEndTime;

        public String info;

        public String planStartTime;

        public String leaderName;

        public List<HiddenDangerVOSBean> hiddenDangerVOS;

        public int id;

        public int isDeleted;

        /**
         * Reads fields in the same alphabetical sequence writeToParcel uses, from address to
         * title, then the danger list last; reading an int where a string was written, or the
         * reverse, shifts every later field.
         */
        protected ObjectBean(Parcel in) {
            address = in.readString();
            enterpriseId = in.readInt();
            factEndTime = in.readString();
            factStartTime = in.readString();
            id = in.readInt();
            info = in.readString();
            isDeleted = in.readInt();
            leaderId = in.readInt();
            leaderName = in.readString();
            peopleCount = in.readInt();
            photoEnd = in.readString();
            photoFile = in.readString();
            photoStart = in.readString();
            planEndTime = in.readString();
            planStartTime = in.readString();
            speakerId = in.readInt();
            speakerName = in.readString();
            state = in.readInt();
            title = in.readString();
            // createTypedArrayList reads the element count first, builds each element with
            // HiddenDangerVOSBean.CREATOR, and returns null when the writer stored a null list;
            // for example, a count of 2 gives two calls to createFromParcel.
            hiddenDangerVOS = in.createTypedArrayList(HiddenDangerVOSBean.CREATOR);
        }

        /**
         * CREATOR is the static factory Android looks up when unparceling; newArray only allocates
         * an empty array of the given size.
         */
        public static final Creator<ObjectBean> CREATOR = new Creator<ObjectBean>() {
            @Override
            public ObjectBean createFromParcel(Parcel in) {
                return new ObjectBean(in);
            }

            @Override
            public ObjectBean[] newArray(int size) {
                return new ObjectBean[size];
            }
        };

        /**
         * 0 means the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the twenty fields in the exact order the Parcel constructor reads them; int
         * fields go through writeInt and text through writeString, which carries a null string as
         * null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(address);
            dest.writeInt(enterpriseId);
            dest.writeString(factEndTime);
            dest.writeString(factStartTime);
            dest.writeInt(id);
            dest.writeString(info);
            dest.writeInt(isDeleted);
            dest.writeInt(leaderId);
            dest.writeString(leaderName);
            dest.writeInt(peopleCount);
            dest.writeString(photoEnd);
            dest.writeString(photoFile);
            dest.writeString(photoStart);
            dest.writeString(planEndTime);
            dest.writeString(planStartTime);
            dest.writeInt(speakerId);
            dest.writeString(speakerName);
            dest.writeInt(state);
            dest.writeString(title);
            // writeTypedList writes the size, or -1 for a null list, then each element's own
            // writeToParcel, so the danger beans are nested inside this parcel.
            dest.writeTypedList(hiddenDangerVOS);
        }
    }

    /**
     * One hidden danger entry with acceptance, audit, rectification and meddle fields plus LogBean
     * and MsgsBean lists; it parcels the same way ObjectBean does.
     */
    public static class HiddenDangerVOSBean implements Parcelable {

        public String dangerName;

        public String rectifyPhoto;

        public int dangerLevel;

        public int isReport;

        public String acceptSign;

        public String stateChangedReason;

        public String remark;

        public String meddleTime;

        public String auditTime;

        public String rectifyTime;

        public int rectifyMoney;

        public int escortUserId;

        public String enterpriseName;

        public int riskPointLevel;

        public List<LogBean> log;

        public String meddledDesc;

        public String acceptUserName;

        public String dangerPosition;

        public String discoverTime;

        public String rectifyTerm;

        public String rectifyUserName;

        public String meddleUserName;

        public String dangerDesc;

        public int rectifyState;

        public String acceptTime;

        public String regStreet;

        public int riskPointId;

        public int meddleUserId;

        public int auditUserId;

        public int isMonitorInspect;

        public int classify;

        public String dangerPhoto;

        public int inspectContentId;

        public int acceptUserId;

        public String discoverUserName;

        public String rectifyMeasure;

        public int isDelete;

        public String riskPointName;

        public int enterpriseId;

        public String destroyTime;

        public String regArea;

        public String auditDesc;

        public int orgId;

        public String legalPerson;

        public String escortUserName;

        public int id;

        public int rectifyUserId;

        public String auditUserName;

        public List<MsgsBean> msgs;

        public int discoverUserId;

        public int subClassify;

        /**
         * Reads the 49 scalar fields alphabetically from acceptSign to subClassify, then the two
         * lists; this sequence must stay identical to writeToParcel below.
         */
        protected HiddenDangerVOSBean(Parcel in) {
            acceptSign = in.readString();
            acceptTime = in.readString();
            acceptUserId = in.readInt();
            acceptUserName = in.readString();
            auditDesc = in.readString();
            auditTime = in.readString();
            auditUserId = in.readInt();
            auditUserName = in.readString();
            classify = in.readInt();
            dangerDesc = in.readString();
            dangerLevel = in.readInt();
            dangerName = in.readString();
            dangerPhoto = in.readString();
            dangerPosition = in.readString();
            destroyTime = in.readString();
            discoverTime = in.readString();
            discoverUserId = in.readInt();
            discoverUserName = in.readString();
            enterpriseId = in.readInt();
            enterpriseName = in.readString();
            escortUserId = in.readInt();
            escortUserName = in.readString();
            id = in.readInt();
            inspectContentId = in.readInt();
            isDelete = in.readInt();
            isMonitorInspect = in.readInt();
            isReport = in.readInt();
            legalPerson = in.readString();
            meddleTime = in.readString();
            meddleUserId = in.readInt();
            meddleUserName = in.readString();
            meddledDesc = in.readString();
            orgId = in.readInt();
            rectifyMeasure = in.readString();
            rectifyMoney = in.readInt();
            rectifyPhoto = in.readString();
            rectifyState = in.readInt();
            rectifyTerm = in.readString();
            rectifyTime = in.readString();
            rectifyUserId = in.readInt();
            rectifyUserName = in.readString();
            regArea = in.readString();
            regStreet = in.readString();
            remark = in.readString();
            riskPointId = in.readInt();
            riskPointLevel = in.readInt();
            riskPointName = in.readString();
            stateChangedReason = in.readString();
            subClassify = in.readInt();
            // log is read before msgs because writeToParcel writes them in that order; swapping
            // one side would make each list decode with the other's CREATOR.
            log = in.createTypedArrayList(LogBean.CREATOR);
            msgs = in.createTypedArrayList(MsgsBean.CREATOR);
        }

        /**
         * Used both for direct unparceling and by ObjectBean's createTypedArrayList to rebuild
         * each list element.
         */
        public static final Creator<HiddenDangerVOSBean> CREATOR = new Creator<HiddenDangerVOSBean>() {
            @Override
            public HiddenDangerVOSBean createFromParcel(Parcel in) {
                return new HiddenDangerVOSBean(in);
            }

            @Override
            public HiddenDangerVOSBean[] newArray(int size) {
                return new HiddenDangerVOSBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirror of the constructor: 49 scalar fields in alphabetical order, then log and msgs. A
         * field added to the class is not carried across a parcel until it is added here and in
         * the constructor at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(acceptSign);
            dest.writeString(acceptTime);
            dest.writeInt(acceptUserId);
            dest.writeString(acceptUserName);
            dest.writeString(auditDesc);
            dest.writeString(auditTime);
            dest.writeInt(auditUserId);
            dest.writeString(auditUserName);
            dest.writeInt(classify);
            dest.writeString(dangerDesc);
            dest.writeInt(dangerLevel);
            dest.writeString(dangerName);
            dest.writeString(dangerPhoto);
            dest.writeString(dangerPosition);
            dest.writeString(destroyTime);
            dest.writeString(discoverTime);
            dest.writeInt(discoverUserId);
            dest.writeString(discoverUserName);
            dest.writeInt(enterpriseId);
            dest.writeString(enterpriseName);
            dest.writeInt(escortUserId);
            dest.writeString(escortUserName);
            dest.writeInt(id);
            dest.writeInt(inspectContentId);
            dest.writeInt(isDelete);
            dest.writeInt(isMonitorInspect);
            dest.writeInt(isReport);
            dest.writeString(legalPerson);
            dest.writeString(meddleTime);
            dest.writeInt(meddleUserId);
            dest.writeString(meddleUserName);
            dest.writeString(meddledDesc);
            dest.writeInt(orgId);
            dest.writeString(rectifyMeasure);
            dest.writeInt(rectifyMoney);
            dest.writeString(rectifyPhoto);
            dest.writeInt(rectifyState);
            dest.writeString(rectifyTerm);
            dest.writeString(rectifyTime);
            dest.writeInt(rectifyUserId);
            dest.writeString(rectifyUserName);
            dest.writeString(regArea);
            dest.writeString(regStreet);
            dest.writeString(remark);
            dest.writeInt(riskPointId);
            dest.writeInt(riskPointLevel);
            dest.writeString(riskPointName);
            dest.writeString(stateChangedReason);
            dest.writeInt(subClassify);
            dest.writeTypedList(log);
            dest.writeTypedList(msgs);
        }
    }

    /**
     * One event entry tied to a hidden danger through hiddenId, with event type, content, date and
     * related user.
     */
    public static class LogBean implements Parcelable {

        public String eventType;

        public String eventContent;

        public String eventDate;

        public int hiddenId;

        public int id;

        public int relatedUserId;

        public String relatedUserName;

        /**
         * Reads eventContent, eventDate and eventType, then the ints and relatedUserName, matching
         * writeToParcel's order rather than the field declarations, which begin with eventType.
         */
        protected LogBean(Parcel in) {
            eventContent = in.readString();
            eventDate = in.readString();
            eventType = in.readString();
            hiddenId = in.readInt();
            id = in.readInt();
            relatedUserId = in.readInt();
            relatedUserName = in.readString();
        }

        public static final Creator<LogBean> CREATOR = new Creator<LogBean>() {
            @Override
            public LogBean createFromParcel(Parcel in) {
                return new LogBean(in);
            }

            @Override
            public LogBean[] newArray(int size) {
                return new LogBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seven fields in the constructor's sequence; a null eventDate or any other
         * null string round-trips as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(eventContent);
            dest.writeString(eventDate);
            dest.writeString(eventType);
            dest.writeInt(hiddenId);
            dest.writeInt(id);
            dest.writeInt(relatedUserId);
            dest.writeString(relatedUserName);
        }
    }

    /**
     * One message entry tied to a hidden danger through hiddenId; it shares many sender and
     * recipient fields with UrgeWarmingRecord.ListBean but is a separate type with its own parcel
     * layout.
     */
    public static class MsgsBean implements Parcelable {

        public String sendTime;

        public int sendUserId;

        public String recipientDetail;

        public String receiver;

        public String sendUserName;

        public String recipientMobile;

        public int recipientId;

        public int hiddenId;

        public int id;

        public int msgType;

        public int enterpriseId;

        public String createTime;

        public String note;

        public int sendState;

        /**
         * Reads fourteen fields alphabetically from createTime to sendUserName; the order here and
         * in writeToParcel must stay identical.
         */
        protected MsgsBean(Parcel in) {
            createTime = in.readString();
            enterpriseId = in.readInt();
            hiddenId = in.readInt();
            id = in.readInt();
            msgType = in.readInt();
            note = in.readString();
            receiver = in.readString();
            recipientDetail = in.readString();
            recipientId = in.readInt();
            recipientMobile = in.readString();
            sendState = in.readInt();
            sendTime = in.readString();
            sendUserId = in.readInt();
            sendUserName = in.readString();
        }

        public static final Creator<MsgsBean> CREATOR = new Creator<MsgsBean>() {
            @Override
            public MsgsBean createFromParcel(Parcel in) {
                return new MsgsBean(in);
            }

            @Override
            public MsgsBean[] newArray(int size) {
                return new MsgsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes in the constructor's order; because every element of a HiddenDangerVOSBean msgs
         * list goes through this method, a mismatch here also corrupts every field read after it
         * in the enclosing parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createTime);
            dest.writeInt(enterpriseId);
            dest.writeInt(hiddenId);
            dest.writeInt(id);
            dest.writeInt(msgType);
            dest.writeString(note);
            dest.writeString(receiver);
            dest.writeString(recipientDetail);
            dest.writeInt(recipientId);
            dest.writeString(recipientMobile);
            dest.writeInt(sendState);
            dest.writeString(sendTime);
            dest.writeInt(sendUserId);
            dest.writeString(sendUserName);
        }
    }
}
