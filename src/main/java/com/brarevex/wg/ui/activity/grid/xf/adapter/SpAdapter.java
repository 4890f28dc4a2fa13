/*
 * Supplies spinner rows from AnyItem entries whose object field holds an XfTypeBean.ObjectBean,
 * showing each entry's type name left-aligned. getView inflates spinner_item2 only when no
 * recycled view is passed in, stores a new SpItemHolder in that view's tag, and reuses the holder
 * on later calls, so the TextView lookup happens once per row view.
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
import com.brarevex.wg.modle.bean.xf.XfTypeBean;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class SpAdapter extends BaseAdapter {

    private List<AnyItem> datas = new ArrayList<>();

    /**
     * The caller's list is kept by reference, so later changes to it show on the next redraw; a
     * null list gives a count of zero.
     */
    public SpAdapter(List<AnyItem> datas) {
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
        SpAdapter.SpItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.spinner_item2, viewGroup, false);
            holder = new SpAdapter.SpItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SpAdapter.SpItemHolder) convertView.getTag();
        }
        AnyItem item = getItem(position);
        // Each item's object must be an XfTypeBean.ObjectBean, otherwise this cast throws
        // ClassCastException.
        XfTypeBean.ObjectBean object = (XfTypeBean.ObjectBean) item.object;
        holder.tv_name.setText(object.getTypeName());
        holder.tv_name.setGravity(Gravity.LEFT);
        return convertView;
    }

    static class SpItemHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        public SpItemHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
