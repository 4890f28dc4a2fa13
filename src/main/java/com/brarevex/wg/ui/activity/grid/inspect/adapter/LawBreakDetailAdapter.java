/*
 * RecyclerView adapter that lists the detail records of one violation. Each row shows the time,
 * the penalty amount with a "元" suffix, and the cause. onCreateViewHolder only creates VH1, so
 * every row uses that holder. setList swaps in a new list and redraws everything.
 */
package com.brarevex.wg.ui.activity.grid.inspect.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.law.LawBreakDetailRecord;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class LawBreakDetailAdapter extends RecyclerView.Adapter {

    /**
     * May be replaced with null through the constructor or setList; getItemCount treats null as an
     * empty list.
     */
    private List<LawBreakDetailRecord.ObjectBean> list = new ArrayList<>();
    private Activity activity;

    public LawBreakDetailAdapter(Activity activity,List<LawBreakDetailRecord.ObjectBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final LawBreakDetailRecord.ObjectBean dataAdapterBean = list.get(position);
        VH1 vh = (VH1) holder;
        setText(vh.tv_01,dataAdapterBean.getCrimeTime(),"");
        // Appending "元" makes the value non-empty, so the "" fallback never applies to this field.
        setText(vh.tv_02,dataAdapterBean.getPenalSum()+"元","");
        setText(vh.tv_03,dataAdapterBean.getCause(),"");
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so VH1 sets its layout params itself to fill the
        // width.
        return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_law_break_detail,null));
    }

    @Override
    public int getItemCount() {
        int count = (list != null ? list.size() : 0);
        return count;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so no row-level animations run.
     */
    public void setList(List<LawBreakDetailRecord.ObjectBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_01)
        TextView tv_01;

        @ViewInject(id = R.id.tv_02)
        TextView tv_02;

        @ViewInject(id = R.id.tv_03)
        TextView tv_03;

        public VH1(View itemView) {
            super(itemView);
            // Needed because a view inflated with a null parent gets no RecyclerView layout
            // params; this gives the row full width and a height that wraps its content.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }
    class VH2 extends RecyclerView.ViewHolder {

        public VH2(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }
    class VH3 extends RecyclerView.ViewHolder {

        public VH3(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }



    /**
     * Shows msg when value is null or empty, and value otherwise.
     */
    protected void setText(TextView v, String value,String msg) {
        if (TextUtils.isEmpty(value)) {
            v.setText(msg);
        } else {
            v.setText(value);
        }
    }

}
