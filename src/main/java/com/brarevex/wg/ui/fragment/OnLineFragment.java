/*
 * Shows the logged-in user's online training records as a paged list with pull-to-refresh and
 * load-more. The refresh and load-more listeners set the page counter and call getData. Its
 * callbacks stop the indicator, then hand the response to setData or, on failure, to setHolder.
 * Both rebuild the shared items list of AnyItem rows: type 0 carries a training record, type 1 is
 * the end-of-list footer and type 2 is the no-data placeholder. They then notify MyAdapter, which
 * picks a layout by that type. initView must run first, because it creates the adapter that the
 * result handlers notify.
 */
package com.brarevex.wg.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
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
import com.brarevex.wg.modle.bean.other.FindSiteTrainByUserIdRecord;
import com.brarevex.wg.ui.activity.OnLineTrainingDetailActivity;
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
 * describe：在线培训列表
 */
public class OnLineFragment extends BaseFragment {

    public static final String TAG = "OnLineFragment";
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private MyAdapter myAdapter;
    /**
     * Rows shown by MyAdapter; it stays null until the first result arrives, so getItemCount
     * reports 0 until then.
     */
    private List<AnyItem> items;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    /**
     * One-based page number sent with each request; refresh resets it to 1 and load-more
     * increments it before fetching.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * Re-enables load-more, since an earlier end-of-list or error may have turned it off, and
     * fetches page 1 as a refresh so the current rows get replaced.
     */
    private void refreshFromStart(RefreshLayout refreshLayout1) {
        refreshLayout1.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }

    /**
     * Fetches the next page with isRefresh false, so setData appends its rows after the ones
     * already shown.
     */
    private void loadNextPage(RefreshLayout refreshLayout1) {
        page++;
        getData(false);
    }

