/*
 * Lists law handling items as AnyItem rows. Type 0 cards show case name, fname, case creation
 * date, node and ins name; types 1 and 2 inflate the no-data and footer layouts and are not bound.
 * The constructor's type argument picks the screen a tapped card opens: 1 opens
 * LawModifyDetailActivity and any other value opens LawDealDetailActivity. Both are started for a
 * result with the same four extras. setList swaps the data and refreshes all rows.
 */
package com.brarevex.wg.ui.activity.grid.inspect.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.law.LawDealListRecord;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.ui.activity.grid.inspect.activity.LawDealDetailActivity;
import com.brarevex.wg.ui.activity.grid.inspect.activity.LawModifyDetailActivity;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class LawDealListAdapter extends RecyclerView.Adapter{

    private Activity activity;
    private List<AnyItem> list =new ArrayList<>();
    /**
     * Only the constructor sets this, so it stays fixed for the adapter's life. It chooses which
     * detail screen openDealDetail launches and has no effect on row layout.
     */
    private int type;

    class VH1 extends RecyclerView.ViewHolder{

        @ViewInject(id = R.id.tv_01)
        TextView tv_01;
        @ViewInject(id = R.id.tv_02)
        TextView tv_02;
        @ViewInject(id = R.id.tv_03)
        TextView tv_03;
        @ViewInject(id = R.id.tv_04)
        TextView tv_04;
        @ViewInject(id = R.id.tv_05)
        TextView tv_05;

        @ViewInject(id = R.id.deal_status_cv)
        CardView deal_status_cv;

        /**
         * The row is inflated with no parent, so full-width, content-height params are set here.
         * The annotated fields are then bound to the row's views.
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

    public LawDealListAdapter(Activity c, List<AnyItem> data,int type) {
        this.activity =c;
        this.list = data;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return list != null? list.size():0;
    }

    /**
     * The AnyItem's type goes directly to onCreateViewHolder, whose cases are 0, 1 and 2.
     */
    public int getItemViewType(int position) {
        return list.get(position).type;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder p1, final int p2) {
        final AnyItem anyItem = list.get(p2);
        // Only type 0 is bound. Its object must be a LawDealListRecord.ObjectBean.ListBean, or the
        // cast throws.
        if(getItemViewType(p2) == 0){
            final VH1 holder = (VH1)p1;
            final LawDealListRecord.ObjectBean.ListBean entity= (LawDealListRecord.ObjectBean.ListBean) anyItem.object;

            // Empty defaults clear any text a recycled card held when a value is missing.
            setText(holder.tv_01, entity.getCaseName(),"");
            setText(holder.tv_02, entity.getFname(),"");
            setText(holder.tv_03, entity.getCaseCreateDate(),"");
            setText(holder.tv_04, entity.getNode(),"");
            setText(holder.tv_05, entity.getInsName(),"");

            // The listener is replaced on each bind and captures this row's entity, so a reused
            // card opens its current item.
            holder.deal_status_cv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDealDetail(entity,v);
                }
            });
        }
    }

    /**
     * Both branches pass caseId, enterId and insId, and put the item's insName under the key
     * "fName"; they differ only in the target class. The hosting activity receives request code
     * 10086 back in onActivityResult when the opened screen finishes.
     */
    private void openDealDetail(LawDealListRecord.ObjectBean.ListBean item,View v){
        if(type ==1){
            Intent intent = new Intent(activity, LawModifyDetailActivity.class);
            intent.putExtra("caseId",item.getCaseId());
            intent.putExtra("enterId",item.getEnterId());
            intent.putExtra("fName",item.getInsName());
            intent.putExtra("insId",item.getInsId());
            activity.startActivityForResult(intent,10086);
        }else{
            Intent intent = new Intent(activity, LawDealDetailActivity.class);
            intent.putExtra("caseId",item.getCaseId());
            intent.putExtra("enterId",item.getEnterId());
            intent.putExtra("fName",item.getInsName());
            intent.putExtra("insId",item.getInsId());
            activity.startActivityForResult(intent,10086);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (i) {
            case 0:
                // All three layouts inflate with a null root, which is why each holder sets its
                // own layout params.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_law_deal,null);
                viewHolder = new VH1(v);
                break;
            case 1:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout,null);
                viewHolder = new VH2(v2);
                break;
            case 2:
                View v3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout,null);
                viewHolder = new VH3(v3);
                break;
        }
        return viewHolder;
    }

    /**
     * Keeps the caller's list reference and rebinds every visible row.
     */
    public void setList(List<AnyItem> data){
        this.list = data;
        notifyDataSetChanged();
    }

    /**
     * Null or empty value gives def, which every caller passes as "".
     */
    protected void setText(TextView tv, String value, String def) {
        if (TextUtils.isEmpty(value)) {
            tv.setText(def);
        } else {
            tv.setText(value);
        }
    }

}
