/*
 * Fills one item_grid_plan row per ListBean through BaseQuickAdapter's convert callback. The
 * parent value picks the icon, and the enterprise name, total count and five type counts fill the
 * text views. Each count is concatenated with an empty string, so setText receives a string built
 * from the value.
 */
package com.brarevex.wg.ui.adapter.grid;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.GridPlan;

import java.util.List;

public class GridPlanAdapter extends BaseQuickAdapter<GridPlan.ObjectBean.ListBean, BaseViewHolder> {

    public GridPlanAdapter(@Nullable List<GridPlan.ObjectBean.ListBean> data) {
        super(R.layout.item_grid_plan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GridPlan.ObjectBean.ListBean item) {
        ImageView ivCompanyIcon = helper.getView(R.id.ivCompanyIcon);
        TextView tvCompanyName = helper.getView(R.id.tvCompanyName);
        TextView tvCountNumber = helper.getView(R.id.tvCountNumber);
        TextView tvTypeOne = helper.getView(R.id.tvTypeOne);
        TextView tvTypeOTwo = helper.getView(R.id.tvTypeOTwo);
        TextView tvTypeThree = helper.getView(R.id.tvTypeThree);
        TextView tvTypeFour = helper.getView(R.id.tvTypeFour);
        TextView tvTypeFive = helper.getView(R.id.tvTypeFive);

        // A parent of 0 gets the home icon, and any other value gets the company icon.
        if (item.getParent() == 0) {
            ivCompanyIcon.setImageResource(R.drawable.icon_home_blue);
        } else {

            ivCompanyIcon.setImageResource(R.drawable.icon_company_blue);
        }

        tvCompanyName.setText(item.getEnterpriseName());
        // Joining with "" converts the value to its string form before it is shown.
        tvCountNumber.setText(item.getCountNumber() + "");
        tvTypeOne.setText(item.getTypeOne() + "");
        tvTypeOTwo.setText(item.getTypeOTwo() + "");
        tvTypeThree.setText(item.getTypeThree() + "");
        tvTypeFour.setText(item.getTypeFour() + "");
        tvTypeFive.setText(item.getTypeFive() + "");

    }
}
