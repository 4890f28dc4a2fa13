/*
 * Drives the screen where a reported hazard awaiting acceptance is inspected and then accepted,
 * rejected, approved by a department, rewarded or reclassified. initData loads the hazard detail
 * into the views through showData, and only after a successful load does getPermission ask the
 * server which button rows to reveal. To accept, getSign opens a signature dialog in which an
 * optional photo can be taken. The photo is watermarked with the current address from the location
 * listener and uploaded; its key is stored, and the signature upload then feeds commit. init
 * registers the EventBus subscriber and starts the location client, and onDestroy undoes both.
 */
package com.brarevex.wg.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.brarevex.wg.dbHelper.cacheTask.DataCacheUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.RewardView;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.other.CheckPermissionRecord;
import com.brarevex.wg.modle.bean.other.DeptapproveRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.NotZgRiskDetailRecord;
import com.brarevex.wg.modle.bean.other.RewardPermissionRecord;
import com.brarevex.wg.modle.bean.other.RiskYsRecord;
import com.brarevex.wg.modle.bean.other.RiskYsRefuseRecord;
import com.brarevex.wg.modle.bean.other.UserBean;
import com.brarevex.wg.modle.bean.other.YSOkBean;
import com.brarevex.wg.modle.bean.other.YsDetailRecord;
import com.brarevex.wg.presenter.RewardPresenter;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.CommonInPutDialog;
import com.brarevex.wg.ui.dialog.DangerUpdateDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.PermissionDescriptionDialog;
import com.brarevex.wg.ui.dialog.PhotoSelBottomDialog;
import com.brarevex.wg.ui.dialog.ReWardDialog;
import com.brarevex.wg.ui.dialog.YsBottomDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.BitmapSaveUtil;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.GPSUtils;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LevelUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.WaterMarkUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.photo.utils.PhotoSelUtil;
import com.qiniu.android.http.ResponseInfo;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import me.bzcoder.mediapicker.cameralibrary.util.FileUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * Implements RewardView so that the RewardPresenter created in bindMVP can report
 * reward-permission and reward results back through permissionSuccess and rewardSuccess.
 */
public class YSWaitActivity extends BaseActivity implements View.OnClickListener, RewardView {


    /**
     * The ids flagged needClick here are the same ids handled by the switch in onClick; a new
     * clickable view needs both the flag and a case there.
     */
    @ViewInject(id = R.id.tv_ok, needClick = true)
    private TextView tv_ok;

    @ViewInject(id = R.id.tv_refuse, needClick = true)
    private TextView tv_refuse;

    @ViewInject(id = R.id.tv_danger_updata, needClick = true)
    TextView tv_danger_updata;

    /**
     * Row holding the accept and reject buttons, made visible only when the permission check
     * returns acceptanceButton equal to 1.
     */
    @ViewInject(id = R.id.ll_bottom)
    private LinearLayout ll_bottom;

    /**
     * Row holding the department approve and reject buttons, made visible only when the permission
     * check returns deptApproveButton equal to 1.
     */
    @ViewInject(id = R.id.ll_deptapprove)
    private LinearLayout ll_deptapprove;

    @ViewInject(id = R.id.tv_deptapprove_ok, needClick = true)
    private TextView tv_deptapprove_ok;

    @ViewInject(id = R.id.tv_deptapprove_refuse, needClick = true)
    private TextView tv_deptapprove_refuse;


    @ViewInject(id = R.id.scroll_view)
    private ScrollView scroll_view;

    /**
     * Card whose current drawing is captured into a bitmap by shareRootView, so whatever it shows
     * at that moment is what gets shared.
     */
    @ViewInject(id = R.id.root_view)
    private CardView root_view;

    @ViewInject(id = R.id.tv_solution)
    private TextView tv_solution;

    @ViewInject(id = R.id.tv_spend)
    private TextView tv_spend;

    @ViewInject(id = R.id.ysPeople)
    private TextView ysPeople;

    @ViewInject(id = R.id.tv_cc_name)
    private TextView tv_cc_name;

    @ViewInject(id = R.id.tv_state)
    private TextView tv_state;

    /**
     * Its text and background follow rewardState, its visibility follows the reward-permission
     * flag, and tapping it does something only while rewardState is 0.
     */
    @ViewInject(id = R.id.tv_reward, needClick = true)
    private TextView tv_reward;

    @ViewInject(id = R.id.tv_common_danger_type)
    private TextView tv_risk_name;

    @ViewInject(id = R.id.tv_risk_level1)
    private TextView tv_risk_level1;

    @ViewInject(id = R.id.tv_risk_level2)
    private TextView tv_risk_level2;

    @ViewInject(id = R.id.tv_risk_location)
    private TextView tv_risk_location;

