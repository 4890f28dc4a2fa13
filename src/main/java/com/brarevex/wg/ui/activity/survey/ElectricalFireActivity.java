/*
 * Lists electrical-fire monitoring records for the signed-in user's enterprise and lets the user
 * filter them by status or address. Every load goes through the refresh layout: first entry, a
 * status label tap, the search icon or the reset button calls autoRefresh, whose listener runs
 * refreshData and then getData, which passes the current filter to ElectricalPresenter. The
 * ElectricalView callbacks getDataSuccess and getError receive the results, rebuild the shared
 * itemList and notify the adapter. The stutas and address fields hold the filter and are read both
 * by the request and by setData when it decides whether to recount the header totals.
 */
package com.brarevex.wg.ui.activity.survey;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.iview.ElectricalView;
import com.brarevex.wg.modle.adapter.ElectricalAdapter;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.ElectricaRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.presenter.ElectricalPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ElectricalFireActivity extends BaseActivity implements View.OnClickListener, ElectricalView {

/*请输入地址*/
@ViewInject(id = R.id.et_address)
private EditText et_name;
/*展示文字*/
@ViewInject(id = R.id.tv1, needClick = true)
private TextView tv1;
@ViewInject(id = R.id.tv2, needClick = true)
private TextView tv2;
@ViewInject(id = R.id.tv3, needClick = true)
private TextView tv3;
@ViewInject(id = R.id.tv4, needClick = true)
private TextView tv4;
/*点击触发搜索*/
@ViewInject(id = R.id.iv_search, needClick = true)
private ImageView iv_search;
@ViewInject(id = R.id.recycler_view)
private RecyclerView recycler_view;
@ViewInject(id = R.id.rl_nodata)
private RelativeLayout rl_nodata;
@ViewInject(id = R.id.ll_data)
private LinearLayout ll_data;
@ViewInject(id = R.id.refreshLayout)
private SmartRefreshLayout refreshLayout;

// 适配器
private ElectricalAdapter myadapter;
// 数据
List<AnyItem> itemList = new ArrayList<>();

// 加载动画
private LoadingDialog loadingDialog;
// 当前账号信息
private LoginRecord.object mUserInfo;
private ElectricalPresenter presenter;
/*搜索状态*/
private String stutas;
/*搜索地址*/
private String address;

@Override
protected void bindMVP() {
    presenter = new ElectricalPresenter(this);
}

@Override
public void init() {
    super.init();
    setTitleStr("电气火灾监测");
    loadingDialog = new LoadingDialog(this, -1, null);

    mUserInfo = LoginUtil.getUserInfo();
}

@Override
public void initView() {
    super.initView();

    //设置布局管理器
    LinearLayoutManager mgr = new LinearLayoutManager(this);
    recycler_view.setLayoutManager(mgr);
    myadapter = new ElectricalAdapter(this, itemList);
    recycler_view.setAdapter(myadapter);
    refreshLayout.setOnRefreshListener(layout -> refreshData(layout));
    // With animationOnly false, the auto refresh also fires the listener set above, so this
    // performs the first load.
    refreshLayout.autoRefresh(200, 100, 1, false); //第一次进入触发自动刷新

    // The single image button in the title bar clears both filters and reloads through
    // resetSearch; its position and view arguments are not used.
    setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE, Arrays.asList(R.drawable.ic_fire_refresh), (position, view) -> {
        resetSearch(position, view);
    });

}

/*刷新数据*/
private void refreshData(RefreshLayout layout) {
    getData();
}


/*获取数据*/
private void getData() {
    // Without account info no request is made, and the refresh is finished here so the header does
    // not stay in its refreshing state.
    if (mUserInfo == null) {
        refreshLayout.finishRefresh();
        return;
    }
    // enterpriseId is joined with "" to send it as a string; stutas and address go as they are,
    // null before any filter is set and "" after a reset.
    presenter.getContents(mUserInfo.enterpriseId + "", stutas, address);
}

