/*
 * Collects a disaster report on one screen and sends it through presenters in one of three ways:
 * plain report, transfer with a response level, or warning. On start it fills the reporter and
 * today's date from the logged-in user, hides the casualty fields, starts a location client that
 * fills the address, and asks for disaster types. Picking a disaster point comes back through
 * onActivityResult, which starts a record permission check and a button permission check; their
 * callbacks set power and enable or gray the three action buttons. submitData checks the fields,
 * builds a DisasterReportBean and sends it only when power is 1 and a confirm dialog is accepted.
 * Success posts an event bus message and closes the screen, and the reporter can be swapped by an
 * event from the user chooser.
 */
package com.brarevex.wg.ui.activity.disaster;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.iview.DisasterReportView;
import com.brarevex.wg.iview.DisasterTypeListView;
import com.brarevex.wg.modle.bean.other.DisasterReportBean;
import com.brarevex.wg.modle.bean.other.DisasterReportButtonBean;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.presenter.DisasterReportPresenter;
import com.brarevex.wg.presenter.DisasterTypeListPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.DispatchUserChooseActivity;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.DisasterReportConfirmDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.PermissionDescriptionDialog;
import com.brarevex.wg.ui.dialog.PhotoSelBottomDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.DisasterLevelChangeUtils;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.MyEvent;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.TimeFormat;
import com.brarevex.wg.utils.TimePickerUtil2;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.photo.utils.PhotoSelUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * 灾害上报
 */
public class DisasterReportActivity extends BaseActivity implements View.OnClickListener, DisasterTypeListView, DisasterReportView {

    @ViewInject(id = R.id.tv_casualties, needClick = true)
    TextView tv_casualties;
    @ViewInject(id = R.id.tv_no_casualties, needClick = true)
    TextView tv_no_casualties;
    @ViewInject(id = R.id.tv_warning, needClick = true)
    TextView tv_warning;
    @ViewInject(id = R.id.tv_commit, needClick = true)
    TextView tv_commit;
    @ViewInject(id = R.id.tv_transfer, needClick = true)
    TextView tv_transfer;
    @ViewInject(id = R.id.tv_report_name, needClick = true)
    TextView tv_report_name;
    @ViewInject(id = R.id.tv_disaster_time, needClick = true)
    TextView tv_disaster_time;
    @ViewInject(id = R.id.tv_disaster_point, needClick = true)
    TextView tv_disaster_point;
    @ViewInject(id = R.id.tv_disaster_type)
    TextView tv_disaster_type;
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;
    @ViewInject(id = R.id.et_disaster_title)
    EditText et_disaster_title;
    @ViewInject(id = R.id.et_location)
    EditText et_location;
    @ViewInject(id = R.id.ll_casualties)
    LinearLayout ll_casualties;
    @ViewInject(id = R.id.et_death_number)
    EditText et_death_number;
    @ViewInject(id = R.id.et_missing_number)
    EditText et_missing_number;
    @ViewInject(id = R.id.et_serious_injury_number)
    EditText et_serious_injury_number;
    @ViewInject(id = R.id.et_minor_wound_number)
    EditText et_minor_wound_number;
    @ViewInject(id = R.id.et_poisoning_number)
    EditText et_poisoning_number;

    @ViewInject(id = R.id.scroll_view)
    private ScrollView scroll_view;

    private TimePickerUtil2 timePickerUtil;
    private PermissionDescriptionDialog permissionDialog;
    private RxPermissions rxPermissions;
    private LocationManager locationManager;
    /**
     * Written as strings on each successful location fix; both stay null until the first fix
     * arrives.
     */
    private String longitude;
    private String latitude;
    private CommonDialog commonDialog;
    private DisasterTypeListPresenter typeListPresenter;
    private DisasterReportPresenter reportPresenter;
    private List<String> list_typeName;
    private LoadingDialog loadingDialog;
    /**
     * Stays 0 until onCheckSuccess sets it to 1 for the chosen disaster point; submitData refuses
     * to send anything unless it is 1.
     */
    private int power;//是否有填报权限
    private LoginRecord.object userBean;
    /**
     * Starts as the logged-in user's id and is replaced when onEventFresh receives another
     * reporter; submitData copies it into several bean fields.
     */
    private int userId;
    private int enterId;
    /**
     * Filled only from the disaster point picker result and sent as dtype, so it is null until a
     * point has been chosen.
     */
    private String disasterType;
    /**
     * Used only for the first date shown; submitData reads the time back from the text view
     * instead, so picker changes are what get sent.
     */
    private String time;

