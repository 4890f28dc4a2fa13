/*
 * Shows the signed-in user's emergency plans in a pull-to-refresh list, grouped under a header for
 * each plan type, and lets the user open a plan or pick one. getData fetches the plans for the
 * user's enterprise, user and organ ids, then rebuilds the shared list of AnyItem rows that
 * MyAdapter reads through their type tags. Tapping a plan either returns its id and name to the
 * caller or loads its detail and opens EmergencyContingencyDetailActivity. A successful return
 * from that screen triggers a reload.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.brarevex.wg.modle.bean.other.EmergencyContingencyDetailRecord;
import com.brarevex.wg.modle.bean.other.EmergencyContingencyRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EmergencyContingencyActivity extends BaseActivity {

	public static final String TAG = "EmergencyContingencyActivity";

	@ViewInject(id = R.id.recycler_view)
	private RecyclerView recycler_view;

	@ViewInject(id = R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;

	/**
	 * Flat rows for the adapter, rebuilt in place by getData; the adapter holds no copy, so it
	 * must be notified after each rebuild.
	 */
	private List<AnyItem> list;
	private MyAdapter myAdapter;

	private LoadingDialog loadingDialog;

	/**
	 * Read from the "choose" intent extra; when true, tapping a plan returns it to the caller
	 * instead of opening its detail.
	 */
	boolean choose;

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.emergency_contingency_activity;
	}

	@Override
	public void init() {
		choose = getIntent().getBooleanExtra("choose",false);
		list = new ArrayList<>();
		myAdapter = new MyAdapter();

		loadingDialog = new LoadingDialog(this,-1,null);
	}

	@Override
	public void initView() {
		setTitleStr("应急预案");
		// Pull-to-refresh and the auto refresh below both load through this listener, so getData
		// also runs on the first load.
		refreshLayout.setOnRefreshListener(this::reloadData);
		recycler_view.setLayoutManager(new LinearLayoutManager(this));
		recycler_view.setAdapter(myAdapter);
		// Starts a refresh in code shortly after the screen opens, so the first load shows the
		// same refresh header as a manual pull.
		refreshLayout.autoRefresh(200, 100, 1, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 matches the startActivityForResult call for the detail screen, so the
		// list reloads only when that screen reports RESULT_OK.
		if(resultCode==RESULT_OK && requestCode == 1){
			refreshLayout.autoRefresh();
		}
	}

	private void reloadData(RefreshLayout refreshLayout1) {
		getData();
	}

	/**
	 * Needs cached login info; without it the refresh is ended at once so the header does not stay
	 * spinning.
	 */
	private void getData() {
		LoginRecord.object loginRecord = LoginUtil.getUserInfo();
		if (loginRecord == null){
			DebugUtil.toast("网络异常~");
			refreshLayout.finishRefresh();
			return;
		}
		
		// The three ids are sent as strings built by concatenating each field with an empty
		// string.
		HttpUtil.getInstance().findPlans(loginRecord.enterpriseId + "",loginRecord.id+"",loginRecord.organId + "")
				.compose(RxUtils::toSimpleSingle)
				.subscribe(new SingleObserver<EmergencyContingencyRecord>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onError(Throwable e) {
						DebugUtil.toast("网络异常~");
						refreshLayout.finishRefresh();
					}

					@Override
					public void onSuccess(EmergencyContingencyRecord record) {
						// The refresh is ended before the response code is checked, so it stops on
						// both accepted and rejected responses.
						refreshLayout.finishRefresh();
						// Only code 1 counts as success. If code is 1 but the object is null, the
						// list and adapter are left as they were.
						if (record!=null && record.getCode() == 1){
							if (record.getObject()!=null){
								List<EmergencyContingencyRecord.ObjectBean.ListBean> list_ = record.getObject().getList();
								// group plans by type, keeping the order in which types first appear
								Map<Integer, List<EmergencyContingencyRecord.ObjectBean.ListBean>> map_type = new LinkedHashMap<>();

								// Example: plans with types 2, 1, 2 give the map {2: [first,
								// third], 1: [second]}; LinkedHashMap keeps 2 before 1 because 2
								// appeared first.
								for (EmergencyContingencyRecord.ObjectBean.ListBean subBean : list_){
									if (!map_type.containsKey(subBean.getPlanType())){
										map_type.put(subBean.getPlanType(),new ArrayList<>());
									}

									map_type.get(subBean.getPlanType()).add(subBean);
								}

								// view types: 0 type header, 1 plan, 2 no data, 3 footer
								list.clear();
								if (map_type.size() > 0){
									// Example continued: rows become header(2), first, third,
									// header(1), second, then the footer added below.
									for (Map.Entry<Integer , List<EmergencyContingencyRecord.ObjectBean.ListBean>> entry : map_type.entrySet()){
										list.add(new AnyItem(0,entry.getKey()));
										for (EmergencyContingencyRecord.ObjectBean.ListBean listItemBean : entry.getValue()){
											list.add(new AnyItem(1,listItemBean));
										}
									}
								}


								// An empty result yields a single no-data row (type 2); otherwise
								// one footer row (type 3) closes the list.
								if (list.size() == 0){
									list.add(new AnyItem(2,new Object()));
								}else {
									list.add(new AnyItem(3,new Object()));
								}
								myAdapter.notifyDataSetChanged();

							}

						}else {
							DebugUtil.toast("网络异常~");
						}
					}



				});
	}


	/**
	 * Row views are chosen from AnyItem.type; any type other than 0, 1 or 2 gets the footer
	 * holder.
	 */
	class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if (viewType == 0){
				return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.emergency_contingency_head_item,null));
			}else if (viewType == 1){
				return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.emergency_contingency_item,null));
			}else if (viewType == 2){
				return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout,null));
			}else {
				return new VH4(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout,null));
			}
		}

		@Override
		public int getItemCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public int getItemViewType(int position) {
			// The view type is taken straight from the row's own tag, so it always agrees with the
			// holder built in onCreateViewHolder.
			return list.get(position).type;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
			AnyItem anyItem = list.get(position);
			int viewType = getItemViewType(position);
			if (viewType == 0){
				VH1 holder = (VH1) _holder;
				// Header rows carry the plan type as their object. Types 1 and 2 get their own
				// labels, and every other value shares the third label.
				int type = (int) anyItem.object;
				if (type == 1){
					holder.tv_type.setText("综合预案");
				}else if (type == 2){
					holder.tv_type.setText("专项预案");
				}else {
					holder.tv_type.setText("现场处置方案");
				}
			}else if (viewType == 1){
				VH2 holder = (VH2) _holder;
				EmergencyContingencyRecord.ObjectBean.ListBean listItemBean = (EmergencyContingencyRecord.ObjectBean.ListBean) anyItem.object;
				holder.tv_name.setText(listItemBean.getPlanName());
				holder.tv_time.setText("修订日期：" + listItemBean.getUpdateTime());

				// Each state string begins with the same three-character label; the color span
				// starts at index 3 so that only the state text after it is colored. States 1 and
				// 3 are green, while 2 and any other value are red.
				Spannable spannable = null;
				if (listItemBean.getReviewState() == 1){
					spannable = new SpannableString("状态：考核通过");
					spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_main_green)),3,spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else if (listItemBean.getReviewState() == 2){
					spannable = new SpannableString("状态：考核不通过");
					spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_main_red)),3,spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else if (listItemBean.getReviewState() == 3){
					spannable = new SpannableString("状态：无需考核");
					spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_main_green)),3,spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else {
					spannable = new SpannableString("状态：未考核");
					spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_main_red)),3,spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				holder.tv_state.setText(spannable);

				// The lambda captures the plan bound at this position, so a recycled holder gets a
				// new listener on each bind.
				holder.card.setOnClickListener((View view) ->{
					if (choose){
						Intent intent = new Intent();
						intent.putExtra("pid",listItemBean.getId());
						intent.putExtra("name",listItemBean.getPlanName());
						// Picking returns the plan id as "pid" and its name as "name" under result
						// code 101, then closes this screen.
						setResult(101,intent);
						finish();
					}else {
						// The loading dialog is shown before the detail request and dismissed in
						// both onError and onSuccess.
						loadingDialog.show();
						HttpUtil.getInstance().getPlanDetail(listItemBean.getId() ,LoginUtil.getUserInfo().id + "" ,LoginUtil.getUserInfo().organId , listItemBean.getPid())
								.compose(RxUtils::toSimpleSingle)
								.subscribe(new SingleObserver<EmergencyContingencyDetailRecord>() {
									@Override
									public void onSubscribe(Disposable d) {

									}

									@Override
									public void onError(Throwable e) {
										loadingDialog.dismiss();
										DebugUtil.toast("网络异常~");
									}

									@Override
									public void onSuccess(EmergencyContingencyDetailRecord detailRecord) {
										loadingDialog.dismiss();
										if (detailRecord!=null && detailRecord.getCode() == 1){
											Intent intent = new Intent();
											intent.setClass(EmergencyContingencyActivity.this,EmergencyContingencyDetailActivity.class);
											intent.putExtra("bean",detailRecord.getObject());
											// Request code 1 is what onActivityResult checks to
											// decide whether to reload the list.
											startActivityForResult(intent,1);
											IntentUtil.startAnim(EmergencyContingencyActivity.this);
										}else {
											DebugUtil.toast("网络异常~");
										}
									}
								});
					}
				});

			}
		}

		class VH1 extends RecyclerView.ViewHolder {
			public VH1(View inflate) {
				super(inflate);
				inflate.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				ViewInjectUtil.initNotInActivity(this,inflate);
			}

			@ViewInject(id = R.id.tv_type)
			TextView tv_type;
		}

		class VH2 extends RecyclerView.ViewHolder {
			public VH2(View inflate) {
				super(inflate);
				inflate.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				ViewInjectUtil.initNotInActivity(this,inflate);
			}
			@ViewInject(id = R.id.card)
			CardView card;

			@ViewInject(id = R.id.tv_name)
			TextView tv_name;

			@ViewInject(id = R.id.tv_time)
			TextView tv_time;

			@ViewInject(id = R.id.tv_state)
			TextView tv_state;
		}


		/**
		 * The no-data and footer holders bind no fields; their layouts are shown as inflated.
		 */
		class VH3 extends RecyclerView.ViewHolder {
			public VH3(View inflate) {
				super(inflate);
				inflate.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				ViewInjectUtil.initNotInActivity(this,inflate);
			}
		}

		class VH4 extends RecyclerView.ViewHolder {
			public VH4(View inflate) {
				super(inflate);
				inflate.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				ViewInjectUtil.initNotInActivity(this,inflate);
			}
		}
	}
}
