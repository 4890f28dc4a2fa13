/*
 * Binds one inspector summary record to each row of item_people_grid: the name, task count, and
 * the completed, to-inspect and not-inspected counts with their rates. A collapsible child section
 * opens or closes according to the record's isExpand flag. Taps on llLayout are passed back
 * through the adapter's child-click mechanism.
 */
package com.brarevex.wg.ui.activity.grid.safe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.safe.PeopleGridListRecord;

import java.util.List;

public class PeopleGridAdapter extends BaseQuickAdapter<PeopleGridListRecord.ListBean, BaseViewHolder> {

    public PeopleGridAdapter(@Nullable List<PeopleGridListRecord.ListBean> data) {
        super(R.layout.item_people_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PeopleGridListRecord.ListBean item) {
        TextView tvName = ((TextView) helper.getView(R.id.tvName));
        TextView tvTaskNumber = ((TextView) helper.getView(R.id.tvTaskNumber));
        TextView tvCompleteNum = ((TextView) helper.getView(R.id.tvCompleteNum));
        TextView tvCompleteP = ((TextView) helper.getView(R.id.tvCompleteP));
        TextView tvXjNum = ((TextView) helper.getView(R.id.tvXjNum));
        TextView tvXjP = ((TextView) helper.getView(R.id.tvXjP));
        TextView tvCqNum = ((TextView) helper.getView(R.id.tvCqNum));
        TextView tvCqP = ((TextView) helper.getView(R.id.tvCqP));
        ImageView ivArrow = (ImageView) helper.getView(R.id.ivArrow);
        LinearLayout llChildLayout = (LinearLayout) helper.getView(R.id.llChildLayout);
        tvName.setText(item.inspect_user_name);
        // The numeric fields are joined to an empty string so that the String overload of setText
        // is used. Passing an int would be read as a string resource id.
        tvTaskNumber.setText(""+item.countId);
        tvCompleteNum.setText(""+item.completeNumber);
        tvCompleteP.setText(item.completeRate);
        tvXjNum.setText(""+item.toinspectedNumber);
        tvXjP.setText(item.toinspectedRate);
        tvCqNum.setText(""+item.noinspectedNumber);
        tvCqP.setText(item.noinspectedRate);
        // Both branches set the visibility and the icon because rows are recycled. Without this, a
        // collapsed row that reuses an expanded row's views would keep the open section and arrow.
        if (item.isExpand){
            llChildLayout.setVisibility(View.VISIBLE);
            ivArrow.setImageResource(R.drawable.ic_open1);
        }else{
            llChildLayout.setVisibility(View.GONE);
            ivArrow.setImageResource(R.drawable.ic_close1);
        }
        // Registers llLayout so that a tap on it reaches the adapter's item-child click listener
        // instead of the plain item click.
        helper.addOnClickListener(R.id.llLayout);
    }
}
