/*
 * Shows a paged, pull-to-refresh list of urge records for one enterprise, whose number is read in
 * init from the hosting activity's intent. The first page loads only when the tab is first
 * clicked. Refresh resets page to 1 and load-more increments it. Both go through getData, whose
 * callbacks finish the matching animation and then merge the response into the shared items list
 * via setData or setHolder. Each entry in items carries a type that the adapter maps to a view
 * holder: 0 is a record row, 1 is the end-of-list footer and 2 is the no-data placeholder.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.first;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.wg.R;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.safe.UrgesRecord;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.SmartFreshUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CompanyUrgeFragment extends BaseFragment{
	@ViewInject(id = R.id.recycler_view)
	private RecyclerView recycler_view;
	@ViewInject(id = R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;
	/**
	 * Set by tabClick so the automatic first refresh happens only once per fragment instance.
	 */
	private boolean hasLoad;
	/**
	 * One-based page sent with each request, stored as a string. onRefresh resets it to 1 and
	 * onLoadMore increments it before requesting.
	 */
	private int page = 1;
	private int pageSize = 20;
	private String enterNo;
	/**
	 * Created lazily on the first result and shared with MyAdapter, which reads it directly; it
	 * stays null until data or a placeholder arrives.
	 */
	private List<AnyItem> items;
	private MyAdapter myAdapter;

	/**
	 * Ends the refresh or load-more animation that started the request before the rows are
	 * applied.
	 */
	private void onRecordLoaded(boolean isRefreshing, UrgesRecord record) {
		SmartFreshUtil.finishSmart(refreshLayout, isRefreshing);
		setData(record, isRefreshing);
	}

	/**
	 * A failed request switches off load-more. The placeholder only replaces the list when
	 * refreshing, so a failed load-more keeps the rows already shown.
	 */
	private void onLoadFailed(boolean isRefreshing, VolleyError error) {
		SmartFreshUtil.finishSmart(refreshLayout, isRefreshing);
		SmartFreshUtil.enableLoadMore(refreshLayout, false);
		DebugUtil.toast("网络异常~");
		setHolder(isRefreshing);
	}

	/**
	 * Load-more is re-enabled here because reaching the last page or a failure may have disabled
	 * it.
	 */
	private void onRefresh(RefreshLayout refreshLayout2) {
		SmartFreshUtil.enableLoadMore(refreshLayout, true);
		page = 1;
		getData(true);
	}

	private void onLoadMore(RefreshLayout refreshLayout2) {
		page ++;
		getData(false);
	}

	/**
	 * The lambdas capture isRefreshing so each callback knows which animation to finish and
	 * whether existing rows should be cleared.
	 */
	private void getData(boolean isRefreshing) {
		NetClient.request(new ObjectRequest<>(
				false, UrgesRecord.Input.buildInput(enterNo, String.valueOf(page), String.valueOf(pageSize)),
				(UrgesRecord record) -> onRecordLoaded(isRefreshing, record),
				(VolleyError error) -> onLoadFailed(isRefreshing, error)));
	}

	/**
	 * Packs the parent position under "index" and the enterprise number under "id" as fragment
	 * arguments.
	 */
	public static CompanyUrgeFragment getFragment(int fatherPosition, String enterNo){
		CompanyUrgeFragment fragment = new CompanyUrgeFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("index", fatherPosition);
		bundle.putString("id", enterNo);
		fragment.setArguments(bundle);
		return fragment;
	}


	private void setData(UrgesRecord record, boolean isRefreshing) {
		if(record != null && record.code == 1){
			if(record.object != null && record.object.list != null && record.object.list.size() > 0){
				if(items == null){
					items = new ArrayList<>();
				}
				// On refresh, old rows are dropped before the new page is appended; on load-more,
				// rows accumulate.
				if(items.size() > 0 && isRefreshing){
					items.clear();
				}
				for(UrgesRecord.ListBean bean : record.object.list){
					items.add(new AnyItem(0, bean));
				}
				// With pages = 3, pages 1 and 2 keep load-more open. Page 3 is not below 3, so the
				// footer is appended and load-more is disabled.
				boolean isFinish = page < record.object.pages;
				if(!isFinish){
					items.add(new AnyItem(1,null));
					SmartFreshUtil.enableLoadMore(refreshLayout, false);
				}
				myAdapter.notifyDataSetChanged();
				return;
			}
			// A successful but empty page during load-more adds the footer under the existing
			// rows. An empty refresh, or an empty first load, shows the placeholder instead.
			if(!isRefreshing && items != null && items.size() > 0){
				items.add(new AnyItem(1,null));
				myAdapter.notifyDataSetChanged();
			}else{
				setHolder(isRefreshing);
			}
			SmartFreshUtil.enableLoadMore(refreshLayout, false);
		}else{
			DebugUtil.toast("网络异常~");
			SmartFreshUtil.enableLoadMore(refreshLayout, false);
			setHolder(isRefreshing);
		}
	}

	/**
	 * Only acts on refresh, replacing everything with a single type-2 placeholder entry; during
	 * load-more the list is left untouched.
	 */
	private void setHolder(boolean isRefreshing){
		if(isRefreshing){
			if(items == null){
				items = new ArrayList<>();
			}
			if(items.size() > 0){
				items.clear();
			}
			items.add(new AnyItem(2,null));
			myAdapter.notifyDataSetChanged();
		}
	}

    @Override
    public void init() {
		enterNo = getActivity().getIntent().getStringExtra("enterNo");
    }

    @Override
    public void initView() {
		refreshLayout.setOnRefreshListener(this::onRefresh);
		refreshLayout.setOnLoadMoreListener(this::onLoadMore);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		recycler_view.setLayoutManager(layoutManager);
		myAdapter = new MyAdapter();
		recycler_view.setAdapter(myAdapter);
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

    @Override
    public void setLayoutId() {
        layoutId = R.layout.company_urge_fragment;
    }

    @Override
    public void tabClick() {
        // If the view does not exist yet, hasLoad stays false so a later tab click can still
        // trigger the first load.
        if (!hasLoad) {
            if (getView() != null) {
                hasLoad = true;
                SmartFreshUtil.autoRefresh(refreshLayout);
            }
        }
    }

	class MyAdapter extends RecyclerView.Adapter{
		@Override
		public int getItemCount() {
			return items != null ? items.size() : 0;
		}

		@Override
		public int getItemViewType(int position) {
			// The stored type is returned unchanged, so 0, 1 and 2 must match the branches in
			// onCreateViewHolder.
			return items.get(position).type;
		}

		@Override
		@SuppressLint("SetTextI18n")
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Only type-0 rows carry a record to bind; footer and placeholder holders show static
			// layouts.
			if(holder instanceof VH1){
				VH1 vh1 = (VH1)holder;
				UrgesRecord.ListBean bean = (UrgesRecord.ListBean) items.get(position).object;
				if(bean == null) return;
				vh1.rl_root.setOnClickListener(vv -> openUrgeInfo(bean,vv));
				// Empty or null fields are shown as "无".
				vh1.tv_name.setText("催办人：" + (!TextUtils.isEmpty(bean.getWgUserName()) ? bean.getWgUserName() : "无"));
				vh1.tv_desc.setText(!TextUtils.isEmpty(bean.getContent()) ? bean.getContent() : "无");
				vh1.tv_time.setText(!TextUtils.isEmpty(bean.getCreateDate()) ? bean.getCreateDate() : "无");
			}
		}

		private void openUrgeInfo(UrgesRecord.ListBean urgeBean, View view){
			Intent intent = new Intent(getActivity(), UrgeInfoActivity.class);
			// The tapped record object itself travels to UrgeInfoActivity as the "data" extra.
			intent.putExtra("data", urgeBean);
			getActivity().startActivity(intent);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Any type other than 0 or 1 falls through to the no-data placeholder layout.
			if(viewType == 0){
				return new VH1(LayoutInflater.from(getContext()).inflate(R.layout.urge_item, parent, false));
			}else if(viewType == 1){
				return new VH2(LayoutInflater.from(getContext()).inflate(R.layout.mission_footer_layout, parent, false));
			}else{
				return new VH3(LayoutInflater.from(getContext()).inflate(R.layout.mission_holder_no_data_layout, parent, false));
			}
		}
		class VH1 extends RecyclerView.ViewHolder{
			@ViewInject(id = R.id.rl_root)
			LinearLayout rl_root;
			@ViewInject(id = R.id.tv_name)
			TextView tv_name;
			@ViewInject(id = R.id.tv_desc)
			TextView tv_desc;
			@ViewInject(id = R.id.tv_state)
			TextView tv_state;
			@ViewInject(id = R.id.tv_time)
			TextView tv_time;
			VH1(View itemView) {
				super(itemView);
				ViewInjectUtil.initNotInActivity(this, itemView);
			}
		}

		class VH2 extends RecyclerView.ViewHolder{
			VH2(View itemView) {
				super(itemView);
				ViewInjectUtil.initNotInActivity(this, itemView);
			}
		}

		class VH3 extends RecyclerView.ViewHolder{
			VH3(View itemView) {
				super(itemView);
				ViewInjectUtil.initNotInActivity(this, itemView);
			}
		}

		private String getState(String state){
			if("未回复".equals(state)){
				return "<strong><font color=#FA8202>"+state+"</font></strong>";
			}else{
				return "<strong><font color=#33CC00>"+state+"</font></strong>";
			}
		}

	}

}
