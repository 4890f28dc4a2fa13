/*
 * Shows the current user's pre-job training records as a paged, pull-to-refresh list. A refresh
 * resets `page` to 1, and a load-more advances it; either way `getData` requests that page for the
 * logged-in user and enterprise. `setData` or `setHolder` then rebuilds the shared `items` list
 * that `MyAdapter` renders. Each `AnyItem` type is also the adapter view type: 0 is a training
 * record, 1 is the end-of-list footer and 2 is the no-data placeholder. Load-more is switched off
 * after the last page or any failure, and only a new refresh turns it back on.
 */
package com.brarevex.wg.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.FindPreJobTrainRecord;
import com.brarevex.wg.modle.bean.other.FindPreJobTrainTemplateRecord;
import com.brarevex.wg.ui.activity.PreWorkDetailActivity;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class JoinTrainFragment extends BaseFragment {

	public static final String TAG = "JoinTrainFragment";
	@ViewInject(id = R.id.recycler_view)
	private RecyclerView recycler_view;
	@ViewInject(id = R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;

	/**
	 * Stays null until the first result or failure arrives, and `getItemCount` reports 0 while it
	 * is null.
	 */
	private List<AnyItem> items;
	private MyAdapter myAdapter;
	/**
	 * One-based page number, sent as a string together with `pageSize`; it is changed before each
	 * request so `getData` always asks for the current value.
	 */
	private int page = 1;
	private int pageSize = 20;


	/**
	 * Turns load-more back on because the last page, an empty result or an error switched it off.
	 */
	private void reloadFirstPage(RefreshLayout refresh) {
		refresh.setEnableLoadMore(true);
		page = 1;
		getData(true);
	}

	/**
	 * Increments first, so a page count of 1 becomes a request for page 2.
	 */
	private void loadNextPage(RefreshLayout refresh) {
		page++;
		getData(false);
	}

	/**
	 * Only the indicator that started the request is closed; a refresh closes after a 200 ms
	 * delay.
	 */
	private void endSmart(boolean isFirstPage) {
		if (isFirstPage){
			refreshLayout.finishRefresh(200);
		}else {
			refreshLayout.finishLoadMore();
		}
	}

	/**
	 * Both callbacks close the refresh indicator before they touch the list, so the spinner stops
	 * whether the request succeeds or fails.
	 */
	private void getData(final boolean isFirstPage){
		HttpUtil.getInstance().findPreJobTrain(LoginUtil.getUserInfo().id + "", LoginUtil.getUserInfo().enterpriseId+"",
				page+"", pageSize+"")
				.compose(RxUtils::toSimpleSingle)
				.subscribe(new SingleObserver<FindPreJobTrainRecord>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onSuccess(FindPreJobTrainRecord record) {
				endSmart(isFirstPage);
				setData(record, isFirstPage);
			}

			@Override
			public void onError(Throwable e) {
				endSmart(isFirstPage);
				// After a network error only a manual pull-to-refresh can retry, and on the first
				// page the placeholder replaces the list.
				refreshLayout.setEnableLoadMore(false);
				DebugUtil.toast("网络异常~");
				setHolder(isFirstPage);
			}
		});
	}

	public static JoinTrainFragment getInstance(int index) {
		JoinTrainFragment instance = new JoinTrainFragment();
		Bundle args = new Bundle();
		args.putInt("index", index);
		instance.setArguments(args);
		return instance;
	}

	/**
	 * Handles a `code` of 1 with a non-empty list by appending the rows; an empty list and any
	 * other code each take their own branch.
	 */
	private void setData(FindPreJobTrainRecord record, boolean isFirstPage){
		if (record != null && record.code == 1){
			if (record.object != null && record.object.list != null && record.object.list.size() > 0){
				if (items == null){
					items = new ArrayList<>();
				}
				// A first-page result replaces the old rows, while a later page appends to them.
				if (items.size() > 0 && isFirstPage) {
					items.clear();
				}
				for (FindPreJobTrainTemplateRecord.ListBean item : record.object.list) {
					items.add(new AnyItem(0, item));
				}
				// Example: with `pages` = 3 and `page` = 3, the footer is appended and load-more
				// stops; with `page` = 2, more loading stays possible.
				if (page >= record.object.pages){
					items.add(new AnyItem(1, null));
					refreshLayout.setEnableLoadMore(false);
				}
				myAdapter.notifyDataSetChanged();
			}else {
				// 超过最大页加载不到数据
				if (!isFirstPage && items != null && items.size() > 0){
					// Paging past the end after rows are already shown adds a footer and keeps the
					// existing rows.
					items.add(new AnyItem(1, null));
					myAdapter.notifyDataSetChanged();
				}else {
					setHolder(isFirstPage);
				}

				refreshLayout.setEnableLoadMore(false);
			}
		}else {
			DebugUtil.toast("网络异常~");
			refreshLayout.setEnableLoadMore(false);
			setHolder(isFirstPage);
		}
	}

	/**
	 * Has no effect on a later page, so rows already shown survive a failed load-more. On the
	 * first page the list becomes a single placeholder row.
	 */
	private void setHolder(boolean isFirstPage) {
		if (isFirstPage) {
			if (items == null) {
				items = new ArrayList<>();
			}
			if (items.size() > 0) {
				items.clear();
			}
			items.add(new AnyItem(2, null));
			myAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void initView() {
		// Both gestures route into `getData` through the page helpers.
		refreshLayout.setOnRefreshListener(refresh -> reloadFirstPage(refresh));
		refreshLayout.setOnLoadMoreListener(life -> loadNextPage(life));
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		recycler_view.setLayoutManager(linearLayoutManager);
		myAdapter = new MyAdapter();
		recycler_view.setAdapter(myAdapter);
		// Starts a refresh as soon as the view is set up, and that refresh fires the listener
		// above, so page 1 loads without any user gesture.
		refreshLayout.autoRefresh(200, 100, 1, false);
	}

	@Override
	public void setLayoutId() {
		layoutId = R.layout.join_train_fragment;
	}

	@Override
	public void tabClick() {
		// `refreshLayout` is injected from the fragment's view, so a tab click before the view
		// exists is ignored.
		if (getView() != null){
			refreshLayout.autoRefresh(200, 100, 1, false);
		}
	}

	/**
	 * The row type comes straight from `AnyItem.type`, and `onCreateViewHolder` picks a layout
	 * from that type.
	 */
	class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		@Override
		public int getItemViewType(int position) {
			return items.get(position).type;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
			View view;
			switch (type){
				case 0:
					view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.scene_item, viewGroup, false);
					return new VH1(view);
				case 1:
					view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_footer_layout, viewGroup, false);
					return new VH2(view);
				case 2:
				// Any type other than 0 or 1 falls back to the no-data placeholder layout.
				default:
					view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mission_holder_no_data_layout, viewGroup, false);
					return new VH3(view);

			}
		}

		@Override
		@SuppressLint("SetTextI18n")
		public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, final int pos) {
			// Only record rows need binding; the footer and placeholder layouts show fixed
			// content.
			if (baseViewHolder instanceof VH1){
				VH1 holder = (VH1) baseViewHolder;
				FindPreJobTrainTemplateRecord.ListBean item = (FindPreJobTrainTemplateRecord.ListBean) items.get(pos).object;
				if (item == null){
					return;
				}
				// Opens the detail screen with the record id and a type argument of "0".
				holder.card_root.setOnClickListener(v -> openDetail(item, v));
				holder.tv_title.setText("培训主题：" + item.title);
				if (!TextUtils.isEmpty(item.teacherName)) {
					holder.tv_teacher.setVisibility(View.VISIBLE);
					holder.tv_teacher.setText("培训讲师：" + item.teacherName);
				}else {
					holder.tv_teacher.setVisibility(View.GONE);
				}
				// The extra line is always hidden for training rows.
				holder.tv_extra.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(item.content)) {
					holder.tv_content.setVisibility(View.VISIBLE);
					holder.tv_content.setText("培训内容：" + item.content);
				}else {
					holder.tv_content.setVisibility(View.GONE);
				}
				// An empty `endTime` means the training is still running, shown on a blue
				// background; any end time gives the completed state on green.
				if (TextUtils.isEmpty(item.endTime)) {
					holder.tv_state.setText("培训中");
					holder.tv_state.setBackgroundResource(R.drawable.bg_drawable_blue);
				} else {
					holder.tv_state.setText("已完成");
					holder.tv_state.setBackgroundResource(R.drawable.bg_drawable_green);
				}
				holder.tv_time.setVisibility(View.VISIBLE);
				holder.tv_time.setText("创建时间：" + item.createDate);
			}
		}

		@Override
		public int getItemCount() {
			return items != null ? items.size() : 0;
		}

		private void openDetail(FindPreJobTrainTemplateRecord.ListBean item, View view) {
			IntentUtil.startActivityWithTwoString(getActivity(), PreWorkDetailActivity.class, "id", item.id + "", "type", "0");
		}
	}

	/**
	 * Each field is filled from the row view by `ViewInjectUtil` in the constructor.
	 */
	static class VH1 extends RecyclerView.ViewHolder {
		@ViewInject(id = R.id.card_root)
		CardView card_root;
		@ViewInject(id = R.id.tv_title)
		TextView tv_title;
		@ViewInject(id = R.id.tv_state)
		TextView tv_state;
		@ViewInject(id = R.id.tv_teacher)
		TextView tv_teacher;
		@ViewInject(id = R.id.tv_extra)
		TextView tv_extra;
		@ViewInject(id = R.id.tv_content)
		TextView tv_content;
		@ViewInject(id = R.id.tv_time)
		TextView tv_time;

		VH1(View itemView) {
			super(itemView);
			ViewInjectUtil.initNotInActivity(this, itemView);
		}
	}

	static class VH2 extends RecyclerView.ViewHolder {

		VH2(View itemView) {
			super(itemView);
			ViewInjectUtil.initNotInActivity(this, itemView);
		}
	}

	static class VH3 extends RecyclerView.ViewHolder {

		VH3(View itemView) {
			super(itemView);
			ViewInjectUtil.initNotInActivity(this, itemView);
		}
	}
}
