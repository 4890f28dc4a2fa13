/*
 * Shows one hazard record and carries out the actions a user may take on it: rectify, dispatch or
 * report it to another user, add advice, confirm or downgrade its severity, approve a department
 * request, cancel it, reward the reporter, bind a video device and change its type. init reads the
 * intent extras and starts side requests. initData then either asks the presenter for the record
 * online, which calls back showData and then permissionResult, or renders a record passed in the
 * intent while offline. Type 5 and type 6 records are edited and written back to the local
 * greenDAO tables instead of being sent. The fields bean, endUserId/endUserName/dispatcherType,
 * flag and companyList are shared between the click handlers, the activity results and the
 * EventBus callbacks that deliver chosen dispatch users.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.config.Config;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.dbHelper.cacheTask.DataCacheUtil;
import com.brarevex.wg.greendao.DaoSession;
import com.brarevex.wg.greendao.RectifyFileBeanDao;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.RewardView;
import com.brarevex.wg.iview.VideoDeviceView;
import com.brarevex.wg.iview.ZgOrTransIView;
import com.brarevex.wg.modle.bean.law.LawSubmitAdvice;
import com.brarevex.wg.modle.bean.law.LawSubmitAdviceRecord;
import com.brarevex.wg.modle.bean.other.AddSuggestionRecord;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.other.CheckPermissionRecord;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.DeptapproveRecord;
import com.brarevex.wg.modle.bean.other.DynamicUploadParamBean;
import com.brarevex.wg.modle.bean.other.FileUploadBean;
import com.brarevex.wg.modle.bean.other.GetHiddenByPersonalRecord;
import com.brarevex.wg.modle.bean.other.GetZgUsersRecord;
import com.brarevex.wg.modle.bean.other.HdDispatchRecord;
import com.brarevex.wg.modle.bean.other.HiddenDangers;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.NotZgRiskDetailRecord;
import com.brarevex.wg.modle.bean.other.RectifyFileBean;
import com.brarevex.wg.modle.bean.other.RewardPermissionRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseAllRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.modle.bean.other.SubmitLogRecord;
import com.brarevex.wg.modle.bean.other.UpLoadParamBean;
import com.brarevex.wg.modle.bean.other.UserBean;
import com.brarevex.wg.modle.bean.other.VideoDeviceRecord;
import com.brarevex.wg.modle.bean.other.ZgCommitBean;
import com.brarevex.wg.presenter.RewardPresenter;
import com.brarevex.wg.presenter.VideoDevicePresenter;
import com.brarevex.wg.presenter.ZgOrTransPresenter;
import com.brarevex.wg.ui.activity.grid.DispatchUserChooseActivity;
import com.brarevex.wg.ui.adapter.grid.ZgAdviceHistoryAdapter;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.CommonInPutDialog;
import com.brarevex.wg.ui.dialog.DangerUpdateDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.PhotoSelBottomDialog;
import com.brarevex.wg.ui.dialog.ReWardDialog;
import com.brarevex.wg.ui.dialog.VerifyDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.ui.widget.BottomDialog;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.KeyBoardUtil;
import com.brarevex.wg.utils.LevelUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.NaviUtil;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.TimeFormat;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.photo.utils.PhotoSelUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;
import org.apache.commons.lang3.StringUtils;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 *
 * 任务通用Activity
 * 处理任务、隐患
 */
