/*
 * Shows a list of strings as tappable text rows. Tapping a row opens a ListPopupWindow whose
 * options come from chooses at the same index. Picking an option writes it into list at that row's
 * index, updates the text, and reports the whole list and positionOut, the outer row index,
 * through ContentChange. chooses must be index-aligned with list and at least as long.
 */
package com.brarevex.wg.ui.activity.grid.xf.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class XfUnitModifyContentChildAdapter2 extends RecyclerView.Adapter {

    private Context context;
    private List<String> list = new ArrayList<>();
    /**
     * One option list per row: chooses.get(n) supplies the popup entries for list item n.
     */
    private List<List<String>> chooses = new ArrayList<>();
    private ContentChange change;
    /**
     * The outer row's index, kept in the TextView tag and sent back with each change.
     */
    private int positionOut = 0;
    private int type = 0;

    public XfUnitModifyContentChildAdapter2(Context context, List<String> list, List<List<String>> chooses, ContentChange change,int positionOut,int type) {
        this.context = context;
        this.list = list;
        this.chooses = chooses;
        this.positionOut = positionOut;
        this.change = change;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Returns the same list the choices write into.
     */
    public List<String> getList() {
        return list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String sItem = list.get(position);
        VH vh = (VH) holder;
        // Fails if chooses is shorter than list, because every bound position reads its own option
        // list.
        List<String> s = chooses.get(position);
        // A new popup is built on every bind, so a recycled holder's popup always targets the
        // current position and its options.
        ListPopupWindow listPop = new ListPopupWindow(context);
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, s);
        listPop.setAdapter(adapter);
        listPop.setAnchorView(vh.content_tv);
        // The popup is anchored below the text and wraps its content in both directions.
        listPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Modal, so the popup holds input focus while it is shown.
        listPop.setModal(true);
        // position1 is the index inside the popup, while position is the row; both are passed on
        // to onChooseItem.
        listPop.setOnItemClickListener((parent, view, position1, id) -> onChooseItem(vh,s,position,listPop, parent,view,position1,id));
        vh.content_tv.setTag(positionOut);
        // The tag is set before the click listener, so the chosen value can be reported with the
        // outer row index.
        vh.content_tv.setOnClickListener(view -> listPop.show());
        vh.content_tv.setText(sItem);
    }

    /**
     * Example: with list ["A","B"] and chooses.get(1) = ["x","y","z"], picking index 2 in row 1
     * shows "z", makes list ["A","z"], and calls change with that list and positionOut.
     */
    private void onChooseItem(VH vh, List<String> s, int position, ListPopupWindow listPop, AdapterView<?> parent, View view, int position1, long id) {
        vh.content_tv.setText(s.get(position1));
        list.set(position,s.get(position1));
        change.change(list, (Integer) vh.content_tv.getTag());
        Log.e("line",new Gson().toJson(list));
        // Dismisses the popup only after the list and the callback are updated.
        listPop.dismiss();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_xf_unit_temple__child_content2,null));
    }

    public interface ContentChange{
        void change(List<String> texts,int position);
    }

    class VH extends RecyclerView.ViewHolder {
        public VH(View rowView) {
            super(rowView);
            rowView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, rowView);

        }
        @ViewInject(id = R.id.content_tv)
        TextView content_tv;
    }

    /**
     * Shows defalutValue when s is null or empty, otherwise s.
     */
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
