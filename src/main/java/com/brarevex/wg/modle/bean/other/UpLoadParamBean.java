package com.brarevex.wg.modle.bean.other;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.greendao.DaoSession;
import com.brarevex.wg.greendao.UpLoadParamBeanDao;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.OrderBy;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.converter.PropertyConverter;

@Entity
public class UpLoadParamBean implements Parcelable{
    @Id(autoincrement = true)
    public Long _id;
    public String id;
    private String inspectContent;//巡查内容
    private String inspectContentResult;//巡查结果
    private String inspectResultPhoto;//巡查结果图片
    private String inspectSituation;//具体情况
    private String inspectResult;//巡查情况
    private String inspectContentPhoto;//巡查内容图片
    private String riskPointId;//风险点id
    private String inspectUserName;//巡查人的名字
    private String inspectUserId;//巡查人的id
    private String enterpriseId;
    private String inspectType;
    private String inspectDate;
    private String inspectData;
    private String riskPointName;
    private String inspectUserPhoto;

    @Convert(converter = HiddenDangersConverter.class, columnType = String.class)
    private List<HiddenDangers> hiddenDangers;
    private String uuid;
    @ToMany(referencedJoinProperty = "_id")
    @OrderBy(value = "fileType desc, qiniuUrl desc")
    private List<FileUploadBean> files;
    /** Used to resolve relations */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    @Generated(hash = 386002242)
    private transient UpLoadParamBeanDao myDao;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInspectDate() {
        return inspectDate;
    }

    public void setInspectDate(String inspectDate) {
        this.inspectDate = inspectDate;
    }

    public String getInspectData() {
        return inspectData;
    }

    public void setInspectData(String inspectData) {
        this.inspectData = inspectData;
    }

    public String getInspectType() {
        return inspectType;
    }

    public void setInspectType(String inspectType) {
        this.inspectType = inspectType;
    }

    public List<HiddenDangers> getHiddenDangers() {
        return hiddenDangers;
    }

