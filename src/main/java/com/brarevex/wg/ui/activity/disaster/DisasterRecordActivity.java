/*
 * Shows a read-only, paged list of disaster occurrence records for the logged-in user, filtered by
 * area code, disaster name and month, with three status counts above the list. Pull-to-refresh and
 * load-more both call getData, which sends a query map to the presenter and also asks for the
 * counts. The presenter answers through onSuccess/onError for the list and
 * onGetNumberSuccess/onGetNumberError for the counts. The shared field page is reset to 1 on
 * refresh, raised on load-more and rolled back on error, and onSuccess reads it to decide between
 * replacing and appending rows. Area/name selection arrives as an EventBus event and the month
 * comes from a time picker, and both restart from page 1; the bus is registered in init and
 * unregistered in onDestroy.
 */
package com.brarevex.wg.ui.activity.disaster;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.DisasterRecordView;
import com.brarevex.wg.modle.bean.other.DisasterManageBean;
import com.brarevex.wg.modle.bean.other.DisasterStateNumberBean;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.presenter.DisasterRecordPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.adapter.DisasterRecordAdapter;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.DisasterSelectAreaLayout;
import com.brarevex.wg.utils.CollectionUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.TimePickerSelectUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 只能看。
 * 支持时间的选择
 */
//灾害发生记录
public class DisasterRecordActivity extends BaseActivity implements DisasterRecordView, View.OnClickListener {


    private DisasterRecordPresenter mPresenter;


    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private DisasterRecordAdapter mAdapter;
    /**
     * Current page, starting at 1. onSuccess reads it to choose between replacing the list and
     * appending to it.
     */
    private int page = 1;
    private int pageSize = 20;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;


    @ViewInject(id = R.id.ll_no_data)
    private RelativeLayout ll_no_data;


