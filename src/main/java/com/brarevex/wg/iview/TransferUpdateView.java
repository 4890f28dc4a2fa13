/*
 * View callbacks that report the outcome of an update operation as a success or an error message.
 */
package com.brarevex.wg.iview;

public interface TransferUpdateView {
    void onUpdateError(String msg);

    void onUpdateSuccess(String msg);
}
