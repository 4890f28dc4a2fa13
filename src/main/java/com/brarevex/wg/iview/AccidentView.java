/*
 * Callbacks reporting one request's outcome: a success string or an error message.
 */
package com.brarevex.wg.iview;

public interface AccidentView {
    void onSuccess(String objectV);
    void onError(String str);
}