@Override
public void onClick(View view) {
    // Label taps map to status codes: tv1 to "0", tv2 to "1", tv3 to "4" and tv4 to "2", matching
    // the counts setData writes into each label. The address filter is kept, so status and address
    // combine until reset.
    switch (view.getId()) {
        case R.id.tv1:
            stutas = "0";
            refreshLayout.autoRefresh(200, 100, 1, false);
            break;
        case R.id.tv2:
            stutas = "1";
            refreshLayout.autoRefresh(200, 100, 1, false);
            break;
        case R.id.tv3:
            stutas = "4";
            refreshLayout.autoRefresh(200, 100, 1, false);
            break;
        case R.id.tv4:
            stutas = "2";
            refreshLayout.autoRefresh(200, 100, 1, false);
            break;
        case R.id.iv_search:
            // The address is read only on the search icon tap, so typed text does not affect a
            // reload started by a status label.
            address = et_name.getText().toString().trim();
            refreshLayout.autoRefresh(200, 100, 1, false);
            break;

    }

}

@Override
public void setThemeAndLayoutId() {
    activity_theme = APP_THEME.WHITE_THEME;
    activity_layoutId = R.layout.electrical_fire_activity;
}

@Override
public void getError(String msg) {
    refreshLayout.finishRefresh();
    itemList.clear();
    // On error the list is replaced by a single type 2 item, dropping any records shown before.
    itemList.add(new AnyItem(2, new Object()));
    myadapter.notifyDataSetChanged();
    if(!TextUtils.isEmpty(msg))DebugUtil.toast(msg);
}

@Override
public void getDataSuccess(List<ElectricaRecord.ObjectBean> list) {
    rl_nodata.setVisibility(View.GONE);
    refreshLayout.finishRefresh();
    itemList.clear();
    for (ElectricaRecord.ObjectBean info : list) {
        AnyItem item = new AnyItem(0, info);
        itemList.add(item);
    }
    // Header counts are taken from the same list before the trailing type 1 item is appended, and
    // that item is added even when the list is empty.
    setData(list);
    itemList.add(new AnyItem(1, new Object()));
    myadapter.notifyDataSetChanged();
}

/**
 * 设置页头信息
 */
private void setData(List<ElectricaRecord.ObjectBean> mList){
    // Counts are recomputed only for an unfiltered load, so a filtered result never overwrites the
    // totals from the last full load. Example: statuses "0", "0", "4" and one null bean give 正常2,
    // 预警0, 故障1, 离线0.
    if(TextUtils.isEmpty(stutas)&&TextUtils.isEmpty(address)) {
        int status0 = 0;
        int status1 = 0;
        int status2 = 0;
        int status4 = 0;
        for (ElectricaRecord.ObjectBean bean : mList) {
            if (bean == null) continue;
            // Null beans, empty statuses and codes other than 0, 1, 2 and 4 are not counted in any
            // label.
            if (TextUtils.isEmpty(bean.getStatus())) continue;
            if (TextUtils.equals(bean.getStatus(), "0")) {
                status0 += 1;
            } else if (TextUtils.equals(bean.getStatus(), "1")) {
                status1 += 1;
            } else if (TextUtils.equals(bean.getStatus(), "2")) {
                status2 += 1;
            } else if (TextUtils.equals(bean.getStatus(), "4")) {
                status4 += 1;
            }
        }
        tv1.setText("正常"+status0);
        tv2.setText("预警"+status1);
        tv4.setText("离线"+status2);
        tv3.setText("故障"+status4);
    }
}

/**
 *  重置搜索
 */
private void resetSearch(int position, View view){
    // Empty strings are enough here because setData treats null and "" alike, so the reload
    // started below recounts the header.
    stutas = "";
    address = "";
    et_name.setText("");
    refreshLayout.autoRefresh(200, 100, 1, false);
}
}
