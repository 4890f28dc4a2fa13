/*
 * Shows the videos of one disaster point in a two-column grid. initView reads the point id from
 * the intent, shows the loading dialog and asks the presenter for the list. The presenter answers
 * through onSuccess or onError, and both dismiss that dialog. Tapping a cell opens the item's
 * video URL in WebActivity.
 */
package com.brarevex.wg.ui.activity.disaster;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.DisasterVideoView;
import com.brarevex.wg.modle.bean.other.DisasterVideoBean;
import com.brarevex.wg.presenter.DisasterVideoPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.WebActivity;
import com.brarevex.wg.ui.adapter.DisasterVideoAdapter;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述:视频监控
 */
public class DisasterVideoActivity extends BaseActivity implements DisasterVideoView{

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.ll_no_data)
    private RelativeLayout ll_no_data;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    private List<String> list;

    private DisasterVideoAdapter mAdapter;

    private DisasterVideoPresenter mPresenter;

    /**
     * Disaster point id read from the "id" extra. It defaults to 0 when the extra is missing and
     * is still sent as "disaId" in that case.
     */
    private int id;

    @Override
    protected void bindMVP() {
        // The presenter must exist before initView calls getData on it.
        mPresenter = new DisasterVideoPresenter(this);
    }

    @Override
    public void init() {
        setTitleStr("视频");
    }

    @Override
    public void initView() {
        id = getIntent().getIntExtra("id", 0);
        DebugUtil.log("kl=", "id=" + id);
        // The dialog is created here and shown before the request. onSuccess and onError rely on
        // it being non-null when they dismiss it.
        loadingDialog = new LoadingDialog(DisasterVideoActivity.this, -1, null);
        list = new ArrayList<>();
        for(int i = 0; i < 5; i++){
            list.add("" + i);
        }
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
        recycler_view.setLayoutManager(linearLayoutManager);
        mAdapter = new DisasterVideoAdapter();
        recycler_view.setAdapter(mAdapter);

        //不可下拉刷新
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        // The server filters by "disaId". The whole request is this one key.
        map.put("disaId", id);
        mPresenter.getData(map);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            openVideo(adapter, view, position);
        });
    }

    /**
     * 打开视频
     */
    private void openVideo(BaseQuickAdapter adapter, View view, int position) {
        // The URL goes through StringUtil.empty and then TextUtils.isEmpty, which treats both null
        // and "" as empty. An item without a URL shows a toast instead of opening a blank page.
        String videoUrl = StringUtil.empty(mAdapter.getItem(position).getVideoUrl());
        if(!TextUtils.isEmpty(videoUrl)){
            // WebActivity receives the address under the "weburl" key.
            IntentUtil.startActivityWithString(DisasterVideoActivity.this, WebActivity.class, "weburl",videoUrl);
        }else{
            DebugUtil.toast("视频地址为空");
        }
    }

    private LoadingDialog loadingDialog;

    @Override
    public void onError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void onSuccess(List<DisasterVideoBean.ObjectBean> data) {
        loadingDialog.dismiss();
        // A null or empty result hides the grid and shows the no-data layout. Nothing here
        // switches them back, so this screen never loads a second time.
        if(data != null && data.size() > 0){
            mAdapter.setNewData(data);
        }else{
            ll_no_data.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.activity_disaster_video;
    }
}
