/*
 * Shows one organisation's board as a list built from intent extras. The "index" extra chooses the
 * kind: 0 gives MissionItem type 8, any other value gives type 9, and an extra type 12 item with
 * no bean is always added last. The list goes to BoardsAdapter 100 ms after start, and getDataOk
 * and getDataError feed the same adapter. Pull-to-refresh only closes the refresh animation.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.iview.BoardKindChildIView;
import com.brarevex.wg.modle.adapter.BoardsAdapter;
import com.brarevex.wg.modle.bean.other.MissionItem;
import com.brarevex.wg.modle.bean.other.XjBoardRecord;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BoardChildActivity extends BaseActivity implements View.OnClickListener, BoardKindChildIView {
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private ArrayList<XjBoardRecord.ObjectBean> list;
    private LinearLayoutManager linearLayoutManager;
    private List<MissionItem> missionItemList;
    private BoardsAdapter myAdapter;
    private String organName, orgCode, orgId;
    private int index;
    public static final String TAG = "BoardChildActivity";
    @Override
    protected void bindMVP() {}

    private void endSmart() {
        // Ends the refresh animation after a 200 ms delay.
        refreshLayout.finishRefresh(200);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void getDataError(boolean refresh, String msg) {
        endSmart();
        if (refresh) {
            myAdapter.setErrorHolder();
        }
    }

    @Override
    public void getDataOk(boolean refresh, List<MissionItem> list, boolean isEnd) {
        endSmart();
        myAdapter.setDatas(refresh, list);
        if (refresh) {
            // After a refresh the list jumps back to its first item.
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    private void showMissionItems() {
        myAdapter.setDatas(true, missionItemList);
    }

    @Override
    public void init() {
        organName = getIntent().getStringExtra("organName");
        orgCode = getIntent().getStringExtra("orgCode");
        orgId = getIntent().getStringExtra("orgId");
        // "index" must be a numeric string; a missing or non-numeric value makes parseInt throw.
        index = Integer.parseInt(getIntent().getStringExtra("index"));
        list = getIntent().getParcelableArrayListExtra("list");
        String t = index == 0 ? "巡检" : "隐患";
        setTitleStr(organName + "辖属" + t + "看板");
        missionItemList = new ArrayList<>();
        for (XjBoardRecord.ObjectBean bean : list) {
            // For example, index 0 with three beans gives three items of type 8, then the single
            // type 12 item.
            missionItemList.add(new MissionItem(index == 0 ? 8 : 9, bean));
        }
        missionItemList.add(new MissionItem(12, null));
    }

    @Override
    public void initData() {
        // The list is filled 100 ms later instead of straight away; the data is already built in
        // init.
        recycler_view.postDelayed(this::showMissionItems, 100);
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(this::onRefresh);
        linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        // Reads the enterpriseId of the first bean, so the "list" extra must not be empty.
        myAdapter = new BoardsAdapter(this, index,list.get(0).enterpriseId);
        recycler_view.setAdapter(myAdapter);
    }

    private void onRefresh(RefreshLayout refreshLayout1) {
        // No reload happens here; refreshing only closes the animation.
        endSmart();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.board_child_activity;
    }
}
