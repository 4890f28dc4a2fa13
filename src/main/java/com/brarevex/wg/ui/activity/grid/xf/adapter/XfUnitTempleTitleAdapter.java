/*
 * Shows each string of its list as one TextView row; setList replaces the list and redraws all
 * rows.
 */
package com.brarevex.wg.ui.activity.grid.xf.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class XfUnitTempleTitleAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<String> list = new ArrayList<>();

    public interface RootClick{
        void click(int position);
    }

    public XfUnitTempleTitleAdapter(Context context, List<String> list){
        this.context = context;
        this.list = list;
    }



    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list != null ? list.size() : 0;

    }

    class VH extends RecyclerView.ViewHolder {
        public VH(View itemView) {
            super(itemView);
            // The item is inflated with no parent, which drops the layout root's own layout
            // params, so full width and wrap-content height are set here.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            // title_tv has no other assignment in this class, so onBindViewHolder depends on this
            // call to set it.
            ViewInjectUtil.initNotInActivity(this, itemView);
        }

        @ViewInject(id = R.id.title_tv)
        TextView title_tv;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position1) {
        final VH vh = (VH) holder;
        String title = list.get(position1);
        // Null or empty titles are shown as an empty string.
        setText( vh.title_tv , title ,"");

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xf_unit_temple_title, null);
        return new VH(view);
    }

    protected void setText(TextView tv, String s, String defaultS) {
        if(TextUtils.isEmpty(s)){
            tv.setText(defaultS);
        }else {
            tv.setText(s);
        }
    }

    /**
     * Keeps a reference to the given list, not a copy, and refreshes every row, since the old and
     * new lists are not compared.
     */
    public void setList(List<String> list){
        this.list = list;
        notifyDataSetChanged();
    }
}
