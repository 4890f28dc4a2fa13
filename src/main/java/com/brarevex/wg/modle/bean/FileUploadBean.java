package com.brarevex.wg.modle.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class FileUploadBean {
    @Id(autoincrement = true)
    public Long _id;
    public String localUrl;
    public String netUrl;
    private Long toFileId1;
    private Long toFileId2;
    private Long toFileId3;


    @Generated(hash = 102923875)
    public FileUploadBean(Long _id, String localUrl, String netUrl, Long toFileId1,
                          Long toFileId2, Long toFileId3) {
        this._id = _id;
        this.localUrl = localUrl;
        this.netUrl = netUrl;
        this.toFileId1 = toFileId1;
        this.toFileId2 = toFileId2;
        this.toFileId3 = toFileId3;
    }

    @Generated(hash = 1017010509)
    public FileUploadBean() {
    }


    public Long get_id() {
        return this._id;
    }


    public void set_id(Long _id) {
        this._id = _id;
    }


    public String getLocalUrl() {
        return this.localUrl;
    }


    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }


    public String getNetUrl() {
        return this.netUrl;
    }


    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }


    public Long getToFileId1() {
        return this.toFileId1;
    }


    public void setToFileId1(Long toFileId1) {
        this.toFileId1 = toFileId1;
    }


    public Long getToFileId2() {
        return this.toFileId2;
    }


    public void setToFileId2(Long toFileId2) {
        this.toFileId2 = toFileId2;
    }


    public Long getToFileId3() {
        return this.toFileId3;
    }


    public void setToFileId3(Long toFileId3) {
        this.toFileId3 = toFileId3;
    }

}
