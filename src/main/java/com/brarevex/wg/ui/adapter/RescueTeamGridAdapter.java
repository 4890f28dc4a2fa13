/*
 * Gives the string list to BaseQuickAdapter with the item_rescue_team layout. convert writes
 * nothing into the row, so each item shows that layout as inflated.
 */
package com.brarevex.wg.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;

import java.util.List;

public class RescueTeamGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RescueTeamGridAdapter(int layoutResId, @Nullable List<String> data) {
        super(R.layout.item_rescue_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
