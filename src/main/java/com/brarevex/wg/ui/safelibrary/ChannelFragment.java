/*
 * Lists the articles of one channel with pull-to-refresh and paged loading, and opens an article's
 * detail screen when a row is tapped. newInstance stores the channel id in the arguments, and init
 * reads it, wires the adapter and refresh listeners and triggers the first refresh. Refresh and
 * load-more both go through getData, which shares the row list, page counter and refresh layout
 * state with showLoadFailed. A row tap fetches the article detail and judgeType picks the detail
 * screen by the article type; returning from that screen refreshes the list again. Requests
 * subscribed here are collected in disposables and cancelled when the view is destroyed.
 */
package com.brarevex.wg.ui.safelibrary;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.ui.safelibrary.adapter.ChannelDataAdapter;
import com.brarevex.wg.ui.safelibrary.bean.ChannelDataBean;
import com.brarevex.wg.ui.safelibrary.bean.ChannelDetailBean;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ChannelFragment extends BaseFragment {

    public static final String TAG = ChannelFragment.class.getSimpleName();

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    private ChannelDataAdapter adapter;
    /**
     * Backing list shared with the adapter; it changes only in callbacks, each followed by
     * notifyDataSetChanged. Rows are AnyItem: type 0 wraps a data row, type 1 with no payload
     * marks an empty or failed refresh, and type 2 marks the end of paging.
     */
    private List<AnyItem> list = new ArrayList<>();
    private boolean isFirst = true;
    /**
     * 1-based page requested next; pageSize 20 also decides whether another page may exist.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Holds each pending request's Disposable so onDestroyView can cancel them before their
     * callbacks touch destroyed views.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private int id;

    private void onRefresh(RefreshLayout refreshLayout) {
        // Restarting at page 1 and re-enabling load-more undoes any end-of-list state left by
        // earlier paging.
        page = 1;
        refreshLayout.setEnableLoadMore(true);
        getData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; a failure rolls it back in showLoadFailed, so if page 3
        // fails page returns to 2 and the next load-more asks for page 3 again.
        page++;
        getData(false);
    }

    /**
     * A failed refresh replaces all rows with the single type 1 row; a failed load-more keeps the
     * rows already shown and only stops the spinner.
     */
    private void showLoadFailed(boolean refreshOrLoadMore) {
        if (refreshOrLoadMore) {
            list.clear();
            list.add(new AnyItem(1, null));
            refreshLayout.finishRefresh();
        } else {
            page--;
            refreshLayout.finishLoadMore();
        }
        adapter.notifyDataSetChanged();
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
                            judgeType(bean.object);
                        } else {
                            DebugUtil.toast(bean.message);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added so a detail request still running is cancelled along with the
                        // view.
                        disposables.add(d);
                    }
                });
    }

    private void getData(boolean refreshOrLoadMore) {
        HttpUtil.getInstance().getChannelDatas(id,page, pageSize)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ChannelDataBean>() {
                    @Override
                    public void onError(Throwable e) {
                        showLoadFailed(refreshOrLoadMore);
                        DebugUtil.toast("网络异常~");
                    }

                    @Override
                    public void onSuccess(ChannelDataBean bean) {
                        // Only code 1 with a payload updates the rows; other replies toast the
                        // message, turn load-more off and go through showLoadFailed.
                        if (bean!=null && bean.code == 1) {
                            if (bean.object != null) {
                                List<ChannelDataBean.ObjectBean.ListBean> datas = bean.getObject().getList();
                                if (refreshOrLoadMore) {
                                    list.clear();
                                    refreshLayout.finishRefresh();
                                    // An empty first page shows the type 1 row instead of a blank
                                    // list.
                                    if (datas != null && datas.size() > 0) {
                                        for (ChannelDataBean.ObjectBean.ListBean item : datas) {
                                            list.add(new AnyItem(0, item));
                                        }
                                    } else {
                                        list.add(new AnyItem(1, null));
                                    }
                                } else {
                                    refreshLayout.finishLoadMore();
                                    // A full page means more may follow: with pageSize 20, a reply
                                    // of 20 rows keeps load-more on, while 7 rows (or none) are
                                    // appended followed by a type 2 row and load-more is turned
                                    // off.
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
                                showLoadFailed(refreshOrLoadMore);
                            }
                        } else {
                            DebugUtil.toast(bean.message);
                            refreshLayout.setEnableLoadMore(false);
                            showLoadFailed(refreshOrLoadMore);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    private void judgeType(ChannelDetailBean.ObjectBean item) {
        // Type 0 opens ChannelDetailActivity with the content under "url", type 1 opens
        // ChannelDetail2Activity with it under "mFileName"; any other type opens nothing.
        if (item.getTypes() == 0) {
            Intent intent0 = new Intent(getActivity(), ChannelDetailActivity.class);
            intent0.putExtra("url", item.getContent());
            intent0.putExtra("title", item.getTitle());
            intent0.putExtra("content", item.getSubTitle());
            intent0.putExtra("pic", item.getCoverPic());
            intent0.putExtra("id", item.getId());
            startActivityForResult(intent0, 10086);
        } else if (item.getTypes() == 1) {
            Intent intent1 = new Intent(getActivity(), ChannelDetail2Activity.class);
            intent1.putExtra("mFileName", item.getContent());
            intent1.putExtra("title", item.getTitle());
            intent1.putExtra("content", item.getSubTitle());
            intent1.putExtra("pic", item.getCoverPic());
            intent1.putExtra("id", item.getId());
            startActivityForResult(intent1, 10086);
        }
    }

    /**
     * The channel id travels in the arguments Bundle for init to read; a fragment built without
     * setArguments has no arguments, and init would throw.
     */
    public static ChannelFragment newInstance(int id) {
        ChannelFragment channelFragment = new ChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        channelFragment.setArguments(bundle);
        return channelFragment;
    }

    @Override
    public void setLayoutId() {
        this.layoutId = R.layout.channel_fragment;
    }

    @Override
    public void init() {
        this.isFirst = false;
        id = getArguments().getInt("id");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(manager);
        adapter = new ChannelDataAdapter(getContext(), list, new ChannelDataAdapter.RootClick() {
            @Override
            public void click(int id) {
                getChannelDetail(id);
            }
        });
        recycler_view.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        // autoRefresh shows the refresh header and fires the refresh listener just set, so the
        // first page loads through onRefresh.
        refreshLayout.autoRefresh();

    }

    private void requestPermission(Fragment fragment) {
        RxPermissions rxPermissions = new RxPermissions(fragment);
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Permission>() {
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(Permission permission) {

                               }

                               @Override
                               public void onError(Throwable e) {

                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }

    @Override
    public void onDestroyView() {
        // clear disposes all pending requests but keeps the container usable, so requests started
        // after the view is recreated can still be added.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every returning activity regardless of request or result code, reloading page 1
        // so like or collect changes made in a detail screen appear in the list.
        refreshLayout.autoRefresh();
    }
}
