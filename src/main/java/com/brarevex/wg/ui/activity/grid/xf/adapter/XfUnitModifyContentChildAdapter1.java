/*
 * Edits a list of strings with one EditText per item, writing each change back into the same list
 * at that item's index. After every edit it hands the whole list and positionOut, the index of the
 * enclosing outer row, to the ContentChange callback. Each holder keeps its own TextWatcher, which
 * is detached before the field is refilled and then replaced, so filling a recycled field never
 * reports a change.
 */
package com.brarevex.wg.ui.activity.grid.xf.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class XfUnitModifyContentChildAdapter1 extends RecyclerView.Adapter {

    private Context context;
    private List<String> list = new ArrayList<>();
    private ContentChange change;
    /**
     * The outer row's index, kept in the EditText tag and returned with every change.
     */
    private int positionOut = 0;
    private int type = 0;

    public XfUnitModifyContentChildAdapter1(Context context, List<String> list, ContentChange change,int positionOut,int type) {
        this.context = context;
        this.list = list;
        this.positionOut = positionOut;
        this.change = change;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Returns the same list the edits write into, not a copy.
     */
    public List<String> getList() {
        return list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String sItem = list.get(position);
        VH vh = (VH) holder;
        vh.content_edt.setTag(positionOut);
        // Detaching first matters: otherwise setText below would fire the previous binding's
        // watcher and write this text into the old row's index.
        if (vh.watcher != null) {
            vh.content_edt.removeTextChangedListener(vh.watcher);
        }
        vh.content_edt.setText(sItem);
        // Moves the cursor to the end of the filled-in text.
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
                // The bound position is captured here, so the list must support set. For example,
                // typing "x" into row 1 of ["a","b"] gives ["a","x"].
                list.set(position,s.toString());
                Log.e("line",new Gson().toJson(list));
                // Reads positionOut back from the tag, so the callback knows which outer row the
                // list belongs to.
                change.change(list, (Integer) vh.content_edt.getTag());
            }
        };
        vh.content_edt.addTextChangedListener(vh.watcher);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_xf_unit_temple__child_content1,null));
    }

    public interface ContentChange{
        void change(List<String> list,int position);
    }

    class VH extends RecyclerView.ViewHolder {
        public VH(View rowView) {
            super(rowView);
            rowView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, rowView);

        }
        @ViewInject(id = R.id.content_edt)
        EditText content_edt;
        /**
         * The watcher currently attached to content_edt, kept so the next bind can remove it.
         */
        TextWatcher watcher;

    }

    protected void setText(TextView textView, String s, String defalutValue){
        if (TextUtils.isEmpty(s)){
            textView.setText(defalutValue);
        }else{
            textView.setText(s);
        }
    }

    public interface RootClick{
        void click(int position);
    }
}
