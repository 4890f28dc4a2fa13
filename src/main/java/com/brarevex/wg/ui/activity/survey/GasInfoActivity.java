/*
 * Shows the detail readings of one gas device, identified by the devId extra of the launching
 * Intent, with the name extra as the page title. initView starts an auto refresh whose listener
 * calls refreshData, which requests HttpUtil.getGasInfoBean for that id and rebuilds the shared
 * itemList in the SingleObserver callbacks. A non-empty reply becomes a type 0 header item
 * followed by one type 1 item per reading, and a reply with a code other than 1 or no object
 * becomes a single type 2 item.
 */
package com.brarevex.wg.ui.activity.survey;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.adapter.GasInfoAdapter;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.GasInfoBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class GasInfoActivity extends BaseActivity{

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    /*id*/
    private String mDevId;
    // 适配器
    private GasInfoAdapter myadapter;
    // 数据
    List<AnyItem> itemList = new ArrayList<>();

    private LoadingDialog loadingDialog;


    @Override
    public void init() {
        super.init();
        loadingDialog = new LoadingDialog(this, -1, null);
        // With no Intent, mDevId stays null and refreshData skips the request; an empty name extra
        // falls back to the title 详情.
        Intent intent = getIntent();
        if(intent != null){
            mDevId = intent.getStringExtra("devId");
            String name = intent.getStringExtra("name");
            name = !TextUtils.isEmpty(name) ? name : "详情";
            setTitleStr(name);
        }else{
            setTitleStr("详情");
        }
    }

    @Override
    public void initView() {
        super.initView();
        //设置布局管理器
        LinearLayoutManager mgr = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(mgr);
        myadapter = new GasInfoAdapter(this, itemList);
        recycler_view.setAdapter(myadapter);
        refreshLayout.setOnRefreshListener(layout -> refreshData(layout));
        // Load-more is disabled; only the refresh listener above is set on this layout.
        refreshLayout.setEnableLoadMore(false);
        // With animationOnly false, this auto refresh also calls the listener and so performs the
        // first load.
        refreshLayout.autoRefresh(200, 100, 1, false); //第一次进入触发自动刷新
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.dsc_detail_activity;
    }

    /*刷新数据*/
    private void refreshData(RefreshLayout layout) {
        // With no device id, finishRefresh() is called in place of the request.
        if(!TextUtils.isEmpty(mDevId))getData();else refreshLayout.finishRefresh();
    }

    private void getData(){
        HttpUtil.getInstance().getGasInfoBean(mDevId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<GasInfoBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // On error the list is left unchanged, so earlier readings stay visible
                        // after the toast.
                        DebugUtil.toast("网络异常~");
                        refreshLayout.finishRefresh(200);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onSuccess(GasInfoBean bean) {
                        List<GasInfoBean.ObjectBean> list;
                        // The assignment inside the condition binds bean.object to list, and it is
                        // used only when the reply code is 1.
                        if(bean != null && bean.code == 1 && (list = bean.object) != null){
                            // An empty list on a successful reply keeps whatever items were shown
                            // before.
                            if(list.size() > 0) {
                                itemList.clear();
                                itemList.add(new AnyItem(0, new Object()));
                                for(GasInfoBean.ObjectBean info : list){
                                    itemList.add(new AnyItem(1, info));
                                }
                            }
                        }else {
                            itemList.clear();
                            itemList.add(new AnyItem(2,new Object()));
                            // The server message is shown when present, otherwise a generic
                            // network error toast.
                            if(!TextUtils.isEmpty(bean.message)) DebugUtil.toast(bean.message);else DebugUtil.toast("网络异常~");
                        }
                        // finishRefresh(200) runs on both branches, before the adapter is notified.
                        refreshLayout.finishRefresh(200);
                        myadapter.notifyDataSetChanged();
                    }
                });
    }
}
