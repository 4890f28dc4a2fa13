/*
 * Keeps one danger entry in public fields (ids, level and state ints, and description, photo,
 * position, time, coordinate and rectify strings) and makes it Parcelable. The no-arg constructor
 * gives each new entry a random uuid, while the Parcel constructor takes the uuid from the stream,
 * so an entry passed through a Parcel keeps its uuid. writeToParcel and the Parcel constructor
 * handle every field in the same fixed order, and CREATOR is what rebuilds entries, including
 * those inside JobTicketDetailBean's typed list.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class HiddenDangers implements Parcelable{

    /**
     * These three rectify fields are declared first but written last; the write calls, not
     * declaration order, decide parcel order.
     */
    public String rectifyMoney;
    public String rectifyMeasure;
    public String rectifyPhoto;

    public int isMonitorInspect;
    public int enterpriseId;
    public int classify;
    public int dangerLevel;
    public int rectifyUserId;
    public String rectifyUserName;
    public int subClassify;
    public int discoverUserId;
    public String dangerDesc;
    public String dangerPhoto;
    public String dangerPosition;
    public String dangerName;
    public String discoverUserName;
    public String discoverTime;
    public String rectifyTerm;
    public int riskPointLevel;
    public int riskPointId;
    public int inspectContentId;
    public String source;
    public int rectifyState;
    public String uuid;
    public String copyFor;
    /**
     * The coordinates are strings, stored as given with no numeric check.
     */
    public String latitude;
    public String longitude;
    public String rectifyTime;

    public HiddenDangers(){
        // randomUUID gives a 36-character string with four hyphens, and stripping them leaves 32
        // hex characters, e.g. 123e4567-e89b-12d3-a456-426614174000 becomes
        // 123e4567e89b12d3a456426614174000. Each call gives a new value, so two beans built this
        // way get different uuids.
        uuid = UUID.randomUUID().toString().replaceAll("-","");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeInt and writeString slot must line up with the matching read; swapping one int
        // and string pair would shift every later field.
        dest.writeInt(this.isMonitorInspect);
        dest.writeInt(this.enterpriseId);
        dest.writeInt(this.classify);
        dest.writeInt(this.dangerLevel);
        dest.writeInt(this.rectifyUserId);
        dest.writeString(this.rectifyUserName);
        dest.writeInt(this.subClassify);
        dest.writeInt(this.discoverUserId);
        dest.writeString(this.dangerDesc);
        dest.writeString(this.dangerPhoto);
        dest.writeString(this.dangerPosition);
        dest.writeString(this.dangerName);
        dest.writeString(this.discoverUserName);
        dest.writeString(this.discoverTime);
        dest.writeString(this.rectifyTerm);
        dest.writeInt(this.riskPointLevel);
        dest.writeInt(this.riskPointId);
        dest.writeInt(this.inspectContentId);
        dest.writeString(this.source);
        dest.writeInt(this.rectifyState);
        dest.writeString(this.uuid);
        dest.writeString(this.copyFor);
        // always written so the reading constructor stays aligned
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.rectifyTime);
        dest.writeString(this.rectifyMoney);
        dest.writeString(this.rectifyMeasure);
        dest.writeString(this.rectifyPhoto);
    }

    /**
     * Reads in exactly the write order, five ints then a string, and so on. It does not call the
     * no-arg constructor, so no fresh uuid is made and uuid is whatever was read at its position.
     */
    protected HiddenDangers(Parcel in) {
        this.isMonitorInspect = in.readInt();
        this.enterpriseId = in.readInt();
        this.classify = in.readInt();
        this.dangerLevel = in.readInt();
        this.rectifyUserId = in.readInt();
        this.rectifyUserName = in.readString();
        this.subClassify = in.readInt();
        this.discoverUserId = in.readInt();
        this.dangerDesc = in.readString();
        this.dangerPhoto = in.readString();
        this.dangerPosition = in.readString();
        this.dangerName = in.readString();
        this.discoverUserName = in.readString();
        this.discoverTime = in.readString();
        this.rectifyTerm = in.readString();
        this.riskPointLevel = in.readInt();
        this.riskPointId = in.readInt();
        this.inspectContentId = in.readInt();
        this.source = in.readString();
        this.rectifyState = in.readInt();
        this.uuid = in.readString();
        this.copyFor = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.rectifyTime = in.readString();
        this.rectifyMoney = in.readString();
        this.rectifyMeasure = in.readString();
        this.rectifyPhoto = in.readString();
    }

    public static final Creator<HiddenDangers> CREATOR = new Creator<HiddenDangers>() {
        @Override
        public HiddenDangers createFromParcel(Parcel source) {
            return new HiddenDangers(source);
        }

        @Override
        public HiddenDangers[] newArray(int size) {
            return new HiddenDangers[size];
        }
    };
}
