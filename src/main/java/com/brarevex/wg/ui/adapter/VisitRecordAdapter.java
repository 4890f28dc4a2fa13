/*
 * Binds visit records to rows of item_visit_record: the base adapter calls convert once per
 * visible row, and each call fills one photo and five text views from a single record. Every text
 * branch writes a value, even an empty one, so a recycled row never keeps the previous record's
 * text. The status view gets text only for states 0, 1 and 2.
 */
package com.brarevex.wg.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.VisitRecord;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.GlideUtil;
import com.qiniu.android.utils.StringUtils;

import java.util.List;

public class VisitRecordAdapter extends BaseQuickAdapter<VisitRecord.ObjectBean, BaseViewHolder> {

    /**
     * Used only as the context for Glide photo loads.
     */
    private Activity mActivity;

    public VisitRecordAdapter(@Nullable List<VisitRecord.ObjectBean> data, Activity activity) {
        super(R.layout.item_visit_record, data);
        this.mActivity = activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, final VisitRecord.ObjectBean item) {
        final ImageView photo = (CustomShapeImageView) helper.getView(R.id.photo);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvDocking = helper.getView(R.id.tvDocking);
        TextView tvState = helper.getView(R.id.tvState);
        TextView tvArea = helper.getView(R.id.tvArea);
        TextView tvTime = helper.getView(R.id.tvTime);

        // A null or empty photo URL shows the bundled default avatar instead of starting a network
        // load, and it also replaces any image a recycled row still shows.
        if(StringUtils.isNullOrEmpty(item.getPhoto())){
            photo.setImageResource(R.drawable.ic_default_header);
        }else {
            GlideUtil.loadPic(mActivity,item.getPhoto(),-1,photo);
        }
        // Non-empty values get a fixed label prefix; null or empty values clear the view rather
        // than show a bare prefix.
        if (!TextUtils.isEmpty(item.getName())){
            tvName.setText("姓名："+item.getName());
        } else {
            tvName.setText("");
        }
        if (!TextUtils.isEmpty(item.getCallForName())){
            tvDocking.setText("对接人："+item.getCallForName());
        } else {
            tvDocking.setText("");
        }
        // Values other than 0, 1 or 2 set no text on this view.
        if(item.getState() == 0){
            tvState.setText("待放行");
        } else if(item.getState() == 1){
            tvState.setText("已放行");
        } else if(item.getState() == 2){
            tvState.setText("不放行");
        }
        if (!TextUtils.isEmpty(item.getAreaName())){
            tvArea.setText("区域："+item.getAreaName());
        } else {
            tvArea.setText("");
        }
        if (!TextUtils.isEmpty(item.getEnterTime())){
            tvTime.setText("时间："+item.getEnterTime());
        } else {
            tvTime.setText("");
        }
    }
}
