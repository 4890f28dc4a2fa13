/*
 * RecyclerView adapter that lists the people on a case. Each row shows a one-based row number, the
 * person's name and their number. onCreateViewHolder only creates VH1, so every row is bound the
 * same way. setList replaces the data and redraws all rows.
 */
package com.brarevex.wg.ui.activity.grid.inspect.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.law.LawCasePeopleRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class LawCaseDetailAdapter01 extends RecyclerView.Adapter {


    /**
     * May become null through the constructor or setList; getItemCount then reports zero rows.
     */
    private List<LawCasePeopleRecord> list = new ArrayList<>();
    private BaseActivity context;

    public LawCaseDetailAdapter01(BaseActivity context, List<LawCasePeopleRecord> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final LawCasePeopleRecord dataAdapterBean = list.get(position);
        VH1 vh = (VH1) holder;
        // Position 0 shows "1", so the numbering is one-based and this field is never empty.
        setText(vh.tv01,position+1+"","");
        setText(vh.tv02,dataAdapterBean.getName(),"");
        setText(vh.tv03,dataAdapterBean.getNo(),"");
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; VH1 sets full-width layout params itself.
        return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_law_case_item01, null));
    }

    @Override
    public int getItemCount() {
        int count = (list != null ? list.size() : 0);
        return count;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged.
     */
    public void setList(List<LawCasePeopleRecord> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class VH1 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.tv01)
        TextView tv01;

        @ViewInject(id = R.id.tv02)
        TextView tv02;

        @ViewInject(id = R.id.tv03)
        TextView tv03;

        public VH1(View itemView) {
            super(itemView);
            // A view inflated with a null parent has no RecyclerView layout params, so they are
            // set here.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Shows msg when value is null or empty, and value otherwise.
     */
    protected void setText(TextView v, String value, String msg) {
        if (TextUtils.isEmpty(value)) {
            v.setText(msg);
        } else {
            v.setText(value);
        }
    }

    /**
     * A callback that takes an int id, with the same shape as LawCaseDetailAdapter02.RootClick.
     */
    public interface RootClick{
        void click(int id);
    }
}
