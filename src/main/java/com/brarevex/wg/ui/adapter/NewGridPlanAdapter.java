/*
 * Shows plan categories as a flat RecyclerView list in which each row carries its own nested
 * RecyclerView of that category's GdPlanListBean entries, drawn by NewGridPlanChildAdapter. A tap
 * on a nested entry is reported to the registered OnExpandListChildChickListener as the outer row
 * position paired with the inner position. The listener has to be set through
 * setOnExpandListChildChickListener before any nested entry is tapped.
 */
package com.brarevex.wg.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.NewGridPlan;

import java.util.List;

public class NewGridPlanAdapter extends BaseQuickAdapter<NewGridPlan.ObjectBean, BaseViewHolder> {
    /**
     * Overwritten on every convert call, so it only holds the position of the row bound most
     * recently.
     */
    private int groupPosition;
    private Context mContext;
    private OnExpandListChildChickListener mOnExpandListChildChickListener;

    public NewGridPlanAdapter(@Nullable List<NewGridPlan.ObjectBean> data, Context context) {
        super(R.layout.item_new_grid_plan, data);
        mContext = context;
    }

    public void setOnExpandListChildChickListener(OnExpandListChildChickListener onExpandListChildChickListener) {
        mOnExpandListChildChickListener = onExpandListChildChickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewGridPlan.ObjectBean item) {
        groupPosition = helper.getAdapterPosition();
        // 每个分组的点击回调使用该分组自己的位置
        final int itemGroupPosition = groupPosition;
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvNumber = helper.getView(R.id.tvNumber);
        ImageView ivArrow = helper.getView(R.id.ivArrow);
        LinearLayout llLayout = helper.getView(R.id.NGPllLayout);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        tvName.setText(item.getCate());
        tvNumber.setText(item.getNumber() + "");
        llLayout.getLayoutParams();
        // A new child adapter and layout manager are created on every bind, so a recycled row
        // never keeps the previous category's entries.
        BaseQuickAdapter<NewGridPlan.ObjectBean.GdPlanListBean, BaseViewHolder> mAdapter = new NewGridPlanChildAdapter(item.getGdPlanList());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        // The inner position comes from the child adapter and starts at 0; with no header, tapping
        // the third plan in the second row reports (1, 2).
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mOnExpandListChildChickListener.OnListChildItemChickListener(itemGroupPosition, position);
            }
        });
    }

    /**
     * Implemented by the host to react to a nested entry tap; the first argument is the outer row
     * position, the second the position inside that row.
     */
    public interface OnExpandListChildChickListener {
        void OnListChildItemChickListener(int groupPosition, int childPosition);
    }
}
