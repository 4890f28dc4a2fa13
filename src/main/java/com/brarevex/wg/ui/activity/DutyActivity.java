/*
 * Loads and lists the safety responsibilities for one organisation named by the organCode and
 * organId extras. init builds the list and the adapter on the same ArrayList, so getData refills
 * that list in place and then calls notifyDataSetChanged. The pull-to-refresh listener calls
 * getData, and initView triggers it once automatically so data loads on opening. getData fetches
 * getDutyApp and flattens the reply into typed AnyItem rows: 0 for the current user's own entry, 1
 * for next-level organisations, 2 for the other employees and 3 for an empty placeholder.
 */
package com.brarevex.wg.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.adapter.DutyAdapter;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.ZrDutyRecord;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DutyActivity extends BaseActivity {
    public static final String TAG = "DutyActivity";
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    private String organId;
    private String organCode;
    private List<AnyItem> list;
    private DutyAdapter myAdapter;

    @Override
    public void init() {
        organCode = getIntent().getStringExtra("organCode");
        organId = getIntent().getStringExtra("organId");
        // The adapter keeps this same list, so clearing and refilling it is what the RecyclerView
        // shows after notifyDataSetChanged.
        ArrayList<AnyItem> items = new ArrayList<>();
        list = items;
        myAdapter = new DutyAdapter(items,this);
    }

    @Override
    public void initView() {
        setTitleStr("安全责任清单");
        refreshLayout.setOnRefreshListener(refresh -> onRefresh(refresh));
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);
        // Starts a refresh programmatically, which fires the listener and loads the first data
        // without a pull.
        refreshLayout.autoRefresh(200, 100, 1, false);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    private void getData() {
        LoginRecord.object user = LoginUtil.getUserInfo();
        HttpUtil.getInstance().getDutyApp(user.enterpriseId + "",user.id + "",organCode,organId).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ZrDutyRecord>() {
                    @Override public void onSubscribe(Disposable d) {

                    }

                    @Override public void onSuccess(ZrDutyRecord response) {
                        // The refresh indicator is stopped on both success and error, so it never
                        // stays spinning.
                        refreshLayout.finishRefresh(200);
                        if (response != null && response.getCode() == 1) {
                            // The list is cleared before rebuilding so repeated refreshes do not
                            // duplicate rows.
                            list.clear();
                            if (response.getObject() != null) {
                                if (response.getObject().getEmp() != null && response.getObject().getEmp().size() > 0){
                                    // The current user's entry is moved to the top as type 0 and
                                    // removed from emp so it is not listed again as type 2; only
                                    // the first match is taken. For example, employee ids [5, 9,
                                    // 12] with user id 9 give row 0 for 9, then type 2 rows for 5
                                    // and 12.
                                    Iterator<ZrDutyRecord.ObjectBean.EmpBean> it = response.getObject().getEmp().iterator();
                                    ZrDutyRecord.ObjectBean.EmpBean item = null;
                                    while (it.hasNext()){
                                        item = it.next();
                                        if (item.getId() == LoginUtil.getUserInfo().id){
                                            list.add(new AnyItem(0, item));
                                            it.remove();
                                            break;
                                        }
                                    }
                                }
                                if (response.getObject().getNextOrg() != null && response.getObject().getNextOrg().size() > 0) {
                                    for (int i = 0; i < response.getObject().getNextOrg().size(); i++) {
                                        ZrDutyRecord.ObjectBean.NextOrgBean item = response.getObject().getNextOrg().get(i);
                                        // isFirst is true only for index 0 within its group.
                                        item.isFirst = i == 0;
                                        list.add(new AnyItem(1, item));
                                    }
                                }
                                if (response.getObject().getEmp() != null && response.getObject().getEmp().size() > 0) {
                                    for (int i = 0; i < response.getObject().getEmp().size(); i++) {
                                        ZrDutyRecord.ObjectBean.EmpBean item = response.getObject().getEmp().get(i);
                                        // Because the user's entry has already been removed,
                                        // isFirst marks the first remaining employee.
                                        item.isFirst = i == 0;
                                        list.add(new AnyItem(2, item));
                                    }
                                }
                            }
                            // When the reply has neither organisations nor employees, a single
                            // type 3 row stands in for the empty list.
                            if (list.size() == 0) {
                                list.add(new AnyItem(3, new Object()));
                            }
                            myAdapter.notifyDataSetChanged();
                        } else {
                            DebugUtil.toast(response.getMessage());
                        }
                    }

                    @Override public void onError(Throwable e) {
                        refreshLayout.finishRefresh(200);
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.duty_activity;
    }
}
