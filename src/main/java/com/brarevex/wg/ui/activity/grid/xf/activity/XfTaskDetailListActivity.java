/*
 * Shows a paged, filterable list of task records for one area. init reads the area code, task
 * type, filter-card visibility and company name from the intent, then wires the RecyclerView and
 * SmartRefreshLayout. It fills the state spinner locally and fetches the company types for the
 * type spinner. A spinner change, a search tap or a picked date each calls autoRefresh, which
 * reaches getData(true) through onRefresh, and scrolling to the end reaches getData(false) through
 * onLoadMore. getData sends the current filters and page, rewrites the shared list of AnyItem
 * rows, and notifies the adapter.
 */
package com.brarevex.wg.ui.activity.grid.xf.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.xf.XfTaskDetailBean;
import com.brarevex.wg.modle.bean.xf.XfTypeBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.xf.adapter.SpAdapter;
import com.brarevex.wg.ui.activity.grid.xf.adapter.XfTaskDetailAdapter;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TimePickerUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class XfTaskDetailListActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.unit_iv_search, needClick = true)
    private ImageView unit_iv_search;
    @ViewInject(id = R.id.unit_name_edt)
    private EditText unit_name_edt;
    @ViewInject(id = R.id.spinner_type)
    private Spinner spinner_type;
    @ViewInject(id = R.id.spinner_state)
    private Spinner spinner_state;
    @ViewInject(id = R.id.tv_time, needClick = true)
    private TextView tv_time;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.cv_type)
    private CardView cv_type;
    private XfTaskDetailAdapter adapter;
    /**
     * Rows shared with XfTaskDetailAdapter. They are changed in place and followed by
     * notifyDataSetChanged. Kind 0 holds a record, kind 1 with null is added on errors and empty
     * refreshes, and kind 2 is added after the last short page.
     */
    private List<AnyItem> list = new ArrayList<>();
    /**
     * Pages are counted from 1. pageSize also decides whether more pages exist: a full page of 20
     * keeps load-more enabled.
     */
    private int page = 1, pageSize = 20;
    /**
     * Index 0 is the "全部" entry added in init. Server types are appended after it, so list
     * positions match spinner positions.
     */
    ArrayList<XfTypeBean.ObjectBean> types = new ArrayList<>();
    ArrayList<XfTypeBean.ObjectBean> states = new ArrayList<>();
    TimePickerUtil timePickerUtil;
    /**
     * Null means no filter. Each value is set by its spinner's selection.
     */
    private Integer companyTypeId, taskState;
    private boolean isShow = false;
    private String companyName = "", areaCode;
    /**
     * Stays 1 when the intent has no "taskType" extra.
     */
    private int taskType = 1;


    /**
     * Returns to the first page and re-enables load-more, because an earlier short page or failure
     * may have turned it off.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        refreshLayout.setEnableLoadMore(true);
        getData(true);
    }

    private void getData(boolean isRefresh) {
        // The filters are read at call time. The company name comes from the edit text, and the
        // date comes from tv_time's text, which stays as the layout set it until a time is picked.
        HttpUtil.getInstance().publishTaskDeatil(areaCode, page, pageSize, taskType,
                companyTypeId, unit_name_edt.getText().toString(), taskState, tv_time.getText().toString())
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfTaskDetailBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed refresh empties the list. A failed load-more steps page back by
                        // one, so the next attempt asks for the same page again, and keeps the
                        // rows already shown. In both cases a kind-1 row is then appended.
                        if (isRefresh) {
                            list.clear();
                            refreshLayout.finishRefresh();
                        } else {
                            page -= 1;
                            refreshLayout.finishLoadMore();
                        }
                        DebugUtil.toast("网络异常~");
                        list.add(new AnyItem(1, null));
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onSuccess(XfTaskDetailBean o) {
                        Log.e("record", o.toString());
                        // A code other than 1 counts as failure. Load-more is turned off so only a
                        // refresh tries again, and unlike onError the page number is not stepped
                        // back.
                        if (o == null || o.code != 1) {
                            if (isRefresh) {
                                list.clear();
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                            DebugUtil.toast(o.message);
                            refreshLayout.setEnableLoadMore(false);
                            list.add(new AnyItem(1, null));
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        if (o.object != null) {
                            List<XfTaskDetailBean.ObjectBean.ListBean> data = o.getObject().getList();

                            // A refresh replaces all rows. An empty or null result leaves a single
                            // kind-1 row.
                            if (isRefresh) {  // 下拉刷新
                                list.clear();
                                refreshLayout.finishRefresh();
                                if (data == null || data.size() <= 0) {
                                    list.add(new AnyItem(1, null));
                                } else {
                                    for (XfTaskDetailBean.ObjectBean.ListBean info : data) {
                                        list.add(new AnyItem(0, info));
                                    }
                                }
                            } else { //上拉加载更多
                                refreshLayout.finishLoadMore();
                                // With pageSize 20, a page of 20 rows appends them and keeps
                                // load-more on. A page of 7 appends the 7 rows plus a kind-2 end
                                // row and turns load-more off. A null list appends only the end
                                // row.
                                if (data == null || data.size() != pageSize) {
                                    if (data == null) {
                                        list.add(new AnyItem(2, new Object()));
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        for (XfTaskDetailBean.ObjectBean.ListBean info : data) {
                                            list.add(new AnyItem(0, info));
                                        }
                                        list.add(new AnyItem(2, new Object()));
                                        refreshLayout.setEnableLoadMore(false);
                                    }

                                } else {
                                    refreshLayout.setEnableLoadMore(true);
                                    for (XfTaskDetailBean.ObjectBean.ListBean info : data) {
                                        list.add(new AnyItem(0, info));
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            if (isRefresh) {
                                list.clear();
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                            DebugUtil.toast(o.message);
                            refreshLayout.setEnableLoadMore(false);
                            list.add(new AnyItem(1, null));
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void getTypes() {
        // Types are requested for the logged-in user's areaLevel3.
        HttpUtil.getInstance().queryTypeData(LoginUtil.getUserInfo().areaLevel3)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfTypeBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onError(Throwable e) {

                        DebugUtil.toast("网络异常~");
                    }

                    @Override
                    public void onSuccess(XfTypeBean o) {
                        DebugUtil.toast(o.message);
                        // Server types are appended after the "全部" entry, and the spinner is built
                        // only when at least one type arrives.
                        if (o == null || o.code != 1) return;
                        if (o.object != null && o.object.size() > 0) {
                            types.addAll(o.object);
                            setSpinnerAdapter1(types);
                        }
                    }
                });
    }


    /**
     * The page advances before the fetch. onError steps it back if the request fails.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        page += 1;
        getData(false);
    }

    /**
     * Wraps each type as a kind-0 AnyItem for SpAdapter. The drop-down opens 70dp below the
     * spinner on tablets and 50dp below it otherwise.
     */
    private void setSpinnerAdapter1(List<XfTypeBean.ObjectBean> datas) {
        List<AnyItem> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            list.add(new AnyItem(0, datas.get(i)));
        }
        SpAdapter adapter = new SpAdapter(list);
        spinner_type.setDropDownVerticalOffset(UIUtil.dip2px(AppUtil.isTabletDevice(this) ? 70.0 : 50.0));
        spinner_type.setAdapter(adapter);
        spinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Position 0 is the "全部" entry, whose id is null, so choosing it clears the
                // filter. Other positions use their typeId.
                XfTypeBean.ObjectBean data = datas.get(pos);
                if (pos == 0) {
                    companyTypeId = null;
                } else {
                    companyTypeId = data.getTypeId();
                }
                // Every selection restarts from page 1 with the new filter.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Same construction as setSpinnerAdapter1, but it drives taskState. For example, picking
     * position 2 of states sets taskState to 1.
     */
    private void setSpinnerAdapter2(List<XfTypeBean.ObjectBean> datas) {
        List<AnyItem> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            list.add(new AnyItem(0, datas.get(i)));
        }
        SpAdapter adapter = new SpAdapter(list);
        spinner_state.setDropDownVerticalOffset(UIUtil.dip2px(AppUtil.isTabletDevice(this) ? 70.0 : 50.0));
        spinner_state.setAdapter(adapter);
        spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                XfTypeBean.ObjectBean data = datas.get(pos);
                if (pos == 0) {
                    taskState = null;
                } else {
                    taskState = data.getTypeId();
                }
                refreshLayout.autoRefresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void init() {
        setTitleStr("详情列表");
        areaCode = getIntent().getStringExtra("areaCode");
        taskType = getIntent().getIntExtra("taskType", 1);


        // isShow decides whether the cv_type card is visible.
        isShow = getIntent().getBooleanExtra("isShow", false);
        companyName = getIntent().getStringExtra("companyName");
        unit_name_edt.setText(companyName);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        adapter = new XfTaskDetailAdapter(this, list);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(adapter);
        // The refresh listener is registered before autoRefresh, so the first load goes through
        // onRefresh.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        if (isShow) {
            cv_type.setVisibility(View.VISIBLE);
        } else {
            cv_type.setVisibility(View.GONE);
        }
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        refreshLayout.autoRefresh();
        // The "全部" entry comes first so that index 0 means no filter in both spinners.
        types.add(new XfTypeBean.ObjectBean(null, "全部"));

        states.add(new XfTypeBean.ObjectBean(null, "全部"));
        // States are fixed locally: id 0 and id 1 follow the null "全部" entry.
        states.add(new XfTypeBean.ObjectBean(0, "待响应"));
        states.add(new XfTypeBean.ObjectBean(1, "已响应"));
        setSpinnerAdapter2(states);
        // The type spinner is filled only when this asynchronous request succeeds, after the first
        // refresh has already started.
        getTypes();


    }


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.xf_task_detail_activity;
    }


    @Override
    public void onClick(View v) {
        // The search icon re-runs the first-page fetch with the current name text.
        switch (v.getId()) {
            case R.id.unit_iv_search:
                refreshLayout.autoRefresh();
                break;
            case R.id.tv_time:
                // Each tap creates a new picker. The picked string becomes the date filter through
                // tv_time, and then the list refreshes.
                timePickerUtil = new TimePickerUtil(this, new TimePickerUtil.TimePickClick() {

                    @Override
                    public void pickClick(String time) {
                        tv_time.setText(time);
                        refreshLayout.autoRefresh();
                    }
                });
                break;
        }
    }
}
