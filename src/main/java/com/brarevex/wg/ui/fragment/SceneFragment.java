/*
 * Fetches the logged-in user's on-site training records page by page and shows them in a
 * pull-to-refresh RecyclerView. initView wires the refresh and load-more listeners and starts an
 * automatic refresh; those listeners set page and call getData, whose response goes to setData or,
 * on failure, setHolder. All of these fill the shared items list that MyAdapter renders. Each
 * AnyItem's type picks its row: 0 is a record card, 1 is the end-of-list footer, and anything else
 * is the no-data placeholder.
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
import com.brarevex.wg.ui.activity.SceneTrainingDetailActivity;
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

public class SceneFragment extends BaseFragment {

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    private MyAdapter myAdapter;
    /**
     * Backing list for MyAdapter. It stays null until the first response or placeholder arrives,
     * and it is cleared only on a refresh, so load-more pages are appended.
     */
    private List<AnyItem> items;

    /**
     * One-based page number sent with each request. onRefresh resets it to 1 and onLoadMore raises
     * it before the request, so setData compares the page just fetched against the server's page
     * count.
     */
    private int page = 1;
    private int pageSize = 20;
    public static final String TAG = "SceneFragment";

    /**
     * Holder for a record card. Its views are filled by annotation injection over itemView in the
     * constructor.
     */
    static class VH1 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.card_root)
        CardView card_root;
        @ViewInject(id = R.id.tv_title)
        TextView tv_title;
        @ViewInject(id = R.id.tv_teacher)
        TextView tv_teacher;
        @ViewInject(id = R.id.tv_extra)
        TextView tv_extra;
        @ViewInject(id = R.id.tv_content)
        TextView tv_content;
        @ViewInject(id = R.id.tv_state)
        TextView tv_state;

        VH1(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Holder for the footer row. onBindViewHolder binds nothing into it, so its content comes from
     * the layout alone.
     */
    static class VH2 extends RecyclerView.ViewHolder {

        VH2(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    /**
     * Holder for every view type other than 0 and 1, which setHolder uses for the placeholder.
     */
    static class VH3 extends RecyclerView.ViewHolder {

        VH3(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // Returns 0 before the first load, when items is still null.
            return items != null ? items.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }

        /**
         * The record id is converted to a string and passed as "id", and "type" is passed as an
         * empty string.
         */
        private void openDetail(FindSiteTrainByUserIdRecord.ListBean listBean, View view) {
            IntentUtil.startActivityWithTwoString(getActivity(), SceneTrainingDetailActivity.class, "id", listBean.id + "",
                    "type", "");
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            RecyclerView.ViewHolder holder = null;
            // The view type is the AnyItem type returned by getItemViewType. Any value other than
            // 0 or 1 falls to the no-data layout.
            switch (viewType) {
                case 0:
                    holder = new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_item
                            , parent, false));
                    break;
                case 1:
                    holder = new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout
                            , parent, false));
                    break;
                default:
                    holder = new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout
                            , parent, false));
                    break;
            }
            return holder;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Only record cards need binding; the footer and placeholder rows are fixed layouts.
            if (holder instanceof VH1) {
                VH1 holder1 = (VH1) holder;
                final FindSiteTrainByUserIdRecord.ListBean listBean = (FindSiteTrainByUserIdRecord.ListBean) items.get(position).object;
                if (listBean == null) return;

                holder1.card_root.setOnClickListener(v -> {
                    openDetail(listBean, v);
                });

                holder1.tv_title.setText("培训主题：" + listBean.title);

                String teacherName = listBean.teacherName;
                // Each optional field sets visibility in both branches, because a recycled holder
                // may still show the previous record's text.
                if (!TextUtils.isEmpty(teacherName)){
                    holder1.tv_teacher.setVisibility(View.VISIBLE);
                    holder1.tv_teacher.setText("培训讲师：" + teacherName);
                }else{
                    holder1.tv_teacher.setVisibility(View.GONE);
                }

                String attaName = listBean.attaName;
                if (!TextUtils.isEmpty(attaName)){
                    holder1.tv_extra.setVisibility(View.VISIBLE);
                    // The attachment name is HTML-escaped before it is wrapped in the colour tag,
                    // so markup characters in the name show as text instead of being parsed.
                    holder1.tv_extra.setText(Html.fromHtml("培训附件：<font color=#1692DB>"+TextUtils.htmlEncode(attaName)+"</font>"));
                }else{
                    holder1.tv_extra.setVisibility(View.GONE);
                }

                String content = listBean.content;
                if (!TextUtils.isEmpty(content)){
                    holder1.tv_content.setVisibility(View.VISIBLE);
                    holder1.tv_content.setText("培训内容：" + content);
                }else{
                    holder1.tv_content.setVisibility(View.GONE);
                }

                String startTime = listBean.startTime;
                String endTime = listBean.endTime;
                // The state is derived from the two times. Both empty gives red, and a start time
                // with no end time gives blue. Any record with an end time gives green, with or
                // without a start time; for example, start "" and end "x" lands in the green
                // branch.
                if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
                    // 未参与 bg_drawable_red
                    holder1.tv_state.setText("未参与");
                    holder1.tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                } else if (!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
                    // 已签到 bg_drawable_blue
                    holder1.tv_state.setText("已签到");
                    holder1.tv_state.setBackgroundResource(R.drawable.bg_drawable_blue);
                } else {
                    // 已学习 bg_drawable_green
                    holder1.tv_state.setText("已学习");
                    holder1.tv_state.setBackgroundResource(R.drawable.bg_drawable_green);
                }
            }
        }

    }

    /**
     * Stores index in the arguments bundle; nothing shown in this class reads it back.
     */
    public static SceneFragment getInstance(int index) {

        SceneFragment fragment = new SceneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.scene_fragment;
    }

    @Override
    public void tabClick() {
        // Triggers a refresh only once the fragment has a view.
        if (getView() != null) {
            // With animationOnly false, this auto-refresh also fires the refresh listener, so it
            // reloads page 1 after the 200 ms delay.
            refreshLayout.autoRefresh(200, 100, 1.0F, false);
        }
    }

    @Override
    public void initView() {

        // Both listeners are registered before the autoRefresh call at the end, so that first
        // refresh reaches onRefresh and loads data.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(layoutManager);

        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);

        refreshLayout.autoRefresh(200, 100, 1.0F, false);
    }

    private void onRefresh(RefreshLayout refreshLayout) {

        // Load-more is switched back on because reaching the last page, an empty page or an error
        // turns it off.
        refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {

        page = page + 1;
        getData(false);
    }

    /**
     * Ends whichever animation started the request: a pull refresh or a load-more.
     */
    private void endSmart(boolean isFresh) {
        if (isFresh) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 获取现场培训数据
     *
     * @param isFresh 是否是下拉刷新
     */
    private void getData(boolean isFresh) {
        // User id, enterprise id, page and page size are all sent as strings. The subscription is
        // not kept, so it cannot be cancelled from here.
        HttpUtil.getInstance()
                .findSiteTrainByUserId("" + LoginUtil.getUserInfo().id,
                        "" + LoginUtil.getUserInfo().enterpriseId,
                        "" + page, "" + pageSize)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindSiteTrainByUserIdRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(FindSiteTrainByUserIdRecord response) {

                        // The spinner is stopped before the list changes, whether or not setData
                        // finds any records.
                        endSmart(isFresh);
                        setData(response, isFresh);
                    }

                    @Override
                    public void onError(Throwable e) {

                        endSmart(isFresh);
                        // After a failure load-more stays off until the next refresh. On a refresh
                        // the list becomes the placeholder; on a load-more the rows already shown
                        // stay.
                        refreshLayout.setEnableLoadMore(false);
                        DebugUtil.toast("网络异常~");
                        setHolder(isFresh);
                    }
                });
    }

    /**
     * 设置数据(刷新，加载)
     */
    private void setData(FindSiteTrainByUserIdRecord response, boolean isFresh) {

        // A code of 1 is treated as success; any other code, or a null response, takes the error
        // path at the bottom.
        if (response != null && response.code == 1) {
            if (response.object != null && response.object.list != null && response.object.list.size() > 0) {

                if (items == null) {
                    items = new ArrayList<>();
                }
                // Only a refresh clears the old rows; a load-more appends the new page after them.
                if (items.size() > 0 && isFresh) items.clear();
                for (FindSiteTrainByUserIdRecord.ListBean listBean : response.object.list) {
                    items.add(new AnyItem(0, listBean));
                }

                // With page 3 of 3 pages, the condition is false, so the footer is appended and
                // load-more is disabled. With page 2 of 3, no footer is added and load-more stays
                // on.
                boolean isNotFooter = page < response.object.pages;
                if (!isNotFooter) {
                    items.add(new AnyItem(1, null));
                    refreshLayout.setEnableLoadMore(false);
                }
                myAdapter.notifyDataSetChanged();

            } else {
                // An empty load-more page ends an existing list with a footer. An empty refresh,
                // or an empty page when nothing is shown yet, goes to setHolder instead.
                if (!isFresh && items != null && items.size() > 0) {
                    items.add(new AnyItem(1, null));
                    myAdapter.notifyDataSetChanged();
                } else {
                    setHolder(isFresh);
                }
                refreshLayout.setEnableLoadMore(false);
            }
        } else {
            DebugUtil.toast("网络异常~");
            refreshLayout.setEnableLoadMore(false);
            setHolder(isFresh);
        }
    }

    /**
     * Acts only for a refresh, replacing every row with the single type-2 placeholder. On a
     * load-more it changes nothing, so the rows already loaded stay visible.
     */
    private void setHolder(boolean isFresh) {

        if (isFresh) {
            if (items == null) items = new ArrayList<>();
            if (items.size() > 0) items.clear();
            items.add(new AnyItem(2, null));
            myAdapter.notifyDataSetChanged();
        }
    }
}
