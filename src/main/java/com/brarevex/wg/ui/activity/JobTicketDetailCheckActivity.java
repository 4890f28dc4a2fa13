/*
 * Drives the screen for checking one item of a work-ticket inspection list. The item and any
 * hazard already recorded for it arrive as intent extras. The user picks a result type, attaches
 * photos, writes a description and, for hazard results, sets the hazard class, the rectifier, up
 * to three copy recipients and a deadline. The field typePos, the index into checkList, decides
 * which sections are shown and what commit requires. companyList is filled in initData and feeds
 * the user-choosing screens, whose results come back in onActivityResult. Commit posts a
 * MainBus.Risks event on EventBus and closes the screen.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brarevex.wg.R;
import com.brarevex.wg.config.Config;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.HiddenDangers;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SelectByTypeAndIdRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseAllRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LevelUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.bzcoder.mediapicker.SmartMediaPicker;

import org.greenrobot.eventbus.EventBus;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * 功能描述：巡检记录项设置
 */

public class JobTicketDetailCheckActivity extends BaseActivity implements View.OnClickListener {
	public static final String TAG = "RiskDetailCheckActivity";

	@ViewInject(id = R.id.tv_num)
	private TextView tv_num;
	@ViewInject(id = R.id.tv_num_detail)
	private TextView tv_num_detail;
	@ViewInject(id = R.id.tv_common_danger_type)
	private TextView tv_common_danger_type;
	@ViewInject(id = R.id.tv_common_risk_type, needClick = true)
	private TextView tv_common_risk_type;
	@ViewInject(id = R.id.tv_history_danger)
	private TextView tv_history_danger;
	@ViewInject(id = R.id.tv_risk_big_type, needClick = true)
	private TextView tv_risk_big_type;
	@ViewInject(id = R.id.tv_risk_small_type, needClick = true)
	private TextView tv_risk_small_type;
	@ViewInject(id = R.id.tv_rectify_time, needClick = true)
	private TextView tv_rectify_time;
	@ViewInject(id = R.id.tv_commit, needClick = true)
	private TextView tv_commit;
	@ViewInject(id = R.id.ll_danger_container)
	private LinearLayout ll_danger_container;
	@ViewInject(id = R.id.tv_zg_user, needClick = true)
	private TextView tv_zg_user;
	@ViewInject(id = R.id.tv_cc_user, needClick = true)
	private TextView tv_cc_user;
	@ViewInject(id = R.id.et_qk)
	private EditText et_qk;
	@ViewInject(id = R.id.img_video_bottom)
	private ImgVideoLayout img_video_bottom;
	@ViewInject(id = R.id.tv_content)
	private TextView tv_content;
	@ViewInject(id = R.id.ll_risk_layout)
	private LinearLayout ll_risk_layout;
	@ViewInject(id = R.id.tv_photo_title)
	private TextView tv_photo_title;
	@ViewInject(id = R.id.tv_desc_title)
	private TextView tv_desc_title;
	@ViewInject(id = R.id.ll_bottom)
	private LinearLayout ll_bottom;
	@ViewInject(id = R.id.iv_et_star)
	private ImageView iv_et_star;
	/**
	 * Options for the result wheel, built in init as the configured list plus a trailing "不涉及".
	 * typePos indexes into it.
	 */
	private List<String> checkList;
	/**
	 * Total number of items, shown in the header as "current/total".
	 */
	private int size;// 总条数
	/**
	 * Chosen copy recipients. The list is also passed to the chooser so it shows the earlier
	 * choice, and onActivityResult caps it at three.
	 */
	private ArrayList<SubEnterpriseRecord.People> peopleList;
	/**
	 * The rectifier defaults to the logged-in user and is replaced by an existing hazard's
	 * rectifier or by the result of the rectifier chooser.
	 */
	private String orgUserName;
	private int orgUserId;
	/**
	 * Enterprise of the current rectifier, copied into the HiddenDangers built on commit.
	 */
	public int enterpriseId;
	/**
	 * A value of 2 switches both class wheels to the GRID variants of the lists.
	 */
	private int mUnitType;

	/**
	 * Zero-based index of this item. It is shown plus one and sent back in the event so the
	 * receiver knows which item was checked.
	 */
	private int currposition;

