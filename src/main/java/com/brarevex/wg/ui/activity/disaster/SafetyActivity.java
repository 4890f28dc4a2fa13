/*
 * Shows safety-report records for a chosen date, with paged loading and a name filter. The date
 * starts as today's date formatted by TimeFormat.getTimeYMD and is replaced through the
 * TimePickerUtil3 callback. getData sends the date with the logged-in user's id, the name field
 * and the paging values to SafetyListPresenter, whose results arrive in onSuccess or onError. The
 * search icon, a picked date and pull-to-refresh all restart at page 1, while load-more advances
 * page and onError rolls it back.
 */
package com.brarevex.wg.ui.activity.disaster;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.SafetyListView;
import com.brarevex.wg.modle.bean.other.SafetyBean;
import com.brarevex.wg.presenter.SafetyListPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.adapter.SafetyListAdapter;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TimeFormat;
import com.brarevex.wg.utils.TimePickerUtil3;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SafetyActivity extends BaseActivity implements View.OnClickListener, SafetyListView {
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.iv_search,needClick = true)
    ImageView iv_search;
    @ViewInject(id = R.id.tv_time,needClick = true)
    TextView tv_time;
    @ViewInject(id = R.id.ll_no_data)
    private RelativeLayout ll_no_data;
    @ViewInject(id = R.id.et_name)
    EditText et_name;

    private int page=1;
    private int pageSize=20;

    private SafetyListAdapter mAdapter;
    private SafetyListPresenter safetyListPresenter;
    private TimePickerUtil3 timePickerUtil;
    /**
     * Sent as searchTime; init and the picker callback keep it the same as the text in tv_time.
     */
    private String times;

    @Override
    protected void bindMVP() {
        safetyListPresenter=new SafetyListPresenter(this);
    }

    @Override
    public void init() {
        setTitleStr("报平安记录");
        times = TimeFormat.getTimeYMD(new Date());
        // tv_time must already be injected when init runs.
        tv_time.setText(times);
    }

    @Override
    public void initView() {
        LinearLayoutManager manager=new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        mAdapter=new SafetyListAdapter();
        recycler_view.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(refresh -> handleRefresh(refresh));

        refreshLayout.setOnLoadMoreListener(refresh -> handleLoadMore(refresh));
        // autoRefresh fires handleRefresh, which makes the first request.
        refreshLayout.autoRefresh();
    }

    private void getData(){
        Map<String, Object> map = new HashMap<>();
        map.put("userId", LoginUtil.getUserInfo().id);
        map.put("searchTime", times);
        // The name is read when the request is built, so typed text takes effect only on the next
        // load.
        map.put("uname", et_name.getText().toString());
        map.put("page",page);
        map.put("pageSize",pageSize);
        DebugUtil.log("data=", new Gson().toJson(map));
        safetyListPresenter.getData(map);
    }

    private void handleRefresh(RefreshLayout refresh) {
        page=1;
        refresh.setEnableLoadMore(true);
        getData();
        // The refresh indicator finishes right after the request is issued, not when a result
        // arrives.
        refresh.finishRefresh();
    }

    private void handleLoadMore(RefreshLayout refresh) {
        // The page advances before the request; onError steps it back if the request fails.
        page++;
        getData();
        refresh.finishLoadMore();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_search:
                page=1;
                refreshLayout.autoRefresh();
                break;

            case R.id.tv_time:
                // The callback stores the picked date, shows it and reloads from page 1 with the
                // new searchTime.
                timePickerUtil = new TimePickerUtil3(this, new TimePickerUtil3.TimePickClick() {
                    @Override
                    public void pickClick(String time) {
                        times = time;
                        tv_time.setText(times);
                        page=1;
                        refreshLayout.autoRefresh();
                    }
                });
                break;

        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_safety;
    }

    @Override
    public void onError(String msg) {
        // Example: load-more moves page from 1 to 2, the request fails and page returns to 1, so
        // the next load-more asks for page 2 again.
        if (page > 1) {
            page--;
        }
        DebugUtil.toast(msg);
    }

    @Override
    public void onSuccess(List<SafetyBean.ObjectBean.ListBean> list) {
        if (list != null && list.size() > 0) {
            // Page 1 replaces the data and clears the no-more-data state; later pages append.
            if (page==1) {
                refreshLayout.resetNoMoreData();
                mAdapter.setNewData(list);
            } else {
                mAdapter.addData(list);
            }
            ll_no_data.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        } else {
            // An empty first page shows the no-data view; an empty later page marks the list as
            // exhausted.
            if (page==1) {
                ll_no_data.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
            } else
                refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
