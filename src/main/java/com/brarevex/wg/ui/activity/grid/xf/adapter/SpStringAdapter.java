/*
 * Supplies spinner rows straight from a list of strings, each shown left-aligned in the tv_name
 * TextView of spinner_item2. getView inflates a row only when no recycled view is passed in, tags
 * it with a new SpStringItemHolder, and reuses that holder on later calls.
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
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class SpStringAdapter extends BaseAdapter {

    private List<String> datas = new ArrayList<>();

    /**
     * The caller's list is kept by reference, so later changes to it show on the next redraw; a
     * null list gives a count of zero.
     */
    public SpStringAdapter(List<String> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public String getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        SpStringAdapter.SpStringItemHolder holder;
        // Only fresh rows are inflated and tagged here; the cast in the else branch depends on
        // every recycled row having been tagged by this branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.spinner_item2, viewGroup, false);
            holder = new SpStringAdapter.SpStringItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SpStringAdapter.SpStringItemHolder) convertView.getTag();
        }
        String item = getItem(position);
        holder.tv_name.setText(item);
        holder.tv_name.setGravity(Gravity.LEFT);
        return convertView;
    }

    static class SpStringItemHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        public SpStringItemHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }
}
