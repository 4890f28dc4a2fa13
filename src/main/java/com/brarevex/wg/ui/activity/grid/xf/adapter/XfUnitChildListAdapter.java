/*
 * Lists type rows, each with a name, a total count and four coloured counts. Tapping one of the
 * four counts posts an XfUnitListTypeBean on EventBus. The bean holds the row's typeId, a level
 * number for that colour, and the areaCode given at construction. The adapter keeps no reference
 * to the receiver. Holder views are resolved by ViewInjectUtil from the @ViewInject ids.
 */
package com.brarevex.wg.ui.activity.grid.xf.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.xf.XfUnitListTypeBean;
import com.brarevex.wg.modle.bean.xf.XfUnitManagerListBean;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class XfUnitChildListAdapter extends RecyclerView.Adapter {

    private List<XfUnitManagerListBean.ObjectBean.TypeItemBean> list;
    Activity activity;
    /**
     * Copied unchanged into every posted XfUnitListTypeBean.
     */
    String areaCode;

    public XfUnitChildListAdapter(List<XfUnitManagerListBean.ObjectBean.TypeItemBean> list, Activity activity, String areaCode){
        this.list = list;
        this.activity = activity;
        this.areaCode = areaCode;
    }

    public interface ItemClick{
        void toDetail(Object item);
    }

    /**
     * Red maps to level 1, orange 2, yellow 3, blue 4; tapping the orange count on a row with
     * typeId t posts XfUnitListTypeBean(t, 2, areaCode).
     */
    private void onRedClick(XfUnitManagerListBean.ObjectBean.TypeItemBean item, View view) {
        XfUnitListTypeBean xfUnitListTypeBean = new XfUnitListTypeBean(item.getTypeId(), 1, areaCode);
        EventBus.getDefault().post(xfUnitListTypeBean);
    }

    private void onOrangeClick(XfUnitManagerListBean.ObjectBean.TypeItemBean item, View view) {
        XfUnitListTypeBean xfUnitListTypeBean = new XfUnitListTypeBean(item.getTypeId(), 2, areaCode);
        EventBus.getDefault().post(xfUnitListTypeBean);
    }

    private void onYellowClick(XfUnitManagerListBean.ObjectBean.TypeItemBean item, View view) {
        XfUnitListTypeBean xfUnitListTypeBean = new XfUnitListTypeBean(item.getTypeId(), 3, areaCode);
        EventBus.getDefault().post(xfUnitListTypeBean);
    }

    private void onBlueClick(XfUnitManagerListBean.ObjectBean.TypeItemBean item, View view) {
        XfUnitListTypeBean xfUnitListTypeBean = new XfUnitListTypeBean(item.getTypeId(), 4, areaCode);
        EventBus.getDefault().post(xfUnitListTypeBean);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChildViewHolder childViewHolder = (ChildViewHolder)holder;
        XfUnitManagerListBean.ObjectBean.TypeItemBean item = list.get(position);
        // Null entries are shown blank with no click actions.
        if(item == null){
            // Clearing every text and listener matters because holders are recycled: otherwise a
            // null row would keep the previous row's numbers, and its taps would post events for
            // that earlier item.
            for(TextView tv : new TextView[]{childViewHolder.name_tv, childViewHolder.num_tv, childViewHolder.tv01, childViewHolder.tv02, childViewHolder.tv03, childViewHolder.tv04}){
                tv.setText("");
            }
            childViewHolder.tv01.setOnClickListener(null);
            childViewHolder.tv02.setOnClickListener(null);
            childViewHolder.tv03.setOnClickListener(null);
            childViewHolder.tv04.setOnClickListener(null);
            return;
        }
        // Counts are turned into text by string concatenation before display.
        setText(childViewHolder.name_tv, item.getName(), "");
        setText(childViewHolder.num_tv, item.getCnt()+"", "");
        setText(childViewHolder.tv01, item.getRed()+"", "");
        setText(childViewHolder.tv02, item.getOrange()+"", "");
        setText(childViewHolder.tv03, item.getYellow()+"", "");
        setText(childViewHolder.tv04, item.getBlue()+"", "");
        // Each bind replaces all four listeners so they capture the item now shown.
        childViewHolder.tv01.setOnClickListener(v -> onRedClick(item, v));
        childViewHolder.tv02.setOnClickListener(v -> onOrangeClick(item, v));
        childViewHolder.tv03.setOnClickListener(v -> onYellowClick(item, v));
        childViewHolder.tv04.setOnClickListener(v -> onBlueClick(item, v));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View manyLineView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xf_unit_child_list, parent, false);
        return new ChildViewHolder(manyLineView);
    }

    static class ChildViewHolder extends RecyclerView.ViewHolder{

        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;
        @ViewInject(id = R.id.name_tv)
        TextView name_tv;
        @ViewInject(id = R.id.num_tv)
        TextView num_tv;
        @ViewInject(id = R.id.tv01)
        TextView tv01;
        @ViewInject(id = R.id.tv02)
        TextView tv02;
        @ViewInject(id = R.id.tv03)
        TextView tv03;
        @ViewInject(id = R.id.tv04)
        TextView tv04;


        public ChildViewHolder(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Null or empty text falls back to defaultStr; every call here passes "".
     */
    protected void setText(TextView tv, String text, String defaultStr){
        if(TextUtils.isEmpty(text)){
            tv.setText(defaultStr);
        }else{
            tv.setText(text);
        }
    }

}