    @ViewInject(id = R.id.iv_log, needClick = true)
    private ImageView iv_log;

    /**
     * Shows the hazard photos; it is passed to the gallery together with the bottom layout
     * whichever one is tapped.
     */
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video_top;
    @ViewInject(id = R.id.ll_risk_location)
    private LinearLayout ll_risk_location;
    @ViewInject(id = R.id.tv_risk_classify)
    private TextView tv_risk_classify;
    @ViewInject(id = R.id.tv_risk_subClassify)
    private TextView tv_risk_subClassify;

    @ViewInject(id = R.id.tv_found_time)
    private TextView tv_found_time;
    @ViewInject(id = R.id.tv_desc)
    private TextView tv_desc;
    @ViewInject(id = R.id.tv_last_time)
    private TextView tv_last_time;
    @ViewInject(id = R.id.tv_now_time)
    private TextView tv_now_time;
    @ViewInject(id = R.id.tv_zg_user_name)
    private TextView tv_zg_user_name;

    @ViewInject(id = R.id.tv_discover_name)
    private TextView tv_discover_name;

    @ViewInject(id = R.id.ll_rectifyhis)
    private LinearLayout ll_rectifyhis;

    @ViewInject(id = R.id.tv_rectifyhis)
    private TextView tv_rectifyhis;
    /**
     * Shows the post-rectification photos from bean.rectifyPhoto.
     */
    @ViewInject(id = R.id.img_video_bottom)
    private ImgVideoLayout img_video_bottom;

    /**
     * Stays null until the first successful detail load; commit, refuse, deptapprove, updateDanger
     * and the log button all check it before use.
     */
    private NotZgRiskDetailRecord.ObjectBean bean;

    /**
     * Hazard id taken from the intent; it must be numeric text, because the reward click passes it
     * to Integer.parseInt.
     */
    private String id;


    private String state;
    /**
     * Created just before the camera permission request and dismissed in that request's
     * onComplete.
     */
    private PermissionDescriptionDialog permissionDialog;
    /**
     * 验收照片
     */
    private String acceptPhoto;
    /**
     * Local path of the watermarked accept photo, kept for the editor, while acceptPhoto holds its
     * upload key; getSign clears both so that each signing starts with no photo.
     */
    private String acceptPhotoLocal;
    private String dangerPhoto;
    private String rectifyPhoto;
    /**
     * upLoadYsImg finds the photo ImageView inside this dialog; while it is null, a returned
     * camera or editor image is dropped.
     */
    private YsBottomDialog ysBottomDialog;
    private String desc;


    private LoadingDialog loadingDialog;


    private boolean canChoosePhoto;
    /**
     * Names and zero-based indices into the Config classify lists; smallDangerId is one less than
     * the server's subClassify value and is sent back with 1 added.
     */
    private String smallDangerName;
    private String bigDangerName;
    private int bigDangerId;
    private int smallDangerId;
    /**
     * Reward-permission flag from permissionSuccess; only the value 1 shows tv_reward.
     */
    private int showReward = 0;
    private RewardPresenter rewardPresenter;
    /**
     * Reward amount from permissionSuccess, inserted into the reward confirmation text.
     */
    private int amount;
    /**
     * Copied from the detail record; -1, 0 and 1 choose the reward label, and any other value
     * leaves the label as it was.
     */
    private int rewardState;
    /**
     * Taken from the intent and forwarded as the first argument of the permission check.
     */
    private String disUserId;
    /**
     * A value of 2 switches classification lookups to the GRID variants of the Config lists.
     */
    private int mUnitType;
    private DangerUpdateDialog mDangerUpdateDialog;


    public static final String TAG = "YSWaitActivity";

    /**
     * init calls rewardPresenter, so the presenter has to exist by then.
     */
    @Override
    protected void bindMVP() {
        super.bindMVP();

        rewardPresenter = new RewardPresenter(this);
    }

