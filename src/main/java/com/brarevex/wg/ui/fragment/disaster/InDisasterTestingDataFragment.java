/*
 * Shows monitoring test records for one disaster in a pull-to-refresh list, filtered by a chosen
 * monitoring project. initView reads the arguments set by newInstance, asks mPresenter for the
 * project list and triggers the first refresh. The pull refresh, the project filter, the time
 * picker and the addSurveyData event all end in getData, which hands a parameter map to
 * earlyWarningTestingPresenter. Project names arrive in onMonitorItemListSuccess and fill the
 * selection dialog, whose choice sets projectEnum before the reload. Results come back to
 * onTestingDataSuccess or onTestingDataError, and both close the loading dialog that refreshData
 * opened.
 */
package com.brarevex.wg.ui.fragment.disaster;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.EarlyWarningTestingView;
import com.brarevex.wg.iview.TestingDataView;
import com.brarevex.wg.modle.bean.other.DisasterBean;
import com.brarevex.wg.modle.bean.other.EarlyWarningTestingBean;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.MonitorItemListBean;
import com.brarevex.wg.presenter.EarlyWarningTestingPresenter;
import com.brarevex.wg.presenter.TestingDataPresenter;
import com.brarevex.wg.ui.adapter.EarlyWarningTestingAdapter;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.IEventBus;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MyEvent;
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

