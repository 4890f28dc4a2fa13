/*
 * Lists rescue materials page by page in a pull-to-refresh list, filtered by area code and by a
 * name from the search layout. Refresh and load-more gestures set page and call getData, which
 * hands the area, name and paging map to the presenter. The presenter answers through onSuccess,
 * which fills or extends the adapter, or through onError, which steps the page back. A SelectArea
 * event from EventBus replaces the filter and starts a new refresh, and tapping a row opens
 * RescueMaterialDetailActivity with that row's fields as extras.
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
import com.brarevex.wg.iview.RescueMaterialView;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.RescueMaterialBean;
import com.brarevex.wg.presenter.RescueMaterialPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.adapter.RescueMaterialAdapter;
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
 * 救援物资
 */
public class RescueMaterialActivity extends BaseActivity implements View.OnClickListener, RescueMaterialView {
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.select_layout)
    private DisasterSelectAreaLayout select_layout;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    private LoadingDialog loadingDialog;
    private RescueMaterialPresenter mPresenter;
    private RescueMaterialAdapter mAdapter;
    private List<String> list;
    private LoginRecord.object userInfo;
    /**
     * The 1-based page is shared by refresh, load-more and both presenter callbacks. Load-more
     * raises it before requesting, so onSuccess can tell a first page from a later one.
     */
    private int page = 1;
    private int pageSize = 20;
    private List<RescueMaterialBean.ObjectBean.ListBean> list_data;
    private String areaCode;
    private String name = "";

    @ViewInject(id = R.id.ll_no_data)
    private RelativeLayout ll_no_data;
    @ViewInject(id = R.id.tv_total_number)
    TextView tv_total_number;


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_rescue_material;
    }

    @Override
    protected void bindMVP() {
        super.bindMVP();
        mPresenter = new RescueMaterialPresenter(this);
    }

    @Override
    public void init() {
        setTitleStr("救援物资");
        loadingDialog = new LoadingDialog(this, -1, null);
        // Paired with the unregister in onDestroy. While registered, each posted SelectArea
        // reaches onEventFresh on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        select_layout.setHint("请输入救援物资名称");
        // With no logged-in user, areaCode stays null and getData returns before sending anything,
        // so the list stays empty.
        userInfo = LoginUtil.getUserInfo();
        if (null != userInfo) {
            areaCode = userInfo.areaCode;
        }
        list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add("" + i);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        mAdapter = new RescueMaterialAdapter();
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> openDetail(adapter, view, position));
        refreshLayout.setOnRefreshListener(refresher -> onRefresh(refresher));
        refreshLayout.setOnLoadMoreListener(refresher -> onLoadMore(refresher));
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, RescueMaterialDetailActivity.class);
        // The detail screen reads "id" with getIntExtra and the other keys with getStringExtra.
        // Each value must therefore be put with the matching type, or the detail side gets 0 or
        // null. A missing or empty longitude or latitude hides its position link.
        intent.putExtra("id", mAdapter.getItem(position).getId());
        intent.putExtra("name", mAdapter.getItem(position).getAreaName());
        intent.putExtra("pName", mAdapter.getItem(position).getPname());
        intent.putExtra("mobile", mAdapter.getItem(position).getMobile());
        intent.putExtra("qyName", mAdapter.getItem(position).getQyName());
        intent.putExtra("longitude", mAdapter.getItem(position).getLongitude());
        intent.putExtra("latitude", mAdapter.getItem(position).getLatitude());
        startActivity(intent);
    }

    private void getData() {
        if (userInfo == null) {
            return;
        }
        // Example: the first load for area A with no search sends areaCode=A, name="", page="1"
        // and pageSize="20". The numbers go as strings because the map is String to String.
        Map<String, String> map = new HashMap<>();
        map.put("areaCode", areaCode);
        map.put("name", name);
        map.put("page", page + "");
        map.put("pageSize", pageSize + "");
        DebugUtil.log("data=", new Gson().toJson(map));
        mPresenter.getData(map);
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        refreshlayout.setEnableLoadMore(true);
        getData();
        // The refresh indicator closes right after the request is handed to the presenter, not
        // when the response arrives.
        refreshlayout.finishRefresh();
    }

    private void onLoadMore(RefreshLayout refreshlayout) {
        page++;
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
        // Undoing the load-more increment makes the next gesture retry the same page. For example,
        // a failure on page 3 leaves page at 2, and the next load-more asks for 3 again. Page 1 is
        // never reduced.
        if (page > 1) {
            page--;
        }
        DebugUtil.toast(error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.SelectArea result) {
        if (null != result) {
            areaCode = result.areaCode;
            name = result.name;
            page = 1;
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onSuccess(RescueMaterialBean.ObjectBean result) {
        list_data = result.getList();
        // Appending to an empty string passes text. A bare int given to TextView.setText would be
        // read as a string resource id.
        tv_total_number.setText(result.getTotal()+"");
        if (null != list_data && list_data.size() > 0) {
            // A non-empty first page replaces the rows and clears an earlier no-more-data mark. A
            // non-empty later page is appended.
            if (page == 1) {
                refreshLayout.resetNoMoreData();
                mAdapter.setNewData(list_data);
            } else {
                mAdapter.addData(list_data);
            }
            ll_no_data.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        } else {
            // An empty first page swaps the list for the no-data layout. An empty later page only
            // tells the refresh layout that nothing more can be loaded.
            if (page == 1) {
                ll_no_data.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }
}
