/*
 * Models one hidden danger with its discovery, rectification, risk point and location fields, and
 * passes it between Android components as a Parcelable. The public constructor gives each new
 * record a random uuid. The Parcel constructor and writeToParcel copy fields in one fixed order
 * that both must keep in step, and JobTicketDetailBean rebuilds its nested lists through the same
 * CREATOR.
 */
package com.brarevex.wg.modle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class HiddenDangers  implements Parcelable{

    public int    enterpriseId       ;
    public int    classify           ;
    public int    dangerLevel        ;
    public int    rectifyUserId      ;
    public String rectifyUserName    ;
    public int    subClassify        ;
    public int    discoverUserId     ;
    public String dangerDesc         ;
    public String dangerPhoto        ;
    public String dangerPosition     ;
    public String dangerName         ;
    public String discoverUserName   ;
    public String discoverTime       ;
    public String rectifyTerm        ;
    public int riskPointLevel      ;
    public int riskPointId         ;
    public int inspectContentId    ;
    /**
     * rectifyMeasure, rectifyPhoto, rectifyTime and rectifyMoney are not written to the Parcel, so
     * after a round trip they come back null.
     */
    public String rectifyMeasure   ;
    public String rectifyPhoto     ;
    public String rectifyTime      ;
    public int rectifyState       ;
    public String rectifyMoney     ;
    public String source           ;
    public int isMonitorInspect;
    public String copyFor;
    public String latitude;
    public String longitude;



    /**
     * Set by the public constructor and carried through the Parcel, so a record keeps the same
     * uuid when passed between components.
     */
    public String uuid;

    /**
     * Reads values in exactly the order writeToParcel writes them, starting with isMonitorInspect
     * rather than the first declared field. A read that is moved or dropped shifts every later
     * value onto the wrong field. No new uuid is made here, so the one read from the Parcel is
     * kept.
     */
    protected HiddenDangers(Parcel in) {
        isMonitorInspect = in.readInt();
        enterpriseId = in.readInt();
        classify = in.readInt();
        dangerLevel = in.readInt();
        rectifyUserId = in.readInt();
        rectifyUserName = in.readString();
        subClassify = in.readInt();
        discoverUserId = in.readInt();
        dangerDesc = in.readString();
        dangerPhoto = in.readString();
        dangerPosition = in.readString();
        dangerName = in.readString();
        discoverUserName = in.readString();
        discoverTime = in.readString();
        rectifyTerm = in.readString();
        riskPointLevel = in.readInt();
        riskPointId = in.readInt();
        inspectContentId = in.readInt();
        source = in.readString();
        rectifyState = in.readInt();
        uuid = in.readString();
        copyFor = in.readString();
        latitude = in.readString();
        longitude = in.readString();
    }

    /**
     * UUID.randomUUID().toString() gives 36 characters in five hyphen-separated groups. Removing
     * the four hyphens leaves a 32-character hex string.
     */
    public HiddenDangers(){
        uuid = UUID.randomUUID().toString().replaceAll("-", "");
    }
    /**
     * Android uses this to rebuild records from a Parcel, including each element that
     * JobTicketDetailBean reads with createTypedArrayList.
     */
    public static final Creator<HiddenDangers> CREATOR = new Creator<HiddenDangers>() {
        @Override
        public HiddenDangers createFromParcel(Parcel in) {
            return new HiddenDangers(in);
        }

        @Override
        public HiddenDangers[] newArray(int size) {
            return new HiddenDangers[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isMonitorInspect);
        dest.writeInt(enterpriseId);
        dest.writeInt(classify);
        dest.writeInt(dangerLevel);
        dest.writeInt(rectifyUserId);
        dest.writeString(rectifyUserName);
        dest.writeInt(subClassify);
        dest.writeInt(discoverUserId);
        dest.writeString(dangerDesc);
        dest.writeString(dangerPhoto);
        dest.writeString(dangerPosition);
        dest.writeString(dangerName);
        dest.writeString(discoverUserName);
        dest.writeString(discoverTime);
        dest.writeString(rectifyTerm);
        dest.writeInt(riskPointLevel);
        dest.writeInt(riskPointId);
        dest.writeInt(inspectContentId);
        dest.writeString(source);
        dest.writeInt(rectifyState);
        dest.writeString(uuid);
        dest.writeString(copyFor);
        // always written so the reader stays aligned with the constructor
        dest.writeString(latitude);
        dest.writeString(longitude);
    }
}
