/*
 * Lists disaster survey points page by page, filtered by area code and name, and lets the user
 * open a point, watch its video or call its town or village contact. Pull-to-refresh resets page
 * to 1 and load-more increments it, and both go through getData, which sends the current filters
 * to the presenter. onSuccess and onError then read page to decide whether to replace or append
 * items and which refresh state to finish. An area-selection event on the EventBus swaps the
 * filters and restarts from page one. Calling goes through a phone check, a permission step and a
 * confirmation dialog, with the chosen contact held in shared fields.
 */
package com.brarevex.wg.ui.activity.disaster;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.DisasterSurveyView;
import com.brarevex.wg.modle.bean.other.DisasterSurveyBean;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.presenter.DisasterSurveyPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.adapter.DisasterSurveyAdapter;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.PermissionDescriptionDialog;
import com.brarevex.wg.ui.widget.DisasterSelectAreaLayout;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DisasterSurveyActivity extends BaseActivity implements
        DisasterSurveyView{

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.select_layout)
    private DisasterSelectAreaLayout select_layout;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.ll_no_data)
    private RelativeLayout ll_no_data;

    private DisasterSurveyPresenter mPresenter;
    private LoadingDialog loadingDialog;

    private List<DisasterSurveyBean.ObjectBean.ListBean> list_data;
    private DisasterSurveyAdapter mAdapter;

    private LoginRecord.object userInfo;

    /**
     * Contact chosen by the last child click; the confirmation and dial steps read it later, so a
     * new tap before confirming changes who is called.
     */
    private String userName;
    private String phone;
    private PermissionDescriptionDialog permissionDialog;

    /**
     * Starts as the login user's area code and is replaced by area-selection events; sent as the
     * areaCode filter.
     */
    private String areaCode;

    /**
     * Current page, counted from 1; each refresh sets it back to 1 and a failed load-more steps it
     * back.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Name filter, empty until an area-selection event sets it.
     */
    private String name = "";

    private List<String> list;

    @Override
    protected void bindMVP() {
        super.bindMVP();
        mPresenter = new DisasterSurveyPresenter(this);
    }

    @Override
    public void init() {
        setTitleStr("灾害普查");
        loadingDialog = new LoadingDialog(this,-1,null);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        select_layout.setHint("请输入灾害点名称");
        userInfo = LoginUtil.getUserInfo();
        if(userInfo!=null){
            areaCode = userInfo.areaCode;
        }

        list = new ArrayList<>();
        for(int i=0;i<5;i++){
            list.add(""+i);
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        mAdapter = new DisasterSurveyAdapter();
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> openSurveyDetail(adapter,view,position));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> handleChildClick(adapter,view,position));

        // autoRefresh fires the refresh listener, so the first page loads as soon as the view is
        // set up.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshData(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreData(refreshLayout));
        refreshLayout.autoRefresh();

    }

    private void openSurveyDetail(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this,DisasterDetailActivity.class);
        // Opens the detail screen with the tapped item's id and name.
        intent.putExtra("id",mAdapter.getItem(position).getId());
        intent.putExtra("name",mAdapter.getItem(position).getName());
        startActivity(intent);
    }

    /**
     * Each contact name loads that level's responder name and phone into the shared fields before
     * callPhone; the video icon opens the video screen with the item id.
     */
    private void handleChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_town_people_name:
                userName = StringUtil.empty(mAdapter.getItem(position).getTownRespName());
                phone = StringUtil.empty(mAdapter.getItem(position).getTownRespPhone());
                callPhone();
                break;
            case R.id.tv_village_people_name:
                userName = StringUtil.empty(mAdapter.getItem(position).getVillageRespName());
                phone = StringUtil.empty(mAdapter.getItem(position).getVillageRespPhone());
                callPhone();
                break;
            case R.id.iv_video:
                Intent intent = new Intent(this,DisasterVideoActivity.class);
                intent.putExtra("id",mAdapter.getItem(position).getId());
                startActivity(intent);
                break;
        }
    }

    private void refreshData(RefreshLayout refreshLayout) {
        page = 1;
        // Starts over at page one and switches load-more back on before fetching.
        refreshLayout.setEnableLoadMore(true);
        getData();
    }

    private void loadMoreData(RefreshLayout refreshLayout) {
        // The page is advanced before the request, so onSuccess and onError see the page being
        // loaded.
        page = page + 1;
        getData();
    }

    @Override
    public void onError(String error) {
        DebugUtil.toast(error);
        // A failed first page only stops the refresh animation; a failed later page rolls page
        // back, e.g. a failed page 3 returns page to 2 so the next load-more asks for 3 again.
        if(page == 1){
            refreshLayout.finishRefresh();
        }else{
            page = page - 1;
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onSuccess(List<DisasterSurveyBean.ObjectBean.ListBean> data) {
        list_data = data;
        if(list_data!=null&&list_data.size()>0){
            // With items, page one replaces the list and clears any earlier no-more-data state,
            // while later pages append.
            if(page == 1){
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
                mAdapter.setNewData(list_data);
            }else{
                refreshLayout.finishLoadMore();
                mAdapter.addData(list_data);
            }
            ll_no_data.setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        }else{
            // With no items, page one shows the empty view and hides the list, while a later page
            // marks the end; a short but non-empty page is still appended normally, so the end is
            // only marked after a load-more returns nothing.
            if(page == 1){
                refreshLayout.finishRefresh();
                ll_no_data.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
            }else{
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_disaster_survey;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.SelectArea result) {
        if(result!=null){
            areaCode = result.areaCode;
            name = result.name;
            // page is reset here and again by the refresh listener that autoRefresh fires, and
            // that request uses the new area and name.
            page = 1;
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getData() {
        // Without login info no request is sent.
        if(userInfo==null){
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Every filter and the page go as strings; enterpriseId comes from the login info.
        map.put("areaCode",areaCode);
        map.put("enterpriseId",""+userInfo.enterpriseId);
        map.put("name",name);
        map.put("page",""+page);
        map.put("pageSize",""+pageSize);

        DebugUtil.log("data=",new Gson().toJson(map));
        mPresenter.getData(map);
    }

    private void callPhone() {
        // An empty phone only shows a toast. If the permission is already granted, the
        // confirmation dialog appears directly; otherwise an explanation dialog stays up while the
        // runtime permission is requested.
        if(!TextUtils.isEmpty(phone)){
            if (PermissionUtils.getCallPhonePermission(this)) {
                call();
            } else {
                permissionDialog = new PermissionDescriptionDialog(this, getResources().getString(R.string.call_phone_permission), getResources().getString(R.string.call_phone_permission_content));
                permissionDialog.show();
                requestPermission();
            }
        }else{
            DebugUtil.toast("暂无电话号码");
        }
    }

    private void call() {
        // The confirmation names the stored contact, and dialing happens only on confirm.
        new CommonDialog(this, "拨打电话", "是否拨打" + userName + "的电话",
                "确定", "取消", () ->
                dialPhone()).show();
    }

    private void dialPhone() {
        try {
            // ACTION_CALL places the call directly and needs CALL_PHONE; any exception from
            // starting it is printed and otherwise ignored.
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请拨打电话权限
     */
    @SuppressLint("CheckResult")
    private void requestPermission() {
        // The subscription is not kept. The grant or denial arrives in accept, which closes the
        // explanation dialog either way and then shows either the confirmation dialog or a toast.
        new RxPermissions(this)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            permissionDialog.dismiss();
                            call();
                        } else {
                            permissionDialog.dismiss();
                            DebugUtil.toast("如需使用权限，请在设置中手动打开！");
                        }
                    }
                });
    }
}
