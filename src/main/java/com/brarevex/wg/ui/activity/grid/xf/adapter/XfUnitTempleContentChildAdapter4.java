/*
 * Renders a column of rows that are either free-text inputs or dropdown pickers, choosing per row
 * from the type of the XfUnitTempleContent2Bean at the same index. Displayed strings are read from
 * list, while values supplies the row type and the dropdown choices, so values must be at least as
 * long as list. Typing into an edit row or picking an option writes the new string into list at
 * that row, logs the list as JSON, and calls ContentChange with the list and the outer row index.
 * The list is held by reference, so edits land in the caller's list.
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

public class XfUnitTempleContentChildAdapter4 extends RecyclerView.Adapter {
    private Context context;
    private List<String> list = new ArrayList<>();
    private List<XfUnitTempleContent2Bean> values = new ArrayList<>();
    private ContentChange change;
    /**
     * Index of this adapter's row in the outer list; set as the tag of each row's view and passed
     * to change.
     */
    private int positionOut = 0;

    public XfUnitTempleContentChildAdapter4(Context mContext, List<String> list, List<XfUnitTempleContent2Bean> values, ContentChange change, int position) {
        this.context = mContext;
        this.list = list;
        this.positionOut = position;
        this.change = change;
        this.values = values;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Row kind comes from values.get(position).type; 3 and 4 are the kinds this adapter binds and
     * creates holders for.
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
        // For example, a bean with type 4 at index 2 makes row 2 an EditText bound to list.get(2).
        int type = getItemViewType(position);
        if (type == 4) {
            String content = list.get(position);
            final XfUnitTempleContentChildAdapter4.VH1 vh = (XfUnitTempleContentChildAdapter4.VH1) holder;
            vh.content_edt.setTag(positionOut);
            // Without this removal the setText below would run the watcher left from the holder's
            // previous row and overwrite that row's entry in list.
            if (vh.watcher != null) {
                vh.content_edt.removeTextChangedListener(vh.watcher);
            }
            vh.content_edt.setText(content);
            // Places the cursor at the end of the restored text.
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
                    // Each keystroke replaces the whole entry at this row with the current text
                    // and then notifies the caller.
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
            // Choices for this row come from its bean's value list.
            final List<String> options = values.get(position).getValue();
            // Built on every bind and referenced only by this holder's listeners, so rebinding
            // replaces both the popup and the click handler.
            final ListPopupWindow listPopupWindow = new ListPopupWindow(context);
            listPopupWindow.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, options));
            listPopupWindow.setAnchorView(vh.content_tv);
            listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow.setModal(true);
            // position2 is the index inside options, e.g. tapping the first entry (0) stores
            // options.get(0) in list at this row.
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
     * Inflates the dropdown row for type 3 and the edit row for type 4.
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
            // MATCH_PARENT and WRAP_CONTENT are needed because of the null-parent inflate.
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

    public interface ContentChange {
        void change(List<String> list, int position);
    }

    public interface RootClick {
        void click(int position);
    }
}
