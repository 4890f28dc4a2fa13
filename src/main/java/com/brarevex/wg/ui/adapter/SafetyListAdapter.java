/*
 * Shows safety entries with their time, Uname, Methods and OperateName, plus an optional photo.
 * When the entry has a non-empty photo path, the photo block is shown and GlideUtil loads the
 * image from the BackendAddress base plus that path, with ic_photo_holder as the placeholder.
 * Otherwise the block is hidden. Tapping the image starts PhotoViewActivity and passes the bare
 * path, without the base, in the content extra.
 */
package com.brarevex.wg.ui.adapter;

import com.brarevex.wg.config.BackendAddress;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.SafetyBean;
import com.brarevex.wg.ui.activity.disaster.PhotoViewActivity;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

public class SafetyListAdapter extends BaseQuickAdapter<SafetyBean.ObjectBean.ListBean, SafetyListAdapter.MyViewHolder> {


    public SafetyListAdapter() {
        super(R.layout.adapter_safety_list);
    }

    @Override
    protected void convert(MyViewHolder helper, SafetyBean.ObjectBean.ListBean item) {

        helper.tv_time.setText(StringUtil.empty(item.getCreateTime()));
        helper.tv_name.setText(StringUtil.empty(item.getUname()));
        helper.tv_state.setText(StringUtil.empty(item.getMethods()));
        helper.tv_change_name.setText(StringUtil.empty(item.getOperateName()));
        // The path is computed once per bind because the click lambda below captures this same
        // value.
        String photo = StringUtil.empty(item.getPhoto());
        // Visibility is set in both branches because rows are recycled. A row that showed a photo
        // must hide the block again when it is reused for an entry without one.
        if (!TextUtils.isEmpty(photo)) {
            helper.ll_photo.setVisibility(View.VISIBLE);
            // The path is appended straight to the base address, so a path a.jpg yields the base
            // followed by a.jpg, with no separator added here.
            GlideUtil.loadPic(mContext,BackendAddress.of("http://media.example/")+photo,R.drawable.ic_photo_holder,helper.my_pic_iv);

        } else {
            helper.ll_photo.setVisibility(View.GONE);
        }
        // Set on every bind so the lambda holds this row's path. It is attached whether or not the
        // photo block is visible.
        helper.my_pic_iv.setOnClickListener(view -> {
            openPhoto(photo,view);
        });

        int position = helper.getAdapterPosition();

    }

    /**
     * Uses the mContext that BaseQuickAdapter holds. The path goes under the content key, and
     * PhotoViewActivity receives it without the base address used for the thumbnail.
     */
    private void openPhoto(String photo, View v) {
        Intent intent = new Intent(mContext, PhotoViewActivity.class);
        intent.putExtra("content",photo);
        mContext.startActivity(intent);
    }


    public class MyViewHolder extends BaseViewHolder {

        @ViewInject(id = R.id.tv_time)
        TextView tv_time;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_state)
        TextView tv_state;
        @ViewInject(id = R.id.tv_change_name)
        TextView tv_change_name;
        @ViewInject(id = R.id.ll_photo)
        LinearLayout ll_photo;
        @ViewInject(id = R.id.my_pic_iv)
        CustomShapeImageView my_pic_iv;


        public MyViewHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }


}
