/*
 * Shows one card per DCS area in a RecyclerView, driven by a list of AnyItem wrappers whose type
 * picks the layout and whose object carries a DCSRecord.DcsBean for data rows. getItemViewType
 * passes each item's type to onCreateViewHolder, which inflates the matching holder, and
 * onBindViewHolder fills only the area cards (VH1). Tapping an area card opens DCSDetailActivity
 * with that area's sensor list and name.
 */
package com.brarevex.wg.modle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.DCSRecord;
import com.brarevex.wg.modle.bean.other.UserBean;
import com.brarevex.wg.ui.activity.survey.DCSDetailActivity;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.io.Serializable;
import java.util.List;

public class DCSAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the caller and not copied, so changes made by the caller show only after the
     * adapter is notified.
     */
    private List<AnyItem> itemList;
    private Activity activity;

    public DCSAdapter(Activity activity, List<AnyItem> itemList) {
        this.activity = activity;
        this.itemList = itemList;
    }

    /**
     * Holder for type-0 area cards; its annotated fields are filled from itemView by
     * ViewInjectUtil.
     */
    class VH1 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;

        @ViewInject(id = R.id.tv_normal)
        TextView tv_normal;

        @ViewInject(id = R.id.tv_warning)
        TextView tv_warning;

        @ViewInject(id = R.id.tv_outline)
        TextView tv_outline;

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        @ViewInject(id = R.id.tv_area)
        TextView tv_area;

        public VH1(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Holder for the no-data and footer layouts, which have no bound fields.
     */
    class VH2 extends RecyclerView.ViewHolder {
        VH2(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    private void openDetail(DCSRecord.DcsBean dcsBean, View view) {
        Intent intent = new Intent(activity, DCSDetailActivity.class);
        // The sensor list is cast to Serializable, so a list type that is not Serializable throws
        // ClassCastException here.
        intent.putExtra("list", (Serializable) dcsBean.getGkSensors());
        intent.putExtra("name", dcsBean.getAreaName());
        IntentUtil.startIntent(activity, intent);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound or looked up.
        return itemList != null ? itemList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type is the view type: 0 gives an area card, 2 the no-data layout, and
        // any other value the footer.
        return itemList.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VH1) {
            VH1 vh = (VH1) holder;
            // Only type-0 items are bound here, so their object must be a DcsBean or the cast
            // fails.
            final DCSRecord.DcsBean dcsBean = (DCSRecord.DcsBean) itemList.get(position).object;
            if (null != dcsBean) {

                // Only the exact string "0" gives the plain border; null, empty or any other count
                // gives the alert border.
                if ("0".equals(dcsBean.getWarning())) {
                    vh.ll_root.setBackgroundResource(R.drawable.bg_white_stroke);
                } else {
                    vh.ll_root.setBackgroundResource(R.drawable.bg_red_stroke);
                }

                if (!TextUtils.isEmpty(dcsBean.getAreaName())) {
                    vh.tv_area.setText(dcsBean.getAreaName());
                } else {
                    vh.tv_area.setText("");
                }

                // Missing counts show as "0" instead of blank.
                if (!TextUtils.isEmpty(dcsBean.getNormal())) {
                    vh.tv_normal.setText(dcsBean.getNormal());
                } else {
                    vh.tv_normal.setText("0");
                }

                // The warning and offline counts share one rule: "0" or a missing value gets the
                // zero colour, and any other text gets the alert colour.
                if (!TextUtils.isEmpty(dcsBean.getWarning())) {
                    if ("0".equals(dcsBean.getWarning())) {
                        vh.tv_warning.setTextColor(Color.parseColor("#00FF06"));
                    } else {
                        vh.tv_warning.setTextColor(Color.parseColor("#FF4947"));
                    }
                    vh.tv_warning.setText(dcsBean.getWarning());
                } else {
                    vh.tv_warning.setText("0");
                    vh.tv_warning.setTextColor(Color.parseColor("#00FF06"));
                }

                if (!TextUtils.isEmpty(dcsBean.getLine())) {
                    if ("0".equals(dcsBean.getLine())) {
                        vh.tv_outline.setTextColor(Color.parseColor("#00FF06"));
                    } else {
                        vh.tv_outline.setTextColor(Color.parseColor("#FF4947"));
                    }
                    vh.tv_outline.setText(dcsBean.getLine());
                } else {
                    vh.tv_outline.setText("0");
                    vh.tv_outline.setTextColor(Color.parseColor("#00FF06"));
                }

                // Gson parse errors, a JSON null that leaves the list null, and any other
                // exception all fall to the catch, which blanks the name.
                try {
                    if (!TextUtils.isEmpty(dcsBean.getTimelyWarner())) {
                        Gson gson = GsonUtil.getGson();
                        List<UserBean> userList1 = gson.fromJson(dcsBean.getTimelyWarner(), new TypeToken<List<UserBean>>() {
                        }.getType());
                        StringBuilder name = new StringBuilder();
                        name.append("负责人：");
                        // An empty array shows only the label prefix. One user shows that name.
                        // Two or more show only the first two, so three users "A","B","C" display
                        // as prefix + "A ，B".
                        if (userList1.size() == 1) {
                            name.append(userList1.get(0).userName);
                        } else if (userList1.size() >= 2) {
                            name.append(userList1.get(0).userName + " ，" + userList1.get(1).userName);
                        }
                        vh.tv_name.setText(name.toString());
                    } else {
                        vh.tv_name.setText("");
                    }
                } catch (Exception e) {
                    vh.tv_name.setText("");
                }
            }
            // Clearing the listener when there is no bean stops a recycled holder from keeping the
            // click target of the item it showed before.
            vh.ll_root.setOnClickListener(dcsBean != null ? v -> openDetail(dcsBean, v) : null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The mapping must match getItemViewType. Unknown types fall to the footer layout rather
        // than throwing.
        switch (viewType) {
            case 0:
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.dsc_area_item, parent, false));
            case 2:
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout1, parent, false));
            default:
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_footer_layout, parent, false));
        }
    }

}
