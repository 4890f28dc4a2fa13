/*
 * Serializable holder for a person's id, name and phone, filled through its constructor.
 */
package com.brarevex.wg.modle.bean.safe;

import java.io.Serializable;

public class PeoPleBean implements Serializable {
    private String id;
    private String userName;
    private String userPhone;

    /**
     * The arguments come in the order userName, id, userPhone, not in field order, so swapping the
     * first two still compiles but mixes the values.
     */
    public PeoPleBean(String userName, String id, String userPhone) {
        this.userName = userName;
        this.id = id;
        this.userPhone = userPhone;
    }

    public String getId() {
        return id;
    }

    public void setPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getPhone() {
        return userPhone;
    }

    public String getUserName() {
        return userName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
