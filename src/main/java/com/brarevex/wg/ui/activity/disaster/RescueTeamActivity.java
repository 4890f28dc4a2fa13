/*
 * Lists rescue teams page by page in a pull-to-refresh list, filtered by area code and by a team
 * name from the search layout. Refresh and load-more gestures move page and call getData, which
 * hands the area, organName and paging map to the presenter. onSuccess fills or extends the
 * adapter, and onError steps the page back. A SelectArea event from EventBus replaces the filter
 * and starts a new refresh, and tapping a row opens RescueTeamDetailActivity with the row's fields
 * as extras.
 */
package com.brarevex.wg.ui.activity.disaster;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.RescueTeamView;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.RescueTeamBean;
import com.brarevex.wg.presenter.RescueTeamPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.adapter.RescueTeamAdapter;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.DisasterSelectAreaLayout;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 救援队伍
 */
public class RescueTeamActivity extends BaseActivity implements RescueTeamView{
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.select_layout)
    private DisasterSelectAreaLayout select_layout;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    private LoadingDialog loadingDialog;
    private RescueTeamPresenter mPresenter;
    private RescueTeamAdapter mAdapter;
    private List<String> list;
    private LoginRecord.object userInfo;
    /**
     * The 1-based page is shared by refresh, load-more and both presenter callbacks. Load-more
     * raises it before requesting, so onSuccess can tell a first page from a later one.
     */
    private int page = 1;
    private int pageSize = 20;
    private List<RescueTeamBean.ObjectBean.ListBean> list_data;
    private String areaCode;
    /**
     * Search term. Unlike the material list, it is sent under the organName key.
     */
    private String name = "";

    @ViewInject(id = R.id.ll_no_data)
    private RelativeLayout ll_no_data;
    @ViewInject(id = R.id.tv_total_number)
    TextView tv_total_number;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_rescue_team;
    }

    @Override
    protected void bindMVP() {
        super.bindMVP();
        mPresenter = new RescueTeamPresenter(this);
    }

    @Override
    public void init() {
        setTitleStr("救援队伍");
        loadingDialog = new LoadingDialog(this, -1, null);
        // Registered here and unregistered in onDestroy. While registered, each posted SelectArea
        // reaches onEventFresh on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        select_layout.setHint("请输入救援队伍名称");
        userInfo = LoginUtil.getUserInfo();
        userInfo = LoginUtil.getUserInfo();
        // With no logged-in user, getData returns early, so no request is made and the list stays
        // as it is.
        if (null != userInfo){
            areaCode = userInfo.areaCode;
        }
        list = new ArrayList<>();
        for (int i = 0;i < 5;i ++){
            list.add(""+i);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        mAdapter = new RescueTeamAdapter();
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> openDetail(adapter,view,position));
        refreshLayout.setOnRefreshListener(refresher -> onRefresh(refresher));
        refreshLayout.setOnLoadMoreListener(refresher -> onLoadMore(refresher));
        refreshLayout.autoRefresh();
    }

    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this,RescueTeamDetailActivity.class);
        // The tapped row's fields, including rescuePersons, go along as extras. These keys and
        // their types must match what RescueTeamDetailActivity reads.
        intent.putExtra("id",mAdapter.getItem(position).getId());
        intent.putExtra("organName",mAdapter.getItem(position).getOrganName());
        intent.putExtra("userName",mAdapter.getItem(position).getUserName());
        intent.putExtra("phone",mAdapter.getItem(position).getPhone());
        intent.putExtra("qyName",mAdapter.getItem(position).getQyName());
        intent.putExtra("longitude",mAdapter.getItem(position).getLongitude());
        intent.putExtra("latitude",mAdapter.getItem(position).getLatitude());
        intent.putExtra("rescuePersons",mAdapter.getItem(position).getRescuePersons());
        startActivity(intent);
    }

    private void getData(){
        if (userInfo == null){
            return;
        }
        // Example: page 2 of area A with search "x" sends areaCode=A, organName=x, page="2" and
        // pageSize="20".
        Map<String,String> map = new HashMap<>();
        map.put("areaCode",areaCode);
        map.put("organName",name);
        map.put("page",page+"");
        map.put("pageSize",pageSize+"");
        DebugUtil.log("data=",new Gson().toJson(map));
        mPresenter.getData(map);
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        refreshlayout.setEnableLoadMore(true);
        getData();
        // Called right after the request is handed off, so the spinner closes before the response
        // arrives.
        refreshlayout.finishRefresh();
    }

    private void onLoadMore(RefreshLayout refreshlayout) {
        page ++;
        getData();
        refreshlayout.finishLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /***********************************MVP模式*******************************************/

    @Override
    public void onError(String error) {
        // Undoing the load-more increment makes the next gesture retry the same page. Failing on
        // page 4 leaves page at 3, and the next load-more asks for 4 again. Page 1 stays 1.
        if (page > 1){
            page --;
        }
        DebugUtil.toast(error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.SelectArea result) {
        // autoRefresh triggers onRefresh, which requests page 1 with the new area and name.
        if (null != result){
            areaCode = result.areaCode;
            name = result.name;
            page = 1;
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onSuccess(RescueTeamBean.ObjectBean result) {
        list_data = result.getList();
        // Appending to an empty string passes text. A bare int given to setText would be read as a
        // string resource id.
        tv_total_number.setText(result.getTotal()+"");
        if (null != list_data && list_data.size() > 0){
            // A non-empty first page replaces the rows and clears an earlier no-more-data mark. A
            // non-empty later page is appended.
            if (page == 1){
                refreshLayout.resetNoMoreData();
                mAdapter.setNewData(list_data);
            }else {
                mAdapter.addData(list_data);
            }
            ll_no_data.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        }else {
            // Empty results show the no-data layout only on page 1. On later pages the list stays
            // as it is and load-more switches to its no-more-data state.
            if (page == 1){
                ll_no_data.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
            }else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }
}
