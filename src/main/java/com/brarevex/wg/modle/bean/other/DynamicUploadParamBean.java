package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;

import com.brarevex.wg.greendao.DaoSession;
import com.brarevex.wg.greendao.DynamicUploadParamBeanDao;
import com.brarevex.wg.greendao.FileUploadBeanDao;

import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.JoinProperty;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.Unique;

/**
 * uuid 识别前端每条数据的唯一标识
 */
@Entity
public class DynamicUploadParamBean implements Parcelable{
    @Id(autoincrement = true)
    public Long _id;
    public String dangerName;
    public String dangerPosition;
    public int dangerLevel;
    public String dangerPhoto;
    public String dangerDesc;
    public int riskPointLevel;
    public int classify;
    public int subClassify;
    public String rectifyTerm;
    public int rectifyUserId;
    public String rectifyUserName;
    public String discoverTime;
    public int discoverUserId;
    public String discoverUserName;
    public int isMonitorInspect;
    public int enterpriseId;
    public String rectifyMeasure;
    public String rectifyMoney;
    public String rectifyPhoto;
    public String rectifyTime;
    public int rectifyState;
    @Unique
    public String uuid;
    public String latitude;
    public String longitude;
    public String copyFor;
    @ToMany(joinProperties = {
            @JoinProperty(name = "_id", referencedName = "toFileId1")
    })
    private List<FileUploadBean> files;
    /** Used to resolve relations */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    @Generated(hash = 1185203204)
    private transient DynamicUploadParamBeanDao myDao;
    @Generated(hash = 1452322964)
    public DynamicUploadParamBean(Long _id, String dangerName, String dangerPosition,
                                  int dangerLevel, String dangerPhoto, String dangerDesc,
                                  int riskPointLevel, int classify, int subClassify,
                                  String rectifyTerm, int rectifyUserId, String rectifyUserName,
                                  String discoverTime, int discoverUserId, String discoverUserName,
                                  int isMonitorInspect, int enterpriseId, String rectifyMeasure,
                                  String rectifyMoney, String rectifyPhoto, String rectifyTime,
                                  int rectifyState, String uuid, String latitude, String longitude,
                                  String copyFor) {
        this._id = _id;
        this.dangerName = dangerName;
        this.dangerPosition = dangerPosition;
        this.dangerLevel = dangerLevel;
        this.dangerPhoto = dangerPhoto;
        this.dangerDesc = dangerDesc;
        this.riskPointLevel = riskPointLevel;
        this.classify = classify;
        this.subClassify = subClassify;
        this.rectifyTerm = rectifyTerm;
        this.rectifyUserId = rectifyUserId;
        this.rectifyUserName = rectifyUserName;
        this.discoverTime = discoverTime;
        this.discoverUserId = discoverUserId;
        this.discoverUserName = discoverUserName;
        this.isMonitorInspect = isMonitorInspect;
        this.enterpriseId = enterpriseId;
        this.rectifyMeasure = rectifyMeasure;
        this.rectifyMoney = rectifyMoney;
        this.rectifyPhoto = rectifyPhoto;
        this.rectifyTime = rectifyTime;
        this.rectifyState = rectifyState;
        this.uuid = uuid;
        this.latitude = latitude;
        this.longitude = longitude;
        this.copyFor = copyFor;
    }
    @Generated(hash = 1936699260)
    public DynamicUploadParamBean() {
        this.uuid= UUID.randomUUID().toString().replaceAll("-","");
    }
    protected DynamicUploadParamBean(Parcel in) {
        if (in.readByte() == 0) {
            _id = null;
        } else {
            _id = in.readLong();
        }
        dangerName = in.readString();
        dangerPosition = in.readString();
        dangerLevel = in.readInt();
        dangerPhoto = in.readString();
        dangerDesc = in.readString();
        riskPointLevel = in.readInt();
        classify = in.readInt();
        subClassify = in.readInt();
        rectifyTerm = in.readString();
        rectifyUserId = in.readInt();
        rectifyUserName = in.readString();
        discoverTime = in.readString();
        discoverUserId = in.readInt();
        discoverUserName = in.readString();
        isMonitorInspect = in.readInt();
        enterpriseId = in.readInt();
        rectifyMeasure = in.readString();
        rectifyMoney = in.readString();
        rectifyPhoto = in.readString();
        rectifyTime = in.readString();
        rectifyState = in.readInt();
        uuid = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        copyFor = in.readString();
    }

