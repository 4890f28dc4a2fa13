/*
 * Lists response records for the id given in the fragment arguments. getData puts the id in a
 * request map, shows the inherited loading dialog and passes the map to the presenter. Both
 * onSuccess and onError close that dialog, so each request opens and closes it once. onSuccess
 * replaces the adapter's items every time and switches between the list and the empty layout.
 * refresh and loadMore are attached to the refresh layout, whose gestures initView starts
 * disabled.
 */
package com.brarevex.wg.ui.fragment.disaster;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.iview.ResponseRecordView;
import com.brarevex.wg.modle.bean.other.ResponseRecordBean;
import com.brarevex.wg.presenter.ResponseRecordPresenter;
import com.brarevex.wg.ui.adapter.ResponseRecordAdapter;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResponseRecordFragment extends BaseFragment implements ResponseRecordView {

	private ResponseRecordPresenter mPresenter;
	private int page=1;
	private int pageSize=20;
	private ResponseRecordAdapter mAdapter;
	@ViewInject(id = R.id.ll_no_data)
	private RelativeLayout ll_no_data;
	@ViewInject(id = R.id.recycler_view)
	private RecyclerView recycler_view;
	@ViewInject(id = R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;
	private List<String> list;
	private int id;
	private void refresh(RefreshLayout refreshlayout){
		page=1;
		refreshlayout.setEnableLoadMore(true);
		getData();
		refreshlayout.finishRefresh();
	}

	private void loadMore(RefreshLayout refreshlayout){
		page++;
		getData();
		refreshlayout.finishLoadMore();
	}

	/**
	 * The id is sent as text under "disaRecordId"; for example, id 42 becomes "42".
	 */
	private void getData() {
		Map<String,String> map= new HashMap<>();
		map.put("disaRecordId",id+"");
		// The dialog opens before the request and is closed in onSuccess or onError.
		loadingDialog.show();
		mPresenter.getData(map);
	}

	/**
	 * The id travels in the arguments bundle under "id", which initView reads back, so the
	 * fragment must be created through this factory.
	 */
	public static ResponseRecordFragment newInstance(int id) {
		Bundle args = new Bundle();
		args.putInt("id",id);
		ResponseRecordFragment fragment = new ResponseRecordFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void bindMVP() {
		mPresenter = new ResponseRecordPresenter(this);
	}

	@Override
	public void setLayoutId() {
		// Reuses the layout of the site list, so the same view ids (recycler_view, refreshLayout,
		// ll_no_data) are found in it.
		layoutId = R.layout.fragment_arrange_for_place;
	}
	@Override
	public void initView() {
		super.initView();
		id = getArguments().getInt("id");
		DebugUtil.log("kl= ","id="+id);
		list= new ArrayList<>();
		for (int i = 0; i < 5; i++) {
			list.add(""+i);
		}
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		recycler_view.setLayoutManager(linearLayoutManager);
		mAdapter=new ResponseRecordAdapter();
		recycler_view.setAdapter(mAdapter);
		// The first request goes out before the listeners are attached; with both gestures
		// disabled, they cannot trigger refresh or loadMore.
		getData();
		refreshLayout.setEnableLoadMore(false);
		refreshLayout.setEnableRefresh(false);
		refreshLayout.setOnRefreshListener(refreshlayout -> refresh(refreshlayout));
		refreshLayout.setOnLoadMoreListener(refreshlayout -> loadMore(refreshlayout));
	}

	@Override
	public void onError(String toastString) {
		// The dialog is dismissed before the message, so a failed request does not leave it open.
		loadingDialog.dismiss();
		DebugUtil.toast(toastString);
	}
	@Override
	public void onSuccess(List<ResponseRecordBean.ObjectBean> respRecordList){
		loadingDialog.dismiss();
		// Null or empty results show the empty layout and hide the list; otherwise the new records
		// replace the old ones whatever the page.
		if(respRecordList!=null&&respRecordList.size()>0){
			mAdapter.setNewData(respRecordList);
			ll_no_data.setVisibility(View.GONE);
			recycler_view.setVisibility(View.VISIBLE);
		}else {
			ll_no_data.setVisibility(View.VISIBLE);
			recycler_view.setVisibility(View.GONE);
		}

	}

}
