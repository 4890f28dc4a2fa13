/*
 * Lists inspection tasks for the logged-in user within a start and end date range, with
 * pull-to-refresh and paged load-more. initView sets the default range from one month before today
 * through today, shows it in the two text views and triggers the first refresh. Tapping either
 * date opens a picker whose choice replaces that bound and reloads from page 1. Refresh,
 * load-more, the submitInspectTask event and date changes all end in getData, which sends the
 * current range and page. onSuccess and onError use page to replace, append, mark the end or roll
 * back.
 */
package com.brarevex.wg.ui.fragment.disaster;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.iview.OnDutyInspectionView;
import com.brarevex.wg.modle.bean.other.OnDutyInspectionBean;
import com.brarevex.wg.presenter.OnDutyInspectionTotalPresenter;
import com.brarevex.wg.ui.adapter.OnDutyInspectionAdapter;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.IEventBus;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MyEvent;
import com.brarevex.wg.utils.TimePickerUtil3;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OnDutyInspectionTotalFragment extends BaseFragment implements View.OnClickListener, OnDutyInspectionView, IEventBus {
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.ll_no_data)
    private RelativeLayout ll_no_data;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.ll_select_time)
    private LinearLayout ll_select_time;
    @ViewInject(id = R.id.tv_start_time,needClick = true)
    private TextView tv_start_time;
    @ViewInject(id = R.id.tv_end_time,needClick = true)
    private TextView tv_end_time;

    private OnDutyInspectionAdapter mAdapter;
    /**
     * Unlike OnDutyInspectionFragment, requests are filtered by date range instead of by type;
     * type only reaches the adapter and the log.
     */
    private OnDutyInspectionTotalPresenter mPresenter;
    private List<String> list;
    private List<OnDutyInspectionBean.ObjectBean.ListBean> list_data;
    private int page = 1;
    private int pageSize = 10;
    private int type;
    private TimePickerUtil3 timePickerUtil;
    /**
     * Both bounds start as yyyy-MM-dd strings from initView, are later replaced by the picker's
     * strings and are sent as they are.
     */
    private String startTime;
    private String endTime;

    public static OnDutyInspectionTotalFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        OnDutyInspectionTotalFragment fragment = new OnDutyInspectionTotalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindMVP() {
        mPresenter = new OnDutyInspectionTotalPresenter(this);
    }

    @Override
    public void setLayoutId() {
        // Shares the layout used by OnDutyInspectionFragment, but does not hide ll_select_time as
        // that class does.
        layoutId = R.layout.fragment_on_duty_inspection;
    }

    @Override
    public void init() {
        type = getArguments().getInt("type");
        DebugUtil.log("kl= ", "type=" + type);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // Calendar.add goes back one month and clamps the day to the shorter month, so on the 31st
        // of a month that follows a 30-day month the start falls on the 30th.
        c.add(Calendar.MONTH, -1);
        startTime = simpleDateFormat.format(c.getTime());

        endTime = simpleDateFormat.format(new Date());
        DebugUtil.log("kl= ", "上月="+startTime+", 当前="+endTime);

        tv_start_time.setText(startTime);
        tv_end_time.setText(endTime);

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
        // Fires onPullRefresh, which loads page 1 with the default range.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_start_time:
                // The picked time becomes the start bound, and the list reloads from its first
                // page for the new range.
                timePickerUtil = new TimePickerUtil3(getActivity(), new TimePickerUtil3.TimePickClick() {
                    @Override
                    public void pickClick(String time) {
                        startTime = time;
                        tv_start_time.setText(time);
                        page = 1;
                        refreshLayout.autoRefresh();
                    }
                });
                break;
            case R.id.tv_end_time:
                // Same flow for the end bound.
                timePickerUtil = new TimePickerUtil3(getActivity(), new TimePickerUtil3.TimePickClick() {
                    @Override
                    public void pickClick(String time) {
                        endTime = time;
                        tv_end_time.setText(time);
                        page = 1;
                        refreshLayout.autoRefresh();
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(String msg) {
        if (page > 1) {
            // The next load-more asks again for the page that did not arrive.
            page--;
        }
        DebugUtil.toast(msg);
    }

    @Subscribe
    public void onEvent(MyEvent event) {
        // A submitInspectTask post reloads the first page with the current range.
        switch (event.getMsg()) {
            case "submitInspectTask":
                page = 1;
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onSuccess(List<OnDutyInspectionBean.ObjectBean.ListBean> list) {
        // list_data keeps only the latest page.
        list_data = list;
        if (list_data != null && list_data.size() > 0) {
            if (page == 1) {
                // Clears a no-more-data state from an earlier empty load-more, so load-more works
                // again for a new range.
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
                // An empty later page marks the end, and load-more offers no more until the next
                // non-empty first page resets it.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    private void onPullRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Re-enables load-more when a fresh first page is requested.
        refreshLayout.setEnableLoadMore(true);
        getData();
        refreshLayout.finishRefresh();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; onError rolls it back if the request fails.
        page++;
        getData();
        refreshLayout.finishLoadMore();
    }

    private void getData() {
        // Sends the logged-in user's id, the date range, page and pageSize.
        mPresenter.getData(LoginUtil.getUserInfo().id, startTime, endTime, page, pageSize);
    }
}
