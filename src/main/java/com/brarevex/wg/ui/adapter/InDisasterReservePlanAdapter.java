/*
 * Shows a list of Strings as task rows in adapter_in_disaster_reserve_plan, but convert never
 * reads the String itself. Each row's look depends only on the holder's adapter position, which
 * picks the task icon and whether the completion-time and open/close rows are visible. The other
 * holder fields are injected for the layout but not written here.
 */
package com.brarevex.wg.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class InDisasterReservePlanAdapter extends BaseQuickAdapter<String, InDisasterReservePlanAdapter.MyViewHolder> {

    public InDisasterReservePlanAdapter() {
        super(R.layout.adapter_in_disaster_reserve_plan);
    }

    @Override
    protected void convert(InDisasterReservePlanAdapter.MyViewHolder holder, String bean) {
        // The adapter position counts every item in this RecyclerView adapter, so header views
        // added through BaseQuickAdapter shift which data item lands on 1 or 2. When no position
        // is known it is RecyclerView.NO_POSITION (-1), which takes the final branch.
        int position = holder.getAdapterPosition();
        // Positions 1 and 2 both show the unfinished-task icon and hide the completion time. Only
        // position 2 also shows the open/close row. Other positions show the completion time and
        // hide the open/close row.
        if (position == 1) {
            holder.iv_type.setBackgroundResource(R.mipmap.task_unover);
            holder.ll_complete_time.setVisibility(View.GONE);
            holder.ll_open.setVisibility(View.GONE);
        } else if (position == 2) {
            holder.iv_type.setBackgroundResource(R.mipmap.task_unover);
            holder.ll_complete_time.setVisibility(View.GONE);
            holder.ll_open.setVisibility(View.VISIBLE);
        } else {
            holder.ll_complete_time.setVisibility(View.VISIBLE);
            holder.ll_open.setVisibility(View.GONE);
        }
    }

    public class MyViewHolder extends BaseViewHolder {

        @ViewInject(id = R.id.tv_task_name)
        TextView tv_task_name;
        @ViewInject(id = R.id.iv_type)
        ImageView iv_type;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_notice_time)
        TextView tv_notice_time;
        @ViewInject(id = R.id.tv_notice_type)
        TextView tv_notice_type;
        @ViewInject(id = R.id.ll_complete_time)
        LinearLayout ll_complete_time;
        @ViewInject(id = R.id.tv_complete_time)
        TextView tv_complete_time;
        @ViewInject(id = R.id.ll_open)
        LinearLayout ll_open;
        @ViewInject(id = R.id.tv_open)
        TextView tv_open;
        @ViewInject(id = R.id.tv_close)
        TextView tv_close;

        public MyViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
