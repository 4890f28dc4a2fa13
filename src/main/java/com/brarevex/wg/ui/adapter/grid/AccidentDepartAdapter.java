/*
 * Backs a rescue-department list in which each AnyItem carries its own view type: 0 is a
 * department row holding an SgPersionBean, 1 is a no-data placeholder and 2 is a footer.
 * getItemViewType reads that type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills only department rows, numbering them and wiring a detail link that opens
 * RescueDepartActivity with the bean. setList swaps in a whole new list and redraws every row.
 */
package com.brarevex.wg.ui.adapter.grid;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.AccidentDetailRecord;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.ui.activity.grid.RescueDepartActivity;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class AccidentDepartAdapter extends RecyclerView.Adapter {

    /**
     * Used both as the Intent context and to start the detail screen.
     */
    private Activity activity;
    /**
     * The constructor overwrites this with its argument, which may be null; getItemCount treats
     * null as zero rows.
     */
    private List<AnyItem> list = new ArrayList<>();

    public AccidentDepartAdapter(Activity activity,List<AnyItem> list){
        this.activity = activity;
        this.list = list;
    }

    class VH1 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.rescue_num_tv)
        TextView rescue_num_tv;
        @ViewInject(id = R.id.rescue_depart_tv)
        TextView rescue_depart_tv;
        @ViewInject(id = R.id.rescue_user_tv)
        TextView rescue_user_tv;
        @ViewInject(id = R.id.rescue_detail_tv)
        TextView rescue_detail_tv;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;

        public VH1(View itemView) {
            super(itemView);
            // Rows are inflated with a null parent, which drops the layout's root params, so full
            // width and content height are set here.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

    class VH2 extends RecyclerView.ViewHolder {

        public VH2(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

    class VH3 extends RecyclerView.ViewHolder {


        public VH3(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

    /**
     * Shows the fallback when the value is null or empty; every call in this adapter passes an
     * empty fallback, so that case clears the view.
     */
    protected void setText(final TextView view, final String string, String defaultTitle) {
        if (TextUtils.isEmpty(string)) {
            view.setText(defaultTitle);
        } else {
            view.setText(string);
        }
    }

    private void openDepartDetail(AccidentDetailRecord.ObjectBean.SgPersionBean bean,View view){
        if (bean != null){
            Intent intent = new Intent(activity,RescueDepartActivity.class);
            // The bean travels as an extra under the key bean, so its type must be one putExtra
            // accepts, such as Serializable or Parcelable.
            intent.putExtra("bean",bean);
            activity.startActivity(intent);
        }else {
            DebugUtil.toast("救援部门数据为空~");
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder pholder=null;
        // View types other than 0, 1 or 2 leave the holder null.
        switch (viewType){
            case 0:
                pholder=new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_accident_depart,null));
                break;
            case 1:
                pholder=new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout,null));
                break;
            case 2:
                pholder=new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout,null));
                break;
        }
        return pholder;
    }

    public void setList(List<AnyItem> list){
        // The reference is kept, not copied, so later changes the caller makes to this list appear
        // after the next notify.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        AnyItem anyItem = list.get(position);
        // Placeholder and footer rows hold no data, so only department rows are bound.
        if (getItemViewType(position) == 0) {
            VH1 vh1 = (VH1) holder;
            if (anyItem.object != null){
                final AccidentDetailRecord.ObjectBean.SgPersionBean bean = (AccidentDetailRecord.ObjectBean.SgPersionBean) anyItem.object;
                // The number counts every item before this one, whatever its type; position 0
                // shows 1.
                setText(vh1.rescue_num_tv, (position+1)+"", "");
                setText(vh1.rescue_depart_tv, bean.getOrgName(), "");
                setText(vh1.rescue_user_tv, bean.getUserName(), "");

                // Each bind sets a new listener, replacing the one left by the row's previous
                // item, so a click opens the current bean.
                vh1.rescue_detail_tv.setOnClickListener((View v)->{ openDepartDetail(bean,v);});
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).type;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so RecyclerView never asks for a type or a bind on it.
        return list != null ? list.size() : 0;
    }
}
