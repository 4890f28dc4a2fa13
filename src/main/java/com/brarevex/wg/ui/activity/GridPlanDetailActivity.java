/*
 * Shows the items of one emergency plan in pages of 20, with the plan's total count,
 * pull-to-refresh, load-more and a name search. The plan id and count come from the intent extras
 * written by GridPlanActivity. Refresh, search and clearing the field reset to page 1, and
 * load-more moves mCurrPage forward. All of these go through getListsData, which merges results
 * into mLists. Tapping a row opens GridPlanDetailedActivity with that item's id.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.GridPlanDetail;
import com.brarevex.wg.ui.adapter.grid.GridPlanDetailAdapter;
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

public class GridPlanDetailActivity extends BaseActivity {
    @ViewInject(id = R.id.tvTotalNum)
    private TextView mTvTotalNum;
    @ViewInject(id = R.id.searchName)
    private EditText mEtSearchName;
    @ViewInject(id = R.id.search)
    private ImageView mIvSearch;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recyclerView;

    /**
     * Shared with the adapter: page 1 replaces its contents and later pages append.
     */
    private List<GridPlanDetail.ObjectBean.ListBean> mLists = new ArrayList<>();
    private GridPlanDetailAdapter mAdapter;
    /**
     * Plan id from extra gpepid, 0 when absent; sent as the first request parameter.
     */
    private int mEnterpriseId;
    /**
     * Name filter; an empty value lists all items.
     */
    private String mPName = "";
    private int mCurrPage = 1;
    private int mPageSize = 20;//每页总数
    /**
     * Count passed in through gptn and shown as it is; it is never worked out from the loaded
     * pages.
     */
    private int mTotalCount;//应急总数

    @Override
    public void init() {
        setTitleStr("应急预案详情");
    }

    @Override
    public void initView() {
        // Extras are read here, before the autoRefresh below starts the first load that uses
        // mEnterpriseId.
        mEnterpriseId = getIntent().getIntExtra("gpepid",0);
        mTotalCount = getIntent().getIntExtra("gptn",0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GridPlanDetailAdapter(null);
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayoutLoadMore -> {
            onLoadMore(refreshLayoutLoadMore);
        });
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String searchName = mEtSearchName.getText().toString().trim();

                // Blank text does nothing here; emptying the field is picked up by the watcher
                // below.
                if (!TextUtils.isEmpty(searchName)) {
                    mCurrPage = 1;
                    mPName = searchName;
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
                // Reloads the unfiltered first page once the field is cleared.
                if (TextUtils.isEmpty(s.toString())) {
                    mCurrPage = 1;
                    mPName = s.toString();
                    getListsData(true, mCurrPage, mPageSize);
                }
            }
        });

        refreshLayout.autoRefresh(200, 100, 1.0F, false);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(GridPlanDetailActivity.this, GridPlanDetailedActivity.class);
                // The detailed screen reads the item id from extra gpii.
                intent.putExtra("gpii",mLists.get(position).getId());
                IntentUtil.startActivityWithIntent(GridPlanDetailActivity.this, intent);
            }
        });

        mTvTotalNum.setText(String.valueOf(mTotalCount));
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_grid_plan_detail;
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Load-more is turned back on, since a short last page may have switched it off.
        refreshLayout.setEnableLoadMore(true);
        mCurrPage = 1;
        getListsData(true, mCurrPage, mPageSize);
    }

    private void onLoadMore(RefreshLayout refreshLayoutLoadMore) {
        mCurrPage += 1;
        getListsData(false, mCurrPage, mPageSize);
    }

    /**
     * Each call subscribes on its own and nothing cancels an earlier call, so results are merged
     * in the order they arrive.
     */
    private void getListsData(final boolean isRefresh, int page, int pageSize) {
        LoginUtil.getUserInfo();
        HttpUtil.getInstance().getGridPlanDetailLists(mEnterpriseId, page, pageSize,mPName)
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<GridPlanDetail>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(GridPlanDetail data) {
                // endSmart runs before any rollback, so a failed later page still closes the
                // footer.
                endSmart();
                // Failure path: a failed later page moves mCurrPage back, and load-more stays
                // enabled so the user can retry.
                if (data == null || data.getCode() != 1) {
                    if (!isRefresh) {
                        mCurrPage -= 1;
                    }
                    DebugUtil.toast("网络异常~");
                    return;
                }

                // An empty first page clears the list; an empty later page keeps the list and only
                // shows the notice.
                if (data.getObject().getList().size() <= 0) {
                    if (mCurrPage == 1) {
                        mLists.clear();
                        mAdapter.setNewData(mLists);
                    }
                    DebugUtil.toast("暂无数据~");
                } else {
                    if (mCurrPage == 1) {
                        mLists.clear();
                    }
                    // Exactly 20 rows keeps load-more on and fewer turns it off; for example, 7
                    // rows on page 3 ends paging.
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

    private void endSmart() {
        // Page 1 closes the refresh header after 200 ms; any later page closes the load-more
        // footer.
        if (mCurrPage == 1) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
