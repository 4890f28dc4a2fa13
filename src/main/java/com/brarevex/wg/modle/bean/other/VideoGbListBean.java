/*
 * Holds one video channel entry, with channel and device ids, enterprise id and name, positions
 * posX and posY, a remark, vname and a video URL, and lets it travel through Android parcels.
 * Fields are private behind plain getters and setters that store values unchanged. The only
 * constructor reads from a Parcel, so outside this package and its subclasses instances come from
 * CREATOR. writeToParcel and that constructor must handle the eleven fields in the same order.
 */
package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoGbListBean implements Parcelable {

    /**
     * Reads in declaration order, channelId first and videoUrl last; enterId and id are the only
     * ints, and reading either as a string would misalign every later field.
     */
    protected VideoGbListBean(Parcel parcelIn) {
        channelId = parcelIn.readString();
        createTime = parcelIn.readString();
        deviceId = parcelIn.readString();
        enterId = parcelIn.readInt();
        enterName = parcelIn.readString();
        id = parcelIn.readInt();
        posX = parcelIn.readString();
        posY = parcelIn.readString();
        remark = parcelIn.readString();
        vname = parcelIn.readString();
        videoUrl = parcelIn.readString();
    }

    private String channelId;
    private String createTime;
    private String deviceId;
    private int enterId;
    private String enterName;
    private int id;
    /**
     * posX and posY are strings; nothing here parses them as numbers.
     */
    private String posX;
    private String posY;
    private String remark;
    private String vname;
    private String videoUrl;

    public String getChannelId() {
        return channelId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getEnterId() {
        return enterId;
    }

    public String getEnterName() {
        return enterName;
    }

    public int getId() {
        return id;
    }

    public String getPosX() {
        return posX;
    }

    public String getPosY() {
        return posY;
    }

    public String getRemark() {
        return remark;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVname() {
        return vname;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public void setEnterName(String enterName) {
        this.enterName = enterName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPosX(String posX) {
        this.posX = posX;
    }

    public void setPosY(String posY) {
        this.posY = posY;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(createTime);
        dest.writeString(deviceId);
        dest.writeInt(enterId);
        dest.writeString(enterName);
        dest.writeInt(id);
        dest.writeString(posX);
        dest.writeString(posY);
        dest.writeString(remark);
        dest.writeString(vname);
        dest.writeString(videoUrl);
    }

    /**
     * createFromParcel delegates to the protected constructor; newArray only allocates an empty
     * array of size i.
     */
    public static final Parcelable.Creator<VideoGbListBean> CREATOR = new Parcelable.Creator<VideoGbListBean>() {
        @Override
        public VideoGbListBean createFromParcel(Parcel parcel) {
            return new VideoGbListBean(parcel);
        }

        @Override
        public VideoGbListBean[] newArray(int i) {
            return new VideoGbListBean[i];
        }
    };
}
