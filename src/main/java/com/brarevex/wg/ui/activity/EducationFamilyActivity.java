/*
 * Family education screen. Two cards open the list and add screens. Below them, a paged list of
 * themes is loaded from the server. A pull-to-refresh resets the page to 1, while load-more reuses
 * the current page number. getData turns each result into a typed AnyItem, adds footer or empty
 * markers and advances the page after a successful response. Tapping a row fetches that theme's
 * detail behind a loading dialog and opens the add screen for a result with request code 1. A
 * RESULT_OK result triggers a fresh refresh.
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
import com.brarevex.wg.modle.bean.other.MissionThemeDetailRecord;
import com.brarevex.wg.modle.bean.other.MissionThemeRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 家属宣教
 */
public class EducationFamilyActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "EducationFamilyActivity";

    @ViewInject(id = R.id.card1, needClick = true)
    private CardView card1;
    @ViewInject(id = R.id.card2, needClick = true)
    private CardView card2;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    /**
     * 1-based number of the next page to request. It advances only after a response that carries
     * an object.
     */
    private int page = 1;
    /**
     * A response with exactly this many rows is taken to mean more pages may exist.
     */
    private int pageSize = 20;
    /**
     * Shared with the adapter. It holds theme rows plus the FOOTER_TYPE or EMPTY_TYPE marker items
     * the adapter renders.
     */
    private List<AnyItem> list; // 原始数据
    private MyAdapter adapter;
    private LoadingDialog loadingDialog;

    @Override
    public void init() {
        // The list, adapter and dialog are created here. initView hands this adapter to the
        // RecyclerView, and the adapter reads this list.
        list = new ArrayList<>();
        adapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        setTitleStr("家属宣教");

        refreshLayout.setOnRefreshListener(layout -> onRefreshList(layout));
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMoreList(layout));

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);

        // Starts a refresh automatically, which fires the refresh listener and loads page 1.
        refreshLayout.autoRefresh(200, 100, 1.0f, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the startActivityForResult call in openThemeDetail. Only a
        // RESULT_OK return reloads the list from the first page.
        if(resultCode == RESULT_OK && requestCode == 1) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * A refresh always starts again from page 1, so getData clears the old rows.
     */
    private void onRefreshList(RefreshLayout layout) {
        page = 1;
        getData();
    }

    /**
     * Requests one page for the current user. The first argument is the fixed string "0", and page
     * and pageSize are sent as strings.
     */
    private void getData(){
        HttpUtil.getInstance().selectAllByMissionThemewithPage("0",
                LoginUtil.getUserInfo().id+"",
                page+"",
                pageSize+"")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<MissionThemeRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onSuccess(MissionThemeRecord record) {
                        // page still holds the number that was requested here, so this ends the
                        // matching animation: refresh for page 1, load-more otherwise.
                        if (page == 1) {
                            refreshLayout.finishRefresh(200);
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        if (record != null && record.getCode() == 1) {
                            if(record.getObject() != null) {
                                List<MissionThemeRecord.ObjectBean.ListBean> list = record.getObject().getList();
                                // Load-more stays on only for a full page. Example with pageSize
                                // 20: 20 rows enables it, and 7 rows disables it.
                                if(list != null && list.size() == pageSize) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                // Page 1 replaces the list instead of adding to it.
                                if(page == 1) {
                                    EducationFamilyActivity.this.list.clear();
                                }

                                if(list != null && list.size() > 0) {
                                    for(MissionThemeRecord.ObjectBean.ListBean bean : list) {
                                        EducationFamilyActivity.this.list.add(new AnyItem(FORMAL_TYPE, bean));
                                    }
                                    // A short page means the data has ended, so a footer marker is
                                    // added after its rows.
                                    if(list != null && list.size() < pageSize) {
                                        EducationFamilyActivity.this.list.add(new AnyItem(FOOTER_TYPE, new Object()));
                                    }
                                } else {
                                    // An empty later page adds a footer only if earlier rows
                                    // exist. An empty first page leaves the list empty for the
                                    // next check.
                                    if(EducationFamilyActivity.this.list.size() > 0) {
                                        EducationFamilyActivity.this.list.add(new AnyItem(FOOTER_TYPE, new Object()));
                                    }
                                }

                                // With no rows at all, a single EMPTY_TYPE item makes the adapter
                                // show the no-data layout.
                                if(EducationFamilyActivity.this.list.size() == 0) {
                                    EducationFamilyActivity.this.list.add(new AnyItem(EMPTY_TYPE, new Object()));
                                }
                                adapter.notifyDataSetChanged();

                                // Advanced only in this branch. After a failure or an error the
                                // page is unchanged, so the next load-more asks for the same page
                                // again.
                                page++;
                            } else {
                                // A response without an object turns off load-more and leaves the
                                // list and the page untouched.
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            DebugUtil.toast("网络异常~");
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading animation is ended on errors too. The list and page are left
                        // as they were.
                        if (page == 1) {
                            refreshLayout.finishRefresh(200);
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        DebugUtil.toast("网络异常~");
                    }
                });
    }
    /**
     * page already points past the last loaded page, so no increment is needed here.
     */
    private void onLoadMoreList(RefreshLayout layout) {
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card1:
                IntentUtil.startActivity(this, EducationFamilyListActivity.class);
                break;
            case R.id.card2:
                IntentUtil.startActivity(this, EducationFamilyAddActivity.class);
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.education_family_ctivity;
    }

    // 正文type
    private static final int FORMAL_TYPE = 0;
    // 空数据type
    private static final int EMPTY_TYPE = 1;
    // footer type
    private static final int FOOTER_TYPE = 2;

    /**
     * Reads the outer list directly, so every change to it must be followed by a notify call, as
     * getData does.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // Counts every item, including the footer and empty markers.
            return list != null ? list.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem item = list.get(position);
            // Only FORMAL_TYPE rows carry theme data. The empty and footer rows are static layouts
            // with nothing to bind.
            if(getItemViewType(position) == FORMAL_TYPE) {
                VH1 vh = (VH1) holder;
                MissionThemeRecord.ObjectBean.ListBean data = (MissionThemeRecord.ObjectBean.ListBean) list.get(position).object;
                vh.tv_card.setText("主题：" + data.getMissionTheme());
                // The listener is set again on every bind so that a recycled holder opens the
                // theme it now shows.
                vh.card.setOnClickListener(v -> openThemeDetail(data, v));
            }
        }

        /**
         * Shows the loading dialog, fetches the theme detail by id with null as the second
         * argument, and dismisses the dialog on both success and error. On a code of 1, the detail
         * object is passed as "themeRecord" to the add screen.
         */
        private void openThemeDetail(MissionThemeRecord.ObjectBean.ListBean data, View view) {
            loadingDialog.show();
            HttpUtil.getInstance().selectByEducationId(data.getId()+"", null)
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<MissionThemeDetailRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) { }

                        @Override
                        public void onSuccess(MissionThemeDetailRecord record) {
                            loadingDialog.dismiss();
                            if (record != null && record.getCode() == 1) {
                                Intent intent = new Intent();
                                intent.setClass(EducationFamilyActivity.this,
                                        EducationFamilyAddActivity.class);
                                intent.putExtra("themeRecord", record.getObject());
                                // Request code 1 is what onActivityResult checks before
                                // refreshing.
                                startActivityForResult(intent, 1);
                                IntentUtil.startAnim(EducationFamilyActivity.this);
                            } else {
                                DebugUtil.toast("网络异常~");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                            DebugUtil.toast("网络异常~");
                        }
                    });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh = null;
            // Any type other than FORMAL_TYPE or EMPTY_TYPE, including FOOTER_TYPE, gets the
            // footer layout.
            switch (viewType) {
                case FORMAL_TYPE:
                    vh = new VH1(LayoutInflater
                            .from(parent.getContext())
                            .inflate(R.layout.education_family_item, null)
                    );
                    break;
                case EMPTY_TYPE:
                    vh = new VH2(LayoutInflater
                            .from(parent.getContext())
                            .inflate(R.layout.mission_holder_no_data_layout, null)
                    );
                    break;
                case FOOTER_TYPE:
                default:
                    vh = new VH3(LayoutInflater
                            .from(parent.getContext())
                            .inflate(R.layout.mission_footer_layout, null)
                    );
                    break;
            }
            return vh;
        }

        // 正文
        class VH1 extends RecyclerView.ViewHolder {
            @ViewInject(id = R.id.card)
            CardView card;
            @ViewInject(id = R.id.tv_card)
            TextView tv_card;

            public VH1(View itemView) {
                super(itemView);
                // Rows are inflated without a parent, so the layout params are set here:
                // MATCH_PARENT width and WRAP_CONTENT height.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        // 没有数据
        class VH2 extends RecyclerView.ViewHolder {
            /**
             * Inflated without a parent like VH1, so it sets the same full-width, wrap-content
             * layout params.
             */
            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }

        // 没有更多数据
        class VH3 extends RecyclerView.ViewHolder {
            /**
             * Footer holder. It needs no binding and uses the same layout params as the other
             * rows.
             */
            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, itemView);
            }
        }
    }

}
