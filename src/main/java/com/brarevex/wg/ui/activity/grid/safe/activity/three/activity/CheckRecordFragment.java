/*
 * Loads inspection records page by page from the server, filtered by month, a role filter, a
 * hazard filter and the company text, and lists them with a footer or an empty placeholder. Every
 * filter change and the search button trigger the refresh layout, which calls getData(1);
 * load-more calls getData(page). The request callbacks go to onDataLoaded, which merges the rows
 * into list and advances page, or to onRequestError. page is the shared state that links one load
 * to the next. mUserInfo, mType and dataId are read in initView, and getData depends on them.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.three.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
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

import com.android.volley.VolleyError;
import com.brarevex.wg.R;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.safe.CheckJlRecord;
import com.brarevex.wg.modle.bean.safe.CheckJlRecord.ObjectBean.ListBean;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.SmartFreshUtil;
import com.brarevex.wg.utils.TimeFormat;
import com.brarevex.wg.utils.TimePickerUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CheckRecordFragment extends BaseFragment implements View.OnClickListener {
	@ViewInject(id = R.id.iv_search, needClick = true)
	private ImageView iv_search;
	@ViewInject(id = R.id.et_company)
	private EditText et_company;
	@ViewInject(id = R.id.card_view2)
	private CardView card_view2;
	@ViewInject(id = R.id.recycler_view)
	private RecyclerView recycler_view;
	@ViewInject(id = R.id.rl_kind1, needClick = true)
	private RelativeLayout rl_kind1;
	@ViewInject(id = R.id.tv_kind1)
	private TextView tv_kind1;
	@ViewInject(id = R.id.rl_kind2, needClick = true)
	private RelativeLayout rl_kind2;
	@ViewInject(id = R.id.tv_kind2)
	private TextView tv_kind2;
	@ViewInject(id = R.id.rl_kind4, needClick = true)
	private RelativeLayout rl_kind4;
	@ViewInject(id = R.id.tv_kind4)
	private TextView tv_kind4;
	@ViewInject(id = R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;

	/**
	 * Rows for the adapter, where AnyItem type 0 is a record, type 1 is the end footer and type 2
	 * is the empty placeholder.
	 */
	private List<AnyItem> list;
	private MyAdapter adapter;
	private int kindPos1;
	private List<String> kinds1;

	private int kindPos2;
	private List<String> kinds2;

	private int kindPos4;
	private List<String> kinds4;
	private LoginRecord.object mUserInfo;

	private LoadingDialog loadingDialog;
	private String mType;
	TimePickerUtil timePickerUtil;
	/**
	 * Next page to request; onDataLoaded sets it to the loaded page plus one.
	 */
	private int page = 1;
	/**
	 * A page of exactly this size is taken to mean more pages may follow.
	 */
	private int pageSize = 10;
	private String companyName = "";
	private String dataId = "";

	private void onDataLoaded(int tagPage, CheckJlRecord bean) {
		// Sets page from the request first, so the final increment yields the next page even when
		// calls overlap.
		page = tagPage;
		loadingDialog.dismiss();
		// The flag is true only for a page-1 result, which separates finishing a refresh from
		// finishing a load-more.
		SmartFreshUtil.finishSmart(refreshLayout, page == 1 ? true : false);
		if (bean != null && bean.getCode() == 1) {
			if (bean.getObject() != null) {
				List<ListBean> ls = bean.getObject().list;
				if (ls != null && ls.size() == pageSize) {
					SmartFreshUtil.enableLoadMore(refreshLayout, true);
				} else {
					SmartFreshUtil.enableLoadMore(refreshLayout, false);
				}
				// A refresh replaces the list; later pages append to it.
				if (page == 1) {
					list.clear();
				}
				if (ls != null && ls.size() > 0) {
					for (ListBean lsb : ls) {
						list.add(new AnyItem(0, lsb));
					}
					// Example: page 2 returns 4 of 10 rows, so load-more is turned off, the 4 rows
					// are added with a footer, and page becomes 3.
					if (ls != null && ls.size() < pageSize) {// 如果不够一页了直接显示空数据
						list.add(new AnyItem(1, new Object()));
					}
				}
				// Only an empty list gets the placeholder, for example when page 1 returns no
				// rows.
				if (list.size() == 0) {
					list.add(new AnyItem(2, new Object()));
				}
				adapter.notifyDataSetChanged();

				page++;
			} else {
				SmartFreshUtil.enableLoadMore(refreshLayout, false);
			}
		} else {
			DebugUtil.toast("网络异常~");
			SmartFreshUtil.enableLoadMore(refreshLayout, false);
		}
	}

	/**
	 * page is left unchanged here; tagPage is the page that was requested.
	 */
	private void onRequestError(int tagPage, VolleyError error) {
		loadingDialog.dismiss();
		SmartFreshUtil.finishSmart(refreshLayout, tagPage == 1 ? true : false);
		DebugUtil.toast("网络异常~");
	}

	private void onRefreshRequested(RefreshLayout refreshlayout) {
		getData(1);
	}

	private void onLoadMoreRequested(RefreshLayout refreshlayout) {
		getData(page);
	}

	private void onKind2Selected(int position, String string) {
		kindPos2 = position;
		tv_kind2.setText(string);
		refreshLayout.autoRefresh();
	}

	private void onKind4Selected(int position, String string) {
		kindPos4 = position;
		tv_kind4.setText(string);
		refreshLayout.autoRefresh();
	}

	public void getData(int tagPage) {
		// Falls back to the user's enterprise when no dataId came with the intent.
		if (StringUtils.isBlank(dataId)) {
			dataId = mUserInfo.enterpriseId + "";
		}
		Calendar.getInstance();
		// The year is the text before the first dash in tv_kind1; the month is sent separately as
		// kindPos1 + 1.
		int nowYear = Integer.parseInt(tv_kind1.getText().toString().split("-")[0]);
		// The user's own id is sent only for type "2", limiting results to that user.
		String nameDocument = "2".equals(mType) ? mUserInfo.id + "" : "";
		// Maps positions 0, 1 and 2 of kinds4 to "1", "2" and "3".
		String probationDocument = String.valueOf(kindPos4 + 1);
		// Position 0 ("全部") sends an empty value, 1 ("是") sends "1" and 2 ("否") sends "0".
		String probationLevel = kindPos2 == 1 ? "1" : kindPos2 == 2 ? "0" : "";

		NetClient.request(
				new ObjectRequest<CheckJlRecord>(
						false,
						CheckJlRecord.Input.buildInput(dataId, et_company.getText().toString(), nameDocument, nowYear + "",
								(kindPos1 + 1) + "", tagPage + "", pageSize + "", probationDocument, probationLevel),
						bean -> onDataLoaded(tagPage, bean),
						error -> onRequestError(tagPage, error)));
	}

	@Override
	public void init() {
		super.init();
		list = new ArrayList<>();
		kinds1 = new ArrayList<>();
		kinds2 = new ArrayList<>();
		kinds4 = new ArrayList<>();
		adapter = new MyAdapter();
	}

	@Override
	public void initData() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		// Lists every month of this year up to the current one; in month 5 it adds 5 entries and
		// kindPos1 becomes 4, which is sent as 5.
		for(int i=0; i<month; i++){
			kinds1.add(year + "年" + (i+1) + "月");
		}
		kindPos1 = kinds1.size() - 1;
		tv_kind1.setText(TimeFormat.getNowTime3());

		kinds4.add("检查人");
		kinds4.add("检查单位");
		kinds4.add("被检查单位");
		kindPos4 = 0;
		tv_kind4.setText(kinds4.get(0));

		kinds2.add("全部");
		kinds2.add("是");
		kinds2.add("否");
		kindPos2 = 0;
		tv_kind2.setText(kinds2.get(0));

		// The first load comes from this refresh, which goes through onRefreshRequested to
		// getData(1).
		SmartFreshUtil.autoRefresh(refreshLayout);
	}

	@Override
	public void initView() {
		super.initView();
		recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
		recycler_view.setAdapter(adapter);

		refreshLayout.setOnRefreshListener(this::onRefreshRequested);
		refreshLayout.setOnLoadMoreListener(this::onLoadMoreRequested);

		// The loading dialog is shown only by the search button but is dismissed after every
		// response.
		loadingDialog = new LoadingDialog(getContext(), -1, null);

		// getData reads these values, so a refresh must not run before they are set.
		mUserInfo = LoginUtil.getUserInfo();
		Intent intent = getActivity().getIntent();
		mType = intent.getStringExtra("type");
		dataId = intent.getStringExtra("dataId");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_search:
			// The request itself reads et_company directly when it is built.
			companyName = et_company.getText().toString();
			loadingDialog.show();
			refreshLayout.autoRefresh();
			break;
		case R.id.rl_kind1:
			timePickerUtil = new TimePickerUtil(getActivity(), new TimePickerUtil.TimePickClick() {
				@Override
				public void pickClick(String time) {
					String y_m[] = time.split("-");
					// Takes the month after the dash as a zero-based index, so a picked month 07
					// gives 6, and getData sends 7.
					kindPos1 = Integer.parseInt(y_m[1]) - 1;
					tv_kind1.setText(time);
					refreshLayout.autoRefresh();
				}
			});
			break;
		case R.id.rl_kind2:
			// onKind2Selected stores the position that probationLevel is derived from, then
			// refreshes from page 1.
			new WheelViewBottomDialog(getContext(), kinds2, kindPos2, (position, string) -> onKind2Selected(position, string)).show();
			break;
		case R.id.rl_kind4:
			new WheelViewBottomDialog(getContext(), kinds4, kindPos4,(position, string) -> onKind4Selected(position, string)).show();
			break;
		}
	}

	@Override
	public void setLayoutId() {
		layoutId = R.layout.check_record_fragment;
	}

	class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		@Override
		public int getItemCount() {
			return list!=null?list.size():0;
		}

		/**
		 * The row type comes straight from AnyItem, so types 0, 1 and 2 set in onDataLoaded choose
		 * the holders below.
		 */
		@Override
		public int getItemViewType(int position) {
			return list.get(position).type;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder;
			switch (viewType) {
			case 0:
				holder = new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.check_record_item, null));
				break;
			case 2:
				holder = new VH2(
						LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout, null));
				break;
			// Type 1 and any other unknown type get the footer.
			default:
				holder = new VH3(
						LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout, null));
			}
			return holder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			AnyItem anyItem = list.get(position);
			// Only record rows carry data; the footer and placeholder have nothing to bind.
			if (holder instanceof VH1) {
				VH1 vh = (VH1) holder;
				ListBean lsb = (ListBean) anyItem.object;
				if (lsb != null) {
					if (!TextUtils.isEmpty(lsb.getEnterName())) {
						vh.tv_name.setText(lsb.getEnterName());
					} else {
						vh.tv_name.setText("");
					}
					if(!TextUtils.isEmpty(lsb.getGovName())){
						vh.tv_comapny.setVisibility(View.VISIBLE);
						vh.tv_comapny.setText("检查单位："+lsb.getGovName());
					}else{
						vh.tv_comapny.setVisibility(View.GONE);
					}
					if (!TextUtils.isEmpty(lsb.getInspectUserName())) {
						vh.tv_check_person.setText("检查人："+lsb.getInspectUserName());
					} else {
						vh.tv_check_person.setText("检查人：无");
					}
					// For type "2" the results are already limited to this user, so the inspector
					// line is hidden.
					if ("2".equals(mType)) {
						vh.tv_check_person.setVisibility(View.GONE);
					} else {
						vh.tv_check_person.setVisibility(View.VISIBLE);
					}
					if (!TextUtils.isEmpty(lsb.getInspectDate())) {
						vh.tv_time.setText("检查日期："+lsb.getInspectDate());
					} else {
						vh.tv_time.setText("");
					}
					// Empty counts show as an orange 0; otherwise a space is placed before the
					// server value.
					if (!TextUtils.isEmpty(lsb.getHiddenNum())) {
						vh.tv_find_num.setText(
								Html.fromHtml("发现隐患：<font color='#FF9100'>" + " " + lsb.getHiddenNum() + "</font>"));
					} else {
						vh.tv_find_num
								.setText(Html.fromHtml("发现隐患：<font color='#FF9100'>0</font>"));
					}

					if (!TextUtils.isEmpty(lsb.getRectifyNum())) {
						vh.tv_rectify_num.setText(
								Html.fromHtml("已整改：<font color='#02A2FD'>" + " " + lsb.getRectifyNum() + "</font>"));
					} else {
						vh.tv_rectify_num
								.setText(Html.fromHtml("已整改：<font color='#02A2FD'>0</font>"));
					}
					if (!TextUtils.isEmpty(lsb.getAcceptNum())) {
						vh.tv_accept_num.setText(
								Html.fromHtml("已验收：<font color='#00FF06'>" + " " + lsb.getAcceptNum() + "</font>"));
					} else {
						vh.tv_accept_num
								.setText(Html.fromHtml("已验收：<font color='#00FF06'>0</font>"));
					}

					// Opens the detail screen for this record by its id.
					vh.ll_root.setOnClickListener(v -> {
                        Intent it = new Intent(getActivity(), CheckDetailActivity2.class);
                        it.putExtra("inspectId", lsb.getId());
                        getActivity().startActivity(it);
                    });
				}
			}
		}

		class VH2 extends RecyclerView.ViewHolder {

			public VH2(View itemView) {
				super(itemView);
				// Items are inflated without a parent, so they have no layout params; this gives
				// them full width and content height.
				itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
						RecyclerView.LayoutParams.WRAP_CONTENT));
				ViewInjectUtil.initNotInActivity(this, itemView);
			}
		}

		class VH3 extends RecyclerView.ViewHolder {

			public VH3(View itemView) {
				super(itemView);
				itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
						RecyclerView.LayoutParams.WRAP_CONTENT));
				ViewInjectUtil.initNotInActivity(this, itemView);
			}
		}

		class VH1 extends RecyclerView.ViewHolder {
			@ViewInject(id = R.id.ll_root)
			LinearLayout ll_root;
			@ViewInject(id = R.id.tv_name)
			TextView tv_name;
			@ViewInject(id = R.id.tv_time)
			TextView tv_time;
			@ViewInject(id = R.id.tv_check_person)
			TextView tv_check_person;
			@ViewInject(id = R.id.tv_comapny)
			TextView tv_comapny;
			@ViewInject(id = R.id.tv_accept_num)
			TextView tv_accept_num;
			@ViewInject(id = R.id.tv_find_num)
			TextView tv_find_num;
			@ViewInject(id = R.id.tv_rectify_num)
			TextView tv_rectify_num;

			/**
			 * Holder for one record row; its fields are bound by id through ViewInjectUtil.
			 */
			public VH1(View itemView) {
				super(itemView);
				itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
						RecyclerView.LayoutParams.WRAP_CONTENT));
				ViewInjectUtil.initNotInActivity(this, itemView);
			}
		}
	}
}
