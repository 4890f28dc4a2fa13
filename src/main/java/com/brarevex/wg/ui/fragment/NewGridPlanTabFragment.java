/*
 * Shows the user enterprise's grid plans in an ExpandableListView, with every group kept expanded
 * and each group's children cut to its first two plans, except for the one group whose arrow asked
 * for the full list. `getListsData` fetches by title and passes the groups to `setFoldersData`,
 * which copies them into both `mParentData`, the list the adapter shows, and `mParentData2`, the
 * full copy that `refreshExpandedLists` rebuilds from. `init` must create the lists before
 * `initView` builds the adapter over them and wires the clicks, and `getListsData` needs
 * `mUserInfo`, which `initView` sets.
 */
package com.brarevex.wg.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.NewGridPlan;
import com.brarevex.wg.ui.activity.GridPlanDetailedActivity;
import com.brarevex.wg.ui.adapter.NewGridPlanExpandAdapter;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NewGridPlanTabFragment extends BaseFragment {

	@ViewInject(id = R.id.teamLists)
	private ExpandableListView mListView; // 网格计划列表
	@ViewInject(id = R.id.emptyData)
	private TextView tvEmpty; // 暂无数据

	private NewGridPlanExpandAdapter mExpandAdapter; // 网格计划列表父子布局适配器
	private List<NewGridPlan.ObjectBean> mParentData; // 网格化父布局数据
	private List<List<NewGridPlan.ObjectBean.GdPlanListBean>> mChildData; // 网格化子布局数据
	/**
	 * Last fetched groups, kept apart from `mParentData` so the displayed lists can be rebuilt
	 * after each arrow click.
	 */
	private List<NewGridPlan.ObjectBean> mParentData2;
	/**
	 * Set in `initView`; its `enterpriseId` scopes the list request.
	 */
	private LoginRecord.object mUserInfo;

	/**
	 * 网格化计划中，对应网格一条记录的详情页
	 */
	private boolean openGridPlanDetail(ExpandableListView parent, View v, int groupPosition, int childPosition, long id){
		// The trimmed child lists keep the first plans in their original order, so `childPosition`
		// picks the same plan from the group's full list.
		Intent intent = new Intent(getActivity(), GridPlanDetailedActivity.class);
		intent.putExtra("gpii", mParentData.get(groupPosition).getGdPlanList().get(childPosition).getId());
		IntentUtil.startActivityWithIntent(getActivity(), intent);
		return false;
	}

	/**
	 * 更新点击展开某一个父布局的列表数据
	 * @param groupPosition 确定展开的父布局所在的集合组position
	 * @param isExpand 是否展开该组的全部记录
	 */
	private void refreshExpandedLists(int groupPosition, boolean isExpand) {
		// Everything is rebuilt from the saved copy on each click, so at most one group shows all
		// its plans; opening another group cuts the previous one back to two.
		mParentData.clear();
		mChildData.clear();
		mParentData.addAll(mParentData2);
		List<NewGridPlan.ObjectBean.GdPlanListBean> list;
		if (isExpand) {
			for (int j = 0; j < mParentData.size(); ++j) {
				if (null != mParentData.get(j)) {
					if (j == groupPosition) {
						list = mParentData.get(j).getGdPlanList();
						mChildData.add(list);
					} else {
						list = mParentData.get(j).getGdPlanList();
						list = setFilterData(list); // 过滤完只剩下2条记录
						mChildData.add(list);
					}
				}
			}
		} else {
			for (int j = 0; j < mParentData.size(); ++j) {
				if (null != mParentData.get(j)) {
					list = mParentData.get(j).getGdPlanList();
					list = setFilterData(list); // 过滤完只剩下2条记录
					mChildData.add(list);
				}
			}
		}
		mExpandAdapter.updateLists(mParentData, mChildData);
		mExpandAdapter.notifyDataSetChanged();
		// Every group is expanded again after the update, so rows are never hidden by collapsing;
		// the arrow only changes how many children a group lists.
		for (int k = 0; k < mExpandAdapter.getGroupCount(); ++k) {
			mListView.expandGroup(k);
		}
	}

	/**
	 * 工厂方法
	 */
	public static NewGridPlanTabFragment getBoardsFragment(int id) {
		// Stores `id` under the "index" key of the arguments bundle.
		NewGridPlanTabFragment boardsFragment = new NewGridPlanTabFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("index", id);
		boardsFragment.setArguments(bundle);
		return boardsFragment;
	}

	/**
	 * 过滤数据，最多保留前2条记录
	 * @param list 数据源
	 */
	private List<NewGridPlan.ObjectBean.GdPlanListBean> setFilterData(List<NewGridPlan.ObjectBean.GdPlanListBean> list) {
		// Builds a new list and leaves the source unchanged. Example: 5 plans keep the first 2, 1
		// plan keeps 1, and 0 plans give an empty list.
		List<NewGridPlan.ObjectBean.GdPlanListBean> filterList = new ArrayList<>();
		if (list.size() >= 2) {
			for (int k = 0; k < 2; ++k) {
				filterList.add(list.get(k));
			}
		} else {
			if (list.size() == 1) {
				filterList.add(list.get(0));
			}
		}
		return filterList;
	}

	/**
	 * 展示调用接口返回的数据
	 * @param data 记录数据源
	 */
	private void setFoldersData(List<NewGridPlan.ObjectBean> data) {
		// All three lists are cleared first, so a new fetch replaces the earlier groups instead of
		// adding to them.
		mParentData.clear();
		mParentData2.clear();
		mChildData.clear();
		mParentData.addAll(data);
		mParentData2.addAll(data);
		List<NewGridPlan.ObjectBean.GdPlanListBean> list;
		for (int i = 0; i < mParentData.size(); ++i) {
			if (null != mParentData.get(i)) {
				list = mParentData.get(i).getGdPlanList();
				list = setFilterData(list); // 过滤完只剩下2条记录
				mChildData.add(list);
			}
		}
		mExpandAdapter.updateLists(mParentData, mChildData);
		mExpandAdapter.notifyDataSetChanged();
		for (int k = 0; k < mExpandAdapter.getGroupCount(); ++k) {
			mListView.expandGroup(k);
		}
	}

	public void getListsData(String title) {
		// Requires `mUserInfo`, which is only set in `initView`.
		HttpUtil.getInstance()
			.getNewGridPlanListsData(mUserInfo.enterpriseId, title)
			.compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<NewGridPlan>() {
			@Override
			public void onSubscribe(Disposable d) {
			}

			@Override
			public void onSuccess(NewGridPlan t) {
				if (t.getObject().size() > 0) {
					tvEmpty.setVisibility(View.INVISIBLE);
					setFoldersData(t.getObject());
				} else {
					// An empty result shows the empty text and clears rows from an earlier result.
					tvEmpty.setVisibility(View.VISIBLE);
					setFoldersData(t.getObject());
					DebugUtil.toast("暂无数据~");
				}
			}

			@Override
			public void onError(Throwable e) {
				// A failed request only shows the message; the list already displayed is kept.
				DebugUtil.toast(e.getMessage());
			}
		});
	}

	@Override
	public void init() {
		// The lists are created once and shared by reference with the adapter built in `initView`,
		// which is why later code clears and refills them instead of replacing them.
		mParentData = new ArrayList<>();
		mParentData2 = new ArrayList<>();
		mChildData = new ArrayList<>(); // 子布局集合数据源
	}

	@Override
	public void initView() {
		mUserInfo = LoginUtil.getUserInfo();

		mExpandAdapter = new NewGridPlanExpandAdapter(getActivity(), mParentData, mChildData);
		mListView.setGroupIndicator(null); // 去掉expandableListView的向下小箭头
		mListView.setAdapter(mExpandAdapter);
		mListView.setOnGroupClickListener(null);
		// 父列表的每个子元素
		mListView.setOnChildClickListener(this::openGridPlanDetail);

		// 展开和收起的回调事件
		mExpandAdapter.addOnGroupArrowClickListener((groupPosition, isExpanded) -> {
			// 该传入groupPosition就是所在父布局的组号
			refreshExpandedLists(groupPosition, isExpanded);
		});

	}

	@Override
	public void setLayoutId() {
		layoutId = R.layout.fragment_new_grid_plan_tab_page;
	}

}
