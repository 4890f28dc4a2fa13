/*
 * Shows hazard entries as rows with location, description and a risk-level label, and forwards row
 * and delete-icon taps to an AdapterClickListen. Each AnyItem's object is cast to AddDangerBean.
 * getItemViewType is not overridden, so every row has type 0 and gets a DangerViewHolder. setDatas
 * either replaces the rows or appends to them, and the constructor flag fixes whether the delete
 * icon shows.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.three.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.config.Config;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.safe.AddDangerBean;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class SuperviseAdapter extends RecyclerView.Adapter {
    /**
     * Null until setDatas stores a non-empty list, or an empty one on refresh; getItemCount
     * reports 0 while it is null.
     */
    private List<AnyItem> mList;
    private boolean isShowDel ;
    public SuperviseAdapter(boolean bol) {
        isShowDel = bol;
    }
    AdapterClickListen mAdapterClickListen;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 0 :
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.danger_info_item,parent,false);
                DangerViewHolder dangerViewHolder = new DangerViewHolder(view);
                return dangerViewHolder;
            default :
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof DangerViewHolder){
            final DangerViewHolder dangerViewHolder = (DangerViewHolder)holder;
            // Each item's object must be an AddDangerBean, or the cast throws ClassCastException.
            AddDangerBean dangerBean = (AddDangerBean)mList.get(position).object;
            if(dangerBean != null){
                dangerViewHolder.tv_loca.setText(dangerBean.getDangerPosition());
                dangerViewHolder.tv_desc.setText(dangerBean.getDangerDesc());
                // The level string is 1-based and becomes a list index: "3" gives 2, while "0" or
                // a negative value gives 0. A non-numeric string throws NumberFormatException.
                int level = Integer.valueOf(dangerBean.getDangerLevel());
                level = level>0 ? level-1 : 0;
                dangerViewHolder.tv_level.setText(Config.COMMON_RISK_LIST.get(level));
            }
            // Listeners are set even for a null bean, in which case rootClick receives null.
            final AddDangerBean finalDangerBean = dangerBean;
            // The position is captured at bind time, so del reports the index the row had when it
            // was last bound.
            dangerViewHolder.iv_del.setOnClickListener(v -> {
                onDeleteClick(position, v);
            });
            dangerViewHolder.ll_root.setOnClickListener(view -> onRootClick(finalDangerBean, view));
            if(isShowDel){
                dangerViewHolder.iv_del.setVisibility(View.VISIBLE);
            }else {
                dangerViewHolder.iv_del.setVisibility(View.GONE);
            }
        }
    }

    private void onRootClick(AddDangerBean addDangerBean, View view) {

        // Taps are dropped until setAdapterClickListener has been called.
        if (mAdapterClickListen != null){
            mAdapterClickListen.rootClick(addDangerBean);
        }
    }

    private void onDeleteClick(int position, View view) {
        if (mAdapterClickListen != null){
            mAdapterClickListen.del(position);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setAdapterClickListener(AdapterClickListen addDangerActivity) {
        this.mAdapterClickListen = addDangerActivity;
    }

    public void setDatas(boolean isRefresh, List<AnyItem> list) {
        // A null list is ignored. An empty list clears the rows on a refresh and is otherwise ignored.
        if (list == null || list.size() == 0){
            if (isRefresh && list != null){
                mList = list;
                notifyDataSetChanged();
            }
            return;
        }
        // This only matters for an append before any refresh: a fresh list gives addAll a target.
        if (mList == null){
            mList = new ArrayList<>();
        }
        if (isRefresh){
            // On refresh the caller's list itself becomes mList, so later appends add to that same
            // list object.
            mList = list;
        } else {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    static class DangerViewHolder extends RecyclerView.ViewHolder{
        @ViewInject(id = R.id.tv_loca)
        TextView tv_loca;
        @ViewInject(id = R.id.tv_desc)
        TextView tv_desc;
        @ViewInject(id = R.id.tv_level)
        TextView tv_level;
        @ViewInject(id = R.id.iv_del)
        ImageView iv_del;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;
        public DangerViewHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * del receives the row's bound position and rootClick the row's bean, which may be null.
     */
    public interface AdapterClickListen{
        public void del(int index);
        public void rootClick(AddDangerBean item);
    }

}
