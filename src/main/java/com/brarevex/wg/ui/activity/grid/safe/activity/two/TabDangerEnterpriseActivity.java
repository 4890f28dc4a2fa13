/*
 * Shows a paged, pull-to-refresh list of enterprises with hazard statistics, filtered by intent
 * extras (stuats, areaCode, time, max, min, company), the company search box and a picked month.
 * init reads the extras, then initView wires the RecyclerView and the refresh callbacks and starts
 * an automatic refresh. Refresh resets page to 1, and both refresh and load-more call getData,
 * which sends the current filters and page through NetClient. showRecords fills the shared list
 * and advances page, and MyAdapter renders that list by AnyItem type, expands one row at a time
 * and opens TabDangerActivity for a row.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.two;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.wg.R;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.safe.FindStatisticAreaRecord;
import com.brarevex.wg.modle.bean.safe.FindStatisticEnterpriseRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.safe.activity.first.YearOnYearActivity2;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.SmartFreshUtil;
import com.brarevex.wg.utils.TimePickerUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TabDangerEnterpriseActivity extends BaseActivity implements  View.OnClickListener{
	public static final String TAG = "TabDangerEnterpriseActivity";

	@ViewInject(id = R.id.recycler_view)
	private RecyclerView recycler_view;
	@ViewInject(id = R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;

	@ViewInject(id = R.id.tv_kind2, needClick = true)
	private TextView tv_kind2;
	@ViewInject(id = R.id.et_company)
	private EditText et_company;
	@ViewInject(id=R.id.iv_search,needClick = true)
	private ImageView iv_search;


	/**
	 * Extras that are absent stay null here; TextUtils.equals and isEmpty accept null, so the
	 * title and empty checks still work.
	 */
	private String stuats, areaCode, yearMonth, enterName="";
	private String max="",min="";

	/**
	 * page is the next page to request; it starts at 1 and is moved forward only by a successful
	 * showRecords.
	 */
	private int page = 1;
	private int pageSize = 10;


	private MyAdapter adapter;
	private List<AnyItem> list = new ArrayList<>();
	private TimePickerUtil timePickerUtil;

	@Override
	public void init() {
		stuats = getIntent().getStringExtra("stuats");
		areaCode = getIntent().getStringExtra("areaCode");
		yearMonth = getIntent().getStringExtra("time");
		max =getIntent().getStringExtra("max");
		min = getIntent().getStringExtra("min");
		String comp =getIntent().getStringExtra("company");
		if (!TextUtils.isEmpty(comp)){
			et_company.setText(comp);
		}
		if (!TextUtils.isEmpty(yearMonth)) {
			tv_kind2.setText(yearMonth);
		}
		// The list is replaced before the adapter is built; MyAdapter reads this field directly
		// rather than holding its own copy.
		list = new ArrayList<>();
		adapter = new MyAdapter();
	}

	@Override
	public void initView() {
		if (TextUtils.equals("1", stuats)) {
			setTitleStr("重大隐患单位列表");
		} else {
			setTitleStr("一般隐患单位列表");
		}
		recycler_view.setLayoutManager(new LinearLayoutManager(this));
		recycler_view.setAdapter(adapter);

		refreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> onRefresh(refreshlayout));
		refreshLayout.setOnLoadMoreListener((RefreshLayout refreshlayout) -> onLoadMore(refreshlayout));
		// The automatic refresh runs onRefresh, so the first request goes out with page 1.
		SmartFreshUtil.autoRefresh(refreshLayout);

		setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.risk_right_layout), ((id, view) -> {

		}));

		TextView ringView =findViewById(R.id.tv_ring);
		ImageView attenView = findViewById(R.id.iv_atten);
		ringView.setOnClickListener(v->openYearOnYear(v));

	}

	private void showRecords(FindStatisticEnterpriseRecord result) {
		// Passes whether this response answers a first-page request, so the matching refresh or
		// load-more animation is finished.
		SmartFreshUtil.finishSmart(refreshLayout, page == 1);
		// Failed and empty responses return before page++, so the next attempt asks for the same
		// page again.
		if (result == null || result.getCode() != 1) {
			DebugUtil.toast("网络异常~");
			SmartFreshUtil.enableLoadMore(refreshLayout, false);
			return;
		}
		if (result.getObject() == null) {
			SmartFreshUtil.enableLoadMore(refreshLayout, false);
			return;
		}

		List<FindStatisticAreaRecord.ObjectBean> result2 = result.getObject().getList();
		// A full page of exactly pageSize rows means more may follow. With pageSize 10: page 1
		// returns 10 rows, so load-more stays on and page becomes 2. Page 2 returns 4 rows, so
		// load-more turns off and a footer is added.
		if (result2 != null && result2.size() == pageSize) {
			SmartFreshUtil.enableLoadMore(refreshLayout, true);
		} else {
			SmartFreshUtil.enableLoadMore(refreshLayout, false);
		}
		// Only a first-page response replaces the list; later pages append to it.
		if (page == 1) {
			list.clear();
		}
		// item types: 0 = record, 1 = empty placeholder, 2 = end-of-list footer
		if (result2 != null && result2.size() > 0) {
			for (FindStatisticAreaRecord.ObjectBean objectBean : result2) {
				list.add(new AnyItem(0, objectBean));
			}
			// The end footer is added only for a short, non-empty page. If the last page has
			// exactly 10 rows, the next request returns none, which adds no footer and only turns
			// load-more off.
			if (result2 != null && result2.size() < pageSize) {
				list.add(new AnyItem(2, new Object()));
			}
		}
		// The placeholder appears only when nothing has been loaded at all, such as an empty first
		// page.
		if (list.size() == 0) {
			list.add(new AnyItem(1, new Object()));
		}

		adapter.notifyDataSetChanged();
		page++;
	}



	private void getData() {
		// The search box is read again on every request, so text typed there takes effect on the
		// next refresh or load-more.
		enterName=et_company.getText().toString().trim();
		NetClient.request(new ObjectRequest<>(false,
				FindStatisticEnterpriseRecord.Input.buildInput(stuats, areaCode, enterName,yearMonth,max,min, page + "", pageSize + ""),
				result -> showRecords((FindStatisticEnterpriseRecord) result), error -> onLoadError(error)
		));
	}

	private void onLoadError(VolleyError error) {
		// The error path does not change page, so pulling again retries the same page.
		SmartFreshUtil.finishSmart(refreshLayout, page == 1);
		DebugUtil.toast("网络异常~");
	}

	private void onRefresh(RefreshLayout refreshlayout) {
		// Load-more is turned on again here so that an earlier end-of-data state does not block
		// paging after a new search.
		SmartFreshUtil.enableLoadMore(refreshLayout, true);
		page = 1;
		getData();
	}

	private void onLoadMore(RefreshLayout refreshlayout) {
		getData();
	}

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.BLUE_THEME;
		activity_layoutId = R.layout.tab_danger_enterprise_activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.iv_search:
				// The automatic refresh goes through onRefresh, which resets to page 1 with the
				// current search text.
				SmartFreshUtil.autoRefresh(refreshLayout);
				break;
			case R.id.tv_kind2:
				// A new TimePickerUtil is created on each tap. A picked month replaces yearMonth
				// and triggers a refresh from page 1.
				timePickerUtil = new TimePickerUtil(this, new TimePickerUtil.TimePickClick() {
					@Override
					public void pickClick(String time) {
						String[] ss = time.split("-");
						tv_kind2.setText(time);
						yearMonth = time;
						DebugUtil.log("time=",yearMonth);
						refreshLayout.autoRefresh();
					}
				});
				break;
		}
	}

	/**
	 * Maps AnyItem types to holders: 0 gives VH1 (a record row), 1 gives VH2 (the no-data
	 * placeholder) and any other value gives VH3 (the footer).
	 */
	class MyAdapter extends RecyclerView.Adapter {





		@Override
		public int getItemViewType(int position) {
			return list.get(position).type;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if (viewType == 0) {
				return new TabDangerEnterpriseActivity.MyAdapter.VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.danger_enterprise_item, null));
			} else if (viewType == 1) {
				return new TabDangerEnterpriseActivity.MyAdapter.VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
			} else {
				return new TabDangerEnterpriseActivity.MyAdapter.VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
			}
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
			AnyItem any = list.get(i);
			// Only record rows are bound with data; the placeholder and footer show their inflated
			// layouts unchanged.
			if (getItemViewType(i) == 0) {
				TabDangerEnterpriseActivity.MyAdapter.VH1 vh1 = (TabDangerEnterpriseActivity.MyAdapter.VH1) viewHolder;
				FindStatisticAreaRecord.ObjectBean data = (FindStatisticAreaRecord.ObjectBean) any.object;
				vh1.tv_name.setSelected(true);

				// An isClose value of 1 shows fl_layout and any other value hides it. Because
				// holders are recycled, this visibility and both listeners are set again on every
				// bind.
				if (data.isClose == 1) {
					vh1.fl_layout.setVisibility(View.VISIBLE);
				} else {
					vh1.fl_layout.setVisibility(View.GONE);
				}
				vh1.ll_root.setOnClickListener(v -> toggleExpand(data, v));
				vh1.tv_detail.setOnClickListener(v -> openDetail(data, v));
				vh1.tv_name.setText(data.getEnterpriseName());
				vh1.tv_count.setText("隐患总数：" + data.getHiddenTotal());
				vh1.tv_rate.setText(AppUtil.getRateStyle("隐患整改率：", data.getRectifyAndAcceptRate() + "%"));
				vh1.tv_zhg_complete.setText("已整改已验收：" + data.getAcceptNum());
				vh1.tv_zhg_uncomplete.setText("已整改未验收：" + data.getNoAcceptNum());
				vh1.tv_unzhg.setText("期限内未整改：" + data.getNoRectifyNum());
				vh1.tv_unzhg_time_out.setText("已超期未整改：" + data.getOverDueNoRectifyNum());

				vh1.tv_zhg_uncomplete_rate.setText(data.getRectifyRate() + "%");
				vh1.tv_zhg_complete_rate.setText(data.getAcceptRate() + "%");
				vh1.tv_unzhg_rate.setText(data.getNoRectifyRate() + "%");
				vh1.tv_unzhg_time_out_rate.setText(data.getOverDueNoRectifyRate() + "%");

			}

		}

		/**
		 * Works as an accordion. Tapping an open row closes it. Tapping a closed row opens it and
		 * sets isClose to 0 on every other record row, matched by object identity. The full rebind
		 * then redraws all rows.
		 */
		private void toggleExpand(FindStatisticAreaRecord.ObjectBean data, View view) {
			if (data.isClose == 1) {
				data.isClose = 0;
			} else {
				data.isClose = 1;
				for (AnyItem any : list) {
					if (any.object instanceof FindStatisticAreaRecord.ObjectBean  && any.object != data) {
						((FindStatisticAreaRecord.ObjectBean) any.object).isClose = 0;
					}
				}
			}
			notifyDataSetChanged();
		}

		/**
		 * Passes stuats under the key "type" and the enterprise name under the key "id", along
		 * with the enterprise number, month and area.
		 */
		private void openDetail(FindStatisticAreaRecord.ObjectBean data, View view) {
			IntentUtil.startActivityWithFiveString(TabDangerEnterpriseActivity.this, TabDangerActivity.class, "type", stuats, "enterNo", data.getEnterNo(),
					"time", yearMonth, "areaCode", areaCode,"id",data.getEnterpriseName());
		}

		@Override
		public int getItemCount() {
			// Returns 0 when the list is null.
			return list != null ? list.size() : 0;
		}

		class VH1 extends RecyclerView.ViewHolder {
			@ViewInject(id = R.id.ll_root)
			LinearLayout ll_root;
			@ViewInject(id = R.id.fl_layout)
			FrameLayout fl_layout;
			@ViewInject(id = R.id.tv_name)
			TextView tv_name;
			@ViewInject(id = R.id.tv_count)
			TextView tv_count;
			@ViewInject(id = R.id.tv_rate)
			TextView tv_rate;
			@ViewInject(id = R.id.tv_detail)
			TextView tv_detail;
			@ViewInject(id = R.id.cardview)
			CardView cardview;

			@ViewInject(id = R.id.tv_zhg_complete)
			TextView tv_zhg_complete;
			@ViewInject(id = R.id.tv_zhg_uncomplete)
			TextView tv_zhg_uncomplete;
			@ViewInject(id = R.id.tv_unzhg)
			TextView tv_unzhg;
			@ViewInject(id = R.id.tv_unzhg_time_out)
			TextView tv_unzhg_time_out;

			@ViewInject(id = R.id.tv_zhg_uncomplete_rate)
			TextView tv_zhg_uncomplete_rate;
			@ViewInject(id = R.id.tv_zhg_complete_rate)
			TextView tv_zhg_complete_rate;
			@ViewInject(id = R.id.tv_unzhg_rate)
			TextView tv_unzhg_rate;
			@ViewInject(id = R.id.tv_unzhg_time_out_rate)
			TextView tv_unzhg_time_out_rate;

			public VH1(View itemView) {
				super(itemView);
				// MATCH_PARENT width and WRAP_CONTENT height are set here because the row was
				// inflated without a parent.
				itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// Fills the annotated view fields from itemView before onBindViewHolder uses them.
				ViewInjectUtil.initNotInActivity(this, itemView);
			}
		}

		class VH2 extends RecyclerView.ViewHolder {
			public VH2(View itemView) {
				super(itemView);
				itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				ViewInjectUtil.initNotInActivity(this, itemView);
			}
		}

		class VH3 extends RecyclerView.ViewHolder {
			public VH3(View itemView) {
				super(itemView);
				itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				ViewInjectUtil.initNotInActivity(this, itemView);
			}
		}
	}
	/**
	 * A stuats value of "0" sends hiddenType "1". Any other value, including null, sends "2". The
	 * current area and the max and min bounds are forwarded along with hidden set to "true".
	 */
	private void openYearOnYear(View view){
		String hiddenType = "1";
		if ("0".equals(stuats)){
			hiddenType ="1";
		}else{
			hiddenType="2";
		}

		IntentUtil.startActivityWithFiveString(this, YearOnYearActivity2.class, "areaCode", areaCode
				,"max",max,"min",min,"hidden","true","hiddenType",hiddenType);
	}
}