    public void setHiddenDangers(List<HiddenDangers> hiddenDangers) {
        this.hiddenDangers = hiddenDangers;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getInspectContent() {
        return inspectContent;
    }

    public void setInspectContent(String inspectContent) {
        this.inspectContent = inspectContent;
    }

    public String getInspectContentResult() {
        return inspectContentResult;
    }

    public void setInspectContentResult(String inspectContentResult) {
        this.inspectContentResult = inspectContentResult;
    }

    public String getInspectResultPhoto() {
        return inspectResultPhoto;
    }

    public void setInspectResultPhoto(String inspectResultPhoto) {
        this.inspectResultPhoto = inspectResultPhoto;
    }

    public String getInspectSituation() {
        return inspectSituation;
    }

    public void setInspectSituation(String inspectSituation) {
        this.inspectSituation = inspectSituation;
    }

    public String getInspectResult() {
        return inspectResult;
    }

    public void setInspectResult(String inspectResult) {
        this.inspectResult = inspectResult;
    }

    public String getInspectContentPhoto() {
        return inspectContentPhoto;
    }

    public void setInspectContentPhoto(String inspectContentPhoto) {
        this.inspectContentPhoto = inspectContentPhoto;
    }

    public String getRiskPointName() {
        return riskPointName;
    }

    public void setRiskPointName(String riskPointName) {
        this.riskPointName = riskPointName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRiskPointId() {
        return riskPointId;
    }

    public String getInspectUserName() {
        return inspectUserName;
    }

    public void setInspectUserName(String inspectUserName) {
        this.inspectUserName = inspectUserName;
    }

    public String getInspectUserId() {
        return inspectUserId;
    }

    public void setInspectUserId(String inspectUserId) {
        this.inspectUserId = inspectUserId;
    }

    public void setRiskPointId(String riskPointId) {
        this.riskPointId = riskPointId;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getInspectDateLists() {
        return inspectData;
    }

    public void setInspectDateLists(String inspectDateLists) {
        this.inspectData = inspectDateLists;
    }

    public String getInspectUserPhoto() {
        return inspectUserPhoto;
    }

    public void setInspectUserPhoto(String inspectUserPhoto) {
        this.inspectUserPhoto = inspectUserPhoto;
    }

    @Generated(hash = 1802713687)
    public UpLoadParamBean(Long _id, String id, String inspectContent,
            String inspectContentResult, String inspectResultPhoto,
            String inspectSituation, String inspectResult,
            String inspectContentPhoto, String riskPointId,
            String inspectUserName, String inspectUserId, String enterpriseId,
            List<HiddenDangers> hiddenDangers, String inspectType,
            String inspectDate, String inspectData, String riskPointName,
            String inspectUserPhoto, String uuid) {
        this._id = _id;
        this.id = id;
        this.inspectContent = inspectContent;
        this.inspectContentResult = inspectContentResult;
        this.inspectResultPhoto = inspectResultPhoto;
        this.inspectSituation = inspectSituation;
        this.inspectResult = inspectResult;
        this.inspectContentPhoto = inspectContentPhoto;
        this.riskPointId = riskPointId;
        this.inspectUserName = inspectUserName;
        this.inspectUserId = inspectUserId;
        this.enterpriseId = enterpriseId;
        this.hiddenDangers = hiddenDangers;
        this.inspectType = inspectType;
        this.inspectDate = inspectDate;
        this.inspectData = inspectData;
        this.riskPointName = riskPointName;
        this.inspectUserPhoto = inspectUserPhoto;
        this.uuid = uuid;
    }

    public UpLoadParamBean(String inspectContent, String inspectContentResult,
                           String inspectResultPhoto, String inspectSituation,
                           String inspectResult, String inspectContentPhoto,
                           String inspectUserName, String inspectUserId,
                           String enterpriseId, List<HiddenDangers> hiddenDangers) {
        this.inspectContent = inspectContent;
        this.inspectContentResult = inspectContentResult;
        this.inspectResultPhoto = inspectResultPhoto;
        this.inspectSituation = inspectSituation;
        this.inspectResult = inspectResult;
        this.inspectContentPhoto = inspectContentPhoto;
        this.inspectUserName = inspectUserName;
        this.inspectUserId = inspectUserId;
        this.enterpriseId = enterpriseId;
        this.hiddenDangers = hiddenDangers;
        this.uuid =  UUID.randomUUID().toString().replaceAll("-", "");
    }

    public UpLoadParamBean(String inspectContent, String inspectContentResult,
                           String inspectResultPhoto, String inspectSituation,
                           String inspectResult, String inspectContentPhoto,
                           String riskPointId, String inspectUserName,
                           String inspectUserId, String enterpriseId,
                           List<HiddenDangers> hiddenDangers, String inspectType,
                           String inspectDate, String inspectData,
                           String riskPointName, String inspectUserPhoto) {
        this.inspectContent = inspectContent;
        this.inspectContentResult = inspectContentResult;
        this.inspectResultPhoto = inspectResultPhoto;
        this.inspectSituation = inspectSituation;
        this.inspectResult = inspectResult;
        this.inspectContentPhoto = inspectContentPhoto;
        this.riskPointId = riskPointId;
        this.inspectUserName = inspectUserName;
        this.inspectUserId = inspectUserId;
        this.enterpriseId = enterpriseId;
        this.hiddenDangers = hiddenDangers;
        this.inspectType = inspectType;
        this.inspectDate = inspectDate;
        this.inspectData = inspectData;
        this.riskPointName = riskPointName;
        this.inspectUserPhoto = inspectUserPhoto;
        this.uuid = UUID.randomUUID().toString().replaceAll("-", "");
        Log.d("Dev", "inspectDataList:"+inspectData+"mSignTxt:"+inspectUserPhoto);
    }

    public UpLoadParamBean(String inspectContent, String inspectContentResult,
                           String inspectResultPhoto, String inspectSituation,
                           String inspectResult, String inspectContentPhoto,
                           String riskPointId, String inspectUserName,
                           String inspectUserId, String enterpriseId,
                           List<HiddenDangers> hiddenDangers,
                           String inspectType, String inspectDate) {
        this.inspectContent = inspectContent;
        this.inspectContentResult = inspectContentResult;
        this.inspectResultPhoto = inspectResultPhoto;
        this.inspectSituation = inspectSituation;
        this.inspectResult = inspectResult;
        this.inspectContentPhoto = inspectContentPhoto;
        this.riskPointId = riskPointId;
        this.inspectUserName = inspectUserName;
        this.inspectUserId = inspectUserId;
        this.enterpriseId = enterpriseId;
        this.hiddenDangers = hiddenDangers;
        this.inspectType = inspectType;
        this.inspectDate = inspectDate;
        this.uuid = UUID.randomUUID().toString().replaceAll("-", "");
    }

    @Generated(hash = 1850272106)
    public UpLoadParamBean() {
        this.uuid = UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Generated(hash = 255708868)
    public List<FileUploadBean> getFiles() {
        if (files == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<FileUploadBean> filesNew = daoSession.getFileUploadBeanDao()._queryUpLoadParamBean_Files(_id);
            synchronized (this) {
                if(files == null) {
                    files = filesNew;
                }
            }
        }
        return files;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    @Generated(hash = 1678240255)
    public synchronized void resetFiles() {
        files = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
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
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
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
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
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
    @Generated(hash = 1621808111)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUpLoadParamBeanDao() : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this._id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this._id);
        }
        dest.writeString(this.id);
        dest.writeString(this.inspectContent);
        dest.writeString(this.inspectContentResult);
        dest.writeString(this.inspectResultPhoto);
        dest.writeString(this.inspectSituation);
        dest.writeString(this.inspectResult);
        dest.writeString(this.inspectContentPhoto);
        dest.writeString(this.riskPointId);
        dest.writeString(this.inspectUserName);
        dest.writeString(this.inspectUserId);
        dest.writeString(this.enterpriseId);
        dest.writeTypedList(this.hiddenDangers);
        dest.writeString(this.inspectType);
        dest.writeString(this.inspectDate);
        dest.writeString(this.inspectData);
        dest.writeString(this.riskPointName);
        dest.writeString(this.inspectUserPhoto);
        dest.writeString(this.uuid);
    }

    protected UpLoadParamBean(Parcel in) {
        if (in.readByte() == 0) {
            this._id = null;
        } else {
            this._id = in.readLong();
        }
        this.id = in.readString();
        this.inspectContent = in.readString();
        this.inspectContentResult = in.readString();
        this.inspectResultPhoto = in.readString();
        this.inspectSituation = in.readString();
        this.inspectResult = in.readString();
        this.inspectContentPhoto = in.readString();
        this.riskPointId = in.readString();
        this.inspectUserName = in.readString();
        this.inspectUserId = in.readString();
        this.enterpriseId = in.readString();
        this.hiddenDangers = in.createTypedArrayList(HiddenDangers.CREATOR);
        this.inspectType = in.readString();
        this.inspectDate = in.readString();
        this.inspectData = in.readString();
        this.riskPointName = in.readString();
        this.inspectUserPhoto = in.readString();
        this.uuid = in.readString();
    }

    public static class HiddenDangersConverter implements PropertyConverter<List<HiddenDangers>, String> {
        @Override
        public List<HiddenDangers> convertToEntityProperty(String databaseValue) {
            return !TextUtils.isEmpty(databaseValue) ? GsonUtil.getGson().fromJson(databaseValue, new TypeToken<List<HiddenDangers>>() {
            }.getType()) : new ArrayList<>();
        }

        @Override
        public String convertToDatabaseValue(List<HiddenDangers> entityProperty) {
            return entityProperty != null && entityProperty.size() > 0 ? GsonUtil.getGson().toJson(entityProperty) : "[]";
        }
    }

    public static final Creator<UpLoadParamBean> CREATOR = new Creator<UpLoadParamBean>() {
        @Override
        public UpLoadParamBean createFromParcel(Parcel source) {
            return new UpLoadParamBean(source);
        }

        @Override
        public UpLoadParamBean[] newArray(int size) {
            return new UpLoadParamBean[size];
        }
    };
}
