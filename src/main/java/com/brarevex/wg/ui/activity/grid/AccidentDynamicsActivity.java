/*
 * Shows one accident record, picked by the "id" extra, and lets the user act on it. A WebView
 * renders the report page, and a text box, a hold-to-talk button and a media picker post messages
 * to the accident's dynamic feed. Cards start, dispatch, cancel or finish the rescue. getData
 * fills shared fields from two requests: the button-limit record decides which cards are visible,
 * and the detail record supplies the destination, state and reward state. A continuous AMap
 * location client keeps the user's own position in fields that navigation, the go request and the
 * location upload all read, and while a started route page is open each location update is
 * uploaded with an arrival flag.
 */
package com.brarevex.wg.ui.activity.grid;

import com.brarevex.wg.config.BackendAddress;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.RewardView;
import com.brarevex.wg.iview.VideoDeviceView;
import com.brarevex.wg.modle.bean.other.AccidentBtLimitRecord;
import com.brarevex.wg.modle.bean.other.AccidentDetailRecord;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.other.RewardPermissionRecord;
import com.brarevex.wg.modle.bean.other.SubmitDynamicRecord;
import com.brarevex.wg.modle.bean.other.VideoDeviceRecord;
import com.brarevex.wg.presenter.RewardPresenter;
import com.brarevex.wg.presenter.VideoDevicePresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.CommonInPutDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.PhotoSelBottomDialog;
import com.brarevex.wg.ui.dialog.ReWardDialog;
import com.brarevex.wg.ui.dialog.RescueInPutDialog;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.CheckPermissonUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MyEvent;
import com.brarevex.wg.utils.NaviUtil;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.PlayerVoiceUtil;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.TitleBarUtil;
import com.brarevex.wg.utils.audio.AudioRecordManager;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.photo.utils.PhotoSelUtil;
import com.qiniu.android.http.ResponseInfo;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import io.rong.imkit.manager.AudioPlayManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;
import org.apache.commons.lang3.StringUtils;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;
import org.greenrobot.eventbus.EventBus;

/**
 * Receives presenter results through RewardView (reward permission and reward outcome) and
 * VideoDeviceView (device list); both presenters are created in bindMVP with this activity as
 * their view.
 */
public class AccidentDynamicsActivity extends BaseActivity implements View.OnClickListener, RewardView, VideoDeviceView {


    @ViewInject(id = R.id.pic_bt)
    private ImageButton pic_bt;

    @ViewInject(id = R.id.et_desc)
    private EditText et_desc;

    @ViewInject(id = R.id.webView)
    private WebView webView;

    @ViewInject(id = R.id.voice_bt)
    private ImageButton voice_bt;

    @ViewInject(id = R.id.go_cv, needClick = true)
    private CardView go_cv;

    @ViewInject(id = R.id.dispatch_cv, needClick = true)
    private CardView dispatch_cv;

    @ViewInject(id = R.id.mission_cv, needClick = true)
    private CardView mission_cv;

    @ViewInject(id = R.id.goods_cv, needClick = true)
    private CardView goods_cv;

    @ViewInject(id = R.id.cancel_miss_cv, needClick = true)
    private CardView cancel_miss_cv;

    @ViewInject(id = R.id.finish_miss_cv, needClick = true)
    private CardView finish_miss_cv;

    @ViewInject(id = R.id.tv_reward, needClick = true)
    TextView tv_reward;

    @ViewInject(id = R.id.navi_iv, needClick = true)
    private ImageView navi_iv;

    private RewardPresenter rewardPresenter;
    private VideoDevicePresenter videoDevicePresenter;
    /**
     * Accident id from the "id" extra, 0 when the extra is missing; it keys every request, the
     * report page address and each posted message.
     */
    private int sgId = 0;
    /**
     * Accident state from the detail record; it is only forwarded to ChooseRescueTeamActivity.
     */
    private int state = 0;

    /**
     * Position of the latest good location update after NaviUtil.gdToBd, kept as strings and empty
     * until the first update; immediatelyGo sends it and submitImmediateGo refuses to run while it
     * is empty.
     */
    private String lat_bd_upload = "";
    private String lon_bd_upload = "";
    /**
     * POI name of the latest location update, used as the start name on the route page.
     */
    private String address = "";
    /**
     * True between onStartNavi and onExitPage of the route page; while it is set, handleLocation
     * uploads every good location update.
     */
    private boolean isUpload = false;
    /**
     * Gates the detail request in getData. It is cleared after a detail load succeeds and set
     * again by rewardSuccess, so later getData calls only refresh the button limits unless a
     * reward was just given.
     */
    private boolean isInit = true;

    /**
     * Position text, description and creation time from the detail record, forwarded to
     * ChooseRescueTeamActivity; destination also names the end POI of the route.
     */
    private String destination = "";
    private String sgDesc = "";
    private String time = "";

    /**
     * Accident coordinates as returned by the detail request; navigation and handleLocation
     * convert them with NaviUtil.bdToGaoDe before use, and both skip that work while they are
     * empty.
     */
    private String destination_lat = "";
    private String destination_lon = "";

