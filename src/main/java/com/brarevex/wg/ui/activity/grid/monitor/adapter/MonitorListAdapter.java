/*
 * Shows monitor records in a RecyclerView whose rows come from a list of AnyItem wrappers, each
 * carrying a view type and a payload object. getItemViewType reads the wrapper's type, and
 * onCreateViewHolder picks one of three layouts from it. onBindViewHolder fills only type 0 rows,
 * from a MonitorListRecord ListBean. Tapping a record row starts MonitorDetailActivity for a
 * result, so the hosting Activity gets request code 10000 back. setList swaps the backing list and
 * redraws every row.
 */
package com.brarevex.wg.ui.activity.grid.monitor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.monitor.MonitorListRecord;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.ui.activity.grid.monitor.activity.MonitorDetailActivity;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class MonitorListAdapter extends RecyclerView.Adapter {
    /**
     * Holds the caller's list by reference, not a copy. The constructor and setList replace it,
     * and a null list counts as zero rows.
     */
    private List<AnyItem> list = new ArrayList<>();
    private Activity activity;

    public MonitorListAdapter(Activity activity, List<AnyItem> list) {
        this.activity = activity;
        this.list = list;
    }



    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The AnyItem type picks the layout: 0 inflates item_monitor_list, 1
        // mission_holder_no_data_layout and 2 mission_footer_layout.
        return list.get(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AnyItem anyItem = list.get(position);
        // Only type 0 rows carry data. Rows of type 1 and 2 keep their inflated layout as it is.
        if (getItemViewType(position) == 0) {
            VH1 vh1 = (VH1) holder;

            // For a type 0 item the payload must be a ListBean, or this cast throws
            // ClassCastException.
            final MonitorListRecord.ObjectBean.ListBean object = (MonitorListRecord.ObjectBean.ListBean) anyItem.object;

            // Null or empty strings fall back to an empty label through setText, so a recycled row
            // never shows the previous record's text in these fields.
            setText(vh1.tv_name, object.getCompName(), "");
            setText(vh1.tv01, object.getCreateTime(), "");
            setText(vh1.tv02, object.getFtype(), "");
            setText(vh1.tv03, object.getFno(), "");
            setText(vh1.tv04, object.getState(), "");
            // A handleState of 0 shows as 未处理 in red and 1 as 已处理 in blue. Text and color are set
            // together because holders are reused across positions.
            if(object.getHandleState()==0){
                setText(vh1.tv05,"未处理", "");
                vh1.tv05.setTextColor(activity.getResources().getColor(R.color.common_main_red));
            }else if(object.getHandleState()==1){
                setText(vh1.tv05,"已处理", "");
                vh1.tv05.setTextColor(activity.getResources().getColor(R.color.common_main_blue));
            }
            setText(vh1.tv06, object.getHandleResult(), "");

            // The lambda captures the record bound here, and each rebind replaces the listener, so
            // a tap always opens the record the row currently shows.
            vh1.ll_root.setOnClickListener((v) -> openDetail(object,v));

        }
    }

    private void openDetail(MonitorListRecord.ObjectBean.ListBean object, View view) {
        Intent intent=new Intent(activity, MonitorDetailActivity.class);
        intent.putExtra("fno", object.getFno());
        // Appending an empty string turns recordId into a String extra, so the detail screen has
        // to read it as a String, not as a number.
        intent.putExtra("recordId", object.getRecordId()+"");
        // Request code 10000 is the code the hosting Activity's onActivityResult receives when the
        // detail screen finishes.
        activity.startActivityForResult(intent,10000);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_monitor_list, null));
            case 1:
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
            case 2:
                return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
            default:
                break;
        }
        return null;
    }

    class VH1 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        @ViewInject(id = R.id.tv01)
        TextView tv01;

        @ViewInject(id = R.id.tv02)
        TextView tv02;

        @ViewInject(id = R.id.tv03)
        TextView tv03;

        @ViewInject(id = R.id.tv04)
        TextView tv04;
        @ViewInject(id = R.id.tv05)
        TextView tv05;
        @ViewInject(id = R.id.tv06)
        TextView tv06;


        public VH1(View itemView) {
            super(itemView);
            // MATCH_PARENT and WRAP_CONTENT give full width and content height. They
            // replace the params dropped by inflating with no parent.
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

    public void setList(List<AnyItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Writes defaultTxt when txt is null or empty. Callers that pass an empty default clear the
     * view instead of leaving stale text.
     */
    protected void setText(TextView view, String txt, String defaultTxt) {
        if (TextUtils.isEmpty(txt)) {
            view.setText(defaultTxt);
        } else {
            view.setText(txt);
        }
    }


}
