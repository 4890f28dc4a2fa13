/*
 * Supplies spinner rows from AnyItem entries whose object field holds an
 * XfUnitNextAreaBean.ObjectBean, showing each entry's organ name left-aligned. getView inflates
 * spinner_item2 only when no recycled view is passed in, keeps a new SpAreaItemHolder in that
 * view's tag and reuses it afterwards, so the TextView lookup happens once per row view.
 */
package com.brarevex.wg.ui.activity.grid.xf.adapter;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.xf.XfUnitNextAreaBean;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class SpAreaAdapter extends BaseAdapter {

    private List<AnyItem> datas = new ArrayList<>();

    /**
     * The caller's list is kept by reference, so later changes to it appear on the next redraw; a
     * null list gives a count of zero.
     */
    public SpAreaAdapter(List<AnyItem> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public AnyItem getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        SpAreaAdapter.SpAreaItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.spinner_item2, viewGroup, false);
            holder = new SpAreaAdapter.SpAreaItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SpAreaAdapter.SpAreaItemHolder) convertView.getTag();
        }
        AnyItem item = getItem(position);
        // Each item's object must be an XfUnitNextAreaBean.ObjectBean, otherwise this cast throws
        // ClassCastException.
        XfUnitNextAreaBean.ObjectBean object = (XfUnitNextAreaBean.ObjectBean) item.object;
        holder.tv_name.setText(object.getOrganName());
        holder.tv_name.setGravity(Gravity.LEFT);
        return convertView;
    }

    static class SpAreaItemHolder {
        /**
         * The annotation names tv_name as this field's view id; the constructor hands the holder
         * and its row to ViewInjectUtil.initNotInActivity.
         */
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        public SpAreaItemHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
