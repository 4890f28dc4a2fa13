/*
 * Shows a flow's audit nodes, one row per TlawFlowInsNodeListBean. Each row holds the node name
 * with a fixed suffix, a state badge in tv02, the handler name, the creation time and a message.
 * The state code drives the badge: 1, 3 and 4 each set their own text, take a colour from the
 * activity's resources and make the badge visible, while 2 hides it. Data arrives through the
 * constructor or setList, and a null list counts as no rows.
 */
package com.brarevex.wg.ui.activity.grid.inspect.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.law.LawDealDetailRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class LawProcessAdapter extends RecyclerView.Adapter{

    private BaseActivity context;
    private List<LawDealDetailRecord.ObjectBean.TlawFlowInsNodeListBean> list =new ArrayList<>();

    class VH1 extends RecyclerView.ViewHolder{

        @ViewInject(id = R.id.tv01)
        TextView tv01;
        @ViewInject(id = R.id.tv02)
        TextView tv02;
        @ViewInject(id = R.id.tv03)
        TextView tv03;
        @ViewInject(id = R.id.tv04)
        TextView tv04;
        @ViewInject(id = R.id.tv05)
        TextView tv05;

        /**
         * The row is inflated without a parent, so it is given full-width, content-height params.
         * The annotated fields are then bound to its views.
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

    public LawProcessAdapter(BaseActivity c, List<LawDealDetailRecord.ObjectBean.TlawFlowInsNodeListBean> data) {
        this.context =c;
        this.list = data;
    }

    @Override
    public int getItemCount() {
        return list != null? list.size():0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder p1, final int p2) {
        final LawDealDetailRecord.ObjectBean.TlawFlowInsNodeListBean item = list.get(p2);
        final VH1 holder = (VH1)p1;

        // The appended suffix keeps this text non-empty, so the setText fallback never applies to
        // tv01.
        setText(holder.tv01, item.getNode()+"审核","");
        // Each shown state sets VISIBLE again because state 2 hides the badge and holders are
        // recycled. Without that, a row reused after a state 2 row would keep its badge hidden.
        // Any other state code leaves tv02's text, colour and visibility as they were.
        if(item.getState() == 1){
            setText(holder.tv02, "待处理","");
            holder.tv02.setTextColor(context.getResources().getColor(R.color.common_main_yellow));
            holder.tv02.setVisibility(View.VISIBLE);
        }else if(item.getState() == 2){
            holder.tv02.setVisibility(View.GONE);
        }else if(item.getState() == 3){
            setText(holder.tv02, "通过","");
            holder.tv02.setTextColor(context.getResources().getColor(R.color.common_main_blue));
            holder.tv02.setVisibility(View.VISIBLE);
        }else if(item.getState() == 4){
            setText(holder.tv02, "不通过","");
            holder.tv02.setTextColor(context.getResources().getColor(R.color.common_main_red));
            holder.tv02.setVisibility(View.VISIBLE);
        }

        // Empty defaults clear handler, time and message views when their values are missing.
        setText(holder.tv03, item.getDealUserName(),"");
        setText(holder.tv04, item.getCreateTime(),"");
        setText(holder.tv05, item.getMessage(),"");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_law_process,null);
        return new VH1(v);
    }

    /**
     * Keeps the caller's list itself and rebinds every visible row.
     */
    public void setList(List<LawDealDetailRecord.ObjectBean.TlawFlowInsNodeListBean> data){
        this.list = data;
        notifyDataSetChanged();
    }

    /**
     * Null or zero-length value falls back to def, which is "" for every caller.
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
