/*
 * View callbacks that report the outcome of a delete operation as a success or an error message.
 */
package com.brarevex.wg.iview;

public interface TransferDeleteView {
    void onDeleteError(String msg);

    void onDeleteSuccess(String msg);
}
