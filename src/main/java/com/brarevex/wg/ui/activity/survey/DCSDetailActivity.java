/*
 * Shows a detail list of industrial-control monitoring entries handed over by the caller, without
 * any network load. init reads the "list" and "name" extras. initView turns them once into AnyItem
 * rows for DCSDetailAdapter: a type 0 header followed by one type 1 row per entry, or a single
 * type 2 placeholder when nothing was passed.
 */
package com.brarevex.wg.ui.activity.survey;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.adapter.DCSDetailAdapter;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.DCSRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 工控监测详情列表
 */

public class DCSDetailActivity extends BaseActivity {

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    private LoadingDialog loadingDialog;

    private DCSDetailAdapter myadapter;
    private List<DCSRecord.DcsBean> mList;

    List<AnyItem> itemList = new ArrayList<>();

    private void refreshList(RefreshLayout refreshLayout) {
       getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // A refresh only ends the animation; the rows built in initView stay as they are.
        refreshLayout.finishRefresh();
    }

    @Override
    public void init() {
        super.init();
        Intent intent = getIntent();
        // Unchecked cast; the caller must put a serializable List of DcsBean under "list",
        // otherwise the placeholder is shown.
        mList = (List<DCSRecord.DcsBean>) intent.getSerializableExtra("list");
        final String name = intent.getStringExtra("name");
        // A missing or empty name gives the generic 详情 title.
        if(TextUtils.isEmpty(name)){
            setTitleStr("详情");
        }else{
            setTitleStr(name);
        }
        loadingDialog = new LoadingDialog(this, -1, null);

    }

    @Override
    public void initView() {
        super.initView();

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager1);
        refreshLayout.setEnableLoadMore(false);

        // For example, three entries give four rows: the header and then three type 1 rows.
        if(mList != null && mList.size() > 0){
            itemList.add(new AnyItem(0 , new Object()));
            for (int i = 0; i < mList.size(); i++) {
                DCSRecord.DcsBean item = mList.get(i);
                itemList.add(new AnyItem(1 , item));
            }
        }else{
            itemList.add(new AnyItem(2 , new Object()));
        }
        myadapter = new DCSDetailAdapter(this, itemList);
        recycler_view.setAdapter(myadapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshList(refreshLayout));

        // Plays the refresh animation on open; the listener ends it at once.
        refreshLayout.autoRefresh(200, 100, 1, false);
    }


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.dsc_detail_activity;
    }
}
