/*
 * Shows a paged, pull-to-refresh list of work orders for the logged-in user's enterprise and opens
 * a detail screen for a tapped row. Refresh resets mCurrPage to 1 and load-more advances it; both
 * call getListsData, which requests the list with 1 as the fourth argument. Its callbacks stop the
 * indicator, fill mList and notify the adapter built around that same list. Subscriptions collect
 * in mDisposables, which onDestroyView clears. initView must run before loading, and
 * setRefreshData reloads page 1 for outside callers.
 */
package com.brarevex.wg.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.OutsourcingManagement;
import com.brarevex.wg.ui.activity.OutsourcingManagementDetailActivity;
import com.brarevex.wg.ui.adapter.OutsourcingManagementAdapter;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *待处理工单
 */
public class OutsourcingManagementNotFragment extends BaseFragment {
    public static final String TAG = "SamsonFragment";

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;//刷新控件
    @ViewInject(id = R.id.emptyData)
    private TextView emptyData;//没有数据
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recyclerView;//列表
    /**
     * Backing list shared with the adapter; replaced on a page-1 result and extended by later
     * pages.
     */
    private List<OutsourcingManagement.ObjectBean.ListBean> mList = new ArrayList<>();
    private OutsourcingManagementAdapter mAdapter;
    /**
     * One-based page number; a failed load-more steps it back so the page can be requested again.
     */
    private int mCurrPage = 1;//当前页序号
    private int mPageSize = 20;//每页获取的条数
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    private void refreshFromStart(RefreshLayout refreshLayout1) {
        //刷新，请求第一页
        refreshLayout1.setEnableLoadMore(true);//重置加载更多且可用
        mCurrPage = 1;//初始化当前页
        getListsData(true, mCurrPage, mPageSize);
    }

    private void loadNextPage(RefreshLayout refreshLayout1) {
        //加载下一页
        mCurrPage = mCurrPage + 1;
        getListsData(false, mCurrPage, mPageSize);
    }

    /**
     * Which indicator ends depends on mCurrPage when the callback runs: page 1 ends the refresh
     * after 200 ms, and later pages end load-more.
     */
    private void endSmart() {
        if (mCurrPage == 1) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 获取数据
     */
    private void getListsData(final boolean isRefresh, final int page, final int size) {
        // The enterprise id and user id of the logged-in user are sent with page, size and the
        // fixed value 1.
        LoginRecord.object entInfo = LoginUtil.getUserInfo();
        int entId = entInfo.enterpriseId;
        int userId = entInfo.id;
        HttpUtil.getInstance().getOutsourcingManagementLists(entId, page, size, 1, userId)
            .compose(RxUtils::toSimpleSingle)
            .subscribe(new SingleObserver<OutsourcingManagement>() {
                @Override
                public void onError(Throwable e) {
                    endSmart();
                    // Only a load-more whose page is still the current one is rolled back. For
                    // example, a failed page 4 returns mCurrPage to 3, so the next load-more
                    // retries page 4.
                    if (!isRefresh && mCurrPage == page) {
                        mCurrPage = page - 1;
                    }
                    DebugUtil.toast(e.getMessage());
                }

                @Override
                public void onSuccess(OutsourcingManagement info) {
                    endSmart();
                    if (info != null && info.getCode() == 1) {
                        // An empty result clears the list and shows emptyData only for the first
                        // page.
                        if (info.getObject().getList().size() > 0) {
                            emptyData.setVisibility(View.GONE);
                            if (mCurrPage == 1) {
                                mList.clear();
                            }
                            // Load-more stays enabled only while a page comes back full. Example:
                            // with a page size of 20, a page of 20 rows keeps it on, and 7 rows
                            // turn it off.
                            if (info.getObject().getList() != null && info.getObject().getList().size() == mPageSize) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else if (mCurrPage == 1) {
                            mList.clear();
                            emptyData.setVisibility(View.VISIBLE);
                        }

                        // Appends the page after the possible page-1 clear, and hands the adapter
                        // the same mList through setNewData.
                        mList.addAll(info.getObject().getList());
                        mAdapter.setNewData(mList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // A null response or a code other than 1 shows the empty view, reports a
                        // network error and stops paging.
                        emptyData.setVisibility(View.VISIBLE);
                        DebugUtil.toast("网络异常~");
                        refreshLayout.setEnableLoadMore(false);
                    }
                }

                @Override
                public void onSubscribe(Disposable d) {
                    // Collected so onDestroyView can dispose the request before its callbacks
                    // reach destroyed views.
                    mDisposables.add(d);
                }
            });
    }


    @Override
    public void onDestroyView() {
        // Disposes outstanding requests first; clear leaves the container reusable when the view
        // is recreated.
        mDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.outsourcing_management_fragment;
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new OutsourcingManagementAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        //刷新事件
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshFromStart(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));

        // Starts the detail screen with "ompt" set to 0 and the tapped row under "ombo". The cast
        // requires the row type to be Serializable.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(),OutsourcingManagementDetailActivity.class);
                intent.putExtra("ompt",0);
                intent.putExtra("ombo", (Serializable) mList.get(position));
                IntentUtil.startActivityWithIntent(getActivity(),intent);
            }
        });
        // After a 200 ms delay, with animation-only false, fires the refresh listener, which loads
        // page 1.
        refreshLayout.autoRefresh(200, 100, 1.0F, false);
    }

    /**
     * Reloads page 1 for callers outside the fragment. Unlike refreshFromStart, it does not call
     * setEnableLoadMore(true) on the layout.
     */
    public void setRefreshData() {
        mCurrPage = 1;
        getListsData(true, mCurrPage, mPageSize);
    }


}
