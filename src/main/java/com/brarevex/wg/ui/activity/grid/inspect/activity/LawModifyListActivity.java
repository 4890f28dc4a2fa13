/*
 * Shows a paged, pull-to-refresh list of law-deal records for the logged-in user's enterprise and
 * user id. The request sends a fixed value of 1, and the adapter is also given a fixed 1. init
 * wires the refresh and load-more listeners, binds the adapter to the shared list and starts an
 * auto refresh. A refresh resets page to 1 through onRefresh and calls getData(true). A load-more
 * first increments page through onLoadMore and calls getData(false). The observer then rebuilds or
 * extends list with AnyItem entries: type 0 wraps a record, type 1 is added on failure or empty
 * results, and type 2 marks the last page.
 */
package com.brarevex.wg.ui.activity.grid.inspect.activity;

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
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LawModifyListActivity extends BaseActivity {

    public static final String TAG = LawModifyListActivity.class.getSimpleName();

    @ViewInject(id=R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id=R.id.recycler_view)
    private RecyclerView recycler_view;

    private LawDealListAdapter adapter;

    /**
     * Shared between the adapter and the observer callbacks, which clear it, append to it and then
     * call notifyDataSetChanged.
     */
    private List<AnyItem> list = new ArrayList<>();

    /**
     * One-based page number sent with each request. pageSize doubles as the test for whether more
     * pages exist.
     */
    private int page = 1;
    private int pageSize = 20;


    private void onRefresh(RefreshLayout refreshLayout) {
        // Re-enables load-more, which a previous short page or a failure may have turned off.
        refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }

    private void getData(boolean isRefresh) {
        HttpUtil.getInstance().getLawDealList(LoginUtil.getUserInfo().enterpriseId,
                page, pageSize, LoginUtil.getUserInfo().id, 1)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<LawDealListRecord>() {
                    @Override
                    public void onSuccess(LawDealListRecord response) {
                        // On a failed refresh the list is not cleared, so the type-1 item is
                        // appended after any entries already shown.
                        if (response==null || response.code!=1 ){
                            DebugUtil.toast(response.message);
                            if (isRefresh){
                                refreshLayout.finishRefresh();
                            }else {
                                refreshLayout.finishLoadMore();
                            }
                            refreshLayout.setEnableLoadMore(false);
                            list.add(new AnyItem(1,null));
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        if (response.object==null){
                            DebugUtil.toast(response.message);
                            refreshLayout.setEnableLoadMore(false);
                            list.add(new AnyItem(1,null));
                            return;
                        }
                        // Refresh mode replaces the whole list, while load-more mode appends to
                        // what earlier pages put there.
                        List<LawDealListRecord.ObjectBean.ListBean> list01 = response.getObject().getList();
                        if (isRefresh){
                            list.clear();
                            refreshLayout.finishRefresh();
                            if (list01 != null && list01.size() > 0){
                                for (LawDealListRecord.ObjectBean.ListBean dataBean : list01){
                                    list.add(new AnyItem(0, dataBean));
                                }
                            }else {
                                list.add(new AnyItem(1,null));
                            }
                            // Load-more stays on only when a full page came back. For example, 20
                            // records enable it, while 7 records or a null page disable it.
                            refreshLayout.setEnableLoadMore(list01 != null && list01.size() == pageSize);
                        }else {
                            refreshLayout.finishLoadMore();
                            // A full page of 20 keeps load-more on. A shorter page, such as 5
                            // records, appends those 5 and then a type-2 end item, and turns
                            // load-more off.
                            if (list01 != null && list01.size() == pageSize){
                                refreshLayout.setEnableLoadMore(true);
                                for (LawDealListRecord.ObjectBean.ListBean dataBean : list01){
                                    list.add(new AnyItem(0, dataBean));
                                }
                            }else {
                                if (list01 != null){
                                    for (LawDealListRecord.ObjectBean.ListBean dataBean : list01){
                                        list.add(new AnyItem(0, dataBean));
                                    }
                                }
                                list.add(new AnyItem(2, new Object()));
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isRefresh){
                            // A failed refresh empties the list, so only the single type-1 item
                            // below remains.
                            list.clear();
                            refreshLayout.finishRefresh();
                        }else {
                            refreshLayout.finishLoadMore();
                            // Undoes the increment made in onLoadMore, so the next load-more asks
                            // for the same page again.
                            page--;
                        }
                        DebugUtil.toast("网络异常~");
                        list.add(new AnyItem(1,null));
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Increments before the request, so getData reads the next page number. onError rolls it
        // back on failure.
        page++;
        getData(false);
    }


    @Override
    public void init() {
        setTitleStr("待修改事项");
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        // Receives the same list field that getData later mutates.
        adapter = new LawDealListAdapter(this, list, 1);
        recycler_view.setAdapter(adapter);
        // Starts the first load through the refresh listener, which calls onRefresh.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            // Any RESULT_OK reloads from page one, whatever the request code.
            refreshLayout.autoRefresh();  //重新刷新
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.law_deal_list_activity;
    }

}
