/*
 * Shows a kind of board as a paged RecyclerView list, with the data fetched by BoardKindPresenter.
 * Pulling down or up calls presenter.getBoardKind with a refresh flag, the board kind index and
 * the user's organization id. The presenter answers through getDataOk or getDataError, which stop
 * the refresh animation, switch load-more on or off and update BoardsAdapter. Only index 0 loads
 * itself in initView; the other kinds wait for getData or a pull.
 */
package com.brarevex.wg.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.iview.BoardKindIView;
import com.brarevex.wg.modle.adapter.BoardsAdapter;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.MissionItem;
import com.brarevex.wg.presenter.BoardKindPresenter;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class BoardKindFragment extends BaseFragment implements BoardKindIView {



    public static final String TAG = "BoardKindFragment";

    private BoardKindPresenter presenter;

    private LinearLayoutManager linearLayoutManager;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;


    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    private int currPage = 1;

    private BoardsAdapter myAdapter;

    /**
     * Board kind from the arguments; it goes to both the presenter and the adapter, and 0 makes
     * initView load at once.
     */
    private int index = 0;
    private boolean hasRequest = false;
    /**
     * Empty unless a logged-in user exists when init runs.
     */
    private String organId = "";

    //第一页刷新
    private void refreshFirstPage(RefreshLayout refreshLayout) {
        refreshLayout.setEnableLoadMore(true);
        currPage = 1;
        presenter.getBoardKind(true,index,organId);
    }

    //第n页,刷新
    private void loadNextPage(RefreshLayout refreshLayout) {
        ++currPage;
        presenter.getBoardKind(false,index,organId);
    }

    /**
     * The 200 is the delay in milliseconds before the refresh header closes.
     */
    private void endSmart(boolean isRefresh) {
        if (isRefresh) refreshLayout.finishRefresh(200);
        else refreshLayout.finishLoadMore();
    }



    public static BoardKindFragment getBoardsFragment(int index) {
        BoardKindFragment fragment = new BoardKindFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    protected void bindMVP() {
        // Runs from onViewCreated before init and initView, so the listeners there can call the
        // presenter.
        presenter = new BoardKindPresenter(getActivity(), this);
    }

    public void getData() {
        // Only acts once the view exists; autoRefresh fires the refresh listener, which requests
        // page 1.
        if (getView() != null) {
            refreshLayout.autoRefresh(200, 100, 1, false);
        }
    }


    @Override
    public void getDataError(boolean isRefresh,String msg) {
        hasRequest = true;
        endSmart(isRefresh);
        // A failed refresh swaps the content for the adapter's error holder and turns off
        // load-more; a failed load-more only stops its animation and keeps the rows.
        if (isRefresh) {
            refreshLayout.setEnableLoadMore(false);
            myAdapter.setErrorHolder();
        }
    }

    @Override
    public void getDataOk(boolean isRefresh, List<MissionItem> items, boolean hasMore) {
        hasRequest = true;
        endSmart(isRefresh);

        // The presenter's hasMore decides whether pulling up can load another page.
        refreshLayout.setEnableLoadMore(hasMore);
        myAdapter.setDatas(isRefresh, items);
        // After a refresh the list jumps back to the top, so the new first page is in view.
        if (isRefresh)
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
    }


    @Override
    public void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            index = bundle.getInt("index");
        }
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if(userInfo != null){
            organId = userInfo.organId;
        }
    }

    @Override
    public void initView() {
        //第一页刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshFirstPage(refreshLayout));

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {//上拉加载
            loadNextPage(refreshLayout);
        });

        linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(linearLayoutManager);
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // The adapter gets the enterprise id as a string, or an empty string when no user is
        // logged in.
        myAdapter = new BoardsAdapter(getActivity(), index, userInfo != null ? "" + userInfo.enterpriseId : "");
        recycler_view.setAdapter(myAdapter);

        if(index == 0){
            refreshLayout.autoRefresh(200, 100, 1, false);
        }
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.boards_fragment;
    }
}
