/*
 * Shows a list of sites for an id passed in the fragment arguments, fetched through a presenter
 * that answers through onSuccess or onError. initView attaches the adapter to the RecyclerView and
 * requests data straight away. onSuccess uses the page counter to decide whether results replace
 * or extend the adapter's items, and switches between the list and an empty-state layout. refresh
 * and loadMore reset or advance that counter before asking again; they are attached to the refresh
 * layout, whose gestures initView starts disabled.
 */
package com.brarevex.wg.ui.fragment.disaster;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.iview.PeoplePlaceView;
import com.brarevex.wg.modle.bean.other.PeoplePlaceBean;
import com.brarevex.wg.presenter.PeoplePlacePresenter;
import com.brarevex.wg.ui.adapter.PeoplePlaceAdapter;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PeoplePlaceFragment extends BaseFragment implements PeoplePlaceView{

	private PeoplePlacePresenter mPersenter;
	/**
	 * Page counter: 1 means first page, and onSuccess reads it to choose replace or append and to
	 * tell "no data at all" from "no more data".
	 */
	private int page=1;
	private int pageSize=20;
	private PeoplePlaceAdapter mAdapter;
	@ViewInject(id = R.id.ll_no_data)
	private RelativeLayout ll_no_data;
	@ViewInject(id = R.id.recycler_view)
	private RecyclerView recycler_view;
	@ViewInject(id = R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;
	private List<String> list;
	private int id;
	private List<PeoplePlaceBean.ObjectBean.SiteListBean> list_data;
	/**
	 * Resets to the first page and re-enables load more, so a list that earlier reached its end
	 * can page again; the refresh gesture is ended right after the request is issued, not when its
	 * result arrives.
	 */
	private void refresh(RefreshLayout refreshlayout){
		page=1;
		refreshlayout.setEnableLoadMore(true);
		getData();
		refreshlayout.finishRefresh();
	}

	/**
	 * The counter is advanced before the request so the incoming result counts as a later page and
	 * is appended.
	 */
	private void loadMore(RefreshLayout refreshlayout){
		page++;
		getData();
		refreshlayout.finishLoadMore();
	}

	/**
	 * Only the id is handed to the presenter.
	 */
	private void getData() {
		mPersenter.getData(id);
	}

	/**
	 * The id travels in the arguments bundle under "id", which initView reads back, so the
	 * fragment must be created through this factory or getArguments() has nothing to read.
	 */
	public static PeoplePlaceFragment newInstance(int id) {
		Bundle args = new Bundle();
		args.putInt("id",id);
		PeoplePlaceFragment fragment = new PeoplePlaceFragment();
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	protected void bindMVP() {
		mPersenter = new PeoplePlacePresenter(this);
	}

	@Override
	public void setLayoutId() {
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
		mAdapter=new PeoplePlaceAdapter();
		recycler_view.setAdapter(mAdapter);
		// The first request goes out before the listeners are attached; with refresh and load more
		// both disabled, gestures cannot trigger them.
		getData();
		refreshLayout.setEnableLoadMore(false);
		refreshLayout.setEnableRefresh(false);
		refreshLayout.setOnRefreshListener(refreshlayout -> refresh(refreshlayout));
		refreshLayout.setOnLoadMoreListener(refreshlayout -> loadMore(refreshlayout));
	}

	@Override
	public void onError(String toastString) {
		DebugUtil.toast(toastString);
	}
	@Override
	public void onSuccess(List<PeoplePlaceBean.ObjectBean.SiteListBean> siteList){
		// Example: page 1 with 5 sites replaces the adapter's items, page 2 with 5 appends them;
		// an empty page 1 shows the empty layout, an empty page 2 marks no more data so load more
		// stops.
		if(siteList!=null&&siteList.size()>0){
			if(page==1){
				// Clears an earlier "no more data" state so paging works again after a fresh first
				// page.
				refreshLayout.resetNoMoreData();
				mAdapter.setNewData(siteList);
			}else {
				mAdapter.addData(siteList);
			}
			ll_no_data.setVisibility(View.GONE);
			recycler_view.setVisibility(View.VISIBLE);
		}else {
			if(page==1){
				ll_no_data.setVisibility(View.VISIBLE);
				recycler_view.setVisibility(View.GONE);
			}else {
				refreshLayout.finishLoadMoreWithNoMoreData();
			}
		}
	}

}