    /**
     * Stops whichever indicator the request belongs to: a refresh ends after a 200 ms delay, a
     * load-more ends at once.
     */
    private void endSmart(boolean isRefresh) {
        if (isRefresh) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * Requests the current page, sending user id, enterprise id, page and page size as strings. On
     * error it stops the indicator, disables load-more and, only for a refresh, shows the
     * placeholder. isRefresh is captured so each callback knows which kind of load it finishes.
     */
    private void getData(final boolean isRefresh) {
        HttpUtil.getInstance().findOnlineTrainByUserId("" + LoginUtil.getUserInfo().id, "" + LoginUtil.getUserInfo().enterpriseId, "" + page, "" + pageSize)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindSiteTrainByUserIdRecord>() {
                    @Override
                    public void onError(Throwable e) {
                        endSmart(isRefresh);
                        refreshLayout.setEnableLoadMore(false);
                        DebugUtil.toast("网络异常~");
                        setHolder(isRefresh);
                    }

                    @Override
                    public void onSuccess(FindSiteTrainByUserIdRecord record) {
                        endSmart(isRefresh);
                        setData(record, isRefresh);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }


    /**
     * Creates the fragment and stores the given index in its arguments under the key "index".
     */
    public static OnLineFragment getInstance(int index) {
        OnLineFragment fragment = new OnLineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null record or a code other than 1 is handled like a network error. An empty page shows
     * the placeholder when refreshing or when nothing is shown yet; on a later page it appends the
     * footer instead. Otherwise the new records replace the rows on refresh or are appended after
     * them.
     */
    private void setData(FindSiteTrainByUserIdRecord record, boolean isRefresh) {
        if (record == null || record.code != 1) {
            DebugUtil.toast("网络异常~");
            refreshLayout.setEnableLoadMore(false);
            setHolder(isRefresh);
            return;
        }
        if (record.object == null || record.object.list == null || record.object.list.size() <= 0) {
            if (isRefresh || items == null || items.size() <= 0) {
                setHolder(isRefresh);
            } else {
                // A later page came back empty, so the rows already shown stay and only the footer
                // is added to mark the end.
                items.add(new AnyItem(1, null));
                myAdapter.notifyDataSetChanged();
            }
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        // Rows are cleared only once the refresh is known to hold records; an empty refresh is
        // handled above through setHolder.
        if (items.size() > 0 && isRefresh) {
            items.clear();
        }
        for (FindSiteTrainByUserIdRecord.ListBean bean : record.object.list) {
            items.add(new AnyItem(0, bean));
        }
        // Example: with pages reported as 3, page 2 keeps load-more on, while page 3 adds the
        // footer and turns load-more off.
        boolean hasMore = page < record.object.pages;
        if (!hasMore) {
            items.add(new AnyItem(1, null));
            refreshLayout.setEnableLoadMore(false);
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces all rows with the single no-data placeholder, but only for a refresh; a failed or
     * empty later page leaves the shown rows untouched.
     */
    private void setHolder(boolean isRefresh) {
        if (isRefresh) {
            if (items == null) {
                items = new ArrayList<>();
            }
            if (items.size() > 0) {
                items.clear();
            }
            items.add(new AnyItem(2, null));
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.scene_fragment;
    }


    /**
     * Listeners and adapter are set before autoRefresh. After a 200 ms delay, with animation-only
     * false, it triggers the refresh listener and so loads page 1.
     */
    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshFromStart(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));

        // 竖直 LinearLayout
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(layoutManager);
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
        refreshLayout.autoRefresh(200, 100, 1.0F, false);
    }

    /**
     * Reloads from page 1 when its tab is clicked, and does nothing while getView() is null.
     */
    @Override
    public void tabClick() {
        if (getView() == null) {
            return;
        }
        refreshLayout.autoRefresh(200, 100, 1.0F, false);
    }


    /**
     * getItemViewType returns each row's AnyItem type. onCreateViewHolder inflates the record card
     * for 0, the footer for 1 and the placeholder for any other value.
     */
    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_item, parent, false);
                return new VH1(view);
            } else if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, parent, false);
                return new VH2(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, parent, false);
                return new VH3(view);
            }
        }

        /**
         * Opens the training detail screen with the record id as the "id" extra and an empty
         * string as the "type" extra.
         */
        private void openTrainingDetail(FindSiteTrainByUserIdRecord.ListBean bean, View view) {
            IntentUtil.startActivityWithTwoString(getActivity(), OnLineTrainingDetailActivity.class,
                    "id", bean.id + "",
                    "type", "");
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only record rows are bound; footer and placeholder holders show their layouts as
            // inflated.
            if (holder instanceof VH1) {
                VH1 vh = (VH1) holder;
                // The row's payload is cast to a training record, and a row without one is left
                // unbound.
                FindSiteTrainByUserIdRecord.ListBean bean = (FindSiteTrainByUserIdRecord.ListBean) items.get(position).object;
                if (bean == null) {
                    return;
                }
                vh.card_root.setOnClickListener(view -> {
                    openTrainingDetail(bean, view);
                });
                vh.tv_title.setText("培训主题：" + bean.title);
                // Teacher, attachment and content lines are hidden with GONE when empty, so the
                // card shrinks rather than keeping blank space.
                if (!TextUtils.isEmpty(bean.teacherName)) {
                    vh.tv_teacher.setVisibility(View.VISIBLE);
                    vh.tv_teacher.setText("培训讲师：" + bean.teacherName);
                } else {
                    vh.tv_teacher.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.attaName)) {
                    vh.tv_extra.setVisibility(View.VISIBLE);
                    // The attachment name is wrapped in a font tag and rendered through
                    // Html.fromHtml so that it appears colored.
                    vh.tv_extra.setText(Html.fromHtml("培训附件：<font color=#1692DB>" + bean.attaName + "</font>"));
                } else {
                    vh.tv_extra.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.content)) {
                    vh.tv_content.setVisibility(View.VISIBLE);
                    vh.tv_content.setText("培训内容：" + bean.content);
                } else {
                    vh.tv_content.setVisibility(View.GONE);
                }
                // A non-empty startTime marks the record as studied with a blue badge; otherwise
                // the badge reads not studied on red.
                if (!TextUtils.isEmpty(bean.startTime)) {
                    vh.tv_state.setText("已学习");
                    vh.tv_state.setBackgroundResource(R.drawable.bg_drawable_blue);
                } else {
                    vh.tv_state.setText("未学习");
                    vh.tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                }
            }
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }

    }


    static class VH1 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.card_root)
        CardView card_root;

        @ViewInject(id = R.id.tv_state)
        TextView tv_state;

        @ViewInject(id = R.id.tv_title)
        TextView tv_title;

        @ViewInject(id = R.id.tv_teacher)
        TextView tv_teacher;

        @ViewInject(id = R.id.tv_extra)
        TextView tv_extra;

        @ViewInject(id = R.id.tv_content)
        TextView tv_content;


        VH1(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Holder for the end-of-list footer row; it has no injected fields to bind.
     */
    static class VH2 extends RecyclerView.ViewHolder {

        VH2(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Holder for the no-data placeholder row shown after an empty or failed refresh.
     */
    static class VH3 extends RecyclerView.ViewHolder {

        VH3(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }
}
