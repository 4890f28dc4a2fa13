/*
 * Lists items by their enterName text and reports a tapped row's bean to the ItemClick given at
 * construction. setList swaps the backing list and redraws every row, and a null list shows none.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.four.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.safe.SafeEnterInfoBean2;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

public class SafeSearchPopAdapter extends RecyclerView.Adapter {

    private List<SafeEnterInfoBean2.ObjectBean> list;
    Activity activity;
    ItemClick itemClick;

    public interface ItemClick {
        void toDetail(SafeEnterInfoBean2.ObjectBean objectBean);
    }

    /**
     * itemClick is called without a null check when a row is tapped, so it must be given.
     */
    public SafeSearchPopAdapter(List<SafeEnterInfoBean2.ObjectBean> list, Activity activity, ItemClick itemClick) {
        this.list = list;
        this.activity = activity;
        this.itemClick = itemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.safe_search_item, parent, false);
        return new SearchViewHolder(contentView);
    }

    private void openDetail(SafeEnterInfoBean2.ObjectBean bean, View view) {
        itemClick.toDetail(bean);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SearchViewHolder noticeViewHolder = (SearchViewHolder) holder;
        // A null entry returns before writing text or a listener, leaving a recycled row as it was
        // last bound.
        final SafeEnterInfoBean2.ObjectBean bean = list.get(position);
        if (bean == null) {
            return;
        }
        // Name is written when StringUtils.isNotEmpty returns true for it, else cleared.
        if (StringUtils.isNotEmpty(bean.getEnterName())) {
            noticeViewHolder.content_tv.setText(bean.getEnterName());
        } else {
            noticeViewHolder.content_tv.setText("");
        }
        // The listener captures this bind's bean and is replaced on every non-null bind, so a
        // recycled row reports the item it now shows.
        noticeViewHolder.ll_root.setOnClickListener(v -> openDetail(bean, v));
    }

    static class SearchViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;

        @ViewInject(id = R.id.content_tv)
        TextView content_tv;

        public SearchViewHolder(View contentView) {
            super(contentView);
            ViewInjectUtil.initNotInActivity(SearchViewHolder.this, contentView);
        }
    }

    /**
     * notifyDataSetChanged rebinds all rows; the given list reference is kept as is, so later
     * changes made to it from outside also need a notify.
     */
    public void setList(List<SafeEnterInfoBean2.ObjectBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
