/*
 * Records the result of one risk item during a risk-point inspection. It shows the item's content,
 * level, history hazards and harm and emergency notes, and collects a result type, photos, a
 * description and optional monitoring data. For hazard results it also collects a classification,
 * a rectifier, copy recipients and a deadline. Intent extras read in init feed setContent in
 * initView, which restores either an existing hazard or the item's earlier result. Clicks,
 * activity results and EventBus events then change the shared fields typePos, riskBigPos,
 * riskSmallPos, orgUserId, enterpriseId and peopleList. A location client started by
 * checkBdPermission fills the address and coordinates that getZgUser and the hazard record use,
 * and commitAndCheckNext validates everything, posts a MainBus.Risks event, returns the photo
 * lists and finishes.
 */
package com.brarevex.wg.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.Config;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.DispatchUserBean;
import com.brarevex.wg.modle.bean.other.HiddenDangers;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseAllRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.modle.bean.other.TasksRecord;
import com.brarevex.wg.modle.bean.other.UserBean;
import com.brarevex.wg.ui.activity.grid.DispatchUserChooseActivity;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.VerifyDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.HistoryDangerUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LevelUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Subscribes to EventBus for as long as the screen exists: init registers it and onDestroy
 * unregisters it. The two onEventFresh methods receive the people picked in
 * DispatchUserChooseActivity, which is opened without a request code.
 */
