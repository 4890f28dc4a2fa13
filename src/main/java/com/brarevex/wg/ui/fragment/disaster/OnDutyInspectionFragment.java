/*
 * Lists inspection tasks of one type for the logged-in user, with pull-to-refresh and paged
 * load-more, and opens the clock-in screen for a task whose time window is open. init reads type
 * and registers for events; initView wires the adapter and refresh listeners and starts the first
 * refresh. Refresh and load-more set page before getData asks the presenter for that page. The
 * result lands in onSuccess or onError, which use the same page value to choose between replacing,
 * appending, marking the end or rolling back. A submitInspectTask event restarts from page 1.
 */
package com.brarevex.wg.ui.fragment.disaster;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.OnDutyInspectionView;
import com.brarevex.wg.modle.bean.other.OnDutyInspectionBean;
import com.brarevex.wg.presenter.OnDutyInspectionPresenter;
import com.brarevex.wg.ui.activity.disaster.ClockInActivity;
import com.brarevex.wg.ui.adapter.OnDutyInspectionAdapter;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.IEventBus;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MyEvent;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OnDutyInspectionFragment extends BaseFragment implements OnDutyInspectionView, IEventBus {
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.ll_no_data)
    private RelativeLayout ll_no_data;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.ll_select_time)
    private LinearLayout ll_select_time;

    private OnDutyInspectionAdapter mAdapter;
    private OnDutyInspectionPresenter mPresenter;
    private List<String> list;
    private List<OnDutyInspectionBean.ObjectBean.ListBean> list_data;
    private int page = 1;
    /**
     * Ten items per request; page counts from 1.
     */
    private int pageSize = 10;
    private int type;

    public static OnDutyInspectionFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        OnDutyInspectionFragment fragment = new OnDutyInspectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindMVP() {
        mPresenter = new OnDutyInspectionPresenter(this);
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.fragment_on_duty_inspection;
    }

    @Override
    public void init() {
        type = getArguments().getInt("type");
        DebugUtil.log("kl= ", "type=" + type);
        // Hides the time-range bar of the shared layout, since requests here carry no dates.
        ll_select_time.setVisibility(View.GONE);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(i + "");
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(manager);
        mAdapter = new OnDutyInspectionAdapter(type);
        recycler_view.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(layout -> {
            onPullRefresh(layout);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            onLoadMore(layout);
        });
        // Calls onPullRefresh through the listener, which loads page 1.
        refreshLayout.autoRefresh();
        mAdapter.setOnItemClickListener((adapter, view, position) -> onInspectItemClick(adapter, view, position));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(String msg) {
        // A failed load-more undoes its page++, so the next attempt asks for the same page; a
        // failed first page stays at 1.
        if (page > 1) {
            page--;
        }
        DebugUtil.toast(msg);
    }

    @Subscribe
    public void onEvent(MyEvent event) {
        switch (event.getMsg()) {
            case "submitInspectTask":
                // Reloads from the first page whenever a submitInspectTask message is posted.
                page = 1;
                refreshLayout.autoRefresh();
                DebugUtil.log("kl=", "11");
                break;
        }
    }

    @Override
    public void onSuccess(List<OnDutyInspectionBean.ObjectBean.ListBean> list) {
        // list_data holds only the latest page, not the whole list.
        list_data = list;
        if (list_data != null && list_data.size() > 0) {
            if (page == 1) {
                // Clears any no-more-data state left by an earlier load-more that came back empty.
                refreshLayout.resetNoMoreData();
                mAdapter.setNewData(list_data);
            } else {
                mAdapter.addData(list_data);
            }
            ll_no_data.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        } else {
            if (page == 1) {
                ll_no_data.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
            } else {
                // An empty later page marks the end, and load-more stops offering more until
                // resetNoMoreData runs.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    private void onPullRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Re-enables load-more for the fresh first page.
        refreshLayout.setEnableLoadMore(true);
        getData();
        refreshLayout.finishRefresh();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getData();
        refreshLayout.finishLoadMore();
    }

    // Opens the clock-in page only while the current time lies within the task's start and end time
    private void onInspectItemClick(BaseQuickAdapter adapter, View v, int position) {
        // Both times are parsed as yyyy-MM-dd HH:mm:ss; a string that fails to parse leaves its
        // flag false.
        String startTime = mAdapter.getItem(position).getStartTime();
        String endTime = mAdapter.getItem(position).getEndTime();
        boolean isStart = false;
        boolean isEnd = false;
        try {
            isStart = !new Date().before(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isEnd = !new Date().after(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An unparseable start reports too early, and an unparseable end with a valid start
        // reports too late. Both bounds count as inside the window. Example: for a window of
        // 08:00:00 to 10:00:00, a tap at 09:00 opens ClockInActivity and a tap at 10:30 shows the
        // too-late toast.
        if (!isStart) {
            DebugUtil.toast("时间未到！");
        } else if (!isEnd) {
            DebugUtil.toast("时间已过！");
        } else if (isStart && isEnd) {
            Intent intent = new Intent(getActivity(), ClockInActivity.class);
            // Passes the clicked task to ClockInActivity under the bean extra.
            intent.putExtra("bean", mAdapter.getItem(position));
            startActivity(intent);
        }
    }

    private void getData() {
        // Sends the type, the logged-in user's id, page and pageSize.
        mPresenter.getData(type, LoginUtil.getUserInfo().id, page, pageSize);
    }
}
