/*
 * Lists early-warning monitoring data for the logged-in user's enterprise. Two optional filters
 * narrow it: a disaster point (disaId, picked in SelectDisasterPointActivity) and a monitoring
 * project (projectEnum, picked from a wheel dialog). Every reload goes through getData, which
 * sends the filter map to the testing presenter and also requests the summary counters. Results
 * come back in onTestingDataSuccess/onTestingDataError and onGetSuccess/onGetError. The project
 * names used by the wheel dialog are loaded once in initView. The EventBus registration in init is
 * paired with unregister in onDestroy, and an "addSurveyData" event triggers a reload.
 */
package com.brarevex.wg.ui.activity.disaster;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.DisasterPointStatisticsView;
import com.brarevex.wg.iview.DisasterProjectView;
import com.brarevex.wg.iview.EarlyWarningTestingView;
import com.brarevex.wg.modle.bean.DisasterPointStatisticsBean;
import com.brarevex.wg.modle.bean.other.EarlyWarningTestingBean;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.MonitorItemListBean;
import com.brarevex.wg.presenter.DisasterPointStatisticsPresenter;
import com.brarevex.wg.presenter.DisasterProjectPresenter;
import com.brarevex.wg.presenter.EarlyWarningTestingPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.adapter.EarlyWarningTestingAdapter;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.IEventBus;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MyEvent;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.TimePickerUtil3;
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

/**
 * 预警测试数据
 */
