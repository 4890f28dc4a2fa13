/*
 * Shows a paged list of pre-job training templates for the logged-in user, loaded through HttpUtil
 * with pull-to-refresh and load-more. The refresh listener reloads page 1, and the load-more
 * listener fetches the next page. Each response first closes the matching indicator in endSmart,
 * then either setData or setHolder rewrites the shared items list that MyAdapter renders. In
 * items, type 0 is a template row, type 1 is the end-of-list footer and type 2 is the no-data
 * placeholder. Tapping a row opens PreWorkAddActivity for a result, and a RESULT_OK reply closes
 * this screen too.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.brarevex.wg.modle.bean.other.FindPreJobTrainTemplateRecord;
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

public class PreWorkTemplateActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "PreWorkTemplateActivity";

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Pull-to-refresh handler. Load-more is turned back on here because an empty page, the last
     * page or a failed request turns it off.
     */
    private void refreshFirstPage(RefreshLayout refreshLayout) {
        refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }

    /**
     * The page counter moves forward before the request is sent and is not moved back on failure.
     * onError turns load-more off instead, so only a refresh, which resets page to 1, requests
     * pages again.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        page++;
        getData(false);
    }

    /**
     * Sends page, pageSize and the user id as strings. The refresh flag decides which indicator
     * endSmart closes and whether the results replace items or are added after them.
     */
    private void getData(boolean refresh) {
        HttpUtil.getInstance().findPreJobTrainTemplate(page + "", pageSize + "", LoginUtil.getUserInfo().id + "")
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<FindPreJobTrainTemplateRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(Throwable e) {
                endSmart(refresh);
                refreshLayout.setEnableLoadMore(false);
                DebugUtil.toast("网络异常~");
                // A failed refresh replaces the list with the placeholder. A failed load-more
                // leaves the rows already shown in place.
                setHolder(refresh);
            }

            @Override
            public void onSuccess(FindPreJobTrainTemplateRecord record) {
                endSmart(refresh);
                setData(record, refresh);
            }
        });
    }

    /**
     * A response counts as valid only when it is non-null and its code is 1. Anything else is
     * handled the same way as a network failure.
     */
    private void setData(FindPreJobTrainTemplateRecord record, boolean refresh) {
        if (record == null || record.code != 1) {
            DebugUtil.toast("网络异常~");
            refreshLayout.setEnableLoadMore(false);
            setHolder(refresh);
            return;
        }
        FindPreJobTrainTemplateRecord.ObjectBean body = record.object;
        if (body != null && body.list != null && body.list.size() > 0) {
            if (items == null) items = new ArrayList<>();
            // Clearing happens only on refresh, so load-more pages are appended after the earlier
            // rows.
            if (items.size() > 0 && refresh) {
                items.clear();
            }
            for (FindPreJobTrainTemplateRecord.ListBean bean : record.object.list) {
                items.add(new AnyItem(0, bean));
            }
            // The footer is added once the last page is reached. Example: with pages = 3, page 2
            // gives 2 < 3, so more can load; page 3 gives 3 < 3, which is false, so the footer is
            // added and load-more is turned off.
            boolean hasNextPage = page < record.object.pages;
            if (!hasNextPage) {
                items.add(new AnyItem(1, null));
                refreshLayout.setEnableLoadMore(false);
            }
            myAdapter.notifyDataSetChanged();
        } else {
            // An empty load-more page after rows are already shown just adds the footer. An empty
            // refresh, or an empty list with nothing shown, shows the placeholder instead.
            if (!refresh && items != null && items.size() > 0) {
                items.add(new AnyItem(1, null));
                myAdapter.notifyDataSetChanged();
            } else {
                setHolder(refresh);
            }
            refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Acts only for a refresh. On load-more it does nothing, so existing rows are kept.
     */
    private void setHolder(boolean refresh) {
        if (refresh) {
            if (items == null) items = new ArrayList<>();
            if (items.size() > 0) items.clear();
            items.add(new AnyItem(2, null));
            myAdapter.notifyDataSetChanged();
        }
    }

    private void endSmart(boolean refresh) {
        if (refresh) {
            // The refresh header closes after a 200 ms delay. The load-more footer closes
            // immediately.
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private MyAdapter myAdapter;
    /**
     * Stays null until the first response or failure creates it. Its positions are the adapter
     * positions.
     */
    private List<AnyItem> items;
    /**
     * Pages are numbered from 1. Refresh resets the value to 1, and load-more increments it.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    public void init() {
        setTitleStr("岗前教育模板");
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this::refreshFirstPage);
        refreshLayout.setOnLoadMoreListener(this::loadNextPage);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
        // Starts the first load. Because animationOnly is false, the auto-refresh also calls
        // refreshFirstPage after its 200 ms delay, not just the header animation.
        refreshLayout.autoRefresh(200, 100, 1f, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the one used in openTemplate.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.pre_work_template_activity;
    }

    @Override
    public void onClick(View v) {

    }

    class MyAdapter extends RecyclerView.Adapter {

        /**
         * The view type is the AnyItem type, which onCreateViewHolder maps to a layout. This is
         * only called when getItemCount is above zero, so items is non-null at that point.
         */
        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only template rows bind data. The footer and placeholder layouts are static.
            if (holder instanceof VH1) {
                final VH1 vh = (VH1) holder;
                final FindPreJobTrainTemplateRecord.ListBean bean = (FindPreJobTrainTemplateRecord.ListBean) items.get(position).object;
                if (bean == null) return;
                // The click listener and both visibility states are set on every bind because
                // holders are recycled. A row that hid a TextView must show it again when it is
                // reused for a bean that has that text.
                vh.card_root.setOnClickListener(v -> openTemplate(bean, v));
                vh.tv_title.setText("培训主题：" + bean.title);
                if(!TextUtils.isEmpty(bean.teacherName)) {
                    vh.tv_teacher.setVisibility(View.VISIBLE);
                    vh.tv_teacher.setText("培训讲师：" + bean.teacherName);
                } else {
                    vh.tv_teacher.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(bean.content)) {
                    vh.tv_content.setVisibility(View.VISIBLE);
                    vh.tv_content.setText("培训内容：" + bean.content);
                } else {
                    vh.tv_content.setVisibility(View.GONE);
                }
            }
        }

        private void openTemplate(FindPreJobTrainTemplateRecord.ListBean bean, View v) {
            Intent intent = new Intent(PreWorkTemplateActivity.this, PreWorkAddActivity.class);
            // The template id is passed as a String extra named "id".
            intent.putExtra("id", bean.id + "");
            startActivityForResult(intent, 1);
            IntentUtil.startAnim(PreWorkTemplateActivity.this);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Type 0 maps to a template row and type 1 to the footer. Any other type, here 2 from
            // setHolder, gets the no-data layout.
            switch (viewType) {
                case 0:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.train_template_item, parent, false);
                    return new VH1(view);
                case 1:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, parent, false);
                    return new VH2(view);
                default:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, parent, false);
                    return new VH3(view);
            }
        }
    }

    static class VH1 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.card_root)
        CardView card_root;
        @ViewInject(id = R.id.tv_title)
        TextView tv_title;
        @ViewInject(id = R.id.tv_teacher)
        TextView tv_teacher;
        @ViewInject(id = R.id.tv_content)
        TextView tv_content;

        VH1(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class VH2 extends RecyclerView.ViewHolder {

        VH2(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class VH3 extends RecyclerView.ViewHolder {
        VH3(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }
}
