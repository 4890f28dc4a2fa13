/*
 * Shows the point readings of one gas device as rows built from AnyItem entries. Here type 1 is
 * the bound record row, inflated from dsc_detail_item2 and filled from a GasInfoBean.ObjectBean.
 * Type 0 inflates dsc_detail_item into an unbound holder, type 2 a no-data layout and any other
 * type a footer. Each record row shows the point name, value and warning value, and empty fields
 * are written as blank text.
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
import com.brarevex.wg.modle.bean.other.GasInfoBean;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.List;

public class GasInfoAdapter extends RecyclerView.Adapter {

    private List<AnyItem> itemList;

    /**
     * The context argument is not kept; only the list is stored, by reference.
     */
    public GasInfoAdapter(Activity context, List<AnyItem> itemList) {
        this.itemList = itemList;
    }

    @Override
    public int getItemViewType(int position) {
        int type = itemList.get(position).type;
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        AnyItem anyItem =  itemList.get(position);
        // Checks the item type rather than the holder class. This works because onCreateViewHolder
        // creates GasInfoItemHolder only for type 1, so the cast below holds.
        if (anyItem.type==1) {
            final GasInfoItemHolder vh = (GasInfoItemHolder) holder;
            final GasInfoBean.ObjectBean object =(GasInfoBean.ObjectBean) anyItem.object;
            if (object != null) {
                // Each field is rewritten on every bind, the blank case included, so a recycled
                // holder never shows the previous row's text.
                if (!TextUtils.isEmpty(object.getPointName())) {
                    vh.tv_name.setText(object.getPointName());
                } else {
                    vh.tv_name.setText("");
                }
                vh.tv_name.setSelected(true);

                // Missing values show as blank text, not "0".
                if (!TextUtils.isEmpty(object.getValue())) {
                    vh.tv_normal.setText(object.getValue());
                } else {
                    vh.tv_normal.setText("");
                }
                if (!TextUtils.isEmpty(object.getWarnValue())) {
                    vh.tv_warning.setText(object.getWarnValue());
                } else {
                    vh.tv_warning.setText("");
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        return itemList != null ? itemList.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0:
                // Type 0 reuses the footer holder class with the dsc_detail_item layout, so that
                // layout's content is never bound from data.
                holder = new GasInfoFooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dsc_detail_item, parent, false));
                break;
            case 1:
                holder = new GasInfoItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dsc_detail_item2, parent, false));
                break;
            case 2:
                holder = new GasInfoFooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout1, parent, false));
                break;
            default:
                holder = new GasInfoFooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_footer_layout, parent, false));
                break;
        }
        return holder;
    }

    class GasInfoItemHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_normal)
        TextView tv_normal;
        @ViewInject(id = R.id.tv_warning)
        TextView tv_warning;


        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;



        public GasInfoItemHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Holder for the type 0, no-data and footer rows; it declares no views and is never bound.
     */
    static class GasInfoFooterHolder extends RecyclerView.ViewHolder {

        GasInfoFooterHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

}
