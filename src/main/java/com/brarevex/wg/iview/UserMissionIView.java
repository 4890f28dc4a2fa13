/*
 * View callbacks that deliver a list of mission items, or an error message.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.MissionItem;

import java.util.List;

public interface UserMissionIView {
    void getDataOk(List<MissionItem> data);

    void getDataError(String msg);
}
