/*
 * View callbacks that deliver one video device object, or an error message.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.VideoDeviceRecord;

public interface VideoDeviceView {
    void deviceSuccess(VideoDeviceRecord.ObjectBean bean);

    void deviceError(String msg);
}
