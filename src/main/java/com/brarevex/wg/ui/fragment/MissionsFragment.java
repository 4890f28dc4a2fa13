/*
 * Shows one tab of a paged mission list with pull-to-refresh and load-more. Fetching is delegated
 * to MissionPresenter, which reports back through getDataOk and getDataError. init reads the tab
 * index from the arguments, and initView relies on it, so init must run first. The first tab
 * refreshes itself on creation; other tabs load when getData or getDataNow is called. currPage is
 * the paging state shared by the listeners and the callbacks.
 */
package com.brarevex.wg.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.iview.MissionIView;
import com.brarevex.wg.modle.adapter.BoardMissionListAdapter;
import com.brarevex.wg.modle.bean.other.MissionItem;
import com.brarevex.wg.presenter.MissionPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.MissionViewPagerActivity;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class MissionsFragment extends BaseFragment implements MissionIView {

    public static final String TAG = "MissionsFragment";

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.ll_root)
    private LinearLayout ll_root;
    private BoardMissionListAdapter myAdapter;

    private boolean hasRequest = false;

    private MissionPresenter missionPresenter;
    /**
     * Tab taken from the "index" argument, 0 when no arguments are set; 0 loads on creation and 3
     * never pages.
     */
    private int index;
    /**
     * Next page to request, restarting at 1 on refresh; each page asks for pageSize (20) rows.
     */
    private int currPage = 1;
    private int pageSize = 20;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Pull-to-refresh handler. It requires the host to be MissionViewPagerActivity, whose getPop
     * runs first. It then restarts at page 1 and re-enables load-more, which an earlier error or
     * final page may have turned off.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        ((MissionViewPagerActivity) getActivity()).getPop();
        refreshLayout.setEnableLoadMore(true);
        currPage = 1;
        missionPresenter.getData(true, index, currPage, pageSize);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Tab 3 does not page, so the load-more spinner is ended at once without a request.
        if (index == 3) {
            endSmartLayout(false);
            return;
        }
        currPage++;
        missionPresenter.getData(false, index, currPage, pageSize);
    }

    /**
     * true ends the refresh animation after 200 ms; false ends the load-more animation.
     */
    private void endSmartLayout(boolean isRefresh) {
        if (isRefresh) {
            refreshLayout.finishRefresh(200);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Stores the tab in the arguments under "index", where init reads it back.
     */
    public static MissionsFragment getBoardsFragment(int index) {
        MissionsFragment fragment = new MissionsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init() {
        missionPresenter = new MissionPresenter(this);
        Bundle arguments = getArguments();
        if(arguments != null){
            index = arguments.getInt("index");
        }
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.missions_fragment;
    }

    @Override
    public void initView() {
        // ll_root stays hidden; nothing else in this class shows it.
        ll_root.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(refreshLayout1 -> onRefresh(refreshLayout1));
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> onLoadMore(refreshLayout1));
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(linearLayoutManager);
        myAdapter = new BoardMissionListAdapter((BaseActivity) getActivity());
        recycler_view.setAdapter(myAdapter);
        // Only the first tab loads on creation; the others wait for getData or getDataNow.
        if (index == 0) {
            refreshLayout.autoRefresh(200, 100, 1.0f, false);
        }
    }

    public void getData() {
        // Ignored until the view exists, since refreshLayout belongs to it. autoRefresh with
        // animationOnly false fires the refresh listener, so onRefresh runs after a 200 ms delay.
        if(getView() != null){
            refreshLayout.autoRefresh(200, 100, 1.0f, false);
        }
    }

    @Override
    public void getDataError(boolean isLoadMore, String msg) {
        hasRequest = true;
        endSmartLayout(isLoadMore);
        // On a load-more failure, further loading is turned off and the adapter shows its error
        // row.
        if (isLoadMore) {
            refreshLayout.setEnableLoadMore(false);
            myAdapter.setErrorHolder();
        } else {
            currPage--;
        }
    }

    public void getDataNow() {
        if(getView() != null){
            refreshLayout.autoRefresh(200, 100, 1.0f, false);
        }
    }

    @Override
    public void getDataOk(boolean isLoadMore, List<MissionItem> list, boolean hasMore) {
        hasRequest = true;
        endSmartLayout(isLoadMore);
        // hasMore decides whether load-more stays available; the rows and the isLoadMore flag go
        // to the adapter together.
        refreshLayout.setEnableLoadMore(hasMore);
        myAdapter.setDatas(isLoadMore, list);
        if (isLoadMore) {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        } else {
            if(!hasMore){
                currPage--;
            }
        }
    }

}