public class ZgStartOrTransActivity extends BaseActivity implements ZgOrTransIView,
        View.OnClickListener, BottomDialog.ViewClick, RewardView, VideoDeviceView {

	public static final String TAG = "ZgStartOrTransActivity";
	@ViewInject(id = R.id.card_add_suggestion, needClick = true)
	private CardView card_add_suggestion;
	@ViewInject(id = R.id.tv_add_suggestion)
	private TextView tv_add_suggestion;
	@ViewInject(id = R.id.card_send_others)
	private CardView card_send_others;
	@ViewInject(id = R.id.card_send_others2)
	private CardView card_send_others2;
	@ViewInject(id = R.id.card_zg)
	private CardView card_zg;
	@ViewInject(id = R.id.rl_device)
	RelativeLayout rl_device;
	@ViewInject(id = R.id.tv_send_others2, needClick = true)
	private TextView tv_send_others2;
	@ViewInject(id = R.id.tv_rectifyhis)
	private TextView tv_rectifyhis;
	@ViewInject(id = R.id.ll_rectifyhis)
	private LinearLayout ll_rectifyhis;
	@ViewInject(id = R.id.tv_zg_user_depart)
	private TextView tv_zg_user_depart;
	@ViewInject(id = R.id.ll_zg_user_depart)
	private LinearLayout ll_zg_user_depart;
	private ZgOrTransPresenter presenter;
	private RewardPresenter rewardPresenter;
	/**
	 * Reward state from the record: -1 shows "no reward", 0 shows "not rewarded" and is the only
	 * value that lets tv_reward open the reward dialog, 1 shows "rewarded".
	 */
	private int rewardState;
	/**
	 * Record id as a string from the intent. It keys the detail, device, isUp and advice-history
	 * requests, and is parsed with Integer.parseInt wherever an int is needed.
	 */
	private String id;
	/**
	 * Record source from the intent: 0 means a server record (optionally with a parcelable bean
	 * for offline display), 5 a local dynamic-upload record in dongTaibean, 6 a local inspection
	 * record in hiddenBean inside xjBean.
	 */
	private int type;

	/**
	 * The record being shown. showData sets it, and most server actions read bean.id from it; for
	 * type 5 and 6 it stays null unless the intent supplied one.
	 */
	private NotZgRiskDetailRecord.ObjectBean bean;
	/**
	 * Dispatcher user id from the intent, passed unchanged to presenter.checkPermission together
	 * with id.
	 */
	private String disUserId;
	@ViewInject(id = R.id.card_others, needClick = true)
	private CardView card_others;
	@ViewInject(id = R.id.tv_others)
	private TextView tv_others;
	@ViewInject(id = R.id.tv_cc_name)
	private TextView tv_cc_name;
	@ViewInject(id = R.id.tv_navi)
	private TextView tv_navi;
	@ViewInject(id = R.id.ll_set_zpuser)
	private LinearLayout ll_set_zpuser;
	@ViewInject(id = R.id.ll_set_zguser)
	private LinearLayout ll_set_zguser;
	@ViewInject(id = R.id.tv_now_time_his)
	private TextView tv_now_time_his;
	@ViewInject(id = R.id.tv_refuse_time)
	private TextView tv_refuse_time;
	@ViewInject(id = R.id.tv_refuse_reason)
	private TextView tv_refuse_reason;
	@ViewInject(id = R.id.tv_refuse_name)
	private TextView tv_refuse_name;
	@ViewInject(id = R.id.ll_fd_layout)
	private LinearLayout ll_fd_layout;
	@ViewInject(id = R.id.scroll_view)
	private ScrollView scroll_view;
	@ViewInject(id = R.id.tv_device_select, needClick = true)
	TextView tv_device_select;
	@ViewInject(id = R.id.tv_device_name)
	TextView tv_device_name;

	@ViewInject(id = R.id.tv_zg_user_name_his)
	private TextView tv_zg_user_name_his;
	@ViewInject(id = R.id.tv_spend_his)
	private TextView tv_spend_his;
	@ViewInject(id = R.id.img_video_bottom_his)
	private ImgVideoLayout img_video_bottom_his;
	@ViewInject(id = R.id.tv_solution_his)
	private TextView tv_solution_his;
	@ViewInject(id = R.id.ll_own_layout)
	private LinearLayout ll_own_layout;
	@ViewInject(id = R.id.ll_now_time)
	private LinearLayout ll_now_time;
	@ViewInject(id = R.id.ll_front1)
	private LinearLayout ll_front1;
	@ViewInject(id = R.id.root_view, needClick = true)
	private CardView root_view;
	@ViewInject(id = R.id.ll_related_user)
	private LinearLayout ll_related_user;
	@ViewInject(id = R.id.tv_related_user, needClick = true)
	private TextView tv_related_user;
	@ViewInject(id = R.id.ll_zg_content)
	private View ll_zg_content;
	@ViewInject(id = R.id.ll_accept_user)
	private LinearLayout ll_accept_user;
	@ViewInject(id = R.id.ll_med_layout)
	private View ll_med_layout;
	@ViewInject(id = R.id.tv_accept_user, needClick = true)
	private TextView tvAcceptUser;
	@ViewInject(id = R.id.ivClearTxt, needClick = true)
	private ImageView ivClearTxt;
	@ViewInject(id = R.id.tv_med_time)
	private TextView tv_med_time;
	@ViewInject(id = R.id.tv_med_solution)
	private TextView tv_med_solution;
	@ViewInject(id = R.id.tv_state)
	private TextView tv_state;
	@ViewInject(id = R.id.tv_state2)
	private TextView tv_state2;
	@ViewInject(id = R.id.ll_disptch_status)
	private LinearLayout ll_disptch_status;
	@ViewInject(id = R.id.tv_state_his)
	private TextView tv_state_his;
	@ViewInject(id = R.id.tv_risk_level1)
	private TextView tv_risk_level1;
	@ViewInject(id = R.id.ll_dispatcher_user)
	private LinearLayout ll_dispatcher_user;
	@ViewInject(id = R.id.ll_dispatcher_time)
	private LinearLayout ll_dispatcher_time;
	@ViewInject(id = R.id.ll_dispatcher_his)
	private LinearLayout ll_dispatcher_his;
	@ViewInject(id = R.id.tv_dispatcher_user)
	private TextView tv_dispatcher_user;
	@ViewInject(id = R.id.tv_dispatcher_time)
	private TextView tv_dispatcher_time;
	@ViewInject(id = R.id.tv_dispatcher_his, needClick = true)
	private TextView tv_dispatcher_his;
	@ViewInject(id = R.id.tv_risk_level2)
	private TextView tv_risk_level2;
	@ViewInject(id = R.id.tv_reward, needClick = true)
	private TextView tv_reward;
	@ViewInject(id = R.id.tv_set_zg_risk_type, needClick = true)
	private TextView tv_set_zg_risk_type;
	@ViewInject(id = R.id.tv_discover_name)
	private TextView tv_discover_name;
	@ViewInject(id = R.id.tv_send_others, needClick = true)
	private TextView tv_send_others;
	@ViewInject(id = R.id.ll_risk_location)
	private LinearLayout ll_risk_location;
	@ViewInject(id = R.id.tv_desc)
	private TextView tv_desc;
	@ViewInject(id = R.id.ll_add_layout)
	private LinearLayout ll_add_layout;
	@ViewInject(id = R.id.tv_danger_updata, needClick = true)
	TextView tv_danger_updata;
	@ViewInject(id = R.id.tv_risk_classify)
	private TextView tv_risk_classify;
	@ViewInject(id = R.id.tv_found_time)
	private TextView tv_found_time;
	@ViewInject(id = R.id.tv_common_danger_type)
	private TextView tv_risk_name;
	@ViewInject(id = R.id.tv_add_time, needClick = true)
	private TextView tv_add_time;
	@ViewInject(id = R.id.tv_risk_subClassify)
	private TextView tv_risk_subClassify;
	@ViewInject(id = R.id.ll_delay_time)
	private LinearLayout ll_delay_time;
	@ViewInject(id = R.id.tv_now_time)
	private TextView tv_now_time;
	@ViewInject(id = R.id.tv_last_time)
	private TextView tv_last_time;
	@ViewInject(id = R.id.ll_last_time)
	private LinearLayout ll_last_time;
	@ViewInject(id = R.id.tv_delay_time)
	private TextView tv_delay_time;
	@ViewInject(id = R.id.tv_set_zguser_title)
	private TextView tv_set_zguser_title;
	@ViewInject(id = R.id.tv_set_zguser, needClick = true)
	private TextView tv_set_zguser;
	@ViewInject(id = R.id.tv_set_zpuser, needClick = true)
	private TextView tv_set_zpuser;
	@ViewInject(id = R.id.et_set_zg_content)
	private EditText et_set_zg_content;
	@ViewInject(id = R.id.tv_set_zg_time, needClick = true)
	private TextView tv_set_zg_time;
	@ViewInject(id = R.id.tv_zg_user_name)
	private TextView tv_zg_user_name;
	@ViewInject(id = R.id.et_add_content)
	private EditText et_add_content;
	@ViewInject(id = R.id.tv_cancel, needClick = true)
	private TextView tv_cancel;
	@ViewInject(id = R.id.tv_commit, needClick = true)
	private TextView tv_commit;
	@ViewInject(id = R.id.ll_zd_layout)
	private LinearLayout ll_zd_layout;
	@ViewInject(id = R.id.ll_front)
	private LinearLayout ll_front;
	@ViewInject(id = R.id.ll1_bottom)
	private LinearLayout ll1_bottom;
	@ViewInject(id = R.id.tv_cancel1, needClick = true)
	private TextView tv_cancel1;
	@ViewInject(id = R.id.tv_commit1, needClick = true)
	private TextView tv_commit1;
	@ViewInject(id = R.id.ll_deptapprove)
	private LinearLayout ll_deptapprove;
	@ViewInject(id = R.id.tv_deptapprove_ok, needClick = true)
	private TextView tv_deptapprove_ok;
	@ViewInject(id = R.id.tv_deptapprove_refuse, needClick = true)
	private TextView tv_deptapprove_refuse;
	@ViewInject(id = R.id.iv_log, needClick = true)
	private ImageView iv_log;
	@ViewInject(id = R.id.tv_cancel_task, needClick = true)
	private CardView tv_cancel_task;
	@ViewInject(id = R.id.img_video)
	private ImgVideoLayout img_video_top;
	@ViewInject(id = R.id.et_spend)
	private EditText et_spend;
	@ViewInject(id = R.id.img_video_bottom)
	private ImgVideoLayout img_video_bottom;
	@ViewInject(id = R.id.et_solution)
	private EditText et_solution;
	@ViewInject(id = R.id.tv_word_num)
	private TextView tv_word_num;
	@ViewInject(id = R.id.tv_word_total)
	private TextView tv_word_total;
	@ViewInject(id = R.id.tv_zg, needClick = true)
	private TextView tv_zg;
	@ViewInject(id = R.id.history_rectify_layout)
	private LinearLayout history_rectify_layout;
	@ViewInject(id = R.id.zg_advice_history_rv)
	private RecyclerView zg_advice_history_rv;
	@ViewInject(id = R.id.ll_zg_advice_history)
	private LinearLayout ll_zg_advice_history;

	private BottomDialog bottomDialog; // 地图选择dialog
	/**
	 * Reset to -1 by toOriginal, when neither panel is open; shouldCommitNotZg then does nothing.
	 */
	private int flag = -1;// 0 提交调度负责人 1 提交整改建议
	/**
	 * Index of the photo slot in img_video_bottom that the picker result fills; set by
	 * showPhotoSelectDialog before the picker opens.
	 */
	private int photoPo = 0;
	private boolean canChoosePhoto;
	/**
	 * Set in permissionResult when againPersonButton is 1 or canDispatch is 1. It gates the
	 * deadline picker and makes tv_set_zguser pick by unit instead of from the rectifier list.
	 */
	private boolean canChangeTime = false;
	/**
	 * Set in permissionResult when againPersonButton is 2 or canDispatch is 1. It lets
	 * tv_set_zguser open the rectifier list with request code 101.
	 */
	private boolean canSelectUser = false;
	/**
	 * Target user for a dispatch or report. initView defaults it to the logged-in user, and
	 * shouldSend clears it when the zpuser row is shown. Activity results, the EventBus callback
	 * or the first zpUsers entry fill it; checkZpInfo refuses to submit while endUserName is
	 * empty.
	 */
	private int endUserId = 0;
	private String endUserName = null;
	/**
	 * Sent as a string to setZgUserNew. It is null when no type applies, 1 for a report and 2 for
	 * a dispatch; only 2 makes checkZpInfo attach the related-people JSON.
	 */
	private Integer dispatcherType = null;
	private LoadingDialog loadingDialog;
	/**
	 * Built in permissionResult from rectiUsers, with both id and userId set to the same user id.
	 */
	private ArrayList<SearchUserBarbarismRecord.ListBean> zpUsers;// 可上报人员
	private boolean canReport; // 隐患上报
	private boolean canDispatch; // 隐患调度
	private ArrayList<SubEnterpriseRecord.ObjectBean> companyList; // 上级单位或分子公司
	private ArrayList<HdDispatchRecord.ObjectBean> dispatcherHis; // 调度记录
	/**
	 * 1 for dispatch, 0 for report. It picks the panel title and, for grid units, the
	 * dispatcherType set in shouldSend.
	 */
	private int chooseType;
	/**
	 * Related handlers picked through DispatchUserChooseActivity. It is filled from the EventBus
	 * list event, holds at most 20 people and is cleared by toOriginal.
	 */
	private ArrayList<SubEnterpriseRecord.People> peopleList = new ArrayList<>();
	private HiddenDangers hiddenBean;
	private UpLoadParamBean xjBean;
	private DynamicUploadParamBean dongTaibean;
	/**
	 * Position of hiddenBean inside xjBean's hidden-danger list; updateXj writes the edited bean
	 * back at this index.
	 */
	private int hiddenIndex;
	// 隐患等级
	private int dangerLevel;
	/**
	 * Copied from the login info in initView. The value 2 switches labels, category lists,
	 * dispatch status and user-choice flows to their grid variants.
	 */
	private int mUnitType; // 单位类型 2网格

	private DangerUpdateDialog mDangerUpdateDialog;

	/**
	 * Zero-based wheel position of the risk-point level, so level 1 maps to position 0.
	 * checkZpInfo sends commonDangerPos + 1 as the level.
	 */
	private int commonDangerPos = 0;

	/**
	 * Decides in shouldSend whether the related-handlers row is shown. The send buttons set it to
	 * false when their label reads the report text and to true otherwise.
	 */
	private boolean handleType = true;
	private String desc;
	/**
	 * Chosen accept user, set by result code 104 and cleared by ivClearTxt. toZg turns an empty id
	 * or name into null before building the commit bean.
	 */
	private String mAcceptUserId = "";
	private String mAcceptUserName = "";

	private int isUp; // 即改状态，1 时即改按钮可用

	private VideoDevicePresenter videoDevicePresenter;
	/**
	 * Device numbers for the wheel picker. deviceSuccess puts the "请选择" placeholder first, and
	 * onDeviceSelected maps that entry to an empty device number.
	 */
	private List<String> list_device = new ArrayList<>();

	/**
	 * Set once an offline rectification has been inserted, so that repeated taps on the rectify
	 * button do not insert the same commit again before the activity finishes.
	 */
	private boolean hasYes = false;
	private int showReward; // 是否显示奖励button
	private int amount; // 奖励金额

	/**
	 * Zero-based sub-category index, derived from subClassify - 1 in showData. updateHidden adds 1
	 * back before sending, so subClassify 3 is stored as 2 and sent as 3.
	 */
	private int smallDangerId;
	private int bigDangerId;
	private String smallDangerName;
	private String bigDangerName;

	@Override
	public void deviceSuccess(VideoDeviceRecord.ObjectBean bean) {
		list_device.add("请选择");
		if (bean.getList() != null && bean.getList().size() > 0) {
			for (int i = 0; i < bean.getList().size(); i++) {
				list_device.add(bean.getList().get(i).getDeviceNo());
			}
		}
	}

	@Override
	public void deviceError(String errorMsg) {

	}

	@Override
	public void permissionSuccess(RewardPermissionRecord record) {
		showReward = record.object.getFlag();
		amount = record.object.getAmount();
		if(showReward == 1) {
			tv_reward.setVisibility(View.VISIBLE);
		} else {
			tv_reward.setVisibility(View.GONE);
		}
	}

	@Override
	public void permissionError(String errorMsg) {

	}

	@Override
	public void rewardSuccess(String msg) {
		// 刷新详情界面
		presenter.loadDetailData(id, loadingDialog);
	}

	@Override
	public void rewardError(String errorMsg) {

	}

	@Override
	protected void bindMVP() {
		presenter = new ZgOrTransPresenter(this, this);
		rewardPresenter = new RewardPresenter(this);
		videoDevicePresenter = new VideoDevicePresenter(this);
	}

	@Override
	public void init() {
		EventBus.getDefault().register(this);
		canChoosePhoto = LoginUtil.canChoosePhoto();
		loadingDialog = new LoadingDialog(this, -1, null);
		setTitleStr("隐患治理");
		Intent intent = getIntent();
		if (intent != null) {
			id = intent.getStringExtra("id");
			disUserId = intent.getStringExtra("disUserId");
			type = intent.getIntExtra("type", 0);
			if(type != 0) {
				// Only one of the three payloads is read, chosen by type; the others stay null,
				// and initData and the tv_zg click branch on the same value.
				if(type == 5) {
					dongTaibean = intent.getParcelableExtra("dongTaibean");
				} else if(type == 6) {
					hiddenBean = intent.getParcelableExtra("hiddenBean");
					hiddenIndex = intent.getIntExtra("index", 0);
					xjBean = intent.getParcelableExtra("xjBean");
				}
			} else {
				bean = intent.getParcelableExtra("bean");
			}
		}
		//title 右上角分享按钮
		setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE, Arrays.asList(R.drawable.icon_share), (position, view) -> shareScreenshot(position, view));
		// Must run before initData and any photo pick, because it decides whether img_video_bottom
		// works in offline model, which toZg and onActivityResult both check.
		checkNet();
		videoDevicePresenter.getVideoDevice(Integer.parseInt(LoginUtil.getUserInfo().organId));
		rewardPresenter.qryRewardPermission(LoginUtil.getUserInfo().id, LoginUtil.getUserInfo().enterpriseId, loadingDialog);
		ll_accept_user.setVisibility(View.GONE);
		getZgAdviceHistory(id);
	}

	@Override
	public void initData() {
		if (JudgeNetUtil.hasNetWithWiFiOr4G(this)) {
			presenter.loadDetailData(id, loadingDialog);
		} else {
			if (type == 5) {
				showDongTaiDanger();
			} else if (type == 6) {
				showXjDanger();
			} else {
				// When no bean was passed, nothing is shown and only a network toast appears.
				if (bean != null) {
					showData(bean, true);
				} else {
					DebugUtil.toast("网络异常~");
				}
			}
			ArrayList<SubEnterpriseRecord.ObjectBean> companyList = LoginUtil.getEnterprises();
			if (null != companyList && companyList.size() > 0) {
				ZgStartOrTransActivity.this.companyList = companyList; // 上级单位
			}
		}
	}

	@Override
	public void initView() {
		String nowTime = DateUtil.getDelayDayYMD() + " 23:59:59";
		LoginRecord.object userInfo = LoginUtil.getUserInfo();
		if (userInfo != null) {
			endUserId = userInfo.id;
			endUserName = userInfo.userName;
			mUnitType = userInfo.unitType;

			if(!JudgeNetUtil.hasNet(this)) {
				tv_danger_updata.setVisibility(View.GONE);
			}
		}
		// Tapping an empty slot opens the camera/album chooser for that slot index; tapping a
		// filled one previews the local photo.
		img_video_bottom.setLocalPick(this, "隐患视图", (position) -> showPhotoSelectDialog(position), (photoUrl) -> openLocalPhotoPreview(photoUrl));
		// 获取焦点时清空，失去焦点且为空时填0
		et_spend.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focusing clears the cost field for input. Leaving it blank writes "0", so toZg's
				// empty-cost check only fails while the field still has focus and nothing has been
				// typed.
				EditText editText = (EditText) v;
				if (hasFocus) {//获取焦点
					editText.setText("");
				} else {
					if (TextUtils.isEmpty(editText.getText().toString().trim())) {
						editText.setText("0");
					}
				}
			}
		});
		
		//统计剩余文字数
		et_solution.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Mirrors the 250-character limit that the submit methods enforce. For example 120
				// characters shows "120" with the total, while 251 shows the over-limit text and
				// hides the total.
				if (StringUtils.isNotEmpty(s)) {
					String content = s.toString();
					if (content.length() > 250) {
						tv_word_num.setText("输入长度超过限制");
						tv_word_total.setVisibility(View.GONE);
					} else {
						tv_word_num.setText("" + content.length());
						tv_word_total.setVisibility(View.VISIBLE);
					}
				} else {
					tv_word_num.setText("0");
					tv_word_total.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);

			List<String> picList = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
			if (null != picList && picList.size() > 0) {
				String picPath = picList.get(0);
				// 照片
				if (!JudgeNetUtil.hasNetWithWiFiOr4G(this) && !img_video_bottom.isOffLineModel()) {
					DebugUtil.toast("请检查网络~");
				} else {
					img_video_bottom.setLocalImgByIndex(photoPo, picPath, true);
				}
			} else if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {// 相册选图
				ArrayList<String> picsListOri = data.getStringArrayListExtra("result");
				String picPath = picsListOri.get(0); // 图片的地址
				// 照片
				if (!JudgeNetUtil.hasNet(this) && !img_video_bottom.isOffLineModel()) {
					DebugUtil.toast("请检查网络~");
				} else {
					img_video_bottom.setLocalImgByIndex(photoPo, picPath, false);
				}
			} else if (requestCode == 100 && resultCode == 101) {// 选择单位人员成功
				if (data != null) {
					final SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");

					// The visible row decides the target. In the rectifier-user row the dispatch
					// type is cleared; in the assign row a unit pick means dispatch type 2. Either
					// way the picked user becomes endUserId/endUserName.
					if (ll_set_zguser.getVisibility() == View.VISIBLE) {
						dispatcherType = null;

						tv_set_zguser.setText(bean.userName + "");
					} else {
						dispatcherType = 2;
						tv_set_zpuser.setText(bean.userName + "");
					}
					endUserName = bean.userName;
					endUserId = bean.id;
				}
			} else if (requestCode == 101 && resultCode == 101) {// 选择个人成功
				if (data != null) {
					dispatcherType = null;
					GetZgUsersRecord.ObjectBean bean = data.getParcelableExtra("bean");
					tv_set_zguser.setText(bean.getUserName());
					endUserName = bean.getUserName();
					endUserId = bean.getUserId();
				}
			} else if (requestCode == 102 && resultCode == 101) {// 选择上报人员成功
				if (data != null) {
					final SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");

					// Same as code 100, except that a pick from the reporter list in the assign
					// row means dispatch type 1.
					if (ll_set_zguser.getVisibility() == View.VISIBLE) {
						dispatcherType = null;
						tv_set_zguser.setText(bean.userName + "");
					} else {
						dispatcherType = 1;
						tv_set_zpuser.setText(bean.userName + "");
					}
					endUserName = bean.userName;
					endUserId = bean.id;
				}
			} else if (requestCode == 104) {
				SearchUserBarbarismRecord.ListBean bean = data.getParcelableExtra("bean");
				tvAcceptUser.setText(bean.userName);
				mAcceptUserId = String.valueOf(bean.id);
				mAcceptUserName = bean.userName;

				ivClearTxt.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.card_others:
				new CommonDialog(this, "确认", "您是否确认此条隐患可以即时整改，不用上传监管部门，此操作无法恢复？", "确定", "取消", new CommonDialog.OnCommitClickListener() {
					@Override
					public void onCommitClick() {
						// Sends the opposite of the current isUp (0 becomes 1, 1 becomes 0). up
						// changes the local state only after the server accepts.
						if (isUp == 0) {
							up(1);
						} else if (isUp == 1) {
							up(0);
						}
					}
				}).show();
				break;
			case R.id.card_add_suggestion:
				shouldAdd();
				break;
			case R.id.tv_danger_updata:
				checkDispatcher();
				break;
			case R.id.tv_cancel_task:
				new CommonInPutDialog(this, "是否取消误报任务？", "",
						"确认", "取消", (content) -> onCancelTaskConfirmed(content)
						).show();
				break;
			case R.id.ivClearTxt:
				tvAcceptUser.setText("");
				mAcceptUserId = "";
				mAcceptUserName = "";
				ivClearTxt.setVisibility(View.INVISIBLE);
				break;
			case R.id.iv_log:
				if (bean != null) {
					int hiddenId = bean.id;
					IntentUtil.startActivityWithString(this, LogListActivity.class, "id", "" + hiddenId);
				} else {
					DebugUtil.toast("数据异常~");
				}
				break;
			case R.id.tv_cancel1:
				final String str = "降级一般隐患";
                new CommonDialog(this, str, "是否降级为一般安全隐患？",
                        "确定", "取消", new CommonDialog.OnCommitClickListener() {
                    @Override
                    public void onCommitClick() {
						downgradeToGeneralRisk();
                    }
                }).show();
				break;
			case R.id.tv_commit1:
				final String str1 = "确认重大隐患";
				new CommonDialog(this, str1, "是否确认为重大安全隐患？",
						"确定", "取消", new CommonDialog.OnCommitClickListener() {
					@Override
					public void onCommitClick() {
						confirmSeriousRisk();
					}
				}).show();
				break;
			case R.id.tv_accept_user:
				goChooseAcceptUser();
				break;
			case R.id.tv_deptapprove_ok:
				new CommonDialog(this, "审核通过", "是否审核通过？", "确定", "取消", new CommonDialog.OnCommitClickListener() {
					@Override
					public void onCommitClick() {
						approveDeptApply();
					}
				}).show();
				break;
			case R.id.tv_deptapprove_refuse:
				new CommonInPutDialog(this, "审核不通过", "输入原因...", "确认", "取消", (content) -> rejectDeptApply(content)).show();
				break;
			case R.id.tv_device_select:
				// list_device stays empty until deviceSuccess has run, so early taps only show a
				// toast.
				if (list_device.size() > 0) {
					new WheelViewBottomDialog(this, list_device, 0,
							(position, name) -> onDeviceSelected(position, name)).show();
				} else {
					DebugUtil.toast("没有设备列表");
				}
				break;
			case R.id.root_view:
				KeyBoardUtil.dismissSoftKeyboard(this);
				break;
			case R.id.tv_commit:
				shouldCommitNotZg();
				break;
			case R.id.tv_cancel:
				toOriginal();
				break;
			case R.id.tv_zg:
				// Local records of type 5 and 6 are written back to the device database; server
				// records go through toZg.
				if(type == 5 || type == 6) {
					if(type == 5) {
						updateDongTai();
					} else if(type == 6) {
						updateXj();
					}
				} else {
					toZg();
				}

				break;
			case R.id.tv_related_user:
				// Opens the chooser with the current selection. The result comes back through
				// EventBus as DiapatchUserListLog, not through onActivityResult.
				Intent intent = new Intent(ZgStartOrTransActivity.this, DispatchUserChooseActivity.class);
				intent.putParcelableArrayListExtra("people", peopleList);
				intent.putExtra("chooseType", "2"); // 1.调度 2.整改调度
				startActivity(intent);
				IntentUtil.startAnim(this);
				break;
			case R.id.tv_set_zg_time:
				if (canChangeTime) {
					setTime1();
				} else {
					new VerifyDialog(ZgStartOrTransActivity.this, "非安环部人员无权限修改时间！", "确定", null).show();
				}
				break;
			case R.id.tv_send_others:
				// 类型 1调度 0上报
				if (canReport && canDispatch) {
					chooseType = 1;
				} else if (canDispatch) {
					chooseType = 1;
				} else if (canReport) {
					chooseType = 0;
				}
				//上报
				if(tv_send_others.getText().equals("隐患上报")) {
					handleType = false;
				//调度
				} else {
					handleType = true;
				}
				shouldSend();
				break;
			case R.id.tv_send_others2:
				// The second send button is shown only when both rights exist (see
				// permissionResult), and it always means report, so chooseType is forced to 0.
				if(tv_send_others2.getText().equals("隐患上报")) {
					handleType = false;
					//上报
				} else {
					handleType = true;
					//调度
				}
				chooseType = 0;
				shouldSend();
				break;
			case R.id.tv_add_time:
				setTime2();
				break;
			case R.id.tv_reward:
				// The reward dialog opens only for an unrewarded record. The state chosen in the
				// dialog is sent with the current user, and rewardSuccess reloads the detail.
				if(rewardState == 0) {

					desc = "您是否确认奖励隐患上报人！奖励金额" + amount + "元。";
					ReWardDialog dialog = new ReWardDialog(ZgStartOrTransActivity.this, desc, new ReWardDialog.OnCommitClickListener() {
						@Override
						public void onCommitClick(int state) {
							DebugUtil.log("state=", state+"");
							rewardPresenter.rewardMoney(Integer.parseInt(id), LoginUtil.getUserInfo().id,
									LoginUtil.getUserInfo().userName, state, loadingDialog);
						}
					});
					dialog.show();
				}
				break;
			case R.id.tv_set_zg_risk_type:
				new WheelViewBottomDialog(this, Config.COMMON_DANGER_LIST, commonDangerPos, (position, name) -> onCommonDangerSelected(position, name)).show();
				break;
			case R.id.tv_set_zpuser:
				// With both rights, a report picks from the reporter list. A dispatch from a grid
				// unit opens the dispatch chooser, whose pick comes back over EventBus; any other
				// unit picks by company. With one right, that right's picker is used.
				if (canReport && canDispatch) {
					if (chooseType == 0) {
						Log.d("ZgTrace", "3");
						selectDispatchUser();
					} else {
						if (mUnitType == 2) {
							Intent intent2 = new Intent(ZgStartOrTransActivity.this, DispatchUserChooseActivity.class);
							intent2.putExtra("chooseType", "1"); // 1.调度 2.整改调度
							startActivity(intent2);
							IntentUtil.startAnim(this);
							Log.d("ZgTrace", "4");
						} else {
							getSubCompany();
						}
					}
				} else if (canReport) {
					Log.d("ZgTrace", "5");
					selectDispatchUser();
				} else if (canDispatch) {
					Log.d("ZgTrace", "6");
					getSubCompany();
				}
				break;
			case R.id.tv_set_zguser:
				// Users who may change the deadline pick any user by unit. Users who may only
				// change the person pick from the rectifier list. Without either right a dialog is
				// shown.
				if (canChangeTime) {
					getSubCompany();
					Log.d("ZgTrace", "1");
				} else if (canSelectUser) {
					Log.d("ZgTrace", "2");
					selectUser();
				} else {
					new VerifyDialog(ZgStartOrTransActivity.this, "未找到安全负责人和法人！", "确定", null).show();
				}
				break;
			case R.id.tv_dispatcher_his:
				Intent intent1 = new Intent(ZgStartOrTransActivity.this, DispatcherHisActivity.class);
				intent1.putExtra("dispatcherHis", dispatcherHis);
				startActivity(intent1);
				IntentUtil.startAnim(this);
				break;
			default:
				break;
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		hasYes = false;
		EventBus.getDefault().unregister(this);
	}

	// 选择调度人员回调
    @Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventFresh(MainBus.DiapatchUserLog event) {
		if (event != null) {
			tv_set_zpuser.setText(event.logBean.getShowName());
			endUserName = event.logBean.getShowName();
			endUserId = Integer.valueOf(event.logBean.getId());
		}
	}

	@Override
	public void permissionResult(CheckPermissionRecord record) {
		ArrayList<SearchUserBarbarismRecord.ListBean> zpUsers = new ArrayList<>();
		if (record.object.rectiUsers != null && record.object.rectiUsers.size() > 0) {
			for (int i = 0; i < record.object.rectiUsers.size(); i++) {
				CheckPermissionRecord.UserBean obj = record.object.rectiUsers.get(i);
				SearchUserBarbarismRecord.ListBean bean1 = new SearchUserBarbarismRecord.ListBean();
				bean1.id = bean1.userId = obj.userId;
				bean1.userName = obj.userName;
				bean1.organName = obj.enterName;
				bean1.setUserName(obj.userName);
				bean1.uLevel = obj.ulevel;
				zpUsers.add(bean1);
			}
		}
		this.zpUsers = zpUsers;

		// 有整改权限时显示整改人
		if(record.object.rectificationButton == 1) {
			ll_own_layout.setVisibility(View.VISIBLE);
			tv_zg_user_name.setText(LoginUtil.getUserInfo().userName);
		}
		// 如果当前用户没有下面的按钮，隐藏底部按钮
		if (record.object.rectificationButton == 0
                && record.object.againPersonButton == 0
                && record.object.addOpinionButton == 0) {
			ll1_bottom.setVisibility(View.GONE);
		} else if(record.object.dangerLevelButton != 1) {
			ll1_bottom.setVisibility(View.VISIBLE);
			// 下面的按钮
			card_zg.setVisibility(record.object.rectificationButton == 1 ? View.VISIBLE : View.GONE); //整改
			rl_device.setVisibility(record.object.rectificationButton == 1 ? View.VISIBLE : View.GONE); //可以整改时才可以选择设备
			// Any non-zero againPersonButton shows the send card; the value 3 also switches to the
			// assign row below.
			card_send_others.setVisibility(record.object.againPersonButton != 0 ? View.VISIBLE : View.GONE);
			card_add_suggestion.setVisibility(record.object.addOpinionButton == 1 ? View.VISIBLE : View.GONE);

			// 时间 和 人员 可修改
			canChangeTime = (record.object.againPersonButton == 1 || record.object.canDispatch == 1) ? true : false; //是否有再派发功能，有可修改再派发时间
			canSelectUser = (record.object.againPersonButton == 2 || record.object.canDispatch == 1) ? true : false; //是否有再派发功能，有可修改再派发人员
		}

		canReport = record.object.canReport == 1 ? true:false; // true上报 false不可上报
		canDispatch = record.object.canDispatch == 1 ? true:false; // true调度 false不可调度
		card_send_others2.setVisibility(View.GONE);

		if(mUnitType == 2) {
			ll_disptch_status.setVisibility(View.VISIBLE);
			tv_state2.setText(record.object.isDispatch == 1 ? "调度中" : "未调度");
		} else {
			ll_disptch_status.setVisibility(View.GONE);
		}

		// 指派人员布局
		if(record.object.againPersonButton == 3) {
			ll_set_zpuser.setVisibility(View.VISIBLE);
			ll_set_zguser.setVisibility(View.GONE);
			endUserId = 0;
			endUserName = null;
			dispatcherType = null;
			//分化上报调度表现
			if(canReport) {
				//上报调度同时存在时候
				if(canDispatch) {
					tv_send_others.setText("隐患调度");
					card_send_others2.setVisibility(View.VISIBLE);
				//仅有上报权限
				} else {
					tv_send_others.setText("隐患上报");
				}
				//仅有调度权限
			} else if (canDispatch) {
				tv_send_others.setText("隐患调度");
				//都没有
			} else {
				if(card_send_others.getVisibility() == View.VISIBLE) {
					card_send_others.setVisibility(View.GONE);
				}
			}

		} else {
			ll_set_zpuser.setVisibility(View.GONE);
			ll_set_zguser.setVisibility(View.VISIBLE);
			tv_send_others.setText("调度负责人");
		}

		// Grid units load companies with query type "0" and the dispatch history; other units use
		// query type "1" and never show dispatcher fields.
		if (record.object.unitType == 2) {
			getSubEnterprisesAll("0");
			hdDispatcherHis();
			if(record.object.isDispatch == 1) {
				ll_dispatcher_user.setVisibility(View.VISIBLE);
				ll_dispatcher_time.setVisibility(View.VISIBLE);
				tv_dispatcher_user.setText(record.object.disUserName);
				tv_dispatcher_time.setText(record.object.disTime);
			} else {
				ll_dispatcher_user.setVisibility(View.GONE);
				ll_dispatcher_time.setVisibility(View.GONE);
			}
		} else {
			getSubEnterprisesAll("1");
			ll_dispatcher_user.setVisibility(View.GONE);
			ll_dispatcher_time.setVisibility(View.GONE);
		}
		tv_cancel_task.setVisibility(record.object.hiddenCancelButton == 1 ? View.VISIBLE: View.GONE);
		card_others.setVisibility(record.object.jiGaiButton == 1 ? View.VISIBLE: View.GONE); //即改

		//隐患确认
		if(record.object.dangerLevelButton == 1) {
			ll_front1.setVisibility(View.VISIBLE);
		}

		ll_deptapprove.setVisibility(record.object.deptApproveButton == 1 ? View.VISIBLE : View.GONE);
		// Posted with a 100 ms delay so the scroll happens after the visibility changes above have
		// been laid out.
		scroll_view.postDelayed(() -> scrollDownOnPermission(), 100);
	}

	@Override
	public void setThemeAndLayoutId() {
		this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.zg_start_activity;
	}

	@Override
	public void showData(final NotZgRiskDetailRecord.ObjectBean bean, boolean isLocal) {
		this.bean = bean;

		this.isUp = bean.isUp;
		this.rewardState = bean.rewardState;
		if(rewardState == -1) {
			tv_reward.setText("不奖励");
			tv_reward.setBackgroundResource(R.drawable.bg_drawable_orange6);
		} else if(rewardState == 0) {
			tv_reward.setText("未奖励");
			tv_reward.setBackgroundResource(R.drawable.bg_drawable_red6);
		} else if(rewardState == 1) {
			tv_reward.setText("已奖励");
			tv_reward.setBackgroundResource(R.drawable.bg_drawable_blue6);
		}

		// 即改按钮是否可点击类型 1是 0不是 不可点击
		if(this.isUp == 1) {
			this.card_others.setEnabled(true);
			this.tv_others.setSelected(true);
		} else {
			this.card_others.setEnabled(false);
			this.tv_others.setSelected(false);
		}

		// 设备编号
		tv_device_name.setText(StringUtil.empty(this.bean.deviceNo));

		// 整改历史
		List<NotZgRiskDetailRecord.ObjectBean.RectifyHisBean> historyRecord = bean.hiddenDangerRectifyHisList;
		// Joins the history as "name: term", one per line with no trailing newline; two entries
		// give "A: t1\nB: t2".
		if(historyRecord != null && historyRecord.size() > 0) {
			ll_rectifyhis.setVisibility(View.VISIBLE);
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < bean.hiddenDangerRectifyHisList.size(); i++) {
				NotZgRiskDetailRecord.ObjectBean.RectifyHisBean rectifyHisBean = bean.hiddenDangerRectifyHisList.get(i);

				sb.append(rectifyHisBean.rectifyUserName);
				sb.append(": ");
				sb.append(rectifyHisBean.rectifyTerm);
				if(i != bean.hiddenDangerRectifyHisList.size() - 1) { // 最后一个不要换行
					sb.append("\n");
				}
			}
			tv_rectifyhis.setText(sb.toString());
		} else {
			ll_rectifyhis.setVisibility(View.GONE);
		}

		//整改人分支机构
		if(mUnitType == 2) {
			if(TextUtils.isEmpty(bean.rectifyEnterpriseName)) {
				ll_zg_user_depart.setVisibility(View.GONE);
			} else {
				ll_zg_user_depart.setVisibility(View.VISIBLE);
				tv_zg_user_depart.setText(bean.rectifyEnterpriseName);
			}
		} else {
			if(TextUtils.isEmpty(bean.rectifyOrganName)) {
				ll_zg_user_depart.setVisibility(View.GONE);
			} else {
				ll_zg_user_depart.setVisibility(View.VISIBLE);
				tv_zg_user_depart.setText(bean.rectifyOrganName);
			}
		}

		//上报整改期限
		tv_set_zg_time.setText(bean.rectifyTerm);

		tv_risk_name.setText(bean.dangerName + ""); // 隐患名字
		dangerLevel = bean.dangerLevel;

		tv_risk_level1.setText(LevelUtil.getRiskType(dangerLevel)); // 隐患级别

        ll_risk_location.setVisibility(View.GONE); // 隐藏隐患位置

		tv_risk_level2.setText(LevelUtil.getDangerNumToLmType(bean.riskPointLevel)); // 隐患等级
		tv_set_zg_risk_type.setText(LevelUtil.getDangerNumToLmType(bean.riskPointLevel)); // 隐患等级

		// Moves the 1-based level to the zero-based wheel position used by tv_set_zg_risk_type and
		// checkZpInfo.
		commonDangerPos = bean.riskPointLevel - 1;

		// Levels 1, 2 and 3 get red, orange and yellow; every other value, including 0, falls
		// through to blue.
		if (bean.riskPointLevel == 1) {// 红色
			tv_risk_level2.setTextColor(getResources().getColor(R.color.common_main_red));
		} else if (bean.riskPointLevel == 2) {// 橙
			tv_risk_level2.setTextColor(getResources().getColor(R.color.cl_orange));
		} else if (bean.riskPointLevel == 3) {// 黄
			tv_risk_level2.setTextColor(getResources().getColor(R.color.cl_yellow));
		} else {// 蓝
			tv_risk_level2.setTextColor(getResources().getColor(R.color.common_main_blue));
		}
		// The category is clamped only from above to the last list index. For example, with a list
		// of 5 entries classify 9 shows entry 4. Only the grid branch stores bigDangerName for the
		// update dialog.
		bigDangerId = bean.classify;
		if (mUnitType == 2) {
			if (bigDangerId > Config.RISK_BIG_TYPE_LIST_GRID.size() - 1) {
				bigDangerId = Config.RISK_BIG_TYPE_LIST_GRID.size() - 1;
			}
			bigDangerName = Config.RISK_BIG_TYPE_LIST_GRID.get(bigDangerId);
			tv_risk_classify.setText(bigDangerName);
		} else {
			if (bigDangerId > Config.RISK_BIG_TYPE_LIST.size() - 1) {
				bigDangerId = Config.RISK_BIG_TYPE_LIST.size() - 1;
			}
			tv_risk_classify.setText(Config.RISK_BIG_TYPE_LIST.get(bigDangerId));
		}

		// subClassify is 1-based, so it is shifted to zero-based and clamped to at least 0. For
		// example subClassify 0 and 1 both show entry 0.
		smallDangerId = bean.subClassify - 1;
		if(smallDangerId < 0) {
			smallDangerId = 0;
		}
		if (mUnitType == 2) {
			if (smallDangerId > Config.RISK_SMALL_TYPE_LIST_GRID.size() - 1) {
				smallDangerId = Config.RISK_SMALL_TYPE_LIST_GRID.size() - 1;
			}
			smallDangerName = Config.RISK_SMALL_TYPE_LIST_GRID.get(smallDangerId);
			tv_risk_subClassify.setText(smallDangerName);
		} else {
			// Outside grid units an index past the end of the list shows "无" instead of being
			// clamped.
			try {
				tv_risk_subClassify.setText(Config.RISK_SMALL_TYPE_LIST.get(smallDangerId));
			} catch (Exception e) {
				tv_risk_subClassify.setText("无");
			}
		}

		tv_found_time.setText(bean.discoverTime + "");

		String dangerPhotoStr = bean.dangerPhoto;
		// Offline records get their photo URLs swapped for cached local paths before display.
		dangerPhotoStr = getPhoto(isLocal, dangerPhotoStr);
		img_video_top.setNetData(this, "隐患视图", dangerPhotoStr, (photoUrl) -> openNetPhotoGallery(photoUrl));
		tv_desc.setText(bean.dangerDesc + "");
		tv_discover_name.setText(bean.discoverUserName + "");
		tv_discover_name.setOnLongClickListener((v) -> onDiscoverUserLongClick(bean, v));
		tv_navi.setOnClickListener((v) -> showNaviDialog(v));

		// copyFor is a JSON array of users. The names are joined with full-width commas and the
		// last comma is removed, so two users give "A，B".
		List<UserBean> list = GsonUtil.getGson().fromJson(bean.copyFor, new TypeToken<List<UserBean>>() {
		}.getType());
		if (list != null && list.size() > 0) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < list.size(); i++) {
				sb.append(list.get(i).userName);
				sb.append("，");
			}
			sb.delete(sb.length() - 1, sb.length());
			tv_cc_name.setText(sb.toString());
		}

		// The past-rectification block needs both a rectify time and a measure; either one empty
		// hides it.
		boolean showHistory = !TextUtils.isEmpty(bean.rectifyTime) && !TextUtils.isEmpty(bean.rectifyMeasure);

		history_rectify_layout.setVisibility(showHistory ? View.VISIBLE : View.GONE);
		if (showHistory) {
			tv_now_time_his.setText(bean.rectifyTime + "");
			tv_solution_his.setText(bean.rectifyMeasure + "");
			String photoStr = bean.rectifyPhoto;

			img_video_bottom_his.setNetData(this, "隐患视图", photoStr, (photoUrl) -> openRectifyPhotoGallery(photoUrl));
			tv_spend_his.setText(bean.rectifyMoney + "");
			tv_zg_user_name_his.setText(bean.rectifyUserName + "");
			tv_zg_user_name_his.setOnLongClickListener((v) -> onRectifyHisUserLongClick(bean, v));
		}

		tv_last_time.setText(bean.rectifyTerm + "");
		// The current time is captured when the record is displayed, and toZg later submits this
		// text as the rectify time.
		tv_now_time.setText(DateUtil.getNowTime());

		boolean showDelay = !TextUtils.isEmpty(bean.oldRectifyTerm);
		ll_delay_time.setVisibility(showDelay ? View.VISIBLE : View.GONE);
		if (showDelay) {
			tv_delay_time.setText(bean.oldRectifyTerm);
		}
		tv_zg_user_name.setText(bean.rectifyUserName + "");
		tv_zg_user_name.setOnLongClickListener((v) -> onRectifyUserLongClick(bean, v));
		if (StringUtils.isNotEmpty(bean.rectifyTime)) {// 已整改
			ll_now_time.setVisibility(View.VISIBLE);
		} else {
			ll_now_time.setVisibility(View.GONE);
		}
		LoginRecord.object userInfo = LoginUtil.getUserInfo();
		if (userInfo != null) {
			tv_set_zguser.setText(userInfo.userName);
			tv_set_zguser.setOnLongClickListener((v) -> onEndUserLongClick(v));
		}

		int rectifyState = bean.rectifyState;
		// State 4 shows the rejection block with the accept user, time and reason; an empty reason
		// shows "无".
		if (rectifyState == 4) { // ll_fd_layout 整改被驳回
			ll_fd_layout.setVisibility(View.VISIBLE);
		} else {
			ll_fd_layout.setVisibility(View.GONE);
		}

		tv_refuse_name.setText(bean.acceptUserName + "");
		tv_refuse_name.setOnLongClickListener((v) -> onAcceptUserLongClick(bean, v));
		tv_refuse_time.setText(bean.acceptTime + "");
		tv_refuse_reason.setText(!TextUtils.isEmpty(bean.stateChangedReason) ? bean.stateChangedReason : "无");
		// Assumes userInfo is set, since it is read here without the null check used above.
		ll_own_layout.setVisibility(userInfo.id == bean.rectifyUserId ? View.VISIBLE : View.GONE);
		if (!isLocal) {
			presenter.checkPermission(disUserId, id);    // 先判断有没有权限
		} else {
			if (bean.rectifyUserId == userInfo.id) {
				// Offline, the rectifier sees only the rectify button, except for danger level 2,
				// where the bottom bar is left as it was.
				if(dangerLevel != 2) {
					ll1_bottom.setVisibility(View.VISIBLE);
					card_zg.setVisibility(View.VISIBLE);
					card_send_others.setVisibility(View.GONE);
					card_send_others2.setVisibility(View.GONE);
					card_add_suggestion.setVisibility(View.GONE);
				}
				ll_own_layout.setVisibility(View.VISIBLE);
			}
		}
	}

	@SuppressLint("SetTextI18n")
	private void setTime1() {
		showCalendarDialog(tv_set_zg_time.getText().toString().split(" ")[0].split("-"), true, (view, year, month, dayOfMonth) -> {
			String monthstr = String.valueOf(month + 1);
			if (monthstr.length() == 1) {
				monthstr = "0" + monthstr;
			}
			String dayOfMonthstr = String.valueOf(dayOfMonth);
			if (dayOfMonthstr.length() == 1) {
				dayOfMonthstr = "0" + dayOfMonthstr;
			}
			tv_set_zg_time.setText(year + "-" + (monthstr) + "-" + dayOfMonthstr + " " + "23:59:59");
		});
	}

	@SuppressLint("SetTextI18n")
	private void setTime2() {
		showCalendarDialog(tv_add_time.getText().toString().split(" ")[0].split("-"), true, (view, year, month, dayOfMonth) -> {
			String monthstr = String.valueOf(month + 1);
			if (monthstr.length() == 1) {
				monthstr = "0" + monthstr;
			}
			String dayOfMonthstr = String.valueOf(dayOfMonth);
			if (dayOfMonthstr.length() == 1) {
				dayOfMonthstr = "0" + dayOfMonthstr;
			}
			tv_add_time.setText(year + "-" + (monthstr) + "-" + dayOfMonthstr + " " + "23:59:59");
		});
	}

	/**
	 * Closes the dispatch and advice panels, brings the bottom bar back and drops the
	 * related-people selection, returning to the state before shouldSend or shouldAdd.
	 */
	public void toOriginal() {
		flag = -1;
		if(peopleList != null) {
			peopleList.clear();
			tv_related_user.setText("");
		}
		if (ll1_bottom.getVisibility() != View.VISIBLE) {
			ll1_bottom.setVisibility(View.VISIBLE);
		}
		if (ll_front.getVisibility() == View.VISIBLE) {
			ll_front.setVisibility(View.GONE);
		}
		if (ll_zd_layout.getVisibility() == View.VISIBLE) {
			ll_zd_layout.setVisibility(View.GONE);
		}
		if (ll_add_layout.getVisibility() == View.VISIBLE) {
			ll_add_layout.setVisibility(View.GONE);
		}
	}

	// 展开调度/上报布局
	private void shouldSend() {
		// Acts only while the panel is closed, so a second tap does not reset the choices made in
		// the open panel.
		if (ll_zd_layout.getVisibility() != View.VISIBLE) {
			flag = 0;
			ll_zd_layout.setVisibility(View.VISIBLE);
			if (ll1_bottom.getVisibility() == View.VISIBLE) {
				ll1_bottom.setVisibility(View.GONE);
			}
			if (ll_front.getVisibility() != View.VISIBLE) {
				ll_front.setVisibility(View.VISIBLE);
			}
			tv_set_zpuser.setText("");
			// Only the assign row clears the target; the rectifier-user row keeps its default of
			// the logged-in user.
			if (ll_set_zpuser.getVisibility() == View.VISIBLE) {
				endUserId = 0;
				endUserName = null;
			}
			if(chooseType == 0) {
				tv_set_zguser_title.setText("任务上报");
			} else {
				tv_set_zguser_title.setText("任务调度");
			}

			// Grid units set the dispatch type from chooseType. A report also preselects the first
			// reporter when no name is set yet, which is always the case once the assign row has
			// cleared it above.
			if(mUnitType == 2) {
				if (chooseType == 1) { // 隐患调度
					dispatcherType = 2;
				} else { // 隐患上报
					dispatcherType = 1;
					if (zpUsers != null && zpUsers.size() > 0) {
						if (TextUtils.isEmpty(endUserName)) {
							tv_set_zpuser.setText(zpUsers.get(0).userName);
							endUserName = zpUsers.get(0).userName;
							endUserId = zpUsers.get(0).userId;
						}
					}
				}
			} else {
				dispatcherType = null;
			}

			tv_commit.setText("提交调度负责人");
			tv_cancel.setText("返回");
			scroll_view.postDelayed(() -> scrollDownForSend(), 100);

			if(handleType) {
				handleType = true;
				ll_related_user.setVisibility(View.VISIBLE);
			} else {
				ll_related_user.setVisibility(View.GONE);
			}
		}
	}

	// 提交调度或整改建议
	private void shouldCommitNotZg() {
		// Sends whichever panel is open. With flag -1 nothing happens, and empty advice is
		// rejected before submitAdvice.
		if (flag == 0) {// 提交调度负责人
			checkZpInfo();
		} else if (flag == 1) {// 提交整改建议
			String content = et_add_content.getText().toString();
			if (TextUtils.isEmpty(content)) {
				DebugUtil.toast("请输入内容");
				return;
			}
			submitAdvice(content);
		}
	}


	/**
	 * Validates the target, then sends the deadline, target, note, dispatch type, level and
	 * related people through the presenter.
	 */
	private void checkZpInfo() {
		LoginRecord.object userInfo = LoginUtil.getUserInfo();
		if (userInfo == null || bean == null) {
			DebugUtil.toast("网络异常！");
			return;
		}

		if (TextUtils.isEmpty(endUserName)) {
			DebugUtil.toast("请选择人员");
			return;
		}
		String content = et_set_zg_content.getText().toString();
		String id = this.bean.id + "";
		String endTime = tv_set_zg_time.getText().toString();
		String endUserName = this.endUserName;
		String endUserId = this.endUserId + "";

		String s_dispatcherType = dispatcherType == null ? null : dispatcherType + "";
		String people = "";
		// Related people are serialised as a JSON list of {id, userName} only for dispatch type
		// "2" with a non-empty selection; otherwise an empty string is sent.
		if("2".equals(s_dispatcherType)) {
			if(peopleList != null && peopleList.size() > 0) {
				List<UserBean> list = new ArrayList<>();
				for (int i = 0; i < peopleList.size(); i++) {
					UserBean userBean = new UserBean();
					userBean.id = peopleList.get(i).peopleId;
					userBean.userName = peopleList.get(i).peopleName;
					list.add(userBean);
				}
				people = GsonUtil.getGson().toJson(list);
			}
		} else {
			people = "";
		}
		// Converts the wheel position back to the 1-based level; position 0 is sent as 1.
		int hiddenDangerLevel = commonDangerPos+1;
		presenter.setZgUserNew(this, id, endTime, endUserName, endUserId, content, s_dispatcherType, loadingDialog
				, people, hiddenDangerLevel);
	}

	private void commitSuggestion(String content) {
		LoginRecord.object userInfo = LoginUtil.getUserInfo();
		if (userInfo == null) {
			DebugUtil.toast("网络异常~");
			return;
		}
		String hiddenId = bean.id + "";
		String nowTime = DateUtil.getNowTime();
		String userName = userInfo.userName;
		String userId = userInfo.id + "";
		String endTime = tv_add_time.getText().toString();
		HttpUtil.getInstance().addSuggestion(hiddenId, nowTime, content, userName, userId, endTime)
				.compose(RxUtils::toSimpleSingle)
				.subscribe(new SingleObserver<AddSuggestionRecord>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onSuccess(AddSuggestionRecord addSuggestionRecord) {
						if (addSuggestionRecord != null) {
							DebugUtil.toast("添加成功~");
							toOriginal();
							initData();
							if (LoginUtil.isCacheOpen() && JudgeNetUtil.hasNet(ZgStartOrTransActivity.this)) {
								try {
									DataCacheUtil.getInstance().getTaskCache(ZgStartOrTransActivity.this).startCache(false);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							EventBus.getDefault().post(new MainBus.FreshMission());
							finish();
						} else {
							DebugUtil.toast("网络异常~");
						}
					}

					@Override
					public void onError(Throwable e) {
						DebugUtil.toast("网络异常~");
					}
				});
	}

	/**
	 * Opens the advice panel and marks flag 1 so tv_commit submits advice. It needs a loaded
	 * record, and like shouldSend it does nothing while the panel is already open.
	 */
	private void shouldAdd() {
		if (bean == null) {
			DebugUtil.toast("网络异常~");
			return;
		}
		if (ll_add_layout.getVisibility() != View.VISIBLE) {
			flag = 1;
			ll_add_layout.setVisibility(View.VISIBLE);
			if (ll1_bottom.getVisibility() == View.VISIBLE) {
				ll1_bottom.setVisibility(View.GONE);
			}
			if (ll_front.getVisibility() != View.VISIBLE) {
				ll_front.setVisibility(View.VISIBLE);
			}
			tv_commit.setText("提交整改建议");
			tv_cancel.setText("返回");
			scroll_view.postDelayed(() -> scrollDownForAdd(), 100);
		}
	}


	/**
	 * 选择单位
	 */
	private void getSubCompany() {
		// One company goes straight to its user list; several open the company chooser first. Both
		// report back with request code 100, and an empty list does nothing.
		if (companyList != null && companyList.size() > 0) {
			if (companyList.size() == 1) {
				toOrgList(companyList.get(0));
			} else {
				Intent intent = new Intent(this, CompanyListUserActivity.class);
				intent.putParcelableArrayListExtra("companyList", companyList);
				startActivityForResult(intent, 100);
				IntentUtil.startAnim(this);
			}
		}
	}

	/**
	 * Converts every enterprise into the SubEnterpriseRecord.ObjectBean form used by companyList.
	 * The list is replaced only on code 1 with a non-empty result; errors leave the previous list.
	 */
	private void getSubEnterprisesAll(String queryType) {
		HttpUtil.getInstance().getSubEnterprisesAll("" + LoginUtil.getUserInfo().enterpriseId, queryType)
				.compose(RxUtils::toSimpleSingle)
				.subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onSuccess(SubEnterpriseAllRecord record) {
						if (record != null && record.code == 1) {
							if (record.object != null && record.object.size() > 0) {
								ArrayList<SubEnterpriseRecord.ObjectBean> list = new ArrayList<>();
								for (SubEnterpriseAllRecord.ObjectBean enterprise : record.object) {
									SubEnterpriseRecord.ObjectBean item = new SubEnterpriseRecord.ObjectBean();
									item.subEnterId = enterprise.id;
									item.subEnterName = enterprise.name;
									list.add(item);
								}
								companyList = list;
							}
						}
					}

					@Override
					public void onError(Throwable e) {
					}
				});
	}

	private void hdDispatcherHis() {
		// The history link appears only when the server returns at least one dispatch entry; the
		// list is passed as-is to DispatcherHisActivity.
		if (bean != null) {
			HttpUtil.getInstance().getHdDispatchHis(bean.id + "")
					.compose(RxUtils::toSimpleSingle)
					.subscribe(new SingleObserver<HdDispatchRecord>() {

						@Override
						public void onSubscribe(Disposable d) {
						}

						@Override
						public void onSuccess(HdDispatchRecord hdDispatchRecord) {
							if (hdDispatchRecord != null && hdDispatchRecord.code == 1) {
								if (hdDispatchRecord.object != null && hdDispatchRecord.object.size() > 0) {
									dispatcherHis = hdDispatchRecord.object;
									ll_dispatcher_his.setVisibility(View.VISIBLE);
								}
							}
						}

						@Override
						public void onError(Throwable e) {
						}
					});
		}
	}

	/**
	 * 获取用户
	 */
	private void selectUser() {
		// Result arrives as request 101 with a GetZgUsersRecord bean.
		Intent intent = new Intent(this, GetZgUserActivity.class);
		startActivityForResult(intent, 101);
		IntentUtil.startAnim(this);
	}

	/**
	 * 按单位选择人员
	 */
	private void toOrgList(SubEnterpriseRecord.ObjectBean bean) {
		// Lists the users of one company; the pick returns as request 100.
		Intent intent = new Intent(this, GetDynamicUpLoadUserActivity.class);
		intent.putExtra("enterpriseId", "" + bean.subEnterId);
		intent.putExtra("enterpriseName", bean.subEnterName);
		startActivityForResult(intent, 100);
		IntentUtil.startAnim(this);
	}

	/**
	 * 选择调度人员
	 */
	private void selectDispatchUser() {
		// Passes the reporter list as JSON; the pick returns as request 102. Without reporters a
		// dialog explains that none were found.
		if (zpUsers != null && zpUsers.size() > 0) {
			Intent intent = new Intent(this, GetZpUserActivity.class);
			intent.putExtra("zpUsers", new Gson().toJson(zpUsers));
			startActivityForResult(intent, 102);
			IntentUtil.startAnim(this);
		} else {
			new VerifyDialog(ZgStartOrTransActivity.this, "无上级单位或上级单位未找到调度员！", "确定", null).show();
		}
	}


	/**
	 * Builds the advice from the logged-in user's organ, post, id and name with the current time.
	 * The activity closes only on code 1; any other code is silent.
	 */
	private void submitAdvice(final String content) {
		LawSubmitAdvice lawSubmitAdvice = new LawSubmitAdvice();
		lawSubmitAdvice.setAdvice(content);
		lawSubmitAdvice.setCreateDate(TimeFormat.getNowTime4());
		lawSubmitAdvice.setHiddenId(id);
		lawSubmitAdvice.setOrganName(LoginUtil.getUserInfo().organName);
		lawSubmitAdvice.setPost(LoginUtil.getUserInfo().appoName);
		lawSubmitAdvice.setUserId(LoginUtil.getUserInfo().id+"");
		lawSubmitAdvice.setUserName(LoginUtil.getUserInfo().userName);


		HttpUtil.getInstance().sumbitZgAdvice(lawSubmitAdvice)
				.compose(RxUtils::toSimpleSingle)
				.subscribe(new SingleObserver<BaseRecord>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onSuccess(BaseRecord baseRecord) {
						if(baseRecord != null && baseRecord.code == 1) {
							DebugUtil.toast("添加成功~");
							finish();
						}
					}

					@Override
					public void onError(Throwable e) {
						DebugUtil.toast("网络异常~");
					}
				});
	}

	private void submitLog() {
		SubmitLogRecord logRecord = new SubmitLogRecord();
		logRecord.setDeptName(LoginUtil.getUserInfo().organName);
		logRecord.setDtype(3);
		logRecord.setEventContent(TimeFormat.getNowTime4() + " " + LoginUtil.getUserInfo().organName
				+ LoginUtil.getUserInfo().userName + " 查看了本条隐患");
		logRecord.setEventType("查看隐患");
		logRecord.setMsgType(1);
		logRecord.setHiddenId(Integer.parseInt(id));
		logRecord.setSource(1);
		logRecord.setRelatedUserId(LoginUtil.getUserInfo().id);
		logRecord.setRelatedUserName(LoginUtil.getUserInfo().userName);
		HttpUtil.getInstance().submitLogData(logRecord)
				.compose(RxUtils::toSimpleSingle)
				.subscribe(new SingleObserver<BaseRecord>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onSuccess(BaseRecord baseRecord) {

					}

					@Override
					public void onError(Throwable e) {
						DebugUtil.toast("网络异常~");
					}
				});
	}

	private void openNetPhotoGallery(String dangerPhotoStr) {
		// Hands every photo layout to the gallery so it can browse all images on the page.
		GalleryUtil.toGallery(this, dangerPhotoStr, img_video_top, img_video_bottom_his, img_video_bottom);
	}

	private boolean onDiscoverUserLongClick(final NotZgRiskDetailRecord.ObjectBean bean, View v) {
		// Returning true consumes the long press so no click follows it.
		LoginUtil.toUserDetail(this, bean.discoverUserId, bean.discoverUserName);
		return true;
	}

	private void openRectifyPhotoGallery(String photoStr) {
		GalleryUtil.toGallery(this, photoStr, img_video_top, img_video_bottom_his, img_video_bottom);
	}

	private boolean onRectifyHisUserLongClick(final NotZgRiskDetailRecord.ObjectBean bean, View v) {
		LoginUtil.toUserDetail(this, bean.rectifyUserId, bean.rectifyUserName);
		return true;
	}

	private boolean onRectifyUserLongClick(final NotZgRiskDetailRecord.ObjectBean bean, View v) {
		LoginUtil.toUserDetail(this, bean.rectifyUserId, bean.rectifyUserName);
		return true;
	}

	private boolean onEndUserLongClick(View v) {
		LoginUtil.toUserDetail(this, endUserId, endUserName);
		return true;
	}

	private boolean onAcceptUserLongClick(final NotZgRiskDetailRecord.ObjectBean bean, View v) {
		LoginUtil.toUserDetail(this, bean.acceptUserId, bean.acceptUserName);
		return true;
	}

	// 提交整改
	private void toZg() {
		LoginRecord.object userInfo = LoginUtil.getUserInfo();
		if (bean == null || userInfo == null) {
			DebugUtil.toast("网络异常~");
			return;
		}
		// 不可为空
		if (TextUtils.isEmpty(et_solution.getText().toString())) {
			DebugUtil.toast("请填写整改措施~");
			return;
		}
		// 不能过长
		if(et_solution.getText().length() > 250) {
			DebugUtil.toast("整改措施字数限制250字以内~");
			return;
		}
		// 不可为空
		if (TextUtils.isEmpty(et_spend.getText().toString())) {
			DebugUtil.toast("请填写资金花费~");
			return;
		}
		List<String> localList = img_video_bottom.getLocalUploadList();
		if (hasPhoto(localList)) {
			String id = this.bean.id + "";
			String rectifyMeasure = et_solution.getText().toString(); // 隐患整改内容
			String rectifyMoney = et_spend.getText().toString(); // 整改费用
			String rectifyPhoto = GsonUtil.getGson().toJson(localList); // 整改图片
			String term = this.bean.rectifyTerm + "";
			String rectifyTime = tv_now_time.getText().toString();
			String rectifyUserId = userInfo.id + "";
			String rectifyUserName = userInfo.userName;
			String acceptUserId = mAcceptUserId;
			String acceptUserName = mAcceptUserName;
			ZgCommitBean zgCommitBean = new ZgCommitBean();
			zgCommitBean.hiddenDangerId = id;
			zgCommitBean.rectifyMeasure = rectifyMeasure;
			zgCommitBean.rectifyMoney = rectifyMoney;
			zgCommitBean.rectifyPhoto = rectifyPhoto;
			zgCommitBean.rectifyTerm = term;
			zgCommitBean.rectifyTime = rectifyTime;
			zgCommitBean.rectifyUserId = rectifyUserId;
			zgCommitBean.rectifyUserName = rectifyUserName;
			String charSequence = acceptUserId;
			// The server receives null rather than an empty string when no accept user was chosen.
			if ("".equals(charSequence)) {
				charSequence = null;
			}
			zgCommitBean.acceptUserId = charSequence;
			charSequence = acceptUserName;
			if ("".equals(charSequence)) {
				charSequence = null;
			}
			zgCommitBean.acceptUserName = charSequence;
			if (!img_video_bottom.isOffLineModel()) {
				presenter.toZg(ZgStartOrTransActivity.this, zgCommitBean, loadingDialog);
			} else {
				// 离线时缓存到本地数据库
				if(!hasYes) {
					hasYes = true;
					DaoSession mDaoSession = BaseApplication.getInstance().getDaoSession();
					AbstractDao upLoadParamBeanDao = mDaoSession.getZgCommitBeanDao();
					AbstractDao fileUploadBeanDao = mDaoSession.getFileUploadBeanDao();

					long id2 = upLoadParamBeanDao.insert(zgCommitBean);
					List<String> list = localList;
					for (String localPicUrl : list) {
						if (TextUtils.isEmpty(localPicUrl)) {
							continue;
						}
						FileUploadBean fileUploadBean = new FileUploadBean();
						fileUploadBean._id = null;
						fileUploadBean.localUrl = localPicUrl;
						fileUploadBean.netUrl = "";
						fileUploadBean.setToFileId2(id2);
						fileUploadBeanDao.insert(fileUploadBean);
					}
					DebugUtil.toast("数据已经缓存，请勿清除app数据~");
					// 从本地缓存的隐患列表中移除，防止重复提交
					updateLocalData();
					EventBus.getDefault().post(new MainBus.FreshMission());
					finish();
				}
			}
		} else {
			DebugUtil.toast("请上传图片~");
		}
	}

	private void updateLocalData() {
		// Only the first cached personal list is read. The first entry whose id matches is removed
		// and the list is written back even when nothing matched.
		if(!TextUtils.isEmpty(id)) {
			AbstractDao hiddenPerDao = BaseApplication.getInstance().getDaoSession().getGetHiddenByPersonalRecordDao();
			List<GetHiddenByPersonalRecord> hiddenPerList = hiddenPerDao.queryBuilder().list();
			if (hiddenPerList != null && hiddenPerList.size() > 0) {
				GetHiddenByPersonalRecord hiddenPerBean = hiddenPerList.get(0);
				if (hiddenPerBean != null && hiddenPerBean.code == 1) {
					if (hiddenPerBean.object != null && hiddenPerBean.object.size() > 0) {
						Iterator<NotZgRiskDetailRecord.ObjectBean> iterator = hiddenPerBean.object.iterator();
						while (iterator.hasNext()) {
							NotZgRiskDetailRecord.ObjectBean next = iterator.next();
							if(next != null && id.equals(next.id+"")) {
								iterator.remove();
								break;
							}
						}
						hiddenPerDao.update(hiddenPerBean);
					}
				}
			}
		}
	}

	//重大隐患
	private void confirmSeriousRisk() {
		// Type "1" confirms the record as a serious hazard and "0" downgrades it, both through
		// confirmTerribleRisk.
		String type = "1";
		confirmTerribleRisk(type);
	}

	//降级一般隐患
	private void downgradeToGeneralRisk() {
		String type = "0";
		confirmTerribleRisk(type);
	}

	//重大隐患/降级一般隐患
	private void confirmTerribleRisk(String type) {
		// Without a loaded record the request is skipped silently.
		if (bean == null) {
			return;
		}
		presenter.confirmOrCancelTerribleRisk(this, type, bean.id + "", loadingDialog);
	}

	private void onCancelTaskConfirmed(String reason) {
		cancelTask(reason);
	}

	/**
	 * The reason typed in the input dialog is sent unchanged, including an empty one.
	 */
	private void cancelTask(String reason) {
		LoginRecord.object userInfo = LoginUtil.getUserInfo();
		if (userInfo == null || bean == null) {
			DebugUtil.toast("网络异常~");
			return;
		}
		presenter.cancelTask(this, bean.id + "", reason, loadingDialog);
	}


	private void rejectDeptApply(String content) {
		deptapprove(2, content);
	}

	private void approveDeptApply() {
		deptapprove(1, "");
	}
	//审批 type：1-同意 2-不同意
	private void deptapprove(int type, String content) {
		LoginRecord.object userInfo = LoginUtil.getUserInfo();
		if (userInfo == null || bean == null) {
			DebugUtil.toast("网络异常~");
			return;
		}
		// The loading dialog is dismissed in both the success and the error callback. On code 1
		// the list screens are refreshed, the activity closes and the task cache is rebuilt when
		// caching is on.
		loadingDialog.show();
		HttpUtil.getInstance().deptApprove(userInfo.id + "", bean.id + "", type + "", content)
				.compose(RxUtils::toSimpleSingle)
				.subscribe(new SingleObserver<DeptapproveRecord>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onSuccess(DeptapproveRecord deptapproveRecord) {
						loadingDialog.dismiss();
						if(deptapproveRecord != null && deptapproveRecord.code == 1) {
							DebugUtil.toast("操作成功~");
							EventBus.getDefault().post(new MainBus.FreshMission());
							finish();
							if (LoginUtil.isCacheOpen() && JudgeNetUtil.hasNet(ZgStartOrTransActivity.this)) {
								try {
									DataCacheUtil.getInstance().getTaskCache(ZgStartOrTransActivity.this).startCache(false);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						} else {
							DebugUtil.toast("网络异常~");
						}
					}

					@Override
					public void onError(Throwable e) {
						loadingDialog.dismiss();
						DebugUtil.toast("网络异常~");
					}
				});
	}

	private void goChooseAcceptUser() {
		// Reuses the company chooser with the extra "zau" set to 1004; the pick returns as request
		// 104.
		Intent intent = new Intent(ZgStartOrTransActivity.this, CompanyListUserActivity.class);
		intent.putExtra("zau", 1004);
		intent.putParcelableArrayListExtra("companyList", companyList);
		startActivityForResult(intent, 104);
		IntentUtil.startAnim(ZgStartOrTransActivity.this);
	}

	private void showPhotoSelectDialog(int position) {
		// Stores the slot first so the later result lands in it. The camera result comes back
		// through SmartMediaPicker, the album result as request 0.
		this.photoPo = position;
		new PhotoSelBottomDialog(this, new PhotoSelBottomDialog.SelectListener() {
			@Override
			public void camera() {
				SmartMediaPicker.Builder pickerBuilder = SmartMediaPicker.builder(ZgStartOrTransActivity.this);
				pickerBuilder.withMediaPickerType(MediaPickerEnum.CAMERA);
				pickerBuilder.build().show();
			}

			@Override
			public void photo() {
				PhotoSelUtil.singlePhoto(ZgStartOrTransActivity.this, false);
			}
		}).show();
	}

	private void openLocalPhotoPreview(String photoUrl) {
		GalleryUtil.toGallery(this, photoUrl, img_video_top, img_video_bottom_his, img_video_bottom);
	}

	@Override
	public void viewClick(View view) {
		RelativeLayout gaode_rl = (RelativeLayout) view.findViewById(R.id.gaode_rl);
		RelativeLayout baidu_rl = (RelativeLayout) view.findViewById(R.id.baidu_rl);
		RelativeLayout cancle = (RelativeLayout) view.findViewById(R.id.cancel);

		gaode_rl.setOnClickListener((v) -> navigateGaode(v));
		baidu_rl.setOnClickListener((v) -> navigateBaidu(v));
		cancle.setOnClickListener((v) -> dismissBottomDialog(v)
		);
	}

	private void checkNet() {
		// Offline model is switched on only when there is no WiFi/4G and caching is enabled;
		// otherwise uploads stay in online mode.
		if (JudgeNetUtil.hasNetWithWiFiOr4G(this)) {

		} else {
			if (LoginUtil.isCacheOpen()) {
				img_video_bottom.setOffLineModel();
			}
		}
	}

	/**
	 * 检查是否有调度人员
	 */
	private void checkDispatcher() {
		// The type-update dialog opens only when the server answers code 1; otherwise its message
		// or the error text is shown.
		HttpUtil.getInstance().checkDispatcher(LoginUtil.getUserInfo().id)
				.compose(RxUtils::toSimpleSingle)
				.subscribe(new SingleObserver<BaseRecord>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onSuccess(BaseRecord baseRecord) {
						if(baseRecord != null && baseRecord.code == 1) {
							updateDanger();
						} else {
							DebugUtil.toast(baseRecord.message);
						}
					}

					@Override
					public void onError(Throwable e) {
						DebugUtil.toast(e.toString());
					}
				});
	}

	/**
	 * 修改隐患类型
	 */
	private void updateDanger() {
		if (bean == null) {
			DebugUtil.toast("数据异常~");
			return;
		}
		// Seeds the dialog with the current category names, indexes and description. On confirm
		// the chosen indexes replace the stored ones before updateHidden sends them.
		mDangerUpdateDialog = new DangerUpdateDialog.Builder(this)
				.setDialogData(bigDangerName, smallDangerName, bigDangerId, smallDangerId, bean.dangerDesc)
				.setOnDialogClickListener(new DangerUpdateDialog.OnDialogClickListener() {
					@Override
					public void onClickConfirm(int bigDangerId, int smallDangerId, String bigDangerName, String dangerDesc) {
						ZgStartOrTransActivity.this.bigDangerId = bigDangerId;
						ZgStartOrTransActivity.this.smallDangerId = smallDangerId;
						updateHidden(dangerDesc);
					}

					@Override
					public void onClickDangerResult() {

					}
				}).build();

		mDangerUpdateDialog.show();
	}

	private void updateHidden(String dangerDesc) {
		loadingDialog.show();
		// The sub-category is sent 1-based, undoing the shift in showData. Success reloads the
		// detail so the new type is shown.
		HttpUtil.getInstance().updateHiddenType(LoginUtil.getUserInfo().id, bean.id,
				bigDangerId, (smallDangerId + 1), dangerDesc).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<BaseRecord>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onSuccess(BaseRecord record) {
				loadingDialog.dismiss();
				if(record != null && record.code == 1) {
					presenter.loadDetailData(id, loadingDialog);
					DebugUtil.toast(record.message);
				} else {
					DebugUtil.toast(record.message);
				}
			}

			@Override
			public void onError(Throwable e) {
				loadingDialog.dismiss();
				DebugUtil.toast("网络异常！");
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventFresh(MainBus.DiapatchUserListLog event) {
		if (event != null) {
			ArrayList<SubEnterpriseRecord.People> list = event.list;
			peopleList.clear();
			if(list.size() > 20) {
				DebugUtil.toast("相关处置人最多选择20人");
				for (int i = 0; i < 20; i++) {
					peopleList.add(list.get(i));
				}
			} else {
				peopleList.addAll(list);
			}
			StringBuffer sb = new StringBuffer();
			for (SubEnterpriseRecord.People bean1 : peopleList) {
				sb.append(bean1.peopleName);
				sb.append("，");
			}
			if(sb.length() > 0) {
				sb.delete(sb.length() - 1, sb.length());
				tv_related_user.setText(sb.toString());
			} else {
				tv_related_user.setText("请选择相关处置人");
			}
		}
	}

	private void postDevice(String deviceNo) {
		// The shown device number changes only after a code 1 response. An empty deviceNo is what
		// the placeholder entry sends.
		loadingDialog.show();
		HttpUtil.getInstance().hiddenSpDevice(Integer.parseInt(id), deviceNo)
				.compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<BaseRecord>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onSuccess(BaseRecord record) {
						loadingDialog.dismiss();
						if (record != null && record.code == 1) {
							tv_device_name.setText(deviceNo);
							DebugUtil.toast(record.message);
						} else {
							DebugUtil.toast(record.message);
						}
					}
					@Override
					public void onError(Throwable e) {
						loadingDialog.dismiss();
						DebugUtil.toast(e.toString());
					}
				});
	}

	public void up(int isUp) {
		// The local isUp and the card state are updated only once the server accepts, using the
		// value that was requested.
		loadingDialog.show();
		HttpUtil.getInstance().hiddenDangerIsUp(id, isUp + "").compose(RxUtils::toSimpleSingle)
				.subscribe(new SingleObserver<CommitsRecord>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onSuccess(CommitsRecord record) {
						loadingDialog.dismiss();
						if(record != null && record.code == 1) {
							ZgStartOrTransActivity.this.isUp = isUp;
							if(isUp == 1) {
								ZgStartOrTransActivity.this.card_others.setEnabled(true);
								ZgStartOrTransActivity.this.tv_others.setSelected(true);
							} else {
								ZgStartOrTransActivity.this.card_others.setEnabled(false);
								ZgStartOrTransActivity.this.tv_others.setSelected(false);
							}
						} else {
							DebugUtil.toast(record.message);
						}
					}

					@Override
					public void onError(Throwable e) {
						loadingDialog.dismiss();
						DebugUtil.toast("网络异常！");
					}
				});
	}

	private void getZgAdviceHistory(String id) {
		// Fills the advice-history list only for a non-empty result; an empty list hides it, and
		// errors leave it unchanged.
		HttpUtil.getInstance().getZgAdviceHistory(id)
				.compose(RxUtils::toSimpleSingle)
				.subscribe(new SingleObserver<LawSubmitAdviceRecord>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onSuccess(LawSubmitAdviceRecord record) {
						if(record != null && record.code == 1) {
							if(record.object != null) {
								if(record.object.size() > 0) {
									ll_zg_advice_history.setVisibility(View.VISIBLE);
									zg_advice_history_rv.setLayoutManager(new LinearLayoutManager(ZgStartOrTransActivity.this));
									ZgAdviceHistoryAdapter adapter = new ZgAdviceHistoryAdapter(ZgStartOrTransActivity.this, record.object);
									zg_advice_history_rv.setAdapter(adapter);
								} else {
									ll_zg_advice_history.setVisibility(View.GONE);
								}
							}
						}
					}

					@Override
					public void onError(Throwable e) {

					}
				});
	}

	private boolean hasPhoto(List<String> mUploadList) {
		// Looks at the first three photo slots; true when the list exists and any of them is
		// non-empty.
		return mUploadList != null && (!(TextUtils.isEmpty(mUploadList.get(0))
				&& TextUtils.isEmpty(mUploadList.get(1))
				&& TextUtils.isEmpty(mUploadList.get(2))));
	}


	// 截图分享
	private void shareScreenshot(int position, View view) {
		// Draws root_view at its current size into an ARGB_8888 bitmap and shares it with a
		// 200x200 thumbnail through the Umeng ShareAction to SHARE_MEDIA.WEIXIN. Any failure shows
		// a share-failed toast.
		try {
			Bitmap bitmap = Bitmap.createBitmap(root_view.getWidth(), root_view.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			root_view.draw(canvas);
			UMImage image = new UMImage(this, bitmap);
			// 缩略图
			UMImage thumb = new UMImage(this, ThumbnailUtils.extractThumbnail(bitmap, 200, 200));
			image.setThumb(thumb);
			new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
					.withMedia(image)
					.share();
		} catch (Exception e) {
			e.printStackTrace();
			DebugUtil.toast("分享失败");
		}
	}

	private void showNaviDialog(View view) {
		// Both map apps are detected by package name. If at least one is installed the bottom
		// dialog opens, and viewClick then wires its rows.
		boolean isHasGaode = NaviUtil.isAvilible(this, "com.autonavi.minimap"); //判断是否有安装高德地图
		boolean isHasBaidu = NaviUtil.isAvilible(this, "com.baidu.BaiduMap"); //判断是否有安装百度地图
		if (!isHasBaidu && !isHasGaode) {
			Toast toast = Toast.makeText(this, "请安装高德地图、百度地图中的最少一个", Toast.LENGTH_LONG);
			toast.show();
		} else {
			//弹出地图应用
			bottomDialog = new BottomDialog(this, R.layout.navi_pop, false, this);
		}
	}

	private void dismissBottomDialog(View v) {
		bottomDialog.dismiss();
	}

	private void navigateGaode(View v) {
		// Needs both coordinates from bean. Type 5 and 6 records have no bean, so they get the
		// location-error toast. The dialog closes in every case.
		if(NaviUtil.isAvilible(this, "com.autonavi.minimap")) { //判断是否有安装高德地图
			if(bean == null || !StringUtils.isNotEmpty(bean.latitude) || !StringUtils.isNotEmpty(bean.longitude)) {
				Toast toast = Toast.makeText(this, "当前位置返回异常", Toast.LENGTH_LONG);
				toast.show();
			} else {
				NaviUtil.goGaodeMap(this, bean.latitude, bean.longitude, "");
			}

		} else {
			Toast toast = Toast.makeText(this, "请安装高德地图", Toast.LENGTH_LONG);
			toast.show();
		}
		bottomDialog.dismiss();

	}

	private void navigateBaidu(View v) {
		// Same checks as navigateGaode, for the second map app.
		if(NaviUtil.isAvilible(this, "com.baidu.BaiduMap")) { //判断是否有安装百度地图
			if(bean == null || !StringUtils.isNotEmpty(bean.latitude) || !StringUtils.isNotEmpty(bean.longitude)) {
				Toast toast = Toast.makeText(this, "当前位置返回异常", Toast.LENGTH_LONG);
				toast.show();
			} else {
				NaviUtil.goBaiduMap(this, bean.latitude, bean.longitude, "");
			}
		} else {
			Toast toast = Toast.makeText(this, "请安装百度地图", Toast.LENGTH_LONG);
			toast.show();
		}
		bottomDialog.dismiss();
	}

	private void openDongTaiPhotoGallery(String dangerPhotoStr) {
		GalleryUtil.toGallery(this, dangerPhotoStr, img_video_top, img_video_bottom);
	}

	private String getPhoto(boolean isLocal, String netStr) {
		// Server records keep their URLs. For local records a JSON array is rewritten slot by slot
		// with the local path cached for each URL, and unmatched URLs stay. For example
		// ["u1","u2"] with only u1 cached becomes [local1,"u2"].
		if (!isLocal) {
			return netStr;
		}
		if (!TextUtils.isEmpty(netStr) && netStr.contains("[") && netStr.contains("]")) {
			// -------------将网址转换成 本地地址------------

			AbstractDao<RectifyFileBean, ?> rectifyBeanDao = BaseApplication.getInstance().getDaoSession().getRectifyFileBeanDao();

			List<String> phoneList = GsonUtil.getGson().fromJson(netStr, new TypeToken<List<String>>() {
			}.getType());

			for (String netUrl : phoneList) {
				if (TextUtils.isEmpty(netUrl)) {
					continue;
				}
				List<RectifyFileBean> rectifyBeanList = rectifyBeanDao.queryBuilder().where(RectifyFileBeanDao.Properties.NetUrl.eq(netUrl)).list();
				if (rectifyBeanList != null && rectifyBeanList.size() > 0 && rectifyBeanList.get(0) != null) {
					// indexOf finds the first slot still holding this URL; earlier matches have
					// already been replaced, so a repeated URL maps to its next occurrence.
					int index = phoneList.indexOf(netUrl);
					phoneList.set(index, rectifyBeanList.get(0).localUrl);
				}
			}
			return GsonUtil.getGson().toJson(phoneList);
		} else {
			return netStr;
		}
	}

	private boolean onDongTaiDiscoverLongClick(View v) {
		LoginUtil.toUserDetail(this, dongTaibean.discoverUserId, dongTaibean.discoverUserName);
		return true;
	}

	private void showDongTaiNaviDialog(View view) {
		boolean isHasGaode = NaviUtil.isAvilible(this, "com.autonavi.minimap"); //判断是否有安装高德地图
		boolean isHasBaidu = NaviUtil.isAvilible(this, "com.baidu.BaiduMap"); //判断是否有安装百度地图
		if (!isHasBaidu && !isHasGaode) {
			Toast toast = Toast.makeText(this, "请安装高德地图、百度地图中的最少一个", Toast.LENGTH_LONG);
			toast.show();
		} else {
			//弹出地图应用
			bottomDialog = new BottomDialog(this, R.layout.navi_pop, false, this);
		}
	}

	/**
	 * 动态提交隐患或者隐患信息更新
	 */
	private void updateDongTai() {
		// 不可为空
		if (TextUtils.isEmpty(et_solution.getText().toString())) {
			DebugUtil.toast("请填写整改措施~");
			return;
		}
		// 不能过长
		if(et_solution.getText().length() > 250) {
			DebugUtil.toast("整改措施字数限制250字以内~");
			return;
		}
		// 不可为空
		if (TextUtils.isEmpty(et_spend.getText().toString())) {
			DebugUtil.toast("请填写资金花费~");
			return;
		}
		List<String> localList = img_video_bottom.getLocalUploadList();
		if (hasPhoto(localList)) {
			dongTaibean.rectifyMeasure = et_solution.getText().toString();
			dongTaibean.rectifyMoney = et_spend.getText().toString();
			dongTaibean.rectifyPhoto = GsonUtil.getGson().toJson(localList);
			dongTaibean.rectifyTime = DateUtil.getNowTime();
			dongTaibean.rectifyState = 2;

			DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
			AbstractDao<FileUploadBean, Long> daoFile = daoSession.getFileUploadBeanDao();
			long ID = dongTaibean._id;
			for (String localPicUrl : localList) {
				if (TextUtils.isEmpty(localPicUrl)) {
					continue;
				}
				FileUploadBean fileUploadBean = new FileUploadBean();
				fileUploadBean._id = null;
				fileUploadBean.localUrl = localPicUrl;
				fileUploadBean.netUrl = "";
				fileUploadBean.setToFileId1(ID);
				long id = daoFile.insert(fileUploadBean);
				DebugUtil.log("PicId", "PicId=" + id);
			}

			try {
				DaoSession aSession = BaseApplication.getInstance().getDaoSession();
				AbstractDao<DynamicUploadParamBean, ?> aNoteDao = aSession.getDynamicUploadParamBeanDao();
				aNoteDao.update(dongTaibean);
				EventBus.getDefault().post(new MainBus.FreshMission());
				finish();
			} catch (Exception e) {
				e.printStackTrace();
				finish();
			}
		} else {
			DebugUtil.toast("请上传图片~");
		}
	}

	/**
	 * 巡检提交隐患或者隐患信息更新
	 */
	private void updateXj() {
		// 不可为空
		if (TextUtils.isEmpty(et_solution.getText().toString())) {
			DebugUtil.toast("请填写整改措施~");
			return;
		}
		// 不能过长
		if(et_solution.getText().length() > 250) {
			DebugUtil.toast("整改措施字数限制250字以内~");
			return;
		}
		// 不可为空
		if (TextUtils.isEmpty(et_spend.getText().toString())) {
			DebugUtil.toast("请填写资金花费~");
			return;
		}
		List<String> localList = img_video_bottom.getLocalUploadList();
		if (hasPhoto(localList)) {
			hiddenBean.rectifyMeasure = et_solution.getText().toString();
			hiddenBean.rectifyMoney = et_spend.getText().toString();
			hiddenBean.rectifyPhoto = GsonUtil.getGson().toJson(localList);
			hiddenBean.rectifyTime = DateUtil.getNowTime();
			hiddenBean.rectifyState = 2;

			AbstractDao<FileUploadBean, Long> daoFile = BaseApplication.getInstance().getDaoSession().getFileUploadBeanDao();
			long ID = xjBean._id;
			for (String localPicUrl : localList) {
				if (TextUtils.isEmpty(localPicUrl)) {
					continue;
				}
				FileUploadBean fileUploadBean = new FileUploadBean();
				fileUploadBean._id = null;
				fileUploadBean.localUrl = localPicUrl;
				fileUploadBean.netUrl = "";
				fileUploadBean.setToFileId3(ID);
				daoFile.insert(fileUploadBean);
			}

			try {
				AbstractDao<UpLoadParamBean, ?> aNoteDao = BaseApplication.getInstance().getDaoSession().getUpLoadParamBeanDao();
				xjBean.getHiddenDangers().set(hiddenIndex, hiddenBean);
				aNoteDao.update(xjBean);
				EventBus.getDefault().post(new MainBus.FreshMission());
				finish();
			} catch (Exception e) {
				e.printStackTrace();
				finish();
			}
		} else {
			DebugUtil.toast("请上传图片~");
		}
	}

	/**
	 * Offline rendering of a dynamic record. It mirrors showData but uses local category indexes,
	 * so the fields used by updateDanger are untouched, and it always shows only the rectify
	 * button.
	 */
	private void showDongTaiDanger() {
		tv_risk_name.setText(dongTaibean.dangerName + ""); // 隐患名字
		dangerLevel = dongTaibean.dangerLevel;

		tv_risk_level1.setText(LevelUtil.getRiskType(dangerLevel)); // 隐患级别

		ll_risk_location.setVisibility(View.GONE);

		tv_risk_level2.setText(LevelUtil.getDangerNumToLmType(dongTaibean.riskPointLevel)); // 隐患等级
		tv_set_zg_risk_type.setText(LevelUtil.getDangerNumToLmType(dongTaibean.riskPointLevel)); // 隐患等级

		commonDangerPos = dongTaibean.riskPointLevel - 1;

		if (dongTaibean.riskPointLevel == 1) {// 红色
			tv_risk_level2.setTextColor(getResources().getColor(R.color.common_main_red));
		} else if (dongTaibean.riskPointLevel == 2) {// 橙
			tv_risk_level2.setTextColor(getResources().getColor(R.color.cl_orange));
		} else if (dongTaibean.riskPointLevel == 3) {// 黄
			tv_risk_level2.setTextColor(getResources().getColor(R.color.cl_yellow));
		} else {// 蓝
			tv_risk_level2.setTextColor(getResources().getColor(R.color.common_main_blue));
		}

		int bigDangerId = dongTaibean.classify;
		if (mUnitType == 2) {
			if (bigDangerId > Config.RISK_BIG_TYPE_LIST_GRID.size() - 1) {
				bigDangerId = Config.RISK_BIG_TYPE_LIST_GRID.size() - 1;
			}
			tv_risk_classify.setText(Config.RISK_BIG_TYPE_LIST_GRID.get(bigDangerId));
		} else {
			if (bigDangerId > Config.RISK_BIG_TYPE_LIST.size() - 1) {
				bigDangerId = Config.RISK_BIG_TYPE_LIST.size() - 1;
			}
			tv_risk_classify.setText(Config.RISK_BIG_TYPE_LIST.get(bigDangerId));
		}

		int smallDangerId = dongTaibean.subClassify - 1;
		if(smallDangerId < 0) {
			smallDangerId = 0;
		}
		if (mUnitType == 2) {
			if (smallDangerId > Config.RISK_SMALL_TYPE_LIST_GRID.size() - 1) {
				smallDangerId = Config.RISK_SMALL_TYPE_LIST_GRID.size() - 1;
			}
			tv_risk_subClassify.setText(Config.RISK_SMALL_TYPE_LIST_GRID.get(smallDangerId));
		} else {
			if (smallDangerId > Config.RISK_SMALL_TYPE_LIST.size() - 1) {
				smallDangerId = Config.RISK_SMALL_TYPE_LIST.size() - 1;
			}
			tv_risk_subClassify.setText(Config.RISK_SMALL_TYPE_LIST.get(smallDangerId));
		}


		tv_found_time.setText(dongTaibean.discoverTime + "");

		String dangerPhotoStr = getPhoto(true, dongTaibean.dangerPhoto);
		img_video_top.setNetData(this, "隐患视图", dangerPhotoStr, (view) -> openDongTaiPhotoGallery(view));

		tv_desc.setText(dongTaibean.dangerDesc + "");
		// An empty discoverer name is shown as "匿名".
		tv_discover_name.setText(TextUtils.isEmpty(dongTaibean.discoverUserName) ? "匿名" : dongTaibean.discoverUserName + "");
		tv_discover_name.setOnLongClickListener((v) -> onDongTaiDiscoverLongClick(v));
		tv_navi.setOnClickListener((v) -> showDongTaiNaviDialog(v));

		List<UserBean> list = GsonUtil.getGson().fromJson(dongTaibean.copyFor, new TypeToken<List<UserBean>>() {
		}.getType());
		if (list != null && list.size() > 0) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < list.size(); i++) {
				sb.append(list.get(i).userName);
				sb.append("，");
			}
			sb.delete(sb.length() - 1, sb.length());
			tv_cc_name.setText(sb.toString());
		}

		ll_fd_layout.setVisibility(View.GONE);
		ll_own_layout.setVisibility(View.VISIBLE);
		tv_last_time.setText(dongTaibean.rectifyTerm + "");
		tv_now_time.setText(DateUtil.getNowTime());

		ll_delay_time.setVisibility(View.GONE);
		tv_zg_user_name.setText(dongTaibean.rectifyUserName + "");

		ll1_bottom.setVisibility(View.VISIBLE);
		card_zg.setVisibility(View.VISIBLE);
		card_send_others.setVisibility(View.GONE);
		card_send_others2.setVisibility(View.GONE);
		card_add_suggestion.setVisibility(View.GONE);
	}

	@SuppressLint("SetTextI18n")
	private void showXjDanger() {
		tv_risk_name.setText(hiddenBean.dangerName + ""); // 隐患名字
		dangerLevel = hiddenBean.dangerLevel;

		tv_risk_level1.setText(LevelUtil.getRiskType(dangerLevel)); // 隐患级别

		ll_risk_location.setVisibility(View.GONE);

		tv_risk_level2.setText(LevelUtil.getDangerNumToLmType(hiddenBean.riskPointLevel)); // 隐患等级
		tv_set_zg_risk_type.setText(LevelUtil.getDangerNumToLmType(hiddenBean.riskPointLevel)); // 隐患等级

		commonDangerPos = hiddenBean.riskPointLevel - 1;

		if (hiddenBean.riskPointLevel == 1) {// 红色
			tv_risk_level2.setTextColor(getResources().getColor(R.color.common_main_red));
		} else if (hiddenBean.riskPointLevel == 2) {// 橙
			tv_risk_level2.setTextColor(getResources().getColor(R.color.cl_orange));
		} else if (hiddenBean.riskPointLevel == 3) {// 黄
			tv_risk_level2.setTextColor(getResources().getColor(R.color.cl_yellow));
		} else {// 蓝
			tv_risk_level2.setTextColor(getResources().getColor(R.color.common_main_blue));
		}

		int bigDangerId = hiddenBean.classify;
		if (mUnitType == 2) {
			if (bigDangerId > Config.RISK_BIG_TYPE_LIST_GRID.size() - 1) {
				bigDangerId = Config.RISK_BIG_TYPE_LIST_GRID.size() - 1;
			}
			tv_risk_classify.setText(Config.RISK_BIG_TYPE_LIST_GRID.get(bigDangerId));
		} else {
			if (bigDangerId > Config.RISK_BIG_TYPE_LIST.size() - 1) {
				bigDangerId = Config.RISK_BIG_TYPE_LIST.size() - 1;
			}
			tv_risk_classify.setText(Config.RISK_BIG_TYPE_LIST.get(bigDangerId));
		}

		int smallDangerId = hiddenBean.subClassify - 1;
		if(smallDangerId < 0) {
			smallDangerId = 0;
		}
		if (mUnitType == 2) {
			if (smallDangerId > Config.RISK_SMALL_TYPE_LIST_GRID.size() - 1) {
				smallDangerId = Config.RISK_SMALL_TYPE_LIST_GRID.size() - 1;
			}
			tv_risk_subClassify.setText(Config.RISK_SMALL_TYPE_LIST_GRID.get(smallDangerId));
		} else {
			if (smallDangerId > Config.RISK_SMALL_TYPE_LIST.size() - 1) {
				smallDangerId = Config.RISK_SMALL_TYPE_LIST.size() - 1;
			}
			tv_risk_subClassify.setText(Config.RISK_SMALL_TYPE_LIST.get(smallDangerId));
		}



		tv_found_time.setText(hiddenBean.discoverTime + "");

		String dangerPhotoStr = getPhoto(true, hiddenBean.dangerPhoto);
		img_video_top.setNetData(this, "隐患视图", dangerPhotoStr, (view) -> openXjPhotoGallery(view));

		tv_desc.setText(hiddenBean.dangerDesc + "");
		tv_discover_name.setText(hiddenBean.discoverUserName + "");
		tv_discover_name.setOnLongClickListener((v) -> onHiddenDiscoverLongClick(v));
		tv_navi.setOnClickListener((v) -> showXjNaviDialog(v));

		List<UserBean> list = GsonUtil.getGson().fromJson(hiddenBean.copyFor, new TypeToken<List<UserBean>>() {
		}.getType());
		if (list != null && list.size() > 0) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < list.size(); i++) {
				sb.append(list.get(i).userName);
				sb.append("，");
			}
			sb.delete(sb.length() - 1, sb.length());
			tv_cc_name.setText(sb.toString());
		}

		ll_fd_layout.setVisibility(View.GONE);
		ll_own_layout.setVisibility(View.VISIBLE);
		tv_last_time.setText(hiddenBean.rectifyTerm + "");
		tv_now_time.setText(DateUtil.getNowTime());

		ll_delay_time.setVisibility(View.GONE);
		tv_zg_user_name.setText(hiddenBean.rectifyUserName + "");

		ll1_bottom.setVisibility(View.VISIBLE);
		card_zg.setVisibility(View.VISIBLE);
		card_send_others.setVisibility(View.GONE);
		card_send_others2.setVisibility(View.GONE);
		card_add_suggestion.setVisibility(View.GONE);
	}

	private boolean onHiddenDiscoverLongClick(View v) {
		LoginUtil.toUserDetail(this, hiddenBean.discoverUserId, hiddenBean.discoverUserName);
		return true;
	}

	private void showXjNaviDialog(View view) {
		boolean isHasGaode = NaviUtil.isAvilible(this, "com.autonavi.minimap"); //判断是否有安装高德地图
		boolean isHasBaidu = NaviUtil.isAvilible(this, "com.baidu.BaiduMap"); //判断是否有安装百度地图
		if (!isHasBaidu && !isHasGaode) {
			Toast toast = Toast.makeText(this, "请安装高德地图、百度地图中的最少一个", Toast.LENGTH_LONG);
			toast.show();
		} else {
			//弹出地图应用
			bottomDialog = new BottomDialog(this, R.layout.navi_pop, false, this);
		}
	}

	private void openXjPhotoGallery(String dangerPhotoStr) {
		GalleryUtil.toGallery(this, dangerPhotoStr, img_video_top, img_video_bottom);
	}

    private void scrollDownOnPermission() {
		scroll_view.fullScroll(ScrollView.FOCUS_DOWN);
	}

	private void scrollDownForAdd() {
		scroll_view.fullScroll(ScrollView.FOCUS_DOWN);
	}

	private void scrollDownForSend() {
		scroll_view.fullScroll(ScrollView.FOCUS_DOWN);
	}

	private void onCommonDangerSelected(int position, String value) {
		// Keeps the zero-based position for checkZpInfo and shows the chosen label.
		commonDangerPos = position;
		tv_set_zg_risk_type.setText(value);
	}

	private void onDeviceSelected(int position, String value) {
		// The placeholder entry sends an empty device number; any other entry sends its own value.
		if("请选择".equals(value)) {
			postDevice("");
		} else {
			postDevice(value);
		}
	}

}
