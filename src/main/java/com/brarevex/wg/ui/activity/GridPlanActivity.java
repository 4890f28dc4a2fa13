/*
 * Lists emergency plans for the logged-in user's enterprise in pages of 20, with pull-to-refresh,
 * load-more and a name search. Refresh, search and clearing the search field reset to page 1,
 * while load-more moves mCurrPage forward. Every path ends in getListsData, which cancels any
 * request still running and merges the response into mLists. Tapping a row opens
 * GridPlanDetailActivity with that plan's id and count.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.GridPlan;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.adapter.grid.GridPlanAdapter;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class GridPlanActivity extends BaseActivity {
    @ViewInject(id = R.id.searchName)
    private EditText mEtSearchName;
    @ViewInject(id = R.id.search)
    private ImageView mIvSearch;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recyclerView;

    /**
     * Backing list shared with the adapter: page 1 replaces its contents and later pages append.
     */
    private List<GridPlan.ObjectBean.ListBean> mLists = new ArrayList<>();
    private GridPlanAdapter mAdapter;
    /**
     * Search filter sent with every request; an empty value means no filter.
     */
    private String mEnterpriseName = "";
    /**
     * 1-based page of the latest request. Load-more raises it before the request, and a failed
     * later page lowers it again.
     */
    private int mCurrPage = 1;
    private int mPageSize = 20;//每页总数
    /**
     * Latest request, kept so that a new request or onDestroy can cancel it.
     */
    private Disposable mDisposable;

    @Override
    public void init() {
        setTitleStr("应急预案");
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GridPlanAdapter(null);
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayoutLoadMore -> {
            onLoadMore(refreshLayoutLoadMore);
        });
        // Search runs only for non-blank text; emptying the field is handled by the text watcher
        // below, which reloads the unfiltered list.
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String searchName = mEtSearchName.getText().toString().trim();

                if (!TextUtils.isEmpty(searchName)) {
                    mCurrPage = 1;
                    mEnterpriseName = searchName;
                    getListsData(true, mCurrPage, mPageSize);
                }
            }
        });
        mEtSearchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires once the field becomes empty, clearing the filter and reloading page 1.
                if (TextUtils.isEmpty(s.toString())) {
                    mCurrPage = 1;
                    mEnterpriseName = s.toString();
                    getListsData(true, mCurrPage, mPageSize);
                }
            }
        });

        // Starts the first load through the refresh listener.
        refreshLayout.autoRefresh(200, 100, 1.0F, false);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen reads the count from extra gptn and the plan id from extra
                // gpepid.
                Intent intent = new Intent(GridPlanActivity.this, GridPlanDetailActivity.class);
                intent.putExtra("gptn",mLists.get(position).getCountNumber());
                intent.putExtra("gpepid",mLists.get(position).getId());
                IntentUtil.startActivityWithIntent(GridPlanActivity.this, intent);
            }
        });
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_grid_plan;
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Turns load-more back on, since it may have been switched off when the previous list ran
        // out.
        refreshLayout.setEnableLoadMore(true);
        mCurrPage = 1;
        getListsData(true, mCurrPage, mPageSize);
    }

    private void onLoadMore(RefreshLayout refreshLayoutLoadMore) {
        mCurrPage += 1;
        getListsData(false, mCurrPage, mPageSize);
    }

    private void getListsData(final boolean isRefresh, int page, int pageSize) {
        // A cancelled request never reaches endSmart, so the load-more footer is closed here
        // instead.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            refreshLayout.finishLoadMore();
        }
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        HttpUtil.getInstance().getGridPlanLists(userInfo.enterpriseId, mEnterpriseName, page, pageSize)
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<GridPlan>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSuccess(GridPlan data) {
                // endSmart chooses header or footer from mCurrPage, so it must run before the page
                // is rolled back. Otherwise a failed page-2 load would close the header and leave
                // the footer spinning.
                endSmart();
                // A null body or any code other than 1 counts as failure: load-more is switched
                // off, and a failed later page moves mCurrPage back so the next try asks for it
                // again.
                if (data == null || data.getCode() != 1) {
                    DebugUtil.toast("网络异常~");
                    refreshLayout.setEnableLoadMore(false);
                    if (!isRefresh) {
                        mCurrPage -= 1;
                    }
                    return;
                }

                // An empty later page leaves the shown list untouched; an empty first page clears it.
                if (data.getObject().getList().size() <= 0) {
                    DebugUtil.toast("暂无数据~");
                    refreshLayout.setEnableLoadMore(false);
                    if (mCurrPage == 1) {
                        mLists.clear();
                        mAdapter.setNewData(mLists);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (mCurrPage == 1) {
                        mLists.clear();
                    }
                    // Only a full page of 20 allows more: 20 rows keeps load-more on and 13 rows
                    // turns it off. When the total is an exact multiple of 20, one extra empty
                    // page is requested before paging stops.
                    if (data.getObject().getList() != null && data.getObject().getList().size() == mPageSize) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    mLists.addAll(data.getObject().getList());
                    mAdapter.setNewData(mLists);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                endSmart();
                if (!isRefresh) {
                    mCurrPage -= 1;
                }
                DebugUtil.toast(e.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Closes the indicator that started the request: the refresh header for page 1 and the
     * load-more footer for any later page.
     */
    private void endSmart() {
        if (mCurrPage == 1) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
