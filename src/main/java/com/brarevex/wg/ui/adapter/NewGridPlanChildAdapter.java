/*
 * Lists a category's GdPlanListBean entries as numbered rows titled from getPname, used inside
 * each NewGridPlanAdapter row.
 */
package com.brarevex.wg.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.NewGridPlan;

import java.util.List;

public class NewGridPlanChildAdapter extends BaseQuickAdapter<NewGridPlan.ObjectBean.GdPlanListBean, BaseViewHolder> {
    public NewGridPlanChildAdapter( @Nullable List<NewGridPlan.ObjectBean.GdPlanListBean> data) {
        super(R.layout.item_new_grid_plan_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewGridPlan.ObjectBean.GdPlanListBean item) {
        TextView tvNo = helper.getView(R.id.tvNO);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        // Shows position plus one, so the first entry reads 1 and the fifth reads 5.
        tvNo.setText((helper.getAdapterPosition() + 1) + "");
        tvTitle.setText(item.getPname());
    }
}
