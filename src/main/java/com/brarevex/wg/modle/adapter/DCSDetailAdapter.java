/*
 * Lists the sensor rows for one DCS area in a RecyclerView, using the same AnyItem wrapper scheme:
 * each item's type picks a layout in onCreateViewHolder, and only type-1 rows are bound with text
 * from a DCSRecord.DcsBean. Types 0 and 2 and any other value inflate fixed layouts into a plain
 * holder with nothing bound.
 */
package com.brarevex.wg.modle.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.DCSRecord;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.List;

public class DCSDetailAdapter extends RecyclerView.Adapter {

    private List<AnyItem> itemList;

    public DCSDetailAdapter(Activity activity, List<AnyItem> itemList) {
        this.itemList = itemList;
    }

    /**
     * Plain holder reused for three layouts (type 0, the no-data layout and the footer), none of
     * which have bound fields.
     */
    static class VH1 extends RecyclerView.ViewHolder {
        VH1(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Holder for type-1 sensor rows, with fields filled by ViewInjectUtil from itemView.
     */
    class VH2 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        @ViewInject(id = R.id.tv_normal)
        TextView tv_normal;

        @ViewInject(id = R.id.tv_warning)
        TextView tv_warning;

        public VH2(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return itemList != null ? itemList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return itemList.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VH2) {
            VH2 vh = (VH2) holder;
            // Type-1 items must carry a DcsBean; any other object makes this cast throw.
            final DCSRecord.DcsBean dcsBean = (DCSRecord.DcsBean) itemList.get(position).object;
            if (null != dcsBean) {

                // Unlike the area list, missing values here show as blank text, not "0".
                if (!TextUtils.isEmpty(dcsBean.getDevName())) {
                    vh.tv_name.setText(dcsBean.getDevName());
                } else {
                    vh.tv_name.setText("");
                }
                // Set on every bind because a TextView runs marquee scrolling only while selected.
                vh.tv_name.setSelected(true);
                if (!TextUtils.isEmpty(dcsBean.getTagValue())) {
                    vh.tv_normal.setText(dcsBean.getTagValue());
                } else {
                    vh.tv_normal.setText("");
                }
                if (!TextUtils.isEmpty(dcsBean.getWarnValue())) {
                    vh.tv_warning.setText(dcsBean.getWarnValue());
                } else {
                    vh.tv_warning.setText("");
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 is the only case given the bound holder. A type-1 item mapped elsewhere would
        // show unbound layout text.
        switch (viewType) {
            case 0:
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.dsc_detail_item, parent, false));
            case 1:
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.dsc_detail_item2, parent, false));
            case 2:
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout1, parent, false));
            default:
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_footer_layout, parent, false));
        }
    }

}
