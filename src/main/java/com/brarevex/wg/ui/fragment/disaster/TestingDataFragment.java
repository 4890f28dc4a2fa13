/*
 * Shows a disaster's monitoring records in a refreshable list, which can be filtered by monitoring
 * item, and lets the user add a single reading through a dialog. initView reads the disaster id
 * from the arguments. It then asks one presenter for the item list and the records, and the other
 * for the disaster's monitor points. Results return through the view callbacks, which fill the
 * fields that the dialogs and the filter read. Every reload goes through getData, and an
 * "addSurveyData" event from elsewhere also triggers one.
 */
package com.brarevex.wg.ui.fragment.disaster;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.MonitorPointView;
import com.brarevex.wg.iview.TestingDataView;
import com.brarevex.wg.modle.bean.AddMonitorDataBean;
import com.brarevex.wg.modle.bean.MonitorPointBean;
import com.brarevex.wg.modle.bean.other.EarlyWarningTestingBean;
import com.brarevex.wg.modle.bean.other.MonitorItemListBean;
import com.brarevex.wg.presenter.MonitorPointPresenter;
import com.brarevex.wg.presenter.TestingDataPresenter;
import com.brarevex.wg.ui.adapter.EarlyWarningTestingAdapter;
import com.brarevex.wg.ui.dialog.AddTextDataDialog;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class TestingDataFragment extends BaseFragment implements View.OnClickListener, TestingDataView, IEventBus, MonitorPointView {

    @ViewInject(id = R.id.iv_cancel_time,needClick = true)
    private ImageView iv_cancel_time;

    @ViewInject(id = R.id.tv_add,needClick = true)
    private TextView tv_add;

    @ViewInject(id = R.id.ll_no_data)
    private RelativeLayout ll_no_data;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    private EarlyWarningTestingAdapter mAdapter;

    @ViewInject(id = R.id.tv_time, needClick = true)
    private TextView tv_time;

    @ViewInject(id = R.id.tv_select, needClick = true)
    private TextView tv_select;

    /**
     * Disaster id taken from the arguments; it is sent as disaId in every request and in each
     * added reading.
     */
    private int id;

    private List<String> list;

    /**
     * A value of 1 means results replace the list, and any other value appends them; refreshData
     * resets it to 1.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Enum of the selected item for filtering; an empty string means the "全部" (all) entry is
     * selected.
     */
    private String projectEnum = "";
    private TestingDataPresenter mPresenter;
    private MonitorPointPresenter pointPresenter;
    /**
     * Replaced wholesale by the list from onMonitorItemListSuccess, which may be null.
     */
    private List<MonitorItemListBean.ObjectBean> list_project = new ArrayList<>();
    /**
     * Time chosen in the picker; it is cleared by the cancel icon and in onDestroy.
     */
    private String times = "";
    private String disasterName;
    /**
     * Monitor points of this disaster, passed to the add dialog; it stays empty until
     * onMonitorPointListSuccess arrives.
     */
    private List<MonitorPointBean.ObjectBean> list_point = new ArrayList<>();

    private TimePickerUtil3 timePickerUtil3;
    private LoadingDialog loadingDialog;

    /**
     * Stores the id and name in the arguments, which initView reads back with getArguments(); a
     * fragment created without them fails there with a NullPointerException.
     */
    public static TestingDataFragment newInstance(int id, String disasterName) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("disasterName", disasterName);
        TestingDataFragment fragment = new TestingDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindMVP() {
        mPresenter = new TestingDataPresenter(this);
        pointPresenter = new MonitorPointPresenter(this);
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(getActivity(), -1, null);
        // Unregistered in onDestroy, so onEvent receives MyEvent posts for the fragment's
        // lifetime.
        EventBus.getDefault().register(this);
        id = getArguments().getInt("id");
        disasterName = getArguments().getString("disasterName");
        DebugUtil.log("kl= ", "id=" + id);
        tv_add.setVisibility(View.VISIBLE);
        list = new ArrayList<>();
        for (int i = 0;i<5;i++){
            list.add(i+"");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(linearLayoutManager);
        mAdapter = new EarlyWarningTestingAdapter();
        recycler_view.setAdapter(mAdapter);

        // Only pull-to-refresh is enabled; onSuccess still handles the append and no-more-data
        // cases by page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> {
            onRefreshData(layout);
        });

        // The item list fills list_project and list_projectName for the filter dialog; if
        // tv_select is tapped before it arrives, the empty check shows a toast instead.
        mPresenter.getProjectData();
        refreshLayout.autoRefresh();
        getMonitorByDisaId();
    }

    private void onRefreshData(RefreshLayout layout) {
        getData();
        // The spinner stops at once without waiting for the response; onSuccess or onError update
        // the screen later.
        layout.finishRefresh();
    }

    /**
     * @Description: 单个传递
     */
    private void addMonitorDataApp(AddMonitorDataBean addMonitorDataBean) {
        // The dialog is dismissed in onPostDataSuccess or onPostDataError.
        loadingDialog.show();
        pointPresenter.addMonitorDataApp(addMonitorDataBean);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel_time:
                times = "";
                tv_time.setText("请选择时间");
                refreshData();
                iv_cancel_time.setVisibility(View.GONE);
                break;
            case R.id.tv_add:
                new AddTextDataDialog(getActivity(), disasterName, list_project, list_point, new AddTextDataDialog.OnOKCancelListener() {

                    @Override
                    public void ok(int monitorPointId, String projectEnum, String cycleText, String value) {
                        AddMonitorDataBean bean = new AddMonitorDataBean();
                        bean.disaId = id;
                        bean.enterId = LoginUtil.getUserInfo().enterpriseId;
                        bean.loginUserId = LoginUtil.getUserInfo().id;
                        bean.monitorPointId = monitorPointId;
                        bean.projectEnum = projectEnum;
                        bean.val = value;
                        // Only rainfall readings carry a cycle; parseInt throws
                        // NumberFormatException if cycleText is not a whole number, for example
                        // "1.5".
                        if (TextUtils.equals("Rain", projectEnum)) {
                            bean.cycle = Integer.parseInt(cycleText);
                        }

                        DebugUtil.log("data=", new Gson().toJson(bean));

                        addMonitorDataApp(bean);
                    }
                }).show();
                break;
            case R.id.tv_select:
                //监测指标
                if (list_project != null && list_project.size() > 0) {
                    // Opens on the first entry, "全部"; the chosen entry goes to onProjectSelected.
                    new WheelViewBottomDialog(getActivity(), list_projectName, 0, (index, item) -> {
                        onProjectSelected(index, item);
                    }).show();
                } else {
                    DebugUtil.toast("暂无数据");
                }
                break;

            case R.id.tv_time:
                timePickerUtil3 = new TimePickerUtil3(getActivity(), new TimePickerUtil3.TimePickClick() {
                    @Override
                    public void pickClick(String time) {
                        // Shows the picked time, reloads from page 1 through refreshData, and
                        // reveals the cancel icon.
                        times = time;
                        tv_time.setText(times);
                        refreshData();
                        iv_cancel_time.setVisibility(View.VISIBLE);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        times = "";
        EventBus.getDefault().unregister(this);
    }

    private void onProjectSelected(int index, String item) {
        // Index 0 is the "全部" entry prepended in onMonitorItemListSuccess, so the other indexes
        // are shifted by one: index 2 picks list_project.get(1).
        if (index == 0) {
            projectEnum = "";
        } else {
            projectEnum = list_project.get(index - 1).getProjectEnum();
        }
        tv_select.setText(item);
        refreshData();
    }

    /**
     * Picker labels are "全部" followed by each item's name, so position i+1 matches list_project
     * index i; the list stays null when no items were returned.
     */
    private List<String> list_projectName;

    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("disaId", id);
        params.put("projectEnum", projectEnum);
        // LoginUtil.getUserInfo() is used without a null check, so a logged-in user is required
        // here and in the add dialog's ok callback.
        params.put("enterId", LoginUtil.getUserInfo().enterpriseId);
        DebugUtil.log("data=", new Gson().toJson(params));
        mPresenter.getData(params);
    }

    private void getMonitorByDisaId() {
        Map<String, Object> params = new HashMap<>();
        params.put("disaId", id);
        DebugUtil.log("data=", new Gson().toJson(params));
        pointPresenter.getMonitorByDisaId(params);
    }


    @Override
    public void onSuccess(List<EarlyWarningTestingBean.ObjectBean> list) {
        loadingDialog.dismiss();
        // For a non-empty result on page 1, the adapter's data is replaced and the no-more-data
        // flag is reset; on other pages the rows are appended.
        if (list != null && list.size() > 0) {
            if (page == 1) {
                refreshLayout.resetNoMoreData();
                mAdapter.setNewData(list);
            } else {
                mAdapter.addData(list);
            }
            ll_no_data.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
            return;
        }

        // An empty or null result on page 1 shows the empty view; on later pages it marks the end
        // of paging instead.
        if (page == 1) {
            ll_no_data.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.fragment_testing_data;
    }

    @Subscribe
    public void onEvent(MyEvent event) {

        switch (event.getMsg()) {
            // Reloads the list from page 1 and shows the loading dialog.
            case "addSurveyData":
                refreshData();
                break;
            default:
                break;
        }
    }


    private void refreshData() {
        // Reset before the request so that onSuccess replaces the list instead of appending to it.
        page = 1;
        loadingDialog.show();
        getData();
    }

    @Override
    public void onPostDataSuccess(String msg) {
        // Notifies other subscribers that a reading was added; this fragment handles only
        // "addSurveyData", so it reloads through the autoRefresh call below.
        EventBus.getDefault().post(new MyEvent("disasterReport"));
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onPostDataError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void onMonitorPointListSuccess(List<MonitorPointBean.ObjectBean> objects) {
        list_point = objects;

    }

    @Override
    public void onMonitorPointListError(String msg) {
        DebugUtil.toast(msg);
    }

    @Override
    public void onMonitorItemListSuccess(List<MonitorItemListBean.ObjectBean> objects) {
        list_project = objects;
        if (list_project != null && list_project.size() > 0) {
            // Rebuilt only for a non-empty list; after an empty or null result the old labels
            // remain, but tv_select checks list_project first and shows a toast.
            list_projectName = new ArrayList<>();
            list_projectName.add("全部");
            for (int i = 0; i < list_project.size(); i++) {
                list_projectName.add(list_project.get(i).getName());
            }
        }
    }

    @Override
    public void onMonitorItemListError(String msg) {
        DebugUtil.toast(msg);
    }
}
