/*
 * Lists the current user's meetings that match a title keyword and a date range, fetched page by
 * page from the server into a ListView. A fresh query starts from initView, pull-to-refresh, the
 * search button or a MainBus.VC event; each one resets page to 1 and calls search(true). Load-more
 * increments page and calls search(false). search sends the shared fields page, pageSize, the two
 * dates and title, then rebuilds or extends itemList. MyAdapter draws itemList in three row kinds:
 * meetings (type 0), an end-of-list footer (type 1) and a no-data placeholder (type 2). The
 * activity registers with EventBus in init and unregisters in onDestroy.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.MeetingsRecord;
import com.brarevex.wg.modle.bean.other.NotLearnNameRecord;
import com.brarevex.wg.modle.bean.other.SearchMeetingsRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.KeyBoardUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.TxtWatchListener;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.inject.ViewInjectUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频会议查询
 */
public class VideoChatSearchActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Log tag that the attendee request passes to DebugUtil.log when the server returns a
	 * non-success code.
	 */
	public static final String TAG = "VideoChatSearchActivity";

	@ViewInject(id = R.id.et_risk_search)
	private EditText et_search;

	@ViewInject(id = R.id.ll_header_layout)
	private LinearLayout ll_header_layout;

	/**
	 * Fields marked needClick are the ones whose ids onClick switches on; the other injected views
	 * get no click handling here.
	 */
	@ViewInject(id = R.id.rl_search, needClick = true)
	private RelativeLayout rl_search;

	@ViewInject(id = R.id.rl_start_time, needClick = true)
	private RelativeLayout rl_start_time;

	@ViewInject(id = R.id.rl_end_time, needClick = true)
	private RelativeLayout rl_end_time;

	@ViewInject(id = R.id.tv_start_time)
	private TextView tv_start_time;

	@ViewInject(id = R.id.tv_end_time)
	private TextView tv_end_time;

	@ViewInject(id = R.id.iv_delete, needClick = true)
	private ImageView iv_delete;

	@ViewInject(id = R.id.refreshLayout)
	private SmartRefreshLayout refreshLayout;

	@ViewInject(id = R.id.listview)
	private ListView listview;

	private MyAdapter myAdapter;

	/**
	 * Page numbers start at 1. Every fresh-search path resets page to 1, only onLoadMore
	 * increments it, and onSuccess compares it with record.object.pages.
	 */
	private int page = 1;
	private int pageSize = 10;

	/**
	 * Keyword sent to the server. It is copied from et_search only when the search button is
	 * pressed, so text typed before a pull-to-refresh or a load-more is not used until then.
	 */
	private String title = "";

	/**
	 * Only the text before the first space is kept, so any time part is dropped. These strings
	 * also fill the two date labels in initView, and setTime later splits them on "-".
	 */
	private String startTime = DateUtil.getMonthBeforeTime().split(" ")[0];
	private String stopTime = DateUtil.getNowTime().split(" ")[0];

	/**
	 * Label in the title bar's right-button layout. While it is selected, the filter header
	 * ll_header_layout is hidden.
	 */
	private TextView tv43;
	/**
	 * Rows behind MyAdapter: type 0 is a meeting, 1 the footer, 2 the placeholder. It stays null
	 * until the first response or setHolder, and getCount treats null as zero rows.
	 */
	private List<AnyItem> itemList;

	/**
	 * Shown while the attendee names of one meeting are loading, and dismissed in both callbacks
	 * of that request.
	 */
	private LoadingDialog loadingDialog;

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.video_chat_search_activity;
	}

	@Override
	public void init() {
		setTitleStr("会议查询");
		TitleBarUtil.setStatusBar(getWindow());
		loadingDialog = new LoadingDialog(this,-1,null);
		// Each click flips tv43's selected state and shows or hides the header to match. The
		// lambda reads tv43 only when clicked, so assigning it after registering the listener is
		// enough.
		setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.contraction_expansion_layout), (position, view) -> {
			if (tv43.isSelected()) {
				tv43.setSelected(false);
				tv43.setText("收起");
				ll_header_layout.setVisibility(View.VISIBLE);
			} else {
				tv43.setSelected(true);
				tv43.setText("展开");
				ll_header_layout.setVisibility(View.GONE);
			}
		});
		tv43 = findViewById(R.id.tv43);
		// Lets onEventFresh receive MainBus.VC events. onDestroy unregisters, and that pairing
		// must be kept.
		EventBus.getDefault().register(this);
	}

	@Override
	public void initView() {
		tv_start_time.setText(startTime);
		tv_end_time.setText(stopTime);
		et_search.addTextChangedListener(new TxtWatchListener() {
			@Override
			public void afterChange(String s) {
				// The clear icon is shown only while the field holds text.
				iv_delete.setVisibility(TextUtils.isEmpty(s)?View.GONE:View.VISIBLE);
			}
		});
		refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
		refreshLayout.setOnLoadMoreListener(layout -> onLoadMore(layout));
		myAdapter = new MyAdapter();
		listview.setAdapter(myAdapter);
		// The first load uses the default date range and an empty title.
		search(true);
	}

	/**
	 * Stops whichever indicator the request started. A fresh search finishes the refresh after a
	 * 200 ms delay; a load-more finishes at once.
	 */
	private void endSmart(boolean isFresh){
		if(isFresh){
			refreshLayout.finishRefresh(200);
		}else{
			refreshLayout.finishLoadMore();
		}
	}

	private void onRefresh(RefreshLayout refreshlayout){
		// Load-more is turned back on because a last page or an empty result turns it off.
		refreshlayout.setEnableLoadMore(true);
		page = 1;
		search(true);
	}

	private void onLoadMore(RefreshLayout refreshlayout){
		page ++;
		search(false);
	}

	private void search(boolean isFresh) {
		LoginRecord.object myInfo = LoginUtil.getUserInfo();
		String userId = myInfo.id+"";
		// Every value is sent as a string: the user's enterprise id, page, pageSize, both dates,
		// title and the user's id.
		HttpUtil.getInstance().getMeetByCondition(myInfo.enterpriseId+"", page+ "", pageSize+"", stopTime, startTime, title,userId)
				.compose(RxUtils::toSimpleSingle)
				.subscribe(new SingleObserver<SearchMeetingsRecord>() {
					@Override
					public void onSubscribe(Disposable d) {

					}
					@Override
					public void onSuccess(SearchMeetingsRecord record) {
						// Runs before any early return, so the indicator stops on every success
						// path.
						endSmart(isFresh);

						// An empty or failed response turns off load-more. On a fresh search it
						// also replaces the rows with the no-data placeholder.
						if(record==null || record.code != 1
								|| record.object == null
								|| record.object.list==null
								|| record.object.list.size()<=0){
							//加载底部没有更多了
							DebugUtil.toast("没有内容~");
							if(isFresh){
								setHolder();
							}
							refreshLayout.setEnableLoadMore(false);
							return ;
						}
						// The keyboard is dismissed only when results arrive.
						KeyBoardUtil.dismissSoftKeyboard(VideoChatSearchActivity.this);
						//加载到完整的数据
						if(itemList==null){
							itemList = new ArrayList<>();
						}
						// Rows are cleared only on a fresh search; a load-more appends to the
						// existing rows.
						if(isFresh && itemList.size()>0){
							itemList.clear();
						}
						for (MeetingsRecord.ObjectBean item : record.object.list) {
							itemList.add(new AnyItem(0, item));
						}
						//取消加载加载底部没有更多了
						boolean isEnd = page < record.object.pages;
						if(!isEnd){
							itemList.add(new AnyItem(1,null));
							refreshLayout.setEnableLoadMore(false);
						}
						myAdapter.notifyDataSetChanged();
					}
					@Override
					public void onError(Throwable e) {
						//加载内容失败s
						endSmart(isFresh);
						// A failed request leaves the rows on screen unchanged and only stops the
						// indicator and load-more.
						DebugUtil.toast("没有内容~");
						refreshLayout.setEnableLoadMore(false);
					}
				});
	}

	/**
	 * Replaces every row with a single type 2 row, so the adapter draws only the no-data layout.
	 */
	private void setHolder(){
		if(itemList==null){
			itemList = new ArrayList<>();
		}
		if(itemList.size()>0){
			itemList.clear();
		}
		//加载内容失败
		refreshLayout.setEnableLoadMore(false);
		itemList.add(new AnyItem(2,null));
		myAdapter.notifyDataSetChanged();
	}

	// 设置日期选择器
	@SuppressLint("SetTextI18n")
	private void setTime(final boolean isStartTime) {
		String time;
		if(isStartTime){
			time = tv_start_time.getText().toString();
		}else {
			time = tv_end_time.getText().toString();
		}
		// The label text, split on "-" into its year, month and day parts, becomes the dialog's
		// starting value.
		String[] arr = time.split("-");
		showCalendarDialogNoLimit(arr, (view, year, monthOfYear, dayOfMonth) ->
				onDatePicked(isStartTime,view,year,monthOfYear,dayOfMonth));
	}

	@SuppressLint("SetTextI18n")
	private void onDatePicked(boolean isStartTime, DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// DatePicker months start at 0, hence the +1. Single digits get a leading zero, so
		// monthOfYear 0 and dayOfMonth 5 give the suffix "-01-05".
		String month = String.valueOf(monthOfYear + 1);
		if(month.length() == 1){
			month = "0"+month;
		}
		String day = String.valueOf(dayOfMonth);
		if(day.length() == 1){
			day = "0"+day;
		}
		// Picking a date only updates the field and its label. The new range applies at the next
		// search, refresh or event.
		String time = year+"-"+month+"-"+day;
		if(isStartTime){
			startTime = time;
			tv_start_time.setText(time);
		}else {
			stopTime = time;
			tv_end_time.setText(time);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.rl_start_time:
				setTime(true);
				break;
			case R.id.rl_end_time:
				setTime(false);
				break;
			case R.id.iv_delete:
				et_search.setText("");
				break;
			case R.id.rl_search:
				// Same reset as onRefresh, but it also reads the current keyword into title first.
				refreshLayout.setEnableLoadMore(true);
				page = 1;
				title = et_search.getText().toString();
				search(true);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventFresh(MainBus.VC vc) {
		// Only TYPE_FRESH and TYPE_ALL reload the list; other types are ignored.
		if (MainBus.VC.TYPE_FRESH == vc.type || MainBus.VC.TYPE_ALL == vc.type) {
			refreshLayout.setEnableLoadMore(true);
			page = 1;
			search(true);
		}
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getViewTypeCount() {
			// Must match the row type codes 0, 1 and 2, because getItemViewType returns
			// AnyItem.type unchanged.
			return 3;
		}

		@Override
		public int getItemViewType(int position) {
			return getItem(position).type;
		}

		@Override
		public int getCount() {
			return itemList!=null?itemList.size():0;
		}

		@Override
		public AnyItem getItem(int position) {
			return itemList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("SetTextI18n")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// ListView recycles views per view type, so convertView was built by the same case and
			// its tag casts to the right holder.
			int itemViewType = getItemViewType(position);
			View view = convertView;
			switch (itemViewType){
				//正常内容
				case 0:
					VH1 vh1;
					if(view ==null){
						view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vc_item_layout,null);
						vh1 = new VH1(view);
						view.setTag(vh1);
					}else {
						vh1 = (VH1) view.getTag();
					}
					// Hides fl_title and view_holder on every meeting row, recycled or new.
					vh1.fl_title.setVisibility(View.GONE);vh1.view_holder.setVisibility(View.GONE);
					MeetingsRecord.ObjectBean meetItem = (MeetingsRecord.ObjectBean) getItem(position).object;
					vh1.tv_title.setText("  主题："+ meetItem.title);
					vh1.tv_charge_user.setText("负责人："+meetItem.leaderName);
					vh1.tv_speaker.setText("主讲："+meetItem.speakerName);
					vh1.tv_people_count.setText("参会人数："+ meetItem.peopleCount +"人");
					vh1.tv_time_start.setText("开始时间："+meetItem.planStartTime);
					vh1.tv_time_end.setText("结束时间："+meetItem.planEndTime);
					vh1.tv_location.setText("会议地址："+meetItem.address);

					// Underlines the attendee label, which has its own click handler below.
					vh1.tv_people.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
					vh1.tv_people.getPaint().setAntiAlias(true);//抗锯齿

					String five = "我出席";
					int isJoin = meetItem.isJoin;
					// The badge shows when the user joins or isOrgan is 1. It reads the organizer
					// text on a blue background when leaderId is the current user, otherwise the
					// attendee text on orange.
					boolean hasFive = isJoin == 1 || meetItem.isOrgan==1;
					boolean isCreateUser = isCreateUser(meetItem.leaderId);
					Resources resources = getResources();
					if(isCreateUser){
						five = "我组织";
						vh1.tv_create_user.setBackground(resources.getDrawable(R.drawable.ic_jb_blue));
					}else {
						vh1.tv_create_user.setBackground(resources.getDrawable(R.drawable.ic_jb_orange));
					}
					vh1.tv_create_user.setText(five);
					vh1.tv_create_user.setVisibility(hasFive?View.VISIBLE:View.GONE);
					String state;
					Drawable drawable;
					switch (meetItem.state){
						//1 创建   2 开始  3 结束  4 取消    其他 逾期
						case 1: state = "未开始";drawable = resources.getDrawable(R.drawable.bg_drawable_orange);break;
						case 2: state = "已开始";drawable = resources.getDrawable(R.drawable.bg_drawable_blue); break;
						case 3: state = "已完成";drawable = resources.getDrawable(R.drawable.bg_drawable_green); break;
						case 4: state = "已取消";drawable = resources.getDrawable(R.drawable.bg_drawable_999); break;
						// Any state outside 1 to 4, including 0, is shown as overdue in red.
						default: state = "已逾期";drawable = resources.getDrawable(R.drawable.bg_drawable_red); break;
					}
					vh1.tv_state.setText(state);
					vh1.tv_state.setBackground(drawable);

					String signIn = meetItem.signIn;
					String signOut = meetItem.signOut;
					// Sign status shows only to non-leaders. Empty signIn gives grey, signIn alone
					// gives blue, and both gives green; the three branches cover every case.
					if(!isCreateUser){
						vh1.tv_sign.setVisibility(View.VISIBLE);
						if(TextUtils.isEmpty(signIn)){
							vh1.tv_sign.setText("未签到");
							vh1.tv_sign.setBackground(resources.getDrawable(R.drawable.bg_drawable_999));
						}else if(!TextUtils.isEmpty(signIn) && TextUtils.isEmpty(signOut)){
							vh1.tv_sign.setText("签到未签退");
							vh1.tv_sign.setBackground(resources.getDrawable(R.drawable.bg_drawable_blue));
						}else if(!TextUtils.isEmpty(signIn) && !TextUtils.isEmpty(signOut)){
							vh1.tv_sign.setText("已签退");
							vh1.tv_sign.setBackground(resources.getDrawable(R.drawable.bg_drawable_green));
						}
					}else {
						vh1.tv_sign.setVisibility(View.GONE);
					}

					//isOrgan  0 不是 1 是
					if ((meetItem.isOrgan == 1) && (meetItem.state == 1 || meetItem.state == 2)){
						vh1.iv_arrow.setVisibility(View.VISIBLE);
					}else if(meetItem.state == 3) {
						vh1.iv_arrow.setVisibility(View.VISIBLE);
					}else {
						vh1.iv_arrow.setVisibility(View.GONE);
					}

					// Organisers of a meeting in state 1 or 2 open VideoChatStartActivity with
					// type 0. For state 3 the leader opens VideoChatStartActivity and anyone else
					// opens VideoChatEditActivity, both with type 1. Any other case does nothing.
					vh1.card_view.setOnClickListener(v ->
					{
						if ((meetItem.isOrgan == 1) && (meetItem.state == 1 || meetItem.state == 2)){
							Intent intent = new Intent(VideoChatSearchActivity.this, VideoChatStartActivity.class);
							intent.putExtra("id", meetItem.id+"");
							intent.putExtra("type", 0);
							startActivity(intent);
							IntentUtil.startAnim(VideoChatSearchActivity.this);
						}else if(meetItem.state == 3){
							if (isCreateUser){
								Intent intent = new Intent(VideoChatSearchActivity.this, VideoChatStartActivity.class);
								intent.putExtra("id", meetItem.id+"");
								intent.putExtra("type", 1);
								startActivity(intent);
								IntentUtil.startAnim(VideoChatSearchActivity.this);
							}else {
								Intent intent = new Intent(VideoChatSearchActivity.this, VideoChatEditActivity.class);
								intent.putExtra("id", meetItem.id+"");
								intent.putExtra("type", 1);
								startActivity(intent);
								IntentUtil.startAnim(VideoChatSearchActivity.this);
							}
						}
					});

					
					//人数
					vh1.tv_people.setOnClickListener(v ->
					{
						// Fetches the meeting's attendee names. A non-empty string result opens
						// LearnUsersActivity with it under the extra "name"; an empty one only
						// shows a toast.
						loadingDialog.show();
						HttpUtil.getInstance().meetingPeople(meetItem.id+"")
								.compose(RxUtils::toSimpleSingle)
								.subscribe(new SingleObserver<NotLearnNameRecord>() {
									@Override
									public void onSubscribe(Disposable d) {

									}

									@Override
									public void onSuccess(NotLearnNameRecord record) {
										loadingDialog.dismiss();
										if(record==null || record.code != 1){
											DebugUtil.log(TAG,record.message);
											return ;
										}

										if(!TextUtils.isEmpty(record.object)){
											IntentUtil.startActivityWithString(VideoChatSearchActivity.this, LearnUsersActivity.class,
													"name",record.object);
										}else {
											DebugUtil.toast("没有人员~");
										}
									}
									@Override
									public void onError(Throwable e) {
										//加载内容失败s
										loadingDialog.dismiss();
										DebugUtil.log(TAG,"网络异常～");
										return ;
									}
								});
					});
					break;
				//底部没有更多了
				case 1:
					// The footer and placeholder layouts hold no data, so their holders are only
					// created and tagged.
					VH2 vh2;
					if(view ==null){
						view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_footer_layout,null);
						vh2 = new VH2(view);
						view.setTag(vh2);
					}else {
						vh2 = (VH2) view.getTag();
					}
					break;
				//空白
				default:
					VH3 vh3;
					if(view ==null){
						view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_holder_no_data_layout,null);
						vh3 = new VH3(view);
						view.setTag(vh3);
					}else {
						vh3 = (VH3) view.getTag();
					}
					break;
			}
			return view;
		}

		/**
		 * Compares against the logged-in user's id, which is read again on every call.
		 */
		private boolean isCreateUser(int id){
			LoginRecord.object myInfo = LoginUtil.getUserInfo();
			return id == myInfo.id;
		}
	}

	/**
	 * Views of one meeting row, filled by ViewInjectUtil from its ViewInject ids in the
	 * constructor and kept as the row's tag for reuse.
	 */
	static class VH1 {
		@ViewInject(id = R.id.card_view)
		CardView card_view;

		@ViewInject(id = R.id.tv_create_user)
		TextView tv_create_user;

		@ViewInject(id = R.id.fl_title)
		FrameLayout fl_title;

		@ViewInject(id = R.id.view_holder)
		View view_holder;

		@ViewInject(id = R.id.tv_state)
		TextView tv_state;

		@ViewInject(id = R.id.iv_arrow)
		ImageView iv_arrow;

		@ViewInject(id = R.id.tv_sign)
		TextView tv_sign;

		@ViewInject(id = R.id.tv_people)
		TextView tv_people;

		@ViewInject(id = R.id.tv_time_start)
		TextView tv_time_start;

		@ViewInject(id = R.id.tv_speaker)
		TextView tv_speaker;

		@ViewInject(id = R.id.tv_charge_user)
		TextView tv_charge_user;

		@ViewInject(id = R.id.tv_people_count)
		TextView tv_people_count;

		@ViewInject(id = R.id.tv_time_end)
		TextView tv_time_end;

		@ViewInject(id = R.id.tv_location)
		TextView tv_location;

		@ViewInject(id = R.id.tv_title)
		TextView tv_title;

		public VH1(View view){
			ViewInjectUtil.initNotInActivity(this,view);
		}
	}

	/**
	 * Has no fields, so building it only runs the injector over the footer view.
	 */
	static class VH2 {
		public VH2(View view){
			ViewInjectUtil.initNotInActivity(this,view);
		}
	}

	/**
	 * Has no fields, so building it only runs the injector over the placeholder view.
	 */
	static class VH3 {
		public VH3(View view){
			ViewInjectUtil.initNotInActivity(this,view);
		}
	}

}
