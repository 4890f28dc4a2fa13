/*
 * Shows a paged, filterable list of law cases for the logged-in user's enterprise, loaded with
 * pull-to-refresh and load-more. Filters come from two spinners (party type and case stage), a
 * search text box, a person picked on another screen and a picked time. Each filter change either
 * calls autoRefresh, which runs refreshList, or waits for the next refresh. refreshList resets
 * page to 1 and loadMore increments it; both call getData, which reads every filter at request
 * time and writes results as AnyItem rows into the list it shares with LawCaseListAdapter. The
 * chosen person arrives as an EventBus event, so the activity registers in init and unregisters in
 * onDestroy.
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
import com.brarevex.wg.modle.bean.law.LawCaseListRecord;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.DispatchUserChooseActivity;
import com.brarevex.wg.ui.activity.grid.inspect.adapter.LawCaseListAdapter;
import com.brarevex.wg.ui.activity.grid.xf.adapter.SpStringAdapter;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.TimePickerUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.disposables.Disposable;

public class LawCaseListActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = LawCaseListActivity.class.getSimpleName();

    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.spinner1)
    private Spinner spinner1;
    @ViewInject(id = R.id.spinner2)
    private Spinner spinner2;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    private LawCaseListAdapter adapter;
    TimePickerUtil timePickerUtil;

    /**
     * Backing list owned by this activity and handed to the adapter in init. getData changes it in
     * place and then notifies the adapter, so it must not be swapped for a new list.
     */
    private List<AnyItem> list = new ArrayList<>();

    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView iv_search;

    @ViewInject(id = R.id.content_edt)
    private EditText content_edt;

    @ViewInject(id = R.id.people_tv, needClick = true)
    private TextView people_tv;
    @ViewInject(id = R.id.people_delete_iv, needClick = true)
    private ImageView people_delete_iv;

    @ViewInject(id = R.id.time_tv, needClick = true)
    private TextView time_tv;
    @ViewInject(id = R.id.time_delete_iv, needClick = true)
    private ImageView time_delete_iv;

    /**
     * Page numbers start at 1. loadMore increments page before requesting, and a failed network
     * load-more decrements it, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * A response holding exactly pageSize rows is taken to mean more may follow; fewer rows end
     * paging.
     */
    private int pageSize = 20;
    //E企业  P个人
    private String partyType = "";
    private String name = "";
    /**
     * Id of the person picked through DispatchUserChooseActivity, delivered by onEventFresh; empty
     * means no person filter.
     */
    private String chargeUerId = "";
    /**
     * Empty means all stages; otherwise the stage label text itself is sent.
     */
    private String caseNode = "";

    @Override
    public void init() {
        setTitleStr("案件列表");
        refreshLayout.setOnRefreshListener(this::refreshList);
        refreshLayout.setOnLoadMoreListener(this::loadMore);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new LawCaseListAdapter(this, list);
        recycler_view.setAdapter(adapter);
        // autoRefresh fires the refresh listener, so this performs the first load of page 1.
        refreshLayout.autoRefresh();

        // Registration must last while the person chooser is open, because the selection comes
        // back as a DiapatchUserLog event rather than through onActivityResult.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.law_case_list_activity;
    }

    ArrayList<String> partyTypes = new ArrayList<>();
    ArrayList<String> caseNodes = new ArrayList<>();
    @Override
    public void initView() {
        // Positions in these lists matter. setSpinnerAdapter1 maps positions 0, 1 and 2 to "", "E"
        // and "P", and setSpinnerAdapter2 sends the label of any position above 0 as the stage, so
        // reordering or renaming entries changes the requests.
        partyTypes.add("全部");
        partyTypes.add("企业");
        partyTypes.add("个人");
        setSpinnerAdapter1(partyTypes);
        caseNodes.add("全部");
        caseNodes.add("立案");
        caseNodes.add("审理");
        caseNodes.add("告知");
        caseNodes.add("决定");
        caseNodes.add("执行");
        caseNodes.add("结案");
        setSpinnerAdapter2(caseNodes);
    }

    /**
     * 刷新
     *
     * @param refreshLayout
     */
    private void refreshList(RefreshLayout refreshLayout) {
        // Turns load-more back on, since an earlier short page or failure may have turned it off,
        // before reloading page 1.
        refreshLayout.setEnableLoadMore(true);
        page = 1;
        getData(true);
    }

    /**
     * 获取列表
     */
    private void getData(boolean isRefresh) {
        // Every filter is read from fields and views when the request is built, so a filter
        // cleared without a refresh takes effect only on the next request. The enterprise id is
        // turned into a string by concatenation.
        HttpUtil.getInstance().getLawCaseList(page, pageSize, partyType,
                content_edt.getText().toString(),
                LoginUtil.getUserInfo().enterpriseId + "",
                chargeUerId,caseNode,
                time_tv.getText().toString())
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<LawCaseListRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(LawCaseListRecord record) {
                        // Case rows are added as AnyItem type 0. The other items added here are
                        // type 2 with an empty Object, and type 1 with null data, which is added
                        // on failures.
                        if (record != null && record.code == 1) {
                            if(record.object!=null){
                                List<LawCaseListRecord.ObjectBean.ListBean> list1 = record.getObject().getList();
                                // On refresh the list is cleared first, and load-more stays on
                                // only if a full page came back: 20 rows keep it on, 13 rows turn
                                // it off, and no rows leave the list empty with load-more off.
                                if (isRefresh) {
                                    list.clear();
                                    refreshLayout.finishRefresh();
                                    if (list1 != null && list1.size() > 0) {
                                        for (LawCaseListRecord.ObjectBean.ListBean listBean : list1) {
                                            list.add(new AnyItem(0, listBean));
                                        }
                                    }
                                    refreshLayout.setEnableLoadMore(list1 != null && list1.size() == pageSize);
                                } else {
                                    // Example with pageSize 20: a second page of 20 rows is
                                    // appended and paging continues. A page of 7 rows is appended,
                                    // followed by a type-2 item, and load-more is turned off, so
                                    // no third request is made. A null list on this path adds only
                                    // the type-2 item.
                                    refreshLayout.finishLoadMore();
                                    if (list1 != null && list1.size() == pageSize) {
                                        refreshLayout.setEnableLoadMore(true);
                                        for (LawCaseListRecord.ObjectBean.ListBean listBean : list1) {
                                            list.add(new AnyItem(0, listBean));
                                        }
                                    } else {
                                        if (list1 != null) {
                                            for (LawCaseListRecord.ObjectBean.ListBean listBean : list1) {
                                                list.add(new AnyItem(0, listBean));
                                            }
                                        }
                                        list.add(new AnyItem(2, new Object()));
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }else {
                                // When the server reports success without an object, the list is
                                // not cleared. Paging stops, and a type-1 item with null data is
                                // appended after the rows already there.
                                DebugUtil.toast(record.message);
                                refreshLayout.setEnableLoadMore(false);
                                list.add(new AnyItem(1, null));
                                if (isRefresh) {
                                    refreshLayout.finishRefresh();
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Handled like a missing object: the current rows stay, a type-1 item
                            // is appended and load-more is turned off.
                            DebugUtil.toast(record.message);
                            refreshLayout.setEnableLoadMore(false);
                            list.add(new AnyItem(1, null));
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed refresh empties the list. A failed load-more keeps the rows and
                        // steps page back, so the next load-more asks for the same page again.
                        // Both cases append a type-1 item and leave load-more's enabled state as
                        // it was.
                        if (isRefresh) {
                            list.clear();
                            refreshLayout.finishRefresh();
                        } else {
                            page--;
                            refreshLayout.finishLoadMore();
                        }
                        DebugUtil.toast("网络异常~");
                        list.add(new AnyItem(1, null));
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 加载更多
     *
     * @param refreshLayout
     */
    private void loadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; getData's onError undoes this when the network call
        // fails.
        page++;
        getData(false);
    }

    //时间选取
    private void onTimeSelected(String timeString) {
        // The text shown is itself the time filter that getData sends, so setting it and
        // refreshing applies the new time.
        time_tv.setText(timeString);
        refreshLayout.autoRefresh();
    }

    private void setSpinnerAdapter1(ArrayList<String> strings) {
        SpStringAdapter sportAdapter = new SpStringAdapter(strings);
        // The drop-down offset is 70 dp on tablets and 50 dp otherwise, converted to pixels.
        spinner1.setDropDownVerticalOffset(UIUtil.dip2px(AppUtil.isTabletDevice(this) ? 70:50));
        spinner1.setAdapter(sportAdapter);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String sport1 = strings.get(position);
                // Positions follow the order of partyTypes built in initView, and each selection
                // reloads from page 1.
                if (position == 0){
                    partyType = "";
                }else if (position == 1){
                    partyType = "E";
                }else if (position == 2){
                    partyType = "P";
                }
                refreshLayout.autoRefresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void setSpinnerAdapter2(ArrayList<String> strings) {
        SpStringAdapter sportAdapter = new SpStringAdapter(strings);
        spinner2.setDropDownVerticalOffset(UIUtil.dip2px(AppUtil.isTabletDevice(this) ? 70:50));
        spinner2.setAdapter(sportAdapter);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String sport1 = strings.get(position);
                // Position 0 is the "all" entry and clears the filter; other labels are sent
                // unchanged as the stage filter.
                if (position == 0){
                    caseNode = "";
                }else {
                    caseNode = sport1;
                }
                refreshLayout.autoRefresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                refreshLayout.autoRefresh();
                break;

            case R.id.people_tv:
                //跳转到人员选择列表
                Intent intent_03 = new Intent(LawCaseListActivity.this, DispatchUserChooseActivity.class);
                // The chooser's result does not come back through this intent; onEventFresh
                // receives it.
                intent_03.putExtra("chooseType", "1");
                startActivity(intent_03);
                break;
            case R.id.people_delete_iv:
                // Clearing the person or time filter does not reload the list; the change applies
                // on the next refresh or search.
                chargeUerId = "";
                people_tv.setText("");
                break;
            case R.id.time_tv:
                // TimePickerUtil gets a callback that forwards the chosen time string to
                // onTimeSelected.
                timePickerUtil = new TimePickerUtil(LawCaseListActivity.this, timeString -> onTimeSelected(timeString));
                break;
            case R.id.time_delete_iv:
                time_tv.setText("");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.DiapatchUserLog event) {
        if (event != null) {
            String userName_06 = "" + event.logBean.getShowName();
            chargeUerId = event.logBean.getId();
            people_tv.setText(userName_06);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering ends delivery of DiapatchUserLog events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