    /**
     * Set by handleLocation when the own position is within 300 of the converted destination; it
     * chooses the arrival flag 1 or 0 sent with each uploaded position.
     */
    private boolean isArrvied = false;
    /**
     * Raw AMap latitude and longitude of the last location update, stored only once the
     * destination is known; navigation needs both to build its start point.
     */
    private String lat_gd_mylocation = "";
    private String lon_gd_mylocation = "";

    /**
     * From the "isReward" extra; only the value 1 makes the reward label visible.
     */
    private int isReward;
    /**
     * The values -1, 0 and 1 select the reward label's text and background in showView, and only 0
     * lets a tap open the reward dialog. It starts from the intent extra and is replaced by the
     * detail record.
     */
    private int rewardState;
    /**
     * Reward amount delivered by permissionSuccess and inserted into the reward confirmation text;
     * it stays 0 until that callback runs.
     */
    private int amountSG;

    /**
     * Button limits from the last successful getAccidentBtLimit call; each flag drives one or two
     * views in setData.
     */
    private AccidentBtLimitRecord.ObjectBean BtBean;
    /**
     * The go dialog; immediatelyGo dismisses it on success, so it must hold the dialog that
     * submitted the request.
     */
    private RescueInPutDialog inPutDialog;

    /**
     * Device numbers collected by deviceSuccess and offered by the go dialog; it is still empty if
     * the device request has not returned.
     */
    private List<String> list_device = new ArrayList<>();

    /**
     * Shared progress dialog, shown by submitDynamicData and the rescue requests and dismissed in
     * their callbacks; it is also handed to the reward presenter.
     */
    private LoadingDialog loadingDialog;

    private AMapLocationClientOption mLocationOption;

    private AMapLocationClient mLocationClient;

    /**
     * Y position of the ACTION_DOWN that started recording; later moves are measured against it.
     */
    private float mLastTouchY;
    /**
     * Thirty density-independent pixels converted to pixels in init. On a density 3 screen it is
     * 90, so dragging more than 90 px up or down from the touch-down point marks the recording for
     * cancellation.
     */
    private float mOffsetLimit;

