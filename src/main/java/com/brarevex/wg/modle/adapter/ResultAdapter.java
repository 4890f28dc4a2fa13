package com.brarevex.wg.modle.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the city search result, one city name each. The list handed to setList is kept by
 * reference, so positions match the caller's list.
 */
public class ResultAdapter extends BaseAdapter {

    private List<String> list = new ArrayList<>();

    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        // an item is "location-name"; the cell shows the name
        textView.setText(getItem(position).substring(getItem(position).indexOf('-') + 1));
        return textView;
    }
}
