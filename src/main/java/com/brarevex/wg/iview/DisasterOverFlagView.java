/*
 * Reports an integer count on success or an error string.
 */
package com.brarevex.wg.iview;

public interface DisasterOverFlagView {
    void onOverSuccess(int numberOverFlag);
    void onOverError(String error);
}
