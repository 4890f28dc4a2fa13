package com.brarevex.wg.modle.bean.other;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One hazard photo kept for offline use: netUrl is the server address, localUrl the downloaded
 * copy (empty until RectifyFileCache has fetched it).
 */
@Entity
public class RectifyFileBean {
    @Id(autoincrement = true)
    public Long _id;
    public String netUrl;
    public String localUrl;

    public RectifyFileBean(Long _id, String netUrl, String localUrl) {
        this._id = _id;
        this.netUrl = netUrl;
        this.localUrl = localUrl;
    }

    public RectifyFileBean() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getNetUrl() {
        return this.netUrl;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }

    public String getLocalUrl() {
        return this.localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }
}
