/*
 * Lists gas device summaries, one row per AnyItem, and opens a detail screen when a row is tapped.
 * onCreateViewHolder turns type 0 into a record row, type 2 into a no-data row and any other type
 * into a footer; onBindViewHolder binds only record rows from a GasRecord.GasInfo. Counts are
 * colored by whether they equal "0", and the responsible-person line is parsed from a JSON list of
 * UserBean. The stored Activity is used only to start GasInfoActivity with the device id and name.
 */
package com.brarevex.wg.modle.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.GasRecord;
import com.brarevex.wg.modle.bean.other.UserBean;
import com.brarevex.wg.ui.activity.survey.GasInfoActivity;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.List;

public class GasAdapter extends RecyclerView.Adapter {

    private List<AnyItem> itemList;
    /**
     * Used only as the starting context when a row opens GasInfoActivity.
     */
    private Activity activity;

    public GasAdapter(Activity context, List<AnyItem> itemList) {
        this.activity=context;
        this.itemList = itemList;
    }

    @Override
    public int getItemViewType(int position) {
        int type = itemList.get(position).type;
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GasItemHolder) {
            final GasItemHolder vh = (GasItemHolder) holder;
            final GasRecord.GasInfo object = (GasRecord.GasInfo) itemList.get(position).object;
            if (object != null) {
                // Only the exact string "0" selects the white-stroke border; any other warning
                // count, empty or null included, selects the red one.
                if ("0".equals(object.getWarnNum())){
                    vh.ll_root.setBackgroundResource(R.drawable.bg_white_stroke);
                }else{
                    vh.ll_root.setBackgroundResource(R.drawable.bg_red_stroke);
                }
                if (!TextUtils.isEmpty(object.getDevName())) {
                    vh.tv_area.setText(object.getDevName());
                } else {
                    vh.tv_area.setText("");
                }
                if (!TextUtils.isEmpty(object.getNormalNum())) {
                    vh.tv_normal.setText(object.getNormalNum());
                } else {
                    vh.tv_normal.setText("0");
                }
                // A nonempty count of exactly "0" gets the first color and any other nonempty
                // count the second; an empty count is shown as "0" in the same color as an
                // explicit "0".
                if (!TextUtils.isEmpty(object.getWarnNum())) {
                    if ("0".equals(object.getWarnNum())){
                        vh.tv_warning.setTextColor(Color.parseColor("#00FF06"));
                    }else {
                        vh.tv_warning.setTextColor(Color.parseColor("#FF4947"));
                    }
                    vh.tv_warning.setText(object.getWarnNum());
                } else {
                    vh.tv_warning.setText("0");
                    vh.tv_warning.setTextColor(Color.parseColor("#00FF06"));
                }
                // Offline counts follow the same coloring rule as warning counts.
                if (!TextUtils.isEmpty(object.getOfflineNum())) {
                    if ("0".equals(object.getOfflineNum())){
                        vh.tv_outline.setTextColor(Color.parseColor("#00FF06"));
                    }else {
                        vh.tv_outline.setTextColor(Color.parseColor("#FF4947"));
                    }
                    vh.tv_outline.setText(object.getOfflineNum());
                } else {
                    vh.tv_outline.setText("0");
                    vh.tv_outline.setTextColor(Color.parseColor("#00FF06"));
                }
                // Any exception while parsing or reading the list, such as malformed JSON, is
                // caught and leaves the name line blank so the bind does not fail.
                try {
                    if (!TextUtils.isEmpty(object.getWarnPerson())) {
                        // getWarnPerson holds a JSON array that Gson maps to List<UserBean>; the
                        // TypeToken supplies the element type, which a plain class literal cannot
                        // carry.
                        List<UserBean> list = GsonUtil.getGson().fromJson(object.getWarnPerson(), new TypeToken<List<UserBean>>() {}.getType());
                        StringBuilder sb = new StringBuilder();
                        sb.append("负责人：");
                        // At most two names are shown. One user gives the prefix plus that name;
                        // two or more give the first two joined by " ，", so users A, B and C show
                        // "A ，B"; an empty array leaves only the prefix.
                        if (list.size()==1){
                            sb.append(list.get(0).userName);
                        }else if (list.size()>=2){
                            sb.append(list.get(0).userName +" ，"+list.get(1).userName);
                        }
                        vh.tv_name.setText(sb.toString());
                    } else {
                        vh.tv_name.setText("");
                    }
                }catch (Exception e){
                    vh.tv_name.setText("");
                }
            }
            // Set on every bind, replacing the listener from the holder's previous row, and
            // captures this row's object.
            vh.ll_root.setOnClickListener(view -> {
                openGasInfoActivity(object,view);
            });
        }
    }
    /**
     * Passes devId and devName as string extras under the keys "devId" and "name" through
     * IntentUtil, with the stored activity as the caller.
     */
    private void openGasInfoActivity(GasRecord.GasInfo gasInfo,View itemView){
        IntentUtil.startActivityForsultWithTwoString(activity, GasInfoActivity.class,"devId",gasInfo.getDevId(),"name",gasInfo.getDevName());
    }
    @Override
    public int getItemCount() {
        return itemList != null ? itemList.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Record rows are type 0; every type other than 0 and 2 falls through to the footer
        // layout.
        switch (viewType) {
            case 0:
                holder = new GasItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gas_item, parent, false));
                break;
            case 2:
                holder = new GasFooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout1, parent, false));
                break;
            default:
                holder = new GasFooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_footer_layout, parent, false));
                break;
        }
        return holder;
    }

    class GasItemHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_area)
        TextView tv_area;
        @ViewInject(id = R.id.tv_normal)
        TextView tv_normal;
        @ViewInject(id = R.id.tv_warning)
        TextView tv_warning;
        @ViewInject(id = R.id.tv_outline)
        TextView tv_outline;


        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;



        public GasItemHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Holder for no-data and footer rows; it has no fields, and onBindViewHolder skips it.
     */
    static class GasFooterHolder extends RecyclerView.ViewHolder {

        GasFooterHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

}
