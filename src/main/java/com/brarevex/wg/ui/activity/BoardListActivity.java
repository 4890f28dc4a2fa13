/*
 * Shows one organisation's mission list as either inspection or rectification tasks, chosen by the
 * "index" extra. initView wires pull-to-refresh and starts an automatic refresh. Each refresh asks
 * the BoardMissionPresenter created in bindMVP for a fresh list. The presenter answers through
 * getDataOk or getDataError, and both stop the refresh animation before touching the adapter.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.iview.BoardMissionIView;
import com.brarevex.wg.modle.adapter.BoardMissionListAdapter;
import com.brarevex.wg.modle.bean.other.MissionItem;
import com.brarevex.wg.presenter.BoardMissionPresenter;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

/**
 * 看板模块：辖属巡检/整改页面
 */
public class BoardListActivity extends BaseActivity implements View.OnClickListener, BoardMissionIView {

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    public static final String TAG = "BoardListActivity";
    private BoardMissionPresenter presenter;
    private LinearLayoutManager linearLayoutManager;
    private BoardMissionListAdapter myAdapter;


    /**
     * Read from the "index" extra: 0 selects inspection and any other value rectification, both
     * for the title and for every presenter request.
     */
    private int index;//0:巡检页面；1：整改页面
    private String orgId;
    private String organName;

    private void endSmart(){
        refreshLayout.finishRefresh(200);
    }

    /**
     * Every pull-to-refresh asks for a fresh load (first argument true), so getDataOk replaces the
     * adapter rows instead of appending.
     */
    private void refreshData(final RefreshLayout refreshlayout){
        presenter.getData(true,index,-1,-1,orgId);
    }

    @Override
    protected void bindMVP() {
        presenter = new BoardMissionPresenter(this);
    }

    @Override
    public void init() {
        organName = getIntent().getStringExtra("organName");
        orgId = getIntent().getStringExtra("orgId");
        // Integer.parseInt throws if the extra is missing or not numeric, so callers must pass
        // index as a numeric string.
        index = Integer.parseInt(getIntent().getStringExtra("index"));
        String status = "巡检";
        if(index == 0){
            status = "巡检";
        }else{
            status = "整改";
        }

        setTitleStr(organName + "辖属"+status+"任务");
    }

    @Override
    public void initView() {
        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshData(refreshlayout);
        });
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        myAdapter = new BoardMissionListAdapter(this);
        recycler_view.setAdapter(myAdapter);
        // Starts the refresh animation after a short delay, which fires the listener above and so
        // performs the first load.
        refreshLayout.autoRefresh(200,100,1.0f,false);
    }

    public void onClick(View v) {

    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.board_list_activity;
    }

    @Override
    public void getDataOk(boolean isFresh, List<MissionItem> datas, boolean isEnd) {
        endSmart();

        myAdapter.setDatas(isFresh, datas);
        if (isFresh) {
            // Only fresh loads jump back to the top, so appended pages keep the current scroll
            // position.
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }


    @Override
    public void getDataError(boolean isFresh, String errorMsg) {
        endSmart();
        // A failed fresh load shows the error placeholder; a failed later page leaves the shown
        // rows as they are.
        if(isFresh){
            myAdapter.setErrorHolder();
        }
    }

}
