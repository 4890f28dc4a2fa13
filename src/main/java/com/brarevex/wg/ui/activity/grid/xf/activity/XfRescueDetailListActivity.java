/*
 * Shows a paged, filterable list of task detail records for an area code handed in by the
 * launching intent. Pull-to-refresh and load-more on the SmartRefreshLayout both lead into
 * getData, which builds a request from the current page and the filter state kept in fields and
 * views, then rewrites the shared list that the RecyclerView adapter renders. The two spinners,
 * the time picker and the search icon only change filter state and call autoRefresh, so any filter
 * change restarts from page 1. init wires the adapter and listeners before autoRefresh so the
 * first response has somewhere to land.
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

public class XfRescueDetailListActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    /**
     * Backing list shared with XfTaskDetailAdapter, mutated in place and followed by
     * notifyDataSetChanged. Type 0 items wrap a record, type 1 items carry no payload and are
     * added on empty or failed results, and a type 2 item is appended once the last page is
     * reached.
     */
    private List<AnyItem> list = new ArrayList<>();
    private XfTaskDetailAdapter adapter;
    /**
     * One-based page number sent with each request: reset to 1 by reloadFirstPage, advanced by
     * loadNextPage, and stepped back in onError after a failed load-more so the next attempt asks
     * for the same page.
     */
    private int page = 1;
    /**
     * A later page with exactly this many records means more may follow; fewer ends paging.
     */
    private int pageSize = 20;

    @ViewInject(id = R.id.cv_type)
    private CardView cv_type;
    @ViewInject(id = R.id.spinner_type)
    private Spinner spinner_type;
    @ViewInject(id = R.id.spinner_state)
    private Spinner spinner_state;
    @ViewInject(id = R.id.unit_name_edt)
    private EditText unit_name_edt;
    @ViewInject(id = R.id.unit_iv_search, needClick = true)
    private ImageView unit_iv_search;
    @ViewInject(id = R.id.tv_time, needClick = true)
    private TextView tv_time;


    /**
     * Choices for the two spinners; the entry at position 0 in each has a null id and stands for
     * no filter on that field.
     */
    ArrayList<XfTypeBean.ObjectBean> types = new ArrayList<>();
    ArrayList<XfTypeBean.ObjectBean> states = new ArrayList<>();

    /**
     * companyName only seeds the search box; requests read the box's current text, so edits there
     * apply on the next refresh.
     */
    private String companyName,areaCode;
    /**
     * Both stay null until a spinner picks a non-first entry, and are passed to the request as
     * they are.
     */
    private Integer companyTypeId,taskState;


    @Override
    public void init() {
        setTitleStr("详情列表");
        areaCode = getIntent().getStringExtra("areaCode");
        companyName = getIntent().getStringExtra("companyName");
        unit_name_edt.setText(companyName);

        cv_type.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new XfTaskDetailAdapter(XfRescueDetailListActivity.this,list);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(adapter);

        // Set before autoRefresh below, since autoRefresh reaches getData only through the refresh
        // listener.
        refreshLayout.setOnRefreshListener(layout -> reloadFirstPage(layout));//刷新
        refreshLayout.setOnLoadMoreListener(layout -> loadNextPage(layout));//加载
        // The spinner filters start as null; the spinners set up below change them only through
        // their selection listeners.
        refreshLayout.autoRefresh();

        types.add(new XfTypeBean.ObjectBean(null, "全部"));
        types.add(new XfTypeBean.ObjectBean(1, "专职消防队"));
        types.add(new XfTypeBean.ObjectBean(2, "微型消防站"));

        states.add(new XfTypeBean.ObjectBean(null, "全部"));
        states.add(new XfTypeBean.ObjectBean(0, "待响应"));
        states.add(new XfTypeBean.ObjectBean(1, "已响应"));

        setSpinnerAdapter1(types);
        setSpinnerAdapter2(states);
    }

    /**
     * Load-more is switched back on because an earlier short page or failed response may have
     * turned it off.
     */
    private void reloadFirstPage(RefreshLayout layout) {
        page = 1;
        layout.setEnableLoadMore(true);
        getData(true);
    }

    /**
     * isRefresh decides whether the response replaces the list (page 1) or is appended to it. The
     * success, missing-object and failure branches each end the matching refresh or load-more
     * animation and call notifyDataSetChanged.
     */
    private void getData(boolean isRefresh) {
        // All inputs, including the search text and time text, are read at call time; the fixed 2
        // is sent alongside them.
        HttpUtil.getInstance().publishTaskDeatil(areaCode, page, pageSize, 2, companyTypeId,unit_name_edt.getText().toString(),taskState,tv_time.getText().toString())
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfTaskDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) { }
                    @Override
                    public void onSuccess(XfTaskDetailBean bean) {
                        Log.e("record", bean.toString());
                        if(bean != null && bean.code == 1){//接口请求成功
                            if(bean.object!=null){
                                List<XfTaskDetailBean.ObjectBean.ListBean> recordList = bean.getObject().getList();
                                // A refresh clears first, so an empty first page leaves a single
                                // type 1 item.
                                if (isRefresh) {
                                    list.clear();
                                    refreshLayout.finishRefresh();
                                    if (recordList != null && recordList.size() > 0) {
                                        for (XfTaskDetailBean.ObjectBean.ListBean record : recordList) {
                                            list.add(new AnyItem(0, record));
                                        }
                                    } else {
                                        list.add(new AnyItem(1, null));
                                    }
                                } else {
                                    refreshLayout.finishLoadMore();
                                    // With pageSize 20: a page of 20 records keeps load-more on
                                    // for the next page; a page of 7 adds the 7 records, then a
                                    // type 2 item, and turns load-more off.
                                    if (recordList != null && recordList.size() == pageSize) {
                                        refreshLayout.setEnableLoadMore(true);
                                        for (XfTaskDetailBean.ObjectBean.ListBean record : recordList) {
                                            list.add(new AnyItem(0, record));
                                        }
                                    } else {
                                        // A null list on a later page still adds the type 2 item
                                        // and stops paging.
                                        if (recordList != null) {
                                            for (XfTaskDetailBean.ObjectBean.ListBean record : recordList) {
                                                list.add(new AnyItem(0, record));
                                            }
                                        }
                                        list.add(new AnyItem(2, new Object()));
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }else{
                                if (isRefresh) { list.clear(); refreshLayout.finishRefresh(); } else refreshLayout.finishLoadMore();
                                DebugUtil.toast(bean.message);
                                refreshLayout.setEnableLoadMore(false);
                                list.add(new AnyItem(1, null));
                                adapter.notifyDataSetChanged();
                            }
                        }else{//接口请求失败
                            if (isRefresh) { list.clear(); refreshLayout.finishRefresh(); } else refreshLayout.finishLoadMore();
                            DebugUtil.toast(bean.message);
                            refreshLayout.setEnableLoadMore(false);
                            list.add(new AnyItem(1, null));
                            adapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        if (isRefresh) {
                            list.clear();
                            refreshLayout.finishRefresh();
                        } else {
                            // Undoes the increment from loadNextPage so the same page is requested
                            // again; unlike the branches above, load-more stays enabled here.
                            page--;
                            refreshLayout.finishLoadMore();
                        }
                        DebugUtil.toast("网络异常~");
                        list.add(new AnyItem(1, null));
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * The increment happens before the request; only onError reverts it.
     */
    private void loadNextPage(RefreshLayout layout) {
        page++;
        getData(false);
    }

    /**
     * Each entry is wrapped as a type 0 AnyItem for SpAdapter, and the listener maps position back
     * into the same datas list, so both share one order. The drop-down offset is 70 dp on tablets
     * and 50 dp otherwise, converted to pixels.
     */
    private void setSpinnerAdapter1(final List<XfTypeBean.ObjectBean> datas) {
        List<AnyItem> data = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            data.add(new AnyItem(0, datas.get(i)));
        }
        SpAdapter adapter = new SpAdapter(data);
        spinner_type.setDropDownVerticalOffset(UIUtil.dip2px(AppUtil.isTabletDevice(this)?70:50));
        spinner_type.setAdapter(adapter);
        spinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                XfTypeBean.ObjectBean data = datas.get(position);
                // Position 0 clears the filter; any selection then triggers autoRefresh and so a
                // reload from page 1.
                if(position == 0){
                    companyTypeId = null;
                }else{
                    companyTypeId = data.getTypeId();
                }
                refreshLayout.autoRefresh();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });
    }

    /**
     * Same steps as setSpinnerAdapter1, but drives taskState through spinner_state.
     */
    private void setSpinnerAdapter2(final List<XfTypeBean.ObjectBean> datas) {
        List<AnyItem> data = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            data.add(new AnyItem(0, datas.get(i)));
        }
        SpAdapter adapter = new SpAdapter(data);
        spinner_state.setDropDownVerticalOffset(UIUtil.dip2px(AppUtil.isTabletDevice(this)?70:50));
        spinner_state.setAdapter(adapter);
        spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                XfTypeBean.ObjectBean data = datas.get(position);
                if(position == 0){
                    taskState = null;
                }else{
                    taskState = data.getTypeId();
                }
                refreshLayout.autoRefresh();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_time:
                // A new picker is built on each tap; the chosen string goes into tv_time, whose
                // text getData sends as the time filter.
                timePickerUtil = new TimePickerUtil(this, new TimePickerUtil.TimePickClick() {
                    @Override
                    public void pickClick(String time) {
                        tv_time.setText(time);
                        refreshLayout.autoRefresh();
                    }
                });
                break;
            case R.id.unit_iv_search:
                // Reloads from page 1 using whatever is currently typed in unit_name_edt.
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.xf_task_detail_activity;
    }

    TimePickerUtil timePickerUtil;
}
