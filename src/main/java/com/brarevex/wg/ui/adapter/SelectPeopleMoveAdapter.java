/*
 * Lists plain strings and marks at most one of them as selected: the one whose adapter position
 * equals the public mPosition. The owning code sets mPosition and refreshes the rows to move the
 * highlight. convert only compares positions.
 */
package com.brarevex.wg.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class SelectPeopleMoveAdapter extends BaseQuickAdapter<String, SelectPeopleMoveAdapter.MyViewHolder> {

    /**
     * -1 matches no adapter position, so nothing is selected until a caller sets it. Setting it to
     * 2 and refreshing selects the third row.
     */
    public int mPosition = -1;

    public SelectPeopleMoveAdapter() {
        super(R.layout.adapter_select_people_move);
    }

    @Override
    protected void convert(MyViewHolder helper, String item) {

        helper.tv_name.setText(item);

        int position = helper.getAdapterPosition();
        // Both branches set the flag because a recycled view keeps the selected state from its
        // previous item.
        if(position==mPosition){
            helper.tv_name.setSelected(true);
        }else {
            helper.tv_name.setSelected(false);
        }

    }


    public class MyViewHolder extends BaseViewHolder {

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

}
