/*
 * Builds the round-check list in stages. getData checks login and network, getJsData fetches the
 * tasks in transfer, and getTaskData fetches the open patrol tasks, or reads the offline cache
 * when there is no network. showTasks then rebuilds itemList under the handover button and closes
 * it with a no-data row or a footer. MyAdapter reads itemList directly. Row buttons start a
 * patrol, hand a task over, or accept, refuse or cancel a transfer; each transfer call ends in
 * SimpleObserver, which posts an EventBus event and reloads the list.
 */
package com.brarevex.wg.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AcceptTaskRecord;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.CancelTaskTransRecord;
import com.brarevex.wg.modle.bean.other.HandoverRecord;
import com.brarevex.wg.modle.bean.other.JsMissionsRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.RefuseTaskRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SetZgUserNewRecord;
import com.brarevex.wg.modle.bean.other.TaskByPersonalRecord;
import com.brarevex.wg.modle.bean.other.XjMissionsNotRecord;
import com.brarevex.wg.modle.bean.other.XjMissionsRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.GetDynamicUpLoadUserActivity;
import com.brarevex.wg.ui.activity.HandoverAddActivity;
import com.brarevex.wg.ui.activity.XjOkActivity;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LevelUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.RiskTaskListUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Round-check tab of GridRiskControlActivity: the user's patrol tasks not yet done, headed by the
 * tasks others are handing over to them (or they to others), with the shift handover button on top.
 * Screens this tab starts for a result are started on the host activity, which hands their results
 * back here: request 100 is the pick of a colleague to hand a task to (result 101), request 110 a
 * saved shift handover (result 101).
 * Item types: 0 handover button, 1 task in transfer, 2 patrol task, 4 no data, 5 footer.
 */
public class OnRoundCheckFragment extends BaseFragment {

    private static final int REQUEST_TRANSFER_USER = 100;
    private static final int REQUEST_HANDOVER = 110;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    /**
     * Rows in display order, cleared and refilled by showNoData and showTasks and then read by
     * MyAdapter by position.
     */
    private final List<AnyItem> itemList = new ArrayList<>();
    private MyAdapter myAdapter;
    /**
     * The logged-in user. When it is null, getData shows only the button and no-data rows, and
     * every request below takes its ids and names from this object.
     */
    private LoginRecord.object userInfo;
    /**
     * Task being handed over; kept until the colleague and the deadline are chosen.
     */
    private String taskId = "";

    public static OnRoundCheckFragment getInstance() {
        OnRoundCheckFragment f = new OnRoundCheckFragment();
        // The arguments bundle is left empty.
        f.setArguments(new Bundle());
        return f;
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.on_round_check_fragment;
    }

    @Override
    public void init() {
        // The only assignment of userInfo.
        userInfo = LoginUtil.getUserInfo();
    }

    @Override
    public void initView() {
        myAdapter = new MyAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setAdapter(myAdapter);
        // Pull to refresh only; every load fetches all rows at once.
        refreshLayout.setEnableLoadMore(false);
        // A pull reruns the whole load; showTasks, or the no-user branch of getData, ends the
        // refresh.
        refreshLayout.setOnRefreshListener(refreshlayout -> getData());
    }

    @Override
    public void initData() {
        getData();
    }

    /**
     * Called when the tab is selected: reloads, so a patrol done meanwhile disappears.
     */
    @Override
    public void tabClick() {
        // Skips the reload before the view exists, since getData touches refreshLayout and the
        // adapter.
        if (getView() != null) {
            getData();
        }
    }

    private void getData() {
        // Without a user no request can be built, so the list is only the handover button and the
        // no-data row.
        if (userInfo == null) {
            refreshLayout.finishRefresh(200);
            showNoData();
            return;
        }
        // Transfers are fetched only on Wi-Fi or 4G. On other connections the list starts with no
        // transfer rows, and getTaskData chooses between the server and the cache.
        if (JudgeNetUtil.hasNetWithWiFiOr4G(getContext())) {
            getJsData();
        } else {
            getTaskData(new ArrayList<>());
        }
    }

