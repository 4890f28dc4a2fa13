/*
 * View callbacks that report a permission record or an error, then a reward outcome as a message
 * string.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.RewardPermissionRecord;

public interface RewardView {
    void permissionSuccess(RewardPermissionRecord record);
    void permissionError(String msg);
    void rewardSuccess(String msg);
    void rewardError(String msg);
}
