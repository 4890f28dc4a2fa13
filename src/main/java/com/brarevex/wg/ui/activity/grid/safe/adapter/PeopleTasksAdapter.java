/*
 * Binds each inspection task record to item_people_tasks and picks labels, status color and icon
 * from taskState. Completed tasks (state 1) show the inspection date and, when there is one, a
 * hidden-danger count. Pending tasks (0) and overdue tasks (3) show the assigned inspector
 * instead. Start and end times are filled after the state branch for every record.
 */
package com.brarevex.wg.ui.activity.grid.safe.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.modle.bean.safe.PeopleGridTasksListRecord;

import java.util.List;

public class PeopleTasksAdapter extends BaseQuickAdapter<PeopleGridTasksListRecord.ListBean, BaseViewHolder> {

    public PeopleTasksAdapter(@Nullable List<PeopleGridTasksListRecord.ListBean> data) {
        super(R.layout.item_people_tasks, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PeopleGridTasksListRecord.ListBean item) {
        TextView tvXjName = (TextView) helper.getView(R.id.tvXjName);
        TextView tvXjZQTab = (TextView) helper.getView(R.id.tvXjZQTab);
        TextView tvXjZQ = (TextView) helper.getView(R.id.tvXjZQ);
        TextView tvXjStartTime = (TextView) helper.getView(R.id.tvXjStartTime);
        TextView tvXjEndTime = (TextView) helper.getView(R.id.tvXjEndTime);
        ImageView ivXjStateImage = (ImageView) helper.getView(R.id.ivXjStateImage);
        TextView tvXjStateName = (TextView) helper.getView(R.id.tvXjStateName);
        TextView tvXjHiddenNum = (TextView) helper.getView(R.id.tvXjHiddenNum);
        String riskPointName = item.riskPointName;
        // A null or empty risk point name falls back to the text 无, so the row does not show a
        // bare label.
        if (riskPointName != null && !TextUtils.isEmpty(riskPointName)) {
            tvXjName.setText("巡检名称：" + item.riskPointName);
        } else {
            tvXjName.setText("巡检名称：无");
        }
        // In state 1 the second column is labelled as the inspection time and shows inspectDate.
        // The status starts out blue with the smile icon.
        if (item.taskState.intValue() == 1) {
            tvXjZQTab.setText("巡检时间：");
            tvXjZQ.setText(item.inspectDate);
            tvXjStateName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.common_main_blue));
            tvXjStateName.setText("已巡检");
            ivXjStateImage.setImageResource(R.drawable.ic_mission_smile);
            // Any hidden danger changes the blue to red and shows the count; for example,
            // hiddenIdsNum 3 gives 隐患数：3. With zero, the count view is hidden again, which matters
            // because rows are recycled.
            if (item.hiddenIdsNum > 0) {
                tvXjStateName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.common_main_red));
                tvXjHiddenNum.setVisibility(View.VISIBLE);
                tvXjHiddenNum.setText("隐患数：" + item.hiddenIdsNum);
            } else {
                tvXjHiddenNum.setVisibility(View.GONE);
            }

        } else if (item.taskState.intValue() == 0) {
            tvXjZQTab.setText("巡检人员：");
            tvXjZQ.setText(item.inspectUserName);
            tvXjStateName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.cl_orange));
            tvXjStateName.setText("待巡检");
            ivXjStateImage.setImageResource(R.drawable.ic_mission_error);
            tvXjHiddenNum.setVisibility(View.GONE);
        } else if (item.taskState.intValue() == 3) {
            tvXjZQTab.setText("巡检人员：");
            tvXjZQ.setText(item.inspectUserName);
            tvXjStateName.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.common_main_red));
            tvXjStateName.setText("超期未巡检");
            ivXjStateImage.setImageResource(R.drawable.ic_mission_error);
            tvXjHiddenNum.setVisibility(View.GONE);
        }
        tvXjStartTime.setText(item.startTime);
        tvXjEndTime.setText(item.endTime);
    }
}
