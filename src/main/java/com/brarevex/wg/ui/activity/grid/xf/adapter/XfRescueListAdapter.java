/*
 * Binds a list of area rows to RecyclerView items inflated from item_xf_task_list, each showing an
 * organ name and five figures. The first row gets its own look: 18sp bold text, the xf_loc_icon
 * icon, the common_main_blue name colour, the xf_blue_bg1 detail background, a 25px divider and a
 * hidden next button. Every later row gets xf_loc_icon3, common_main_green1, xf_blue_bg2, a 10px
 * divider and a visible next button. Tapping detail opens XfRescueDetailListActivity for the row's
 * areaCode. Tapping next opens XfRescueNextActivity only when the row reports lower areas. setList
 * swaps the backing list and redraws every row.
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

import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.xf.XfTaskListBean;
import com.brarevex.wg.ui.activity.grid.xf.activity.XfRescueDetailListActivity;
import com.brarevex.wg.ui.activity.grid.xf.activity.XfRescueNextActivity;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消防救援
 */
public class XfRescueListAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Held by reference, not copied: both constructors and setList store the caller's list, and
     * null is accepted and shown as zero rows.
     */
    private List<XfTaskListBean.ObjectBean> list = new ArrayList<>();

    XfUnitChildListAdapter adapter;

    ItemClick itemClick;

    /**
     * Set only by the three-argument constructor; the two-argument one leaves it false.
     */
    private boolean isShow;

    public interface ItemClick{
        void toDetail(int pos,Object ob);
    }

    public XfRescueListAdapter(Context con, List<XfTaskListBean.ObjectBean> list, boolean isShow) {
        this.context = con;
        this.list = list;
        this.itemClick=itemClick;
        this.isShow = isShow;
    }

    public XfRescueListAdapter(Context con, List<XfTaskListBean.ObjectBean> list) {
        this.context = con;
        this.list = list;
        this.itemClick=itemClick;
    }

    /**
     * Starts XfRescueDetailListActivity with the row's areaCode passed as the "areaCode" extra, so
     * no other row data reaches that screen.
     */
    private void openDetailList(XfTaskListBean.ObjectBean bean, View view) {
        Intent intent = new Intent(context, XfRescueDetailListActivity.class);
        intent.putExtra("areaCode", bean.getAreaCode());
        context.startActivity(intent);
    }

    /**
     * Drill-down depends on getLowAreaCnt(): a row with 3 lower areas opens XfRescueNextActivity
     * for its areaCode, while 0 or a negative count only shows a toast and starts nothing.
     */
    private void openNextArea(XfTaskListBean.ObjectBean bean, View view) {
        if (bean.getLowAreaCnt() > 0) {
            Intent intent = new Intent(context, XfRescueNextActivity.class);
            intent.putExtra("areaCode", bean.getAreaCode());
            context.startActivity(intent);
        } else {
            DebugUtil.toast("当前区域暂无数据");
        }
    }


    @Override
    public int getItemCount() {
        // A null list reports zero items, so onBindViewHolder is never reached with a null list.
        return list == null?0:list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        XfTaskListBean.ObjectBean bean = list.get(position);
        TaskViewHolder vh = (TaskViewHolder) holder;
        // A non-recyclable holder is not handed to another position after it scrolls away, so
        // first-row styling that the else branch does not undo cannot carry over to a later row.
        vh.setIsRecyclable(false);

        // Only position 0 gets the larger bold text. The else branch resets icon, colour,
        // background, button visibility and divider height, but leaves text size and typeface at
        // their layout values.
        if (position == 0){
            vh.tv_01.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            vh.tv_02.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            vh.tv_03.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            vh.tv_04.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            vh.tv_05.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            vh.tv_06.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            vh.tv_sign01.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            vh.tv_sign02.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            vh.tv_sign03.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            vh.tv_01.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vh.tv_02.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vh.tv_03.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vh.tv_04.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vh.tv_05.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vh.tv_06.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vh.tv_sign01.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vh.tv_sign02.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            vh.tv_sign03.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            //position == 0
            vh.iv_01.setImageResource(R.drawable.xf_loc_icon);
            vh.tv_01.setTextColor(context.getResources().getColor(R.color.common_main_blue));
            vh.detail_tv.setBackground(context.getResources().getDrawable(R.drawable.xf_blue_bg1));
            // INVISIBLE rather than GONE hides the first row's next button while keeping its space
            // in the layout, so the first row offers no drill-down.
            vh.next_tv.setVisibility(View.INVISIBLE);
            // The cast assumes the divider sits inside a LinearLayout. LayoutParams height is in
            // raw pixels, so 25 here and 10 below do not scale with screen density.
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) vh.line.getLayoutParams();
            param.height = 25;
            vh.line.setLayoutParams(param);
        } else{
            vh.iv_01.setImageResource(R.drawable.xf_loc_icon3);
            vh.tv_01.setTextColor(context.getResources().getColor(R.color.common_main_green1));
            vh.detail_tv.setBackground(context.getResources().getDrawable(R.drawable.xf_blue_bg2));
            vh.next_tv.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) vh.line.getLayoutParams();
            param.height = 10;
            vh.line.setLayoutParams(param);
        }

        //设置内容
        setText(vh.tv_01, bean.getOrganName(), "");
        setText(vh.tv_02, bean.getScoreCnt()+"", "");
        setText(vh.tv_03, bean.getDealedCnt()+"", "");
        setText(vh.tv_04, bean.getDealedPercent() +"", "");
        setText(vh.tv_05, bean.getDealingCnt()+"", "");
        setText(vh.tv_06, bean.getDealingPercent() +"", "");

        //详情
        vh.detail_tv.setOnClickListener(view -> {
            openDetailList(bean, view);
        });

        //下一级
        vh.next_tv.setOnClickListener(view -> {
            openNextArea(bean, view);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's LayoutParams, which is why
        // TaskViewHolder sets full-width, wrap-content params itself.
        return new TaskViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xf_task_list, null));
    }

    /**
     * Replaces the list reference and redraws all rows; passing null leaves the list showing
     * nothing.
     */
    public void setList(List<XfTaskListBean.ObjectBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both show defVal.
     */
    protected void setText(TextView view, String text, String defVal) {
        if (TextUtils.isEmpty(text)) {
            view.setText(defVal);
        } else {
            view.setText(text);
        }
    }

    /**
     * onBindViewHolder dereferences every annotated field, so each id must resolve in
     * item_xf_task_list once ViewInjectUtil.initNotInActivity has run in the constructor.
     */
    class TaskViewHolder extends RecyclerView.ViewHolder {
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
        @ViewInject(id = R.id.detail_tv)
        TextView detail_tv;
        @ViewInject(id = R.id.next_tv)
        TextView next_tv;
        @ViewInject(id = R.id.tv_sign01)
        TextView tv_sign01;
        @ViewInject(id = R.id.tv_sign02)
        TextView tv_sign02;
        @ViewInject(id = R.id.tv_sign03)
        TextView tv_sign03;

        @ViewInject(id = R.id.line)
        View line;

        public TaskViewHolder(View view) {
            super(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }


    /**
     * Holder with no annotated fields, given the same full-width layout params as TaskViewHolder.
     */
    class BasicViewHolder extends RecyclerView.ViewHolder {

        public BasicViewHolder(View view) {
            super(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    class PlainViewHolder extends RecyclerView.ViewHolder {

        public PlainViewHolder(View view) {
            super(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

}