public class RiskDetailCheckActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "RiskDetailCheckActivity";

    @ViewInject(id = R.id.ll_bottom)
    private LinearLayout ll_bottom;
    @ViewInject(id = R.id.tv_photo_title)
    private TextView tv_photo_title;
    @ViewInject(id = R.id.tv_desc_title)
    private TextView tv_desc_title;
    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;
    @ViewInject(id = R.id.tv_num_detail)
    private TextView tv_num_detail;
    @ViewInject(id = R.id.tv_common_risk_type, needClick = true)
    private TextView tv_common_risk_type;
    @ViewInject(id = R.id.tv_common_danger_type)
    private TextView tv_common_danger_type;
    @ViewInject(id = R.id.img_video_bottom)
    private ImgVideoLayout img_video_bottom;
    @ViewInject(id = R.id.tv_num)
    private TextView tv_num;
    @ViewInject(id = R.id.tv_content)
    private TextView tv_content;
    @ViewInject(id = R.id.tv_rectify_time, needClick = true)
    private TextView tv_rectify_time;
    @ViewInject(id = R.id.iv_et_star)
    private ImageView iv_et_star;
    @ViewInject(id = R.id.tv_zg_user, needClick = true)
    private TextView tv_zg_user;

    @ViewInject(id = R.id.card_commit)
    private CardView card_commit;

    @ViewInject(id = R.id.ll_common_danger_type)
    private LinearLayout ll_common_danger_type;

    @ViewInject(id = R.id.ll_risk_layout)
    private LinearLayout ll_risk_layout;
    @ViewInject(id = R.id.tv_risk_big_type, needClick = true)
    private TextView tv_risk_big_type;
    @ViewInject(id = R.id.tv_risk_small_type, needClick = true)
    private TextView tv_risk_small_type;

    @ViewInject(id = R.id.tv_cc_user, needClick = true)
    private TextView tv_cc_user;
    @ViewInject(id = R.id.ll_cc_user)
    private LinearLayout ll_cc_user;


    @ViewInject(id = R.id.tv_history_danger)
    private TextView tv_history_danger;
    @ViewInject(id = R.id.ll_danger_container)
    private LinearLayout ll_danger_container;

    private ArrayList<SubEnterpriseRecord.ObjectBean> companyList;

    /**
     * A value of -1 switches the photo layout to offline mode in init. Any other value, including
     * the default 0 when the extra is absent, leaves the layout online.
     */
    private int model;// -1: offline model
    /**
     * currposition is the zero-based index of this item among size items, and both come from the
     * intent. The index is shown one-based, is the key of the result intent and the MainBus.Risks
     * event, and selects the matching entry in backInspectData.
     */
    private int currposition, size;


    CommonDialog commonDialog;
    private LoadingDialog loadingDialog;
    /**
     * riskBigPos is stored as is in HiddenDangers.classify. riskSmallPos is zero-based here and is
     * stored plus one in subClassify, and setContent removes that offset when it restores a
     * hazard.
     */
    private int riskBigPos = 0, riskSmallPos = 0;
    private TasksRecord.RiskContentBean bean;
    private HiddenDangers dangers;
    /**
     * typePos indexes Config.COMMON_HAS_RISK_LIST_CHECK. Results 0 and 1 build a HiddenDangers
     * record and require a photo, a description and the classification row; results 2 and 3 do
     * not. photoPos remembers which photo slot opened the camera, so onActivityResult puts the new
     * photo in that slot.
     */
    private int typePos = 2, photoPos = 0;
    /**
     * hasOpen makes the result picker start at the current typePos instead of 0. season comes from
     * the intent and enables seasonShow and the photo-or-text path in commitAndCheckNext.
     */
    private boolean hasOpen = false, season;
    @ViewInject(id = R.id.current_loc_ll)
    private LinearLayout current_loc_ll;
    /**
     * Filled only by a successful location callback. While these are empty strings, getZgUser
     * skips its query, and they are copied as is into a new hazard record.
     */
    String latitude = "", longitude = "";
    @ViewInject(id = R.id.et_location)
    private EditText et_location;
    @ViewInject(id = R.id.loc_tv, needClick = true)
    private TextView loc_tv;
    @ViewInject(id = R.id.llXjObserveData)
    private LinearLayout llXjObserveData;
    @ViewInject(id = R.id.etXjObserveData)
    private EditText etXjObserveData;
    /**
     * JSON array from the intent. Its element at currposition holds the monitoring value entered
     * earlier, under the key "value".
     */
    private String backInspectData;

    @ViewInject(id = R.id.rl_harm_emergency)
    private RelativeLayout rl_harm_emergency;
    @ViewInject(id = R.id.tv_harm_factor)
    private TextView tv_harm_factor;
    @ViewInject(id = R.id.tv_content_emergency_measure)
    private TextView tv_content_emergency_measure;

    @ViewInject(id = R.id.iv_harm_emergency, needClick = true)
    private ImageView iv_harm_emergency;
    @ViewInject(id = R.id.et_qk)
    private EditText et_qk;

    private LocationManager mLocationManager;
    public LocationClient mLocationClient = null;


    /**
     * Kept so that getLocation can unregister the old listener before it registers a new one. This
     * avoids duplicate callbacks when location is requested again from the location button or from
     * the settings return.
     */
    private BDAbstractLocationListener mLocationListener;

    /**
     * Configures the client for addresses in bd09ll coordinates and starts it. Each call replaces
     * the listener registered by the previous call.
     */
    public void getLocation() {
        LocationClientOption mLocationClientOption = new LocationClientOption();
        //高精度定位模式
        mLocationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //坐标系类型
        mLocationClientOption.setCoorType("bd09ll");
        //需要地址信息
        mLocationClientOption.setIsNeedAddress(true);
        // The place description is appended to the street address in the callback, after two
        // spaces.
        mLocationClientOption.setIsNeedLocationDescribe(true);
        mLocationClient.setLocOption(mLocationClientOption);
        if (mLocationListener != null) mLocationClient.unRegisterLocationListener(mLocationListener);
        mLocationClient.registerLocationListener(mLocationListener = new BDAbstractLocationListener() {
            @Override
            @SuppressLint("CheckResult")
            public void onReceiveLocation(BDLocation bdLocation) {
                // Only location types 61 and 161 update the address and coordinates. Any other
                // result leaves the earlier values in place, so the fields stay empty until such a
                // fix arrives.
                int errorCode = bdLocation.getLocType();
                if (errorCode == 61 || errorCode == 161) {
                    // Province, city, district, street and street number are joined without
                    // separators, followed by two spaces and the place description.
                    String addr = bdLocation.getAddress().province + bdLocation.getAddress().city
                            + bdLocation.getAddress().district + bdLocation.getAddress().street
                            + bdLocation.getAddress().streetNumber + "  " + bdLocation.getLocationDescribe();
                    et_location.setText(addr);
                    // Coordinates are kept as decimal strings because both getZgUser and
                    // HiddenDangers take them as text.
                    latitude = bdLocation.getLatitude() + "";
                    longitude = bdLocation.getLongitude() + "";
                }
            }
        });
        mLocationClient.start();
    }

    /**
     * Validates the form for the chosen result. When every check passes, it posts a MainBus.Risks
     * event for currposition, sets RESULT_OK with the position and both photo lists, and finishes.
     * Each failed check shows a toast and returns, leaving the screen open and unchanged.
     */
    private void commitAndCheckNext() {
        String riskResultTxt = Config.COMMON_HAS_RISK_LIST_CHECK.get(typePos);
        // Both lists are read and written at indices 0 to 2 below, so the photo layout must
        // provide at least three slots.
        ArrayList<String> netImgs = img_video_bottom.getLocalUploadList();
        ArrayList<String> localImgs = img_video_bottom.getLocalList();
        // hasImg and hasQk can be true only during a seasonal inspection with result 2 or 3. They
        // move such a result into the branch that requires a photo. Example: season true, typePos
        // 2, no photos and the text "ok" make hasQk true, so the photo check below rejects the
        // submit with its toast.
        boolean hasImg = season && (typePos == 2 || typePos == 3) ? hasData(netImgs) : false;
        boolean hasQk = season && (typePos == 2 || typePos == 3) ? !TextUtils.isEmpty(et_qk.getText()) : false;
        if (typePos == 0 || typePos == 1 || bean.isPhoto == 1 || hasImg || hasQk) {
            // hasImg already implies hasData(netImgs), so this condition holds exactly when one of
            // the first three upload entries is non-empty.
            if (hasData(netImgs) || hasImg) {
                String qkTxt = et_qk.getText().toString().trim();
                // For results 0 and 1, hasQk is always false, so the typed description alone
                // decides. Results 2 and 3 never need text here.
                if (TextUtils.isEmpty(qkTxt) && (typePos == 0 || typePos == 1) && !hasQk) {
                    DebugUtil.toast("请添加描述！");
                    return;
                }

                // Monitoring data is required when the item has isDataRec 1. Without a decimal
                // point, the split list must stay under 20 entries. With a point, at most four
                // characters may follow the first point. Example: "12.34567" has five characters
                // after its point and is rejected, while "12.3456" has four and passes.
                if (bean.isDataRec == 1) {
                    String str = etXjObserveData.getText().toString().trim();
                    if (TextUtils.isEmpty(str)) {
                        DebugUtil.toast("监测数据不能为空");
                        return;
                    } else {
                        // The text is split into characters so that indexOf can locate the first
                        // point and size can measure the length.
                        List<String> list = Arrays.asList(str.split(""));
                        int location = list.indexOf(".");
                        if (location == -1) {
                            if (list.size() >= 20) {
                                DebugUtil.toast("输入数据超过最大限定值");
                                return;
                            }
                        } else {
                            if (list.size() - (location + 1) > 4) {
                                DebugUtil.toast("最多输入四位小数");
                                return;
                            }
                        }
                    }
                }

                // Stays null for results 2 and 3, so only results 0 and 1 attach a hazard record
                // to the event.
                HiddenDangers hiddenDangers = null;
                if (typePos == 0 || typePos == 1) {
                    // Result 0 keeps level 0 and result 1 becomes level 2. setContent maps level 2
                    // back to index 1 when it edits an existing hazard.
                    int dangerLevel = typePos == 1 ? 2 : typePos;
                    String netPath = GsonUtil.getGson().toJson(netImgs);
                    LoginRecord.object userInfo = LoginUtil.getUserInfo();
                    hiddenDangers = new HiddenDangers();
                    hiddenDangers.isMonitorInspect = 0;
                    hiddenDangers.enterpriseId = enterpriseId;
                    hiddenDangers.classify = riskBigPos;
                    hiddenDangers.dangerLevel = dangerLevel;
                    // orgUserId, orgUserName and enterpriseId hold whichever rectifier was set
                    // last: the logged-in user, the edited hazard, a picker result, an EventBus
                    // event or the getZgUser lookup.
                    hiddenDangers.rectifyUserId = orgUserId;
                    hiddenDangers.rectifyUserName = orgUserName;
                    hiddenDangers.subClassify = riskSmallPos + 1;
                    hiddenDangers.discoverUserId = userInfo.id;
                    hiddenDangers.dangerDesc = qkTxt;
                    hiddenDangers.dangerPhoto = netPath;
                    hiddenDangers.dangerPosition = bean.riskContent;
                    hiddenDangers.dangerName = bean.riskPointName;
                    hiddenDangers.discoverUserName = userInfo.userName;
                    hiddenDangers.discoverTime = DateUtil.getNowTime();
                    // The deadline is copied from tv_rectify_time as text, in the "date 23:59:59"
                    // form built by initView or setTime.
                    hiddenDangers.rectifyTerm = tv_rectify_time.getText().toString();
                    // The level is derived from the displayed level text. setContent fills that
                    // text from bean.riskLevel with the level character removed.
                    hiddenDangers.riskPointLevel = LevelUtil.getDangerLmToNumType(tv_common_danger_type.getText().toString());
                    hiddenDangers.riskPointId = bean.riskPointId;
                    hiddenDangers.inspectContentId = bean.id;
                    hiddenDangers.rectifyState = 1;
                    hiddenDangers.latitude = latitude;
                    hiddenDangers.longitude = longitude;

                    // Copy recipients are stored as a JSON array of UserBean id and name pairs.
                    // The picker and event handlers limit them to three before they reach this
                    // list.
                    List<UserBean> userBeanList = new ArrayList<>();
                    for (int i = 0; i < peopleList.size(); i++) {
                        UserBean userBean = new UserBean();
                        userBean.id = peopleList.get(i).peopleId;
                        userBean.userName = peopleList.get(i).peopleName;
                        userBeanList.add(userBean);
                    }
                    hiddenDangers.copyFor = GsonUtil.getGson().toJson(userBeanList);
                }
                // The event carries the result text, the upload list, the description, the hazard
                // or null, the trimmed monitoring text and the layout's local lists.
                MainBus.Risks risks = new MainBus.Risks(currposition, riskResultTxt, netImgs, "" + qkTxt, hiddenDangers, etXjObserveData.getText().toString().trim(), img_video_bottom.getLocalList(), img_video_bottom.getLocalUpList());
                EventBus.getDefault().post(risks);

                // The result intent repeats the position and both photo lists for the activity
                // that started this screen.
                Intent intent = new Intent();
                intent.putExtra("position", currposition);
                intent.putStringArrayListExtra("pics_loc", localImgs);
                intent.putStringArrayListExtra("pics_net", netImgs);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                DebugUtil.toast("请最少添加一张照片！");
                return;

            }
        } else {
            // Applies the same monitoring-data rules as the photo branch, for results that need no
            // photo.
            if (bean.isDataRec == 1) {
                String str = etXjObserveData.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    DebugUtil.toast("监测数据不能为空");
                    return;
                } else {
                    List<String> list = Arrays.asList(str.split(""));
                    int location = list.indexOf(".");
                    if (location == -1) {
                        if (list.size() >= 20) {
                            DebugUtil.toast("输入数据超过最大限定值");
                            return;
                        }
                    } else {
                        if (list.size() - (location + 1) > 4) {
                            DebugUtil.toast("最多输入四位小数");
                            return;
                        }
                    }
                }
            }
            // A result with no photo requirement sends blank photo slots. The first three entries
            // of both lists are emptied and the layout's local list is cleared before the event is
            // built, so photos picked earlier are not reported.
            netImgs.set(0, "");
            netImgs.set(1, "");
            netImgs.set(2, "");
            localImgs.set(0, "");
            localImgs.set(1, "");
            localImgs.set(2, "");
            img_video_bottom.clearLocalList();
            // On this path the description is sent empty and no hazard is attached, even if text
            // was typed.
            MainBus.Risks risks = new MainBus.Risks(currposition, riskResultTxt, netImgs, "", null, etXjObserveData.getText().toString().trim(), img_video_bottom.getLocalList(), img_video_bottom.getLocalUpList());
            EventBus.getDefault().post(risks);

            Intent intent = new Intent();
            intent.putExtra("position", currposition);
            intent.putStringArrayListExtra("pics_loc", localImgs);
            intent.putStringArrayListExtra("pics_net", netImgs);

            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Stores the slot for onActivityResult and opens the camera picker. Slot 0 allows no video,
     * and other slots keep the picker's default video limit.
     */
    private void openPhotoPicker(int pos) {
        photoPos = pos;
        if (pos == 0) {
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(this);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.withMaxVideoSelectable(0);
            builder.build().show();
        } else {
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(this);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.build().show();
        }
    }

    private void openGallery(String path) {
        GalleryUtil.toGallery(this, path, img_video_bottom);
    }

    /**
     * Returns true when any of the first three entries is non-empty. A list shorter than three
     * throws IndexOutOfBoundsException.
     */
    private boolean hasData(List<String> list) {
        return !TextUtils.isEmpty(list.get(0)) || !TextUtils.isEmpty(list.get(1)) || !TextUtils.isEmpty(list.get(2));
    }

    /**
     * Reads the launch extras into fields. initView and setContent dereference bean, so the intent
     * must carry a "bean" extra.
     */
    @Override
    public void init() {
        // Registered here and unregistered in onDestroy, so the onEventFresh handlers run only
        // while this screen exists.
        EventBus.getDefault().register(this);

        // onActivityResult combines this flag with season to decide whether a photo chosen from
        // the gallery is accepted.
        canChoosePhoto = LoginUtil.canChoosePhoto();
        Intent intent = getIntent();
        ll_cc_user.setVisibility(View.VISIBLE);
        if (intent != null) {
            model = intent.getIntExtra("model", 0);
            currposition = intent.getIntExtra("position", 0);
            size = intent.getIntExtra("size", 0);
            bean = intent.getParcelableExtra("bean");
            dangers = intent.getParcelableExtra("danger");
            season = intent.getBooleanExtra("season", false);
            backInspectData = intent.getStringExtra("inspectData");
        }
        loadingDialog = new LoadingDialog(this, -1, null);
        if (model == -1) img_video_bottom.setOffLineModel();

        // Starts empty so that the picker and event handlers can clear and refill it. setContent
        // replaces it when it restores an existing hazard.
        peopleList = new ArrayList<>();
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        rxPermissions = new RxPermissions(this);
    }

    /**
     * Fills companyList, which the rectifier and copy-recipient pickers use. The list comes from
     * the cached enterprises or, when the cache is empty and Wi-Fi or 4G is available, from the
     * server. With neither source, companyList stays null and those pickers do nothing.
     */
    @Override
    public void initData() {
        ArrayList<SubEnterpriseRecord.ObjectBean> enterprises = LoginUtil.getEnterprises();
        if (enterprises != null && enterprises.size() > 0) {
            companyList = enterprises;
        } else {
            if (!JudgeNetUtil.hasNetWithWiFiOr4G(this)) {
                return;
            }
            loadingDialog.show();
            HttpUtil.getInstance().getSubEnterprisesAll(LoginUtil.getUserInfo().enterpriseId + "", "1")
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<SubEnterpriseAllRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();

                        }

                        @Override
                        public void onSuccess(SubEnterpriseAllRecord listBaseRecord) {
                            loadingDialog.dismiss();
                            // Only code 1 with a non-empty list is used. Any other response, and
                            // any error, just closes the loading dialog.
                            if (listBaseRecord != null && listBaseRecord.code == 1) {
                                if (listBaseRecord.object != null && listBaseRecord.object.size() > 0) {
                                    // Server entries are converted into the cached bean type,
                                    // copying id and name, and are then filtered. The cached list
                                    // above is used without this filtering.
                                    ArrayList<SubEnterpriseRecord.ObjectBean> list = new ArrayList<>();
                                    for (SubEnterpriseAllRecord.ObjectBean eib : listBaseRecord.object) {
                                        SubEnterpriseRecord.ObjectBean bean = new SubEnterpriseRecord.ObjectBean();
                                        bean.subEnterId = eib.id;
                                        bean.subEnterName = eib.name;
                                        list.add(bean);
                                    }
                                    companyList = list;
                                    filterCompanyList();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Drops null entries, entries without a name and entries with id 0. Removal goes through the
     * iterator, so the loop does not throw ConcurrentModificationException.
     */
    private void filterCompanyList() {
        Iterator<SubEnterpriseRecord.ObjectBean> it = companyList.iterator();
        while (it.hasNext()) {
            SubEnterpriseRecord.ObjectBean bean = it.next();
            if (bean == null || TextUtils.isEmpty(bean.subEnterName) || bean.subEnterId == 0)
                it.remove();
        }
    }

    /**
     * Has the user pick a company before the rectifier. A null or empty list does nothing, a
     * single company goes straight to its user list, and several open the company list. Both paths
     * use request code 100, and onActivityResult treats result code 101 as the chosen user.
     */
    private void getSubCompany() {
        if (companyList == null || companyList.size() <= 0) {
            return;
        }
        if (companyList.size() == 1) {
            toOrgList(companyList.get(0));
            return;
        }
        Intent intent = new Intent(this, CompanyListUserActivity.class);
        intent.putParcelableArrayListExtra("companyList", companyList);

        startActivityForResult(intent, 100);
        IntentUtil.startAnim(RiskDetailCheckActivity.this);
    }

    private void toOrgList(SubEnterpriseRecord.ObjectBean bean) {
        Intent intent = new Intent(this, GetDynamicUpLoadUserActivity.class);
        intent.putExtra("enterpriseId", "" + bean.subEnterId);
        intent.putExtra("enterpriseName", bean.subEnterName);
        startActivityForResult(intent, 100);
        IntentUtil.startAnim(RiskDetailCheckActivity.this);
    }

    private int orgUserId;
    private String orgUserName;
    public int enterpriseId;
    /**
     * The logged-in user's unitType. The value 2 selects the grid classification lists,
     * DispatchUserChooseActivity, a five-day deadline and the automatic getZgUser lookup.
     */
    private int mUnitType;

    /**
     * Asks the server for a rectifier using the first six characters of the user's area code and
     * the current coordinates. It gives up without a message when the code is shorter than six
     * characters, when coordinates are still empty, or when the response lacks code 1, an object,
     * or any of the rectifier name, rectifier id and id.
     */
    private void getZgUser() {
        String areaCode = LoginUtil.getUserInfo().areaCode;
        if (areaCode.length() < 6) return;
        String substring = areaCode.substring(0, 6);
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) return;
        HttpUtil.getInstance().getZgUser(substring, latitude, longitude)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DispatchUserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DispatchUserBean listBaseRecord) {
                        if (listBaseRecord == null || listBaseRecord.code != 1 || listBaseRecord.object == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(listBaseRecord.object.getRectifyUserName())
                                && !TextUtils.isEmpty(listBaseRecord.object.getRectifyUserId())
                                && !TextUtils.isEmpty(listBaseRecord.object.getId())) {
                            orgUserName = listBaseRecord.object.getRectifyUserName();
                            // Ids arrive as strings and are parsed. The label becomes "<enterprise
                            // name>-<user name>" when an enterprise name is present, and the bare
                            // user name otherwise.
                            orgUserId = Integer.valueOf(listBaseRecord.object.getRectifyUserId());
                            enterpriseId = Integer.valueOf(listBaseRecord.object.getId());
                            String user = orgUserName;
                            if (!TextUtils.isEmpty(listBaseRecord.object.getEnterpriseName())) {
                                user = listBaseRecord.object.getEnterpriseName() + "-" + orgUserName;
                            }
                            tv_zg_user.setText(user);
                        }
                    }

                    // A failed lookup leaves the current rectifier unchanged.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Sets the default rectifier and deadline, creates the location client, and restores the photo
     * slots from bean.resultLocal and bean.resultNet. It then lets setContent and
     * checkBdPermission fill the rest, so it needs bean and dangers from init.
     */
    @Override
    public void initView() {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if (userInfo != null) {
            tv_zg_user.setText(userInfo.userName);
            // The logged-in user is the default rectifier until a hazard, a picker or getZgUser
            // replaces it.
            orgUserName = userInfo.userName;
            orgUserId = userInfo.id;
            enterpriseId = userInfo.enterpriseId;
            mUnitType = userInfo.unitType;
        }
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The privacy agreement flag is set before the client is built. If construction throws,
        // the exception is swallowed and mLocationClient stays null.
        LocationClient.setAgreePrivacy(true);
        try {
            mLocationClient = new LocationClient(this);
        } catch (Exception e) {
        }
        // The deadline defaults to the end of the day returned by DateUtil.getDelayDayYMD, or by
        // getDelayDayFiveYMD for unitType 2. setTime keeps the same 23:59:59 suffix.
        String currentDate = DateUtil.getDelayDayYMD() + " 23:59:59";
        if (mUnitType == 2) {
            currentDate = DateUtil.getDelayDayFiveYMD() + " 23:59:59";
        }
        // The two-second delay gives the location callback time to fill the coordinates. getZgUser
        // runs once and does not retry if they are still empty.
        if (mUnitType == 2) {
            mHandler.sendEmptyMessageDelayed(0, 2000);
        }
        tv_rectify_time.setText(currentDate);

        // An existing hazard that names a rectifier overrides the logged-in default.
        if (dangers != null && !TextUtils.isEmpty(dangers.rectifyUserName)) {
            tv_zg_user.setText(dangers.rectifyUserName);
            orgUserName = dangers.rectifyUserName;
            orgUserId = dangers.rectifyUserId;
            enterpriseId = dangers.enterpriseId;
        }

        // Photo slots open the camera through openPhotoPicker and preview through openGallery.
        img_video_bottom.setLocalPickWithUrls(this, 200, bean.resultLocal, bean.resultNet, this::openPhotoPicker, this::openGallery);

        setContent();
        checkBdPermission();
    }

    /**
     * Any message runs getZgUser on the main thread. initView sends only message 0, only for
     * unitType 2, and onDestroy drops pending messages.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            getZgUser();
        }
    };


    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.risk_detail_check_activity;
    }


    /**
     * Handles the returns in this order: a media-picker photo, a gallery result (request 0), a
     * rectifier pick (100 with 101), a copy-recipient pick (110 with 101), and the return from
     * location settings (10086).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-empty picker result takes precedence over every request code below, and only its
        // first path is used.
        List<String> pathList = SmartMediaPicker.getResultData(RiskDetailCheckActivity.this, requestCode, resultCode, data);
        if (pathList != null && pathList.size() > 0) {
            String cpath = pathList.get(0);
            // Online mode needs Wi-Fi or 4G before it accepts a photo. Offline mode skips this
            // check.
            if (!JudgeNetUtil.hasNetWithWiFiOr4G(this) && !img_video_bottom.isOffLineModel()) {
                DebugUtil.toast("请检查网络~");
                return;
            }
            img_video_bottom.setLocalImgByIndex(photoPos, cpath, true);
        } else {
            if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("result");
                String cpath = stringArrayListExtra.get(0);
                // Gallery photos are accepted only during a seasonal inspection and only when the
                // user may choose photos. Otherwise a toast says that inspection does not support
                // picking from the album.
                if (season && canChoosePhoto) {
                    img_video_bottom.setLocalImgByIndex(photoPos, cpath, true);
                } else {
                    DebugUtil.toast("巡检暂不支持从相册选择图片~");
                }
            } else if (requestCode == 100 && resultCode == 101) {
                if (data != null) {
                    // The chosen user's name, id and enterprise become the rectifier that
                    // commitAndCheckNext writes into the hazard.
                    SearchUserBarbarismRecord.ListBean parcelableExtra = data.getParcelableExtra("bean");

                    orgUserName = "" + parcelableExtra.userName;
                    orgUserId = parcelableExtra.id;
                    enterpriseId = parcelableExtra.enterpriseId;
                    tv_zg_user.setText(orgUserName);
                }
            } else if (requestCode == 110 && resultCode == 101) {
                if (data != null) {
                    ArrayList<SubEnterpriseRecord.People> parcelableArrayListExtra = data.getParcelableArrayListExtra("people");
                    peopleList.clear();
                    // More than three recipients are cut to the first three, with a toast. Names
                    // are then joined with a full-width comma and the trailing comma is removed,
                    // so A and B give "A，B". An empty list restores the prompt text.
                    if (parcelableArrayListExtra.size() > 3) {
                        DebugUtil.toast("抄送人最多选择三人");
                        for (int i = 0; i < 3; i++) {
                            peopleList.add(parcelableArrayListExtra.get(i));
                        }
                    } else {
                        peopleList.addAll(parcelableArrayListExtra);
                    }

                    StringBuffer sb = new StringBuffer();
                    for (SubEnterpriseRecord.People users : peopleList) {
                        sb.append(users.peopleName);
                        sb.append("，");
                    }
                    if (sb.length() > 0) {
                        sb.delete(sb.length() - 1, sb.length());
                        tv_cc_user.setText(sb.toString());
                    } else {
                        tv_cc_user.setText("请选择抄送人");
                    }
                }
            } else if (requestCode == 10086) {
                // Returning from the settings screen reruns the GPS and permission check, which
                // shows the dialog again if GPS is still off.
                checkBdPermission();
            }
        }
    }

    /**
     * Requests fine location and, when the request completes, starts location only if the
     * permission is now granted. A denial leaves the address and coordinates empty with no
     * message, and individual results and errors are ignored.
     */
    private void requestPermission() {
        new RxPermissions(this).requestEach(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Observer<Permission>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Permission permission) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                if (PermissionUtils.getLocationPermission(RiskDetailCheckActivity.this)) {
                    getLocation();
                }
            }
        });
    }

    private RxPermissions rxPermissions;

    // 季节巡检时显示照片区，并更新标题与必填星号
    private void seasonShow() {
        // Outside a seasonal inspection, the visibility set by setContent and typePos stays as it
        // is.
        if (!season) return;
        ll_bottom.setVisibility(View.VISIBLE);
        // Result 2 is titled as a scene view and scene details, and every other result as a hazard
        // view and hazard details.
        if (typePos == 2) {
            tv_photo_title.setText("现场视图");
            tv_desc_title.setText("现场详情");
        } else {
            tv_photo_title.setText("隐患视图");
            tv_desc_title.setText("隐患详情");
        }
        // When no photo is required, the classification row is hidden and an empty drawable the
        // size of the star takes the star's place. This keeps the title's layout while showing no
        // star.
        if (!(typePos == 0 || typePos == 1 || bean.isPhoto == 1)) {
            ll_risk_layout.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_star);
            Drawable nowjDrawable = new BitmapDrawable();
            nowjDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_photo_title.setCompoundDrawables(null, null, nowjDrawable, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_star);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_photo_title.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Fills every view from bean and, when editing, from dangers, and settles the initial typePos.
     * It reads mUnitType, so initView must set that field first.
     */
    @SuppressLint("SetTextI18n")
    private void setContent() {
        setTitleStr(bean.riskPointName + "巡查");
        // Shown one-based. For example, currposition 0 with size 5 displays 1 and "1/5", with the
        // current number in large red text.
        tv_num.setText(currposition + 1 + "");
        tv_num_detail.setText(Html.fromHtml("风险因素共" + size + "项，当前<font color='#FF3333'><big><big>" + (currposition + 1) + "</big></big></font>/" + size + "项"));

        String riskContent = bean.riskContent;
        if (!TextUtils.isEmpty(riskContent)) {
            // Double quotes are removed from the risk content, and a missing content shows as
            // empty text.
            if (riskContent.contains("\"")) {
                riskContent = riskContent.replace("\"", "");
            }
        } else {
            riskContent = "";
        }
        tv_content.setText(riskContent);
        tv_commit.setText("提交并返回风险列表");
        card_commit.setCardBackgroundColor(getResources().getColor(R.color.cl_666));
        // The commit button starts grey and disabled and is enabled after 1200 ms on the main
        // thread, so a tap during the first 1.2 seconds does nothing.
        tv_commit.setEnabled(false);
        Observable.create(e -> {
            e.onNext(1L);
        }).delay(1200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::enableCommit);
        // Only a level that contains the level character is shown. Its number from LevelUtil picks
        // red for 1, orange for 2, yellow for 3 and blue otherwise. Without that character the
        // view keeps its layout text, which commitAndCheckNext later reads for riskPointLevel.
        String riskLevel = bean.riskLevel;
        if (!TextUtils.isEmpty(riskLevel) && riskLevel.contains("级")) {
            riskLevel = riskLevel.replace("级", "");
            tv_common_danger_type.setText(riskLevel);
            if (LevelUtil.getDangerLmToNumType(riskLevel) == 1) {
                tv_common_danger_type.setTextColor(getResources().getColor(R.color.common_main_red));
            } else if (LevelUtil.getDangerLmToNumType(riskLevel) == 2) {
                tv_common_danger_type.setTextColor(getResources().getColor(R.color.cl_orange));
            } else if (LevelUtil.getDangerLmToNumType(riskLevel) == 3) {
                tv_common_danger_type.setTextColor(getResources().getColor(R.color.cl_yellow));
            } else {
                tv_common_danger_type.setTextColor(getResources().getColor(R.color.common_main_blue));
            }
        }
        // The level row is hidden in seasonal inspections. The photo area shows when the item
        // always needs a photo or when a hazard is being edited.
        ll_common_danger_type.setVisibility(season ? View.GONE : View.VISIBLE);
        ll_bottom.setVisibility(bean.isPhoto == 1 || this.dangers != null ? View.VISIBLE : View.GONE);

        if (dangers != null) {
            hasOpen = true;
            // Maps the stored level back to a result index: 0 to 0, 2 to 1, 3 to 3 and any other
            // value to 0. The index is then clamped to the list size.
            typePos = dangers.dangerLevel == 0 ? 0 : (2 == dangers.dangerLevel ? 1 : (3 == dangers.dangerLevel ? 3 : 0));
            if (typePos >= Config.COMMON_HAS_RISK_LIST_CHECK.size())
                typePos = Config.COMMON_HAS_RISK_LIST_CHECK.size() - 1;
            tv_common_risk_type.setText(Config.COMMON_HAS_RISK_LIST_CHECK.get(typePos));
            et_qk.setText(dangers.dangerDesc);
            ll_risk_layout.setVisibility(View.VISIBLE);
            // Stored indices are clamped into the range of the list that matches mUnitType, and
            // negative values are raised to 0. subClassify is one-based, so a stored 3 becomes
            // riskSmallPos 2.
            riskBigPos = dangers.classify;
            if (riskBigPos < 0) riskBigPos = 0;
            if (mUnitType == 2) {
                if (riskBigPos >= Config.RISK_BIG_TYPE_LIST_GRID.size())
                    riskBigPos = Config.RISK_BIG_TYPE_LIST_GRID.size() - 1;
                tv_risk_big_type.setText(Config.RISK_BIG_TYPE_LIST_GRID.get(riskBigPos));
            } else {
                if (riskBigPos >= Config.RISK_BIG_TYPE_LIST.size())
                    riskBigPos = Config.RISK_BIG_TYPE_LIST.size() - 1;
                tv_risk_big_type.setText(Config.RISK_BIG_TYPE_LIST.get(riskBigPos));
            }

            riskSmallPos = dangers.subClassify - 1;
            if (riskSmallPos < 0) riskSmallPos = 0;
            if (mUnitType == 2) {
                if (riskSmallPos >= Config.RISK_SMALL_TYPE_LIST_GRID.size())
                    riskSmallPos = Config.RISK_SMALL_TYPE_LIST_GRID.size() - 1;
                tv_risk_small_type.setText(Config.RISK_SMALL_TYPE_LIST_GRID.get(riskSmallPos));
            } else {
                if (riskSmallPos >= Config.RISK_SMALL_TYPE_LIST.size())
                    riskSmallPos = Config.RISK_SMALL_TYPE_LIST.size() - 1;
                tv_risk_small_type.setText(Config.RISK_SMALL_TYPE_LIST.get(riskSmallPos));
            }

            tv_rectify_time.setText(dangers.rectifyTerm);
            // For results 2 and 3 the classification row is hidden again, after the unconditional
            // show above.
            ll_risk_layout.setVisibility((typePos == 2 || typePos == 3) ? View.GONE : View.VISIBLE);

            // copyFor is the JSON written by commitAndCheckNext. Each UserBean becomes a People
            // entry with the logged-in user's enterprise id, and the names are joined as in
            // onActivityResult.
            List<UserBean> userBeanList = GsonUtil.getGson().fromJson(dangers.copyFor, new TypeToken<List<UserBean>>() {
            }.getType());
            peopleList = new ArrayList<>();
            if (userBeanList != null && userBeanList.size() > 0) {
                for (int i = 0; i < userBeanList.size(); i++) {
                    peopleList.add(new SubEnterpriseRecord.People(userBeanList.get(i).id, userBeanList.get(i).userName, LoginUtil.getUserInfo().enterpriseId));
                }
            }
            StringBuffer sb = new StringBuffer();
            for (SubEnterpriseRecord.People users : peopleList) {
                sb.append(users.peopleName);
                sb.append("，");
            }
            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
                tv_cc_user.setText(sb.toString());
            } else {
                tv_cc_user.setText("请选择抄送人");
            }
        } else {
            // Without a hazard, the item's earlier result picks 3 when it equals list entry 3, and
            // 2 otherwise. Both positions are still 0 here, so the clamping matters only for
            // shorter lists.
            typePos = TextUtils.equals(Config.COMMON_HAS_RISK_LIST_CHECK.get(3), bean.resultContent) ? 3 : 2;
            tv_common_risk_type.setText(Config.COMMON_HAS_RISK_LIST_CHECK.get(typePos));
            et_qk.setText(bean.resultQk);
            ll_risk_layout.setVisibility(View.GONE);
            if (mUnitType == 2) {
                if (riskBigPos >= Config.RISK_BIG_TYPE_LIST_GRID.size())
                    riskBigPos = Config.RISK_BIG_TYPE_LIST_GRID.size() - 1;
                tv_risk_big_type.setText(Config.RISK_BIG_TYPE_LIST_GRID.get(riskBigPos));
            } else {
                if (riskBigPos >= Config.RISK_BIG_TYPE_LIST.size())
                    riskBigPos = Config.RISK_BIG_TYPE_LIST.size() - 1;
                tv_risk_big_type.setText(Config.RISK_BIG_TYPE_LIST.get(riskBigPos));
            }

            if (mUnitType == 2) {
                if (riskSmallPos >= Config.RISK_SMALL_TYPE_LIST_GRID.size())
                    riskSmallPos = Config.RISK_SMALL_TYPE_LIST_GRID.size() - 1;
                tv_risk_small_type.setText(Config.RISK_SMALL_TYPE_LIST_GRID.get(riskSmallPos));
            } else {
                if (riskSmallPos >= Config.RISK_SMALL_TYPE_LIST.size())
                    riskSmallPos = Config.RISK_SMALL_TYPE_LIST.size() - 1;
                tv_risk_small_type.setText(Config.RISK_SMALL_TYPE_LIST.get(riskSmallPos));
            }
        }

        // The description star shows only for results 0 and 1, matching the description check in
        // commitAndCheckNext.
        iv_et_star.setVisibility((typePos == 0 || typePos == 1) ? View.VISIBLE : View.INVISIBLE);
        seasonShow();

        // History hazards are shown only with Wi-Fi or 4G, but any history forces result 3 for a
        // new record. This overrides the choice made from resultContent. It runs after seasonShow,
        // so the titles that seasonShow set are not recomputed.
        boolean isHaveHS = bean.hiddenDangerVOList != null && bean.hiddenDangerVOList.size() > 0;
        boolean isNetWork = JudgeNetUtil.hasNetWithWiFiOr4G(this);
        tv_history_danger.setVisibility((isHaveHS && isNetWork) ? View.VISIBLE : View.GONE);
        ll_danger_container.setVisibility((isHaveHS && isNetWork) ? View.VISIBLE : View.GONE);
        if (isHaveHS && isNetWork) {
            HistoryDangerUtil.showHistoryDanger(this, ll_danger_container, bean.hiddenDangerVOList);
        }
        if (isHaveHS && dangers == null) {
            typePos = 3;
            tv_common_risk_type.setText(Config.COMMON_HAS_RISK_LIST_CHECK.get(typePos));
        }

        // Each note gets a bold label followed by its text in the detail style. The shared
        // container becomes visible if either note exists, and is otherwise left as the layout
        // sets it.
        if (!TextUtils.isEmpty(bean.harmFactor)) {
            rl_harm_emergency.setVisibility(View.VISIBLE);
            tv_harm_factor.setVisibility(View.VISIBLE);
            SpannableString str = new SpannableString("导致事故原因：" + bean.harmFactor);
            str.setSpan(new StyleSpan(Typeface.BOLD), 0, "导致事故原因：".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new TextAppearanceSpan(this, R.style.zg_detail_content_tv), "导致事故原因：".length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_harm_factor.setText(str);
        } else {
            tv_harm_factor.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.contentEmergencyMeasure)) {
            rl_harm_emergency.setVisibility(View.VISIBLE);
            tv_content_emergency_measure.setVisibility(View.VISIBLE);
            SpannableString str = new SpannableString("应急处置措施：" + bean.contentEmergencyMeasure);
            str.setSpan(new StyleSpan(Typeface.BOLD), 0, "应急处置措施：".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new TextAppearanceSpan(this, R.style.zg_detail_content_tv), "应急处置措施：".length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content_emergency_measure.setText(str);
        } else {
            tv_content_emergency_measure.setVisibility(View.GONE);
        }

        // The earlier value for this item is loaded from backInspectData by currposition. A
        // malformed array or a missing index raises JSONException, which is caught and leaves the
        // field empty.
        if (bean.isDataRec == 1) {
            llXjObserveData.setVisibility(View.VISIBLE);
            try {
                if (!TextUtils.isEmpty(backInspectData)) {
                    JSONArray jsonArray = new JSONArray(backInspectData);
                    JSONObject jsonObject = jsonArray.getJSONObject(currposition);
                    String value = jsonObject.getString("value");
                    etXjObserveData.setText(value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            llXjObserveData.setVisibility(View.GONE);
        }
    }

    /**
     * Subscriber for the delayed observable in setContent. It turns the button red and enables it.
     */
    private void enableCommit(Object value) throws Exception {
        card_commit.setCardBackgroundColor(getResources().getColor(R.color.common_main_red));
        tv_commit.setEnabled(true);
    }

    /**
     * Stores the picked index for commitAndCheckNext and shows its label. setRiskSmallType below
     * does the same for the sub-classification.
     */
    private void setRiskBigType(int position, String str) {
        riskBigPos = position;
        tv_risk_big_type.setText(str);
    }

    private void setRiskSmallType(int position, String str) {
        riskSmallPos = position;
        tv_risk_small_type.setText(str);
    }

    /**
     * Opens the result picker at the current result once one has been chosen or restored, and at 0
     * before that.
     */
    private void setType() {
        int defaultIndex = hasOpen ? typePos : 0;
        new WheelViewBottomDialog(this, Config.COMMON_HAS_RISK_LIST_CHECK, defaultIndex, (position, str) -> {
            typePos(position, str);
        }).show();
    }

    /**
     * Applies a picked result. The photo area and location row show for results 0 and 1 or for
     * items with isPhoto 1, and the classification row shows only for results 0 and 1. seasonShow
     * then adjusts the views for seasonal inspections.
     */
    private void typePos(int position, String str) {
        hasOpen = true;
        typePos = position;
        tv_common_risk_type.setText(str);
        ll_bottom.setVisibility((typePos == 0 || typePos == 1 || bean.isPhoto == 1) ? View.VISIBLE : View.GONE);
        current_loc_ll.setVisibility((typePos == 0 || typePos == 1 || bean.isPhoto == 1) ? View.VISIBLE : View.GONE);
        ll_risk_layout.setVisibility((typePos == 2 || typePos == 3) ? View.GONE : View.VISIBLE);
        if (typePos == 2) {
            tv_photo_title.setText("现场视图");
            tv_desc_title.setText("现场详情");
        } else {
            tv_photo_title.setText("隐患视图");
            tv_desc_title.setText("隐患详情");
        }
        iv_et_star.setVisibility((position == 0 || position == 1) ? View.VISIBLE : View.INVISIBLE);
        seasonShow();
    }

    @SuppressLint("SetTextI18n")
    private void setTime() {
        // Takes the date part before the space and splits it on "-" into year, month and day for
        // the calendar's starting date.
        String[] split = tv_rectify_time.getText().toString().split(" ")[0].split("-");
        showCalendarDialog(split, true, (view, year1, monthOfYear, dayOfMonth) -> {
            // monthOfYear is zero-based, and both parts are zero-padded. Month index 2 and day 5
            // give "-03-05 23:59:59" after the year.
            String str1 = String.valueOf(monthOfYear + 1);
            if (str1.length() == 1)
                str1 = "0" + str1;
            String str2 = String.valueOf(dayOfMonth);
            if (str2.length() == 1)
                str2 = "0" + str2;
            tv_rectify_time.setText(year1 + "-" + str1 + "-" + str2 + " 23:59:59");
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks for the views injected with needClick, plus the commit button.
        switch (v.getId()) {
            case R.id.tv_commit:
                commitAndCheckNext();
                break;
            case R.id.tv_common_risk_type:
                setType();
                break;
            case R.id.tv_rectify_time:
                setTime();
                break;
            case R.id.tv_risk_big_type:
            {
                // Both classification pickers choose the grid lists for unitType 2 and start at
                // the current index.
                List<String> riskBigList = mUnitType == 2 ? Config.RISK_BIG_TYPE_LIST_GRID : Config.RISK_BIG_TYPE_LIST;
                new WheelViewBottomDialog(this, riskBigList, riskBigPos, (position, str) -> {
                    setRiskBigType(position, str);
                }).show();
            }
            break;
            case R.id.tv_risk_small_type:
            {
                List<String> riskSmallList = mUnitType == 2 ? Config.RISK_SMALL_TYPE_LIST_GRID : Config.RISK_SMALL_TYPE_LIST;
                new WheelViewBottomDialog(this, riskSmallList, riskSmallPos, (position, str) -> {
                    setRiskSmallType(position, str);
                }).show();
            }
            break;
            case R.id.tv_zg_user:
                // For unitType 2 the choice comes back through the DiapatchUserLog event instead
                // of onActivityResult. Other units go through getSubCompany.
                if (mUnitType == 2) {
                    Intent intent = new Intent(this, DispatchUserChooseActivity.class);
                    intent.putExtra("chooseType", "1");
                    startActivity(intent);
                    IntentUtil.startAnim(this);
                } else {
                    getSubCompany();
                }
                break;
            case R.id.tv_cc_user:
                // For unitType 2 the current recipients are passed, and the new list arrives as a
                // DiapatchUserListLog event. Otherwise a single company opens its user chooser
                // directly and several open the company chooser, and both reply to request 110.
                if (mUnitType == 2) {
                    Intent intent = new Intent(this, DispatchUserChooseActivity.class);
                    intent.putParcelableArrayListExtra("people", peopleList);
                    intent.putExtra("chooseType", "2");
                    startActivity(intent);
                    IntentUtil.startAnim(this);
                } else {
                    // Stays null when initData had neither cached data nor a network, so the click
                    // does nothing.
                    if (companyList == null) break;
                    if (companyList.size() == 1) {
                        Intent intent = new Intent(this, GetDynamicUpLoadUserChooseActivity.class);
                        intent.putExtra("enterpriseId", "" + companyList.get(0).subEnterId);
                        intent.putExtra("enterpriseName", companyList.get(0).subEnterName);
                        intent.putParcelableArrayListExtra("people", peopleList);
                        startActivityForResult(intent, 110);
                        IntentUtil.startAnim(this);
                    } else {
                        Intent intent = new Intent(this, CompanyListUserChooseActivity.class);
                        intent.putParcelableArrayListExtra("companyList", companyList);
                        intent.putParcelableArrayListExtra("people", peopleList);
                        startActivityForResult(intent, 110);
                        IntentUtil.startAnim(this);
                    }
                }
                break;
            case R.id.loc_tv:
                checkBdPermission();
                break;
            // Only shows a notice with a confirm button and changes no state.
            case R.id.iv_harm_emergency:
                new VerifyDialog(this, "请在风险识别管理“修改”中维护", "确定", () -> {
                }).show();
                break;
            default:
                break;
        }
    }

    private ArrayList<SubEnterpriseRecord.People> peopleList;
    private boolean canChoosePhoto;
    LocationManager locationManager;


    /**
     * Location needs the GPS provider. With GPS on, location starts directly or after the
     * permission request. With GPS off, a non-cancelable dialog either opens the location settings
     * (request 10086, checked again on return) or finishes the activity.
     */
    private void checkBdPermission() {
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (PermissionUtils.getLocationPermission(this)) {
                getLocation();
            } else {
                requestPermission();
            }
        } else {
            Dialog dialog = new CommonDialog(this, "提示", "未获取到位置信息，请重新获取", "重新获取", "返回", new CommonDialog.OnOKCancelListener() {
                @Override
                public void cancel() {
                    finish();
                }

                @Override
                public void ok() {
                    Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 10086);
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Removes pending handler messages so that getZgUser does not run after destruction, and stops
     * and drops the location client.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        if (null != mLocationClient) {
            mLocationClient.stop();
            mLocationClient = null;
        }
    }

    /**
     * Receives the rectifier picked in DispatchUserChooseActivity. The ids arrive as strings and
     * are parsed into the same fields as a request 100 result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.DiapatchUserLog bean) {
        if (bean != null) {
            orgUserName = "" + bean.logBean.getShowName();
            orgUserId = Integer.valueOf(bean.logBean.getId());
            enterpriseId = Integer.valueOf(bean.logBean.getEnterpriseId());
            tv_zg_user.setText(orgUserName);
        }
    }

    /**
     * Receives the copy recipients picked in DispatchUserChooseActivity. It applies the same
     * three-person limit and name joining as the request 110 result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.DiapatchUserListLog bean) {
        if (bean != null) {
            ArrayList<SubEnterpriseRecord.People> parcelableArrayListExtra = bean.list;
            peopleList.clear();
            if (parcelableArrayListExtra.size() > 3) {
                DebugUtil.toast("抄送人最多选择三人");
                for (int i = 0; i < 3; i++) {
                    peopleList.add(parcelableArrayListExtra.get(i));
                }
            } else {
                peopleList.addAll(parcelableArrayListExtra);
            }

            StringBuffer sb = new StringBuffer();
            for (SubEnterpriseRecord.People users : peopleList) {
                sb.append(users.peopleName);
                sb.append("，");
            }
            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
                tv_cc_user.setText(sb.toString());
            } else {
                tv_cc_user.setText("请选择抄送人");
            }
        }
    }
}
