/*
 * Same shape as the child board contract: a MissionItem list or an error, both flagged isCache.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.MissionItem;

import java.util.List;

public interface BoardKindIView {
    void getDataOk(boolean isCache, List<MissionItem> list, boolean isNull);
    void getDataError(boolean isCache, String des);
}
