/*
 * Shows a paged list of hidden-danger warning reminders, either general or major, chosen by the
 * "state" intent extra. SmartRefreshLayout pull and load-more gestures drive refreshData and
 * loadMoreData, which adjust currPage and ask DangerPresenter for a page. The presenter answers
 * through getDataOk or getDataError, which end the gesture, update itemList and notify MyAdapter.
 * The adapter picks a view holder from each AnyItem's type, and only type 0 rows are bound with
 * record data.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.iview.DangerIView;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.WarmingDangersRecord;
import com.brarevex.wg.presenter.DangerPresenter;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CommonOrTerribleDangersEarlyWarmingActivity extends
        BaseActivity
        implements DangerIView {
    public static final String TAG = "CommonOrTerribleDangersEarlyWarmingActivity";

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Pages are numbered from 1 and fetched 20 at a time; currPage is rolled back whenever a page
     * is not kept.
     */
    private int currPage = 1,pageSize = 20;
    private MyAdapter myAdapter;
    private List<AnyItem> itemList;
    /**
     * Read from a string extra in init; 0 picks the general wording and orange icon, and any other
     * value picks the major ones.
     */
    private int state;// 0一般   1重大
    private DangerPresenter mPresenter;

    private void endSmart(boolean isRefresh){
        // A refresh closes with a 200 ms delay; load-more closes at once.
        if (isRefresh) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }
    private void refreshData(RefreshLayout refreshLayout){
        refreshLayout.setEnableLoadMore(true);
        // A refresh always restarts at page 1 and re-enables load-more, which an earlier error or
        // final page may have turned off.
        currPage = 1;
        mPresenter.getData(true,state,currPage,pageSize);
    }
    private void loadMoreData(RefreshLayout refreshLayout){
        // The page number is raised before the request, so the error and final-page paths must
        // lower it again.
        currPage ++;
        mPresenter.getData(false,state,currPage,pageSize);
    }

    @Override
    protected void bindMVP() {
        mPresenter = new DangerPresenter(this,this);
    }

    @Override
    public void getDataError(boolean isRefresh, String result) {
        endSmart(isRefresh);
        if (isRefresh) {
            // A failed refresh replaces the list with a single no-data placeholder and blocks
            // load-more until the next refresh.
            refreshLayout.setEnableLoadMore(false);
            if (itemList == null) {
                itemList = new ArrayList<>();
            }
            if (itemList.size() > 0) {
                itemList.clear();
            }
            // 2: 无数据占位
            itemList.add(new AnyItem(2, null));
            myAdapter.notifyDataSetChanged();
        } else {
            // A failed load-more undoes the increment so the next attempt asks for the same page
            // again, for example 3 rather than 4.
            currPage --;
        }
    }

    @Override
    public void getDataOk(boolean isRefresh, List<AnyItem> list,boolean isHasMore) {
        endSmart(isRefresh);
        // The presenter's flag decides whether further load-more gestures are allowed.
        refreshLayout.setEnableLoadMore(isHasMore);
        if (isRefresh) {
            // A refresh keeps the presenter's list object itself, so later load-more pages are
            // appended to that same list.
            this.itemList = list;
        } else {
            if (this.itemList == null) {
                this.itemList = new ArrayList<>();
            }
            this.itemList.addAll(list);
            // Example: page 3 comes back with no more pages, so currPage drops to 2; load-more is
            // already off, and a refresh resets it to 1.
            if (!isHasMore)
                currPage --;
        }
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void init() {
        // A missing or non-numeric "state" extra makes parseInt throw here.
        state = Integer.parseInt(getIntent().getStringExtra("state"));
        setTitleStr(state == 0 ? "一般隐患预警提醒" : "重大隐患预警提醒");
    }


    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(layout -> refreshData(layout));
        refreshLayout.setOnLoadMoreListener(layout -> loadMoreData(layout));

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);

        // Starts a refresh once the view is ready, which goes through the refresh listener to load
        // page 1.
        refreshLayout.autoRefresh(200,100,1f,false);


    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.common_dangers_early_warming_activity;
    }

    class MyAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // Before the first response itemList is null, so the list shows nothing.
            return itemList != null ? itemList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The item type picks the holder in onCreateViewHolder: 0 is a record, 1 is the
            // loading footer and 2 is the placeholder.
            return itemList.get(position).type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            AnyItem anyItem = itemList.get(position);
            // Only record rows are bound; footer and placeholder rows show their static layouts.
            if (viewHolder instanceof VH1) {
                VH1 vh1 = (VH1) viewHolder;
                WarmingDangersRecord.ListBean listBean = (WarmingDangersRecord.ListBean) anyItem.object;
                vh1.tv_name.setText(state == 0 ? "一般事故隐患提醒" : "重大事故隐患提醒");
                vh1.iv_title_drawable.setImageResource(state == 0 ? R.drawable.drawable_orange : R.drawable.drawable_red);
                vh1.tv_time.setText(listBean.sendTime+"");
                vh1.tv_content.setText(listBean.recipientDetail+"");
            }
        }

        // 0: 数据项  1: 加载中  其余: 无数据
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            switch (viewType) {
                case 0:
                    return new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.danger_warming_item, viewGroup, false));
                case 1:
                    return new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_footer_layout, viewGroup, false));
                case 2:
                    return new VH3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_holder_no_data_layout, viewGroup, false));
            }
            // Any type other than 0, 1 or 2 also gets the no-data layout.
            return new VH3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_holder_no_data_layout, viewGroup, false));
        }
    }

    static class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.iv_title_drawable)
        ImageView iv_title_drawable;
        @ViewInject(id = R.id.tv_time)
        TextView tv_time;
        @ViewInject(id = R.id.tv_content)
        TextView tv_content;
        public VH1(@NonNull View itemView) {
            super(itemView);
            // Binds the annotated fields from itemView, since this holder is not an activity.
            ViewInjectUtil.initNotInActivity(this,itemView);

        }
    }

    static class VH2 extends RecyclerView.ViewHolder {

        public VH2(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class VH3 extends RecyclerView.ViewHolder {

        public VH3(@NonNull View itemView) {
            super(itemView);
        }
    }
}