public class InDisasterTestingDataFragment extends BaseFragment implements View.OnClickListener, TestingDataView, EarlyWarningTestingView, IEventBus {
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.ll_no_data)
    private RelativeLayout ll_no_data;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.tv_select,needClick = true)
    private TextView tv_select;
    @ViewInject(id = R.id.tv_time,needClick = true)
    private TextView tv_time;
    @ViewInject(id = R.id.iv_cancel_time,needClick = true)
    private ImageView iv_cancel_time;
    /**
     * Read from the arguments in initView; id is only logged here, while disaId goes into every
     * request as the disaster key.
     */
    private int id;
    private int disaId;
    private DisasterBean.ObjectBean bean;

    private EarlyWarningTestingAdapter mAdapter;
    private TestingDataPresenter mPresenter;
    private EarlyWarningTestingPresenter earlyWarningTestingPresenter;
    private List<String> list;
    private List<DisasterBean.ObjectBean.MonitorPointListBean> list_data;
    private List<DisasterBean.ObjectBean.MonitorPointListBean> list_select;
    private List<MonitorItemListBean.ObjectBean> list_project;
    private List<String> list_projectName;
    /**
     * Only ever set to 1 here, and load-more is disabled in initView, so onTestingDataSuccess
     * always takes its first-page branches.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * An empty string stands for the 全部 entry; otherwise this holds the projectEnum of the chosen
     * project and is sent with each request.
     */
    private String projectEnum = "";
    private TimePickerUtil3 timePickerUtil3;
    /**
     * Time picked in the picker and shown in tv_time; the cancel icon and onDestroy clear it to
     * empty.
     */
    private String times = "";
    private LoadingDialog loadingDialog;
    private int itemId;
    private LoginRecord.object userInfo;

    /**
     * Packs the bean, id and disaster id into the arguments Bundle, which Android keeps across
     * fragment re-creation; initView reads them back under the same keys.
     */
    public static InDisasterTestingDataFragment newInstance(int disaId,int id, DisasterBean.ObjectBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean",bean);
        bundle.putInt("id",id);
        bundle.putInt("disaId",disaId);
        InDisasterTestingDataFragment fragment = new InDisasterTestingDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindMVP() {
        mPresenter = new TestingDataPresenter(this);
        earlyWarningTestingPresenter = new EarlyWarningTestingPresenter(this);
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.fragment_testing_data;
    }

    @Override
    public void initView() {
        // Created before any request so that refreshData can show it and the result callbacks can
        // dismiss it.
        loadingDialog = new LoadingDialog(getActivity(), -1, null);
        bean = getArguments().getParcelable("bean");
        id = getArguments().getInt("id");
        disaId = getArguments().getInt("disaId");
        DebugUtil.log("kl= ","id="+id);
        // Registered here and unregistered in onDestroy, so onEvent receives posts for as long as
        // the fragment lives.
        EventBus.getDefault().register(this);
        // May be null, in which case getData sends nothing.
        userInfo = LoginUtil.getUserInfo();
        list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(i + "");
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(manager);
        mAdapter = new EarlyWarningTestingAdapter();
        recycler_view.setAdapter(mAdapter);
        // Loads the project list that onMonitorItemListSuccess turns into filter names; until it
        // arrives, tapping tv_select only shows a no-data toast.
        mPresenter.getProjectData();
        // Only pull-to-refresh is wired; there is no load-more listener.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> {
            onPullRefresh(layout);
        });
        // Runs the refresh listener, so the first data request goes through onPullRefresh.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select:
                // list_projectName is built only for a non-empty project list, so this check keeps
                // the dialog from getting a null name list.
                if (list_project != null && list_project.size() > 0) {
                    new WheelViewBottomDialog(getActivity(), list_projectName, 0, (postion, name) -> {
                        onProjectSelected(postion, name);
                    }).show();
                } else {
                    DebugUtil.toast("暂无数据");
                }
                break;
            case R.id.tv_time:
                // The callback stores and shows the time, reloads straight through getData without
                // resetting page or showing the loading dialog, then reveals the cancel icon.
                timePickerUtil3 = new TimePickerUtil3(getActivity(), new TimePickerUtil3.TimePickClick() {
                    @Override
                    public void pickClick(String time) {
                        times = time;
                        tv_time.setText(times);
                        getData();
                        iv_cancel_time.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case R.id.iv_cancel_time:
                // Restores the placeholder text, reloads from page 1 with the loading dialog, then
                // hides the icon again.
                times = "";
                tv_time.setText("请选择时间");
                refreshData();
                iv_cancel_time.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        times = "";
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(MyEvent event) {
        // Only addSurveyData is handled; it reloads the list from page 1.
        switch (event.getMsg()) {
            case "addSurveyData":
                refreshData();
                break;
        }
    }

    @Override
    public void onMonitorItemListError(String msg) {
        DebugUtil.toast(msg);
    }

    @Override
    public void onMonitorItemListSuccess(List<MonitorItemListBean.ObjectBean> list) {
        // Stored as is, even when null or empty; the names list is rebuilt only for a non-empty
        // result.
        list_project = list;
        if (list_project != null && list_project.size() > 0) {
            list_projectName = new ArrayList<>();
            // Put first so that dialog position 0 means all projects and position n maps to
            // list_project index n - 1.
            list_projectName.add("全部");
            for (int i = 0; i < list_project.size(); i++) {
                list_projectName.add(list_project.get(i).getName());
            }
        }
    }

    private void onProjectSelected(int postion, String name) {
        // Example: with names [全部, A, B], picking position 2 reads list_project.get(1), which is
        // B.
        if(postion==0){
            projectEnum = "";
        }else {
            projectEnum = list_project.get(postion-1).getProjectEnum();
        }
        tv_select.setText(name);
        refreshData();
    }

    private void refreshData() {
        page = 1;
        loadingDialog.show();
        getData();
    }

    @Override
    public void onSuccess(List<EarlyWarningTestingBean.ObjectBean> list) {

    }

    @Override
    public void onTestingDataSuccess(List<EarlyWarningTestingBean.ObjectBean> list) {
        loadingDialog.dismiss();
        // A null or empty first page swaps the list for the no-data view.
        if (list != null && list.size() > 0) {
            if (page == 1) {
                refreshLayout.resetNoMoreData();
                mAdapter.setNewData(list);
            } else {
                mAdapter.addData(list);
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
    public void onError(String msg) {

    }

    @Override
    public void onTestingDataError(String msg) {
        // Dismissing here too keeps the dialog opened by refreshData from staying up after a
        // failed request.
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    private void onPullRefresh(RefreshLayout refreshLayout) {
        getData();
        // Ends the pull animation as soon as the request is issued, not when a result arrives.
        refreshLayout.finishRefresh();
    }

    private void getData() {
        // With no logged-in user, no request is made and no result callback runs.
        if (userInfo == null) {
            return;
        }
        // The map carries the disaster id, the project filter (empty for all) and the user's
        // enterprise id, and is logged as JSON before it is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("disaId", disaId);
        map.put("projectEnum", projectEnum);
        map.put("enterId", userInfo.enterpriseId);
        DebugUtil.log("data=", new Gson().toJson(map));
        earlyWarningTestingPresenter.getData(map);
    }
}
