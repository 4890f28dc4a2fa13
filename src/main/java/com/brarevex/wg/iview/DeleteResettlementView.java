/*
 * Delete outcome callbacks: the returned string on success, error text on failure.
 */
package com.brarevex.wg.iview;

public interface DeleteResettlementView {

    void onDeleteSuccess(String object);
    void onDeleteError(String error);

}
