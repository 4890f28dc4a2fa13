/*
 * Shows each string of a caller-supplied list as a tappable text row that opens a dropdown of
 * choices for that row. The choices for row i come from choose.get(i), so choose needs an entry
 * for every index of list. Picking an option updates the text, writes the option into list at that
 * row, reports the list and the outer position through ContentChange, logs the list as JSON and
 * closes the popup.
 */
package com.brarevex.wg.ui.activity.grid.xf.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class XfUnitTempleContentChildAdapter2 extends RecyclerView.Adapter {
    private Context context;
    private List<String> list = new ArrayList<>();
    /**
     * Option lists indexed like list: entry i holds the choices offered for row i.
     */
    private List<List<String>> choose = new ArrayList<>();
    private ContentChange change;
    private int positionOut = 0;
    private int type = 0;

    public XfUnitTempleContentChildAdapter2(Context mContext, List<String> list, List<List<String>> choose, ContentChange change, int position,int type) {
        this.context = mContext;
        this.list = list;
        this.choose = choose;
        this.positionOut = position;
        this.change = change;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public List<String> getList() {
        return list;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        String content = list.get(position);
        final VH vh = (VH) holder;
        // The tag carries the outer row index so the selection handler can report it; every row of
        // this adapter gets the same value.
        vh.content_tv.setTag(positionOut);
        vh.content_tv.setText(content);
        final List<String> options = choose.get(position);
        // A new popup is built on each bind and captured only by this row's listeners, so
        // rebinding a recycled row replaces both the popup and the click handler that shows it.
        final ListPopupWindow listPopupWindow = new ListPopupWindow(context);
        listPopupWindow.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, options));
        listPopupWindow.setAnchorView(vh.content_tv);
        listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Modal makes the popup take input focus while it is open.
        listPopupWindow.setModal(true);
        // position2 indexes options, e.g. choosing the second option (position2 = 1) sets both the
        // row text and the list entry to options.get(1).
        listPopupWindow.setOnItemClickListener((parent, view, position2, id) -> {
            vh.content_tv.setText(options.get(position2));
            list.set(position, options.get(position2));
            change.change(list,(int)vh.content_tv.getTag());
            Log.e("line",new Gson().toJson(list));
            listPopupWindow.dismiss();
        });

        vh.content_tv.setOnClickListener(v -> listPopupWindow.show());
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xf_unit_temple__child_content2, null));
    }



    class VH extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.content_tv)
        TextView content_tv;

        public VH(@NonNull View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    protected void setText(TextView textView, String text, String defaultText) {
        if (TextUtils.isEmpty(text)) {
            textView.setText(defaultText);
        } else {
            textView.setText(text);
        }
    }

    public interface ContentChange {
        void change(List<String> list,int position);
    }

    public interface RootClick {
        void click(int position);
    }
}