	private int riskBigPos = 0;
	private int riskSmallPos = 0;
	/**
	 * Starts at 2 to match setContent, which shows checkList.get(2) when no hazard exists.
	 */
	private int typePos = 2;
	private SelectByTypeAndIdRecord.ObjectBean bean;
	private LoadingDialog loadingDialog;

	/**
	 * A value of -1 puts the media layout into offline mode in init, and onActivityResult then
	 * accepts photos without a network.
	 */
	private int model;
	/**
	 * Non-null when the item already has a hazard. setContent then fills the form from it, and the
	 * bottom section stays visible.
	 */
	private HiddenDangers dangers = null;
	/**
	 * Records whether typePos holds a real choice. Until it does, setType opens the wheel at
	 * position 0.
	 */
	private boolean hasOpen = false;
	/**
	 * Slot that the next camera result fills. It is stored before the camera opens because the
	 * path only arrives later in onActivityResult.
	 */
	private int photoPos = 0;
	private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;

	@Override
	public void setThemeAndLayoutId() {
		activity_theme = APP_THEME.WHITE_THEME;
		activity_layoutId = R.layout.risk_detail_check_activity;
	}

	@Override
	public void init() {
		// bean must be supplied, because initView and setContent read its fields without a null
		// check.
		Intent intent = getIntent();
		if (intent != null) {
			model = intent.getIntExtra("model", 0);
			currposition = intent.getIntExtra("position", 0);
			size = intent.getIntExtra("size", 0);
			bean = intent.getParcelableExtra("bean");
			dangers = intent.getParcelableExtra("danger");
		}
		loadingDialog = new LoadingDialog(this, -1, null);
		checkList = new ArrayList<>();
		checkList.addAll(Config.COMMON_HAS_RISK_LIST_CHECK);
		checkList.add("不涉及");
		peopleList = new ArrayList<>();
		if( model == -1 ) {
			img_video_bottom.setOffLineModel();
		}
	}

