/*
 * Shows a list of strings read-only: each string fills one EditText, which is disabled once its
 * text is set so it can be seen but not edited. getList returns the same list object passed to the
 * constructor.
 */
package com.brarevex.wg.ui.activity.grid.xf.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class XfUnitDetailContentChildAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * 内容集合
     */
    private List<String> list = new ArrayList<>();

    public XfUnitDetailContentChildAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public interface RootClick {
        void click(int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's own parameters, so the holder sets
        // match_parent width and wrap_content height itself.
        View manyLineView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xf_unit_temple__child_content1, null);
        return new ChildViewHolder(manyLineView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String currentStr = list.get(position);
        ChildViewHolder viewHolder = (ChildViewHolder)holder;
        viewHolder.content_edt.setText(currentStr);
        // Disabling on every bind keeps recycled holders read-only too.
        viewHolder.content_edt.setEnabled(false);
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.content_edt)
        EditText content_edt;

        public ChildViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return list != null ? list.size() : 0;
    }

    public List<String> getList() {
        return this.list;
    }

    /**
     * Null or empty text shows defaultStr instead.
     */
    protected void setText(TextView tv, String text, String defaultStr){
        if(TextUtils.isEmpty(text)){
            tv.setText(defaultStr);
        }else{
            tv.setText(text);
        }
    }

}
