/*
 * Callback with one method for connection success and one for failure.
 */
package com.brarevex.wg.rong;

public interface ConnectLitener {
    void connectOk();
    void connectError();
}
