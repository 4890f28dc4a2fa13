/*
 * Delivers disaster type names as strings, or an error string.
 */
package com.brarevex.wg.iview;

import java.util.List;

public interface DisasterTypeListView {
    void onDisasterTypeSuccess(List<String> type);
    void onDisasterTypeError(String error);
}
