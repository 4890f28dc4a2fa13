/*
 * Lists the hidden dangers of a risk point, page by page. initView wires pull-to-refresh to
 * reloadFirstPage and load-more to loadNextPage and then starts a refresh. Both paths call
 * getData, which requests the current page, merges the result into the shared list, toggles
 * load-more and advances page. The adapter always receives the whole list as AnyItem entries: type
 * 0 for a record, type 1 after the last record once a short page arrives, and type 2 alone when
 * there is nothing to show.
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
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DutyDangerHiddenDetailActivity extends BaseActivity {
    public static final String TAG = "DutyDangerHiddenDetailActivity";

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    private String riskPointId;
    private HiddenAdapter hiddenAdapter;
    /**
     * Shared across pages: cleared when page 1 arrives, appended to otherwise, and handed whole to
     * the adapter.
     */
    private List<AnyItem> list;
    /**
     * The next page to request. It starts at 1 and grows only after a successful reply that
     * carries a non-null object.
     */
    private int page = 1;
    private int pageSize = 20;


    @Override
    public void init() {
        riskPointId = getIntent().getStringExtra("riskPointId");
        // An empty extra or the literal text "null" becomes null, so the request never carries the
        // string "null".
        if(TextUtils.isEmpty(riskPointId) || TextUtils.equals("null",riskPointId)){
            riskPointId = null;
        }
        list = new ArrayList<>();
        hiddenAdapter = new HiddenAdapter(this);
    }

    @Override
    public void initView() {
        setTitleStr("隐患列表");
        refreshLayout.setOnRefreshListener(this::reloadFirstPage);
        refreshLayout.setOnLoadMoreListener(this::loadNextPage);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));

        recycler_view.setAdapter(hiddenAdapter);
        refreshLayout.autoRefresh(200, 100, 1.0f, false);
    }

    private void reloadFirstPage(RefreshLayout refreshLayout) {
        // Resetting to 1 makes getData clear the list and end a refresh rather than a load-more.
        page = 1;
        getData();
    }

    // Drops null entries and those with rectifyState 5
    private List<NotZgRiskDetailRecord.ObjectBean> filterList(List<NotZgRiskDetailRecord.ObjectBean> list) {
        Iterator<NotZgRiskDetailRecord.ObjectBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            NotZgRiskDetailRecord.ObjectBean next = iterator.next();
            if (next == null || next.rectifyState == 5) {
                iterator.remove();
            }
        }
        return list;
    }

    private void getData() {
        HttpUtil.getInstance().hiddenByRiskPointIdwithPage(riskPointId,""+page, ""+pageSize)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RiskWithMultipleConditionRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RiskWithMultipleConditionRecord record) {
                        // page still holds the number that was requested, so it decides which
                        // indicator to stop.
                        if(page ==1){
                            refreshLayout.finishRefresh(200);
                        }else{
                            refreshLayout.finishLoadMore();
                        }
                        if (record != null && record.code == 1) {
                            if (record.object != null) {

                                List<NotZgRiskDetailRecord.ObjectBean> listTemp = record.object.list;
                                // With pageSize 20, a reply of 20 rows of which 3 have
                                // rectifyState 5 shows 17 rows, keeps load-more on and adds no end
                                // marker. A reply of 12 rows turns load-more off and adds the
                                // marker.
                                boolean fullPage = listTemp != null && listTemp.size() == pageSize;
                                listTemp = listTemp == null ? null : filterList(listTemp);
                                // The size is checked before filtering, so true is passed whenever
                                // the server returned a full page of pageSize entries.
                                if (fullPage) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }

                                if (page == 1) {
                                    list.clear();
                                }
                                if(listTemp != null && listTemp.size() >0){
                                    for(NotZgRiskDetailRecord.ObjectBean bean : listTemp){
                                        list.add(new AnyItem(0,bean));
                                    }

                                    if (!fullPage) {
                                        list.add(new AnyItem(1,new Object()));
                                    }
                                }else{
                                    // An empty page after earlier rows also gets the end marker,
                                    // but only if rows exist and the server page was not full.
                                    if(!fullPage && list.size() >0){
                                        list.add(new AnyItem(1,new Object()));
                                    }
                                }

                                // Type 2 appears only when the earlier rows and this page together
                                // give nothing, e.g. a first page whose rows all have rectifyState
                                // 5.
                                if(list.size() == 0){
                                    list.add(new AnyItem(2,new Object()));
                                }

                                hiddenAdapter.setItemList(list);
                                // page advances even when the filtered page is empty, so the next
                                // load-more asks for the page after it.
                                page++;
                            } else {
                                // A missing object or a failed code turns off load-more without
                                // advancing page.
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }else{
                            DebugUtil.toast(record.message);
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // page is not advanced on failure, so the next pull or load-more asks for
                        // the same page again.
                        if(page ==1){
                            refreshLayout.finishRefresh(200);
                        }else {
                            refreshLayout.finishLoadMore();
                        }
                        DebugUtil.toast("网络异常~");
                    }
                });
    }


    /**
     * The argument is ignored; page was already advanced by the previous success, so this fetches
     * the following page.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.duty_danger_hidden_detail_activity;
    }


}
