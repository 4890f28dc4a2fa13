/*
 * Lists the people resettled at one site, with paged loading, name and phone search, deletion, and
 * add or edit through AddResettlementPeopleActivity. init takes the site id from the Intent. Every
 * load goes through getData, which builds the filter map from the search fields and the current
 * page and hands it to ResettlementPresenter; the results arrive in onSuccess or onError.
 * Pull-to-refresh, the search icons, a successful delete and an add result all restart at page 1
 * through autoRefresh, while load-more advances page. An edit result instead patches the edited
 * row in place, using dataPosition.
 */
package com.brarevex.wg.ui.activity.disaster;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.DeleteResettlementView;
import com.brarevex.wg.iview.ResettlementView;
import com.brarevex.wg.modle.bean.other.ResettlementPeopleBean;
import com.brarevex.wg.presenter.DeleteResettlementPresenter;
import com.brarevex.wg.presenter.ResettlementPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.adapter.ResettlementPeopleAdapter;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResettlementPeopleActivity extends BaseActivity implements View.OnClickListener, ResettlementView, DeleteResettlementView {
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.iv_search,needClick = true)
    ImageView iv_search;
    @ViewInject(id = R.id.iv_phone_search,needClick = true)
    ImageView iv_phone_search;
    @ViewInject(id = R.id.ll_no_data)
    private RelativeLayout ll_no_data;
    @ViewInject(id = R.id.et_name)
    EditText et_name;
    @ViewInject(id = R.id.et_phone)
    EditText et_phone;

    private int page=1;
    private int pageSize=20;
    private List<String> list;
    private ResettlementPeopleAdapter mAdapter;
    private int id;
    private LoadingDialog loadingDialog;
    private ResettlementPresenter mPresenter;
    private DeleteResettlementPresenter deleteResettlementPresenter;


    @Override
    protected void bindMVP() {
        mPresenter=new ResettlementPresenter(this);
        // Both presenters report to this activity: listing goes through onSuccess and onError,
        // deleting through onDeleteSuccess and onDeleteError.
        deleteResettlementPresenter=new DeleteResettlementPresenter(this);
    }

    @Override
    public void init() {
        setTitleStr("安置人员");
        // The site id, 0 when absent, is sent as siteId both in list queries and to the add and
        // edit screens.
        id=getIntent().getIntExtra("id",0);
        setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE, Arrays.asList(new Object[]{R.mipmap.disaster_add}), (pos, view)->{
            startAddActivity(pos,view);
        });
    }

    @Override
    public void initView() {
        loadingDialog=new LoadingDialog(this,-1,null);
        list=new ArrayList<>();
        for (int i = 0; i <5 ; i++) {
            list.add(""+i);
        }
        LinearLayoutManager manager=new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        mAdapter=new ResettlementPeopleAdapter();
        recycler_view.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(refresh -> handleRefresh(refresh));

        refreshLayout.setOnLoadMoreListener(refresh -> handleLoadMore(refresh));
        // autoRefresh fires the refresh listener, which makes the first request, so nothing here
        // calls getData directly.
        refreshLayout.autoRefresh();

        mAdapter.setOnItemChildClickListener((adapter, view, position)->{
            handleItemChildClick(adapter,view,position);
        });
    }

    /**
     * Passes only siteId, while the edit path also passes the row id; both use request code 1000,
     * so onActivityResult handles either result.
     */
    private void startAddActivity(int pos,View view){
        Intent intent = new Intent(this, AddResettlementPeopleActivity.class);
        intent.putExtra("siteId",id);
        startActivityForResult(intent, 1000);
    }

    /**
     * The adapter position of the row last opened for editing. The 102 branch of onActivityResult
     * writes into that position, so it assumes the list has not been reloaded since.
     */
    private int dataPosition;

    private void getData(){
        // The filters are read from the edit texts each time a request is made, so an empty field
        // is sent as an empty string.
        Map<String, Object> map = new HashMap<>();
        map.put("name", et_name.getText().toString());
        map.put("phone", et_phone.getText().toString());
        map.put("siteId", id);
        // Reads the logged-in user's enterpriseId, so LoginUtil must hold a user.
        map.put("enterId", LoginUtil.getUserInfo().enterpriseId);
        map.put("page",page);
        map.put("pageSize",pageSize);
        DebugUtil.log("data=", new Gson().toJson(map));
        mPresenter.getData(map);
    }

    private void handleRefresh(RefreshLayout refresh) {
        page=1;
        refresh.setEnableLoadMore(true);
        getData();
        // The refresh indicator finishes right after the request is issued, not when onSuccess or
        // onError arrives.
        refresh.finishRefresh();
    }

    private void handleLoadMore(RefreshLayout refresh) {
        // The page advances before the request; onError steps it back.
        page++;
        getData();
        refresh.finishLoadMore();
    }

    private void handleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId())
        {
            case R.id.tv_delete:
                // The loading dialog is used only for deletes, and onDeleteSuccess and
                // onDeleteError close it.
                loadingDialog.show();
                Map<String, Object> map = new HashMap<>();
                map.put("id", mAdapter.getItem(position).getId());
                DebugUtil.log("data=", new Gson().toJson(map));
                deleteResettlementPresenter.delete(map);
                break;

            case R.id.tv_update:
                dataPosition=position;
                Intent intent = new Intent(this, AddResettlementPeopleActivity.class);
                intent.putExtra("id",mAdapter.getItem(position).getId());
                intent.putExtra("siteId",id);
                startActivityForResult(intent, 1000);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_search:
            case R.id.iv_phone_search:
                refresh();
                break;

        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_resettlement_people;
    }

    @Override
    public void onError(String msg) {
        // The page is rolled back so a failed page is asked for again. Example: load-more moves
        // page from 2 to 3, the request fails and page returns to 2, so the next load-more asks
        // for page 3 again.
        if (page > 1) {
            page--;
        }
        DebugUtil.toast(msg);
    }

    @Override
    public void onSuccess(List<ResettlementPeopleBean.ObjectBean.ListBean> list) {
        if (list != null && list.size() > 0) {
            // Page 1 replaces the adapter data and clears the no-more-data state; later pages
            // append.
            if (page==1) {
                refreshLayout.resetNoMoreData();
                mAdapter.setNewData(list);
            } else {
                mAdapter.addData(list);
            }
            ll_no_data.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        } else {
            // An empty first page shows the no-data view; an empty later page marks the list as
            // exhausted, and page keeps that empty page's number.
            if (page==1) {
                ll_no_data.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
            } else
                refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onDeleteError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void onDeleteSuccess(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
        // Reloads from page 1 so the deleted row disappears from the list.
        refresh();
    }

    private void refresh(){
        page=1;
        // autoRefresh fires handleRefresh, which makes the request.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 101 reloads the whole list. Result 102 changes only the row at dataPosition,
        // using the name and phone extras of the returned Intent, and makes no request, so for 102
        // data must be non-null.
        if(requestCode==1000 && resultCode==101){
            page=1;
            refreshLayout.autoRefresh();
        }else if(requestCode==1000 && resultCode==102){
            mAdapter.getItem(dataPosition).setUserName(data.getStringExtra("name"));
            mAdapter.getItem(dataPosition).setUserPhone(data.getStringExtra("phone"));
            mAdapter.notifyDataSetChanged();
        }
    }
}