    public static final Creator<DynamicUploadParamBean> CREATOR = new Creator<DynamicUploadParamBean>() {
        @Override
        public DynamicUploadParamBean createFromParcel(Parcel in) {
            return new DynamicUploadParamBean(in);
        }

        @Override
        public DynamicUploadParamBean[] newArray(int size) {
            return new DynamicUploadParamBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(_id);
        }
        dest.writeString(dangerName);
        dest.writeString(dangerPosition);
        dest.writeInt(dangerLevel);
        dest.writeString(dangerPhoto);
        dest.writeString(dangerDesc);
        dest.writeInt(riskPointLevel);
        dest.writeInt(classify);
        dest.writeInt(subClassify);
        dest.writeString(rectifyTerm);
        dest.writeInt(rectifyUserId);
        dest.writeString(rectifyUserName);
        dest.writeString(discoverTime);
        dest.writeInt(discoverUserId);
        dest.writeString(discoverUserName);
        dest.writeInt(isMonitorInspect);
        dest.writeInt(enterpriseId);
        dest.writeString(rectifyMeasure);
        dest.writeString(rectifyMoney);
        dest.writeString(rectifyPhoto);
        dest.writeString(rectifyTime);
        dest.writeInt(rectifyState);
        dest.writeString(uuid);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(copyFor);
    }
    public Long get_id() {
        return this._id;
    }
    public void set_id(Long _id) {
        this._id = _id;
    }
    public String getDangerName() {
        return this.dangerName;
    }
    public void setDangerName(String dangerName) {
        this.dangerName = dangerName;
    }
    public String getDangerPosition() {
        return this.dangerPosition;
    }
    public void setDangerPosition(String dangerPosition) {
        this.dangerPosition = dangerPosition;
    }
    public int getDangerLevel() {
        return this.dangerLevel;
    }
    public void setDangerLevel(int dangerLevel) {
        this.dangerLevel = dangerLevel;
    }
    public String getDangerPhoto() {
        return this.dangerPhoto;
    }
    public void setDangerPhoto(String dangerPhoto) {
        this.dangerPhoto = dangerPhoto;
    }
    public String getDangerDesc() {
        return this.dangerDesc;
    }
    public void setDangerDesc(String dangerDesc) {
        this.dangerDesc = dangerDesc;
    }
    public int getRiskPointLevel() {
        return this.riskPointLevel;
    }
    public void setRiskPointLevel(int riskPointLevel) {
        this.riskPointLevel = riskPointLevel;
    }
    public int getClassify() {
        return this.classify;
    }
    public void setClassify(int classify) {
        this.classify = classify;
    }
    public int getSubClassify() {
        return this.subClassify;
    }
    public void setSubClassify(int subClassify) {
        this.subClassify = subClassify;
    }
    public String getRectifyTerm() {
        return this.rectifyTerm;
    }
    public void setRectifyTerm(String rectifyTerm) {
        this.rectifyTerm = rectifyTerm;
    }
    public int getRectifyUserId() {
        return this.rectifyUserId;
    }
    public void setRectifyUserId(int rectifyUserId) {
        this.rectifyUserId = rectifyUserId;
    }
    public String getRectifyUserName() {
        return this.rectifyUserName;
    }
    public void setRectifyUserName(String rectifyUserName) {
        this.rectifyUserName = rectifyUserName;
    }
    public String getDiscoverTime() {
        return this.discoverTime;
    }
    public void setDiscoverTime(String discoverTime) {
        this.discoverTime = discoverTime;
    }
    public int getDiscoverUserId() {
        return this.discoverUserId;
    }
    public void setDiscoverUserId(int discoverUserId) {
        this.discoverUserId = discoverUserId;
    }
    public String getDiscoverUserName() {
        return this.discoverUserName;
    }
    public void setDiscoverUserName(String discoverUserName) {
        this.discoverUserName = discoverUserName;
    }
    public int getIsMonitorInspect() {
        return this.isMonitorInspect;
    }
    public void setIsMonitorInspect(int isMonitorInspect) {
        this.isMonitorInspect = isMonitorInspect;
    }
    public int getEnterpriseId() {
        return this.enterpriseId;
    }
    public void setEnterpriseId(int enterpriseId) {
        this.enterpriseId = enterpriseId;
    }
    public String getRectifyMeasure() {
        return this.rectifyMeasure;
    }
    public void setRectifyMeasure(String rectifyMeasure) {
        this.rectifyMeasure = rectifyMeasure;
    }
    public String getRectifyMoney() {
        return this.rectifyMoney;
    }
    public void setRectifyMoney(String rectifyMoney) {
        this.rectifyMoney = rectifyMoney;
    }
    public String getRectifyPhoto() {
        return this.rectifyPhoto;
    }
    public void setRectifyPhoto(String rectifyPhoto) {
        this.rectifyPhoto = rectifyPhoto;
    }
    public String getRectifyTime() {
        return this.rectifyTime;
    }
    public void setRectifyTime(String rectifyTime) {
        this.rectifyTime = rectifyTime;
    }
    public int getRectifyState() {
        return this.rectifyState;
    }
    public void setRectifyState(int rectifyState) {
        this.rectifyState = rectifyState;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Generated(hash = 712290233)
    public List<FileUploadBean> getFiles() {
        if (files == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FileUploadBeanDao targetDao = daoSession.getFileUploadBeanDao();
            List<FileUploadBean> filesNew = targetDao._queryDynamicUploadParamBean_Files(_id);
            synchronized (this) {
                if (files == null) {
                    files = filesNew;
                }
            }
        }
        return files;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    @Generated(hash = 383630348)
    public synchronized void resetFiles() {
        files = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1665275204)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDynamicUploadParamBeanDao() : null;
    }
    public String getUuid() {
        return this.uuid;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    public String getLatitude() {
        return this.latitude;
    }
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
    public String getLongitude() {
        return this.longitude;
    }
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
    public String getCopyFor() {
        return this.copyFor;
    }
    public void setCopyFor(String copyFor) {
        this.copyFor = copyFor;
    }
}
