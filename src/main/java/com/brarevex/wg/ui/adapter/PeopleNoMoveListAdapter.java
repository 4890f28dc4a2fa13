/*
 * Lists NoDealList entries of PeopleMoveBean in adapter_people_no_move_list, showing uname and
 * transHeadName with an upload icon and a look icon. The look icon is shown only when the item has
 * a non-empty spUrl. Taps on the name, the upload icon and the look icon all reach the host
 * through the child click listener, which tells them apart by view id.
 */
package com.brarevex.wg.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.PeopleMoveBean;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class PeopleNoMoveListAdapter extends BaseQuickAdapter<PeopleMoveBean.ObjectBean.NoDealListBean,PeopleNoMoveListAdapter.MyViewHolder> {

    public PeopleNoMoveListAdapter() {
        super(R.layout.adapter_people_no_move_list);
    }




    @Override
    protected void convert(MyViewHolder holder, PeopleMoveBean.ObjectBean.NoDealListBean item) {
        holder.tv_name.setText(StringUtil.empty(item.getUname()));
        holder.tv_transHeadName.setText(StringUtil.empty(item.getTransHeadName()));
        String spUrl = StringUtil.empty(item.getSpUrl());
        // INVISIBLE keeps the icon's space, so rows with and without an spUrl keep the same
        // layout. The else branch restores VISIBLE because holders are recycled between items.
        if(TextUtils.isEmpty(spUrl)){
            holder.iv_look.setVisibility(View.INVISIBLE);
        }else {
            holder.iv_look.setVisibility(View.VISIBLE);
        }

        // The three click targets are registered on every bind, whatever the spUrl state, so the
        // host's child click listener receives the position together with the view id.
        holder.addOnClickListener(R.id.tv_name);
        holder.addOnClickListener(R.id.iv_upload);
        holder.addOnClickListener(R.id.iv_look);
        final int position = holder.getAdapterPosition();
    }

    /**
     * The holder's fields are filled by ViewInjectUtil from the row view. Both ImageViews need
     * their ids in the layout for the visibility change in convert to take effect.
     */
    public class MyViewHolder extends BaseViewHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_transHeadName)
        TextView tv_transHeadName;
        @ViewInject(id = R.id.iv_upload)
        ImageView iv_upload;
        @ViewInject(id = R.id.iv_look)
        ImageView iv_look;

        public MyViewHolder(View view) {
            super(view);
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
