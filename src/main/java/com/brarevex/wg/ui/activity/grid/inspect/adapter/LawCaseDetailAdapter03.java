/*
 * Shows a case's node list as one card per entry, with four text fields per card. The list comes
 * from the constructor or from setList, which swaps in a new list and redraws every row.
 * getItemCount treats a null list as empty. onBindViewHolder fills each card through setText, so a
 * null or empty value shows as blank. There is only one row type, so every holder is a VH1
 * inflated from item_law_case_item03.
 */
package com.brarevex.wg.ui.activity.grid.inspect.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.law.LawCaseDetailRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class LawCaseDetailAdapter03 extends RecyclerView.Adapter{

    private BaseActivity context;
    private List<LawCaseDetailRecord.ObjectBean.LawCaseNodeListBean> list =new ArrayList<>();

    class VH1 extends RecyclerView.ViewHolder{

        @ViewInject(id = R.id.tv01)
        TextView tv01;
        @ViewInject(id = R.id.tv02)
        TextView tv02;
        @ViewInject(id = R.id.tv03)
        TextView tv03;
        @ViewInject(id = R.id.tv04)
        TextView tv04;
        @ViewInject(id = R.id.deal_cv)
        CardView deal_cv;

        /**
         * The row is inflated with no parent, so it carries no RecyclerView layout params. These
         * params make it span the list's width and size its height to its content. The inject call
         * then binds the annotated fields to this row's views.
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

    public LawCaseDetailAdapter03(BaseActivity c, List<LawCaseDetailRecord.ObjectBean.LawCaseNodeListBean> data) {
        this.context =c;
        this.list = data;
    }

    @Override
    public int getItemCount() {
        return list != null? list.size():0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder p1, final int p2) {
        // The four fields take fname, create time, node and deal user name, in that order. The
        // empty default clears a view whose value is missing, so a recycled card never keeps text
        // from an earlier entry.
        final LawCaseDetailRecord.ObjectBean.LawCaseNodeListBean item = list.get(p2);
        final VH1 holder = (VH1)p1;

        setText(holder.tv01, item.getFname(),"");
        setText(holder.tv02, item.getCreateTime(),"");
        setText(holder.tv03, item.getNode(),"");
        setText(holder.tv04, item.getDealUserName(),"");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflating with a null root is why VH1 sets its own layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_law_case_item03,null);
        return new VH1(v);
    }

    public void setList(List<LawCaseDetailRecord.ObjectBean.LawCaseNodeListBean> data){
        this.list = data;
        notifyDataSetChanged();
    }

    /**
     * Writes def when value is null or has length zero, otherwise writes value. Every caller here
     * passes "" as def, so a missing value gives an empty view.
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
