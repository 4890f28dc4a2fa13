package com.brarevex.wg.modle.bean.other;

/**
 * Request body of the password change: the old password, the new one and its repetition.
 */
public class LogoutParamsBean {
    public String oldPassword;
    public String newPassword;
    public String confirmPassword;

    public LogoutParamsBean(String oldPassword, String newPassword, String confirmPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }
}
