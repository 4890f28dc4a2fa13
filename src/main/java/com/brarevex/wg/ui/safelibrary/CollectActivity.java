/*
 * Shows the logged-in user's collected articles as a paged list and opens an article's detail
 * screen when a row is tapped. initView wires the same list adapter and refresh listeners used for
 * channels, then starts a refresh. Refresh and load-more both run getData, which fetches
 * collections for the current user and updates the shared row list, page counter and refresh
 * layout. Row taps fetch the article detail, and judgeType chooses the detail screen from its
 * type. Returning from any started screen refreshes again, and pending list requests are disposed
 * in onDestroy.
 */
package com.brarevex.wg.ui.safelibrary;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.safelibrary.adapter.ChannelDataAdapter;
import com.brarevex.wg.ui.safelibrary.bean.ChannelDataBean;
import com.brarevex.wg.ui.safelibrary.bean.ChannelDetailBean;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    private ChannelDataAdapter adapter;
    /**
     * Rows shared with the adapter: AnyItem type 0 wraps a data row, type 1 with no payload is the
     * empty or failed placeholder, and type 2 is the end-of-list row.
     */
    private List<AnyItem> list = new ArrayList<>();
    /**
     * Next page to request, starting at 1; pageSize 20 is compared with each load-more reply to
     * decide whether paging continues.
     */
    private int page = 1;
    private int pageSize = 20;
    private CompositeDisposable disposables = new CompositeDisposable();

    private void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 and re-enabling load-more keeps an earlier end-of-list state from
        // carrying over.
        page = 1;
        refreshLayout.setEnableLoadMore(true);
        getData(true);
    }

    private void getChannelDetail(int id) {
        HttpUtil.getInstance().getChannelDetail(id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ChannelDetailBean>() {
                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }

                    @Override
                    public void onSuccess(ChannelDetailBean bean) {
                        if (bean.code == 1 && bean.object != null) {
                            // judgeType runs only when the reply has code 1 and a payload;
                            // otherwise the server message is toasted and nothing opens.
                            judgeType(bean.object);
                        } else {
                            DebugUtil.toast(bean.message);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private void getData(boolean refreshOrLoadMore) {
        // Collections are fetched by the logged-in user's id, which must be present or this
        // throws.
        HttpUtil.getInstance().getCollects(LoginUtil.getUserInfo().id,page, pageSize)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ChannelDataBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // On a network failure a refresh shows only the type 1 row, while a
                        // load-more rolls page back, for example from 3 to 2, so the same page is
                        // asked for on the next load-more.
                        if (refreshOrLoadMore) {
                            list.clear();
                            list.add(new AnyItem(1, null));
                            refreshLayout.finishRefresh();
                        } else {
                            page--;
                            refreshLayout.finishLoadMore();
                        }
                        DebugUtil.toast("网络异常~");
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(ChannelDataBean bean) {
                        // Only code 1 with a payload changes the rows; other replies toast the
                        // message and turn load-more off.
                        if (bean!=null && bean.code == 1) {
                            if (bean.object != null) {
                                List<ChannelDataBean.ObjectBean.ListBean> datas = bean.getObject().getList();
                                if (refreshOrLoadMore) {
                                    list.clear();
                                    refreshLayout.finishRefresh();
                                    if (datas != null && datas.size() > 0) {
                                        for (ChannelDataBean.ObjectBean.ListBean item : datas) {
                                            list.add(new AnyItem(0, item));
                                        }
                                    } else {
                                        // An empty first page shows the type 1 row instead of a
                                        // blank list.
                                        list.add(new AnyItem(1, null));
                                    }
                                } else {
                                    refreshLayout.finishLoadMore();
                                    // A full page of 20 keeps load-more on; a shorter page is
                                    // appended, followed by the type 2 end row, and load-more is
                                    // turned off.
                                    if (datas != null && datas.size() == pageSize) {
                                        refreshLayout.setEnableLoadMore(true);
                                        for (ChannelDataBean.ObjectBean.ListBean item : datas) {
                                            list.add(new AnyItem(0, item));
                                        }
                                    } else {
                                        if (datas != null) {
                                            for (ChannelDataBean.ObjectBean.ListBean item : datas) {
                                                list.add(new AnyItem(0, item));
                                            }
                                        }
                                        list.add(new AnyItem(2, new Object()));
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                DebugUtil.toast(bean.message);
                                refreshLayout.setEnableLoadMore(false);
                                // For a bad reply a refresh swaps all rows for the type 1 row,
                                // while a load-more only stops the spinner and keeps the existing
                                // rows.
                                if (refreshOrLoadMore) {
                                    list.clear();
                                    list.add(new AnyItem(1, null));
                                    refreshLayout.finishRefresh();
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            DebugUtil.toast(bean.message);
                            refreshLayout.setEnableLoadMore(false);
                            if (refreshOrLoadMore) {
                                list.clear();
                                list.add(new AnyItem(1, null));
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so onDestroy can cancel the request before its callbacks reach a
                        // destroyed activity.
                        disposables.add(d);
                    }
                });
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request is sent; onError moves it back if the request fails.
        page++;
        getData(false);
    }

    private void judgeType(ChannelDetailBean.ObjectBean item) {
        // Type 0 goes to ChannelDetailActivity with the content as "url", type 1 to
        // ChannelDetail2Activity with it as "mFileName"; other types open nothing.
        if (item.getTypes() == 0) {
            Intent intent0 = new Intent(this, ChannelDetailActivity.class);
            intent0.putExtra("url", item.getContent());
            intent0.putExtra("title", item.getTitle());
            intent0.putExtra("content", item.getSubTitle());
            intent0.putExtra("pic", item.getCoverPic());
            intent0.putExtra("id", item.getId());
            startActivityForResult(intent0, 10086);
        } else if (item.getTypes() == 1) {
            Intent intent1 = new Intent(this, ChannelDetail2Activity.class);
            intent1.putExtra("mFileName", item.getContent());
            intent1.putExtra("title", item.getTitle());
            intent1.putExtra("content", item.getSubTitle());
            intent1.putExtra("pic", item.getCoverPic());
            intent1.putExtra("id", item.getId());
            startActivityForResult(intent1, 10086);
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void init() {
        setTitleStr("我的收藏");
    }

    @Override
    public void onClick(View v) {
        // Only a view with id channel_more_iv reacts, opening ChannelActivity for a result so the
        // list refreshes when it returns.
        if (v.getId() == R.id.channel_more_iv) {
            Intent intent = new Intent(this, ChannelActivity.class);
            startActivityForResult(intent, 10086);
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        // Reuses the channel list layout, which supplies recycler_view and refreshLayout.
        activity_layoutId = R.layout.channel_fragment;
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        adapter = new ChannelDataAdapter(this, list, new ChannelDataAdapter.RootClick() {
            @Override
            public void click(int id) {
                getChannelDetail(id);
            }
        });
        recycler_view.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        // Fires onRefresh through the listener just set, loading page 1 with the refresh header
        // shown.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes for every returning activity regardless of request and result code, so the
        // list matches any change made in the opened screen.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        // dispose cancels pending list requests so their callbacks do not run on the destroyed
        // activity; after dispose the container also disposes anything added later at once.
        disposables.dispose();
        super.onDestroy();
    }
}
