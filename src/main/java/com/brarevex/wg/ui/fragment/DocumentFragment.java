/*
 * Shows one paged list of documents for the tab number given to getFragment, loaded through
 * DocumentPresenter, which answers through getDataOk or getDataError. A pull-to-refresh captures
 * the title typed in et_title, resets page to 1 and asks for a fresh list. A load-more raises page
 * and reuses the captured title. Only index 0 loads as soon as its view is built; other tabs load
 * on tabClick, and every tab except index 1 also reloads when a MainBus.Document event is posted.
 * MyAdapter keeps the rows as AnyItem values whose type chooses the row layout.
 */
package com.brarevex.wg.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.iview.DocumentIView;
import com.brarevex.wg.modle.DocumentListRecord;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.presenter.DocumentPresenter;
import com.brarevex.wg.ui.activity.DocumentDetailActivity;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DocumentFragment extends BaseFragment implements DocumentIView, View.OnClickListener {
	public static final String TAG = "DocumentFragment";

	@ViewInject(id = R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;
	@ViewInject(id = R.id.recycler_view)
	private RecyclerView recycler_view;
	private LinearLayoutManager linearLayoutManager;
	private MyAdapter myAdapter;

	@ViewInject(id = R.id.tv_kind1)
	private TextView tv_kind1;
	@ViewInject(id = R.id.rl_kind1, needClick = true)
	private RelativeLayout rl_kind1;
	@ViewInject(id = R.id.et_title)
	private EditText et_title;
	@ViewInject(id = R.id.iv_search, needClick = true)
	private ImageView iv_search;

	@ViewInject(id = R.id.card_view2)
	private CardView card_view2;

	/**
	 * Set by any presenter reply, success or failure; tabClick checks it so a tab reloads only
	 * until its first answer arrives.
	 */
	private boolean hasRequest = false;
	private DocumentPresenter presenter;

	/**
	 * Page of the last request sent; refreshFirstPage sets it to 1 and loadMoreDocuments raises it
	 * before sending.
	 */
	private int page = 1;
	private int pageSize = 20;

	/**
	 * Tab number read from the arguments; it is sent to the presenter as the document kind,
	 * decides which tabs load by themselves, and goes one lower to the detail screen.
	 */
	private int index;

	private List<String> kinds1 = new ArrayList<>();

	/**
	 * Position in kinds1 of the chosen month, shown in tv_kind1 and given to the wheel dialog as
	 * its starting position.
	 */
	private int kindPos1;

	/**
	 * Captured only at refresh time, so every load-more page uses the same filter even if et_title
	 * was edited in between.
	 */
	private String title = "";

	/**
	 * Keeps index in the arguments bundle, which init reads back, so the value is still there when
	 * the system re-creates the fragment.
	 */
	public static DocumentFragment getFragment(int index) {
		DocumentFragment fragment = new DocumentFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("index", index);
		fragment.setArguments(bundle);
		return fragment;
	}


	@Override
	protected void bindMVP() {
		this.presenter = new DocumentPresenter(this);
	}

	@Override
	public void init() {
		index = getArguments().getInt("index");
		// Registered in init() and unregistered in onDestroy(); init() can run again for a rebuilt
		// view while still registered, so it registers only once.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventDocument(MainBus.Document event) {
		if (index != 1) {
			refreshLayout.autoRefresh(200, 100, 1f, false);
		}
	}


	@Override
	public void initView() {
		refreshLayout.setOnRefreshListener(this::refreshFirstPage);
		refreshLayout.setOnLoadMoreListener(this::loadMoreDocuments);

		linearLayoutManager = new LinearLayoutManager(getActivity());
		recycler_view.setLayoutManager(linearLayoutManager);
		myAdapter = new MyAdapter();
		recycler_view.setAdapter(myAdapter);


		// Tab 0 is the only one loaded here; the others wait for tabClick or an event.
		if (index == 0) {
			refreshLayout.autoRefresh(200, 100, 1f, false);
		}
	}

	/**
	 * Runs as the refresh listener: reads the title, goes back to page 1 and requests with
	 * isReflush true, so the reply replaces the rows.
	 */
	private void refreshFirstPage(RefreshLayout layout) {
		refreshLayout.autoRefresh(200, 100, 1f, false);
		title = et_title.getText().toString();
		page = 1;
		presenter.getDocumentKind(true, String.valueOf(index),
				"" + LoginUtil.getUserInfo().enterpriseId, title, page + "", pageSize + "");
	}

	/**
	 * The page is raised before the request; with pageSize 20, the second load-more asks for page
	 * 3, rows 41 to 60.
	 */
	private void loadMoreDocuments(RefreshLayout layout) {
		page++;
		presenter.getDocumentKind(false, String.valueOf(index),
				"" + LoginUtil.getUserInfo().enterpriseId, title, page + "", pageSize + "");
	}


	@Override
	public void initData() {
		super.initData();
		Calendar calendar = Calendar.getInstance();//日历对象
		int year = calendar.get(Calendar.YEAR);//获取年份
		int month = calendar.get(Calendar.MONTH) + 1;//获取月份
		// Builds one label per month of the current year up to the current one; Calendar.MONTH
		// counts from 0, so in March it returns 2, month is 3 and three labels are made, for
		// months 1 to 3.
		for (int i = 0; i < month; i++) {
			kinds1.add(year + "年" + (i + 1) + "月");
		}
		// Selects the last label, which is the current month.
		kindPos1 = kinds1.size() - 1;
		tv_kind1.setText(kinds1.get(kindPos1));
	}

	@Override
	public void setLayoutId() {
		this.layoutId = R.layout.document_fragment;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_kind1:
				// Opens a wheel picker over the month labels at the current choice; the chosen
				// position and label go to selectKind.
				new WheelViewBottomDialog(getContext(), kinds1, kindPos1, (pos, value) -> {
					selectKind(pos, value);
				}).show();
				break;
			case R.id.iv_search:
				// Starts a refresh, whose listener rereads et_title, so this is how a new title
				// filter takes effect.
				refreshLayout.autoRefresh(200, 100, 1f, false);
				break;
		}
	}

	private void selectKind(int pos, String value) {
		kindPos1 = pos;
		tv_kind1.setText(value);
		refreshLayout.autoRefresh();
	}

	@Override
	public void tabClick() {
		// Before the view exists the injected views are not set, so nothing is done.
		if (getView() == null) {
			return;
		}
		// Once any reply has come back, returning to the tab keeps the rows shown instead of
		// reloading.
		if (!hasRequest) {
			refreshLayout.autoRefresh(200, 100, 1f, false);
		}
	}

	/**
	 * Ends whichever indicator the request used: the refresh header when isReflush is true, the
	 * load-more footer otherwise.
	 */
	private void endSmart(boolean isReflush) {
		if (isReflush) {
			refreshLayout.finishRefresh();
		} else {
			refreshLayout.finishLoadMore();
		}
	}

	/**
	 * Row holder for one document; ViewInjectUtil fills its fields from the ViewInject ids in the
	 * inflated item view.
	 */
	static class VH1 extends RecyclerView.ViewHolder {
		@ViewInject(id = R.id.ll_root)
		LinearLayout ll_root;
		@ViewInject(id = R.id.tv_name)
		TextView tv_name;
		@ViewInject(id = R.id.tv_unit)
		TextView tv_unit;
		@ViewInject(id = R.id.tv_department)
		TextView tv_department;
		@ViewInject(id = R.id.tv_time)
		TextView tv_time;

		VH1(View view) {
			super(view);
			ViewInjectUtil.initNotInActivity(this, view);
		}
	}

	/**
	 * Footer row holder, view type 1.
	 */
	static class VH2 extends RecyclerView.ViewHolder {
		VH2(View view) {
			super(view);
			ViewInjectUtil.initNotInActivity(this, view);
		}
	}

	/**
	 * Placeholder row holder for every type other than 0 and 1, used by setErrorHolder.
	 */
	static class VH3 extends RecyclerView.ViewHolder {
		VH3(View view) {
			super(view);
			ViewInjectUtil.initNotInActivity(this, view);
		}
	}

	@Override
	public void getDataOk(boolean isReflush, List<AnyItem> list, boolean canLoadMore) {
		hasRequest = true;
		endSmart(isReflush);
		refreshLayout.setEnableLoadMore(canLoadMore);
		myAdapter.setDatas(isReflush, list);
		if (isReflush) {
			// After a refresh the list jumps back to its first row.
			linearLayoutManager.scrollToPositionWithOffset(0, 0);
		}
	}

	@Override
	public void getDataError(boolean isReflush, String msg) {
		hasRequest = true;
		endSmart(isReflush);
		// A failed load-more keeps the rows already shown; a failed refresh replaces them with a
		// single placeholder row and turns load-more off.
		if (isReflush) {
			refreshLayout.setEnableLoadMore(false);
			myAdapter.setErrorHolder();
		}
	}

	class MyAdapter extends RecyclerView.Adapter {

		/**
		 * Null until the first data or error arrives; getItemCount reports 0 meanwhile.
		 */
		private List<AnyItem> missionItemList;

		@Override
		public int getItemCount() {
			return missionItemList == null ? 0 : missionItemList.size();
		}

		@Override
		public int getItemViewType(int position) {
			// The AnyItem type is the view type: 0 document row, 1 footer, anything else
			// placeholder.
			return missionItemList.get(position).type;
		}

		@Override
		@SuppressLint("SetTextI18n")
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Only document rows carry data to bind; footer and placeholder rows show their
			// layouts as inflated.
			if (holder instanceof VH1) {
				DocumentListRecord.ListBean listBean = (DocumentListRecord.ListBean) missionItemList.get(position).object;
				if (listBean == null) {
					return;
				}
				VH1 vh1 = (VH1) holder;
				vh1.tv_name.setText(listBean.getDocName());
				vh1.tv_unit.setText(listBean.archiveUnit);
				vh1.tv_department.setText(listBean.archiveDept);
				vh1.tv_time.setText(listBean.archiveDate);
				// Set again on each bind, so a recycled row opens the document it now shows.
				vh1.ll_root.setOnClickListener(v -> openDocumentDetail(listBean, v));
			}
		}

		@androidx.annotation.NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
			if (viewType == 0) {
				return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.document_item, parent, false));
			} else if (viewType == 1) {
				return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, parent, false));
			} else {
				return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, parent, false));
			}
		}

		/**
		 * A null or empty reply is ignored, so a refresh that returns nothing leaves the previous
		 * rows on screen. A refresh keeps the given list object itself, and later pages are
		 * appended into that same object.
		 */
		void setDatas(boolean isRefresh, List<AnyItem> missionItemList) {
			if (missionItemList == null || missionItemList.size() == 0) {
				return;
			}
			if (this.missionItemList == null) {
				this.missionItemList = new ArrayList<>();
			}
			if (isRefresh) {
				this.missionItemList = missionItemList;
			} else {
				this.missionItemList.addAll(missionItemList);
			}
			notifyDataSetChanged();
		}

		void setErrorHolder() {
			if (missionItemList == null) {
				missionItemList = new ArrayList<>();
			} else if (missionItemList.size() > 0) {
				missionItemList.clear();
			}
			// Type 2 maps to VH3, the placeholder layout.
			missionItemList.add(new AnyItem(2, null));
			notifyDataSetChanged();
		}

		/**
		 * Sends the document id, the whole record and index minus one to the detail screen; for
		 * tab 1 that extra is 0.
		 */
		private void openDocumentDetail(DocumentListRecord.ListBean listBean,View v){
			Intent intent = new Intent(getActivity(), DocumentDetailActivity.class);
			intent.putExtra("id",listBean.id);
			intent.putExtra("data",listBean);
			intent.putExtra("index", index - 1);
			startActivity(intent);
		}
	}
}
