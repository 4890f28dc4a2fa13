/*
 * Shows one tab's paged task list, fetched from the server with pull-to-refresh and load-more. The
 * index argument picks the query type: page 1 loads when its view is built, and the other pages
 * load on their first tabClick. The query also uses user, date and enterprise values from the host
 * Activity's Intent. page is shared by the request and response handlers: load-more raises it
 * before sending, refresh resets it, and any failure rolls it back.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.first;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarevex.wg.R;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.safe.PeopleGridTasksListRecord;
import com.brarevex.wg.ui.activity.grid.safe.adapter.PeopleTasksAdapter;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.SmartFreshUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PeopleTasksFragment extends BaseFragment implements View.OnClickListener{
    public static final String TAG = "PeopleTasksFragment";


    // 刷新
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    // 显示没有数据的布局，如果有数据这个不显示
    @ViewInject(id = R.id.tvEmptyData)
    private TextView tvEmptyData;


    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    private LinearLayoutManager linearLayoutManager;

    private PeopleTasksAdapter adapter;

    // 这个fragment的数据源
    private List<PeopleGridTasksListRecord.ListBean> mList = new ArrayList<>();

    /**
     * Value 1 to 3 set by getFragment; it picks typeName and decides whether rows open a detail
     * screen.
     */
    private int index;

    /**
     * Set once the first automatic refresh is started; nothing shown here resets it, so tabClick
     * starts at most one load.
     */
    private boolean hasRequest = false;

    /**
     * A response with exactly this many rows turns load-more on.
     */
    private int pageSize = 20;

    /**
     * One-based number of the page being requested.
     */
    private int page = 1;

    private String userName;

    private String dateTime;

    private String enterNo;

    // 默认为1
    private Integer typeName = 1;

    @Override
    public void init() {
        // Needs the arguments bundle that getFragment sets.
        index = getArguments().getInt("index");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            default:
                break;
        }
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.people_tasks_fragment;
    }

    @Override
    public void tabClick() {
        // Needs a view because refreshLayout is bound from it. Mapping: index 1 gives type 1,
        // index 2 gives 0, and any other index gives 3.
        if(getView() != null && !hasRequest){
            if(index == 1) typeName = 1;
            else if(index == 2) typeName = 0;
            else typeName = 3;
            // 显示刷新的动画
            SmartFreshUtil.autoRefresh(refreshLayout);
            hasRequest = true;
        }
    }

    @Override
    protected void bindMVP() {

    }

    @Override
    public void initView() {
        // 从所在Activity的Intent中获取参数
        userName = getActivity().getIntent().getStringExtra("pgun");
        dateTime = getActivity().getIntent().getStringExtra("pgd");
        enterNo = getActivity().getIntent().getStringExtra("enterNo");

        // 设置布局管理器
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(linearLayoutManager);

        // 设置recycleView的适配器
        adapter = new PeopleTasksAdapter(mList);
        recycler_view.setAdapter(adapter);

        // 添加下拉刷新 监听
        refreshLayout.setOnRefreshListener(this::onRefresh);

        // 添加上拉加载 监听
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the first tab's rows open a detail screen; the cast needs ListBean to be
                // Serializable.
                if(index == 1){ //第一个tab的列表项点击之后进入<巡检记录>
                    Intent intent = new Intent(getActivity(), PeopleInspectionRecordActivity.class);
                    intent.putExtra("pgtb", (Serializable)mList.get(position));
                    startActivity(intent);
                }
            }
        });


        // 在初始化的时候显示刷新动画
        if(index == 1){
            // The first tab is on screen without a page-selected callback, so it starts its own
            // load here.
            SmartFreshUtil.autoRefresh(refreshLayout);
            hasRequest = true;
        }

    }

    /**
     * 列表显示数据
     * @param record
     */
    private void onListResponse(PeopleGridTasksListRecord record){
        // Called before page can be rolled back, so the animation that is ended matches the
        // request that was made.
        endSmart();
        if(record != null && record.code == 1){
            List<PeopleGridTasksListRecord.ListBean> list;
            list = record.object.list;
            // An empty or missing list ends load-more. On page 1 it clears every row shown and
            // shows the empty view.
            if(list == null || list.size() <= 0){
                refreshLayout.setEnableLoadMore(false);
                if(page == 1){
                    tvEmptyData.setVisibility(View.VISIBLE);
                    mList.clear();
                }
            }else{
                tvEmptyData.setVisibility(View.GONE);
                if(page == 1){ //集合中已有数据清空重新加载
                    mList.clear();
                }
                // 根据返回条数是否等于每页条数设置上拉加载
                List<PeopleGridTasksListRecord.ListBean> list1 = record.object.list;
                // Example: 20 rows leaves load-more on; 13 rows means this was the last page.
                if(list1 != null && list1.size() == pageSize){
                    refreshLayout.setEnableLoadMore(true);
                }else{
                    refreshLayout.setEnableLoadMore(false);
                }
                mList.addAll(record.object.list);
            }
            // 添加到适配器
            adapter.setNewData(mList);
            // The adapter is handed the same list instance that was just changed, then redrawn.
            adapter.notifyDataSetChanged();
        } else {
            refreshLayout.setEnableLoadMore(false);
            // Example: if page 3 fails, page drops back to 2, so the next load-more asks for page
            // 3 again.
            if(page > 1) page = page - 1;
            DebugUtil.toast("网络异常~");
        }
    }

    /**
     * The rows already shown are kept, the message is toasted and a failed later page is asked again next time.
     */
    private void onListError(VolleyError error) {
        // Same order as in onListResponse: the animation is ended before page is rolled back.
        endSmart();
        if(page > 1) page = page - 1;
        DebugUtil.toast(error.getMessage());
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        SmartFreshUtil.enableLoadMore(this.refreshLayout, true);
        // Page 1 makes onListResponse clear the old rows before adding the new ones.
        page = 1;
        getListsData();
    }

    private void endSmart() {
        // Page 1 means a refresh is running; any higher page means load-more. finishRefresh waits
        // 200 ms.
        if (page == 1) {
            this.refreshLayout.finishRefresh(200);
        } else {
            this.refreshLayout.finishLoadMore();
        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request; a failed response rolls it back.
        page = page + 1;
        getListsData();
    }

    // 每个fragment的列表请求数据
    private void getListsData() {
        Log.d("Robin-PeopleTasks", dateTime);
        // Every field is read when the request is built, so typeName and page must be set before
        // this call.
        NetClient.request(new ObjectRequest<>(false, PeopleGridTasksListRecord.Input.
                buildInput(this.typeName, this.page, this.pageSize, this.dateTime, this.userName, this.enterNo), (record)->onListResponse(record), (error)->onListError(error)));
    }

    /**
     * The position is stored as "index" and read back in init; the host passes 1 to 3.
     */
    public static PeopleTasksFragment getFragment(int position){
        PeopleTasksFragment fragment = new PeopleTasksFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index",position);
        fragment.setArguments(bundle);
        return fragment;
    }
}
