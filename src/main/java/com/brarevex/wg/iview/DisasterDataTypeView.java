/*
 * Delivers data type names as a string list, or an error string.
 */
package com.brarevex.wg.iview;

import java.util.List;

public interface DisasterDataTypeView {
    void onDisasterDataTypeSuccess(List<String> dataType);
    void onDisasterDataTypeError(String error);
}
