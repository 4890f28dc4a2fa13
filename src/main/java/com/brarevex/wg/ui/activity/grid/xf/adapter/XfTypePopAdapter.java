/*
 * Lists type entries, each row showing an icon and the entry's type name as its label. The icon is
 * chosen by matching the type name against four fixed strings. A tap on a row's root layout goes
 * through onItemClick to the ItemClick callback given at construction, which receives the bound
 * entry. Row views are resolved once per holder by ViewInjectUtil from the @ViewInject ids.
 */
package com.brarevex.wg.ui.activity.grid.xf.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.xf.XfTypeBean;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.List;

public class XfTypePopAdapter extends RecyclerView.Adapter {

    private List<XfTypeBean.ObjectBean> list;
    Activity activity;
    ItemClick itemClick;

    public XfTypePopAdapter(List<XfTypeBean.ObjectBean> list, Activity activity, ItemClick itemClick){
        this.list = list;
        this.activity = activity;
        this.itemClick = itemClick;
    }

    public interface ItemClick{
        void toDetail(Object item);
    }

    /**
     * Forwards the tapped entry to the callback; a null entry is dropped.
     */
    private void onItemClick(XfTypeBean.ObjectBean item, View view) {

        if(item != null){
            itemClick.toDetail(item);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TypeViewHolder typeViewHolder = (TypeViewHolder)holder;
        XfTypeBean.ObjectBean item = list.get(position);
        if(item == null){
            return;
        }
        // Only these four names set an icon; for any other name the image view is not touched
        // during this bind.
        if(item.getTypeName().equals("重点单位")){
            typeViewHolder.pic_iv.setImageResource(R.drawable.xf_zddw);
        }else if(item.getTypeName().equals("九小场所")){
            typeViewHolder.pic_iv.setImageResource(R.drawable.xf_jxcs);
        }else if(item.getTypeName().equals("弱势群体")){
            typeViewHolder.pic_iv.setImageResource(R.drawable.xf_rsqt);
        }else if(item.getTypeName().equals("文物古建")){
            typeViewHolder.pic_iv.setImageResource(R.drawable.xf_wwgj);
        }
        setText(typeViewHolder.name_tv, item.getTypeName(), "");
        // Each bind replaces the listener, so a recycled holder always reports the entry it
        // currently shows.
        typeViewHolder.ll_root.setOnClickListener(v -> onItemClick(item, v));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View manyLineView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xf_pop, parent, false);
        return new TypeViewHolder(manyLineView);
    }

    static class TypeViewHolder extends RecyclerView.ViewHolder{

        @ViewInject(id = R.id.name_tv)
        TextView name_tv;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;
        @ViewInject(id = R.id.pic_iv)
        ImageView pic_iv;


        public TypeViewHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Null or empty text shows defaultStr instead; this adapter passes "", so an empty name shows
     * a blank label.
     */
    protected void setText(TextView tv, String text, String defaultStr){
        if(TextUtils.isEmpty(text)){
            tv.setText(defaultStr);
        }else{
            tv.setText(text);
        }
    }

}
