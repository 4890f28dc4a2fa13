/*
 * Shows a paged, pull-to-refresh list of records for the logged-in user's enterprise id, and opens
 * a detail screen when a record is tapped. The refresh and load-more listeners both call getData,
 * which requests the page held in page, adds typed AnyItem rows to the shared list and then
 * notifies the adapter. MyAdapter reads that same list to choose a layout for each row. The page
 * counter must be reset to 1 before a refresh so that the reply replaces the rows instead of being
 * appended to them.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.HospitalScanRecord;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.disposables.Disposable;

public class HospitalScanListActivity extends BaseActivity {


    public static final String TAG = "HospitalScanListActivity";

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    private MyAdapter myAdapter;
    /**
     * Rows shown by MyAdapter, each tagged with a type: 0 for a record, 1 for the empty
     * placeholder and 2 for the end-of-list footer. Only getData's success path changes this list.
     */
    private List<AnyItem> list;

    /**
     * Next page to request, starting at 1. It is incremented only after a successful reply with a
     * non-null object, so a failed request is retried with the same page.
     */
    private int page = 1;
    private int pageSize = 20;


    /**
     * Resets paging so the next successful reply clears the list instead of appending to it.
     */
    private void reloadFirstPage(RefreshLayout refresh){
        page = 1;
        getData();
    }

    private void getData() {
        // The enterprise id, page and page size are sent as strings. The enterprise id is read
        // straight from the logged-in user info.
        HttpUtil.getInstance().findEduContent(""+LoginUtil.getUserInfo().enterpriseId,""+page,""+pageSize)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<HospitalScanRecord>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The page value decides which indicator to stop: page 1 means a
                        // pull-to-refresh is running, and any higher page means a load-more is
                        // running.
                        if(page == 1){
                          refreshLayout.finishRefresh(200);
                        }else{
                        refreshLayout.finishLoadMore();
                    }
                        DebugUtil.toast("网络异常~");
                }

            @Override
            public void onSuccess(HospitalScanRecord data) {
                if (page == 1) {
                    refreshLayout.finishRefresh(200);
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (data != null && data.getCode() == 1) {
                    if (data.getObject() != null) {
                        List<HospitalScanRecord.ObjectBean.ListBean> dataList = data.getObject().getList();
                        // Load more stays on only after a full page. With pageSize 20, a reply of
                        // 20 rows enables it and a reply of 7 rows disables it, because a short
                        // page means there is nothing further.
                        if (dataList != null && dataList.size() == pageSize) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        // A first-page reply replaces the rows; replies for later pages append to
                        // them.
                        if (page == 1) {
                            list.clear();
                        }

                        // item types: 0 = data, 1 = no data, 2 = footer
                        if (dataList != null && dataList.size() > 0) {
                            for (HospitalScanRecord.ObjectBean.ListBean listBean : dataList) {
                                list.add(new AnyItem(0, listBean));
                            }
                            // A short, non-empty page ends the list, so a footer row is appended.
                            // After replies of 20 and then 7 rows, the list holds 27 records plus
                            // one footer.
                            if (dataList != null && dataList.size() < pageSize) {
                                list.add(new AnyItem(2, new Object()));
                            }
                        } else {
                            // An empty later page still closes an existing list with a footer.
                            // This happens when the previous page was exactly full.
                            if (list.size() > 0) {
                                list.add(new AnyItem(2, new Object()));
                            }
                        }


                        // The single no-data placeholder appears only when nothing at all has been
                        // loaded.
                        if (list.size() == 0) {
                            list.add(new AnyItem(1, new Object()));
                        }

                        myAdapter.notifyDataSetChanged();
                        // Advances only after the rows are added, so the next load-more asks for
                        // the following page.
                        page++;
                    } else {
                        // A reply without an object stops further load-more but leaves the rows
                        // and the page unchanged.
                        refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    DebugUtil.toast("网络异常~");
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }


    /**
     * Requests whatever page the last successful reply left in page, and appends the result to the
     * current rows.
     */
    private void loadNextPage(RefreshLayout refresh){
        getData();
    }



    @Override
    public void init() {
        setTitleStr("考试列表");
        list = new ArrayList<>();
        myAdapter = new MyAdapter();
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(refresh -> reloadFirstPage(refresh));
        refreshLayout.setOnLoadMoreListener(refresh -> loadNextPage(refresh));
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);
        // Starts a refresh that goes through the refresh listener, so the first page is loaded
        // through reloadFirstPage when the screen opens.
        refreshLayout.autoRefresh(200, 100, 1.0f, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads from page 1 when a screen started with request code 1 returns RESULT_OK.
        if(resultCode == RESULT_OK && requestCode == 1){
            refreshLayout.autoRefresh(200, 100, 1.0f, false);
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.hospital_scan_list_activity;
    }



    class MyAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem item = list.get(position);
            // Only record rows have data to bind. Placeholder and footer rows show their layouts
            // as inflated.
            if (getItemViewType(position) == 0) {
                VH1 vh1 = (VH1) holder;
                HospitalScanRecord.ObjectBean.ListBean dataBean = (HospitalScanRecord.ObjectBean.ListBean) item.object;
                vh1.tv_name.setText("名称：" + dataBean.getTitle());
                vh1.tv_time.setText("答题时间：" + dataBean.getAnswerTime() + "分钟");


                // The listener captures this row's record, so a tap passes that record's code URL
                // to HospitalScanActivity under the key codeUrl.
                vh1.card.setOnClickListener(v -> {
                    openScanActivity(dataBean,v);
                });

            }

        }

        private void openScanActivity(HospitalScanRecord.ObjectBean.ListBean dataBean, View v) {
            IntentUtil.startActivityWithString(HospitalScanListActivity.this,
                    HospitalScanActivity.class,"codeUrl",dataBean.getCodeUrl());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than 0 or 1 gets the footer layout.
            if (viewType == 0) {
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.hospital_scan_item, null));
            } else if (viewType == 1) {
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
            } else {
                return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
            }
        }

        class VH3 extends RecyclerView.ViewHolder {
            public VH3(View itemView) {
                super(itemView);
                // The layout is inflated without a parent, so its root loses its own layout
                // params. Setting full-width params here makes the row fill the list width.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder {
            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.card)
            CardView card;
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_time)
            TextView tv_time;

            public VH1(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

    }
}