    /**
     * Starts as the logged-in user's area code. An area selection event replaces it.
     */
    private String areaCode;
    @ViewInject(id = R.id.select_layout)
    private DisasterSelectAreaLayout select_layout;
    @ViewInject(id = R.id.tv_ysb)
    TextView tv_ysb;
    @ViewInject(id = R.id.tv_yqr)
    TextView tv_yqr;
    @ViewInject(id = R.id.tv_yqx)
    TextView tv_yqx;
    private List<String> list;
    /**
     * Disaster name filter, sent as disasterName. Only the area selection event changes it.
     */
    private String name = "";
    /**
     * Month filter from the time picker, sent as yearMonth in both the list and count requests.
     */
    private String times = "";
    private LoginRecord.object userInfo;
    private LoadingDialog loadingDialog;
    @ViewInject(id = R.id.cv_time)
    CardView cv_time;
    @ViewInject(id = R.id.tv_time, needClick = true)
    TextView tv_time;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_disaster_record;
    }


    @Override
    protected void bindMVP() {
        super.bindMVP();
        mPresenter = new DisasterRecordPresenter(this);
    }


    @Override
    public void init() {
        setTitleStr("灾害记录");
        loadingDialog = new LoadingDialog(this, -1, null);
        EventBus.getDefault().register(this);
        cv_time.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        select_layout.setHint("请输入灾害点名称");

        userInfo = LoginUtil.getUserInfo();
        if (userInfo != null) {
            areaCode = userInfo.areaCode;
        }

        list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(i + "");
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        mAdapter = new DisasterRecordAdapter(this);
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            openDetail(adapter, view, position);
        });

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            handleRefresh(refreshLayout);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            handleLoadMore(refreshLayout);
        });
        // Triggers the refresh listener, so the first page loads through handleRefresh.
        refreshLayout.autoRefresh();
    }

    /**
     * Reads the record id, disaster id and name from the tapped row and passes them to the detail
     * screen along with the onlyLook flag.
     */
    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        int id = mAdapter.getItem(position).getId();
        Intent intent = new Intent(this, DisasterHappeningDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("disaId", mAdapter.getItem(position).getDisaId());
        intent.putExtra("name", mAdapter.getItem(position).getDisaName());
        intent.putExtra("onlyLook", 1);//发生记录不能更新
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                // The callback stores the picked time, shows it in the label, and restarts from
                // page 1 so the list is reloaded with the new month.
                new TimePickerSelectUtil(this, 2, new TimePickerSelectUtil.TimePickClick() {
                    @Override
                    public void timeClick(String time) {
                        times = time;
                        tv_time.setText("时间：" + times);
                        page = 1;
                        refreshLayout.autoRefresh();
                    }
                });

                break;
        }
    }

    /**
     * With no logged-in user, this sends neither request. getStatistics reads
     * userInfo.enterpriseId without its own null check, so it depends on being called only from
     * here.
     */
    private void getData() {
        if (userInfo == null) {
            return;
        }
        Map<String, Object> childMap = new HashMap<>();
        childMap.put("areaCode", areaCode);
        childMap.put("enterpriseId", userInfo.enterpriseId);
        childMap.put("disasterName", name);
        childMap.put("page", page);
        childMap.put("pageSize", pageSize);
        childMap.put("yearMonth", times);

        DebugUtil.log("data=", new Gson().toJson(childMap));
        mPresenter.getData(childMap);
        getStatistics();
    }

    /**
     * Sends the same filters without page fields, so the counts cover every matching record, not
     * just the loaded page.
     */
    private void getStatistics(){
        Map<String, Object> childMap = new HashMap<>();
        childMap.put("areaCode", areaCode);
        childMap.put("enterpriseId", userInfo.enterpriseId);
        childMap.put("disasterName", name);
        childMap.put("yearMonth", times);
        DebugUtil.log("data=", new Gson().toJson(childMap));
        mPresenter.getNumber(childMap);
    }

    /**
     * Re-enables load-more, which may have been turned off by a no-more-data state, and stops the
     * refresh animation as soon as the request is sent rather than when the response arrives.
     */
    private void handleRefresh(RefreshLayout refreshLayout) {
        page = 1;
        refreshLayout.setEnableLoadMore(true);
        getData();
        refreshLayout.finishRefresh();
    }

    private void handleLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request goes out; onError undoes this if the request
        // fails.
        page++;
        getData();
        refreshLayout.finishLoadMore();
    }


    @Override
    public void onError(String msg) {
        // For example, if loading page 3 fails, page drops back to 2, so the next load-more asks
        // for page 3 again. Page never goes below 1.
        if (page > 1) {
            page--;
        }
        DebugUtil.toast(msg);
    }

    @Override
    public void onSuccess(List<DisasterManageBean.ObjectBean.ListBean> objectBeanList) {

        // A non-empty page 1 replaces the rows and clears any no-more-data state. A later page
        // appends its rows. An empty page 1 shows the empty view, while an empty later page keeps
        // the existing rows and marks the list as fully loaded.
        if (CollectionUtil.notEmpty(objectBeanList)) {
            if (page == 1) {
                refreshLayout.resetNoMoreData();
                mAdapter.setNewData(objectBeanList); //下拉刷新
            } else {
                mAdapter.addData(objectBeanList); //加载更多
            }

            ll_no_data.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        } else {
            if (page == 1) {
                ll_no_data.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * A non-null selection replaces both area code and name and reloads from page 1. The month
     * filter is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.SelectArea selectArea) {
        if (selectArea != null) {
            areaCode = selectArea.areaCode;
            name = selectArea.name;
            page = 1;
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onGetNumberError(String info) {
        DebugUtil.toast(info);
    }

    @Override
    public void onGetNumberSuccess(DisasterStateNumberBean.ObjectBean objectBean) {
        // The first label shows the sum of all three counts: with ysb 4, yqr 2 and yqx 1 it shows
        // 7. The other two labels show their own values.
        tv_ysb.setText(""+(objectBean.ysb+objectBean.yqr+objectBean.yqx));
        tv_yqr.setText(""+objectBean.yqr);
        tv_yqx.setText(""+objectBean.yqx);
    }
}