	@Override
	public void initData() {
		// Uses the cached enterprise list when it is non-empty. Otherwise it fetches from the
		// network, and with no network it returns, leaving companyList null so the rectifier and
		// copy-recipient taps do nothing.
		ArrayList<SubEnterpriseRecord.ObjectBean> temp = LoginUtil.getEnterprises();
		if( temp != null && temp.size() > 0 ) {
			companyList = temp;
		} else {
			if( !JudgeNetUtil.hasNetWithWiFiOr4G(this) ) {
				return;
			}
			loadingDialog.show();
			HttpUtil.getInstance().getSubEnterprisesAll("" + LoginUtil.getUserInfo().enterpriseId, "1")
					.compose(RxUtils::toSimpleSingle)
					.subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
						@Override
						public void onSubscribe( Disposable d ) {
						}

						@Override
						public void onSuccess( SubEnterpriseAllRecord t ) {
							loadingDialog.dismiss();
							if( t != null ) {
								if( t.code == 1 ) {
									// Each entry is converted to SubEnterpriseRecord.ObjectBean so
									// the network list has the same type as the cached one. Only
									// this list goes through filterCompanyList.
									if( t.object != null && t.object.size() > 0 ) {
										ArrayList<SubEnterpriseRecord.ObjectBean> netCompanyList = new ArrayList<>();
										for( SubEnterpriseAllRecord.ObjectBean company : t.object ) {
											SubEnterpriseRecord.ObjectBean netCompany = new SubEnterpriseRecord.ObjectBean();
											netCompany.subEnterId = company.id;
											netCompany.subEnterName = company.name;
											netCompanyList.add( netCompany );
										}
										companyList = netCompanyList;
										filterCompanyList();
									}
								}
							}
						}

						@Override
						public void onError( Throwable e ) {
							loadingDialog.dismiss();
						}
					});
		}
	}

	@Override
	public void initView() {
		// The default deadline is the delayed date from DateUtil at end of day. setTime later
		// relies on this "date time" format with dash-separated date parts.
		String rectifyTime = DateUtil.getDelayDayYMD() + " 23:59:59";
		tv_rectify_time.setText(rectifyTime);
		LoginRecord.object user = LoginUtil.getUserInfo();
		if(user != null){
			tv_zg_user.setText(user.userName);
			orgUserName = user.userName;
			orgUserId = user.id;
			enterpriseId = user.enterpriseId;
			mUnitType = user.unitType;
		}
		// A recorded rectifier overrides the logged-in user, but mUnitType always comes from the
		// logged-in user.
		if( dangers != null && !TextUtils.isEmpty(dangers.rectifyUserName) ) {
			tv_zg_user.setText(dangers.rectifyUserName);
			orgUserName = dangers.rectifyUserName;
			orgUserId = dangers.rectifyUserId;
			enterpriseId = dangers.enterpriseId;
		}
		// The first callback gets the slot index to fill from the camera. The second gets the
		// tapped image's URL or path and opens the gallery.
		img_video_bottom.setLocalPickWithUrls(this, 200, bean.localList, bean.netList,
				position -> openCamera(position),
				path -> openGallery(path));
		setContent();
	}

	@Override
	public void onClick( View view ) {
		switch( view.getId() ){
			case R.id.tv_commit:
				commitAndCheckNext();
				break;
			case R.id.tv_common_risk_type:
				setType();
				break;
			case R.id.tv_risk_big_type:
				List<String> typeList;
				// Each wheel opens at its last chosen position, and the callback stores the new
				// index for commit.
				if( mUnitType == 2 ) {
					typeList = Config.RISK_BIG_TYPE_LIST_GRID;
				} else {
					typeList = Config.RISK_BIG_TYPE_LIST;
				}
				WheelViewBottomDialog bigType = new WheelViewBottomDialog(this, typeList, riskBigPos,
						(index, text) -> setRiskBigType(index, text));
				bigType.show();
				break;
			case R.id.tv_risk_small_type:
				List<String> typeList2;
				if( mUnitType == 2 ) {
					typeList2 = Config.RISK_SMALL_TYPE_LIST_GRID;
				} else {
					typeList2 = Config.RISK_SMALL_TYPE_LIST;
				}
				WheelViewBottomDialog bigType2 = new WheelViewBottomDialog(this, typeList2, riskSmallPos,
						(index, text) -> setRiskSmallType(index, text));
				bigType2.show();
				break;
			case R.id.tv_rectify_time:
				setTime();
				break;
			case R.id.tv_zg_user:
				getSubCompany();
				break;
			case R.id.tv_cc_user:
				// 单位列表尚未加载时不跳转
				if( companyList == null ) {
					break;
				}
				// With exactly one company the company list is skipped and its user chooser opens
				// directly. Both paths use request code 110, which onActivityResult handles as the
				// copy-recipient result.
				if( companyList.size() == 1 ) {
					Intent intent1 = new Intent(this, GetDynamicUpLoadUserChooseActivity.class);
					intent1.putExtra("enterpriseId", "" + companyList.get(0).subEnterId);
					intent1.putExtra("enterpriseName", companyList.get(0).subEnterName);
					intent1.putParcelableArrayListExtra("people", peopleList);
					startActivityForResult(intent1, 110);
					IntentUtil.startAnim(this);
				} else {
					Intent intent1 = new Intent(this, CompanyListUserChooseActivity.class);
					intent1.putParcelableArrayListExtra("companyList", companyList);
					intent1.putParcelableArrayListExtra("people", peopleList);
					startActivityForResult(intent1, 110);
					IntentUtil.startAnim(this);
				}
				break;
			default:
				break;
		}
	}

	private void openCamera(int position){
		photoPos = position;
		SmartMediaPicker.Builder mediaPickerBuilder = SmartMediaPicker.builder(this);
		mediaPickerBuilder.withMediaPickerType(MediaPickerEnum.CAMERA);
		mediaPickerBuilder.build().show();
	}

	private void openGallery(String urlOrPath){
		GalleryUtil.toGallery(JobTicketDetailCheckActivity.this, urlOrPath, img_video_bottom);
	}

	/**
	 * Reports whether any of the first three media slots holds a path. For example ["", "a.jpg",
	 * ""] gives true, and the list needs at least three entries.
	 */
	private boolean hasData(List<String> list){
		return !TextUtils.isEmpty(list.get(0)) || !TextUtils.isEmpty(list.get(1)) || !TextUtils.isEmpty(list.get(2));
	}

	private void setRiskBigType(int index, String text){
		riskBigPos = index;
		tv_risk_big_type.setText(text);
	}

	private void setRiskSmallType(int index, String text){
		riskSmallPos = index;
		tv_risk_small_type.setText(text);
	}

	private void setRectifyTime(DatePicker datePicker, int year, int month, int day){
		// DatePicker months are zero-based, hence the +1. Month and day are zero-padded, so month
		// 2 and day 5 become "03" and "05".
		String mon = String.valueOf(month + 1);
		mon = mon.length() == 1 ? "0" + mon : mon;
		String d = String.valueOf(day);
		d = d.length() == 1 ? "0" + d : d;
		tv_rectify_time.setText(year + "-" + mon + "-" + d + " 23:59:59");
	}

	/**
	 * Shows the media section for result types 0 and 1, or for any type except 4 when bean.isPhoto
	 * is 1. The class section is hidden for types 2, 3 and 4, and only types 0 and 1 show the
	 * required-description star. For example, type 2 with isPhoto 1 shows photos under the "现场"
	 * titles without the class wheels.
	 */
	private void setCommonRiskType(int index, String text){
		hasOpen = true;
		typePos = index;
		tv_common_risk_type.setText(text);
		if( typePos == 0 || typePos == 1 || ( typePos != 4 && bean.isPhoto == 1 ) ) {
			ll_bottom.setVisibility(View.VISIBLE);
		} else {
			ll_bottom.setVisibility(View.GONE);
		}
		ll_risk_layout.setVisibility((typePos == 2 || typePos == 3 || typePos == 4) ? View.GONE : View.VISIBLE);
		if( typePos == 2 || typePos == 4 ) {
			tv_photo_title.setText("现场视图");
			tv_desc_title.setText("现场详情");
		} else {
			tv_photo_title.setText("隐患视图");
			tv_desc_title.setText("隐患详情");
		}
		iv_et_star.setVisibility( (typePos == 0 || typePos == 1) ? View.VISIBLE : View.INVISIBLE);
	}

	@SuppressLint("SetTextI18n")
	private void setContent() {
		setTitleStr("作业票巡查");
		tv_num.setText((currposition + 1) + "");
		// The header is HTML so the current number can be shown larger and in red, as in
		// "风险因素共5项，当前3/5项".
		String top = "风险因素共" + size + "项，当前<font color='#FF3333'><big><big>" + ( currposition + 1 ) + "</big></big></font>/" + size + "项";
		tv_num_detail.setText(Html.fromHtml(top));
		String s = "" + bean.content;
		// Double quotes are removed from the item text before it is displayed.
		s = s.replace("\"", "");
		tv_content.setText(s);
		tv_commit.setText( "提交并返回风险列表" );
		String content = bean.riskLevel;
		// An empty risk level falls back to "Ⅳ级", and the trailing "级" is stripped for display.
		// LevelUtil converts this text back to a number on commit.
		if( TextUtils.isEmpty(content) ) {
			content = "Ⅳ级";
		}
		if(!TextUtils.isEmpty(content) && content.contains("级") ) {
			content = content.replace("级", "");
			tv_common_danger_type.setText(content);
		}
		if( dangers != null ) {
			hasOpen = true;
			int type;
			// Reverses the mapping used on commit, where typePos 0 is saved as level 0 and typePos
			// 1 as level 2. Level 3 maps to type 3, any other level maps to 0, and the result is
			// clamped to the last option.
			switch( dangers.dangerLevel ) {
				case 2:
					type = 1;
					break;
				case 3:
					type = 3;
					break;
				case 0:
				default:
					type = 0;
					break;
			}
			typePos = type;
			if( typePos >= checkList.size() ) {
				typePos = checkList.size() - 1;
			}
			tv_common_risk_type.setText(checkList.get(typePos));
			et_qk.setText(dangers.dangerDesc);
			ll_risk_layout.setVisibility(View.VISIBLE);
			// The stored class indexes are clamped to the list sizes assumed here: 0 for grid
			// units and 1 otherwise for the main class, 7 and 11 for the sub-class.
			riskBigPos = dangers.classify;
			if (mUnitType == 2) {
				if( riskBigPos > 0 ) {
					riskBigPos = 0;
				}
				tv_risk_big_type.setText(Config.RISK_BIG_TYPE_LIST_GRID.get(riskBigPos));
			} else {
				if( riskBigPos > 1 ) {
					riskBigPos = 1;
				}
				tv_risk_big_type.setText(Config.RISK_BIG_TYPE_LIST.get(riskBigPos));
			}
			// subClassify is stored one-based while the wheel is zero-based, so 1 becomes position
			// 0. A stored 0 gives -1, which is raised to 0.
			riskSmallPos = dangers.subClassify - 1;
			if( riskSmallPos < 0 ) {
				riskSmallPos = 0;
			}
			if( mUnitType == 2 ) {
				if( riskSmallPos > 7 ) {
					riskSmallPos = 7;
				}
				tv_risk_small_type.setText(Config.RISK_SMALL_TYPE_LIST_GRID.get(riskSmallPos));
			} else {
				if( riskSmallPos > 11 ) {
					riskSmallPos = 11;
				}
				tv_risk_small_type.setText(Config.RISK_SMALL_TYPE_LIST.get(riskSmallPos));
			}
			tv_rectify_time.setText(dangers.rectifyTerm);
		} else {
			// Without an existing hazard the form starts at option 2, with the item's own
			// inspection text and no class section.
			tv_common_risk_type.setText(checkList.get(2));
			et_qk.setText(bean.inspectDesc);
			ll_risk_layout.setVisibility(View.GONE);
		}

		tv_history_danger.setVisibility(View.GONE);
		ll_danger_container.setVisibility(View.GONE);
		// The media section is hidden only when there is no existing hazard and either the type is
		// 4 or the item does not require photos.
		ll_bottom.setVisibility((typePos == 4 || bean.isPhoto != 1) && dangers == null ? View.GONE : View.VISIBLE);
	}

	@SuppressLint("SetTextI18n")
	private void setTime(){
		// Keeps only the date part before the space and splits it on "-", so the calendar dialog
		// opens at the currently shown deadline. The chosen date always gets the 23:59:59 time.
		String now = tv_rectify_time.getText().toString();
		now = now.split(" ")[0];
		String[] timeStr = now.split("-");
		showCalendarDialog(timeStr, true,
				(datePicker, year, month, day) -> setRectifyTime(datePicker, year, month, day));
	}

	private void setType() {
		// Before any choice the wheel opens at 0 rather than at the default typePos of 2.
		int start = hasOpen ? typePos : 0;
		WheelViewBottomDialog dialog = new WheelViewBottomDialog(this, checkList, start,
				(index, text) -> setCommonRiskType(index, text));
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A non-empty media-picker result is checked before the request codes and fills slot
		// photoPos. Without a network it is rejected unless the layout is in offline mode.
		List<String> selectMediaPathList = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
		if (selectMediaPathList != null && selectMediaPathList.size() > 0) {
			String path = selectMediaPathList.get(0);
			if( !JudgeNetUtil.hasNetWithWiFiOr4G(this) && !img_video_bottom.isOffLineModel() ) {
				DebugUtil.toast("请检查网络~");
			} else {
				img_video_bottom.setLocalImgByIndex(photoPos, path, true);
			}
		} else if( requestCode == 100 && resultCode == 101 ) {
			if( data != null ) {
				SearchUserBarbarismRecord.ListBean user = data.getParcelableExtra("bean");
				orgUserName = "" + user.userName;
				orgUserId = user.id;
				enterpriseId = user.enterpriseId;
				tv_zg_user.setText(orgUserName);
			}
		} else if( requestCode == 110 && resultCode == 101 ) {
			if( data != null ) {
				ArrayList<SubEnterpriseRecord.People> list1 = data.getParcelableArrayListExtra("people");
				peopleList.clear();
				// Only the first three chosen people are kept, and the user is told about the
				// limit.
				if( list1.size() > 3 ) {
					DebugUtil.toast("抄送人最多选择三人");
					for( int i = 0; i < 3; i++ ) {
						peopleList.add(list1.get(i));
					}
				} else {
					peopleList.addAll(list1);
				}
				// Names are joined with a full-width comma and the trailing one is removed. An
				// empty selection restores the placeholder text.
				StringBuffer stringBuffer = new StringBuffer();
				for( SubEnterpriseRecord.People people : peopleList ) {
					stringBuffer.append(people.peopleName);
					stringBuffer.append("，");
				}
				if( stringBuffer.length() > 0 ) {
					stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
					tv_cc_user.setText(stringBuffer.toString());
				} else {
					tv_cc_user.setText("请选择抄送人");
				}
			}
		}
	}

	private void commitAndCheckNext(){
		// The label of the chosen option is sent with the event whatever branch is taken.
		String s = checkList.get(typePos);
		List<String> imgList = img_video_bottom.getLocalUploadList();
		// 非隐患且不要求强制拍照时清空图片
		if( typePos == 0 || typePos == 1 || ( typePos != 4 && bean.isPhoto == 1 ) ) {
			// Photos are required for hazard types 0 and 1, and for any type except 4 when the
			// item requires photos. The description is required only for types 0 and 1.
			if( !hasData(imgList) ) {
				DebugUtil.toast("请最少添加一张照片！");
				return;
			}

			String desc = et_qk.getText().toString().trim();
			if( TextUtils.isEmpty(desc) && (typePos == 0 || typePos == 1) ) {
				DebugUtil.toast("请添加描述！");
				return;
			}
			HiddenDangers danger = null;
			// A hazard record is built only for types 0 and 1. Type 1 is saved as danger level 2
			// and type 0 as 0, which setContent maps back when the item is reopened.
			if( (typePos == 0 || typePos == 1) ) {
				int num = typePos == 1 ? 2 : typePos;
				// The media list is stored as a JSON string in the hazard's photo field.
				String localPath = GsonUtil.getGson().toJson(imgList);
				LoginRecord.object loginByPassRecord = LoginUtil.getUserInfo();
				danger = new HiddenDangers();
				danger.isMonitorInspect = 0;
				danger.enterpriseId = enterpriseId;
				danger.classify = riskBigPos;
				danger.dangerLevel = num;
				danger.rectifyUserId = orgUserId;
				danger.rectifyUserName = orgUserName;
				// Converts the zero-based wheel position back to the one-based stored sub-class.
				danger.subClassify = riskSmallPos + 1;
				danger.discoverUserId = loginByPassRecord.id;
				danger.dangerDesc = desc;
				danger.dangerPhoto = localPath;
				danger.dangerPosition = bean.content;
				danger.dangerName = "作业票检查";
				danger.discoverUserName = loginByPassRecord.userName;
				danger.discoverTime = DateUtil.getNowTime();
				danger.rectifyTerm = tv_rectify_time.getText().toString();
				danger.riskPointLevel = LevelUtil.getDangerLmToNumType(tv_common_danger_type.getText().toString());
				danger.inspectContentId = bean.id;
				danger.source = "作业票录入";
				danger.rectifyState = 1;
			}
			// The event carries the item index, the chosen label, the media lists, the description
			// and the hazard (or null). The screen then closes and returns to the list.
			EventBus.getDefault().post(new MainBus.Risks(currposition, s, imgList,
					"" + desc, danger, "",
					img_video_bottom.getLocalList(),
					img_video_bottom.getLocalUpList()));
			finish();
		} else {
			// For results that need no photos, the three slots are blanked and the local list is
			// cleared, so the item is reported with no media, no description and no hazard.
			imgList.set(0, "");
			imgList.set(1, "");
			imgList.set(2, "");
			img_video_bottom.clearLocalList();
			EventBus.getDefault().post(new MainBus.Risks(currposition, s, imgList,
					"", null, "",
					img_video_bottom.getLocalList(),
					img_video_bottom.getLocalUpList()));
			finish();
		}
	}

	/**
	 * Uses request code 100 so the chosen user is handled as the rectifier in onActivityResult.
	 */
	private void toOrgList(SubEnterpriseRecord.ObjectBean enterprise ) {
		Intent intent1 = new Intent(this, GetDynamicUpLoadUserActivity.class);
		intent1.putExtra("enterpriseId", "" + enterprise.subEnterId);
		intent1.putExtra("enterpriseName", enterprise.subEnterName);
		startActivityForResult(intent1, 100);
		IntentUtil.startAnim(this);
	}

	private void getSubCompany(){
		// Does nothing while the company list is null or empty. A single company skips the company
		// list screen.
		if( companyList != null && companyList.size() > 0 ) {
			if( companyList.size() == 1 ) {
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
	 * Removes null entries and companies with a blank name or id 0. Removal goes through the
	 * iterator so the list can change while it is being walked.
	 */
	private void filterCompanyList(){
		Iterator<SubEnterpriseRecord.ObjectBean> iterator = companyList.iterator();
		while ( iterator.hasNext() ) {
			SubEnterpriseRecord.ObjectBean bean = iterator.next();
			if( bean == null || TextUtils.isEmpty( bean.subEnterName ) || bean.subEnterId == 0  ){
				iterator.remove();
			}
		}
	}
}
