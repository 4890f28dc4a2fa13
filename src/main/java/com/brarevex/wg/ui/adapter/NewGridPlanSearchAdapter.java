package com.brarevex.wg.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.NewGridPlanSearch;

import java.util.List;

public class NewGridPlanSearchAdapter extends BaseQuickAdapter<NewGridPlanSearch.ObjectBean, BaseViewHolder> {
    public NewGridPlanSearchAdapter(@Nullable List<NewGridPlanSearch.ObjectBean> data) {
        super(R.layout.item_new_grid_plan_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewGridPlanSearch.ObjectBean item) {
        TextView tvNo = helper.getView(R.id.tvNo);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        // The adapter position is 0 for the first row (the list has no header), so the shown number
        // adds 1. + "" avoids setText(int) being read as a resource id.
        tvNo.setText((helper.getAdapterPosition() + 1)+"");
        tvTitle.setText(item.getPname());
    }
}
