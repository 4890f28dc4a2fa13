/*
 * Shows a paged list of records fetched for the logged-in user, with pull-to-refresh and load-more
 * on a SmartRefreshLayout. Both gestures lead into getData, which reads the shared page counter
 * and a refresh flag to decide whether to replace or extend the list that the adapter displays.
 * Each server row is wrapped as an AnyItem of type 0. A type 1 item with null is added when a
 * refresh returns no rows or a request fails, and a type 2 item follows the rows of a short last
 * page. Each subscription is collected so onDestroy can dispose whatever is still running.
 */
package com.brarevex.wg.ui.activity.grid.inspect.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.law.LawDealListRecord;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.inspect.adapter.LawDealListAdapter;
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

public class LawDealListActivity extends BaseActivity{

 public static final String TAG = LawDealListActivity.class.getSimpleName();

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    private LawDealListAdapter adapter;
    /**
     * The adapter holds this same list object, so every change below is made in place and then
     * followed by notifyDataSetChanged.
     */
    private List<AnyItem> list=new ArrayList<>();
    private final CompositeDisposable disposables=new CompositeDisposable();
    /**
     * One-based page number. A refresh resets it to 1, and load-more increments it before the
     * request is sent.
     */
    private int page=1;
    /**
     * A page with exactly this many rows is read as a sign that more may follow. Any shorter page
     * ends paging.
     */
    private int pageSize=20;
    @Override
    public void init() {
        setTitleStr("待办事项");
        refreshLayout.setOnRefreshListener(this::refreshData);
        refreshLayout.setOnLoadMoreListener(this::loadMore);
        LinearLayoutManager manager=new LinearLayoutManager(LawDealListActivity.this);
        recycler_view.setLayoutManager(manager);
        adapter=new LawDealListAdapter(LawDealListActivity.this,list,2);
        recycler_view.setAdapter(adapter);
        // Triggers the refresh listener, so the first load goes through refreshData with page 1
        // and isRefresh true.
        refreshLayout.autoRefresh();
    }

    private void refreshData(RefreshLayout refreshLayout) {
        // A previous short page or failure may have turned load-more off, so a refresh turns it
        // back on first.
        refreshLayout.setEnableLoadMore(true);
        page=1;
        getData(true);
    }

    private void loadMore(RefreshLayout refreshLayout) {
        page++;
        getData(false);
    }


    private void getData(boolean isRefresh) {
        HttpUtil.getInstance().getLawDealList(LoginUtil.getUserInfo().enterpriseId,page,pageSize,LoginUtil.getUserInfo().id,2).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<LawDealListRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept here so that disposing in onDestroy cancels a request still in flight.
                disposables.add(d);
            }

            @Override
            public void onSuccess(LawDealListRecord record) {
                if(record!=null && record.code==1){
                    if(record.object!=null){
                        List<LawDealListRecord.ObjectBean.ListBean> list2=record.getObject().getList();
                        // A refresh replaces the list, while load-more appends after the rows
                        // already shown.
                        if(isRefresh){
                            list.clear();
                            refreshLayout.finishRefresh();
                            if (list2 != null && list2.size()>0) {
                                for (LawDealListRecord.ObjectBean.ListBean bean : list2) {
                                    list.add(new AnyItem(0, bean));
                                }
                            }else{
                                list.add(new AnyItem(1, null));
                            }
                            // For example, with pageSize 20, a first page of 20 rows leaves
                            // load-more on, while 7 rows or a null list turns it off.
                            refreshLayout.setEnableLoadMore(list2 != null && list2.size()==pageSize);
                        }else{
                            refreshLayout.finishLoadMore();
                            // For example, if page 3 returns 20 rows, they are appended and paging
                            // continues. If it returns 5 rows, those 5 are appended and then a
                            // type 2 item, and load-more is switched off.
                            if(list2!=null && list2.size()==pageSize){
                                refreshLayout.setEnableLoadMore(true);
                                for (LawDealListRecord.ObjectBean.ListBean bean : list2) {
                                    list.add(new AnyItem(0, bean));
                                }
                            }else{
                                if (list2 != null) {
                                    for (LawDealListRecord.ObjectBean.ListBean bean : list2) {
                                        list.add(new AnyItem(0, bean));
                                    }
                                }
                                // The type 2 item carries a non-null placeholder object rather
                                // than a row.
                                list.add(new AnyItem(2, new Object()));
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }else{
                        // A successful code with no object is handled like a failed response.
                        if(isRefresh){
                            list.clear();
                            refreshLayout.finishRefresh();
                        }else{
                            refreshLayout.finishLoadMore();
                        }
                        DebugUtil.toast(record.message);
                        refreshLayout.setEnableLoadMore(false);
                        list.add(new AnyItem(1, null));
                        adapter.notifyDataSetChanged();
                    }
                }else{
                    if(isRefresh){
                        list.clear();
                        refreshLayout.finishRefresh();
                    }else{
                        refreshLayout.finishLoadMore();
                    }
                    DebugUtil.toast(record.message);
                    refreshLayout.setEnableLoadMore(false);
                    list.add(new AnyItem(1, null));
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(isRefresh){
                    list.clear();
                    refreshLayout.finishRefresh();
                }else{
                    // The increment made in loadMore is undone, so the next load-more asks for the
                    // same page again.
                    page--;
                    refreshLayout.finishLoadMore();
                }
                DebugUtil.toast("网络异常~");
                list.add(new AnyItem(1, null));
                adapter.notifyDataSetChanged();
            }
        });        

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            // Any RESULT_OK from a started screen reloads the list from page 1.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops late callbacks from touching the list or views of
        // a destroyed screen.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.law_deal_list_activity;
    }
}
