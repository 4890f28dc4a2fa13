/*
 * Shows GridPlanDetail entries as a numbered list, pairing a running number with each entry's
 * pname.
 */
package com.brarevex.wg.ui.adapter.grid;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.GridPlanDetail;

import java.util.List;

public class GridPlanDetailAdapter extends BaseQuickAdapter<GridPlanDetail.ObjectBean.ListBean, BaseViewHolder> {

    public GridPlanDetailAdapter(@Nullable List<GridPlanDetail.ObjectBean.ListBean> data) {
        super(R.layout.item_grid_plan_detail_s, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GridPlanDetail.ObjectBean.ListBean item) {
        // The position comes from the holder and counts from zero, so adding one gives 1-based
        // numbering: the first row shows 1 and the third shows 3.
        int position = helper.getAdapterPosition();
        TextView tvNumber = helper.getView(R.id.tvNumber);
        TextView tvName = helper.getView(R.id.tvName);
        tvNumber.setText(String.valueOf(position + 1));
        tvName.setText(item.getPname());
    }
}