public class EarlyWarningTestingActivity extends BaseActivity implements View.OnClickListener, 
        DisasterProjectView, EarlyWarningTestingView, IEventBus, DisasterPointStatisticsView {

    @ViewInject(id = R.id.tv_point, needClick = true)
    private TextView tv_point;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.iv_point_time, needClick = true)
    private ImageView iv_point_time;

    @ViewInject(id = R.id.ll_no_data)
    private RelativeLayout ll_no_data;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.tv_select, needClick = true)
    private TextView tv_select;

    private List<String> list;
    private List<MonitorItemListBean.ObjectBean> list_project;
    private List<String> list_projectName;
    private EarlyWarningTestingAdapter mAdapter;
    private DisasterProjectPresenter disasterProjectPresenter;
    private EarlyWarningTestingPresenter earlyWarningTestingPresenter;
    private LoginRecord.object userInfo;
    private TimePickerUtil3 timePickerUtil3;
    private LoadingDialog loadingDialog;
    private DisasterPointStatisticsPresenter statisticsPresenter;

    /**
     * Every path shown sets this to 1. onTestingDataSuccess reads it to choose between replacing
     * and appending rows.
     */
    private int page = 1;
    private int pageSize = 20;
    private String name = "";
    private String times = "";
    /**
     * An empty string means all projects. It matches the "全部" entry at index 0 of the wheel
     * dialog.
     */
    private String projectEnum = "";

    @ViewInject(id = R.id.tv_monitor_point)
    private TextView tv_monitor_point;

    @ViewInject(id = R.id.tv_sh_point)
    private TextView tv_sh_point;

    @ViewInject(id = R.id.tv_dz_point)
    private TextView tv_dz_point;

    @ViewInject(id = R.id.tv_normal)
    private TextView tv_normal;

    @ViewInject(id = R.id.tv_abnormal)
    private TextView tv_abnormal;

    @ViewInject(id = R.id.tv_off_line)
    private TextView tv_off_line;

    /**
     * 0 means no disaster point filter, and getData then leaves "disaId" out of the request.
     */
    private int disaId;
    private String areaCode;
    private int itemId = 0;

    @Override
    protected void bindMVP() {
        super.bindMVP();
        disasterProjectPresenter = new DisasterProjectPresenter(this);
        earlyWarningTestingPresenter = new EarlyWarningTestingPresenter(this);
        statisticsPresenter = new DisasterPointStatisticsPresenter(this);
    }

    @Override
    public void init() {
        setTitleStr("预警监测");
        loadingDialog = new LoadingDialog(this, -1 ,null);
        // Registering here lets onEvent receive "addSurveyData". onDestroy unregisters so the
        // finished activity is not kept as a subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // Without a logged-in user, getData returns at once, so the list and counters stay empty.
        userInfo = LoginUtil.getUserInfo();
        if(userInfo != null){
            areaCode = userInfo.areaCode;
        }
        // This fills list_project and list_projectName asynchronously. Until
        // onMonitorItemListSuccess runs, tapping tv_select only shows a toast.
        disasterProjectPresenter.getProjectData();
        list = new ArrayList<>();
        for(int i = 0; i < 5; i++){
            list.add("" + i);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        mAdapter = new EarlyWarningTestingAdapter();
        recycler_view.setAdapter(mAdapter);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener((layout) -> reloadFirstPage(layout));
        // autoRefresh fires the refresh listener above, so the first load goes through
        // reloadFirstPage.
        refreshLayout.autoRefresh();
    }

    /**
     * Pull-to-refresh goes back to the first page. layout.finishRefresh() runs right after the request is
     * sent, not when the response arrives.
     */
    private void reloadFirstPage(RefreshLayout layout) {
        page = 1;
        getData();
        layout.finishRefresh();//完成刷新
    }

    private void getData(){
        // This guard also protects getStatistics, which reads userInfo.enterpriseId without its
        // own null check.
        if (userInfo == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if(disaId != 0){
            map.put("disaId", disaId);
        }
        // projectEnum is always sent, as "" when no project is chosen. disaId is sent only when it
        // is set.
        map.put("projectEnum", projectEnum);
        map.put("enterId", userInfo.enterpriseId);
        DebugUtil.log("data=", new Gson().toJson(map));
        earlyWarningTestingPresenter.getData(map);
        // The counters are refreshed on every list reload, but only the enterprise id is used for
        // them, so they ignore both filters.
        getStatistics();
    }

    private void getStatistics(){
        Map<String, Object> map = new HashMap<>();
        map.put("enterId", userInfo.enterpriseId);
        statisticsPresenter.getStatisticsData(map);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 matches the request code used when opening SelectDisasterPointActivity. 101 is the
        // result code under which that screen returns the "id" and "name" extras.
        if(requestCode == 200 && resultCode == 101){
            disaId = data.getIntExtra("id", 0);
            tv_point.setText(data.getStringExtra("name"));
            refreshData();
            // Showing this icon lets the user clear the point filter (see the iv_point_time case
            // in onClick).
            iv_point_time.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike reloadFirstPage, this shows the loading dialog when a user is logged in.
     * onTestingDataSuccess and onTestingDataError dismiss it.
     */
    private void refreshData(){
        page = 1;
        if (userInfo != null) {
            loadingDialog.show();
        }
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_select:
                // list_projectName is built only for a non-empty project list, so this check also
                // guarantees the names exist.
                if(list_project != null && list_project.size() > 0){
                    new WheelViewBottomDialog(EarlyWarningTestingActivity.this,
                            list_projectName, 0, (int position, String context) -> {
                        // The names list has "全部" prepended, so it is one entry ahead of
                        // list_project. For example, position 3 maps to list_project.get(2), and
                        // position 0 clears the filter.
                        if(position == 0){
                            projectEnum = "";
                        }else{
                            projectEnum = list_project.get(position -1).getProjectEnum();
                        }
                        tv_select.setText(context);
                        refreshData();
                    }).show();
                }else{
                    DebugUtil.toast("暂无数据");
                }
                break;
            case R.id.tv_point:
                startActivityForResult(new Intent(EarlyWarningTestingActivity.this, SelectDisasterPointActivity.class), 200);
                break;
            case R.id.iv_point_time:
                // Resetting to 0 removes the point filter from the next request. The label and
                // icon return to their unselected state.
                disaId = 0;
                tv_point.setText("请选择灾害点");
                refreshData();
                iv_point_time.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.activity_testing_data;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MyEvent event){
        switch (event.getMsg()){
            case "addSurveyData":
                refreshData();
                break;
        }
    }

    @Override
    public void onMonitorItemListSuccess(List<MonitorItemListBean.ObjectBean> list) {
        list_project = list;
        if(list_project != null && list_project.size() > 0){
            list_projectName = new ArrayList<>();
            // "全部" goes first so that position 0 in the wheel dialog means no project filter.
            list_projectName.add("全部");
            for(int i = 0; i < list_project.size(); i++){
                list_projectName.add(list_project.get(i).getName());
            }
        }
    }

    @Override
    public void onMonitorItemListError(String msg) {
        DebugUtil.toast(msg);
    }

    @Override
    public void onTestingDataError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void onTestingDataSuccess(List<EarlyWarningTestingBean.ObjectBean> data) {
        loadingDialog.dismiss();
        if(data != null && data.size() > 0){
            // On page 1 the adapter's data is replaced and any earlier no-more-data state is
            // cleared. On later pages the rows are appended.
            if(page == 1){
                refreshLayout.resetNoMoreData();
                mAdapter.setNewData(data);
            }else {
                mAdapter.addData(data);
            }
            ll_no_data.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        }else{
            // An empty first page shows the no-data layout. An empty later page only marks the end
            // of load-more.
            if(page == 1){
                ll_no_data.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
            }else{
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onGetSuccess(DisasterPointStatisticsBean.ObjectBean data) {
        // Each counter fills its own view: point total, two point categories, normal, abnormal and
        // offline. StringUtil.empty is applied to every value before display.
        tv_monitor_point.setText(StringUtil.empty(data.getPoNum()));
        tv_sh_point.setText(StringUtil.empty(data.getShNum()));
        tv_dz_point.setText(StringUtil.empty(data.getDzNum()));
        tv_normal.setText(StringUtil.empty(data.getSsNum()));
        tv_abnormal.setText(StringUtil.empty(data.getExNum()));
        tv_off_line.setText(StringUtil.empty(data.getDlNum()));
    }

    @Override
    public void onGetError(String msg) {
        DebugUtil.toast(msg);
    }


}
