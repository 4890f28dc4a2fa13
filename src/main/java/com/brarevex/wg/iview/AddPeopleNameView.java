/*
 * Add-operation callbacks: onAddSuccess receives the returned string, onAddError a message.
 */
package com.brarevex.wg.iview;

public interface AddPeopleNameView {
    void onAddSuccess(String objectV);
    void onAddError(String str);
}
