/*
 * Shows a paged, filterable list of recurring meeting templates for the logged-in user's
 * enterprise, with per-row actions to open records, delete, or list participants. The filters are
 * type and cycle wheel dialogs, start and end dates, and a search text; each change triggers
 * autoRefresh, which reaches onRefresh, which resets the page and calls getData. getData sends all
 * filters to findMeetsTemplate and fills the shared itemList with AnyItem entries tagged 0
 * (template row), 1 (end-of-list footer) or 2 (empty placeholder), which MyAdapter renders.
 * getData's callbacks rely on loadingDialog from init and myAdapter from initView already
 * existing.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.config.Config;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.FindMeetsTemplateRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.MeetingPeopleRecord;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.TxtWatchListener;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 周期性会议模版列表
 */
public class VideoChatTemplateActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "VideoChatTemplateActivity";
    /**
     * Every field marked needClick here is a view whose id is handled in onClick.
     */
    @ViewInject(id = R.id.iv_delete, needClick = true)
    private ImageView iv_delete;
    @ViewInject(id = R.id.rl_search, needClick = true)
    private RelativeLayout rl_search;
    @ViewInject(id = R.id.rl_time_start, needClick = true)
    private RelativeLayout rl_time_start;
    @ViewInject(id = R.id.rl_time_end, needClick = true)
    private RelativeLayout rl_time_end;
    /**
     * Its text is sent as the search keyword on every request, and its emptiness decides whether
     * iv_delete is shown.
     */
    @ViewInject(id = R.id.et_risk_search)
    private EditText et_search;
    /**
     * This text is both what the user sees and the start filter sent to the server, formatted
     * "yyyy-MM-dd 00:00:00", or empty once cleared.
     */
    @ViewInject(id = R.id.tv_time_start)
    private TextView tv_time_start;
    @ViewInject(id = R.id.tv_time_end)
    private TextView tv_time_end;
    /**
     * The two cancel views are shown only while their date is set; clicking one clears that date
     * and reloads.
     */
    @ViewInject(id = R.id.tv_depart_cancel_start, needClick = true)
    private TextView tv_depart_cancel_start;
    @ViewInject(id = R.id.tv_depart_cancel_end, needClick = true)
    private TextView tv_depart_cancel_end;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.listview)
    private ListView listview;
    /**
     * Filter header area that toggleHeader hides and shows.
     */
    @ViewInject(id = R.id.ll_header_layout)
    private LinearLayout ll_header_layout;
    @ViewInject(id = R.id.rl_type, needClick = true)
    private RelativeLayout rl_type;
    @ViewInject(id = R.id.rl_cycle, needClick = true)
    private RelativeLayout rl_cycle;
    @ViewInject(id = R.id.tv_type)
    private TextView tv_type;
    @ViewInject(id = R.id.tv_cycle)
    private TextView tv_cycle;

    /**
     * One-based page index: refreshes reset it to 1, and load-more increments it before the
     * request is sent.
     */
    private int page = 1;
    private int pageSize = 10;
    private MyAdapter myAdapter;
    /**
     * Backing list shared with MyAdapter; it is created lazily, and while it is null the adapter
     * reports zero rows.
     */
    private List<AnyItem> itemList;
    private LoadingDialog loadingDialog;
    /**
     * Label in the title bar's right-side layout; its selected state means the header is
     * collapsed.
     */
    private TextView tv43;
    /**
     * Position 0 is "全部" (no filter) and the rest follow Config.VC_TYPE_LIST, so position k is
     * sent as type code k, which getView maps back with VC_TYPE_LIST.get(k - 1).
     */
    private List<String> typeList;
    /**
     * Position 0 is "全部" and the rest follow Config.VC_CYCLE_LIST; getData turns positions 1 to 3
     * into "n", "d", "w" and any higher position into "m".
     */
    private List<String> cycleList;
    private int typePos = 0;
    private int cyclePos = 0;


    /**
     * Caches the views of one template row; the constructor binds the annotated fields from the
     * inflated row view.
     */
    static class ItemHolder {
        @ViewInject(id = R.id.card_view)
        CardView card_view;
        @ViewInject(id = R.id.view_holder)
        View view_holder;
        @ViewInject(id = R.id.fl_title)
        FrameLayout fl_title;
        @ViewInject(id = R.id.tv_title)
        TextView tv_title;
        @ViewInject(id = R.id.tv_charge_user)
        TextView tv_charge_user;
        @ViewInject(id = R.id.tv_speaker)
        TextView tv_speaker;
        @ViewInject(id = R.id.tv_type)
        TextView tv_type;
        @ViewInject(id = R.id.tv_cycle)
        TextView tv_cycle;
        @ViewInject(id = R.id.tv_people_count)
        TextView tv_people_count;
        @ViewInject(id = R.id.tv_time_start)
        TextView tv_time_start;
        @ViewInject(id = R.id.tv_time_end)
        TextView tv_time_end;
        @ViewInject(id = R.id.tv_location)
        TextView tv_location;
        @ViewInject(id = R.id.tv_people)
        TextView tv_people;
        @ViewInject(id = R.id.tv_achieve)
        TextView tv_achieve;
        @ViewInject(id = R.id.tv_canceled)
        TextView tv_canceled;
        @ViewInject(id = R.id.tv_overdue)
        TextView tv_overdue;
        @ViewInject(id = R.id.tv_create_user)
        TextView tv_create_user;
        @ViewInject(id = R.id.btn_delete)
        Button btn_delete;

        public ItemHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * Has no fields; it only marks a recycled footer view through its tag.
     */
    static class FooterHolder {

        public FooterHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    static class EmptyHolder {

        public EmptyHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * Stops the loading dialog and ends whichever gesture started the request: a refresh finishes
     * after a 200 ms delay, a load-more finishes at once.
     */
    private void endSmart(boolean isRefresh){
        loadingDialog.dismiss();
        if(isRefresh){
            refreshLayout.finishRefresh(200);
        }else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * pos and view are not read. A selected tv43 means collapsed, so clicking then expands the
     * header and shows "收起"; otherwise the header is hidden and the label reads "展开".
     */
    private void toggleHeader(int pos, View view){
        if (tv43.isSelected()){
            tv43.setSelected(false);
            tv43.setText("收起");
            ll_header_layout.setVisibility(View.VISIBLE);
        }else {
            tv43.setSelected(true);
            tv43.setText("展开");
            ll_header_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Load-more is re-enabled here because setHolder and the last page both turn it off.
     */
    private void onRefresh(RefreshLayout refreshLayout){
        refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }

    /**
     * The page is advanced before the request, so getData asks for the next page.
     */
    private void onLoadMore(RefreshLayout refreshLayout){
        page++;
        getData(false);
    }

    /**
     * autoRefresh with animationOnly false fires the refresh listener, so the new type takes
     * effect through onRefresh from page 1.
     */
    private void onTypeSelected(int pos, String content){
        typePos = pos;
        tv_type.setText(content);
        refreshLayout.autoRefresh(200,100,1,false);
    }

    private void onCycleSelected(int pos, String content){
        cyclePos = pos;
        tv_cycle.setText(content);
        refreshLayout.autoRefresh(200,100,1,false);
    }

    /**
     * DatePicker months are zero-based, hence the +1. Single digits are zero-padded, so month
     * index 8 becomes "09" and day 3 becomes "03". The time is pinned to the start of the day.
     */
    private void onStartDateSet(DatePicker view, int year, int monthOfYear,
                             int dayOfMonth){
        String month = String.valueOf(monthOfYear + 1);
        month = month.length() == 1 ? "0" + month : month;
        String day = String.valueOf(dayOfMonth);
        day = day.length() == 1 ? "0" + day : day;
        String times = year + "-" + month + "-" + day + " 00:00:00";
        tv_time_start.setText(times);
        tv_depart_cancel_start.setVisibility(View.VISIBLE);
        refreshLayout.autoRefresh(200,100,1,false);
    }

    private void onEndDateSet(DatePicker view, int year, int monthOfYear,
                                int dayOfMonth){
        String month = String.valueOf(monthOfYear + 1);
        month = month.length() == 1 ? "0" + month : month;
        
        String day = String.valueOf(dayOfMonth);
        day = day.length() == 1 ? "0" + day : day;
        
        // The end bound is the last second of the chosen day, so that whole day falls inside the
        // range.
        String times = year + "-" + month + "-" + day + " 23:59:59";
        tv_time_end.setText(times);
        tv_depart_cancel_end.setVisibility(View.VISIBLE);
        refreshLayout.autoRefresh(200,100,1,false);
    }

    /**
     * Runs when a request fails or returns no rows. Load-more is disabled in every case, but only
     * a refresh replaces the list with the single empty placeholder; after a failed load-more the
     * rows already shown stay.
     */
    private void setHolder(boolean isRefresh){
        refreshLayout.setEnableLoadMore(false);
        if (!isRefresh) return;
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        if (itemList.size() > 0) {
            itemList.clear();
        }
        itemList.add(new AnyItem(2, null));
        myAdapter.notifyDataSetChanged();
    }

    /**
     * isRefresh decides whether results replace or extend itemList and which gesture endSmart
     * finishes. A null type or cycle means no filter on that field, for example type position 2
     * sends "2".
     */
    public void getData(boolean isRefresh){
        String type = null;
        if (typePos == 0){
            // 全部类型，不按类型筛选
        }else {
            type = String.valueOf(typePos);
        }
        String cycle = null;
        if (cyclePos == 0){
            // 全部周期，不按周期筛选
        }else if (cyclePos == 1){
            cycle = "n";
        }else if (cyclePos == 2){
            cycle = "d";
        }else if (cyclePos == 3){
            cycle = "w";
        }else {
            cycle = "m";
        }

        // The enterprise id and user id of the logged-in user are sent as strings.
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // The date texts go out exactly as displayed, including an empty string when a date was
        // cleared.
        HttpUtil.getInstance().findMeetsTemplate(userInfo.enterpriseId + "",
                userInfo.id + "",
                type,
                cycle,
                tv_time_start.getText().toString(),
                tv_time_end.getText().toString(),
                et_search.getText().toString(), page + "",pageSize + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindMeetsTemplateRecord>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // On failure the spinner stops, and on a refresh the list shows the empty
                    // placeholder.
                    @Override
                    public void onError(Throwable e) {
                        endSmart(isRefresh);
                        setHolder(isRefresh);
                    }

                    @Override
                    public void onSuccess(FindMeetsTemplateRecord response) {
                        // The spinner ends before the response is checked, so it stops on every
                        // outcome.
                        endSmart(isRefresh);
                        // Rows are added only for code 1 with a non-empty list; anything else goes
                        // to setHolder.
                        if (response != null && response.code == 1 &&
                                response.object != null && response.object.list.size() > 0) {
                            if (itemList == null) {
                                itemList = new ArrayList<>();
                            }
                            // The list is cleared only on refresh, so a load-more appends after
                            // the rows already shown.
                            if (isRefresh && itemList.size() > 0) {
                                itemList.clear();
                            }
                            for (FindMeetsTemplateRecord.ObjectBean.ListBean listBean : response.object.list) {
                                itemList.add(new AnyItem(0, listBean));
                            }
                            // When the server reports pages 3, pages 1 and 2 keep load-more on;
                            // page 3 appends the footer (type 1) and disables further loading.
                            boolean hasMoreData = page < response.object.pages ? true : false;
                            if (!hasMoreData) {
                                itemList.add(new AnyItem(1, null));
                                refreshLayout.setEnableLoadMore(false);
                            }
                            myAdapter.notifyDataSetChanged();
                        }else {
                            setHolder(isRefresh);
                        }
                    }
                });

    }


    /**
     * Registers for EventBus refresh events, which onDestroy unregisters, and builds the wheel
     * lists with "全部" at position 0 so the labels start at no filter.
     */
    @Override
    public void init() {
        setTitleStr("周期性会议模版");
        EventBus.getDefault()
                .register(this);
        loadingDialog = new LoadingDialog(this, -1, null);

        typeList = new ArrayList<>();
        typeList.add("全部");
        typeList.addAll(Config.VC_TYPE_LIST);
        tv_type.setText(typeList.get(typePos));

        cycleList = new ArrayList<>();
        cycleList.add("全部");
        cycleList.addAll(Config.VC_CYCLE_LIST);
        tv_cycle.setText(cycleList.get(cyclePos));

        // toggleHeader becomes the click callback for the right-side layout; tv43 is looked up
        // afterwards and must resolve before the header is toggled, since toggleHeader
        // dereferences it.
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.contraction_expansion_layout), this::toggleHeader);

        tv43 =  findViewById(R.id.tv43);


    }


    @Override
    public void initView() {
        // Typing only toggles the clear icon; the keyword is applied when rl_search is clicked or
        // another refresh runs.
        et_search.addTextChangedListener(new TxtWatchListener() {
            @Override
            public void afterChange(String content) {
                iv_delete.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            }
        });

        // The adapter must exist before the first load because getData's callbacks call
        // notifyDataSetChanged.
        myAdapter = new MyAdapter();
        listview.setAdapter(myAdapter);

        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // Starts the first load through the refresh listener.
        refreshLayout.autoRefresh(200,100,1,false);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_type:
                // The dialog opens on the current position and reports the chosen index and label
                // to onTypeSelected.
                new WheelViewBottomDialog(this, typeList, typePos, this::onTypeSelected)
                        .show();
                break;
            case R.id.rl_cycle:
                new WheelViewBottomDialog(this, cycleList, cyclePos, this::onCycleSelected)
                        .show();
                break;
            // A search shows the loading dialog and calls getData directly as a refresh, so
            // endSmart still calls finishRefresh.
            case R.id.rl_search:
                loadingDialog.show();
                refreshLayout.setEnableLoadMore(true);
                page = 1;
                getData(true);
                break;
            case R.id.rl_time_start:
                // The dialog is seeded with the date part of the current text split at "-" into
                // year, month and day, or with DateUtil.getStringDateShort() split the same way
                // when nothing is set.
                showCalendarDialogNoLimit(
                        (TextUtils.isEmpty(tv_time_start.getText()) ?
                                DateUtil.getStringDateShort() : tv_time_start.getText()
                                .toString()
                                .split(" ")[0]).split("-"), this::onStartDateSet);
                break;
            case R.id.rl_time_end:
                showCalendarDialogNoLimit(
                        (TextUtils.isEmpty(tv_time_end.getText()) ?
                                DateUtil.getStringDateShort() : tv_time_end.getText()
                                .toString()
                                .split(" ")[0]).split("-"), this::onEndDateSet);
                break;
            // Clearing leaves an empty string, which getData then sends as the start filter.
            case R.id.tv_depart_cancel_start:
                tv_time_start.setText("");
                tv_depart_cancel_start.setVisibility(View.GONE);
                refreshLayout.autoRefresh(200,100,1,false);
                break;
            case R.id.tv_depart_cancel_end:
                tv_time_end.setText("");
                tv_depart_cancel_end.setVisibility(View.GONE);
                refreshLayout.autoRefresh(200,100,1,false);
                break;
            // Clearing the keyword does not reload; the text watcher hides the clear icon.
            case R.id.iv_delete:
                et_search.setText("");
                break;
            default:
                break;
        }
    }


    /**
     * Renders itemList using AnyItem.type as the view type: 0 is a template row, 1 the end footer
     * and 2 the empty placeholder, matching the count of 3.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getItemViewType(int position) {
            return getItem(position).type;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getCount() {
            return itemList != null ? itemList.size() : 0;
        }

        @Override
        public AnyItem getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * On code 1 it shows a success toast and reloads the list through autoRefresh; otherwise
         * it shows the server message, and a network error shows a generic toast.
         */
        private void deleteTemplate(FindMeetsTemplateRecord.ObjectBean.ListBean listBean){
            loadingDialog.show();
            HttpUtil.getInstance().deleteMeetingTemplateById(listBean.id + "")
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<CommitsRecord>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                            DebugUtil.toast("网络异常~");
                        }

                        @Override
                        public void onSuccess(CommitsRecord response) {
                            loadingDialog.dismiss();
                            if(response != null && response.code == 1) {
                                DebugUtil.toast("删除成功");
                                refreshLayout.autoRefresh(200,100,1,false);
                            }else {
                                DebugUtil.toast(response.message);
                            }
                        }
                    });
        }

        /**
         * The lambda passed to CommonDialog is what runs the delete; view is not read.
         */
        private void confirmDelete(FindMeetsTemplateRecord.ObjectBean.ListBean listBean, View view){
            new CommonDialog(VideoChatTemplateActivity.this, "提示", "是否删除？", "确定", "取消", () -> {
                deleteTemplate(listBean);
            }).show();
        }

        /**
         * Fetches the people of this template, joins their names with commas (names A, B, C give
         * "A,B,C") and opens LearnUsersActivity with them as the "name" extra. An empty result
         * shows a toast; errors and non-1 codes are only logged.
         */
        private void showParticipants(FindMeetsTemplateRecord.ObjectBean.ListBean listBean, View view){
            loadingDialog.show();
            HttpUtil.getInstance().selectByMeetingId(listBean.id + "")
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<MeetingPeopleRecord>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                            DebugUtil.log("VideoChatTemplateActivity", "网络异常～");
                        }

                        @Override
                        public void onSuccess(MeetingPeopleRecord response) {
                            loadingDialog.dismiss();
                            if(response != null && response.code == 1) {
                                List<MeetingPeopleRecord.ObjectBean> object = response.object;
                                if (object != null && object.size() > 0){
                                    StringBuffer stringBuffer = new StringBuffer();
                                    for (int i = 0; i < response.object.size(); i++) {
                                        if (i != 0){
                                            stringBuffer.append(",");
                                        }
                                        stringBuffer.append(response.object.get(i).peopleName);
                                    }
                                    IntentUtil.startActivityWithString(VideoChatTemplateActivity.this,
                                            LearnUsersActivity.class, "name", stringBuffer.toString());
                                }else {
                                    DebugUtil.toast("没有人员~");
                                }
                            }else {
                                DebugUtil.log("VideoChatTemplateActivity", response.message);
                            }
                        }
                    });
        }

        /**
         * True when the given id equals the logged-in user's id.
         */
        private boolean isCreateUser(int userId){
            return userId == LoginUtil.getUserInfo().id;
        }

        /**
         * Opens the records screen with this template's id as the "id" extra.
         */
        private void openRecords(FindMeetsTemplateRecord.ObjectBean.ListBean listBean, View view){
            Intent intent = new Intent();
            IntentUtil.startActivityWithString(VideoChatTemplateActivity.this, VideoChatTemplateRecordsActivity.class, "id",
                    listBean.id + "");
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            switch (type) {
                case 0:
                    ItemHolder itemHolder;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.vc_template_item_layout, null);
                        itemHolder = new ItemHolder(convertView);
                        convertView.setTag(itemHolder);
                    } else {
                        itemHolder = (ItemHolder) convertView.getTag();
                    }
                    // These views are hidden on every bind so a recycled row never shows them.
                    itemHolder.fl_title.setVisibility(View.GONE);
                    itemHolder.view_holder.setVisibility(View.GONE);
                    FindMeetsTemplateRecord.ObjectBean.ListBean listBean = (FindMeetsTemplateRecord.ObjectBean.ListBean) getItem(position).object;
                    itemHolder.tv_title.setText("  主题：" + listBean.title);
                    itemHolder.tv_charge_user.setText("负责人：" + listBean.leaderName);
                    itemHolder.tv_speaker.setText("主讲：" + listBean.speakerName);
                    // Server type k maps to VC_TYPE_LIST index k - 1. Cycle "n", "d" and "w" map
                    // to indexes 0 to 2, and any other value, null included, maps to 3. An
                    // out-of-range index lands in the catch, and both labels then read "无".
                    try {
                        itemHolder.tv_type.setText("会议类型：" + Config.VC_TYPE_LIST.get(listBean.type - 1));
                        if (TextUtils.equals("n", listBean.cycle)){
                            itemHolder.tv_cycle.setText("会议周期：" + Config.VC_CYCLE_LIST.get(0));
                        }else if (TextUtils.equals("d", listBean.cycle)) {
                            itemHolder.tv_cycle.setText("会议周期：" + Config.VC_CYCLE_LIST.get(1));
                        } else if (TextUtils.equals("w", listBean.cycle)) {
                            itemHolder.tv_cycle.setText("会议周期：" + Config.VC_CYCLE_LIST.get(2));
                        } else {
                            itemHolder.tv_cycle.setText("会议周期：" + Config.VC_CYCLE_LIST.get(3));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        itemHolder.tv_type.setText("会议类型：" + "无");
                        itemHolder.tv_cycle.setText("会议周期：" + "无");
                    }
                    itemHolder.tv_people_count.setText("参会人数：" + listBean.peopleCount + "人");
                    itemHolder.tv_time_start.setText("开始时间：" + listBean.startTime);
                    itemHolder.tv_time_end.setText("结束时间：" + listBean.endTime);
                    itemHolder.tv_location.setText("会议地址：" + listBean.address);

                    // The span starts at 4, the length of the label "已完成：", so only the count is
                    // coloured: "已完成：5" colours index 4 to 5.
                    SpannableString spannableString1 = new SpannableString("已完成：" + listBean.achieve);
                    spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_main_green)), 4, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    itemHolder.tv_achieve.setText(spannableString1);

                    SpannableString spannableString2 = new SpannableString("已逾期：" + listBean.overdue);
                    spannableString2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_main_red)), 4, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    itemHolder.tv_overdue.setText(spannableString2);

                    SpannableString spannableString3 = new SpannableString("已取消：" + listBean.canceled);
                    spannableString3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cl_999999)), 4, spannableString3.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    itemHolder.tv_canceled.setText(spannableString3);

                    itemHolder.tv_create_user.setVisibility(View.GONE);

                    // setFlags replaces every paint flag with underline, so anti-aliasing is set
                    // again on the next line.
                    itemHolder.tv_people.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                    itemHolder.tv_people.getPaint().setAntiAlias(true); // 抗锯齿

                    // Listeners are reassigned on each bind so a recycled row acts on its current
                    // bean, not the one it first showed.
                    itemHolder.card_view.setOnClickListener(v -> openRecords(listBean, v));
                    itemHolder.btn_delete.setOnClickListener(v -> confirmDelete(listBean, v));
                    itemHolder.tv_people.setOnClickListener(v -> showParticipants(listBean, v));
                    break;
                // The footer has no data; inflating it once per recycled view is enough.
                case 1:
                    FooterHolder footerHolder;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.mission_footer_layout, null);
                        footerHolder = new FooterHolder(convertView);
                        convertView.setTag(footerHolder);
                    } else {
                        footerHolder = (FooterHolder) convertView.getTag();
                    }
                    break;
                // Placeholder row added by setHolder when a refresh yields nothing.
                case 2:
                    EmptyHolder emptyHolder;
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.mission_holder_no_data_layout, null);
                        emptyHolder = new EmptyHolder(convertView);
                        convertView.setTag(emptyHolder);
                    } else {
                        emptyHolder = (EmptyHolder) convertView.getTag();
                    }

                    break;
            }
            return convertView;
        }
    }


    /**
     * Unregisters the subscriber that init registered, so events stop reaching a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault()
                .unregister(this);
    }

    /**
     * Runs on the main thread; only TYPE_FRESH and TYPE_ALL events reload the list, and other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.VC eventBus) {
        if (MainBus.VC.TYPE_FRESH == eventBus.type ||
                MainBus.VC.TYPE_ALL == eventBus.type) {
            refreshLayout.autoRefresh(200,100,1,false);
        }
    }

    /**
     * Chooses the white theme and the activity's layout resource.
     */
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.video_chat_template_activity;
    }


}
