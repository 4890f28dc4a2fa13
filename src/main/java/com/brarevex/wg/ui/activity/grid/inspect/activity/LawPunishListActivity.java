/*
 * Shows a paged, pull-to-refresh list of punishment decisions, filtered by a party-type spinner, a
 * date picked into tv_time and the search box text. A right-hand title button opens
 * LawPunishAddActivity. Each filter change, the search icon and a RESULT_OK return call
 * autoRefresh, which goes through the refresh listener to onRefresh and getData(true). Because
 * getData reads partyType, tv_time and the search text when it builds each request, a later
 * load-more keeps the same filters. The observer fills the shared list with AnyItem entries: type
 * 0 for records, type 1 on failure and type 2 after the last page, with page rolled back when a
 * load-more fails.
 */
package com.brarevex.wg.ui.activity.grid.inspect.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.law.LawPunishListRecord;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.inspect.adapter.LawPunishListAdapter;
import com.brarevex.wg.ui.activity.grid.xf.adapter.SpStringAdapter;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TimePickerUtil;
import com.brarevex.wg.utils.UIUtil;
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
 * 处罚决定列表
 * */
public class LawPunishListActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = LawPunishListActivity.class.getSimpleName();
    @ViewInject(id=R.id.spinner_type)
    private Spinner spinner_type;
    @ViewInject(id=R.id.tv_time, needClick = true)
    private TextView tv_time;
    @ViewInject(id=R.id.search_content_edt)
    private EditText search_content_edt;
    @ViewInject(id=R.id.iv_search, needClick = true)
    private ImageView iv_search;
    @ViewInject(id=R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id=R.id.recycler_view)
    private RecyclerView recycler_view;

    private LawPunishListAdapter adapter;

    /**
     * Shared between the adapter and the observer callbacks, which clear or extend it and then
     * call notifyDataSetChanged.
     */
    private List<AnyItem> list = new ArrayList<>();

    private int page = 1;
    private int pageSize = 20;

    /**
     * Party filter sent with each request: "" for all, "E" or "P" as set from the spinner
     * position.
     */
    private String partyType = "";



    private void onAddClick(int index, View view) {
        Intent intent = new Intent(this, LawPunishAddActivity.class);
        // Launched for a result with request code 10086. onActivityResult reloads on any RESULT_OK
        // without checking this code.
        startActivityForResult(intent, 10086);
    }


    private void getData(boolean isRefresh) {
        HttpUtil.getInstance()
                .getLawPunishList(page, pageSize,
                        partyType, tv_time.getText().toString(),
                        search_content_edt.getText().toString(),
                        ""+LoginUtil.getUserInfo().enterpriseId )
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<LawPunishListRecord>() {
                    @Override
                    public void onSuccess(LawPunishListRecord response) {
                        // On a failed refresh the list is not cleared, so the type-1 item lands
                        // after any entries already shown.
                        if (response==null || response.code!=1 ){
                            DebugUtil.toast(response.message);
                            if (isRefresh){
                                refreshLayout.finishRefresh();
                            }else {
                                refreshLayout.finishLoadMore();
                            }
                            refreshLayout.setEnableLoadMore(false);
                            list.add(new AnyItem(1,null));
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        if (response.object==null){
                            DebugUtil.toast(response.message);
                            refreshLayout.setEnableLoadMore(false);
                            list.add(new AnyItem(1,null));
                            return;
                        }
                        List<LawPunishListRecord.ObjectBean.ListBean> list01 = response.getObject().getList();
                        if (isRefresh){
                            list.clear();
                            refreshLayout.finishRefresh();
                            // An empty or null refresh page leaves the list empty here, with no
                            // type-1 item added.
                            if (list01 != null && list01.size() > 0){
                                for (LawPunishListRecord.ObjectBean.ListBean dataBean : list01){
                                    list.add(new AnyItem(0, dataBean));
                                }
                            }
                            // Load-more stays on only when exactly pageSize records came back. For
                            // example, 20 enables it and 12 disables it.
                            refreshLayout.setEnableLoadMore(list01 != null && list01.size() == pageSize);
                        }else {
                            refreshLayout.finishLoadMore();
                            if (list01 != null && list01.size() == pageSize){
                                refreshLayout.setEnableLoadMore(true);
                                for (LawPunishListRecord.ObjectBean.ListBean dataBean : list01){
                                    list.add(new AnyItem(0, dataBean));
                                }
                            }else {
                                // A null page is treated as empty, so only the type-2 end item is
                                // appended.
                                for (LawPunishListRecord.ObjectBean.ListBean dataBean : list01 != null ? list01 : new ArrayList<LawPunishListRecord.ObjectBean.ListBean>()){
                                    list.add(new AnyItem(0, dataBean));
                                }
                                list.add(new AnyItem(2, new Object()));
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isRefresh){
                            // A failed refresh empties the list, so the type-1 item below is the
                            // only entry.
                            list.clear();
                            refreshLayout.finishRefresh();
                        }else {
                            refreshLayout.finishLoadMore();
                            // Undoes the increment from onLoadMore so the same page is requested
                            // again next time.
                            page--;
                        }
                        DebugUtil.toast("网络异常~");
                        list.add(new AnyItem(1,null));
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    private void onRefresh(RefreshLayout refreshLayout) {
        // Re-enables load-more that a short page or failure may have switched off, and restarts
        // from page one.
        refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getData(false);
    }

    /**
     * Holds the picker created on the most recent tv_time click. Each click replaces it with a new
     * picker.
     */
    TimePickerUtil timePickerUtil;

    /**
     * The text has to be set before autoRefresh(), because getData takes the date filter from tv_time.
     */
    private void onTimeSelected(String timeStr) {
        tv_time.setText(timeStr);
        refreshLayout.autoRefresh();
    }

    /**
     * 全部、企业和个人
     */
    ArrayList<String> partyTypes = new ArrayList<>();

    private void setSpinnerAdapter(ArrayList<String> list) {
        SpStringAdapter adapter = new SpStringAdapter(list);
        // The dropdown is offset 70dp on tablets and 50dp otherwise, converted to pixels.
        spinner_type.setDropDownVerticalOffset(UIUtil.dip2px(AppUtil.isTabletDevice(this) ? 70.0 : 50.0));
        spinner_type.setAdapter(adapter);
        spinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order partyTypes is filled in init: 0 "全部" → "", 1 "企业" →
                // "E", 2 "个人" → "P". Any other position keeps the previous value.
                if (position == 0){
                    partyType = "";
                } else if (position == 1){
                    partyType = "E";
                } else if (position == 2){
                    partyType = "P";
                }
                // Each selection reloads from page one with the new party filter.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void init() {
        setTitleStr("处罚决定列表");
        // A single image button is added to the title bar, and its click goes to onAddClick.
        setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE, Arrays.asList(new Object[]{R.drawable.xf_add_icon}),
                (index, view) -> onAddClick(index, view));
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        // Must be filled before setSpinnerAdapter so the adapter receives all three labels.
        partyTypes.add("全部");
        partyTypes.add("企业");
        partyTypes.add("个人");
        setSpinnerAdapter(partyTypes);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new LawPunishListAdapter(this, list);
        recycler_view.setAdapter(adapter);
        // Starts the first load through the refresh listener, using empty filters unless a spinner
        // selection has already set partyType.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK){
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_time:
                // The picker reports the chosen time string to onTimeSelected, which stores it in
                // tv_time and reloads.
                timePickerUtil = new TimePickerUtil(this, time -> onTimeSelected(time));
                break;
            case R.id.iv_search:
                // Re-runs the query with the current search text and filters from page one.
                refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.law_punish_list_activity;
    }

}
