/*
 * Feeds an adapter view from a list of strings, inflating a single-text row per item and showing
 * only the part of each item after its first hyphen.
 */
package com.brarevex.wg.modle.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Grid cells of the hot cities, one centred city name each.
 */
public class HotCityAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> list;

    public HotCityAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view asks for no items and getItem is not reached
        // with it.
        return list != null ? list.size() : 0;
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is; otherwise the platform one-line layout is
        // inflated, whose root is a TextView, so the cast holds.
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        // Gravity is set on each call, recycled views too. For the text below, "11-Hangzhou" gives
        // indexOf 2, so substring starts at 3 and shows "Hangzhou". With no hyphen, indexOf is -1
        // and substring(0) shows the whole item. Only the first hyphen splits: "a-b-c" shows
        // "b-c".
        textView.setGravity(Gravity.CENTER);
        // an item is "location-name"; the cell shows the name
        textView.setText(getItem(position).substring(getItem(position).indexOf('-') + 1));
        return textView;
    }
}
