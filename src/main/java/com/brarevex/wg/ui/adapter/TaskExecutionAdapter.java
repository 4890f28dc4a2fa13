/*
 * Renders task rows with the task name, notice time, finish time, a person line and a state icon.
 * The person line is the user name alone, or name-phone when a phone is present. The state chooses
 * the icon and whether the completion-time block shows. States 0 and -1 hide it and use the
 * task_unover and task_daiban icons. State 1 shows it with task_over.
 */
package com.brarevex.wg.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.TaskExecutionBean;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class TaskExecutionAdapter extends BaseQuickAdapter<TaskExecutionBean.ObjectBean, TaskExecutionAdapter.MyViewHolder> {


    public TaskExecutionAdapter() {
        super(R.layout.adapter_task_execution);
    }

    @Override
    protected void convert(MyViewHolder helper, TaskExecutionBean.ObjectBean item) {

        helper.tv_task_name.setText(StringUtil.empty(item.getTname()));
        String noticeTime = StringUtil.empty(item.getNoticeTime());
        helper.tv_notice_time.setText(noticeTime);
        helper.tv_complete_time.setText(StringUtil.empty(item.getFinishTime()));
        // The phone decides the format. User A with phone 123 reads A-123, and with an empty phone
        // the line reads just A.
        String phone = StringUtil.empty(item.getPhone());
        if (TextUtils.isEmpty(phone)) {
            helper.tv_name.setText(StringUtil.empty(item.getUserName()));
        } else {
            helper.tv_name.setText(StringUtil.empty(item.getUserName()) + "-" +phone);
        }

        // A state other than 0, -1 or 1 touches neither the icon nor the completion block, so a
        // recycled view keeps whatever its previous item set.
        int state = item.getState();
        if (state == 0) {
            helper.iv_type.setBackgroundResource(R.mipmap.task_unover);
            helper.ll_complete_time.setVisibility(View.GONE);
        } else if (state == -1) {
            helper.iv_type.setBackgroundResource(R.mipmap.task_daiban);
            helper.ll_complete_time.setVisibility(View.GONE);
        } else if (state == 1) {
            helper.iv_type.setBackgroundResource(R.mipmap.task_over);
            helper.ll_complete_time.setVisibility(View.VISIBLE);
        }


        int position = helper.getAdapterPosition();

    }


    public class MyViewHolder extends BaseViewHolder {

        @ViewInject(id = R.id.tv_task_name)
        TextView tv_task_name;
        @ViewInject(id = R.id.tv_notice_type)
        TextView tv_notice_type;
        @ViewInject(id = R.id.tv_notice_time)
        TextView tv_notice_time;
        @ViewInject(id = R.id.tv_complete_time)
        TextView tv_complete_time;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.iv_type)
        ImageView iv_type;
        @ViewInject(id = R.id.ll_complete_time)
        LinearLayout ll_complete_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }


}
