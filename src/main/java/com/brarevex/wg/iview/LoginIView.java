/*
 * Login and edit outcomes, each with a no-argument success and a string error.
 */
package com.brarevex.wg.iview;

public interface LoginIView {
    void loginOk();
    void loginError(String error);
    void editOk();
    void editError(String error);
}
