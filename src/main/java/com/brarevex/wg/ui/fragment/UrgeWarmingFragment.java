/*
 * Shows a paged list of urge records for one tab, received or sent depending on the index
 * argument. Refresh and load-more gestures call UrgeWarmingPresenter.getData with a refresh flag,
 * the index, a page number and pageSize. The presenter answers through getDataOk or getDataError,
 * which close the matching indicator and update itemList before redrawing MyAdapter. currPage is
 * moved forward before a load-more request and moved back when that request fails or reports no
 * further pages. MyAdapter renders type 0 items as records, type 1 as a footer and any other type
 * as a no-data view.
 */
package com.brarevex.wg.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.iview.UrgeWarmingIView;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.UrgeWarmingRecord;
import com.brarevex.wg.presenter.UrgeWarmingPresenter;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class UrgeWarmingFragment extends BaseFragment implements UrgeWarmingIView {

    /**
     * Re-enables load-more and requests page 1 directly; getDataOk then replaces the whole list.
     */
    private void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.setEnableLoadMore(true);
        currPage = 1;
        mPresenter.getData(true, index, 1, pageSize);
    }

    /**
     * currPage is the last page requested; pageSize is passed through to the presenter.
     */
    private int currPage = 1, pageSize = 20;
    /**
     * Pre-increments, so page 2 is requested after page 1; the callbacks undo the step when no
     * page was gained.
     */
    private void onLoadMore(RefreshLayout refreshlayout) {
        mPresenter.getData(false, index, ++currPage, pageSize);
    }

    /**
     * isRefresh tells which indicator the response belongs to.
     */
    private void endSmart(boolean isRefresh) {
        if (isRefresh) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private UrgeWarmingPresenter mPresenter;
    public static final String TAG = "UrgeWarmingFragment";
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private int index;
    private List<AnyItem> itemList;
    private MyAdapter myAdapter;

    /**
     * Stores index in the arguments bundle for init to read.
     */
    public static UrgeWarmingFragment getUrgeFragment(int index) {
        UrgeWarmingFragment fragment = new UrgeWarmingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindMVP() {
        mPresenter = new UrgeWarmingPresenter(getActivity(), this);
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.urge_fragment;
    }

    /**
     * Triggers a refresh only once the view exists, because refreshLayout is bound with the view;
     * before that point, initView starts its own refresh.
     */
    public void getData() {
        if (getView() != null) {
            refreshLayout.autoRefresh(200, 100, 1.0f, false);
        }
    }

    @Override
    public void init() {
        // Index 1 labels rows as received urges; any other value labels them as sent ones.
        index = getArguments().getInt("index");
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        myAdapter = new MyAdapter();
        recycler_view.setAdapter(myAdapter);
        refreshLayout.autoRefresh(200, 100, 1.0f, false);
    }

    @Override
    public void getDataError(boolean isRefresh, String msg) {
        endSmart(isRefresh);
        if (isRefresh) {
            refreshLayout.setEnableLoadMore(false);
            if (itemList == null) {
                itemList = new ArrayList<>();
            }
            if (itemList.size() > 0) {
                itemList.clear();
            }
            itemList.add(new AnyItem(2, null));
            myAdapter.notifyDataSetChanged();
        } else {
            --currPage;
        }
    }

    @Override
    public void getDataOk(boolean isRefresh, List<AnyItem> objects, boolean enableLoadMore) {
        endSmart(isRefresh);
        refreshLayout.setEnableLoadMore(enableLoadMore);
        if (isRefresh) {
            itemList = objects;
        } else {
            if (itemList == null) {
                itemList = new ArrayList<>();
            }
            itemList.addAll(objects);
            // When the presenter disables further loading, currPage steps back by one, for example
            // from 3 to 2.
            if (!enableLoadMore) {
                --currPage;
            }
        }
        myAdapter.notifyDataSetChanged();
    }


    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return itemList != null ? itemList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return itemList.get(position).type;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            AnyItem item = itemList.get(position);
            // Type 0 rows are the only ones with data; the footer and no-data holders bind
            // nothing.
            if (holder instanceof VH1) {
                VH1 vh1 = (VH1) holder;
                vh1.tv_title.setVisibility(View.GONE);
                UrgeWarmingRecord.ListBean listBean = (UrgeWarmingRecord.ListBean) item.object;
                vh1.iv_title_drawable.setImageResource(R.drawable.drawable_orange);
                vh1.tv_name.setText(index == 1 ? "接受到的催办" : "发出的催办");
                // Prefixing with an empty string turns these values into text whatever their type.
                vh1.tv_time.setText("" + listBean.sendTime);
                vh1.tv_content.setText("" + listBean.recipientDetail);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
            RecyclerView.ViewHolder baseHolder;
            switch (type) {
                case 0:
                    // Rows are inflated against the parent without being attached, so the item
                    // layout's own size params apply.
                    baseHolder = new VH1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.urge_warm_item, viewGroup, false));
                    break;
                case 1:
                    baseHolder = new VH2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_footer_layout, viewGroup, false));
                    break;
                default:
                    baseHolder = new VH3(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_holder_no_data_layout, viewGroup, false));
                    break;
            }
            return baseHolder;
        }
    }

    /**
     * Record row holder; ViewInjectUtil finds its fields from the ids in the annotations.
     */
    static class VH1 extends RecyclerView.ViewHolder {

        @ViewInject(id = R.id.iv_title_drawable)
        ImageView iv_title_drawable;

        @ViewInject(id = R.id.tv_title)
        TextView tv_title;

        @ViewInject(id = R.id.tv_time)
        TextView tv_time;

        @ViewInject(id = R.id.tv_name)
        TextView tv_name;

        @ViewInject(id = R.id.tv_content)
        TextView tv_content;

        public VH1(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this,itemView);
        }
    }

    /**
     * Footer holder with no bound views.
     */
    static class VH2 extends RecyclerView.ViewHolder{
        public VH2(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * No-data holder with no bound views.
     */
    static class VH3 extends RecyclerView.ViewHolder{
        public VH3(@NonNull View itemView) {
            super(itemView);
        }
    }
}
