/*
 * Shows one on-duty inspection task passed in as the "bean" extra, and either lets the user
 * complete it or shows it read-only. When the task's state is 0, the screen starts a Baidu
 * location fix to fill the address, lets the user take photos into numbered slots, and captures a
 * signature that is uploaded to Qiniu. Commit first checks for an address, at least one photo and
 * a signature, then asks for confirmation and calls the presenter. The presenter reports back
 * through onSuccess or onError. Any other state fills the fields from the bean, locks them and
 * hides the refresh and commit controls.
 */
package com.brarevex.wg.ui.activity.disaster;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.iview.ClockInView;
import com.brarevex.wg.modle.bean.other.OnDutyInspectionBean;
import com.brarevex.wg.presenter.ClockInPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.YsBottomDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.MyEvent;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.qiniu.android.http.ResponseInfo;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class ClockInActivity extends BaseActivity implements View.OnClickListener, ClockInView {

    @ViewInject(id = R.id.tv_location_refresh, needClick = true)
    private TextView tv_location_refresh;
    @ViewInject(id = R.id.et_location)
    private EditText et_location;
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;
    @ViewInject(id = R.id.et_info)
    private EditText et_info;
    @ViewInject(id = R.id.iv_sign,needClick = true)
    private CustomShapeImageView iv_sign;
    @ViewInject(id = R.id.cv_commit,needClick = true)
    private CardView cv_commit;

    private LocationManager locationManager;
    public LocationClient mLocationClient = null;
    private RxPermissions rxPermissions;

    /**
     * Set from the last successful location fix as decimal strings; they stay null until a GPS or
     * network fix arrives.
     */
    private String latitude;
    private String longitude;
    /**
     * The task being shown; its id is the key sent with the submission, and its state chooses
     * between editable and read-only mode.
     */
    OnDutyInspectionBean.ObjectBean.ListBean bean;
    private int  id;
    /**
     * 0 means not yet done (editable); any other value is treated as finished and shown read-only.
     */
    private int  state;
    private String disasterName;
    private CommonDialog commonDialog;
    private LoadingDialog loadingDialog;
    private ClockInPresenter clockInPresenter;


    @Override
    protected void bindMVP() {
        clockInPresenter = new ClockInPresenter(this);
    }

    @Override
    public void setThemeAndLayoutId() {
         activity_theme = APP_THEME.WHITE_THEME;
         activity_layoutId = R.layout.activity_clock_in;
    }

    @Override
    public void init() {
        // One loading dialog is shared by the signature upload and the final submit; each result
        // callback dismisses it.
        loadingDialog = new LoadingDialog(this, -1, null);
        Intent intent = getIntent();
        // The caller must pass this parcelable extra; the following getters read it without a null
        // check.
        bean = intent.getParcelableExtra("bean");
        id = bean.getId();
        state = bean.getState();
        disasterName = bean.getDisasterName();
        setTitleStr(disasterName + "巡检计划");
    }

    @Override
    public void initView() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        rxPermissions    = new RxPermissions(this);
        String psd = SPUtil.getString("psd");
        // Editable mode: a signature saved in preferences under "psd" is reused, so the commit
        // check on mUserSign passes without drawing a new one.
        if (state == 0) {//未完成
            isSign = true;
            if (!TextUtils.isEmpty(psd)){
                 mUserSign = psd;
                GlideUtil.loadPic(this, psd, -1, iv_sign);
            }
            getLocation();//初始化定位
            // The first callback receives the tapped slot index and opens the camera; the second
            // previews an already chosen local file.
            img_video.setLocalPick(this, "现场视图", index -> {
                chooseMedia(index);
            }, url -> {
                showLocalGallery(url);
            });
        } else {
            // Read-only mode: isSign false makes taps on the signature image do nothing, and the
            // photo view loads the submitted URLs from the bean.
            isSign = false;
            tv_location_refresh.setVisibility(View.GONE);
            et_location.setText(bean.getAddress());
            et_location.setEnabled(false);
            et_info.setHint("");
            et_info.setText(StringUtil.empty(bean.getDescs()));
            et_info.setEnabled(false);
            img_video.setNetData(this, "现场视图", bean.getPhoto(), url -> {
                showNetGallery(url);
            });
            GlideUtil.loadPic(this, bean.getSign(), -1, iv_sign);
            cv_commit.setVisibility(View.GONE);
        }
    }

    public void getLocation() {
        // Privacy consent is given before the LocationClient is constructed below.
        LocationClient.setAgreePrivacy(true);
        // A refresh tap calls this again, so any running client is stopped and dropped first;
        // otherwise a second listener would deliver fixes alongside the first.
        if (null != mLocationClient) {
            mLocationClient.stop();
            mLocationClient = null;
        }
//初始化LocationClient类
        try {
            mLocationClient = new LocationClient(getApplicationContext());
        }catch (Exception e){

        }
        // High-accuracy mode with bd09ll coordinates; the address and location description are
        // requested because the listener builds the visible address from them.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

//设置定位模式
        option.setCoorType("bd09ll");
//设置返回经纬度坐标类型
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Only GPS and network fixes count as success; every other location type goes to
                // the failure handling below.
                if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {//gps或网络定位结果
                    // The parts are joined with no separators, so a province, city, district,
                    // street, number and description become one continuous string in the address
                    // field.
                    String addr = location.getAddress().province +
                            location.getAddress().city +
                            location.getAddress().district +
                            location.getAddress().street +
                            location.getAddress().streetNumber +
                            location.getLocationDescribe();
                    et_location.setText(addr);
                    // Moves the cursor to the end so the user can append to the filled-in address.
                    et_location.setSelection(et_location.getText().toString().length());
                    latitude = location.getLatitude() + "";
                    longitude = location.getLongitude() + "";
                } else {//定位失败
                    // GPS is switched on but no fix came back, so the fine-location permission is
                    // requested; only a refusal shows a dialog.
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(permission -> {
                            onPermissionResult(permission);
                        });
                    } else {
                        // GPS is off: the dialog sends the user to the system location settings,
                        // and the back button closes this screen. The dialog cannot be dismissed
                        // any other way.
                        commonDialog = new CommonDialog(ClockInActivity.this, "提示", "未获取到位置信息，请重新获取", "重新获取", "返回", new CommonDialog.OnOKCancelListener() {
                            @Override
                            public void ok() {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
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
            }

            // Runs for each permission result; a granted permission does nothing more here.
            private void onPermissionResult(Permission permission) throws Exception {
                if (!permission.granted) {
                    commonDialog = new CommonDialog(ClockInActivity.this, "提示", "未获取到位置信息，请重新获取", "重新获取", "返回", new CommonDialog.OnOKCancelListener() {
                        @Override
                        public void ok() {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // Opens this app's details page in system settings so the user can
                            // grant location by hand; cancel only closes the dialog.
                            Uri uri = Uri.fromParts("package", "com.brarevex.wg", null);
                            intent.setData(uri);
                            startActivityForResult(intent, 10086);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    commonDialog.setCancelable(false);
                    commonDialog.show();
                }
            }
        });
        // Results arrive asynchronously in the listener above.
        mLocationClient.start();
    }

    /**
     * Storage key of the signature image; empty means no signature, which commitData rejects.
     */
    private String mUserSign = "";
    /**
     * Gates the signature tap in onClick; initView sets it from the task state.
     */
    private boolean isSign = true;
    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Media picker results are checked first, and only the first selected path is used.
        List<String> mSelectPath = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if (mSelectPath != null && mSelectPath.size() > 0) {
            String localPath = mSelectPath.get(0);
            // Without a network the file is refused unless the photo view is in offline mode.
            if (!JudgeNetUtil.hasNet(this) && !img_video.isOffLineModel()) {
                DebugUtil.toast("请检查网络~");
                return;
            }
            // photoIndex was set by chooseMedia, so the result lands in the slot the user tapped.
            img_video.setLocalImgByIndex(photoIndex,localPath, true);
        } else {
            // Fallback for request code 0, which returns paths in the "result" list; this path is
            // stored with the flag set to false.
            if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
                List<String> pathList = data.getStringArrayListExtra("result");
                String videoLocalPath = pathList.get(0);
                if (!JudgeNetUtil.hasNet(this) && !img_video.isOffLineModel()) {
                    DebugUtil.toast("请检查网络~");
                    return;
                }
                img_video.setLocalImgByIndex(photoIndex,videoLocalPath, false);
            }
        }
    }

    private int photoIndex = 0;
    private void chooseMedia(int index) {
        // Kept in a field because the picker's result comes back later in onActivityResult.
        photoIndex = index;
        // Slot 0 opens the camera with video capped at 0, so it only takes photos; other slots
        // keep the picker's default limits.
        if (index == 0) {
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(this);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.withMaxVideoSelectable(0);
            builder.build().show();
        }else {
            SmartMediaPicker.Builder builder = SmartMediaPicker.builder(this);
            builder.withMediaPickerType(MediaPickerEnum.CAMERA);
            builder.build().show();
        }
    }

    private void getSign() {
        new YsBottomDialog(this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {
            @Override
            public void refue() {

            }

            @Override
            public void signOk(File file) {
                DebugUtil.logTest("BaseActivity", "file size=" + file.length());
                loadingDialog.show();
                // The drawn signature file is uploaded; the loading dialog stays up until
                // onSignUploaded.
                upLoadImg(file.getPath());
            }
        }).show();
    }

    private void upLoadImg(String path) {
        // Uploads under the "hycg/" prefix and routes completion to onSignUploaded; the returned
        // key, not a URL, becomes mUserSign.
        QiNiuUploadUtil.upLoadImg(path, "hycg/", true,
                (key, info, res) -> onSignUploaded(key, info, res),
                null);
    }

    private void onSignUploaded(String key, ResponseInfo info, JSONObject res) {
        loadingDialog.dismiss();
        // Success needs a non-empty key and an OK response; on failure the previous signature
        // value is left unchanged.
        if (!TextUtils.isEmpty(key) && info != null && info.isOK()) {
            mUserSign = key;
            iv_sign.setVisibility(View.VISIBLE);
            GlideUtil.loadPic(this, key, -1, iv_sign);
        } else {
            DebugUtil.toast("网络异常~");
        }
    }

    /**
     * Reads only the first three entries, so the list needs at least three slots; for example,
     * ["", "a.jpg", ""] returns true and ["", "", ""] returns false.
     */
    private boolean hasPhoto(List<String> list) {
        if(list==null){
            return false;
        }else if(!TextUtils.isEmpty(list.get(0)) || !TextUtils.isEmpty(list.get(1))
                || !TextUtils.isEmpty(list.get(2))) {
            return true;
        }
        return false;
    }


    private void commitData() {
        String address = et_location.getText().toString();
        // The checks run in order (address, photo, signature), and the first one that fails shows
        // a toast and stops.
        if (address.equals("")) {
            DebugUtil.toast("定位不能为空！");
            return;
        }
        ArrayList<String> localUploadList = img_video.getLocalUploadList();
        if (!hasPhoto(localUploadList)) {
            DebugUtil.toast("请上传现场照片！");
            return;
        }
        if (mUserSign.equals("")) {
            DebugUtil.toast("请签名！");
            return;
        }
        // All photo slots are serialised as a JSON array, empty ones included, for example
        // ["k1","",""].
        String photo = GsonUtil.getGson().toJson(localUploadList);
        String descs = et_info.getText().toString();
        CommonDialog commonDialog = new CommonDialog(this, "提示", "确认提交？", "确认", "取消", new CommonDialog.OnCommitClickListener() {
            @Override
            public void onCommitClick() {
                loadingDialog.show();
                // The task id comes from the bean read in init.
                clockInPresenter.submitInspectTask( address,  descs,  photo,  mUserSign,  id);
            }
        });
        commonDialog.show();

    }

    /**
     * 浏览本地图片
     */
    private void showLocalGallery(String url) {
        GalleryUtil.toGallery(this,url,img_video);
    }

    /**
     * 浏览网络图片
     */
    private void showNetGallery(String url) {
        GalleryUtil.toGallery(this,url,img_video);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_location_refresh://刷新定位
                getLocation();
                break;
            case R.id.iv_sign:
                // Signature capture is only offered in editable mode.
                if (isSign) {
                    getSign();
                }
                break;
            case R.id.cv_commit:
                commitData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates so the listener does not write to views after the screen is gone.
        if (null != mLocationClient) {
            mLocationClient.stop();
            mLocationClient = null;
        }
    }

    @Override
    public void onError(String msg) {
        DebugUtil.toast(msg);
        loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String object) {
        // Broadcasts "submitInspectTask" on EventBus so other subscribers can react to the
        // submission before this screen closes.
        EventBus.getDefault().post(new MyEvent("submitInspectTask"));
        DebugUtil.toast(object);
        loadingDialog.dismiss();
        finish();
    }


}
