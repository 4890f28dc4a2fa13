/*
 * View callbacks that deliver a list of task execution objects, or an error message.
 */
package com.brarevex.wg.iview;

import com.brarevex.wg.modle.bean.other.TaskExecutionBean;

import java.util.List;

public interface TaskExecutionView {
    void onSuccess(List<TaskExecutionBean.ObjectBean> datalist);

    void onError(String msg);
}
