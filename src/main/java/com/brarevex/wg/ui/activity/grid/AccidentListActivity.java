/*
 * Lists the accidents for the logged-in user's enterprise, filtered by the "type" Intent extra, in
 * one RecyclerView whose adapter shares the field list. getData fetches the whole list and
 * replaces the contents of list. An empty reply, a failed reply or a network error leaves a single
 * type 1 item with no data. The fetch runs once at start and again when a launched screen returns
 * with request code 10000. Every request's subscription goes into one CompositeDisposable, which
 * is disposed on destroy.
 */
package com.brarevex.wg.ui.activity.grid;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AccidentListRecord;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.adapter.grid.AccidentListAdapter;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.disposables.Disposable;

public class AccidentListActivity extends BaseActivity {

    @ViewInject(id =  R.id.recycler_view)
    private RecyclerView recycler_view ;
    @ViewInject(id =  R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout ;
    private AccidentListAdapter adapter;
    private List<AnyItem> list = new ArrayList<AnyItem>();
    /**
     * Only the refresh and load-more listeners change this.
     */
    private int page = 1;
    private int pageSize = 20;
    private boolean isRefresh = true;
    private int type = 0;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void init() {
        setTitleStr("事故列表");
        type = getIntent().getIntExtra("type",0);
        // Both pull gestures start disabled; the refresh listener re-enables load-more.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // Refresh resets page to 1 and enables load-more, and load-more increments page.
        refreshLayout.setOnRefreshListener(this::refreshFromStart);
        refreshLayout.setOnLoadMoreListener(this::loadNextPage);
        adapter = new AccidentListAdapter(this,list,0);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // Keeps up to 100 off-screen item views cached, so scrolling back to them does not rebind
        // them.
        recycler_view.setItemViewCacheSize(100);
        recycler_view.setAdapter(adapter);
        refreshLayout.autoRefresh();
        // Loads the list once on start.
        getData();
    }

    /**
     * 请求
     */
    private void getData(){
        // The request carries the enterprise id, the user id and type, with no page parameters.
        HttpUtil.getInstance().getAllAccidentList(LoginUtil.getUserInfo().enterpriseId,LoginUtil.getUserInfo().id,type).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<AccidentListRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Collecting every subscription lets onDestroy cancel any request still pending,
                // including reloads started from onActivityResult.
                disposables.add(d);
            }

            @Override
            public void onSuccess(AccidentListRecord resultBaseRecord) {
                if(resultBaseRecord!=null&&resultBaseRecord.code==1){
                    // Old rows are cleared first; an empty reply shows a single type 1 item
                    // with no data instead.
                    list.clear();
                    if(resultBaseRecord.object!=null&&resultBaseRecord.object.size()>0){
                        for(AccidentListRecord.ObjectBean obj : resultBaseRecord.getObject()){
                            list.add(new AnyItem(0,obj));
                        }
                    }else{
                        list.add(new AnyItem(1,null));
                    }
                    adapter.setList(list);
                }else{
                    DebugUtil.toast(resultBaseRecord.message);
                    // A non-1 code also turns load-more off.
                    refreshLayout.setEnableLoadMore(false);
                    list.clear();
                    list.add(new AnyItem(1,null));
                    adapter.setList(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.toast("网络异常~");
                list.clear();
                list.add(new AnyItem(1,null));
                adapter.setList(list);
            }
        });
    }

    private void refreshFromStart(RefreshLayout refresh) {
        page = 1;
        refresh.setEnableLoadMore(true);
    }

    private void loadNextPage(RefreshLayout refresh) {
        page++;
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so that no reply can reach the adapter after this point.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10000 triggers a reload; other results are ignored.
        if(requestCode==10000) getData();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_accident_list;
    }
}
