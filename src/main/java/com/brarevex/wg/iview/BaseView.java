/*
 * Minimal two-way result contract with a success string and an error message string.
 */
package com.brarevex.wg.iview;

public interface BaseView {
    void onSuccess(String str);
    void onError(String errorMsg);
}