    /**
     * Reads the intent extras and sets up the reward label, then starts location or asks for it,
     * and only then loads data and the web page. getData's results arrive through callbacks later,
     * so nothing else here depends on them.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void init() {
        TitleBarUtil.setStatusBar(getWindow());
        loadingDialog = new LoadingDialog(this,-1, null);

        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        mOffsetLimit = metrics.density * 30;

        findViewById(R.id.tv_back_arrow).setOnClickListener(this::onBackClick);

        sgId = getIntent().getIntExtra("id",0);

        rewardState = getIntent().getIntExtra("rewardState",0);

        isReward = getIntent().getIntExtra("isReward",0);

        // When isReward is 1 the label shows the intent's rewardState straight away; the detail
        // request may later overwrite it through showView.
        if (isReward == 1) {
            showView();
            tv_reward.setVisibility(View.VISIBLE);
        } else {
            tv_reward.setVisibility(View.GONE);
        }

        voice_bt.setOnTouchListener(this::onVoiceTouch);

        pic_bt.setOnClickListener(this::showPhotoSelector);

        // Without location permission, a prompt appears only while the "location" preference is
        // empty. requestLocationPermission writes that preference after a permanent denial, so the
        // prompt is not shown again on later opens.
        if (PermissionUtils.getLocationPermission(this)) {
            initGDLocate();
        } else {

            if (TextUtils.isEmpty(SPUtil.getString("location"))){
                CommonDialog commonDialog = new CommonDialog(this, "提示",
                        "需要获取位置权限!", "确认", "取消", () -> {
                    askLocationPermission();
                });
                commonDialog.show();
            }
        }

        getData();

        et_desc.setOnEditorActionListener(this::onDescEditorAction);

        initWebView();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Sends the button-limit request on every call and the detail request only while isInit is
     * set. The two requests are independent and their callbacks may run in either order.
     */
    private void getData() {
        HttpUtil.getInstance().getAccidentBtLimit(sgId,LoginUtil.getUserInfo().id).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<AccidentBtLimitRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(AccidentBtLimitRecord modelRecord) {
                // A code of 1 with a body stores the limits and applies them through setData; any
                // other outcome only shows the server message.
                if (modelRecord != null && modelRecord.code == 1) {
                    if (modelRecord.object != null) {
                        BtBean = modelRecord.object;
                        setData();
                    } else {
                        DebugUtil.toast(modelRecord.message);
                    }
                } else {
                    DebugUtil.toast(modelRecord.message);
                }
            }


            @Override
            public void onError(Throwable e) {
                DebugUtil.toast("网络异常~");
            }
        });

        if (isInit) {
            HttpUtil.getInstance().getAllAccidentDetail(sgId).compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<AccidentDetailRecord>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(AccidentDetailRecord accidentDetailRecord) {
                            if (accidentDetailRecord != null && accidentDetailRecord.code == 1) {
                                // Only a successful load clears isInit, so a failed first detail
                                // load is retried on the next getData call.
                                isInit = false;
                                destination = accidentDetailRecord.getObject().getPosition();
                                destination_lat = accidentDetailRecord.getObject().getLatitude();
                                destination_lon = accidentDetailRecord.getObject().getLongitude();
                                state = accidentDetailRecord.getObject().getState();
                                time = accidentDetailRecord.getObject().getCreateTime();
                                sgDesc = accidentDetailRecord.getObject().getSdesc();
                                // The server's reward state replaces the one from the intent
                                // before showView repaints the label.
                                rewardState = accidentDetailRecord.getObject().getRewardState();
                                showView();
                            } else {
                                DebugUtil.toast(accidentDetailRecord.message);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            DebugUtil.toast("网络异常~");
                        }
                    });
        }
    }

    /**
     * With audio permission each touch event drives recording directly. Without it, a copy is made
     * with MotionEvent.obtain because the event given to a touch listener cannot be kept after the
     * callback, and the permission flow replays that copy. Returning false leaves the button's own
     * touch handling in place, which keeps the pressed state that the replay checks.
     */
    private boolean onVoiceTouch(View view, MotionEvent motionEvent) {
        if (PermissionUtils.getAudioPermission(this)) {
            onVoiceInputToggleTouch(motionEvent);
        } else {
            requestPermission(MotionEvent.obtain(motionEvent));
        }
        return false;
    }

    /**
     * Each choice checks its own permission first and asks for it when missing. The camera choice
     * opens the SmartMediaPicker camera and the photo choice opens the single-photo picker; both
     * results come back through onActivityResult.
     */
    private void showPhotoSelector(View view) {

        PhotoSelBottomDialog dialog = new PhotoSelBottomDialog(this, new PhotoSelBottomDialog.SelectListener() {
            @Override
            public void camera() {
                if (PermissionUtils.getCameraPermission(AccidentDynamicsActivity.this)) {
                    SmartMediaPicker.Builder builder = SmartMediaPicker.builder(AccidentDynamicsActivity.this);
                    builder.withMediaPickerType(MediaPickerEnum.CAMERA);
                    builder.build().show();
                } else {
                    requestCameraPermission();
                }
            }

            @Override
            public void photo() {
                if (PermissionUtils.getReadPermission(AccidentDynamicsActivity.this)) {
                    PhotoSelUtil.singlePhoto(AccidentDynamicsActivity.this, false);
                } else {
                    requestPermission();
                }
            }
        });
        dialog.show();
    }

    private void askLocationPermission() {
        requestLocationPermission();
    }

    /**
     * Handles only the send action. An empty box shows a toast; otherwise the text is posted as
     * message type 1. Both cases return true to mark the action consumed, and any other action
     * returns false so default handling runs.
     */
    private boolean onDescEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            AppUtil.hideSoftKeyboard(AccidentDynamicsActivity.this);
            String content = et_desc.getText().toString();
            if (TextUtils.isEmpty(content)) {
                DebugUtil.toast("请输入内容~");
                return true;
            }
            submitDynamicData(content, 1);
            return true;
        }
        return false;
    }

    /**
     * Enables JavaScript, DOM storage, file access and mixed content, then loads this accident's
     * report page with the login token added as a query parameter.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initWebView() {
        //WebView加载web资源
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //WebView加载web资源
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);

        String defaultUserAgent = webSettings.getUserAgentString();
        // If the default user agent contains " wv" that token is removed; otherwise "Version/" is
        // rewritten. Only one of the two edits is ever applied.
        if(defaultUserAgent.contains(" wv")){//带有特殊字符
            webSettings.setUserAgentString(defaultUserAgent.replace(" wv", ""));

        }else{
            webSettings.setUserAgentString(defaultUserAgent.replace("Version/", "xxx/"));
        }

        // The logged address is the raw base string, while the loaded one goes through
        // BackendAddress.of.
        DebugUtil.log("url=", "http://accident-report.example/prd/#/mobileAccidentReport?sgid=" + sgId);

        String url = BackendAddress.of("http://accident-report.example/prd/#/mobileAccidentReport?sgid=") + sgId+"&token="+LoginUtil.getUserInfo().token;
        webView.loadUrl(url);
    }

    /**
     * Each flag hides its view when it is 0 and shows it for any other value. isDispatcher
     * controls both the dispatch and finish cards; every other flag maps to a single view.
     */
    private void setData() {

        if (BtBean.isDispatcher == 0) {
            dispatch_cv.setVisibility(View.GONE);
            finish_miss_cv.setVisibility(View.GONE);
        } else {
            dispatch_cv.setVisibility(View.VISIBLE);
            finish_miss_cv.setVisibility(View.VISIBLE);
        }

        if (BtBean.isDispatcherOne == 0) {
            cancel_miss_cv.setVisibility(View.GONE);
        } else {
            cancel_miss_cv.setVisibility(View.VISIBLE);
        }

        if (BtBean.isReadyToGo == 0) {
            mission_cv.setVisibility(View.GONE);
        } else {
            mission_cv.setVisibility(View.VISIBLE);
        }

        if (BtBean.isLeft == 0) {
            navi_iv.setVisibility(View.GONE);
        } else {
            navi_iv.setVisibility(View.VISIBLE);
        }

        if (BtBean.isImmediately == 0) {
            go_cv.setVisibility(View.GONE);
        } else {
            go_cv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs the own position, which is set only by a location update that arrives once the
     * destination is known, and the destination coordinates; if either is missing it shows a toast
     * and returns. The start is the raw AMap position, and the end is the destination converted by
     * NaviUtil.bdToGaoDe, read as [1] latitude and [0] longitude. The route page opens in driving
     * mode with built-in voice.
     */
    private void navigation() {
        if (!StringUtils.isNotEmpty(lat_gd_mylocation) || !StringUtils.isNotEmpty(lon_gd_mylocation)) {
            DebugUtil.toast("请打开位置权限权限");
            return;
        }
        if (!StringUtils.isNotEmpty(destination_lon) || !StringUtils.isNotEmpty(destination_lat)) {
            DebugUtil.toast("事故坐标有误");
            return;
        }
        LatLng startLatLng = new LatLng(Double.parseDouble(lat_gd_mylocation), Double.parseDouble(lon_gd_mylocation));
        double[] doubles_end = NaviUtil.bdToGaoDe(Double.parseDouble(destination_lat), Double.parseDouble(destination_lon));
        LatLng endLatLng = new LatLng(doubles_end[1], doubles_end[0]);

        Poi start = new Poi(address, startLatLng, "");
        Poi end = new Poi(destination, endLatLng, "");
        AmapNaviParams naviPara = new AmapNaviParams(start, null, end, AmapNaviType.DRIVER);
        naviPara.setUseInnerVoice(true);

        //路线规划界面，开始导航后上传位置
        AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), naviPara, new INaviInfoCallback() {

            @Override
            public void onInitNaviFailure() {

            }

            @Override
            public void onGetNavigationText(String s) {

            }

            @Override
            public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

            }

            @Override
            public void onArriveDestination(boolean b) {

            }

            // Setting isUpload makes handleLocation send each later location update; onExitPage
            // below clears it. The other callbacks are empty, and the custom view hooks return
            // null.
            @Override
            public void onStartNavi(int i) {
                isUpload = true;
            }

            @Override
            public void onCalculateRouteSuccess(int[] ints) {

            }

            @Override
            public void onCalculateRouteFailure(int i) {

            }

            @Override
            public void onStopSpeaking() {

            }

            @Override
            public void onReCalculateRoute(int i) {

            }

            @Override
            public void onExitPage(int i) {
                isUpload = false;
            }

            @Override
            public void onStrategyChanged(int i) {

            }

            @Override
            public View getCustomNaviView() {
                return null;
            }

            @Override
            public View getCustomNaviBottomView() {
                return null;
            }

            @Override
            public void onArrivedWayPoint(int i) {

            }

            @Override
            public void onMapTypeChanged(int i) {

            }

            @Override
            public void onNaviDirectionChanged(int i) {

            }

            @Override
            public void onDayAndNightModeChanged(int i) {

            }

            @Override
            public void onBroadcastModeChanged(int i) {

            }

            @Override
            public View getCustomMiddleView() {
                return null;
            }

            @Override
            public void onScaleAutoChanged(boolean b) {

            }
        });
    }

    /**
     * ACTION_DOWN stops any playing audio, refuses to record if audio is not in normal mode, then
     * starts recording with a callback that converts and uploads the finished file. ACTION_MOVE
     * switches between cancel and continue by the vertical distance from the touch-down point, and
     * UP or CANCEL stops recording. Example: touch-down at y 800 and a move to y 700 on a density
     * 3 screen give 100 > 90, so willCancelRecord is called.
     */
    private void onVoiceInputToggleTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (AudioPlayManager.getInstance().isPlaying()) {
                AudioPlayManager.getInstance().stopPlay();
            }
            if (!AudioPlayManager.getInstance().isInNormalMode(this)) {
                DebugUtil.toast("声音通道被占用，请稍后再试");
                return;
            }
            final View contentView = voice_bt.getRootView();
            AudioRecordManager.getInstance().startRecord(contentView, mAudioPath -> convertAndUploadAudio(mAudioPath));
            mLastTouchY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (Math.abs(mLastTouchY - event.getY()) > mOffsetLimit) {
                AudioRecordManager.getInstance().willCancelRecord();
            } else {
                AudioRecordManager.getInstance().continueRecord();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            AudioRecordManager.getInstance().stopRecord();
        }
    }

    /**
     * Uploads with QiNiuUploadUtil.upLoadImg under the "hycg/" prefix, passing isPic through so
     * the result can be posted with the right message type.
     */
    private void upLoaFile(String path, boolean isPic) {
        QiNiuUploadUtil.upLoadImg(path, "hycg/", isPic, (s, responseInfo, jsonObject) -> postUploadResult(isPic, s, responseInfo, jsonObject), null);
    }

    /**
     * Posts the result to the main looper before handleUploadResult touches the loading dialog and
     * starts the submit request; the response object is not used.
     */
    private void postUploadResult(boolean isPic, String result, ResponseInfo info, JSONObject response) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> handleUploadResult(result, info, isPic));
    }

    /**
     * Used for recordings. It uploads under the same prefix, and handleFileUploadResult is called
     * straight from the upload callback without a main-looper post.
     */
    private void uploadFile(String path) {
        QiNiuUploadUtil.upLoadFile(path, "hycg/", (s, res, jsonObject) -> handleFileUploadResult(s, res, jsonObject), null);
    }

    /**
     * An empty key, a missing ResponseInfo or a non-OK response shows a toast. Otherwise the
     * returned string is posted as message type 4 for images or 2 for other media. Exceptions are
     * caught and printed, so none reaches the upload callback.
     */
    private void handleUploadResult(String res, ResponseInfo info, boolean isPic) {
        try {
            loadingDialog.dismiss();
            if (TextUtils.isEmpty(res) || info == null || !info.isOK()) {
                DebugUtil.toast("网络异常~");
                return;
            }
            if (isPic) {
                submitDynamicData(res, 4);//图片
            } else {
                submitDynamicData(res, 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the returned string as message type 3 only when it is non-empty and info reports OK;
     * every other case shows a toast.
     */
    private void handleFileUploadResult(String res, ResponseInfo info, JSONObject jsonObject) {
        if (!StringUtils.isNotEmpty(res)) {
            DebugUtil.toast("网络异常~");
            return;
        }
        if (info != null && info.isOK()) {
            submitDynamicData(res, 3);
        } else {
            DebugUtil.toast("网络异常~");
        }
    }

    /**
     * Called by AudioRecordManager with the finished recording's Uri, whose path is used directly
     * as the file to convert.
     */
    private void convertAndUploadAudio(Uri mAudioPath) {
        // 转为MP3后上传，转换失败则上传原始录音
        AndroidAudioConverter.with(this)
                .setFile(new File(mAudioPath.getPath()))
                .setFormat(AudioFormat.MP3)
                .setCallback(new IConvertCallback() {
                    @Override
                    public void onSuccess(File convertedFile) {
                        uploadFile(convertedFile.getPath());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        uploadFile(mAudioPath.getPath());
                    }
                })
                .convert();
    }

    /**
     * Builds the message from the current user's enterprise, organisation, id and name plus this
     * accident's id. msgType is 1 for text, 2 for media, 3 for audio and 4 for images, as chosen
     * by the callers. A success clears the text box whatever the message type.
     */
    private void submitDynamicData(String content, int msgType) {

        loadingDialog.show();

        SubmitDynamicRecord submitDynamicRecord = new SubmitDynamicRecord();
        submitDynamicRecord.setContent(content);
        submitDynamicRecord.setDtype(3);
        submitDynamicRecord.setEnterId(LoginUtil.getUserInfo().enterpriseId);
        submitDynamicRecord.setMsgType(msgType);
        submitDynamicRecord.setOrgName(LoginUtil.getUserInfo().organName);
        submitDynamicRecord.setSgId(sgId);
        submitDynamicRecord.setSource(1);
        submitDynamicRecord.setUserId(LoginUtil.getUserInfo().id);
        submitDynamicRecord.setUserName(LoginUtil.getUserInfo().userName);

        HttpUtil.getInstance().submitDynamicData(submitDynamicRecord).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord baseRecord) {
                        loadingDialog.dismiss();
                        if (baseRecord == null || baseRecord.code != 1) {
                            DebugUtil.toast(baseRecord.message);
                        } else {
                            et_desc.setText("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Request code 10086 is used when the dispatch and mission cards start
     * ChooseRescueTeamActivity, and on return it only calls getData. Any other code first asks
     * SmartMediaPicker for selected paths; if there are none and the code is 0 with RESULT_OK, the
     * first entry of the "result" string-list extra is used instead. A path is uploaded only when
     * the network is available, as an image when GlideUtil.isPic accepts it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086) {
            getData();
        } else {
            List<String> mSelectPathList = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
            if (mSelectPathList.size() > 0) {
                String path = mSelectPathList.get(0);
                if (JudgeNetUtil.hasNet(this)) {
                    if (GlideUtil.isPic(path)) {
                        upLoaFile(path, true);
                    } else {
                        upLoaFile(path, false);
                    }
                } else {
                    DebugUtil.toast("请检查网络~");
                }
            } else if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
                String path = data.getStringArrayListExtra("result").get(0);
                if (JudgeNetUtil.hasNet(this)) {
                    if (GlideUtil.isPic(path)) {
                        upLoaFile(path, true);
                    } else {
                        upLoaFile(path, false);
                    }
                } else {
                    DebugUtil.toast("请检查网络~");
                }
            }
        }
    }

    /**
     * requestEach emits one Permission for each of the two storage permissions, so
     * handlePhotoPermission runs once for each result.
     */
    @SuppressLint("CheckResult")
    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    handlePhotoPermission(permission);
                });
    }

    /**
     * Requests storage, camera, audio and fine location. The individual results are ignored; only
     * onComplete rechecks the camera permission before opening the camera picker.
     */
    private void requestCameraPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Permission permission) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }


                    @Override
                    public void onComplete() {
                        if (PermissionUtils.getCameraPermission(AccidentDynamicsActivity.this)) {
                            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(AccidentDynamicsActivity.this);
                            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
                            builder.build().show();
                        }
                    }
                });
    }

    /**
     * A grant opens the single-photo picker, a denial with "don't ask again" shows a toast
     * pointing to settings, and an ordinary denial does nothing.
     */
    private void handlePhotoPermission(Permission permission) throws Exception {
        if (permission.granted) {
            PhotoSelUtil.singlePhoto(this, false);
        } else if (!permission.shouldShowRequestPermissionRationale) {//禁止提示
            DebugUtil.toast("如需使用权限，请在设置中手动打开！");
        }
    }

    /**
     * A grant starts location. A permanent denial stores "1" under "location", which stops init
     * from prompting again, and shows a toast pointing to settings.
     */
    @SuppressLint("CheckResult")
    private void requestLocationPermission() {
        new RxPermissions(this)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(permission -> {
                    if (permission.granted) {
                        initGDLocate();
                    } else if (!permission.shouldShowRequestPermissionRationale) {//禁止提示
                        SPUtil.put("location", "1");
                        DebugUtil.toast("如需使用位置权限，请在设置中手动打开！");
                    }
                });
    }

    /**
     * After all results arrive, replays the saved event only if audio permission is now granted
     * and the button is still pressed, then recycles the copy. Example: a user who grants but has
     * already lifted the finger gets no recording.
     */
    private void requestPermission(MotionEvent motionEvent) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Permission permission) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }


                    @Override
                    public void onComplete() {
                        if (PermissionUtils.getAudioPermission(AccidentDynamicsActivity.this) && voice_bt.isPressed()) {
                            onVoiceInputToggleTouch(motionEvent);
                        }
                        motionEvent.recycle();
                    }
                });
    }

    /**
     * Sets no theme and this screen's layout through fields inherited from BaseActivity.
     */
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.activity_accident_dynamics;
    }

    /**
     * The go card opens an input dialog listing the collected device numbers, and its confirm
     * calls submitImmediateGo. Dispatch and mission both open ChooseRescueTeamActivity with type 0
     * or 1 and the accident details under request code 10086. Cancel and finish collect text for
     * cancelRescue or finishRescue.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_cv:

                inPutDialog = new RescueInPutDialog(this, "人员和物资", list_device, "确认", "取消", (s, s1, s2) -> {
                    submitImmediateGo(s, s1, s2);
                });

                inPutDialog.show();

                break;
            case R.id.dispatch_cv:

                intent = new Intent(this, ChooseRescueTeamActivity.class);
                intent.putExtra("id", sgId);
                intent.putExtra("type", 0);
                intent.putExtra("state", state);
                intent.putExtra("time", time);
                intent.putExtra("location", destination);
                intent.putExtra("sgDesc",sgDesc);
                startActivityForResult(intent, 10086);
                break;
            case R.id.mission_cv:
                intent = new Intent(this, ChooseRescueTeamActivity.class);
                intent.putExtra("id", sgId);
                intent.putExtra("type", 1);
                intent.putExtra("state", state);
                intent.putExtra("time", time);
                intent.putExtra("sgDesc",sgDesc);
                intent.putExtra("location", destination);
                startActivityForResult(intent, 10086);
                break;
            case R.id.cancel_miss_cv:
                // This local dialog has the same name as the field, so the field keeps pointing at
                // the go dialog.
                CommonInPutDialog inPutDialog = new CommonInPutDialog(this, "误报取消", "请输入取消原因", "提交", "取消", s -> {
                    cancelRescue(s);

                });
                inPutDialog.show();

                break;
            case R.id.finish_miss_cv:

                CommonInPutDialog cmInPutDialog = new CommonInPutDialog(this, "救援报告", "请输入救援报告内容。", "提交", "取消", s -> {
                    finishRescue(s);
                });

                cmInPutDialog.show();

                break;
            case R.id.navi_iv:
                navigation();
                break;
            case R.id.tv_reward:

                // Only rewardState 0 opens the confirmation, whose text includes amountSG. The
                // state chosen in the dialog goes to rewardMoneySG with the user's id and name,
                // and the outcome returns through rewardSuccess or rewardError.
                if (rewardState == 0) {
                    String content = "您是否确认奖励隐患上报人！奖励金额" + amountSG + "元。";
                    ReWardDialog rewardDialog = new ReWardDialog(this, content, new ReWardDialog.OnCommitClickListener() {
                        @Override
                        public void onCommitClick(int state) {
                            DebugUtil.log("state=", state + "");
                            rewardPresenter.rewardMoneySG(sgId, LoginUtil.getUserInfo().id, LoginUtil.getUserInfo().userName, state, loadingDialog);
                        }
                    });
                    rewardDialog.show();
                }
                break;
        }
    }

    /**
     * Posts a "reward" event, dismisses a visible loading dialog, releases the web view and the
     * voice player, and stops the location client so no more location updates reach this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
        EventBus.getDefault().post(new MyEvent("reward"));
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (webView != null) {
            webView.removeAllViews();
            webView = null;
        }

        PlayerVoiceUtil.release();

        stopLocation();
    }

    /**
     * On code 1 it refreshes data, shows the server message, posts a "reward" event and closes the
     * screen; any other code only shows the message. The loading dialog is dismissed in both
     * callbacks.
     */
    private void rescueOver(int userId, int sgId, String summary) {

        loadingDialog.show();
        HttpUtil.getInstance().rescueOver(userId, sgId, summary).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord baseRecord) {
                        loadingDialog.dismiss();
                        if (baseRecord != null && baseRecord.code == 1) {
                            getData();
                            DebugUtil.toast(baseRecord.message);
                            EventBus.getDefault().post(new MyEvent("reward"));
                            finish();
                        } else {
                            DebugUtil.toast(baseRecord.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * Mirrors rescueOver but sends the cancel reason; a success likewise posts a "reward" event
     * and closes the screen.
     */
    private void rescueCancel(int sgid, String reason) {

        loadingDialog.show();
        HttpUtil.getInstance().rescueCancel(sgid, reason).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord baseRecord) {
                        loadingDialog.dismiss();
                        if (baseRecord != null && baseRecord.code == 1) {
                            getData();
                            DebugUtil.toast(baseRecord.message);
                            EventBus.getDefault().post(new MyEvent("reward"));
                            finish();
                        } else {
                            DebugUtil.toast(baseRecord.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * On success it dismisses the go dialog, reloads data, opens navigation at once and posts a
     * "reward" event. Navigation still shows a toast and returns if the destination or own
     * position is not known yet.
     */
    private void immediatelyGo(int sgId, int userId, String lon, String lat, int accidentVehicleNumber, String remark, String organName, String phone, String operator,
                               String device) {
        loadingDialog.show();
        HttpUtil.getInstance().immediatelyGo(sgId, userId, lon, lat, accidentVehicleNumber, remark, organName, phone, operator,
                device).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord baseRecord) {
                        loadingDialog.dismiss();
                        if (baseRecord != null && baseRecord.code == 1) {
                            inPutDialog.dismiss();
                            getData();
                            navigation();
                            EventBus.getDefault().post(new MyEvent("reward"));
                            DebugUtil.toast(baseRecord.message);
                        } else {
                            DebugUtil.toast(baseRecord.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });

    }

    /**
     * An empty reason only shows a toast, and nothing is sent.
     */
    private void cancelRescue(String reason) {
        if (TextUtils.isEmpty(reason)) {
            DebugUtil.toast("请输入取消原因");
            return;
        }
        rescueCancel(sgId, reason);
    }

    /**
     * An empty report only shows a toast, and nothing is sent.
     */
    private void finishRescue(String reason) {
        if (TextUtils.isEmpty(reason)) {
            DebugUtil.toast("请输入救援报告内容");
            return;
        }
        rescueOver(LoginUtil.getUserInfo().id, sgId, reason);
    }

    /**
     * An empty amount counts as 0; otherwise Integer.parseInt is used, so "3" becomes 3 and a
     * non-numeric entry throws NumberFormatException. A toast blocks the request until a location
     * update has filled lon_bd_upload.
     */
    private void submitImmediateGo(String amount, String remark, String device) {

        int amount_report = 0;
        if (!TextUtils.isEmpty(amount)) {
            amount_report = Integer.parseInt(amount);
        }

        DebugUtil.log("device=", device);

        if (!StringUtils.isNotEmpty(lon_bd_upload) || !StringUtils.isNotEmpty(lon_bd_upload)) {
            DebugUtil.toast("请打开位置权限权限");
            return;
        }

        immediatelyGo(sgId, LoginUtil.getUserInfo().id, lon_bd_upload, lat_bd_upload, amount_report, remark, LoginUtil.getUserInfo().organName, LoginUtil.getUserInfo().phone, LoginUtil.getUserInfo().userName,
                device);
    }

    /**
     * For request code 10086, the screen closes with a toast if CheckPermissonUtil.hasPermission
     * rejects the two location permissions; otherwise location starts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 10086) {
            if (!CheckPermissonUtil.hasPermission(this, Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))) {
                DebugUtil.toast( "请打开位置权限权限~");
                finish();
            }else {
                initGDLocate();
            }
        }
    }

    /**
     * Reuses an existing client or creates one on the application context, applies continuous
     * high-accuracy options with a 5000 ms interval, no cache and address lookup, then starts it.
     * A repeat call replaces the options and restarts the same client; only stopLocation clears it
     * so that a new one gets created.
     */
    private void initGDLocate() {
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this.getApplicationContext());
        }
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        //设置是否开启缓存
        mLocationOption.setLocationCacheEnable(false);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(5000);
        // 设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mLocationClient.setLocationListener(locationListener);

        mLocationClient.startLocation();
    }

    /**
     * Ignores updates whose error code is not 0. Each good update is converted with
     * NaviUtil.gdToBd and stored as the upload position, read as [1] latitude and [0] longitude,
     * together with its POI name. When the destination is known it also stores the raw own
     * position and compares the straight-line distance to the converted destination: 250 counts as
     * arrived, while 320 does not. While isUpload is set, the converted position is sent with
     * arrival flag 1 or 0.
     */
    private void handleLocation(AMapLocation amapLocation) {
        if (amapLocation.getErrorCode() == 0) {

            double[] doubles = NaviUtil.gdToBd(amapLocation.getLatitude(), amapLocation.getLongitude());
            if (StringUtils.isNotEmpty(destination_lat) && StringUtils.isNotEmpty(destination_lon)) {
                lat_gd_mylocation = amapLocation.getLatitude() + "";
                lon_gd_mylocation = amapLocation.getLongitude() + "";
                double[] doubles_end = NaviUtil.bdToGaoDe(Double.parseDouble(destination_lat), Double.parseDouble(destination_lon));
                LatLng start = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                LatLng end = new LatLng(doubles_end[1], doubles_end[0]);

                float f = countDistance(start, end);

                if (f > 300) {
                    isArrvied = false;
                } else {
                    isArrvied = true;
                }

                Log.e("distance", f + "");
            }
            lat_bd_upload = doubles[1] + "";
            lon_bd_upload = doubles[0] + "";
            address = amapLocation.getPoiName();
            Log.e("zuobiao", "lat_bd_upload  :" + lat_bd_upload + "\n\r" + "lon_bd_upload  :" + lon_bd_upload);

            if (isUpload) {
                double lat = doubles[1];
                double lon = doubles[0];
                Log.d("upload_lat", doubles[1] + "");
                Log.d("upload_lon", doubles[0] + "");
                if (isArrvied) {
                    uploadLocation(lat + "", lon + "", sgId, LoginUtil.getUserInfo().id, 1);
                } else {
                    uploadLocation(lat + "", lon + "", sgId, LoginUtil.getUserInfo().id, 0);
                }
            }
        }

    }

    /**
     * Straight-line distance from AMapUtils.calculateLineDistance, not a distance along a route.
     */
    private float countDistance(LatLng startLatLng, LatLng endLatLng) {
        float distance = AMapUtils.calculateLineDistance(startLatLng, endLatLng);

        return distance;
    }

    /**
     * The result is only logged or shown as a toast, with no retry; the next location update sends
     * a fresh position.
     */
    private void uploadLocation(String lat_gd_upload, String lon_gd_upload, int accidentId, int userId, int accidentIsArrival) {
        HttpUtil.getInstance().uploadLocation(lat_gd_upload, lon_gd_upload, accidentId, userId, accidentIsArrival).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord baseRecord) {

                        if (baseRecord != null && baseRecord.code == 1) {
                            Log.e("upload_location", "success");
                        } else {
                            DebugUtil.toast(baseRecord.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        DebugUtil.toast("网络异常~");
                    }
                });

    }

    /**
     * Kept in a field so that stopLocation unregisters the same listener object that initGDLocate
     * registered.
     */
    AMapLocationListener locationListener = amapLocation -> {
        handleLocation(amapLocation);
    };

    /**
     * 停止定位
     */
    void stopLocation() {
        // Stops, unregisters and destroys the client, then clears the field so that initGDLocate
        // builds a new one; it does nothing when no client exists.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(locationListener);
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * Shared by the dispatch and mission cases in onClick, which replace it on every launch.
     */
    Intent intent = null;

    /**
     * Creates both presenters with this activity as their view; initData and the reward click
     * depend on them.
     */
    @Override
    protected void bindMVP() {
        super.bindMVP();
        rewardPresenter = new RewardPresenter(this);
        videoDevicePresenter = new VideoDevicePresenter(this);
    }

    /**
     * Appends each device number to list_device for the go dialog; a null or empty list adds
     * nothing.
     */
    @Override
    public void deviceSuccess(VideoDeviceRecord.ObjectBean object) {

        if (object.getList() != null && object.getList().size() > 0) {
            for (int i = 0; i < object.getList().size(); i++) {
                list_device.add(object.getList().get(i).getDeviceNo());
            }

        }

    }

    @Override
    public void deviceError(String error) {

    }

    /**
     * Sets isInit so that getData reloads the detail record, and with it the reward label, then
     * posts a "reward" event.
     */
    @Override
    public void rewardSuccess(String object) {

        isInit = true;
        getData();

        EventBus.getDefault().post(new MyEvent("reward"));
    }

    @Override
    public void rewardError(String error) {

    }

    /**
     * Values other than -1, 0 and 1 leave the label's text and background as they were.
     */
    private void showView() {
        if (rewardState == -1) {
            tv_reward.setText("不奖励");
            tv_reward.setBackgroundResource(R.drawable.bg_drawable_orange6);
        } else if (rewardState == 0) {
            tv_reward.setText("未奖励");
            tv_reward.setBackgroundResource(R.drawable.bg_drawable_red6);
        } else if (rewardState == 1) {
            tv_reward.setText("已奖励");
            tv_reward.setBackgroundResource(R.drawable.bg_drawable_blue6);
        }
    }

    /**
     * Requests the reward permission, which fills amountSG, and the organisation's video devices.
     * organId goes through Integer.parseInt, so it must be numeric.
     */
    @Override
    public void initData() {

        rewardPresenter.qryRewardPermission(LoginUtil.getUserInfo().id, LoginUtil.getUserInfo().enterpriseId, loadingDialog);

        videoDevicePresenter.getVideoDevice(Integer.parseInt(LoginUtil.getUserInfo().organId));

    }

    /**
     * Stores the reward amount that the confirmation dialog shows in its text.
     */
    @Override
    public void permissionSuccess(RewardPermissionRecord object) {

        amountSG = object.object.getAmountSG();

    }

    @Override
    public void permissionError(String error) {

    }
}
