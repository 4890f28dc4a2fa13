/*
 * Shows real-time gas monitoring equipment for the signed-in user's enterprise, with filters by
 * status and by area name. First entry, label taps, the search icon and the reset button call
 * autoRefresh, whose listener runs refreshData; that checks the account and then calls getData,
 * which queries HttpUtil.getGasBean directly and handles the reply in an inline SingleObserver. A
 * successful reply rewrites the three status labels from server totals and rebuilds the shared
 * itemList, while a failure shows a single placeholder item through setHolder. The searchName and
 * searchType fields carry the filter from the tap that sets it to the request.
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
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.adapter.GasAdapter;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.GasRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GasDetailActivity extends BaseActivity implements View.OnClickListener {

/*请输入区域*/
@ViewInject(id = R.id.et_address)
private EditText et_name;
/*正常*/
@ViewInject(id = R.id.tv1, needClick = true)
private TextView tv1;
/*预警*/
@ViewInject(id = R.id.tv2,needClick = true)
private TextView tv2;
/*离线*/
@ViewInject(id = R.id.tv4,needClick = true)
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
private GasAdapter myadapter;
// 数据
List<AnyItem> itemList = new ArrayList<>();

// 加载动画
private LoadingDialog loadingDialog;
// 当前账号信息
private LoginRecord.object mUserInfo;

@Override
public void init() {
    super.init();
    setTitleStr("气体实时监测");
    loadingDialog = new LoadingDialog(this, -1, null);

    mUserInfo = LoginUtil.getUserInfo();
    et_name.setHint("请输入区域");
}

@Override
public void initView() {
    super.initView();
    //设置布局管理器
    LinearLayoutManager mgr = new LinearLayoutManager(this);
    recycler_view.setLayoutManager(mgr);
    myadapter = new GasAdapter(this, itemList);
    recycler_view.setAdapter(myadapter);
    refreshLayout.setOnRefreshListener(layout -> refreshData(layout));
     //第一次进入触发自动刷新
    refreshLayout.autoRefresh(200, 100, 1, false);
    setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE, Arrays.asList(R.drawable.ic_fire_refresh), (position, view) -> {
        resetSearch(position, view);
    });

}

private void endSmart(){
    // finishRefresh(200) closes the refresh header after a 200 ms delay; the skipped request in
    // refreshData and both observer callbacks all end here.
    refreshLayout.finishRefresh(200);
}

/*刷新数据*/
private void refreshData(RefreshLayout layout) {
    // A missing account or an enterpriseId of 0 skips the request, which also keeps getData from
    // reading enterpriseId on a null mUserInfo.
    if (mUserInfo != null && mUserInfo.enterpriseId != 0)
        getData();
    else
        endSmart();
}

/*搜索区域*/
private  String searchName = "";
/*查询类型 0:正常 1:离线 2预警*/
private  String searchType = "";
/**
 * searchName and searchType are sent as their current strings, empty when unfiltered, and the
 * enterprise id as its decimal string.
 */
private void getData(){
    HttpUtil.getInstance().getGasBean(searchName, mUserInfo.enterpriseId + "", searchType)
            .compose(RxUtils::toSimpleSingle)
            .subscribe(new SingleObserver<GasRecord>() {
                @Override
                public void onError(Throwable e) {
                    endSmart();
                    // A failed request disables load-more and replaces the list with the
                    // placeholder from setHolder, so stale rows do not stay on screen.
                    refreshLayout.setEnableLoadMore(false);
                    DebugUtil.toast("网络异常~");
                    setHolder();
                }

                @Override
                public void onSubscribe(Disposable d) {


                }

                @Override
                public void onSuccess(GasRecord record) {
                    endSmart();
                    // If the code is not 1 or object is null, only the refresh is ended; the
                    // previous list and labels stay as they were.
                    if(record != null && record.code == 1 && record.object != null){
                        GasRecord.ObjectBean object = record.object;
                        if(object == null)return;
                        // Totals come from the server and are applied on every successful load,
                        // filtered or not; an empty total leaves that label's old text.
                        if(!TextUtils.isEmpty(object.getNormalTotal()))tv1.setText("正常 "+object.getNormalTotal());
                        if(!TextUtils.isEmpty(object.getWarnTotal()))tv2.setText("预警 "+object.getWarnTotal());
                        if(!TextUtils.isEmpty(object.getOfflineTotal()))tv4.setText("离线 "+object.getOfflineTotal());
                        if(itemList == null)itemList = new ArrayList<>();
                        itemList.clear();
                        // Equipment rows become type 0 items followed by one type 1 item; an empty
                        // or missing equipment list yields only a single type 2 item.
                        if(object.getQtcgEquipmentDtos() != null && object.getQtcgEquipmentDtos().size() > 0) {
                            for (GasRecord.GasInfo info : object.getQtcgEquipmentDtos()) {
                                itemList.add(new AnyItem(0, info));
                            }
                            itemList.add(new AnyItem(1, new Object()));
                        }else{
                            itemList.add(new AnyItem(2, new Object()));
                        }
                        myadapter.notifyDataSetChanged();
                    }
                }
            });
}


@Override
public void onClick(View v) {
    // tv1 sends "0", tv2 sends "2" and tv4 sends "1", following the field note that 1 means
    // offline and 2 means warning. The search icon reads the trimmed area text; both filters
    // persist and combine until reset.
    switch (v.getId()){
        case R.id.tv1:
                searchType = "0";
            refreshLayout.autoRefresh(200, 100, 1, false);
            break;
        case R.id.tv2:
                searchType = "2";
            refreshLayout.autoRefresh(200, 100, 1, false);
            break;
        case R.id.tv4:
                searchType = "1";
            refreshLayout.autoRefresh(200, 100, 1, false);
            break;
        case R.id.iv_search:
            searchName = et_name.getText().toString().trim();
            refreshLayout.autoRefresh(200, 100, 1, false);
            break;
    }
}

@Override
public void setThemeAndLayoutId() {
    activity_theme = APP_THEME.WHITE_THEME;
    activity_layoutId = R.layout.dsc_activity;
}

/**
 *  重置搜索
 */
private void resetSearch(int position, View view){
    // The text and both filters are cleared before autoRefresh so the reload fetches the
    // unfiltered list.
    et_name.setText("");
    searchName = "";
    searchType = "";
    refreshLayout.autoRefresh(200, 100, 1, false);
}

private void setHolder(){
    if(itemList == null)itemList = new ArrayList<>();
    if(itemList.size() >0)itemList.clear();
    // Unlike the type 2 items built in onSuccess, this one carries a null payload.
    itemList.add(new AnyItem(2,null));
    myadapter.notifyDataSetChanged();
}
}
