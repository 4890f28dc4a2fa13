/*
 * Shows the logged-in user's duty view as one refreshable list: the user's own entry first, then
 * the sub-organisations, then the other staff, with a placeholder when all of them are empty.
 * initView attaches the refresh listener and starts an automatic refresh. Each refresh calls
 * getData, which rebuilds the shared list from one response and tells DutyAdapter to redraw. There
 * is no paging, so every refresh reloads everything.
 */
package com.brarevex.wg.ui.fragment;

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
import java.util.List;

/**
 * 职责列表
 */
public class DutyFragment extends BaseFragment{

    public static final String TAG = "DutyFragment";
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    /**
     * Rows for DutyAdapter, typed 0 for the user's own entry, 1 for an organisation, 2 for a
     * person and 3 for nothing found; getData refills this same list object instead of passing the
     * adapter a new one.
     */
    private List<AnyItem> list;
    private DutyAdapter myAdapter;

    /**
     * 下拉刷新
     */
    private void refreshDutyData(RefreshLayout refreshlayout) {
       getData();
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.duty_fragment;
    }

    @Override
    public void init() {
        list = new ArrayList<>();
        myAdapter = new DutyAdapter(list,getActivity());
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshDutyData(refreshlayout);
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setAdapter(myAdapter);
        refreshLayout.autoRefresh(200,100,1f,false);
    }

    /**
     * 获取职责列表
     */
    public void getData() {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // The request uses the enterprise id and user id from the login record as text, and passes
        // the organisation code and id unchanged.
        HttpUtil.getInstance().getDutyApp(userInfo.enterpriseId + "", userInfo.id + "",
                userInfo.organCode, userInfo.organId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ZrDutyRecord>(){
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onSuccess(ZrDutyRecord response) {
                        // finishRefresh(200) runs on both success and error, so the pull ends either way.
                        refreshLayout.finishRefresh(200);
                        if (response != null && response.getCode() == 1) {
                           // The list is cleared only for an accepted response, so after a
                           // rejected one the previous rows stay on screen.
                           list.clear();
                           if(response.getObject() != null) {
                               // 自己
                               if(response.getObject().getEmp() != null && response.getObject().getEmp().size() > 0) {
                                   for(ZrDutyRecord.ObjectBean.EmpBean empBean : response.getObject().getEmp()) {
                                       // The current user is moved out of the employee list into
                                       // the top row; break ends the loop right after remove,
                                       // because going on iterating a for-each over a list just
                                       // modified could throw ConcurrentModificationException.
                                       if(empBean.getId() == LoginUtil.getUserInfo().id) {
                                           list.add(new AnyItem(0, empBean));
                                           response.getObject().getEmp().remove(empBean);
                                           break;
                                       }
                                   }
                               }
                               // 部门
                               if(response.getObject().getNextOrg() != null && response.getObject().getNextOrg().size() > 0) {
                                   for(int i = 0; i< response.getObject().getNextOrg().size(); i++) {
                                       ZrDutyRecord.ObjectBean.NextOrgBean orgBean = response.getObject().getNextOrg().get(i);
                                       // isFirst marks only the first row of each section; e.g.
                                       // organisations [X, Y] give X true and Y false.
                                       orgBean.isFirst = i == 0;
                                       list.add(new AnyItem(1, orgBean));
                                   }
                               }
                               // 人员
                               if(response.getObject().getEmp() != null && response.getObject().getEmp().size() > 0) {
                                   for(int i = 0; i< response.getObject().getEmp().size(); i++) {
                                       ZrDutyRecord.ObjectBean.EmpBean empBean = response.getObject().getEmp().get(i);
                                       // The user was removed above, so the first remaining
                                       // employee is the one marked first; e.g. employees [A, me,
                                       // B] give me as type 0, then A (first) and B as type 2.
                                       empBean.isFirst = i == 0;
                                       list.add(new AnyItem(2, empBean));
                                   }
                               }
                           }
                            // The placeholder is added only when all three sections came back
                            // empty.
                            if (list.size() == 0) {
                                list.add(new AnyItem(3,new Object()));
                            }
                            myAdapter.notifyDataSetChanged();
                        } else {
                            DebugUtil.toast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors also end the pull, and the list keeps its previous rows.
                        refreshLayout.finishRefresh(200);
                        DebugUtil.toast("网络异常~");
                    }
                });

    }
}
