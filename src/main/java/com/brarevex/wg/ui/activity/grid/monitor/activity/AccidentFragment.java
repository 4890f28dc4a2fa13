/*
 * Lists accidents for the current user and enterprise in a pull-to-refresh list, and lets the user
 * turn an accident into a hazard or reward its reporter. Control starts in init, which asks
 * RewardPresenter for the user's reward permission. Only permissionSuccess builds the adapter and
 * loads the first page, so the list stays empty until that answer arrives. Every load goes through
 * getData, which rewrites the shared list of AnyItem rows (0 record, 1 no-data, 2 end footer) and
 * tells the adapter. A successful conversion, a successful reward and a "reward" EventBus message
 * each reload the list from the top.
 */
package com.brarevex.wg.ui.activity.grid.monitor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.AccidentView;
import com.brarevex.wg.iview.RewardView;
import com.brarevex.wg.modle.bean.other.AccidentListRecord;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.RewardPermissionRecord;
import com.brarevex.wg.presenter.AccidentPresenter;
import com.brarevex.wg.presenter.RewardPresenter;
import com.brarevex.wg.ui.adapter.grid.AccidentListAdapter;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.ReWardDialog;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.IEventBus;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MyEvent;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AccidentFragment extends BaseFragment implements AccidentView, RewardView, IEventBus {
    Activity activity;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private AccidentListAdapter adapter;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    /**
     * These rows are shared with the adapter. getData changes this same instance in place, so
     * replacing the field would leave the adapter showing the old list.
     */
    private List<AnyItem> list = new ArrayList<>();
    /**
     * page counts loads since the last refresh. pageSize is the length of a full page and is used
     * to tell whether more pages may follow.
     */
    private int page = 1, pageSize = 20;
    private boolean isRefresh = true;
    /**
     * Accident category taken from the fragment arguments and sent with every list request.
     */
    private int type = 0;
    private AccidentPresenter accidentPresenter;
    private RewardPresenter rewardPresenter;
    private LoadingDialog loadingDialog;
    /**
     * rewardState is the permission flag given to the adapter; amountSG is the reward amount shown
     * in the confirmation text.
     */
    private int rewardState, amountSG;
    private String desc;


    /**
     * Starts again from page 1 and turns load-more back on, since an earlier short or failed page
     * may have switched it off.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        page = 1;
        refreshLayout.setEnableLoadMore(true);
        getData(true);
    }

    /**
     * Increments page before loading the next batch in append mode.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        page++;
        getData(false);
    }


    /**
     * isRefresh true replaces the rows and false appends them. This parameter shadows the field of
     * the same name.
     */
    private void getData(boolean isRefresh) {
        HttpUtil.getInstance().getAllAccidentList(LoginUtil.getUserInfo().enterpriseId, LoginUtil.getUserInfo().id
                , type).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<AccidentListRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(AccidentListRecord accidentListRecord) {
                // A response counts as success only when code is 1; any other response shows the
                // server's message.
                if (accidentListRecord != null && accidentListRecord.code == 1) {
                    if (accidentListRecord.object != null) {
                        List<AccidentListRecord.ObjectBean> objectBeanList = accidentListRecord.getObject();
                        if (isRefresh) {
                            list.clear();
                            refreshLayout.finishRefresh();
                            // An empty first page becomes a single no-data row (type 1) instead of
                            // an empty list.
                            if (objectBeanList != null && objectBeanList.size() > 0) {
                                for (AccidentListRecord.ObjectBean objectBean : objectBeanList) {
                                    list.add(new AnyItem(0, objectBean));
                                }
                            } else {
                                list.add(new AnyItem(1, null));
                            }
                        } else {
                            refreshLayout.finishLoadMore();
                            // A full page keeps load-more on. With pageSize 20, a page of 20 rows
                            // allows another load, while a page of 7 adds those 7 rows plus a
                            // type-2 footer and turns load-more off.
                            if (objectBeanList != null && objectBeanList.size() == pageSize) {
                                refreshLayout.setEnableLoadMore(true);
                                for (AccidentListRecord.ObjectBean objectBean : objectBeanList) {
                                    list.add(new AnyItem(0, objectBean));
                                }
                            } else {
                                for (AccidentListRecord.ObjectBean objectBean : objectBeanList) {
                                    list.add(new AnyItem(0, objectBean));
                                }
                                list.add(new AnyItem(2, new Object()));
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // A success code without a body counts as no data: load-more is switched
                        // off and a placeholder row is added.
                        DebugUtil.toast(accidentListRecord.message);
                        refreshLayout.setEnableLoadMore(false);
                        list.add(new AnyItem(1, null));
                    }

                } else {
                    DebugUtil.toast(accidentListRecord.message);
                    refreshLayout.setEnableLoadMore(false);
                    // A failed refresh replaces everything with the no-data row; a failed
                    // load-more keeps the rows already shown.
                    if (isRefresh) {
                        list.clear();
                        refreshLayout.finishRefresh();
                        list.add(new AnyItem(1, null));
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network failure ends whichever animation is running. A refresh clears the old
                // rows first, and in both modes a no-data row is then appended.
                if (isRefresh) {
                    list.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                DebugUtil.toast("网络异常~");
                list.add(new AnyItem(1, null));
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initAdapter() {
        // The adapter receives rewardState once, when it is built. The value is already known here
        // because initAdapter runs only from permissionSuccess.
        adapter = new AccidentListAdapter(getActivity(), list, rewardState);
        getData(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        // Keeps up to 100 off-screen rows bound, so they are not rebound while scrolling.
        recycler_view.setItemViewCacheSize(100);
        recycler_view.setAdapter(adapter);
        adapter.setAdapterItemClickListener(new AccidentListAdapter.OnAdapterItemClickListener() {
            @Override
            public void clickItem(int id) {
                // Asks for confirmation before turning the accident into a hazard, which also
                // cancels the accident. Only the confirm action calls hideAccident.
                new CommonDialog(getActivity(), "转隐患", "您确认将该事故转为隐患，同时取消本条事故？", "确定",
                        "取消", () -> {
                    hideAccident(id);
                }).show();
            }

            @Override
            public void rewardItem(final int id, final int flag) {
                // Only flag 0 offers a reward; other flags do nothing here.
                if (flag == 0) {
                    //显示奖励上报人dialog
                    desc = "您是否确认奖励隐患上报人！奖励金额" + amountSG + "元。";
                    new ReWardDialog(getActivity(), desc, new ReWardDialog.OnCommitClickListener() {
                        @Override
                        public void onCommitClick(int state) {
                            DebugUtil.log("state=","" + state);
                            // The state picked in the dialog is sent with the current user's id
                            // and name, and the loading dialog is handed to the presenter.
                            rewardPresenter.rewardMoneySG(id, LoginUtil.getUserInfo().id
                                    , LoginUtil.getUserInfo().userName, state, loadingDialog);
                        }
                    }).show();
                }

            }
        });
    }

    /**
     * Stores type in the arguments so it survives fragment recreation; init reads it back with 0
     * as the default.
     */
    public static AccidentFragment newInstance(int type) {
        AccidentFragment accidentFragment = new AccidentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        accidentFragment.setArguments(bundle);
        return accidentFragment;
    }

    // 转隐患申请
    private void hideAccident(int id) {
        // The loading dialog stays up until the presenter's onSuccess or onError dismisses it.
        loadingDialog.show();
        accidentPresenter.modifySg2Hidden(id);
    }

    @Override
    protected void bindMVP() {
        super.bindMVP();
        accidentPresenter = new AccidentPresenter(this);
        rewardPresenter = new RewardPresenter(this);
    }

    @Override
    public void init() {
        // Registered here and unregistered in onDestroy; onEvent receives MyEvent posts in
        // between.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(getActivity(), -1, null);
        type = getArguments().getInt("type", 0);
        // Both gestures start disabled. refreshData turns load-more back on, and refresh is never
        // turned on again in this class.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // The list is built only after this permission query answers, in permissionSuccess.
        rewardPresenter.qryRewardPermission(LoginUtil.getUserInfo().id, LoginUtil.getUserInfo().enterpriseId
        ,loadingDialog);
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshData(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));

    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.activity_accident_list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10000: //隐患事故
                // Request code 10000 arrives through MonitorAccidentActivity, which forwards every
                // result to this fragment.
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(String message) {
        loadingDialog.dismiss();
        getData(true);
        DebugUtil.toast(message);
    }

    @Override
    public void onError(String message) {
        // Only closes the dialog; the list is left as it was.
        loadingDialog.dismiss();
    }

    @Subscribe
    public void onEvent(MyEvent event) {
        switch (event.getMsg()) {
            case "reward":
                // Any other message is ignored.
                getData(true);
                break;
        }
    }

    @Override
    public void permissionSuccess(RewardPermissionRecord rewardPermissionRecord) {
        // Stores the flag and amount, then builds the adapter and triggers the first load.
        // permissionError builds nothing, so the list stays empty in that case.
        rewardState = rewardPermissionRecord.object.getFlag();
        amountSG = rewardPermissionRecord.object.getAmountSG();
        initAdapter();
    }

    @Override
    public void permissionError(String message) {

    }

    @Override
    public void rewardSuccess(String message) {
        // After a reward, the list is reloaded from page 1 so the adapter shows fresh records.
        getData(true);
    }

    @Override
    public void rewardError(String message) {

    }

}
