/*
 * RecyclerView adapter for a mixed list of violation summaries. Each AnyItem carries a type that
 * picks the row kind: 0 is a person's summary row, 1 is a no-data placeholder, and 2 is a footer.
 * Only type 0 rows are bound with data. Their detail card opens LawBreakDetailActivity with that
 * person's identifiers.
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
import com.brarevex.wg.modle.bean.law.LawBreakListRecord;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.ui.activity.grid.inspect.activity.LawBreakDetailActivity;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class LawBreakListAdapter extends RecyclerView.Adapter {

    /**
     * Items are built by the caller with a type and an object; for type 0 the object must be a
     * ListBean.
     */
    private List<AnyItem> list = new ArrayList<>();
    private Activity activity;

    public LawBreakListAdapter(Activity activity, List<AnyItem> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * The item's own type field drives both holder creation and binding.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).type;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        AnyItem item = list.get(position);

        // Placeholder and footer rows show static layouts, so they need no binding.
        if(getItemViewType(position)==0){
            VH1 vh = (VH1) holder;
            // This cast relies on every type 0 item holding a ListBean.
            LawBreakListRecord.ObjectBean.ListBean  listBean = (LawBreakListRecord.ObjectBean.ListBean ) item.object;
            setText(vh.tv_01,listBean.getName(),"");
            // The count is shown with a "次" suffix, so the field is never empty.
            setText(vh.tv_02,listBean.getInvolvedNumber()+"次","");
            setText(vh.tv_03,listBean.getPenalSum(),"");
            setText(vh.tv_04,listBean.getInvolvedType(),"");
            // The listener is set on every bind and replaces the one from the holder's previous
            // row, so it always opens the bean bound last.
            vh.detail_cv.setOnClickListener((view) -> openDetail(listBean,view));
        }

    }

    @Override
    public int getItemCount() {
        int count = (list != null ? list.size() : 0);
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps the types 0, 1 and 2 to the data row, the no-data layout and the footer layout.
        switch (viewType) {
            case 0:
                // Inflated without a parent; each holder's constructor supplies full-width layout
                // params.
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_law_break_list, null));
            case 1:
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
            case 2:
                return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
        }
        return null;
    }

    class VH1 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.tv_01)
        TextView tv_01;

        @ViewInject(id = R.id.tv_02)
        TextView tv_02;

        @ViewInject(id = R.id.tv_03)
        TextView tv_03;

        @ViewInject(id = R.id.tv_04)
        TextView tv_04;

        @ViewInject(id = R.id.detail_cv)
        CardView detail_cv;

        public VH1(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }
    class VH2 extends RecyclerView.ViewHolder {

        public VH2(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }
    class VH3 extends RecyclerView.ViewHolder {

        public VH3(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Replaces the whole list, including any placeholder or footer items, and redraws every row.
     */
    public void setList(List<AnyItem> list) {
        this.list = list;
        notifyDataSetChanged();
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
     * Starts the detail screen from the Activity given to the constructor, passing idNo, name and
     * the penalty as "money". The detail screen has to read these same keys.
     */
    private void openDetail(LawBreakListRecord.ObjectBean.ListBean bean,View view){
        Intent intent = new Intent(activity, LawBreakDetailActivity.class);
        intent.putExtra("idNo",bean.getIdNo());
        intent.putExtra("name",bean.getName());
        intent.putExtra("money",bean.getPenalSum());
        activity.startActivity(intent);
    }
}
