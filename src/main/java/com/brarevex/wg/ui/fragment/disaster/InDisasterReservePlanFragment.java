/*
 * Loads the task-execution entries of one disaster record through TaskExecutionPresenter and shows
 * them in a RecyclerView. getData sends the record id as disaRecordId and shows the loading
 * dialog. The presenter answers through onSuccess, which replaces the adapter data or shows the
 * no-data view, or through onError, which toasts the message. Refresh and load-more handlers are
 * wired, but both gestures are disabled in initView, so the only load happens when the view is set
 * up. getData depends on the presenter created in bindMVP.
 */
package com.brarevex.wg.ui.fragment.disaster;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.iview.TaskExecutionView;
import com.brarevex.wg.modle.bean.other.PeoplePlaceBean;
import com.brarevex.wg.modle.bean.other.TaskExecutionBean;
import com.brarevex.wg.presenter.TaskExecutionPresenter;
import com.brarevex.wg.ui.adapter.TaskExecutionAdapter;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InDisasterReservePlanFragment extends BaseFragment implements TaskExecutionView{
    private int id;
    private TaskExecutionAdapter mAdapter;
    private List<String> list;
    private List<PeoplePlaceBean.ObjectBean.SiteListBean> list_data;
    private int page = 1;
    private int pageSize = 20;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.ll_no_data)
    private RelativeLayout ll_no_data;
    /**
     * Only the record id is stored, and initView reads it back.
     */
    public static InDisasterReservePlanFragment newInstance(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        InDisasterReservePlanFragment factoryPlanFragment = new InDisasterReservePlanFragment();
        factoryPlanFragment.setArguments(bundle);
        return factoryPlanFragment;
    }
    private TaskExecutionPresenter taskExecutionPresenter;
    @Override
    protected void bindMVP() {
        taskExecutionPresenter=new TaskExecutionPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        id = getArguments().getInt("id");
        DebugUtil.log("kl= ", "id=" + id);
        list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add("" + i);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(layoutManager);
        mAdapter = new TaskExecutionAdapter();
        recycler_view.setAdapter(mAdapter);
        // Loads once as soon as the list and adapter are in place.
        getData();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // Both gestures were disabled just above, so these listeners fire only if they are enabled
        // again elsewhere.
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshFirstPage(refreshLayout)
        );
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.fragment_arrange_for_place;
    }

    /**
     * Resets page to 1 and re-enables load-more, then ends the refresh animation right away,
     * before any response arrives.
     */
    private void refreshFirstPage(RefreshLayout refreshLayout) {
        page = 1;
        refreshLayout.setEnableLoadMore(true);
        getData();
        refreshLayout.finishRefresh();
    }

    /**
     * Advances page and ends the load-more animation without waiting for the request.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        page++;
        getData();
        refreshLayout.finishLoadMore();
    }

    private void getData() {
        Map<String,String>map =new HashMap<>();
        // The record id is sent as a string, for example id 42 becomes "42".
        map.put("disaRecordId",""+id);
        loadingDialog.show();
        taskExecutionPresenter.getData(map);
    }

    @Override
    public void onError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void onSuccess(List<TaskExecutionBean.ObjectBean> datas) {
        loadingDialog.dismiss();
        if(datas!=null&& datas.size()>0){
            mAdapter.setNewData(datas);
        }else{
            ll_no_data.setVisibility(View.VISIBLE);
        }
    }
}
