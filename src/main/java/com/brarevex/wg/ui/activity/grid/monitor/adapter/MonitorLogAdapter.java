/*
 * Lists a facility's warning log entries from MonitorListDetail in a RecyclerView with one row
 * layout, item_monitor_log. Each row shows the entry's rdate in time_tv and its cnt in log_tv. The
 * list is kept by the reference passed in, and null counts as zero rows.
 */
package com.brarevex.wg.ui.activity.grid.monitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.monitor.MonitorListDetail;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class MonitorLogAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MonitorListDetail.ObjectBean.FacilityWarnLogListBean> list=new ArrayList<>();

    public MonitorLogAdapter(Context context,List<MonitorListDetail.ObjectBean.FacilityWarnLogListBean> list) {
        this.context=context;
        this.list=list;
    }




    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every position uses the same holder type, so the cast to VH always matches what
        // onCreateViewHolder built.
        MonitorListDetail.ObjectBean. FacilityWarnLogListBean object = list.get(position);
        VH vh = (VH) holder;

        setText(vh.time_tv, object.getRdate(), "");
        setText(vh.log_tv, object.getCnt(), "");

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_monitor_log, null));
    }

    class VH extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.time_tv)
        TextView time_tv;

        @ViewInject(id = R.id.log_tv)
        TextView log_tv;

        public VH(View itemView) {
            super(itemView);
            // Inflating with no parent drops the XML root's params. MATCH_PARENT and WRAP_CONTENT
            // give full width and content height.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);

        }
    }




    /**
     * Null or empty values show defaultTxt, which callers here always pass as empty, so a reused
     * row drops the previous entry's text.
     */
    protected void setText(TextView view, String txt, String defaultTxt) {
        if (TextUtils.isEmpty(txt)) {
            view.setText(defaultTxt);
        } else {
            view.setText(txt);
        }
    }


}
