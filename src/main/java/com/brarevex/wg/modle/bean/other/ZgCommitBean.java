package com.brarevex.wg.modle.bean.other;

import com.brarevex.wg.greendao.DaoSession;
import com.brarevex.wg.greendao.FileUploadBeanDao;
import com.brarevex.wg.greendao.ZgCommitBeanDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ZgCommitBean {
    @Id(autoincrement = true)
    public Long _id;
    public String rectifyPhoto;
    public String hiddenDangerId;

    public String rectifyMeasure;
    public String rectifyMoney;
    public String rectifyTerm;
    public String rectifyTime;
    public String rectifyUserId;
    public String rectifyUserName;

    public String acceptUserId;
    public String acceptUserName;

    private List<FileUploadBean> files;
    @Generated(hash = 774724411)
    public ZgCommitBean(Long _id, String hiddenDangerId, String rectifyMeasure,
            String rectifyMoney, String rectifyPhoto, String rectifyTerm,
            String rectifyTime, String rectifyUserId, String rectifyUserName,
            String acceptUserId, String acceptUserName) {
        this._id = _id;
        this.hiddenDangerId = hiddenDangerId;
        this.rectifyMeasure = rectifyMeasure;
        this.rectifyMoney = rectifyMoney;
        this.rectifyPhoto = rectifyPhoto;
        this.rectifyTerm = rectifyTerm;
        this.rectifyTime = rectifyTime;
        this.rectifyUserId = rectifyUserId;
        this.rectifyUserName = rectifyUserName;
        this.acceptUserId = acceptUserId;
        this.acceptUserName = acceptUserName;
    }
    @Generated(hash = 720970628)
    public ZgCommitBean() {
    }
    public Long getId() {
        return this._id;
    }
    public void setId(Long _id) {
        this._id = _id;
    }
    public String getHiddenDangerId() {
        return this.hiddenDangerId;
    }
    public void setHiddenDangerId(String hiddenDangerId) {
        this.hiddenDangerId = hiddenDangerId;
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
    public String getRectifyTerm() {
        return this.rectifyTerm;
    }
    public void setRectifyTerm(String rectifyTerm) {
        this.rectifyTerm = rectifyTerm;
    }
    public String getRectifyTime() {
        return this.rectifyTime;
    }
    public void setRectifyTime(String rectifyTime) {
        this.rectifyTime = rectifyTime;
    }
    public String getRectifyUserId() {
        return this.rectifyUserId;
    }
    public void setRectifyUserId(String rectifyUserId) {
        this.rectifyUserId = rectifyUserId;
    }
    public String getRectifyUserName() {
        return this.rectifyUserName;
    }
    public void setRectifyUserName(String rectifyUserName) {
        this.rectifyUserName = rectifyUserName;
    }
    public String getAcceptUserId() {
        return this.acceptUserId;
    }
    public void setAcceptUserId(String acceptUserId) {
        this.acceptUserId = acceptUserId;
    }
    public String getAcceptUserName() {
        return this.acceptUserName;
    }
    public void setAcceptUserName(String acceptUserName) {
        this.acceptUserName = acceptUserName;
    }
    public Long get_id() {
        return this._id;
    }
    public void set_id(Long _id) {
        this._id = _id;
    }

    @Generated(hash = 973884160)
    private transient DaoSession daoSession;

    @Generated(hash = 31097348)
    private transient ZgCommitBeanDao myDao;

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Generated(hash = 2115694734)
    public List<FileUploadBean> getFiles() {
        if (files == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FileUploadBeanDao targetDao = daoSession.getFileUploadBeanDao();
            List<FileUploadBean> filesNew = targetDao
                    ._queryZgCommitBean_Files(_id);
            synchronized (this) {
                if (files == null) {
                    files = filesNew;
                }
            }
        }
        return files;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    @Generated(hash = 450698314)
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
    @Generated(hash = 113128392)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getZgCommitBeanDao() : null;
    }


}
