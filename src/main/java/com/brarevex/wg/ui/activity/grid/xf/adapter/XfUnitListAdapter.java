/*
 * Shows one card per ObjectBean: a name, a total count, four coloured counts (red, orange, yellow,
 * blue) and a nested RecyclerView of type items run by XfUnitChildListAdapter. Taps on the title
 * icon, the next text and the detail text go to the ItemClick callback with codes 1, 2 and 3. Taps
 * on the four coloured counts instead post an XfUnitListTypeBean with level 1 to 4 and the row's
 * area code on the default EventBus, so any subscriber can react. setList swaps the data and
 * rebinds every row.
 */
package com.brarevex.wg.ui.activity.grid.xf.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.xf.XfUnitListTypeBean;
import com.brarevex.wg.modle.bean.xf.XfUnitManagerListBean;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class XfUnitListAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * The initial empty ArrayList is replaced by the constructor argument, so the adapter works on
     * the caller's list itself.
     */
    private List<XfUnitManagerListBean.ObjectBean> list = new ArrayList<>();
    /**
     * Holds only the child adapter of the most recently bound row, because each bind that has type
     * items overwrites it.
     */
    XfUnitChildListAdapter adapter;
    public XfUnitListAdapter(Activity activity, List<XfUnitManagerListBean.ObjectBean> list, ItemClick itemClick) {
        this.activity = activity;
        this.list = list;
        this.itemClick = itemClick;
    }

    /**
     * Receives 1 for the title icon, 2 for the next text and 3 for the detail text, together with
     * the row's bean.
     */
    ItemClick itemClick;
    public interface ItemClick{
        void toDetail(int type , Object bean);
    }

    private void onTitleClick(XfUnitManagerListBean.ObjectBean bean, View view) {
        itemClick.toDetail(1,bean);
    }

    private void onNextClick(XfUnitManagerListBean.ObjectBean bean, View view) {
        itemClick.toDetail(2,bean);
    }

    private void onDetailClick(XfUnitManagerListBean.ObjectBean bean, View view) {
        itemClick.toDetail(3,bean);
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Every holder is a VH1, because getItemViewType is not overridden and onCreateViewHolder
        // only creates VH1.
        XfUnitManagerListBean.ObjectBean bean = list.get(i);
        VH1 vh = (VH1) holder;
        setText(vh.title_tv,bean.getName(),"");
        // Appending "" turns the number into a non-empty string, so setText's empty default never
        // applies to the count fields.
        setText(vh.dws_tv,bean.getTotal().getCnt()+"","");
        setText(vh.dws_tv01,bean.getTotal().getRed()+"","");
        setText(vh.dws_tv02,bean.getTotal().getOrange()+"","");
        setText(vh.dws_tv03,bean.getTotal().getYellow()+"","");
        setText(vh.dws_tv04,bean.getTotal().getBlue()+"","");
        // A new child adapter and layout manager are built on every bind. The else branch clears
        // the adapter so a recycled holder does not keep the previous row's children.
        if (bean.getTypeItem() != null && bean.getTypeItem().size() > 0){
            adapter = new XfUnitChildListAdapter(bean.getTypeItem(),activity,bean.getAreaCode());
            vh.recycler_view.setLayoutManager(new LinearLayoutManager(activity));
            vh.recycler_view.setAdapter(adapter);
        }else{
            vh.recycler_view.setAdapter(null);
        }

        // The title icon appears only for beans flagged as issued; GONE removes its space when it
        // is hidden.
        if (bean.isIssue()){
            vh.title_iv.setVisibility(View.VISIBLE);
        }else{
            vh.title_iv.setVisibility(View.GONE);
        }

        // The first row hides the next text with INVISIBLE rather than GONE, so it keeps its space
        // and the row layout lines up with the others.
        if (i == 0){
            vh.next_tv.setVisibility(View.INVISIBLE);
        }else{
            vh.next_tv.setVisibility(View.VISIBLE);
        }
        // Listeners are set again on every bind so that a recycled holder always captures the bean
        // now at this position.
        vh.title_iv.setOnClickListener(view -> onTitleClick(bean,view));
        vh.next_tv.setOnClickListener(view -> onNextClick(bean,view));
        vh.detail_tv.setOnClickListener(view -> onDetailClick(bean,view));
        // Levels 1 to 4 match the red, orange, yellow and blue columns in order, each paired with
        // this row's area code.
        vh.dws_tv01.setOnClickListener(view -> {
            XfUnitListTypeBean typeBean = new XfUnitListTypeBean(null,1,bean.getAreaCode());
            EventBus.getDefault().post(typeBean);
        });
        vh.dws_tv02.setOnClickListener(view -> {
            XfUnitListTypeBean typeBean = new XfUnitListTypeBean(null,2,bean.getAreaCode());
            EventBus.getDefault().post(typeBean);
        });
        vh.dws_tv03.setOnClickListener(view -> {
            XfUnitListTypeBean typeBean = new XfUnitListTypeBean(null,3,bean.getAreaCode());
            EventBus.getDefault().post(typeBean);
        });
        vh.dws_tv04.setOnClickListener(view -> {
            XfUnitListTypeBean typeBean = new XfUnitListTypeBean(null,4,bean.getAreaCode());
            EventBus.getDefault().post(typeBean);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated without a parent, so the VH1 constructor sets its layout params
        // itself.
        return new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_xf_unit_list,null));
    }


    class VH1 extends RecyclerView.ViewHolder {
        public VH1(View rowView) {
            super(rowView);
            // Because the view was inflated with a null root, it gets a full-width, wrap-height
            // RecyclerView.LayoutParams here.
            rowView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, rowView);
        }

        @ViewInject(id = R.id.title_tv)
        TextView title_tv;
        @ViewInject(id = R.id.ll_root)
        LinearLayout ll_root;
        @ViewInject(id = R.id.recycler_view)
        RecyclerView recycler_view;

        @ViewInject(id = R.id.dws_tv)
        TextView dws_tv;
        @ViewInject(id = R.id.dws_tv01)
        TextView dws_tv01;
        @ViewInject(id = R.id.dws_tv02)
        TextView dws_tv02;
        @ViewInject(id = R.id.dws_tv03)
        TextView dws_tv03;
        @ViewInject(id = R.id.dws_tv04)
        TextView dws_tv04;

        @ViewInject(id = R.id.title_iv)
        ImageView title_iv;
        @ViewInject(id = R.id.next_tv)
        TextView next_tv;
        @ViewInject(id = R.id.detail_tv)
        TextView detail_tv;

    }

    class VH2 extends RecyclerView.ViewHolder {
        public VH2(View rowView) {
            super(rowView);
            rowView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, rowView);
        }
    }

    class VH3 extends RecyclerView.ViewHolder {
        public VH3(View rowView) {
            super(rowView);
            rowView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, rowView);
        }
    }

    /**
     * Stores the given list reference and calls notifyDataSetChanged, so all rows and their child
     * lists are rebuilt.
     */
    public  void setList(List<XfUnitManagerListBean.ObjectBean> list){
        this.list = list;
        notifyDataSetChanged();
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
}