    /**
     * Reads the hazard id, disUserId and state from the intent, asks for reward permission,
     * configures and starts the Baidu location client that fills address for watermarks, and adds
     * the share button.
     */
    @Override
    public void init() {
        EventBus.getDefault().register(this);
        setTitleStr("待验收");
        Intent intetn = getIntent();
        if (intetn != null) {
            state = intetn.getStringExtra("state");
            id = intetn.getStringExtra("id");
            disUserId = intetn.getStringExtra("disUserId");
        }

        loadingDialog = new LoadingDialog(this, -1, null);

        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if(userInfo!=null){
            mUnitType = userInfo.unitType;
        }

        // The answer arrives later through permissionSuccess or permissionError.
        rewardPresenter.qryRewardPermission(LoginUtil.getUserInfo().id, LoginUtil.getUserInfo().enterpriseId, loadingDialog);

        {
            // Called before the LocationClient is constructed.
            LocationClient.setAgreePrivacy(true);

            try {
                mLocationClient = new LocationClient(getApplicationContext());     //声明LocationClient类
            } catch (Exception e) {

            }

            // High-accuracy bd09ll fixes, with the address and location description switched on,
            // because the listener builds the watermark text from both.
            LocationClientOption option = new LocationClientOption();
            //设置定位模式为高精度
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            //返回百度经纬度坐标
            option.setCoorType("bd09ll");
            option.setIsNeedAddress(true);
            option.setIsNeedLocationDescribe(true);
            mLocationClient.setLocOption(option);
            mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // The watermark text is the address and the location description joined by two
                    // spaces. Each new fix that carries an address overwrites it.
                    String addressStr = location.getAddrStr();
                    String describe = location.getLocationDescribe();
                    if (!TextUtils.isEmpty(addressStr)) {
                        address = addressStr+"  "+(describe == null ? "" : describe);
                    }
                }
            });
        }
        // Fixes keep arriving until onDestroy stops the client.
        mLocationClient.start();

        iv_log.setVisibility(View.VISIBLE);

        // One image button on the right of the title bar; its click renders the card and shares
        // it.
        setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE, Arrays.asList(R.drawable.icon_share), (position, view) -> shareRootView(position, view));
    }

    /**
     * Loads the detail for id and the current user; besides the normal first load, it runs again
     * after a reward or a reclassification succeeds, so the whole view is repainted from fresh
     * data.
     */
    @Override
    public void initData() {

        loadingDialog.show();
        HttpUtil.getInstance().getYsDetailData(id, "" + LoginUtil.getUserInfo().id)
            .compose(RxUtils::toSimpleSingle)
            .subscribe(new SingleObserver<YsDetailRecord>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(YsDetailRecord value) {
                    loadingDialog.dismiss();
                    // The permission check is started only after a successful load, so the button
                    // rows keep their layout defaults while the detail is missing.
                    if (value != null && value.code == 1) {
                        if (value.object != null) {
                            showData(value.object);
                        }
                        getPermission();
                    } else {
                        DebugUtil.toast(value.message);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    loadingDialog.dismiss();
                    DebugUtil.toast("网络异常~");
                }
            });

    }


    private void openTopGallery(String url) {
        GalleryUtil.toGallery(this, url, img_video_top, img_video_bottom);
    }

    private void openBottomGallery(String url) {
        GalleryUtil.toGallery(this, url, img_video_top, img_video_bottom);
    }

    /**
     * Copies every detail field into its view; it keeps the bean and the classification ids and
     * names that the reclassify dialog later starts from.
     */
    private void showData(NotZgRiskDetailRecord.ObjectBean bean) {
        this.bean = bean;
        rewardState = bean.rewardState;
        // Example: rewardState 1 sets the blue label, and any value other than -1, 0 or 1 keeps
        // the previous text and background.
        if(rewardState==-1){
            tv_reward.setText("不奖励");
            tv_reward.setBackgroundResource(R.drawable.bg_drawable_orange6);
        }else if (rewardState==0){
            tv_reward.setText("未奖励");
            tv_reward.setBackgroundResource(R.drawable.bg_drawable_red6);
        }else if(rewardState==1){
            tv_reward.setText("已奖励");
            tv_reward.setBackgroundResource(R.drawable.bg_drawable_blue6);
        }
        tv_risk_name.setText("" + bean.dangerName);
        tv_risk_level1.setText(LevelUtil.getRiskType(bean.dangerLevel));

        tv_risk_location.setText("" + bean.dangerPosition);
        tv_risk_level2.setText(LevelUtil.getDangerNumToLmType(bean.riskPointLevel));
        // Level 1 is red, 2 orange, 3 yellow, and any other level blue.
        if (bean.riskPointLevel == 1) {
            tv_risk_level2.setTextColor(getResources().getColor(R.color.common_main_red));
        } else if (bean.riskPointLevel == 2){
            tv_risk_level2.setTextColor(getResources().getColor(R.color.cl_orange));
        } else if (bean.riskPointLevel == 3) {
            tv_risk_level2.setTextColor(getResources().getColor(R.color.cl_yellow));
        } else {
            tv_risk_level2.setTextColor(getResources().getColor(R.color.common_main_blue));
        }
        // classify is used directly as a zero-based index and capped at the last entry; with a
        // list of 5 names, classify 7 becomes index 4.
        bigDangerId = bean.classify;
        if(mUnitType==2){
            if(bigDangerId > Config.RISK_BIG_TYPE_LIST_GRID.size()-1){
                bigDangerId = Config.RISK_BIG_TYPE_LIST_GRID.size()-1;
            }
            bigDangerName = Config.RISK_BIG_TYPE_LIST_GRID.get(bigDangerId);
            tv_risk_classify.setText(Config.RISK_BIG_TYPE_LIST_GRID.get(bigDangerId));
        }else {
            if(bigDangerId > Config.RISK_BIG_TYPE_LIST.size()-1){
                bigDangerId = Config.RISK_BIG_TYPE_LIST.size()-1;
            }
            tv_risk_classify.setText(Config.RISK_BIG_TYPE_LIST.get(bigDangerId));
        }
        // subClassify is one-based on the server: 3 becomes index 2, while 1 or 0 both become
        // index 0.
        smallDangerId = bean.subClassify-1;
        if(smallDangerId<0){
            smallDangerId = 0;
        }
        if(mUnitType==2){
            if(smallDangerId > Config.RISK_SMALL_TYPE_LIST_GRID.size()-1){
                smallDangerId = Config.RISK_SMALL_TYPE_LIST_GRID.size()-1;
            }

            smallDangerName = Config.RISK_SMALL_TYPE_LIST_GRID.get(smallDangerId);
            tv_risk_subClassify.setText(Config.RISK_SMALL_TYPE_LIST_GRID.get(smallDangerId));
        }else {
            // An index outside the non-grid list is caught here and shows the fallback text
            // instead.
            try {
                tv_risk_subClassify.setText(Config.RISK_SMALL_TYPE_LIST.get(smallDangerId));
            }catch (Exception e){
                tv_risk_subClassify.setText("无");
            }
        }

        tv_found_time.setText("" +bean.discoverTime);
        dangerPhoto=bean.dangerPhoto;
        img_video_top.setNetData(this, "隐患视图", dangerPhoto, url -> openTopGallery(url));
        tv_desc.setText("" + bean.dangerDesc);

        tv_discover_name.setText(TextUtils.isEmpty(bean.discoverUserName) ? "匿名" : "" + bean.discoverUserName);
        tv_discover_name.setOnLongClickListener(v -> {
            LoginUtil.toUserDetail(this, bean.discoverUserId, bean.discoverUserName);
            return true;
        });

        // copyFor holds a JSON array of users; their names are joined with a full-width comma and
        // the trailing comma is cut, so users A and B give "A，B". An empty or absent list leaves
        // the view unchanged.
        List<UserBean> ccList = GsonUtil.getGson().fromJson(bean.copyFor, new TypeToken<List<UserBean>>() {
        }.getType());
        if(ccList != null && ccList.size() > 0){
            StringBuffer stringBuffer = new StringBuffer();
            for(int i = 0; i < ccList.size(); i ++){
                stringBuffer.append(ccList.get(i).userName).append("，");
            }
            stringBuffer.delete(stringBuffer.length() -1, stringBuffer.length());
            tv_cc_name.setText(stringBuffer.toString());
        }

        // Each history entry becomes one "name：term" line, with a newline between entries and none
        // after the last.
        if (bean.hiddenDangerRectifyHisList != null && bean.hiddenDangerRectifyHisList.size() > 0) {
            ll_rectifyhis.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bean.hiddenDangerRectifyHisList.size(); i++) {
                NotZgRiskDetailRecord.ObjectBean.RectifyHisBean rectifyHisBean = bean.hiddenDangerRectifyHisList.get(i);
                sb.append(rectifyHisBean.rectifyUserName).append("：").append(rectifyHisBean.rectifyTerm);
                if (i != bean.hiddenDangerRectifyHisList.size() - 1) {
                    sb.append("\n");
                }
            }
            tv_rectifyhis.setText(sb.toString());
        } else {
            ll_rectifyhis.setVisibility(View.GONE);
        }
        tv_last_time.setText("" + bean.rectifyTerm);
        tv_now_time.setText("" + bean.rectifyTime);
        // Both times are parsed as yyyy-MM-dd HH:mm:ss; if the actual rectify time is later than
        // the deadline, it turns red. A parse failure is only printed, and the colour stays as it
        // was.
        try {
            Date now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(bean.rectifyTime);
            Date last = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(bean.rectifyTerm);
            if (now.getTime() > last.getTime()) {
                tv_now_time.setTextColor(getResources().getColor(R.color.common_main_red));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_solution.setText("" + bean.rectifyMeasure);

        String img = bean.rectifyPhoto;
        img_video_bottom.setNetData(this, "整改后视图", img, url -> openBottomGallery(url));

        tv_spend.setText("" + bean.rectifyMoney);
        tv_zg_user_name.setText("" + bean.rectifyUserName);
        tv_zg_user_name.setOnLongClickListener(v -> {
            LoginUtil.toUserDetail(this, bean.rectifyUserId, bean.rectifyUserName);
            return true;
        });

        if("".equals(bean.acceptUserName)){
            ysPeople.setText("");
        }else{
            ysPeople.setText(bean.acceptUserName);
        }

    }


    /**
     * 获取权限
     */
    private void getPermission() {
        LoginRecord.object info = LoginUtil.getUserInfo();
        if (info == null) {
            return;
        }
        HttpUtil.getInstance().checkPermission(disUserId, id, "" + info.id)
            .compose(RxUtils::toSimpleSingle)
            .subscribe(new SingleObserver<CheckPermissionRecord>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(CheckPermissionRecord value) {
                    if (value != null && value.code == 1 && value.object != null) {
                        CheckPermissionRecord.ObjectBean object = value.object;

                        showPermission(object.acceptanceButton, object.deptApproveButton);
                    } else {
                        showPermission(0, 0);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    showPermission(0, 0);
                }
            });
    }

    /**
     * 显示能否点击按钮
     *
     * @param canVerify 验收按钮
     * @param canAudit  审核按钮
     */
    private void showPermission(int canVerify, int canAudit) {
        ll_bottom.setVisibility(canVerify == 1 ? View.VISIBLE : View.GONE);
        ll_deptapprove.setVisibility(canAudit == 1 ? View.VISIBLE : View.GONE);

        scroll_view.postDelayed(() -> {
            scrollToBottom();
        }, 100);
    }

    private void scrollToBottom() {
        scroll_view.fullScroll(ScrollView.FOCUS_DOWN);
    }

    /**
     * signOk receives the signature file, shows the loading dialog and uploads the file; the
     * dialog then stays up until commit finishes or the upload fails.
     */
    private void getSign() {
        acceptPhotoLocal = null;
        acceptPhoto = null;
        ysBottomDialog = new YsBottomDialog(this, true, new YsBottomDialog.SignOrRefuseListener() {
            @Override
            public void signOk(File file) {
                DebugUtil.logTest(TAG, "file size=" + file.length());
                loadingDialog.show();
                upLoadImg(file.getPath());
            }

            @Override
            public void refue() {
            }
        });
        // The photo slot is hidden in the dialog layout and revealed here, with its own click
        // handler.
        ImageView iv_photo = ysBottomDialog.findViewById(R.id.iv_photo);
        iv_photo.setVisibility(View.VISIBLE);
        iv_photo.setOnClickListener(this::onAcceptPhotoClick);

        ysBottomDialog.show();
    }

    /**
     * Once a photo has been uploaded, tapping it opens the editor with the key and the local path;
     * an edited image comes back through onEventFresh. Without a photo, the camera flow starts,
     * asking for permission first if needed.
     */
    private void onAcceptPhotoClick(View v) {
        String path = acceptPhoto;
        if (!TextUtils.isEmpty(path)) {
            GalleryUtil.toOnePicByEdit(this, path, "验收视图", acceptPhotoLocal);
            return;
        }
        if (PermissionUtils.getCameraPermission(this)) {
            showCamera();
        } else {
            permissionDialog = new PermissionDescriptionDialog(this, getResources().getString(R.string.photo_permission),
                getResources().getString(R.string.photo_permission_content));
            permissionDialog.show();
            requestCameraPermission();
        }
    }

    /**
     * The signature goes under the uploads/ prefix, and its result is handled by onSignUploaded.
     */
    private void upLoadImg(String imgPath) {
        QiNiuUploadUtil.upLoadImg(imgPath, "uploads/", true, (key1, info, res) -> onSignUploaded(key1, info, res), null);
    }

    /**
     * Success needs both a non-empty key and an OK response; otherwise the loading dialog that
     * signOk opened is closed here.
     */
    private void onSignUploaded(String key, ResponseInfo info, JSONObject response) {
        if (!TextUtils.isEmpty(key) && info != null && info.isOK()) {
            commit(key);
        } else {
            loadingDialog.dismiss();
            DebugUtil.toast("网络异常~");
        }
    }

    /**
     * Uses the address from the latest location fix; if none has arrived yet, it falls back to
     * GPSUtils, and it returns the path of the saved watermarked bitmap.
     */
    private String getMarkBitmapPath(String originPhotoPath) {
        if(TextUtils.isEmpty(address)){
            address = GPSUtils.getLocation(this);
        }
        return BitmapSaveUtil.saveBitmap(this, 80,
            WaterMarkUtil.addWaterMark(this, originPhotoPath, address));
    }

    /**
     * acceptSign is the signature key, and acceptPhoto is the photo key, or null if no photo was
     * uploaded. A success posts FreshMission so that list screens can refresh, then closes this
     * screen.
     */
    private void commit(String key) {
        LoginRecord.object user = LoginUtil.getUserInfo();
        if (user == null || bean == null) {
            loadingDialog.dismiss();
            DebugUtil.toast("网络异常~");
            return;
        }
        YSOkBean ysOkBean = new YSOkBean();
        ysOkBean.acceptPhoto = acceptPhoto;
        ysOkBean.acceptSign = key;
        ysOkBean.acceptTime = DateUtil.getNowTime();
        ysOkBean.acceptUserId = "" + user.id;
        ysOkBean.acceptUserName = "" + user.userName;
        ysOkBean.hiddenDangerId = "" + bean.id;
        // Sent as the fixed string "3".
        ysOkBean.state = "3";
        HttpUtil.getInstance().ysOk(ysOkBean)
            .compose(RxUtils::toSimpleSingle)
            .subscribe(new SingleObserver<RiskYsRecord>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(RiskYsRecord value) {
                    loadingDialog.dismiss();
                    if (value != null && value.code == 1) {
                        DebugUtil.toast("验收成功~");
                        EventBus.getDefault().post(new MainBus.FreshMission());
                        finish();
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

    /**
     * Accepts either a SmartMediaPicker result or, for request code 0 with RESULT_OK, the "result"
     * string list; in both cases only the first path is used. Any exception, such as an empty
     * list, is printed and ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            List<String> mSelectList = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
            if (mSelectList != null && mSelectList.size() > 0) {
                String originPhotoPath = mSelectList.get(0);
                // The watermarked copy is written before the original path is passed to FileUtil.deleteFile.
                String markPath = getMarkBitmapPath(originPhotoPath);
                FileUtil.deleteFile(originPhotoPath);
                upLoadYsImg(markPath);
            } else {
                if ((requestCode == 0 && resultCode == Activity.RESULT_OK)) {
                    if (null != data) {
                        ArrayList<String> mSelectList2 = data.getStringArrayListExtra("result");
                        String originPhotoPath = mSelectList2.get(0);
                        String markPath = getMarkBitmapPath(originPhotoPath);
                        FileUtil.deleteFile(originPhotoPath);
                        upLoadYsImg(markPath);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing unless the sign dialog exists and contains the photo view; a null or empty
     * path, for example when watermark saving fails, shows a toast instead of uploading.
     */
    private void upLoadYsImg(String markPath) {
        if (ysBottomDialog != null) {
            ImageView iv_photo = ysBottomDialog.findViewById(R.id.iv_photo);
            if (iv_photo != null) {
                String imgPath = markPath;
                if (!TextUtils.isEmpty(imgPath)) {
                    loadingDialog.show();
                    QiNiuUploadUtil.upLoadImg(imgPath, "uploads/", true, (key1, info, res) -> onAcceptPhotoUploaded(imgPath, iv_photo, key1, info, res), null);
                } else {
                    DebugUtil.toast("请检查网络~");
                }

            }
        }
    }

    /**
     * A successful upload stores the local path and the remote key, which getSign clears and
     * commit reads, then shows the image center-cropped in the dialog slot.
     */
    private void onAcceptPhotoUploaded(String imgPath, ImageView iv_photo, String key, ResponseInfo info, JSONObject response) {
        loadingDialog.dismiss();
        if (!TextUtils.isEmpty(key) && info != null && info.isOK()) {
            acceptPhotoLocal = imgPath;
            acceptPhoto = key;
            iv_photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.loadPic(this, acceptPhoto, R.drawable.ic_default_image, iv_photo);
        } else {
            DebugUtil.toast("网络异常~");
        }
    }


    /**
     * The reason may be empty, since the input dialog allows it. Unlike commit and deptapprove,
     * this call shows no loading dialog.
     */
    private void refuse(String desc) {
        LoginRecord.object user = LoginUtil.getUserInfo();
        if (user == null || bean == null) {
            DebugUtil.toast("网络异常~");
            return;
        }

        HttpUtil.getInstance().ysRefuse(""+bean.id, ""+user.id, ""+user.userName, desc)
            .compose(RxUtils::toSimpleSingle)
            .subscribe(new SingleObserver<RiskYsRefuseRecord>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(RiskYsRefuseRecord value) {
                    if (value != null && value.code == 1) {
                        DebugUtil.toast("操作成功~");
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
     * state 1 means approve and 2 means reject, as set by the two click wrappers. After a success,
     * finish() does not stop this method, so the task-cache refresh still runs when caching is on
     * and the network is up.
     */
    private void deptapprove(int state, String desc) {
        LoginRecord.object user = LoginUtil.getUserInfo();
        if (user == null || bean == null) {
            DebugUtil.toast("网络异常~");
            return;
        }

        loadingDialog.show();
        HttpUtil.getInstance().deptApprove("" + user.id, "" + bean.id, "" + state, desc)
            .compose(RxUtils::toSimpleSingle)
            .subscribe(new SingleObserver<DeptapproveRecord>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(DeptapproveRecord value) {
                    loadingDialog.dismiss();
                    if (value != null && value.code == 1) {
                        DebugUtil.toast("操作成功~");

                        EventBus.getDefault().post(new MainBus.FreshMission());
                        finish();
                        if(LoginUtil.isCacheOpen() && JudgeNetUtil.hasNet(YSWaitActivity.this)){
                            try {
                                DataCacheUtil.getInstance().getTaskCache(YSWaitActivity.this).startCache(false);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_log:
                if (bean != null) {
                    int id2 = bean.id;
                    IntentUtil.startActivityWithString(this, LogListActivity.class, "id", "" + id2);
                } else {
                    DebugUtil.toast("数据异常~");
                }
                break;
            case R.id.tv_danger_updata:
                checkDispatcher();
                break;
            case R.id.tv_ok:
                getSign();
                break;
            case R.id.tv_refuse:
                new CommonInPutDialog(this, "验收不合格", "", "确认", "取消", str -> onRefuseInput(str)).show();
                break;
            case R.id.tv_deptapprove_ok:
                new CommonDialog(this, "审核通过", "是否审核通过？", "确定", "取消", () -> onDeptApproveOk()).show();
                break;
            case R.id.tv_deptapprove_refuse:
                new CommonInPutDialog(this, "审核不通过", "输入原因...", "确认", "取消", str ->  onDeptApproveRefuseInput(str)).show();
                break;
            case R.id.tv_reward:
                // The confirmation text uses the amount from permissionSuccess; the state chosen
                // in the dialog is forwarded with the parsed hazard id and the current user.
                if(rewardState==0){
                    desc = "您是否确认奖励隐患上报人！奖励金额"+amount+"元。";
                    ReWardDialog reWardDialog = new ReWardDialog(this, desc, new ReWardDialog.OnCommitClickListener() {
                        @Override
                        public void onCommitClick(int state) {
                            DebugUtil.log("state=",""+state);
                            rewardPresenter.rewardMoney(Integer.parseInt(id),LoginUtil.getUserInfo().id,
                                LoginUtil.getUserInfo().userName,state,loadingDialog);
                        }
                    });
                    reWardDialog.show();
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * Requests four permissions and ignores each single answer; the decision is made in onComplete
     * by checking camera permission again.
     */
    private void requestCameraPermission() {
        RxPermissions permissions = new RxPermissions(this);
        permissions.requestEach("android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO",
            "android.permission.ACCESS_FINE_LOCATION")
            .subscribe(new Observer<Permission>() {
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
                    permissionDialog.dismiss();
                    if (PermissionUtils.getCameraPermission(YSWaitActivity.this)) {
                        showCamera();
                    } else {
                        DebugUtil.toast("如需使用，请在设置中打开权限");
                    }
                }
            });
    }

    /**
     * The camera option opens SmartMediaPicker for photos only, with video selection set to 0; the
     * album option picks a single photo. Both results return through onActivityResult.
     */
    private void showCamera() {
        PhotoSelBottomDialog dialog = new PhotoSelBottomDialog(this, new PhotoSelBottomDialog.SelectListener() {
            @Override
            public void camera() {
                SmartMediaPicker.Builder imageLoader = SmartMediaPicker.builder(YSWaitActivity.this);
                imageLoader.withMediaPickerType(MediaPickerEnum.CAMERA);
                imageLoader.withMaxVideoSelectable(0);
                imageLoader.build().show();
            }

            @Override
            public void photo() {
                PhotoSelUtil.singlePhoto(YSWaitActivity.this, false);
            }
        });
        dialog.show();
    }

    /**
     * Events from the photo editor carry the hashCode of the activity that opened it, so other
     * instances ignore edits that are not theirs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.PhotoEditEvent event) {
        if (event != null && event.hashCode == hashCode()) {
            upLoadYsImg(event.markPath);
        }
    }

    /**
     * Draws the card into an ARGB_8888 bitmap of the same size and shares it to WeChat with a
     * 200x200 thumbnail. If the card has not been laid out, a width of 0 makes createBitmap throw,
     * which is caught and reported as a share failure.
     */
    private void shareRootView(int position, View view){
        try {
            //创建与根布局同尺寸的Bitmap
            Bitmap bitmap = Bitmap.createBitmap(root_view.getWidth(), root_view.getHeight(), Bitmap.Config.ARGB_8888);
            //用参数Bitmap对象构造一个Canvas画布
            Canvas canvas = new Canvas(bitmap);
            //把view中的内容绘制在画布上
            root_view.draw(canvas);

            //调用分享
            UMImage umImage = new UMImage(YSWaitActivity.this, bitmap);
            Bitmap thumb = ThumbnailUtils.extractThumbnail(bitmap, 200, 200);
            UMImage thumbImage = new UMImage(YSWaitActivity.this, thumb);
            umImage.setThumb(thumbImage);

            new ShareAction(this)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(umImage)
                .share();
        }catch (Exception e){
            e.printStackTrace();
            DebugUtil.toast("分享失败");
        }
    }

    /**
     * Chooses the white theme and this screen's layout for the base activity.
     */
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.ys_wait_activity;
    }

    /**
     * The server must return code 1 for the current user before the reclassify dialog opens; any
     * other answer shows the server message.
     */
    private void checkDispatcher(){
        HttpUtil.getInstance().checkDispatcher(LoginUtil.getUserInfo().id)
            .compose(RxUtils::toSimpleSingle)
            .subscribe(new SingleObserver<BaseRecord>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(BaseRecord result) {
                    if(result != null && result.code == 1){
                        updateDanger();
                    }else{
                        DebugUtil.toast(result.message);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    DebugUtil.toast(e.toString());
                }
            });
    }

    /**
     * The dialog opens with the current ids, names and description; confirming overwrites both ids
     * before sending.
     */
    private void updateDanger() {
        if (bean == null) {
            DebugUtil.toast("数据异常~");
            return;
        }

        mDangerUpdateDialog = new DangerUpdateDialog.Builder(this)
            .setDialogData(bigDangerName, smallDangerName, bigDangerId, smallDangerId, bean.dangerDesc)
            .setOnDialogClickListener(new DangerUpdateDialog.OnDialogClickListener() {
                @Override
                public void onClickConfirm(int bigId, int smallId, String dangerName, String content) {
                    bigDangerId = bigId;
                    smallDangerId = smallId;
                    updateHidden(content);
                }

                @Override
                public void onClickDangerResult() {
                }
            })
            .build();
        mDangerUpdateDialog.show();
    }

    /**
     * smallDangerId is turned back into the one-based server value, so index 2 is sent as 3. A
     * success reloads the detail so that the labels match the new classification.
     */
    private void updateHidden(String inContent) {

        loadingDialog.show();
        HttpUtil.getInstance().updateHiddenType(
            LoginUtil.getUserInfo().id,
            bean.id,
            bigDangerId,
            smallDangerId+1,
            inContent
        )
            .compose(RxUtils::toSimpleSingle)
            .subscribe(new SingleObserver<BaseRecord>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(BaseRecord value) {
                    loadingDialog.dismiss();
                    if (value != null && value.code == 1) {
                        initData();
                        DebugUtil.toast(value.message);
                    } else {
                        DebugUtil.toast(value.message);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    loadingDialog.dismiss();
                    DebugUtil.toast("网络异常！");
                }
            });
    }


    /**
     * Forwards the entered reason to refuse.
     */
    private void onRefuseInput(String inStr) {
        refuse(inStr);
    }

    /**
     * Approval sends state 1 with an empty reason.
     */
    private void onDeptApproveOk() {
        deptapprove(1, "");
    }

    /**
     * Rejection sends state 2 with the entered reason.
     */
    private void onDeptApproveRefuseInput(String inStr) {
        deptapprove(2, inStr);
    }

    /**
     * A flag of 1 shows the reward label and any other value hides it; the amount is kept for the
     * confirmation text.
     */
    @Override
    public void permissionSuccess(RewardPermissionRecord record) {
        showReward = record.object.getFlag();
        amount = record.object.getAmount();
        if(showReward==1){
            tv_reward.setVisibility(View.VISIBLE);
        }else {
            tv_reward.setVisibility(View.GONE);
        }
    }

    @Override
    public void permissionError(String error) {

    }

    /**
     * Reloads the detail so that the reward label shows the new rewardState.
     */
    @Override
    public void rewardSuccess(String msg) {
        initData();
    }

    @Override
    public void rewardError(String error) {

    }

    /**
     * Asks for storage read and write permissions and then opens the single-photo picker.
     */
    @SuppressLint("CheckResult")
    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(permission -> {
                onStoragePermissionResult(permission);
            });
    }

    /**
     * If permission is granted, the picker opens. If it is denied with no rationale to show (the
     * never-ask-again case), the user is told to enable it in settings. A plain denial does
     * nothing.
     */
    private void onStoragePermissionResult(Permission permission) throws Exception {
        if (permission.granted) {
            PhotoSelUtil.singlePhoto(this, false);

        } else if (!permission.shouldShowRequestPermissionRationale) {
            DebugUtil.toast("如需使用权限，请在设置中手动打开！");
        }
    }

    /**
     * Matches the register call in init, and stops location updates so that the listener no longer
     * fires.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
    }

    public LocationClient mLocationClient = null;
    /**
     * Watermark text of address plus location description, written by the location listener and
     * filled by GPSUtils when it is still empty.
     */
    private String address;
}
