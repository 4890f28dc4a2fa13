/*
 * Lists DealList entries of PeopleMoveBean in adapter_people_move_list, showing uname,
 * transHeadName and an optional methods line. MyViewHolder injects its fields from the row view
 * when it is built. convert then only sets text and visibility for each item. A tap on the name is
 * passed on through the child-click listener.
 */
package com.brarevex.wg.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.PeopleMoveBean;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class PeopleMoveListAdapter extends BaseQuickAdapter<PeopleMoveBean.ObjectBean.DealListBean,PeopleMoveListAdapter.MyViewHolder> {

    public PeopleMoveListAdapter() {
        super(R.layout.adapter_people_move_list);
    }





    @Override
    protected void convert(MyViewHolder holder, PeopleMoveBean.ObjectBean.DealListBean item) {
        holder.tv_name.setText(StringUtil.empty(item.getUname()));
        holder.tv_transHeadName.setText(StringUtil.empty(item.getTransHeadName()));
        String empty = StringUtil.empty(item.getMethods());
        // An empty methods value hides the line completely rather than showing a blank one. The
        // else branch sets VISIBLE again because a recycled holder may still be hidden from an
        // earlier item.
        if(TextUtils.isEmpty(empty)){
            holder.tv_position.setVisibility(View.GONE);
        }else {
            holder.tv_position.setText(empty);
            holder.tv_position.setVisibility(View.VISIBLE);
        }
        holder.addOnClickListener(R.id.tv_name);
        final int position = holder.getAdapterPosition();
    }

    /**
     * The three annotated fields are injected from the row view in the constructor. Their ids must
     * exist in adapter_people_move_list, or the fields convert uses will not be filled.
     */
    public class MyViewHolder extends BaseViewHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_transHeadName)
        TextView tv_transHeadName;
        @ViewInject(id = R.id.tv_position)
        TextView tv_position;
        public MyViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
