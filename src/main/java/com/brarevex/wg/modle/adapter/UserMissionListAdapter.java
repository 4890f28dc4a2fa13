/*
 * Shows a list of inspection tasks in a RecyclerView. Callers fill it with MissionItem entries
 * through setDatas, or replace everything with a single error row through setErrorHolder. Each
 * entry's type field becomes the view type, and onCreateViewHolder maps that type to a footer,
 * no-data, error or task-card layout. onBindViewHolder fills only type 8 task cards, reading an
 * XjListBean for the name, cycle, hidden-danger marker, dates, recorded values and state. The
 * index given at construction decides whether the inspection date and recorded values appear, and
 * tapping a state 1 task opens XjOkActivity with the task id.
 */
package com.brarevex.wg.modle.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.modle.bean.other.MissionItem;
import com.brarevex.wg.modle.bean.other.XjMissionsRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.XjOkActivity;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class UserMissionListAdapter extends RecyclerView.Adapter {
    /**
     * Used as the Context when starting XjOkActivity.
     */
    private BaseActivity activity;

    /**
     * Set once at construction. A value above 0 shows the inspection date, and any non-zero value
     * lets the recorded-values block be shown or hidden.
     */
    private int index;

    public UserMissionListAdapter(BaseActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    /**
     * Passes the task id as a string extra under the key "id". The clicked view is not read.
     */
    private void openXjOkActivity(XjMissionsRecord.XjListBean doThing, View view) {
        IntentUtil.startActivityWithString(activity, XjOkActivity.class, "id", doThing.id + "");
    }

    /**
     * Returns true only if at least one entry is non-empty, so a parsed list such as ["", ""]
     * counts as having no hidden dangers.
     */
    private boolean hasIds(List<String> ids) {
        for (String id : ids) {
            if (!TextUtils.isEmpty(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * HTML fragment that is appended to the cycle text and rendered through Html.fromHtml, which
     * adds a bold red marker after the cycle.
     */
    private String getHasHiddenStr() {
        String HTML = "<strong><font color=#FF3333>" + "    （有隐患）" + "</font></strong>";
        return HTML;
    }

    /**
     * Backing list for every row. It stays null until setDatas or setErrorHolder runs, and
     * getItemCount treats null as zero rows.
     */
    private List<MissionItem> missionItemList;

    @Override
    public int getItemCount() {
        return missionItemList != null ? missionItemList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The MissionItem type doubles as the RecyclerView view type. 12, 13 and 14 select the
        // special holders, and every other value selects the task card.
        MissionItem missionItem = missionItemList.get(position);
        return missionItem.type;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final MissionItem missionItem = missionItemList.get(position);
        if (viewHolder instanceof ItemHolder) {
            ItemHolder itemHolder = (ItemHolder) viewHolder;
            // Adds 2.5dp above the first row and 2.5dp below the last row, so a single-row list
            // gets both.
            itemHolder.fl_root.setPadding(0, position == 0 ? UIUtil.dip2px(2.5) : 0, 0, position == missionItemList.size() - 1 ? UIUtil.dip2px(2.5) : 0);
            // Reset on every bind because a recycled holder may carry state from another row.
            itemHolder.tv1_bottom_right.setVisibility(View.VISIBLE);
            // Only type 8 entries are filled here. An ItemHolder bound to another type keeps its
            // inflated or previously bound content.
            if (missionItem.type == 8) {
                final XjMissionsRecord.XjListBean doThing = (XjMissionsRecord.XjListBean) missionItem.object;
                itemHolder.tv1.setText("  巡检名称：" + doThing.riskPointName);
                String taskCycle = doThing.taskCycle;
                String time = "无周期";
                // taskCycle is split on "&" and needs at least four parts. For example, "a&b&7&2"
                // gives strings[2]="7" and strings[3]="2", which produces "每7天2次". With fewer
                // parts, or no "&", the text stays "无周期".
                if (!TextUtils.isEmpty(taskCycle) && taskCycle.contains("&")) {
                    String[] strings = taskCycle.split("&");
                    if (strings.length > 3) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("每").append(strings[2]).append("天").append(strings[3]).append("次");
                        time = sb.toString();
                    }
                }
                String cycleStr = "巡检周期：" + (TextUtils.isEmpty(time) ? "无" : time);
                String hiddenDangerIds = doThing.hiddenDangerIds;
                // hiddenDangerIds may hold a JSON array of hidden danger ids
                if (!TextUtils.isEmpty(hiddenDangerIds) && hiddenDangerIds.contains("[") && hiddenDangerIds.contains("]")) {
                    List<String> ids = GsonUtil.getGson().fromJson(hiddenDangerIds, new TypeToken<List<String>>() {
                    }.getType());
                    if (ids != null && ids.size() > 0 && hasIds(ids)) {
                        itemHolder.tv2.setText(Html.fromHtml(cycleStr + getHasHiddenStr()));
                    } else {
                        itemHolder.tv2.setText(cycleStr);
                    }
                } else {
                    itemHolder.tv2.setText(cycleStr);
                }
                String startTime = doThing.startTime;
                itemHolder.tv3.setText("起始时间：" + (TextUtils.isEmpty(startTime) ? "无" : startTime));
                String endTime = doThing.endTime;
                itemHolder.tv4.setText("截止时间：" + (TextUtils.isEmpty(endTime) ? "无" : endTime));
                // The date line appears only when index > 0 and a date is present. Otherwise it is
                // set to GONE so a recycled card does not keep an old date.
                if (index > 0 && !TextUtils.isEmpty(doThing.inspectDate)) {
                    itemHolder.tv6.setVisibility(View.VISIBLE);
                    itemHolder.tv6.setText("巡检日期：" + doThing.inspectDate);
                } else {
                    itemHolder.tv6.setVisibility(View.GONE);
                }
                // When index is 0, ll7 is left untouched and keeps the layout's own visibility.
                // Otherwise each entry becomes one "item：value" line ending in a newline.
                if (index != 0) {
                    if (doThing.inspectDataList != null && doThing.inspectDataList.size() > 0) {
                        itemHolder.ll7.setVisibility(View.VISIBLE);
                        String contentStr = "";
                        for (int i = 0; i < doThing.inspectDataList.size(); i++) {
                            contentStr += (doThing.inspectDataList.get(i).item + "：" + doThing.inspectDataList.get(i).value) + "\n";
                        }
                        itemHolder.tv7.setText(contentStr);
                    } else {
                        itemHolder.ll7.setVisibility(View.GONE);
                    }
                }
                itemHolder.fl1_bottom.setVisibility(View.VISIBLE);
                itemHolder.ll2_bottom.setVisibility(View.GONE);
                itemHolder.tv1_bottom_desc.setText("请按时巡检，安全生产！");
                // State 1 gets the completed look and opens the record on tap. Any other state
                // gets the orange card, where state 3 has a red label and every other state has an
                // orange label.
                if (doThing.state == 1) {
                    itemHolder.iv_title_drawable.setImageResource(R.drawable.mission_item_bg1_has_xj);
                    itemHolder.iv_right.setImageResource(R.drawable.ic_mission_ok);
                    // Within state 1, a non-empty end time gives a green label and an empty one
                    // gives a blue label.
                    if (!TextUtils.isEmpty(endTime)) {
                        itemHolder.tv_state.setTextColor(Color.parseColor("#33CC00"));
                        itemHolder.tv_state.setText("已巡检");
                    } else {
                        itemHolder.tv_state.setTextColor(Color.parseColor("#64A1FF"));
                        itemHolder.tv_state.setText("动态巡检");
                    }
                    try {
                        // Here hiddenDangerIds is read as a plain number. "5" gives a red
                        // background, while "0" or JSON array text gives blue. A value that
                        // parseInt rejects, such as one beyond int range, lands in the catch and
                        // also gets blue.
                        if (TextUtils.isDigitsOnly(doThing.hiddenDangerIds) && Integer.parseInt(doThing.hiddenDangerIds) > 0) {
                            itemHolder.tv1_bottom_right.setBackgroundColor(Color.parseColor("#FF3333"));
                        } else {
                            itemHolder.tv1_bottom_right.setBackgroundColor(Color.parseColor("#64A1FF"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        itemHolder.tv1_bottom_right.setBackgroundColor(Color.parseColor("#64A1FF"));
                    }
                    itemHolder.tv1_bottom_right.setText("查看记录");
                    itemHolder.card1_bottom_right.setVisibility(View.VISIBLE);

                    // Set on every bind so the lambda captures this row's doThing rather than one
                    // from a previous binding.
                    itemHolder.fl_root.setOnClickListener((view) -> {
                        openXjOkActivity(doThing, view);
                    });
                } else {
                    itemHolder.iv_title_drawable.setImageResource(R.drawable.title_drawable_orange);
                    itemHolder.iv_right.setImageResource(R.drawable.ic_mission_error);
                    if (doThing.state == 3) {
                        itemHolder.tv_state.setTextColor(Color.parseColor("#FF3333"));
                        itemHolder.tv_state.setText("已超期");
                    } else {
                        itemHolder.tv_state.setTextColor(Color.parseColor("#FA8202"));
                        itemHolder.tv_state.setText("待巡检");
                    }
                    itemHolder.tv1_bottom_right.setBackgroundColor(Color.parseColor("#FA8202"));
                    itemHolder.tv1_bottom_right.setText("点击巡检");
                    itemHolder.card1_bottom_right.setVisibility(View.GONE);

                    // Replaces any listener left on a recycled card from a state 1 task, so a tap
                    // here opens nothing.
                    itemHolder.fl_root.setOnClickListener((view) -> {

                    });
                }
                // taskType values 1 to 4 pick the person, department, group and all icons. Any
                // other value leaves the icon from the layout or from the last bind.
                int type = doThing.taskType;
                switch (type) {
                    case 1:
                        itemHolder.iv_tasktype.setImageResource(R.mipmap.icon_person);
                        break;
                    case 2:
                        itemHolder.iv_tasktype.setImageResource(R.mipmap.icon_department);
                        break;
                    case 3:
                        itemHolder.iv_tasktype.setImageResource(R.mipmap.icon_group);
                        break;
                    case 4:
                        itemHolder.iv_tasktype.setImageResource(R.mipmap.icon_all);
                        break;
                }
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        // Inflating with the parent and false gives each row layout params from the RecyclerView
        // without attaching it. Type 8 and any unlisted type fall to the task card.
        switch (viewType) {
            case 12:
                holder = new FooterHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.mission_footer_layout, viewGroup, false));
                break;
            case 13:
                holder = new NoDataHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.mission_holder_no_data_layout, viewGroup, false));
                break;
            case 14:
                holder = new ErrorHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.mission_holder_error_layout, viewGroup, false));
                break;
            default:
                holder = new ItemHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.mission_item_layout, viewGroup, false));
                break;
        }
        return holder;
    }

    /**
     * Null or empty input is ignored even when isRefresh is true, so an empty refresh keeps the
     * old rows. On refresh, the given list itself becomes the backing list, so later appends add
     * into that same list object.
     */
    public void setDatas(boolean isRefresh, List<MissionItem> datas) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        if (isRefresh) {
            this.missionItemList = datas;
        } else {
            if (this.missionItemList == null) {
                this.missionItemList = new ArrayList<>();
            }
            this.missionItemList.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Leaves exactly one type 14 entry, which onCreateViewHolder turns into the error layout. The
     * row count becomes 1.
     */
    public void setErrorHolder() {
        if (this.missionItemList == null) {
            this.missionItemList = new ArrayList<>();
        } else if (this.missionItemList.size() > 0) {
            this.missionItemList.clear();
        }
        this.missionItemList.add(new MissionItem(14, null));
        notifyDataSetChanged();
    }

    /**
     * The footer, no-data and error holders only run view injection, and onBindViewHolder writes
     * nothing into them.
     */
    static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class NoDataHolder extends RecyclerView.ViewHolder {
        NoDataHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class ErrorHolder extends RecyclerView.ViewHolder {
        ErrorHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.fl_root)
        FrameLayout fl_root;

        @ViewInject(id = R.id.tv1)
        TextView tv1;

        @ViewInject(id = R.id.tv2)
        TextView tv2;

        @ViewInject(id = R.id.tv3)
        TextView tv3;

        @ViewInject(id = R.id.tv4)
        TextView tv4;

        @ViewInject(id = R.id.tv6)
        TextView tv6;

        @ViewInject(id = R.id.tv_state)
        TextView tv_state;

        @ViewInject(id = R.id.iv_tasktype)
        ImageView iv_tasktype;

        @ViewInject(id = R.id.iv_right)
        ImageView iv_right;

        @ViewInject(id = R.id.tv1_bottom_right)
        TextView tv1_bottom_right;

        @ViewInject(id = R.id.ll2_bottom)
        LinearLayout ll2_bottom;

        @ViewInject(id = R.id.tv_accept)
        TextView tv_accept;

        @ViewInject(id = R.id.tv_refuse)
        TextView tv_refuse;

        @ViewInject(id = R.id.fl1_bottom)
        FrameLayout fl1_bottom;

        @ViewInject(id = R.id.card1_bottom_right)
        View card1_bottom_right;

        @ViewInject(id = R.id.tv1_bottom_desc)
        TextView tv1_bottom_desc;

        @ViewInject(id = R.id.iv_title_drawable)
        ImageView iv_title_drawable;

        @ViewInject(id = R.id.ll7)
        LinearLayout ll7;

        @ViewInject(id = R.id.tv7)
        TextView tv7;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Injects a subset of the task card's view ids in the same way as ItemHolder.
     */
    static class UnusedHolder extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.tv1)
        TextView tv1;

        @ViewInject(id = R.id.tv3)
        TextView tv3;

        @ViewInject(id = R.id.tv4)
        TextView tv4;

        @ViewInject(id = R.id.tv_state)
        TextView tv_state;

        @ViewInject(id = R.id.iv_right)
        ImageView iv_right;

        UnusedHolder(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

}
