/*
 * Shows a paged, pull-to-refresh list of hidden-danger records for one statistics category,
 * filtered by the values handed over in the launching intent. init reads those values and builds
 * the list and adapter. initView titles the screen by rectifyState, wires the refresh and
 * load-more listeners and starts an automatic refresh. Both listeners go through getData, which
 * requests page `page` of size pageSize and, on success, adds the filtered records to the shared
 * list, pushes it to the adapter and advances `page`. The latest subscription is kept so onDestroy
 * can dispose it.
 */
package com.brarevex.wg.ui.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.adapter.HiddenAdapter;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.NotZgRiskDetailRecord;
import com.brarevex.wg.modle.bean.other.RiskWithMultipleConditionRecord;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

/**
 * 统计总隐患、超期整改、按时整改、未整改的详情
 */
public class DangerStatisticsDetailActivity extends BaseActivity {

    public static final String TAG = "DangerStatisticsDetailActivity";
    /**
     * page is 1-based and always names the next page to request; pageSize also decides whether
     * more pages may exist.
     */
    private int page = 1, pageSize = 20;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    private HiddenAdapter hiddenAdapter;
    private List<AnyItem> list;
    private String rectifyState;// 查询的是隐患状态
    // 统计页面的请求接口的参数
    private String deptId, userId, year, month, quarter, riskPointId;
    /**
     * Holds only the most recent request's subscription, since each getData call overwrites it.
     */
    private Disposable disposable;


    /**
     * Pull-to-refresh entry point; resetting page to 1 makes onSuccess clear the accumulated list
     * before adding the fresh first page.
     */
    private void refreshFirstPage(RefreshLayout layout) {
        page = 1;
        getData();
    }

    // 移除空项和 rectifyState 为 5 的项
    private List<NotZgRiskDetailRecord.ObjectBean> filterList(List<NotZgRiskDetailRecord.ObjectBean> objectBeanList) {
        if (objectBeanList == null) return objectBeanList;
        Iterator<NotZgRiskDetailRecord.ObjectBean> iterator = objectBeanList.iterator();
        while (iterator.hasNext()) {
            NotZgRiskDetailRecord.ObjectBean objectBean = iterator.next();
            if (objectBean == null) {
                iterator.remove();
            } else {
                if (objectBean.rectifyState == 5) {
                    iterator.remove();
                }
            }

        }
        return objectBeanList;
    }


    private void getData() {
        // A riskPointId that init left null or empty is sent as "-1", and the assignment stays for
        // later pages.
        if (StringUtils.isEmpty(riskPointId)) {
            riskPointId = "-1";
        }
        // The enterprise id comes from the logged-in user; page and pageSize are sent as strings.
        HttpUtil.getInstance().selectByRiskPointIdwithPage(LoginUtil.getUserInfo().enterpriseId + "", riskPointId, rectifyState, deptId, userId, year, month, quarter, page + "", pageSize + "")
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<RiskWithMultipleConditionRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onSuccess(RiskWithMultipleConditionRecord notZgRiskDetailRecord) {
                // The first page ends the refresh animation and later pages end the load-more
                // animation, whether or not the reply is usable.
                if (page == 1) {
                    refreshLayout.finishRefresh(200);
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (notZgRiskDetailRecord != null && notZgRiskDetailRecord.code == 1) {
                    if (notZgRiskDetailRecord.object != null) {
                        // The size is taken before filtering, so records dropped by filterList do
                        // not affect the paging decision below.
                        int rawSize = notZgRiskDetailRecord.object.list == null ? 0 : notZgRiskDetailRecord.object.list.size();
                        List<NotZgRiskDetailRecord.ObjectBean> list = filterList(notZgRiskDetailRecord.object.list);
                        // 说明还有数据
                        if (rawSize == pageSize) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        // Page 1 replaces the accumulated rows; later pages append to them.
                        if (page == 1) {
                            DangerStatisticsDetailActivity.this.list.clear();
                        }
                        if (list != null && list.size() > 0) {
                            for (NotZgRiskDetailRecord.ObjectBean object : list) {
                                DangerStatisticsDetailActivity.this.list.add(new AnyItem(0, object));
                            }
                            // A short raw page is the last one, so a type-1 item is appended after
                            // its records.
                            if (rawSize < pageSize) {
                                DangerStatisticsDetailActivity.this.list.add(new AnyItem(1, new Object()));
                            }
                        } else {
                            // If filtering empties the last page but earlier pages have rows, the
                            // type-1 item is still appended; with no rows at all it is skipped so
                            // that the type-2 item below stands alone.
                            if (DangerStatisticsDetailActivity.this.list.size() > 0 && rawSize < pageSize) {
                                DangerStatisticsDetailActivity.this.list.add(new AnyItem(1, new Object()));
                            }
                        }
                        // A type-2 item is added only when nothing has accumulated at all.
                        if (DangerStatisticsDetailActivity.this.list.size() == 0) {
                            DangerStatisticsDetailActivity.this.list.add(new AnyItem(2, new Object()));
                        }
                        hiddenAdapter.setItemList(DangerStatisticsDetailActivity.this.list);
                        // page advances only here, so a reply with no object leaves it unchanged
                        // and the next load asks for the same page again.
                        page++;
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    DebugUtil.toast(notZgRiskDetailRecord.message);
                    refreshLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // page is not advanced on error, so the next refresh or load-more retries the same
                // page.
                if (page == 1) {
                    refreshLayout.finishRefresh(200);
                } else {
                    refreshLayout.finishLoadMore();
                }
                DebugUtil.toast("网络异常~");
            }

        });
    }

    private void loadNextPage(RefreshLayout layout) {
        getData();
    }

    @Override
    public void init() {
        // The literal string "null" is treated the same as a missing riskPointId.
        riskPointId = getIntent().getStringExtra("riskPointId");
        if (TextUtils.isEmpty(riskPointId) || TextUtils.equals("null", riskPointId)) {
            riskPointId = null;
        }

        rectifyState = getIntent().getStringExtra("rectifyState");
        deptId = getIntent().getStringExtra("deptId");
        userId = getIntent().getStringExtra("userId");
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        quarter = getIntent().getStringExtra("quarter");

        list = new ArrayList<>();
        hiddenAdapter = new HiddenAdapter(this);


    }

    @Override
    public void initView() {
        // rectifyState "1", "2" and "3" select the three rectification titles; any other value,
        // including null, gets the total-count title.
        if (TextUtils.equals("1", rectifyState)) {
            setTitleStr("超期整改");
        } else if (TextUtils.equals("2", rectifyState)) {
            setTitleStr("按时整改");
        } else if (TextUtils.equals("3", rectifyState)) {
            setTitleStr("未整改");
        } else {
            setTitleStr("隐患总数");
        }


        // The listeners are registered before autoRefresh because the automatic refresh calls the
        // refresh listener, and that call loads the first page.
        refreshLayout.setOnRefreshListener(this::refreshFirstPage);
        refreshLayout.setOnLoadMoreListener(this::loadNextPage);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(hiddenAdapter);
        refreshLayout.autoRefresh(200, 100, 1.0f, false);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.danger_statistics_detail_activity;
    }

    @Override
    protected void onDestroy() {
        // Disposing the stored subscription keeps a pending reply from reaching the views after
        // the activity is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }


}
