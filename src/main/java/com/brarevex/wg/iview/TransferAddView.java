/*
 * View callbacks that report the outcome of an add operation as a success or an error message.
 */
package com.brarevex.wg.iview;

public interface TransferAddView {
    void onAddError(String msg);

    void onAddSuccess(String msg);
}
