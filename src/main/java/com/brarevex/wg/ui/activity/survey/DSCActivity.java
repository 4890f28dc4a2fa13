/*
 * Shows real-time industrial-control monitoring for the logged-in user's enterprise, filterable by
 * status and by area name. The status tabs set searchType and trigger a refresh, which requests
 * data from the server with that type. The area filter runs locally in setSearch over
 * totalItemList, the last list fetched. itemList is shared with DCSAdapter: type 0 rows are
 * entries, type 1 a footer and type 2 a placeholder. The toolbar image button clears both filters
 * and requests the data again.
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
import com.brarevex.wg.modle.adapter.DCSAdapter;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.DCSRecord;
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

/**
 * 工控实时监测
 */

public class DSCActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(id = R.id.ll_data)
    private LinearLayout ll_data;

    @ViewInject(id = R.id.rl_nodata)
    private RelativeLayout rl_nodata;

    /**
     * Typed text is applied only locally, when the search icon is tapped or new data arrives.
     */
    @ViewInject(id = R.id.et_address)
    private EditText et_name;//区域

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    /**
     * This and the three tabs below are the ids handled in onClick.
     */
    @ViewInject(id = R.id.iv_search, needClick = true) //查询
    private ImageView iv_search;

    @ViewInject(id = R.id.tv1, needClick = true)//正常
    private TextView tv1;

    @ViewInject(id = R.id.tv2, needClick = true)//预警
    private TextView tv2;

    @ViewInject(id = R.id.tv4, needClick = true)//离线
    private TextView tv4;

    private LoadingDialog loadingDialog;
    /**
     * Read in init; refreshList skips the request when it is missing or its enterpriseId is 0.
     */
    private LoginRecord.object mUserInfo;

    private DCSAdapter myadapter;

    /**
     * Rows currently shown; they are rebuilt from totalItemList by setSearch.
     */
    List<AnyItem> itemList = new ArrayList<>();
    /**
     * Last list returned by the server, before the name filter is applied.
     */
    List<DCSRecord.DcsBean> totalItemList = new ArrayList<>();
    private String searchName = "";
    /**
     * Status code sent to the server: "1", "2" or "3", or empty for all statuses.
     */
    private String searchType = "";

    private void endSmart() {
        refreshLayout.finishRefresh(200);
    }

    private void refreshList(RefreshLayout refreshLayout) {
        // Without an enterprise, the refresh only ends its animation and the rows stay unchanged.
        if (mUserInfo == null || mUserInfo.enterpriseId == 0) {
            endSmart();
            return;
        }

        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The enterprise id goes out as a string, together with the current status filter.
        HttpUtil.getInstance().getDCSBean(mUserInfo.enterpriseId+"" , searchType)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DCSRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DCSRecord bean) {
                        endSmart();
                        setData(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                        endSmart();
                        // Unlike a failed code, a network error always replaces the rows with the
                        // placeholder.
                        setHolder();
                    }
                });
    }

    private void resetSearch(int id, View target) {
        // Clears both filters before refetching, so the reload returns every status with no area
        // filter.
        et_name.setText("");
        searchName = "";
        searchType = "";

        refreshLayout.autoRefresh(200, 100, 1, false);
    }

    private void setData(DCSRecord bean) {
        if (bean == null || bean.code != 1 || bean.object == null) {
            setHolder();
            if(!TextUtils.isEmpty(bean.message)){
                DebugUtil.toast(bean.message);
            }else{
                DebugUtil.toast("网络异常~");
            }
            return;
        }

        // Counts are updated only when no filter is active, so the tab labels keep the overall
        // totals while a filtered list is shown.
        if(bean.object.dcsCount != null && TextUtils.isEmpty(searchName) && TextUtils.isEmpty(searchType)){

            //先设置总数
            DCSRecord.DcsCountBean dcsCountBean = bean.object.dcsCount;
            // An empty count leaves the tab label unchanged.
            if(!TextUtils.isEmpty(dcsCountBean.getNormal())){
                tv1.setText("正常 " + dcsCountBean.getNormal());
            }
            if(!TextUtils.isEmpty(dcsCountBean.getWarning())){
                tv2.setText("预警 " + dcsCountBean.getWarning());
            }
            if(!TextUtils.isEmpty(dcsCountBean.getLine())){
                tv4.setText("离线 " + dcsCountBean.getLine());
            }
        }

        if (bean.object.gkSensorList == null || bean.object.gkSensorList.size() <= 0) {
            setHolder();
            return;
        } else {
            if (itemList.size() > 0) {
                itemList.clear();
            }
        }

        // Kept so that later area searches can filter it again without a new request.
        totalItemList = bean.object.gkSensorList;

        setSearch();
    }

    private void setHolder() {
        if (itemList.size() > 0) {
            itemList.clear();
        }
        // A single type 2 row with no payload.
        itemList.add(new AnyItem(2, null));
        myadapter.notifyDataSetChanged();
    }

    private void setSearch() {
        // The trimmed text is used as a substring match. An empty search matches every entry whose
        // area name is not empty, because contains("") is true.
        searchName = et_name.getText().toString().trim();
        if(totalItemList != null && totalItemList.size() > 0){
            if (itemList.size() > 0) {
                itemList.clear();
            }
            for (int i = 0; i < totalItemList.size(); i++) {
                DCSRecord.DcsBean item = totalItemList.get(i);
                // Entries without an area name never match, even when the search is empty.
                if(!TextUtils.isEmpty(item.getAreaName())){
                    if(item.getAreaName().contains(searchName)){
                        // For example, areas "A区" and "B区" with the search "A" give one entry row,
                        // plus the footer added below.
                        itemList.add(new AnyItem(0, item));
                    }
                }
            }
            // A search that matches nothing shows the placeholder rather than a lone footer.
            if(itemList.size() == 0){
                setHolder();
            }else{
                itemList.add(new AnyItem(1, new Object()));
                myadapter.notifyDataSetChanged();
            }
        }else{
            setHolder();
        }
    }

    @Override
    public void init() {
        super.init();
        setTitleStr("工控实时监测");
        loadingDialog = new LoadingDialog(this, -1, null);

        mUserInfo = LoginUtil.getUserInfo();
        et_name.setHint("请输入区域");
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager1);
        myadapter = new DCSAdapter(this, itemList);
        recycler_view.setAdapter(myadapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshList(refreshLayout));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh(200, 100, 1, false);
        // The single right-side image button resets the filters and reloads.
        setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE, Arrays.asList(R.drawable.ic_fire_refresh), (id, target) -> {
            resetSearch(id, target);
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // Filters locally only; no request is sent.
                setSearch();
                break;
            case R.id.tv1:
                // Each status tab stores its code and reloads from the server; tv4 sends "3".
                searchType = "1";
                refreshLayout.autoRefresh(200, 100, 1, false);
                break;
            case R.id.tv2:
                searchType = "2";
                refreshLayout.autoRefresh(200, 100, 1, false);
                break;
            case R.id.tv4:
                searchType = "3";
                refreshLayout.autoRefresh(200, 100, 1, false);
                break;

            default:
                break;

        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.dsc_activity;
    }
}
