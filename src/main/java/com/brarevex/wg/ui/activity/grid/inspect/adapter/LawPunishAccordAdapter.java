/*
 * Shows punishment basis entries as a numbered list, with one content_tv per item numbered from 1
 * by position. Every row is a VH1 inflated from item_law_punish, so onBindViewHolder's cast
 * matches each holder onCreateViewHolder makes. Data comes from the constructor or setList, and a
 * null list means no rows.
 */
package com.brarevex.wg.ui.activity.grid.inspect.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.law.LawPunishAccordRecord;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class LawPunishAccordAdapter extends RecyclerView.Adapter{

    private Activity activity;
    private List<LawPunishAccordRecord.ObjectBean.LawPunishmentBasisListBean> list =new ArrayList<>();

    class VH1 extends RecyclerView.ViewHolder{

        @ViewInject(id = R.id.content_tv)
        TextView content_tv;

        /**
         * The row is inflated with no parent, so full-width, content-height params are set here.
         * content_tv is then bound to its view.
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

    class VH2 extends RecyclerView.ViewHolder{

        public VH2(View view){
            super(view);
            RecyclerView.LayoutParams layoutParams =
                    new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            ViewInjectUtil.initNotInActivity(this,view);
        }
    }

    class VH3 extends RecyclerView.ViewHolder{

        public VH3(View view){
            super(view);
            RecyclerView.LayoutParams layoutParams =
                    new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            ViewInjectUtil.initNotInActivity(this,view);
        }
    }

    public LawPunishAccordAdapter(Activity c, List<LawPunishAccordRecord.ObjectBean.LawPunishmentBasisListBean> data) {
        this.activity =c;
        this.list = data;
    }

    @Override
    public int getItemCount() {
        return list != null? list.size():0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder p1, final int p2) {
        final VH1 holder = (VH1)p1;
        final LawPunishAccordRecord.ObjectBean.LawPunishmentBasisListBean entity= list.get(p2);

        // Numbering follows adapter position, not any field of the entry. Position 0 with content
        // "A" shows "1、A", and position 2 shows "3、" followed by its content. Because the prefix
        // is always present, the text is never empty and the "" fallback is never used.
        setText(holder.content_tv, (p2+1)+"、"+entity.getContent(),"");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The null root is why VH1 sets its own layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_law_punish,null);
        return new VH1(v);
    }

    /**
     * Stores the caller's list reference and rebinds all visible rows, which also renumbers them
     * from the new positions.
     */
    public void setList(List<LawPunishAccordRecord.ObjectBean.LawPunishmentBasisListBean> data){
        this.list = data;
        notifyDataSetChanged();
    }

    /**
     * Null or empty value yields def; the only caller always passes a non-empty string.
     */
    protected void setText(TextView tv, String value, String def) {
        if (TextUtils.isEmpty(value)) {
            tv.setText(def);
        } else {
            tv.setText(value);
        }
    }

}
