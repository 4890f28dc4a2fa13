/*
 * Shows one card per area record from an XfTaskListBean list. The first position is styled as a
 * header: larger bold text, a blue name, a taller divider and a hidden drill-down button. Every
 * later row gets a green name and a visible drill-down button. onBindViewHolder writes the
 * getOrganName value and five counts or percentages, then wires two taps. The detail button opens
 * the task detail list for the row's area code and carries the isShow flag given to the
 * constructor. The next button opens the sub-area screen only when the record reports lower areas.
 * setList swaps the backing list and redraws every row.
 */
package com.brarevex.wg.ui.activity.grid.xf.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.xf.XfTaskListBean;
import com.brarevex.wg.ui.activity.grid.xf.activity.XfTaskDetailListActivity;
import com.brarevex.wg.ui.activity.grid.xf.activity.XfUnitNextActivity;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class XfTaskListAdapter extends RecyclerView.Adapter {

    /**
     * The only holder this adapter creates; its annotated fields are looked up by id in
     * item_xf_task_list when the constructor runs.
     */
    class VH1 extends RecyclerView.ViewHolder {

        /**
         * Inflation with a null parent leaves the row without layout params, so they are set here
         * to full width and wrapped height.
         */
        public VH1(View itemView) {
            super(itemView);
            //自适应屏幕
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //初始化注解view
            ViewInjectUtil.initNotInActivity(this, itemView);
        }

        @ViewInject(id = R.id.root_cv)
        CardView root_cv;

        @ViewInject(id = R.id.iv_01)
        ImageView iv_01;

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
        @ViewInject(id = R.id.tv_06)
        TextView tv_06;

        @ViewInject(id = R.id.tv_sign01)
        TextView tv_sign01;
        @ViewInject(id = R.id.tv_sign02)
        TextView tv_sign02;
        @ViewInject(id = R.id.tv_sign03)
        TextView tv_sign03;

        @ViewInject(id = R.id.detail_tv)
        TextView detail_tv;
        @ViewInject(id = R.id.next_tv)
        TextView next_tv;

        @ViewInject(id = R.id.line)
        View line;
    }

    /**
     * Holder with no fields; onCreateViewHolder never builds it.
     */
    class VH2 extends RecyclerView.ViewHolder{
        public VH2(View itemView) {
            super(itemView);
            //自适应屏幕
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //初始化注解view
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Holder with no fields; onCreateViewHolder never builds it.
     */
    class VH3 extends RecyclerView.ViewHolder{

        public VH3(View itemView) {
            super(itemView);
            //自适应屏幕
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //初始化注解view
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    public interface ItemClick{
        void toDetail(int pos, Object object);
    }

    /**
     * Forwarded as the "isShow" extra to the detail list screen; it stays false when the
     * two-argument constructor is used.
     */
    private boolean isShow;

    ItemClick itemClick;

    /**
     * Replaced by the constructor argument, so the adapter reads the caller's list directly; a
     * null list counts as zero rows.
     */
    private List<XfTaskListBean.ObjectBean> list = new ArrayList<>();

    private Context context;

    public XfTaskListAdapter(Context context, List<XfTaskListBean.ObjectBean> list){
        this.context = context;
        this.list = list;
        this.itemClick = itemClick;
    }

    /**
     * Use this form to pass a non-default isShow flag on to the detail list screen.
     */
    public XfTaskListAdapter(Context context, List<XfTaskListBean.ObjectBean> list, boolean isShow){
        this.context = context;
        this.list = list;
        this.itemClick = itemClick;
        this.isShow = isShow;
    }

    XfUnitChildListAdapter adapter;

    /**
     * The detail list is opened for this row's area code, and the adapter's isShow flag is passed
     * along.
     */
    private void openTaskDetailList(XfTaskListBean.ObjectBean bean, View view){
        Intent intent = new Intent(context, XfTaskDetailListActivity.class);
        intent.putExtra("areaCode", bean.getAreaCode());
        intent.putExtra("isShow", isShow);
        context.startActivity(intent);
    }

    private void openUnitNext(XfTaskListBean.ObjectBean bean, View view){
        // Drill-down needs at least one lower area: a count of 3 opens the next screen for this
        // area code, while 0 or a negative count only shows a no-data toast.
        if(bean.getLowAreaCnt() > 0){
            Intent intent = new Intent(context, XfUnitNextActivity.class);
            intent.putExtra("areaCode", bean.getAreaCode());
            context.startActivity(intent);
        }else {
            DebugUtil.toast("当前区域暂无数据");
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is bound the same way as the other rows, and only its styling differs.
        XfTaskListBean.ObjectBean object = list.get(position);
        VH1 vh1 = (VH1)holder;
        // Marking the holder non-recyclable keeps RecyclerView from returning it to the shared
        // pool, so the header styling applied below is not reused by another row.
        vh1.setIsRecyclable(false);

        // Header row: 20sp name, 18sp for the other eight labels, bold everywhere, a blue location
        // icon and a blue detail background.
        if(position == 0){
            vh1.tv_01.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            vh1.tv_02.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            vh1.tv_03.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            vh1.tv_04.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            vh1.tv_05.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            vh1.tv_06.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            vh1.tv_sign01.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            vh1.tv_sign02.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            vh1.tv_sign03.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            vh1.tv_01.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vh1.tv_02.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vh1.tv_03.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vh1.tv_04.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vh1.tv_05.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vh1.tv_06.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vh1.tv_sign01.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vh1.tv_sign02.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vh1.tv_sign03.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            vh1.iv_01.setImageResource(R.drawable.xf_loc_icon);
            vh1.tv_01.setTextColor(context.getResources().getColor(R.color.common_main_blue));

            vh1.detail_tv.setBackground(context.getResources().getDrawable(R.drawable.xf_blue_bg1));

            // INVISIBLE rather than GONE keeps the button's space, so the header's columns line up
            // with the rows below.
            vh1.next_tv.setVisibility(View.INVISIBLE);

            LinearLayout.LayoutParams lineLayoutParams = (LinearLayout.LayoutParams) vh1.line.getLayoutParams();
            // Layout params heights are in pixels, so the header divider is 25 px and the other
            // rows' dividers are 10 px.
            lineLayoutParams.height = 25;
            vh1.line.setLayoutParams(lineLayoutParams);

        }else {
            // Every row after the first gets the second icon, a green name, the second detail
            // background and a visible next button.
            vh1.iv_01.setImageResource(R.drawable.xf_loc_icon3);
            vh1.tv_01.setTextColor(context.getResources().getColor(R.color.common_main_green1));

            vh1.detail_tv.setBackground(context.getResources().getDrawable(R.drawable.xf_blue_bg2));
            vh1.next_tv.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams lineLayoutParams = (LinearLayout.LayoutParams) vh1.line.getLayoutParams();
            lineLayoutParams.height = 10;
            vh1.line.setLayoutParams(lineLayoutParams);
        }

        // Each value is turned into text by concatenation; the empty default only applies when
        // that text is empty.
        setText(vh1.tv_01, object.getOrganName(), "");
        setText(vh1.tv_02, object.getScoreCnt()  + "", "");
        setText(vh1.tv_03, object.getDealedCnt() + "", "");
        setText(vh1.tv_04, object.getDealedPercent() + "", "");
        setText(vh1.tv_05, object.getDealingCnt() + "", "");
        setText(vh1.tv_06, object.getDealingPercent() + "", "");

        // The listeners are rebound on each bind, so each one captures the record for its own
        // position.
        vh1.detail_tv.setOnClickListener(view -> openTaskDetailList(object, view));
        vh1.next_tv.setOnClickListener(view -> openUnitNext(object, view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored: every row, including position 0, uses the same layout and
        // holder.
        return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xf_task_list, null));
    }

    /**
     * Keeps the caller's list by reference and redraws every row without a diff.
     */
    public void setList(List<XfTaskListBean.ObjectBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Null or empty values fall back to defaultValue; here every caller passes "".
     */
    protected void setText(TextView tv, String value, String defaultValue) {
        if (TextUtils.isEmpty(value)) {
            tv.setText(defaultValue);
        } else {
            tv.setText(value);
        }
    }
}
