/*
 * Lists a case's document entries, with each row showing case node, creation time and file URL as
 * plain text. Data comes from the constructor or setList, which replaces the list reference and
 * refreshes all rows. A null list counts as zero rows. There is a single VH1 row type, inflated
 * from item_law_case_item01.
 */
package com.brarevex.wg.ui.activity.grid.inspect.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.law.LawCaseDetailRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class LawCaseDetailAdapter04 extends RecyclerView.Adapter{

    private BaseActivity context;
    private List<LawCaseDetailRecord.ObjectBean.LawCaseDocListBean> list =new ArrayList<>();

    class VH1 extends RecyclerView.ViewHolder{

        @ViewInject(id = R.id.tv01)
        TextView tv01;
        @ViewInject(id = R.id.tv02)
        TextView tv02;
        @ViewInject(id = R.id.tv03)
        TextView tv03;

        /**
         * The row was inflated without a parent, so it gets full-width, content-height
         * RecyclerView params here. The annotated fields are then bound to the row's views.
         */
        public VH1(View view){
            super(view);
            RecyclerView.LayoutParams layoutParams =
                    new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            ViewInjectUtil.initNotInActivity(this,view);
        }
    }

    public LawCaseDetailAdapter04(BaseActivity c, List<LawCaseDetailRecord.ObjectBean.LawCaseDocListBean> data) {
        this.context =c;
        this.list = data;
    }

    @Override
    public int getItemCount() {
        return list != null? list.size():0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder p1, final int p2) {
        final LawCaseDetailRecord.ObjectBean.LawCaseDocListBean item = list.get(p2);
        final VH1 holder = (VH1)p1;

        // The file URL is only shown as text; no listener is set on any row. Empty defaults clear
        // recycled views when a value is missing.
        setText(holder.tv01, item.getCaseNode(),"");
        setText(holder.tv02, item.getCreateTime(),"");
        setText(holder.tv03, item.getFileUrl(),"");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_law_case_item01,null);
        return new VH1(v);
    }

    /**
     * Keeps the caller's list itself rather than a copy. notifyDataSetChanged then makes the
     * RecyclerView rebind every visible row against it.
     */
    public void setList(List<LawCaseDetailRecord.ObjectBean.LawCaseDocListBean> data){
        this.list = data;
        notifyDataSetChanged();
    }

    /**
     * Null or zero-length value falls back to def; all callers pass "", so the view is cleared.
     */
    protected void setText(TextView tv, String value, String def) {
        if (TextUtils.isEmpty(value)) {
            tv.setText(def);
        } else {
            tv.setText(value);
        }
    }

    public interface RootClick {
        void click(int pos);
    }

}
