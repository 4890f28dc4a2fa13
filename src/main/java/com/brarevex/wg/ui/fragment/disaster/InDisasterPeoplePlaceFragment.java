/*
 * Lists the placement sites carried in the DisasterBean passed as an argument, without any network
 * request. initView puts the bean's site list into InDisasterPeoplePlaceAdapter, or shows the
 * no-data view when the list is null or empty. Pull-to-refresh and load-more are both switched
 * off, so the list stays as it was when the fragment was created.
 */
package com.brarevex.wg.ui.fragment.disaster;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.DisasterBean;
import com.brarevex.wg.ui.adapter.InDisasterPeoplePlaceAdapter;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class InDisasterPeoplePlaceFragment extends BaseFragment {
    private int id;
    private DisasterBean.ObjectBean bean;
    private InDisasterPeoplePlaceAdapter mAdapter;
    private List<String> list;
    private List<DisasterBean.ObjectBean.SiteListBean> list_data;
    private int page = 1;
    private int pageSize = 20;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.ll_no_data)
    private RelativeLayout ll_no_data;

    /**
     * The record id and bean are stored in the argument Bundle and read back in initView.
     */
    public static InDisasterPeoplePlaceFragment newInstance(int id,DisasterBean.ObjectBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", bean);
        bundle.putInt("id", id);
        InDisasterPeoplePlaceFragment factoryPlanFragment = new InDisasterPeoplePlaceFragment();
        factoryPlanFragment.setArguments(bundle);
        return factoryPlanFragment;
    }

    @Override
    public void initView() {
        super.initView();
        bean = getArguments().getParcelable("bean");
        id = getArguments().getInt("id");
        DebugUtil.log("kl= ", "id=" + id);
        list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add("" + i);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(layoutManager);
        mAdapter = new InDisasterPeoplePlaceAdapter();
        recycler_view.setAdapter(mAdapter);
        // With a null bean neither branch runs, so the list stays empty and the no-data view stays
        // hidden.
        if (bean != null) {
            list_data=bean.getSiteList();
            if(list_data!=null&& list_data.size()>0){
                mAdapter.setNewData(list_data);
            }else{
                ll_no_data.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
            }
        }
        // Both gestures are disabled because the data comes only from the argument bean.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.fragment_arrange_for_place;
    }

}
