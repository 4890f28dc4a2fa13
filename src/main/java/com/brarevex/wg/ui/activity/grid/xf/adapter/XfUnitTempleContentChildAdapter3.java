/*
 * Builds a list of mixed rows, each either an editable text field or a tap-to-choose dropdown,
 * decided per row by the type field of the matching XfUnitTempleContent2Bean. Row text lives in
 * list and row metadata in values; both are indexed by the same position, so values must have an
 * entry for every index of list. Edits from either kind of row are written into list at that row,
 * logged as JSON, and passed with the outer position to ContentChange. Because list is the
 * caller's own object, getList and the callback observe the same updated entries.
 */
package com.brarevex.wg.ui.activity.grid.xf.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.xf.XfUnitTempleContent2Bean;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class XfUnitTempleContentChildAdapter3 extends RecyclerView.Adapter {
    private Context context;
    private List<String> list = new ArrayList<>();
    /**
     * Per-row metadata: type chooses the row kind and getValue supplies the dropdown options for
     * type 3 rows.
     */
    private List<XfUnitTempleContent2Bean> values = new ArrayList<>();
    private ContentChange change;
    /**
     * Outer row index, stored as the tag on each row's text view and reported through change;
     * every row in this adapter reports the same value.
     */
    private int positionOut = 0;
    private int type = 0;

    public XfUnitTempleContentChildAdapter3(Context mContext, List<String> list, List<XfUnitTempleContent2Bean> values, ContentChange change, int position, int type) {
        this.context = mContext;
        this.list = list;
        this.positionOut = position;
        this.change = change;
        this.type = type;
        this.values = values;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Reading the type from values lets RecyclerView recycle editable and dropdown rows
     * separately, so onBindViewHolder can cast the holder by type.
     */
    @Override
    public int getItemViewType(int position) {
        return values.get(position).type;
    }

    public List<String> getList() {
        return list;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // This local type is the row's view type and is separate from the type field passed to the
        // constructor.
        int type = getItemViewType(position);
        if (type == 4) {
            String content = list.get(position);
            final XfUnitTempleContentChildAdapter3.VH1 vh = (XfUnitTempleContentChildAdapter3.VH1) holder;
            vh.content_edt.setTag(positionOut);
            // Dropping the previous watcher first stops the following setText from writing this
            // row's text into whichever row the recycled holder showed before.
            if (vh.watcher != null) {
                vh.content_edt.removeTextChangedListener(vh.watcher);
            }
            vh.content_edt.setText(content);
            vh.content_edt.setSelection(vh.content_edt.getText().length());
            vh.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    list.set(position, s.toString());
                    Log.e("line", new Gson().toJson(list));
                    change.change(list, (int) vh.content_edt.getTag());
                }
            };
            vh.content_edt.addTextChangedListener(vh.watcher);
        } else if (type == 3) {
            String content = list.get(position);
            final VH2 vh = (VH2) holder;
            vh.content_tv.setTag(positionOut);
            vh.content_tv.setText(content);
            // Options come from this row's bean, e.g. a bean whose value is ["A","B"] gives a
            // two-entry popup.
            final List<String> options = values.get(position).getValue();
            // A fresh popup per bind, captured by this row's listeners, so a recycled holder never
            // shows another row's options.
            final ListPopupWindow listPopupWindow = new ListPopupWindow(context);
            listPopupWindow.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, options));
            listPopupWindow.setAnchorView(vh.content_tv);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            listPopupWindow.setOnItemClickListener((parent, view, position2, id) -> {
                vh.content_tv.setText(options.get(position2));
                list.set(position, options.get(position2));
                change.change(list, (int) vh.content_tv.getTag());
                listPopupWindow.dismiss();
                Log.e("line", new Gson().toJson(list));
            });

            vh.content_tv.setOnClickListener(v -> listPopupWindow.show());
        }


    }


    /**
     * View type 3 inflates the dropdown layout into VH2 and type 4 the edit layout into VH1, the
     * same two layouts used by XfUnitTempleContentChildAdapter2 and
     * XfUnitTempleContentChildAdapter1.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 3:
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xf_unit_temple__child_content2, null));
            case 4:
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xf_unit_temple__child_content1, null));
        }
        return null;
    }

    class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.content_edt)
        EditText content_edt;
        TextWatcher watcher;

        public VH1(@NonNull View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    class VH2 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.content_tv)
        TextView content_tv;

        public VH2(@NonNull View itemView) {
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

    /**
     * Called with the full list and the outer row index after any edit or selection.
     */
    public interface ContentChange {
        void change(List<String> list, int position);
    }

    public interface RootClick {
        void click(int position);
    }
}
