/*
 * Lists NoDealList entries of PeopleMoveBean in the adapter_people_no_move_list layout, showing
 * each entry's uname and transHeadName. MyViewHolder fills its annotated fields through
 * ViewInjectUtil when it is constructed, so convert can set text on them directly. A tap on the
 * name is passed to the host through the adapter's child-click listener.
 */
package com.brarevex.wg.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.PeopleMoveBean;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class PeopleGoHomeListAdapter extends BaseQuickAdapter<PeopleMoveBean.ObjectBean.NoDealListBean, PeopleGoHomeListAdapter.MyViewHolder> {

    public PeopleGoHomeListAdapter() {
        super(R.layout.adapter_people_no_move_list);
    }


    @Override
    protected void convert(MyViewHolder holder, PeopleMoveBean.ObjectBean.NoDealListBean item) {
        holder.tv_name.setText(StringUtil.empty(item.getUname()));
        holder.tv_transHeadName.setText(StringUtil.empty(item.getTransHeadName()));
        holder.addOnClickListener(R.id.tv_name);
        final int position = holder.getAdapterPosition();
    }

    public class MyViewHolder extends BaseViewHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_transHeadName)
        TextView tv_transHeadName;

        public MyViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