    @Override
    protected void bindMVP() {
        typeListPresenter = new DisasterTypeListPresenter(this);
        reportPresenter = new DisasterReportPresenter(this);
    }

    //第一步：声明LocationClient类
    public LocationClient mLocationClient = null;


    /**
     * Can run several times (on start, after returning from settings, after permission is
     * granted), so any earlier client is stopped before a new one replaces it.
     */
    public void getLocation() {
        //隐私合规
        LocationClient.setAgreePrivacy(true);
        try {

            if (mLocationClient != null) {
                mLocationClient.stop();
            }
            mLocationClient = new LocationClient(getApplicationContext());

        } catch (Exception e) {
        }
        //第二步：配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        // High accuracy mode and the bd09ll coordinate type are requested, and address plus
        // location description are enabled because the listener builds the address text from both.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
        option.setCoorType("bd09ll");//设置返回经纬度坐标系
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        mLocationClient.setLocOption(option);

        //第三步：注册监听函数，有更新位置的时候，格式化成字符串，输出到屏幕中
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            @SuppressLint("CheckResult")
            public void onReceiveLocation(BDLocation location) {
                // Only these two location type codes count as a usable fix; any other code goes to
                // the fallback that asks for permission or location settings.
                if (location.getLocType() == 61 || location.getLocType() == 161) {
                    // The address is province, city, district, street, street number and location
                    // description joined with no separators.
                    String addr = location.getAddress().province + location.getAddress().city + location.getAddress().district + location.getAddress().street + location.getAddress().streetNumber + location.getLocationDescribe();
                    et_location.setText(addr);
                    // Moves the cursor to the end of the filled address so the user can keep
                    // typing after it.
                    et_location.setSelection(et_location.getText().toString().length());
                    latitude = location.getLatitude() + "";
                    longitude = location.getLongitude() + "";
                } else {
                    // If the GPS provider is on but no fix came back, the missing piece is taken
                    // to be the permission, so the explanation dialog is shown while the
                    // permission request runs.
                    if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
                        permissionDialog = new PermissionDescriptionDialog(DisasterReportActivity.this, getResources().getString(R.string.location_permission), getResources().getString(R.string.location_permission_content));
                        permissionDialog.show();
                        requestPermission();
                    } else {
                        commonDialog = new CommonDialog(DisasterReportActivity.this, "提示", "未获取到位置信息，请重新获取", "重新获取", "返回", new CommonDialog.OnOKCancelListener() {
                            @Override
                            public void ok() {
                                //跳转 GPS 设置界面
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // Request code 10086 is caught in onActivityResult, which calls
                                // getLocation again once the user returns from location settings.
                                startActivityForResult(intent, 10086);
                            }

                            @Override
                            public void cancel() {
                                // The dialog is made non-cancelable below, so the user must either
                                // go to settings or leave this screen.
                                finish();
                            }
                        });
                        commonDialog.setCancelable(false);
                        commonDialog.show();
                    }
                }
            }
        });

        // Starting the client triggers the listener asynchronously; fields are filled only when
        // the listener fires.
        mLocationClient.start();
    }

    @Override
    public void init() {
        setTitleStr("灾害上报");
        loadingDialog = new LoadingDialog(this, -1, null);
        // Registration here must stay paired with the unregister in onDestroy, otherwise
        // reporter-change events keep reaching a finished activity.
        EventBus.getDefault().register(this);
        // Adds a single text button on the right whose click opens the disaster record list.
        setRightClickViews(BaseActivity.RIGHT_BUTTON.BUTTON_STRING, Arrays.asList("灾害记录"), (position, view) -> openRecordList(position, view));
        setRightTextColor(getResources().getColor(R.color.cl_02A2FD));
        setRightTextSize(15);
    }


    @Override
    public void initView() {

        // Assumes a logged-in user; the user's id, enterprise id and name become the default
        // reporter.
        userBean = LoginUtil.getUserInfo();
        userId = userBean.id;
        enterId = userBean.enterpriseId;
        tv_report_name.setText(userBean.userName);
        time = TimeFormat.getTimeYMD2(new Date());
        tv_disaster_time.setText(time);
        // Must be set before getLocation, because the location listener reads locationManager when
        // no fix is returned.
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        rxPermissions = new RxPermissions(this);
        // Starts in the no-casualties state, so the casualty panel is hidden and isDeath is 0
        // unless the user switches it.
        noCasualties();
        getLocation();
        // The media layout calls chooseMedia with a slot index to add media and openGallery with a
        // path to view existing media.
        img_video.setLocalPick(this, "现场视图", this::chooseMedia, this::openGallery);

        typeListPresenter.getDisasterType();
    }

    private void openRecordList(int position, View view) {
        Intent intent = new Intent(this, DisasterRecordActivity.class);
        startActivity(intent);
    }

    /**
     * 选择图片或者视频
     */
    private void chooseMedia(int flag) {
        // Remembers which slot is being filled; onActivityResult later uses photoIndex to put the
        // returned file into that same slot.
        photoIndex = flag;
        PhotoSelBottomDialog selBottomDialog = new PhotoSelBottomDialog(this, new PhotoSelBottomDialog.SelectListener() {
            @Override
            public void camera() {
                // Slot 0 opens the camera with zero selectable videos; every other slot opens the
                // camera with the picker's default limits.
                if (photoIndex == 0) {
                    SmartMediaPicker.Builder builder = SmartMediaPicker.builder(DisasterReportActivity.this);
                    builder.withMediaPickerType(MediaPickerEnum.CAMERA);
                    builder.withMaxVideoSelectable(0);
                    builder.build().show();
                } else {
                    SmartMediaPicker.Builder builder = SmartMediaPicker.builder(DisasterReportActivity.this);
                    builder.withMediaPickerType(MediaPickerEnum.CAMERA);
                    builder.build().show();
                }
            }

            @Override
            public void photo() {
                PhotoSelUtil.singlePhoto(DisasterReportActivity.this, false);
            }
        });

        selBottomDialog.show();
    }

    private int photoIndex = 0;

    @Override
    @SuppressLint("SetTextI18n")
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Media picker results are checked first; only the first returned path is used even if
        // several come back.
        List<String> mPaths = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if (mPaths != null && mPaths.size() > 0) {
            String path = mPaths.get(0);
            // The file is added only when the device has a network or the media layout is in
            // offline mode; otherwise a toast asks the user to check the network.
            if (JudgeNetUtil.hasNet(this) || img_video.isOffLineModel()) {
                img_video.setLocalImgByIndex(photoIndex, path, true);
                scroll_view.fullScroll(View.FOCUS_DOWN);
            } else {
                DebugUtil.toast("请检查网络~");
            }
        } else if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            List<String> list = data.getStringArrayListExtra("result");
            String path = list.get(0);
            if (JudgeNetUtil.hasNet(this) || img_video.isOffLineModel()) {
                img_video.setLocalImgByIndex(photoIndex, path, false);
                scroll_view.fullScroll(View.FOCUS_DOWN);
            } else {
                DebugUtil.toast("请检查网络~");
            }
        }

        // Request code 200 matches the disaster point picker started in onClick, and 101 is the
        // result code that screen returns with the id, name and disasterType extras.
        if (requestCode == 200 && resultCode == 101) {
            disaId = data.getIntExtra("id", 0);
            String disaName = data.getStringExtra("name");
            tv_disaster_point.setText(disaName);
            disasterType = data.getStringExtra("disasterType");
            tv_disaster_type.setText(disasterType);
            // Each new point restarts both permission checks with the current userId and disaId,
            // so power and the button states always follow the latest chosen point.
            Map<String, Object> map = new HashMap<>();
            map.put("userId", userId);
            map.put("disaId", disaId);
            DebugUtil.log("data=", new Gson().toJson(map));
            // Only the record check callbacks dismiss this loading dialog; the button check
            // callbacks leave it alone.
            loadingDialog.show();
            reportPresenter.checkRecordAuth(map);
            reportPresenter.checkButtonAuth(map);
        } else if (requestCode == 10086) {     //设置回来
            getLocation();
        }
    }

    private void openGallery(String str) {
        GalleryUtil.toGallery(this, str, img_video);
    }


    /**
     * Expects a list of at least three entries and returns true when any of the first three holds
     * a non-empty path.
     */
    private boolean hasPhoto(List<String> list_photo) {
        if (list_photo != null && (!TextUtils.isEmpty(list_photo.get(0))
                ||
                !TextUtils.isEmpty(list_photo.get(1)) ||
                !TextUtils.isEmpty(list_photo.get(2)))) {
            return true;
        } else {
            return false;
        }
    }

    private int disaId = 0;

    @Override
    public void onClick(View v) {
        // The three action buttons map to submit types: warning is 3, report is 1 and transfer is
        // 2.
        switch (v.getId()) {
            case R.id.tv_casualties:
                haveCasualties();
                break;
            case R.id.tv_no_casualties:
                noCasualties();
                break;
            case R.id.tv_warning:
                submitData(3);
                break;
            case R.id.tv_commit:
                submitData(1);
                break;
            case R.id.tv_transfer:
                submitData(2);
                break;
            case R.id.tv_disaster_time:
                // The picked time only replaces the displayed text, which submitData reads at send
                // time.
                timePickerUtil = new TimePickerUtil2(DisasterReportActivity.this, new TimePickerUtil2.TimePickClick() {
                    @Override
                    public void pickClick(String times) {
                        tv_disaster_time.setText(times);
                    }
                });
                break;
            case R.id.tv_disaster_point:
                Intent i = new Intent(this, SelectDisasterPointActivity.class);
                // The result comes back as request code 200 in onActivityResult, which then runs
                // the permission checks for that point.
                startActivityForResult(i, 200);
                break;
            case R.id.tv_report_name:
                // Started without a result request; the chosen reporter arrives through the event
                // bus in onEventFresh.
                Intent intent = new Intent(this, DispatchUserChooseActivity.class);
                intent.putExtra("chooseType", "1");
                startActivity(intent);
                IntentUtil.startAnim(DisasterReportActivity.this);
                break;
            default:
                break;
        }
    }

    private void submitData(int submitType) {

        String title = et_disaster_title.getText().toString();
        // Checks run in order title, disaster point, address; the first failing check shows a
        // toast and stops the submit.
        if (TextUtils.isEmpty(title)) {
            DebugUtil.toast("请输入灾害标题！");
            return;
        }
        String point = tv_disaster_point.getText().toString();
        // The point counts as missing while the text view still shows its placeholder, so a point
        // must have been picked first.
        if (TextUtils.equals("请选择灾害点", point)) {
            DebugUtil.toast("请选择灾害点！");
            return;
        }

        String address = et_location.getText().toString();
        if (TextUtils.isEmpty(address)) {
            DebugUtil.toast("请输入灾害地址！");
            return;
        }

        String time = tv_disaster_time.getText().toString();
        // The media slots' upload list is turned into a JSON array string and sent as disaPhoto.
        ArrayList<String> mList = img_video.getLocalUploadList();
        String camera = GsonUtil.getGson().toJson(mList);
        // Casualty presence comes from whether the casualty panel is visible, while the five
        // counts are read even when it is hidden.
        boolean isDeath = ll_casualties.getVisibility() == View.VISIBLE;

        DisasterReportBean.RecordContinueBean recordContinueBean = new DisasterReportBean.RecordContinueBean();
        // Each empty count becomes 0 through parseCount, so blank fields send zeros.
        recordContinueBean.death = parseCount(et_death_number.getText().toString());
        recordContinueBean.missing = parseCount(et_missing_number.getText().toString());
        recordContinueBean.serious = parseCount(et_serious_injury_number.getText().toString());
        recordContinueBean.minor = parseCount(et_minor_wound_number.getText().toString());
        recordContinueBean.poisoning = parseCount(et_poisoning_number.getText().toString());
        recordContinueBean.userId = userId;
        recordContinueBean.enterId = enterId;
        DisasterReportBean bean = new DisasterReportBean();
        bean.title = title;
        bean.disaId = disaId;
        bean.reportTime = time;
        bean.address = address;
        bean.dtype = disasterType;
        bean.isDeath = isDeath ? 1 : 0;
        bean.reportUser = userId;
        bean.enterId = enterId;
        bean.disaPhoto = camera;
        bean.disasterRecordContinueVO = recordContinueBean;

        // A point without record permission blocks all three submit types with a single toast.
        if (power == 1) {
            if (submitType == 1) {
                CommonDialog commonDialog = new CommonDialog(this, "提示", "确认上报？", "确认", "取消", new CommonDialog.OnCommitClickListener() {
                    @Override
                    public void onCommitClick() {
                        // Plain report and warning both send response grade 0; only the transfer
                        // path sets a grade chosen by the user.
                        bean.respGrade = 0;
                        DebugUtil.log("data=", new Gson().toJson(bean));
                        loadingDialog.show();
                        reportPresenter.postDisasterRecord(bean);
                    }
                });
                commonDialog.show();
            } else if (submitType == 2) {
                // Transfer takes two steps: the first dialog collects a level and a message, then
                // a second dialog confirms before sending.
                DisasterReportConfirmDialog disasterReportDialog = new DisasterReportConfirmDialog(this, new DisasterReportConfirmDialog.OnOKCancelListener() {
                    @Override
                    public void ok(String level, String report) {
                        // The level text from the dialog is turned into respGrade through
                        // DisasterLevelChangeUtils, and the current userId becomes orderUser.
                        bean.respGrade = DisasterLevelChangeUtils.responseLevel(level);
                        bean.reportMsg = report;
                        bean.orderUser = userId;
                        DebugUtil.log("data=", new Gson().toJson(bean));
                        CommonDialog commonDialog = new CommonDialog(DisasterReportActivity.this, "提示", "确认转移？", "确认", "取消", new CommonDialog.OnCommitClickListener() {
                            @Override
                            public void onCommitClick() {
                                loadingDialog.show();
                                reportPresenter.confirmDisasterRecord(bean);
                            }
                        });
                        commonDialog.show();
                    }
                });
                disasterReportDialog.show();
            } else if (submitType == 3) {
                CommonDialog commonDialog = new CommonDialog(this, "提示", "确认预警？", "确认", "取消", new CommonDialog.OnCommitClickListener() {
                    @Override
                    public void onCommitClick() {
                        bean.respGrade = 0;
                        DebugUtil.log("data=", new Gson().toJson(bean));
                        loadingDialog.show();
                        reportPresenter.addDisasterRecordWarn(bean);
                    }
                });
                commonDialog.show();
            }
        } else {
            DebugUtil.toast("此灾害点您无操作权限");
        }

    }


    /**
     * Empty text gives 0, for example "" gives 0 and "3" gives 3; non-numeric text makes
     * Integer.parseInt throw NumberFormatException.
     */
    private int parseCount(String text) {
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    private void requestPermission() {
        // requestEach delivers one Permission result for the fine location request to
        // onLocationPermissionResult.
        new RxPermissions(this).requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(permission -> onLocationPermissionResult(permission));
    }

    private void onLocationPermissionResult(Permission permission) throws Exception {
        // Granting dismisses the explanation dialog and restarts location with a new client.
        if (permission.granted) {
            permissionDialog.dismiss();
            getLocation();
        } else {
            permissionDialog.dismiss();
            // On denial the user can open this app's details settings; the return uses request
            // code 10086, so getLocation runs again afterwards.
            commonDialog = new CommonDialog(DisasterReportActivity.this, "提示", "未获取到位置信息，请重新获取", "重新获取", "返回", new CommonDialog.OnOKCancelListener() {
                @Override
                public void ok() {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", "com.brarevex.wg", null);
                    intent.setData(uri);
                    startActivityForResult(intent, 10086);
                }

                @Override
                public void cancel() {
                    finish();
                }
            });
            commonDialog.setCancelable(false);
            commonDialog.show();
        }
    }

    /**
     * 有人员伤亡
     */
    private void haveCasualties() {
        // Selected states mark the chosen option, and the panel's visibility is what submitData
        // turns into isDeath.
        tv_casualties.setSelected(true);
        tv_no_casualties.setSelected(false);
        ll_casualties.setVisibility(View.VISIBLE);
    }

    /**
     * 无人员伤亡
     */
    private void noCasualties() {
        tv_casualties.setSelected(false);
        tv_no_casualties.setSelected(true);
        ll_casualties.setVisibility(View.GONE);
    }

    @Override
    public void setThemeAndLayoutId() {
        // Picks the white theme and the report layout, which the base class uses when building the
        // screen.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_disaster_situation_report;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the bus registered in init and stops the location client so no later fix
        // writes into a destroyed screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
    }

    @Override
    public void onDisasterTypeSuccess(List<String> list_typeName) {
        // Stores the disaster type names from the presenter; nothing else in this class reads
        // them.
        this.list_typeName = list_typeName;
    }


    @Override
    public void onDisasterTypeError(String mes) {
        DebugUtil.toast(mes);
    }


    @Override
    public void onDisasterReportSuccess(String msg) {
        // Posts a "disasterReport" event so subscribed screens can refresh, then closes this one.
        MyEvent myEvent = new MyEvent("disasterReport");
        EventBus.getDefault().post(myEvent);
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
        finish();
    }

    @Override
    public void onDisasterReportError(String msg) {
        // The screen stays open with the form intact, so the user can send again.
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    //选择上报人
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.DiapatchUserLog eventBean) {
        // Runs on the main thread; the chooser's id strings are parsed with Integer.valueOf, and
        // later submissions use these ids.
        if (eventBean == null)
            return;
        userId = Integer.valueOf(eventBean.logBean.getId());
        enterId = Integer.valueOf(eventBean.logBean.getEnterpriseId());
        tv_report_name.setText(eventBean.logBean.getShowName());
    }

    @Override
    public void onCheckSuccess(String data) {
        loadingDialog.dismiss();
        // Record permission granted for the chosen point; every submit type now reaches its
        // confirm dialog.
        power = 1;
    }

    @Override
    public void onCheckError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast("此灾害点无权限上报");
        // Resets power to 0, so a point chosen after an allowed one also blocks submitting.
        power = 0;
    }
    @Override
    public void onCheckButtonSuccess(DisasterReportButtonBean.ObjectBean data) {
        // Each action button is enabled only when its flag is exactly "1"; for example warnAuth
        // "1" with the others "0" leaves only the warning button active and grays the other two.
        String warnAuth = StringUtil.empty(data.getWarnAuth());
        String reportAuth = StringUtil.empty(data.getReportAuth());
        String confirmAuth = StringUtil.empty(data.getConfirmAuth());
        if(TextUtils.equals("1",warnAuth)){
            tv_warning.setBackgroundResource(R.drawable.bg_drawable_orange6);
            tv_warning.setEnabled(true);
        }else{
            tv_warning.setBackgroundResource(R.drawable.bg_drawable_gray6);
            tv_warning.setEnabled(false);
        }
        if(TextUtils.equals("1",reportAuth)){
            tv_commit.setBackgroundResource(R.drawable.bg_drawable_blue6);
            tv_commit.setEnabled(true);
        }else{
            tv_commit.setBackgroundResource(R.drawable.bg_drawable_gray6);
            tv_commit.setEnabled(false);
        }
        if(TextUtils.equals("1",confirmAuth)){
            tv_transfer.setBackgroundResource(R.drawable.bg_drawable_red6);
            tv_transfer.setEnabled(true);
        }else{
            tv_transfer.setBackgroundResource(R.drawable.bg_drawable_gray6);
            tv_transfer.setEnabled(false);
        }

    }

    @Override
    public void onCheckButtonError(String msg) {
        // Only a toast is shown; the three buttons keep whatever state they had before.
        DebugUtil.toast(msg);
    }

}
