/*
 * Shows a paged list of monitoring records for the login account's area, along with statistics
 * counters, a town/village area filter, a status spinner and a name search. Every filter works the
 * same way: it changes areaCode, status or the search text and then calls autoRefresh. The refresh
 * listener then resets page to 1 and calls getData, which rebuilds the AnyItem rows and notifies
 * the adapter; load-more increments page and appends instead. queryNextArea fills the town choices
 * at start and, once a town is picked, the village choices, with chooseType deciding which lists
 * it writes. The counters come from a separate request on the account's level-3 area and reload
 * only in init and after a successful result for request 10000.
 */
package com.brarevex.wg.ui.activity.grid.monitor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.brarevex.wg.modle.bean.monitor.MonitorListRecord;
import com.brarevex.wg.modle.bean.monitor.MonitorStatisticsRecord;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.xf.XfUnitNextAreaBean;
import com.brarevex.wg.ui.activity.grid.monitor.adapter.MonitorListAdapter;
import com.brarevex.wg.ui.activity.grid.xf.adapter.SpStringAdapter;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so onClick can dispatch by view id for the search icon and the
 * town and village cards.
 */
public class MonitorFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Adapter rows, tagged 0 for a record, 1 for the empty-state entry and 2 for the entry
     * appended when paging ends. Only getData and onLoadFailed change it, and each follows its
     * change with notifyDataSetChanged.
     */
    private List<AnyItem> list = new ArrayList<>();
    private MonitorListAdapter adapter;
    /**
     * 1-based page sent with each list request: reloadFirstPage resets it, loadNextPage increments
     * it before requesting, and onLoadFailed undoes that increment.
     */
    private int page = 1;
    /**
     * A load-more that returns exactly this many rows keeps paging enabled; any fewer ends it.
     */
    private int pageSize = 20;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Taken from the arguments in init, falling back to 0 when the bundle has no "type".
     */
    private int type = 0;
    @ViewInject(id = R.id.tv_01)
    private TextView tv_01;
    @ViewInject(id = R.id.tv_02)
    private TextView tv_02;
    @ViewInject(id = R.id.tv_03)
    private TextView tv_03;
    @ViewInject(id = R.id.tv_04)
    private TextView tv_04;
    @ViewInject(id = R.id.tv_05)
    private TextView tv_05;
    @ViewInject(id = R.id.tv_07)
    private TextView tv_07;
    @ViewInject(id = R.id.tv_08)
    private TextView tv_08;
    @ViewInject(id = R.id.tv_09)
    private TextView tv_09;


    @ViewInject(id = R.id.county_cv)
    private CardView county_cv;
    @ViewInject(id = R.id.town_cv, needClick = true)
    private CardView town_cv;
    @ViewInject(id = R.id.village_cv, needClick = true)
    private CardView village_cv;

    @ViewInject(id = R.id.town_tv)
    private TextView town_tv;
    @ViewInject(id = R.id.county_tv)
    private TextView county_tv;
    @ViewInject(id = R.id.village_tv)
    private TextView village_tv;

    @ViewInject(id = R.id.unit_iv_search, needClick = true)
    private ImageView unit_iv_search;
    @ViewInject(id = R.id.unit_name_edt)
    private EditText unit_name_edt;

    @ViewInject(id = R.id.spinner_type)
    private Spinner spinner_type;

    private int chooseType = 1;// 1：选择镇  2：选择村

    /**
     * Sent with every list request; it starts at the account's level-3 code and is narrowed by the
     * town and village choices.
     */
    private String areaCode = "";  //登陆账户管理的区域
    /**
     * Remembers the picked town so that choosing 全部 in the village dialog can fall back to the
     * town filter.
     */
    private String areaLevel4 = ""; //镇级的组织机构code
    private String areaLevel5 = "";

    /** 登陆账号管理的下一级镇信息 */
    List<XfUnitNextAreaBean.ObjectBean> towns = new ArrayList<>();
    /** 镇展示数据 */
    List<String> townDatas = new ArrayList<>();
    /** 村数据 */
    List<XfUnitNextAreaBean.ObjectBean> villages = new ArrayList<>();
    /**
     * Village labels with 全部 prepended, so dialog index i above 0 maps to villages.get(i - 1).
     */
    List<String> villageDatas = new ArrayList<>();

    /**
     * Spinner labels; index 0 means no status filter, and the other labels are sent verbatim as
     * the status.
     */
    ArrayList<String> types = new ArrayList<>();
    /**
     * An empty value sends no status filter.
     */
    private String status = "";

    /**
     * Stores type in the arguments bundle, which init reads back.
     */
    public static MonitorFragment newInstance(int type) {
        MonitorFragment fragment = new MonitorFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.fragment_monitor_list;
    }

    @Override
    public void init() {
        type = getArguments().getInt("type", 0);

        // The list filter and the first area lookup both start at the account's level-3 area.
        areaCode = LoginUtil.getUserInfo().areaLevel3;
        county_tv.setText(LoginUtil.getUserInfo().areaLevel3Name);

        // Both listeners fire on autoRefresh or user gestures and route into getData with the
        // matching isRefresh flag.
        refreshLayout.setOnRefreshListener(refresh -> reloadFirstPage(refresh));
        refreshLayout.setOnLoadMoreListener(refresh -> loadNextPage(refresh));
        adapter = new MonitorListAdapter(getActivity(), list);
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setItemViewCacheSize(100);
        recycler_view.setAdapter(adapter);
        refreshLayout.autoRefresh();
        refreshLayout.autoRefresh();
        // Counters always use the account's level-3 code, not the current areaCode, so they do not
        // follow the town or village filter.
        getStatistics(LoginUtil.getUserInfo().areaLevel3);

        // Runs while chooseType is still 1, so the response fills towns and townDatas.
        queryNextArea();
    }

    @Override
    public void initData() {
        types.add("全部");
        types.add("未处理");
        types.add("真实");
        types.add("误报");

        setSpinnerAdapter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10000 with RESULT_OK reloads both the list and the counters; any other
        // result is ignored.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            refreshLayout.autoRefresh();
            getStatistics(LoginUtil.getUserInfo().areaLevel3);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.unit_iv_search:
                refreshLayout.autoRefresh();
                break;
            case R.id.town_cv: //镇的点击
                // townDatas holds at least 全部 once the area response has a non-null object, so
                // this toast shows only before that or when the lookup gave nothing.
                if (townDatas.size() > 0) {
                    new WheelViewBottomDialog(getContext(), townDatas, 0,
                            (index, data) -> onTownSelected(index, data))
                            .show();
                } else {
                    DebugUtil.toast("当前地区暂无数据");
                }
                break;
            case R.id.village_cv: //村的点击
                // villages is empty until a town is picked and its lookup succeeds, and after 全部
                // is picked as the town.
                if (villages.size() > 0) {
                    new WheelViewBottomDialog(getContext(), villageDatas, 0,
                            (index, data) -> onVillageSelected(index, data))
                            .show();
                } else {
                    DebugUtil.toast("当前地区暂无数据");
                }
                break;
        }
    }

    /**
     * 刷新
     */
    private void reloadFirstPage(RefreshLayout refresh) {
        page = 1;
        // Re-enables paging that a short page or a failed response had disabled.
        refresh.setEnableLoadMore(true);
        getData(true);
    }

    /**
     * 加载更多
     */
    private void loadNextPage(RefreshLayout refresh) {
        page++;
        getData(false);
    }

    /**
     * 点击镇的选择
     */
    private void onTownSelected(int index, String data) {
        // Dialog index 0 is the prepended 全部. For example, with townDatas = [全部, A, B], picking
        // index 2 reads towns.get(1), which is B.
        if (index == 0) {
            areaCode = LoginUtil.getUserInfo().areaLevel3;
            villages.clear();
            villageDatas.clear();
        } else {
            areaCode = towns.get(index - 1).getOrganCode();
            areaLevel4 = towns.get(index - 1).getOrganCode();
        }
        town_tv.setText(data);
        village_tv.setText("全部");

        // chooseType never goes back to 1, so every later area lookup writes only the village
        // lists.
        chooseType = 2;
        // No lookup runs for 全部, so the village lists stay cleared and the village card shows the
        // no-data toast.
        if (index != 0) {
            queryNextArea();
        }
        refreshLayout.autoRefresh();
    }

    /**
     * 点击村的选择
     */
    private void onVillageSelected(int index, String data) {
        if (index == 0) {
            // Returns to the town filter; this is the account's level-3 area code only if no town
            // has been picked yet.
            areaCode = areaLevel4;
        } else {
            areaCode = villages.get(index - 1).getOrganCode();
        }
        village_tv.setText(data);
        refreshLayout.autoRefresh();
    }

    private void getData(boolean isRefresh) {
        // Sends the current area, the search text, the status and the page, so a filter change
        // takes effect only through the refresh that follows it.
        HttpUtil.getInstance().getMonitorList(areaCode, unit_name_edt.getText().toString(), this.status, page, pageSize)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<MonitorListRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(MonitorListRecord value) {
                        // The list is updated only when code is 1 and object is non-null; both
                        // other outcomes disable load-more and go through onLoadFailed.
                        if (value != null && value.code == 1) {
                            if (value.object != null) {
                                List<MonitorListRecord.ObjectBean.ListBean> list = value.getObject().getList();

                                // A refresh replaces all rows and never checks the row count.
                                // Load-more therefore stays enabled after a short first page, and
                                // paging ends on the first load-more that returns fewer than
                                // pageSize rows.
                                if (isRefresh) {
                                    MonitorFragment.this.list.clear();
                                    refreshLayout.finishRefresh();
                                    if (list != null && list.size() > 0) {
                                        for(MonitorListRecord.ObjectBean.ListBean bean : list) {
                                            MonitorFragment.this.list.add(new AnyItem(0, bean));
                                        }
                                    } else {
                                        MonitorFragment.this.list.add(new AnyItem(1, null));
                                    }
                                } else {
                                    refreshLayout.finishLoadMore();
                                    // With pageSize 20, a 20-row page appends its rows and keeps
                                    // paging enabled. A 7-row page appends 7 rows plus a type-2
                                    // entry and disables load-more.
                                    if (list != null && list.size() == pageSize) {
                                        refreshLayout.setEnableLoadMore(true);
                                        for(MonitorListRecord.ObjectBean.ListBean bean : list) {
                                            MonitorFragment.this.list.add(new AnyItem(0, bean));
                                        }
                                    } else {
                                        // A null page still ends paging, but adds only the type-2
                                        // entry.
                                        if (list != null) {
                                            for(MonitorListRecord.ObjectBean.ListBean bean : list) {
                                                MonitorFragment.this.list.add(new AnyItem(0, bean));
                                            }
                                        }
                                        MonitorFragment.this.list.add(new AnyItem(2, new Object()));
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }

                                adapter.notifyDataSetChanged();

                            } else {
                                DebugUtil.toast(value.message);
                                refreshLayout.setEnableLoadMore(false);
                                onLoadFailed(isRefresh);
                            }
                        } else {
                            DebugUtil.toast(value.message);
                            refreshLayout.setEnableLoadMore(false);
                            onLoadFailed(isRefresh);
                        }

                    }

                    // Network errors do not change the load-more flag, so the user can retry the
                    // same page.
                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                        onLoadFailed(isRefresh);
                    }
                });
    }

    /**
     * Ends the running refresh or load-more after a failed request. A failed reload shows the
     * empty-state entry; a failed load-more keeps the rows and steps page back.
     */
    private void onLoadFailed(boolean isRefresh) {
        if (isRefresh) {
            list.clear();
            list.add(new AnyItem(1, null));
            refreshLayout.finishRefresh();
        } else {
            // This undoes loadNextPage's increment. For example, if page 3 fails, page goes back
            // to 2, and the next load-more asks for 3 again.
            page--;
            refreshLayout.finishLoadMore();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The parameter shadows the areaCode field; only the passed value is sent.
     */
    private void getStatistics(String areaCode){
        // loadingDialog is dismissed in both onSuccess and onError.
        loadingDialog.show();
        HttpUtil.getInstance().getMonitorStatistics(areaCode)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<MonitorStatisticsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(MonitorStatisticsRecord value) {
                        loadingDialog.dismiss();
                        if (value != null && value.code == 1) {
                            setView(value.object);
                        }else {
                            DebugUtil.toast(value.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * 获取下级区域
     *
     */
    private void queryNextArea() {
        // Queries the children of areaCode as it is at call time: the login area from init, or the
        // town code set in onTownSelected.
        HttpUtil.getInstance().queryNextArea(areaCode)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<XfUnitNextAreaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(XfUnitNextAreaBean value) {
                        if (value != null && value.code == 1) {
                            if (value.object != null) {
                                // This branch runs only before any town is picked, since the town
                                // dialog needs townDatas filled first; it appends without clearing
                                // townDatas.
                                if (chooseType == 1) {
                                    towns = value.object;
                                    townDatas.add("全部");
                                    for (int i = 0; i < towns.size(); i++) {
                                        townDatas.add(towns.get(i).getOrganName());
                                    }
                                } else if (chooseType == 2) {
                                    // The old village labels are dropped before the new ones are
                                    // added, so a second town choice does not mix villages from
                                    // two towns.
                                    villageDatas.clear();
                                    villages.clear();
                                    villages = value.object;
                                    villageDatas.add("全部");
                                    for (int i = 0; i < villages.size(); i++) {
                                        villageDatas.add(villages.get(i).getOrganName());
                                    }

                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    private void setSpinnerAdapter() {
        SpStringAdapter spStringAdapter = new SpStringAdapter(types);
        // The drop-down opens 70 dp below the spinner on tablets and 50 dp on other devices,
        // converted to pixels.
        spinner_type.setDropDownVerticalOffset(UIUtil.dip2px(AppUtil.isTabletDevice(getActivity()) ? 70 : 50));
        spinner_type.setAdapter(spStringAdapter);
        spinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String status = types.get(position);
                // Position 0 clears the filter; other positions use the label text as the status,
                // so picking 误报 sends 误报.
                if (position == 0) {
                    MonitorFragment.this.status = "";
                } else {
                    MonitorFragment.this.status = status;
                }
                refreshLayout.autoRefresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Writes each statistic as text into its own counter view, turning the number into a string by
     * appending "".
     */
    private void setView(MonitorStatisticsRecord.ObjectBean value) {
        setText(tv_01, value.getFacilityCount() + "", "");
        setText(tv_02, value.getOnlineCount() + "", "");
        setText(tv_03, value.getNotOnlineCount() + "", "");
        setText(tv_04, value.getBreakDownCount() + "", "");
        setText(tv_05, value.getAlarmCount() + "", "");
        setText(tv_07, value.getNotAlarmCount() + "", "");
        setText(tv_08, value.getRealCount() + "", "");
        setText(tv_09, value.getNotHandleCount() + "", "");
    }

}