    private void showNoData() {
        itemList.clear();
        // Placeholders carry an empty Object because only the type is read for these rows.
        itemList.add(new AnyItem(0, new Object()));
        itemList.add(new AnyItem(4, new Object()));
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Tasks in transfer first; the patrol tasks are appended after them whatever this returns.
     */
    private void getJsData() {
        HttpUtil.getInstance().getJsMissions(userInfo.enterpriseId + "", userInfo.id + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<JsMissionsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(JsMissionsRecord record) {
                        List<AnyItem> list = new ArrayList<>();
                        // A null reply, a code other than 1 or a null object leaves no transfer
                        // rows.
                        if (record != null && record.code == 1 && record.object != null) {
                            for (JsMissionsRecord.ObjectBean bean : record.object) {
                                list.add(new AnyItem(1, bean));
                            }
                        }
                        // Patrol tasks load only after this reply, so both parts land in one
                        // redraw.
                        getTaskData(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed transfer request still loads the patrol tasks, just without
                        // transfer rows.
                        getTaskData(new ArrayList<>());
                    }
                });
    }

    private void getTaskData(List<AnyItem> head) {
        // Checked again because getData can reach here without Wi-Fi or 4G. With no network at
        // all, the cached tasks replace everything, including any transfer rows passed in head.
        if (!JudgeNetUtil.hasNet(getContext())) {
            showLocalData();
            return;
        }
        HttpUtil.getInstance().getXjNotMissions(userInfo.id + "", userInfo.enterpriseId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XjMissionsNotRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(XjMissionsNotRecord record) {
                        List<XjMissionsRecord.XjListBean> tasks = new ArrayList<>();
                        if (record != null && record.code == 1 && record.object != null) {
                            tasks = record.object;
                        }
                        // fetched from the server: starting one loads its risk list online
                        for (XjMissionsRecord.XjListBean bean : tasks) {
                            bean.type = 1;
                        }
                        showTasks(head, tasks);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure keeps any transfer rows in head; with none, the list falls
                        // back to the no-data row.
                        showTasks(head, new ArrayList<>());
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Without a network the tasks cached by the offline download are shown.
     */
    private void showLocalData() {
        List<XjMissionsRecord.XjListBean> tasks = new ArrayList<>();
        // Reads every cached record, but only the first one's tasks are used, and only when its
        // code is 1 and its object is present.
        List<TaskByPersonalRecord> cached = BaseApplication.getInstance().getDaoSession().getTaskByPersonalRecordDao().queryBuilder().list();
        if (cached != null && cached.size() > 0 && cached.get(0).code == 1 && cached.get(0).object != null) {
            tasks = cached.get(0).object;
            // cached: starting one uses the risk contents stored with it
            for (XjMissionsRecord.XjListBean bean : tasks) {
                bean.type = 0;
            }
        }
        // No transfer rows are shown offline.
        showTasks(new ArrayList<>(), tasks);
    }

    private void showTasks(List<AnyItem> head, List<XjMissionsRecord.XjListBean> tasks) {
        // Every load path ends here, except the no-user branch of getData, so this is where the
        // pull-to-refresh animation stops.
        refreshLayout.finishRefresh(200);
        itemList.clear();
        itemList.add(new AnyItem(0, new Object()));
        itemList.addAll(head);
        for (XjMissionsRecord.XjListBean bean : tasks) {
            itemList.add(new AnyItem(2, bean));
        }
        // Size 1 means only the handover button was added: with no transfers and no tasks the
        // no-data row follows, otherwise a footer closes the list. Two transfers and three tasks
        // give 1 + 2 + 3 + 1 = 7 rows.
        if (itemList.size() == 1) {
            itemList.add(new AnyItem(4, new Object()));
        } else {
            itemList.add(new AnyItem(5, new Object()));
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the current handover record and passes it to HandoverAddActivity; a reply with a
     * code other than 1 shows the server's message instead.
     */
    private void openHandover(View view) {
        if (userInfo == null) {
            return;
        }
        // Dismissed again on both the success and the error path below.
        loadingDialog.show();
        HttpUtil.getInstance().findHandover(userInfo.enterpriseId + "", userInfo.id + "", userInfo.organId + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<HandoverRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HandoverRecord record) {
                        loadingDialog.dismiss();
                        if (record != null && record.getCode() == 1) {
                            Intent intent = new Intent(getActivity(), HandoverAddActivity.class);
                            intent.putExtra("bean", record.getObject());
                            getActivity().startActivityForResult(intent, REQUEST_HANDOVER);
                        } else {
                            DebugUtil.toast(record != null ? record.getMessage() : "网络异常~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    private void onStartPatrolClick(XjMissionsRecord.XjListBean bean) {
        // Only tasks with tasksCanPoint 1 may start; for the rest the user is asked to turn on the
        // patrol switch and refresh.
        if (bean.tasksCanPoint != 1) {
            DebugUtil.toast("请打开巡检任务开关刷新后再重试~");
            return;
        }
        BaseActivity activity = (BaseActivity) getActivity();
        // The online risk list needs both a network and a task that came from the server (type 1).
        // Cached tasks, and any task while offline, use the risk contents stored with the bean.
        if (JudgeNetUtil.hasNet(activity) && bean.type == 1) {
            RiskTaskListUtil.getInstance().getRiskList(activity, bean.riskPointId + "", bean.id + "");
        } else {
            RiskTaskListUtil.getInstance().getLocalRiskList(activity, bean.riskPointContent, bean.riskPointId + "", bean.id + "");
        }
    }

    private void onTransferTaskClick(XjMissionsRecord.XjListBean bean) {
        // Saved before the colleague picker opens because the choice returns later through
        // onActivityResult, where taskId is the only record of which task was tapped.
        taskId = bean.id + "";
        Intent intent = new Intent(getActivity(), GetDynamicUpLoadUserActivity.class);
        intent.putExtra("enterpriseId", userInfo.enterpriseId + "");
        intent.putExtra("enterpriseName", userInfo.enterpriseName);
        getActivity().startActivityForResult(intent, REQUEST_TRANSFER_USER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick needs result 101 and a returned intent; the chosen user arrives as the parcelable
        // extra bean.
        if (requestCode == REQUEST_TRANSFER_USER && resultCode == 101 && data != null) {
            SearchUserBarbarismRecord.ListBean user = data.getParcelableExtra("bean");
            if (user == null || userInfo == null) {
                DebugUtil.toast("网络异常！");
                return;
            }
            chooseTransferDeadline(user);
        } else if (requestCode == REQUEST_HANDOVER && resultCode == 101) {
            getData();
        }
    }

    private void chooseTransferDeadline(SearchUserBarbarismRecord.ListBean user) {
        DebugUtil.toast("请选择转让任务期限！");
        // The date from DateUtil.getDelayDayYMD is split on dashes and handed to
        // showCalendarDialog; the transfer is sent only from the listener, once a day is picked.
        showCalendarDialog(DateUtil.getDelayDayYMD().split("-"), true, (DatePicker view, int year, int month, int dayOfMonth) -> {
            // DatePicker months start at 0, so month 4 with day 9 becomes -05-09 23:59:59, the
            // last second of the chosen day.
            String time = String.format("%d-%02d-%02d 23:59:59", year, month + 1, dayOfMonth);
            // taskId is the one saved by onTransferTaskClick, sent with the ids and names of both
            // users.
            HttpUtil.getInstance().transNotXj(userInfo.id + "", userInfo.userName, userInfo.enterpriseId + "",
                            user.id + "", user.userName, time, taskId)
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SimpleObserver<SetZgUserNewRecord>("转让成功~") {
                        @Override
                        boolean isOk(SetZgUserNewRecord record) {
                            return record != null && record.code == 1;
                        }
                    });
        });
    }

    private void acceptTask(JsMissionsRecord.ObjectBean bean) {
        // Accept, refuse and cancel follow one pattern: show the loading dialog, send the
        // transfer's taskId, and let SimpleObserver report the result and reload.
        loadingDialog.show();
        HttpUtil.getInstance().acceptTransform(bean.taskId + "", userInfo.id + "", userInfo.userName)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SimpleObserver<AcceptTaskRecord>("已接收~") {
                    @Override
                    boolean isOk(AcceptTaskRecord record) {
                        return record != null && record.code == 1;
                    }
                });
    }

    private void refuseTask(JsMissionsRecord.ObjectBean bean) {
        loadingDialog.show();
        HttpUtil.getInstance().refuseTransform(bean.taskId + "", userInfo.id + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SimpleObserver<RefuseTaskRecord>("已拒绝~") {
                    @Override
                    boolean isOk(RefuseTaskRecord record) {
                        return record != null && record.code == 1;
                    }
                });
    }

    private void cancelTask(JsMissionsRecord.ObjectBean bean) {
        loadingDialog.show();
        HttpUtil.getInstance().cancelTransform(bean.taskId + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SimpleObserver<CancelTaskTransRecord>("已取消~") {
                    @Override
                    boolean isOk(CancelTaskTransRecord record) {
                        return record != null && record.code == 1;
                    }
                });
    }

    /**
     * Ends a transfer request: on success the task lists everywhere are refreshed.
     */
    private abstract class SimpleObserver<T> implements SingleObserver<T> {
        private final String okMsg;

        SimpleObserver(String okMsg) {
            this.okMsg = okMsg;
        }

        /**
         * Each call site judges success from its own record type; every one here accepts only code
         * 1.
         */
        abstract boolean isOk(T record);

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onSuccess(T record) {
            // Dismissed first on both paths so the dialog closes whatever the outcome.
            loadingDialog.dismiss();
            if (isOk(record)) {
                DebugUtil.toast(okMsg);
                // Posted on the default EventBus for its subscribers; getData then reloads this
                // list.
                EventBus.getDefault().post(new MainBus.FreshMission());
                getData();
            } else {
                DebugUtil.toast("网络异常~");
            }
        }

        @Override
        public void onError(Throwable e) {
            loadingDialog.dismiss();
            DebugUtil.toast("网络异常~");
        }
    }

    private static int levelDrawable(String riskLevel) {
        // LevelUtil turns the risk level text into a number. Levels 1 to 3 each pick their own
        // badge, and any other number gets the level-4 badge.
        switch (LevelUtil.getDangerLmToNumType1(riskLevel)) {
            case 1:
                return R.drawable.risk_item_level1;
            case 2:
                return R.drawable.risk_item_level2;
            case 3:
                return R.drawable.risk_item_level3;
            default:
                return R.drawable.risk_item_level4;
        }
    }

    /**
     * "a&b&7&3" reads "每7天3次"; anything shorter has no cycle.
     */
    private static String cycleText(String taskCycle) {
        // Strings with no separator skip the split; they, like strings of fewer than four parts
        // such as a&b&7, read 无周期.
        if (!TextUtils.isEmpty(taskCycle) && taskCycle.contains("&")) {
            String[] parts = taskCycle.split("&");
            if (parts.length > 3) {
                return "每" + parts[2] + "天" + parts[3] + "次";
            }
        }
        return "无周期";
    }

    /**
     * Reads the fragment's itemList directly, so each change to that list is followed by
     * notifyDataSetChanged.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemViewType(int position) {
            return itemList.get(position).type;
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Type 4 gets the no-data layout; 5 and any other type fall to the footer.
            switch (type) {
                case 0:
                    // Inflated with no parent, so each holder constructor sets full width and
                    // wrap-content height itself.
                    return new AddButtonViewHolder(inflater.inflate(R.layout.handover_add_item, null));
                case 1:
                    return new JsItemViewHolder(inflater.inflate(R.layout.mission_item_layout, null));
                case 2:
                    return new XjItemViewHolder(inflater.inflate(R.layout.mission_item_layout1, null));
                case 4:
                    return new PlainViewHolder(inflater.inflate(R.layout.mission_holder_no_data_layout, null));
                default:
                    return new PlainViewHolder(inflater.inflate(R.layout.mission_footer_layout, null));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = itemList.get(position);
            // No-data and footer holders need no binding.
            if (holder instanceof AddButtonViewHolder) {
                ((AddButtonViewHolder) holder).btn_add.setOnClickListener(OnRoundCheckFragment.this::openHandover);
            } else if (holder instanceof JsItemViewHolder) {
                bindTransfer((JsItemViewHolder) holder, (JsMissionsRecord.ObjectBean) anyItem.object);
            } else if (holder instanceof XjItemViewHolder) {
                bindPatrol((XjItemViewHolder) holder, (XjMissionsRecord.XjListBean) anyItem.object);
            }
        }

        private void bindTransfer(JsItemViewHolder vh, JsMissionsRecord.ObjectBean bean) {
            vh.iv_title_drawable.setImageResource(levelDrawable(bean.riskLevel));
            // Every transfer row is marked in orange as in transfer, whichever side the user is
            // on.
            vh.tv_state.setTextColor(Color.parseColor("#FA8202"));
            vh.tv_state.setText("转交中");
            vh.iv_right.setImageResource(R.drawable.ic_mission_point);
            vh.tv1_bottom_right.setBackgroundColor(Color.parseColor("#FA8202"));
            vh.tv1.setText("  巡检名称：" + bean.riskPointName);
            vh.tv3.setText("起始时间：" + (TextUtils.isEmpty(bean.startTime) ? "随时" : bean.startTime));
            // The deadline prefers the transfer's own end date and falls back to the task's end
            // time when that is empty.
            vh.tv4.setText("截止时间：" + (TextUtils.isEmpty(bean.taskEndDate) ? bean.endTime : bean.taskEndDate));
            // With no user, the ids cannot be compared, and the row is shown as one handed to this
            // user.
            if (userInfo == null || userInfo.id != bean.applicantId) {
                // handed to me: accept or refuse
                vh.tv2.setText("任务来源：" + bean.applicantName + " 转让");
                vh.fl1_bottom.setVisibility(View.GONE);
                vh.ll2_bottom.setVisibility(View.VISIBLE);
                vh.tv_accept.setText("确认接收");
                vh.tv_refuse.setText("拒绝接收");
                vh.tv_accept.setOnClickListener(v -> acceptTask(bean));
                vh.tv_refuse.setOnClickListener(v -> refuseTask(bean));
            } else {
                // handed by me: waiting, may be called back
                vh.tv2.setText("巡检周期：" + cycleText(bean.taskCycle));
                vh.fl1_bottom.setVisibility(View.VISIBLE);
                vh.ll2_bottom.setVisibility(View.GONE);
                vh.tv1_bottom_desc.setText("等待" + bean.recipientName + "的回应中...请稍等！");
                vh.tv1_bottom_right.setText("取消转交");
                vh.tv1_bottom_right.setOnClickListener(v -> cancelTask(bean));
            }
        }

        private void bindPatrol(XjItemViewHolder vh, XjMissionsRecord.XjListBean bean) {
            // Task types 1 to 4 get their own icon; any other type leaves the icon as it was.
            switch (bean.taskType) {
                case 1:
                    vh.iv_tasktype.setImageResource(R.mipmap.icon_person);
                    break;
                case 2:
                    vh.iv_tasktype.setImageResource(R.mipmap.icon_department);
                    break;
                case 3:
                    vh.iv_tasktype.setImageResource(R.mipmap.icon_group);
                    break;
                case 4:
                    vh.iv_tasktype.setImageResource(R.mipmap.icon_all);
                    break;
                default:
                    break;
            }
            // only personal tasks can be handed to a colleague
            vh.tv_trans.setText(bean.taskType == 1 ? "任务转交" : "未巡检");
            // Disabled for the other types, so the label shows but the transfer listener set below
            // does not fire.
            vh.tv_trans.setEnabled(bean.taskType == 1);
            vh.tv1.setText("  巡检名称：" + bean.riskPointName);
            vh.tv2.setText(Html.fromHtml("巡检周期：" + cycleText(bean.taskCycle)));
            vh.tv3.setText("起始时间：" + (TextUtils.isEmpty(bean.startTime) ? "随时" : bean.startTime));
            // The deadline falls back to inspectDate when endTime is empty.
            vh.tv4.setText("截止时间：" + (TextUtils.isEmpty(bean.endTime) ? bean.inspectDate : bean.endTime));
            vh.iv_title_drawable.setImageResource(levelDrawable(bean.riskLevel));
            // state 1 counts as done: the row opens XjOkActivity with the task id instead of
            // starting a patrol.
            if (bean.state != 1) {
                vh.iv_right.setImageResource(R.drawable.ic_mission_error);
                vh.fl_root.setOnClickListener(v -> onStartPatrolClick(bean));
                vh.tv_trans.setOnClickListener(v -> onTransferTaskClick(bean));
            } else {
                vh.iv_right.setImageResource(R.drawable.ic_mission_ok);
                vh.fl_root.setOnClickListener(v ->
                        IntentUtil.startActivityWithString(getActivity(), XjOkActivity.class, "id", bean.id + ""));
                // Cleared because holders are recycled: a done row would otherwise keep the
                // transfer listener of the task it showed before.
                vh.tv_trans.setOnClickListener(null);
            }
        }
    }

    /**
     * Handover button row, bound to openHandover on every bind.
     */
    static class AddButtonViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.btn_add)
        Button btn_add;

        AddButtonViewHolder(View view) {
            super(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * Views of a transfer row: fl1_bottom serves the sender's wait-and-cancel state and ll2_bottom
     * the recipient's accept and refuse buttons.
     */
    static class JsItemViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.iv_title_drawable)
        ImageView iv_title_drawable;
        @ViewInject(id = R.id.iv_right)
        ImageView iv_right;
        @ViewInject(id = R.id.tv1)
        TextView tv1;
        @ViewInject(id = R.id.tv2)
        TextView tv2;
        @ViewInject(id = R.id.tv3)
        TextView tv3;
        @ViewInject(id = R.id.tv4)
        TextView tv4;
        @ViewInject(id = R.id.tv_state)
        TextView tv_state;
        @ViewInject(id = R.id.fl1_bottom)
        FrameLayout fl1_bottom;
        @ViewInject(id = R.id.tv1_bottom_desc)
        TextView tv1_bottom_desc;
        @ViewInject(id = R.id.tv1_bottom_right)
        TextView tv1_bottom_right;
        @ViewInject(id = R.id.ll2_bottom)
        LinearLayout ll2_bottom;
        @ViewInject(id = R.id.tv_accept)
        TextView tv_accept;
        @ViewInject(id = R.id.tv_refuse)
        TextView tv_refuse;

        JsItemViewHolder(View view) {
            super(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * Views of an open patrol task row: fl_root takes the row click and tv_trans the transfer
     * button.
     */
    static class XjItemViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.fl_root)
        FrameLayout fl_root;
        @ViewInject(id = R.id.iv_title_drawable)
        ImageView iv_title_drawable;
        @ViewInject(id = R.id.iv_right)
        ImageView iv_right;
        @ViewInject(id = R.id.tv1)
        TextView tv1;
        @ViewInject(id = R.id.tv2)
        TextView tv2;
        @ViewInject(id = R.id.tv3)
        TextView tv3;
        @ViewInject(id = R.id.tv4)
        TextView tv4;
        @ViewInject(id = R.id.tv_trans)
        TextView tv_trans;
        @ViewInject(id = R.id.iv_tasktype)
        ImageView iv_tasktype;

        XjItemViewHolder(View view) {
            super(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    /**
     * Holder for the no-data and footer rows, which show fixed layouts.
     */
    static class PlainViewHolder extends RecyclerView.ViewHolder {
        PlainViewHolder(View view) {
            super(view);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
