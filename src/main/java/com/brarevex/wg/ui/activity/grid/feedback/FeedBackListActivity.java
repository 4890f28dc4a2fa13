/*
 * Shows the logged-in user's feedback history as a paged list with pull-to-refresh and load-more.
 * initView calls autoRefresh, which goes through onRefresh to getData(true) for page 1. Each
 * load-more first increments page and then calls getData(false). getData rebuilds the shared list
 * of AnyItem entries and hands it to the adapter each time. Type 0 wraps a record, type 1 is the
 * empty placeholder and type 2 is the end-of-list footer.
 */
package com.brarevex.wg.ui.activity.grid.feedback;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.FeedBackListBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.feedback.adapter.FeedBackListAdapter;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.disposables.Disposable;

public class FeedBackListActivity extends BaseActivity {
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    private FeedBackListAdapter adapter;
    /**
     * page is 1-based and moves with load-more. pageSize is also the test for a full page, and
     * only a full page leaves load-more enabled.
     */
    private int page = 1, pageSize = 20;
    private List<AnyItem> list = new ArrayList<>();
    /**
     * Holds the subscription of the most recent request. Each getData call overwrites it, and
     * onDestroy disposes the last one.
     */
    private Disposable disposable;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_feed_back_list;
    }

    @Override
    public void init() {
        setTitleStr("意见反馈");

    }

    @Override
    public void initView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FeedBackListAdapter(this);
        recycler_view.setAdapter(adapter);
        refreshLayout.setOnRefreshListener((RefreshLayout refresh) -> {
            onRefresh(refresh);
        });
        refreshLayout.setOnLoadMoreListener((RefreshLayout refresh) -> {
            onLoadMore(refresh);
        });
        refreshLayout.autoRefresh();
    }

    private void onRefresh(RefreshLayout refresh) {
        // Re-enables load-more because an earlier short page or error may have turned it off.
        refresh.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }

    private void getData(boolean isFresh) {
        loadingDialog.show();
        HttpUtil.getInstance().getFeedBackListAndDetail(page, pageSize,LoginUtil.getUserInfo().id)
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<FeedBackListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onSuccess(FeedBackListBean dataN) {
                loadingDialog.dismiss();
                if (dataN != null && dataN.code == 1 && dataN.object != null && dataN.object.getList()!=null) {
                    List<FeedBackListBean.ObjectBean.ListBean> rows = dataN.getObject().getList();
                    // A refresh replaces everything. An empty page gives a single type 1
                    // placeholder instead of rows.
                    if (isFresh) {
                        list.clear();
                        refreshLayout.finishRefresh();
                        if (rows != null && rows.size() > 0) {
                            for (FeedBackListBean.ObjectBean.ListBean row : rows) {
                                list.add(new AnyItem(0,row));
                            }
                        } else {
                            list.add(new AnyItem(1,null));
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        // Exactly 20 rows means more may follow. A shorter page, for example 7
                        // rows, appends those rows plus a type 2 footer and disables load-more.
                        // With 0 rows only the footer is added.
                        if (rows != null && rows.size() == pageSize) {
                            refreshLayout.setEnableLoadMore(true);
                            for (FeedBackListBean.ObjectBean.ListBean row : rows) {
                                list.add(new AnyItem(0,row));
                            }
                        } else {
                            for (FeedBackListBean.ObjectBean.ListBean row : rows) {
                                list.add(new AnyItem(0,row));
                            }
                            list.add(new AnyItem(2,new Object()));
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                    adapter.setList(list);
                } else {
                    // This branch handles a non-1 code or a missing body. Load-more is switched
                    // off here, and a refresh shows the placeholder, while a failed load-more
                    // keeps the rows already shown.
                    DebugUtil.toast(dataN.message);
                    refreshLayout.setEnableLoadMore(false);
                    if (isFresh) {
                        list.clear();
                        refreshLayout.finishRefresh();
                        list.add(new AnyItem(1,null));
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    adapter.setList(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                if (isFresh) {
                    list.clear();
                    refreshLayout.finishRefresh();
                    list.add(new AnyItem(1,null));
                } else {
                    // Rolls back the increment from onLoadMore so that the next attempt requests
                    // the same page again. For example, a failed page 2 sets page back to 1, and
                    // the retry asks for 2.
                    page--;
                    refreshLayout.finishLoadMore();
                }
                DebugUtil.toast("网络异常~");
                adapter.setList(list);
            }
        });

    }

    @Override
    public void onDestroy() {
        // Stops the pending request from calling back into views after the activity is gone.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void onLoadMore(RefreshLayout refresh) {
        // page is advanced before the request. getData reads it when building the call, and
        // onError undoes it.
        page++;
        getData(false);
    }
}
