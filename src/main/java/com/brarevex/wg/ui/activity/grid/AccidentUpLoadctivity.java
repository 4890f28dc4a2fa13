/*
 * Runs the accident-report screen: it fills the reporter's name and phone from the logged-in user,
 * loads the accident types into a four-column grid, and makes sure GPS is on and fine-location
 * permission is granted before starting Baidu location. Each location fix writes the address into
 * the location field and asks the server whether a report may be made there; the answer sets
 * canUpload, areaCode and reason. Media for the report is picked per slot of img_video through
 * chooseMedia, and the pick comes back in onActivityResult into slot photoIndex. submit checks the
 * fields in a fixed order, posts an UploadAccidentBean and closes the screen when the server
 * returns code 1.
 */
package com.brarevex.wg.ui.activity.grid;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.AccidentCanUploadBean;
import com.brarevex.wg.modle.bean.other.AccidentUploadBean;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.modle.bean.other.UploadAccidentBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.adapter.grid.AccidentUploadAdapter;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.PermissionDescriptionDialog;
import com.brarevex.wg.ui.dialog.PhotoSelBottomDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.PermissionUtils;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.brarevex.wg.utils.photo.utils.PhotoSelUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

//事故上报
public class AccidentUpLoadctivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(id = R.id.accident_name_edt)
    private EditText accident_name_edt;

    @ViewInject(id = R.id.accident_phone_edt)
    private EditText accident_phone_edt;

    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;

    /**
     * Accident type names from the server, shared with the adapter; a grid tap selects
     * datas.get(index) as the current type.
     */
    private List<String> datas = new ArrayList<>();

    private AccidentUploadAdapter adapter;

    @ViewInject(id = R.id.accident_location_edt)
    private EditText accident_location_edt;

    @ViewInject(id = R.id.accident_detail_edt)
    private EditText accident_detail_edt;

    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;

    /**
     * Slot of img_video being filled; chooseMedia sets it before a picker opens and
     * onActivityResult reads it when the pick returns.
     */
    private int photoIndex = 0;

    @ViewInject(id = R.id.commit_cv, needClick = true)
    private CardView commit_cv;

    /**
     * Stays empty until getAccidentType succeeds, then defaults to the first type so a report has
     * a type even if none is tapped.
     */
    private String accidentType = "";
    /**
     * Kept as strings built from each location fix; submit refuses to send while either one is
     * empty.
     */
    private String lat = "";
    private String lon = "";

    private LocationManager mLocationManager;//用于检测GPS是否开启
    private LoadingDialog loadingDialog;
    private PermissionDescriptionDialog permissionDialog;
    /**
     * Stays null if the constructor in init throws, which is why onDestroy checks it before
     * stopping.
     */
    public LocationClient mLocationClient = null;
    /**
     * Only set to true when the server's upload check returns code 1 with an object; reason then
     * holds the server message that submit shows when upload is refused.
     */
    private boolean canUpload = false;
    private String reason = "";
    /**
     * Area code returned by the upload check and sent with the report, not the user's own area
     * code that goes into the check.
     */
    private String areaCode = "";


    @Override
    public void init() {
        setTitleStr("事故上报");

        accident_name_edt.setText(LoginUtil.getUserInfo().userName);
        accident_phone_edt.setText(LoginUtil.getUserInfo().phone);

        // Shown while the report is posted and dismissed in both submit callbacks.
        loadingDialog = new LoadingDialog(this,-1,null);

        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Set before the LocationClient below is constructed.
        LocationClient.setAgreePrivacy(true);//同意百度定位隐私政策
        try {
            mLocationClient = new LocationClient(getApplicationContext());

        }catch (Exception e) {
        }
        // The layout calls chooseMedia with a slot index to pick new media and openGallery with a
        // path to view media already picked.
        img_video.setLocalPick(this,"事故视图",this::chooseMedia,this::openGallery);

        // The type list request and the GPS/permission check start together and do not wait on
        // each other.
        getAccidentType();
        checkBdPermission();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_accident_upload;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10086 is the request code used to open the location settings screen in
        // checkBdPermission; coming back from there goes straight to the permission request
        // without checking GPS again.
        if (requestCode == 10086) {
            requestPermission();
        } else {
            //拍照或相册选择结果
            List<String> selectList = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
            // A SmartMediaPicker result is tried first; if it gives nothing, a request code 0
            // result carrying a "result" string list is used instead, and the last argument
            // differs between the two paths.
            if (selectList.size() > 0) {
                String path = selectList.get(0);
                img_video.setLocalImgByIndex(photoIndex,path,true);
            } else if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
                String path = data.getStringArrayListExtra("result").get(0);
                img_video.setLocalImgByIndex(photoIndex,path,false);
            }
        }
    }
    /**
     * Remembers the slot and offers camera or photo album in a bottom dialog.
     */
    private void chooseMedia(int index){
        photoIndex = index;
        PhotoSelBottomDialog bottomDialog = new PhotoSelBottomDialog(this, new PhotoSelBottomDialog.SelectListener() {
            @Override
            public void camera() {
                // Slot 0 opens the camera with no videos selectable; every other slot uses the
                // picker's default video setting.
                if(photoIndex==0){
                    SmartMediaPicker.Builder builder = SmartMediaPicker.builder(AccidentUpLoadctivity.this);
                    builder.withMediaPickerType(MediaPickerEnum.CAMERA);
                    builder.withMaxVideoSelectable(0);
                    builder.build().show();
                }else {
                    SmartMediaPicker.Builder builder = SmartMediaPicker.builder(AccidentUpLoadctivity.this);
                    builder.withMediaPickerType(MediaPickerEnum.CAMERA);
                    builder.build().show();
                }

            }
            @Override
            public void photo() {
                // The album pick comes back to onActivityResult on the fallback path.
                PhotoSelUtil.singlePhoto(AccidentUpLoadctivity.this,false);
            }
        });
        bottomDialog.show();
    }

    private void openGallery(String path){
        GalleryUtil.toGallery(this,path,img_video);

    }
    //上报事故类型接口
    private void getAccidentType() {
        HttpUtil.getInstance().getAccidentType().compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<AccidentUploadBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(AccidentUploadBean bean) {
                // The grid is only built when code is 1 and the list is non-empty; otherwise the
                // server message is toasted and accidentType stays empty.
                if (bean != null && bean.code == 1) {
                    if(bean.object != null && !bean.object.isEmpty()){
                        datas.addAll(bean.object);
                        accidentType = bean.object.get(0);
                        recycler_view.setLayoutManager(new GridLayoutManager(AccidentUpLoadctivity.this, 4));
                        adapter = new AccidentUploadAdapter(datas, (objIndex, obj) -> {
                            // Stores the tapped type's name, so a later submit sends that type.
                            accidentType = datas.get(objIndex);
                        },true);
                        recycler_view.setAdapter(adapter);
                    }else {
                        DebugUtil.toast(bean.message);
                    }
                } else {
                    DebugUtil.toast(bean.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.toast("网络异常~");
            }
        });
    }

    /**
     * Returns true as soon as one of the first three entries is non-empty, and checks nothing past
     * index 2. ["", "a.jpg", ""] returns true at index 1, while ["", "", ""] returns false. The
     * list must reach the index where a non-empty entry is found, or all three when none is.
     */
    private boolean hasPhoto(List<String> list){
        if(list == null){
            return false;
        }
        if(!TextUtils.isEmpty(list.get(0))){
            return true;
        }
        if(!TextUtils.isEmpty(list.get(1))){
            return true;
        }
        if(!TextUtils.isEmpty(list.get(2))){
            return true;
        }
        return false;
    }

    /**
     * 初始化百度
     */
    private void initBd() {
        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置返回经纬度坐标类型，默认bd09ll
//gcj02：国测局坐标；
//bd09ll：百度经纬度坐标；
//bd09：百度墨卡托坐标；
//海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("bd09ll");
//可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true);
        // Asks for a short place description, which the listener appends to the street address.
        option.setIsNeedLocationDescribe(true);
        mLocationClient.setLocOption(option);
        BDAbstractLocationListener listener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                double lati = location.getLatitude();    //获取纬度信息
                // Concatenation turns the double into text, so a latitude of 30.5 is stored as
                // "30.5".
                AccidentUpLoadctivity.this.lat = lati+"";
                double longti = location.getLongitude();    //获取经度信息
                AccidentUpLoadctivity.this.lon = longti + "";
                String add =   location.getAddrStr();    //获取详细地址信息
                if(TextUtils.isEmpty(add)){
                    add = "";
                }
                String locationDes = location.getLocationDescribe();
                if (TextUtils.isEmpty(locationDes)) locationDes = "";
                // Missing parts become "", so the field shows the address and place description
                // joined with nothing between them and never shows "null".
                String locationTxt = add + locationDes;
                AccidentUpLoadctivity.this.accident_location_edt.setText(locationTxt );
                // Every fix triggers a new server check, so canUpload and areaCode follow the
                // latest position.
                judgeCanUpload();
            }

        };
        // The listener is registered before start, so it is in place when fixes begin to arrive.
        mLocationClient.registerLocationListener(listener);

        mLocationClient.start();

    }
    /**
     * Sends the current lat/lon and the user's area code; it decides whether submit may go ahead.
     */
    private void judgeCanUpload(){
        HttpUtil.getInstance().judgeCanUpload(lat,lon, LoginUtil.getUserInfo().areaCode)
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<AccidentCanUploadBean>()
        {
            @Override
            public void onSubscribe(Disposable d) {


            }

            @Override
            public void onSuccess(AccidentCanUploadBean accidentCanUploadBean) {
                // Code 1 with an object allows upload and stores its area code; code 1 without an
                // object, or any other code, refuses upload and keeps the server message as the
                // reason.
                if (accidentCanUploadBean != null && accidentCanUploadBean.code == 1) {
                    if(accidentCanUploadBean.object != null){
                       areaCode = accidentCanUploadBean.object.getAreaCode();
                       canUpload = true;
                    }else {
                        canUpload = false;
                        reason = accidentCanUploadBean.message;
                    }
                } else {
                    canUpload = false;
                    reason = accidentCanUploadBean.message;
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request leaves canUpload and reason as they were and only shows a
                // toast.
                DebugUtil.toast("网络异常~");
            }
        });
    }
    /**
     * Three cases: GPS on with permission starts location; GPS on without permission shows an
     * explanation and requests it; GPS off shows a blocking dialog.
     */
    private void checkBdPermission() {
        //检测是否有定位权限,没有就申请
        if (mLocationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            if (PermissionUtils.getLocationPermission(this)) {
                initBd();
            } else {
                // The explanation stays visible while the system request runs and is dismissed in
                // requestPermission's onComplete.
                permissionDialog = new PermissionDescriptionDialog(this, getResources().getString(R.string.location_permission), getResources().getString(R.string.location_permission_content));
                permissionDialog.show();
                requestPermission();
            }
        } else {
            // The dialog cannot be cancelled; "返回" closes the screen and "重新获取" opens the location
            // settings with request code 10086.
            CommonDialog dialog = new CommonDialog(this, "提示", "未获取到位置信息，请重新获取", "重新获取", "返回", new CommonDialog.OnOKCancelListener() {
                @Override
                public void cancel() {
                    finish();
                }

                @Override
                public void ok() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 10086);
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }
    }
    /**
     * The per-permission results in onNext are ignored; once the request completes, permission is
     * queried again and location starts only if it was granted.
     */
    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Observer<Permission>() {


                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Permission permission) {
                    }



                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        //从定位设置页返回时未创建权限说明弹窗
                        if (permissionDialog != null) {
                            permissionDialog.dismiss();
                        }
                        if (PermissionUtils.getLocationPermission(AccidentUpLoadctivity.this)) {
                           initBd();
                        } else {
                            DebugUtil.toast("如需使用，请在设置中打开位置权限");
                        }
                    }
                });
    }



    /**
     * Each check shows its own toast and returns at the first failure, in this order: server
     * permission, coordinates, location text, details, media, name, phone.
     */
    private void submit(){
        if(!canUpload){
            DebugUtil.toast(TextUtils.isEmpty(reason) ? "当前定位信息有误，请检查定位权限或网络~" : reason);
            return;
        }
        // Read once, then used both for the media check and for the pic field.
        ArrayList<String> urls = img_video.getLocalUploadList();
        if(TextUtils.isEmpty(lon) || TextUtils.isEmpty(lat)){
            DebugUtil.toast("当前定位信息有误，请检查定位权限或网络~");
            return;
        }
        if(TextUtils.isEmpty(accident_location_edt.getText().toString())){
            DebugUtil.toast("请输入事故位置~");
            return;
        }
        if(TextUtils.isEmpty(accident_detail_edt.getText().toString())){
            DebugUtil.toast("请输入事故详情~");
            return;
        }
        if(!hasPhoto(urls)){
            DebugUtil.toast("请上传事故视图~");
            return;
        }
        if(TextUtils.isEmpty(accident_name_edt.getText().toString())){
            DebugUtil.toast("请输入姓名~");
            return;
        }
        if(TextUtils.isEmpty(accident_phone_edt.getText().toString())){
            DebugUtil.toast("请输入手机号码~");
            return;
        }
        // The picked paths are sent as one JSON array string.
        String pic = GsonUtil.getGson().toJson(urls);
        UploadAccidentBean bean = new UploadAccidentBean();
        bean.setEnterId(LoginUtil.getUserInfo().enterpriseId);
        bean.setEnterName(LoginUtil.getUserInfo().enterpriseName);
        bean.setAreaCode(areaCode);
        bean.setDiscoverUserId(LoginUtil.getUserInfo().id);
        // Every new report is sent with state 1.
        bean.setState(1);
        bean.setLatitude(lat);
        bean.setLongitude(lon);
        bean.setPosition(accident_location_edt.getText().toString());
        bean.setStype(accidentType);
        bean.setSdesc(accident_detail_edt.getText().toString());
        bean.setPic(pic);
        bean.setDiscoverUserName(accident_name_edt.getText().toString());
        bean.setDiscoverUserPhone(accident_phone_edt.getText().toString());
        DebugUtil.log("data=",new Gson().toJson(bean));
        loadingDialog.show();
        HttpUtil.getInstance().uploadAccident(bean).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseRecord baseRecord) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // Only code 1 closes the screen; any other code keeps the form open with
                        // the server message shown so the user can try again.
                        if (baseRecord != null && baseRecord.code == 1) {
                            DebugUtil.toast("提交成功");
                            finish();
                        } else {
                            DebugUtil.toast(baseRecord.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        DebugUtil.toast("网络异常~");
                    }
                });

    }

    @Override
    public void onClick(View v) {
        // commit_cv is the only id handled; clicks from any other view do nothing.
        switch (v.getId()){
            case R.id.commit_cv:
                submit();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the client here ends location updates, so no further fixes arrive after the
        // screen is destroyed.
        if (mLocationClient != null) {
            mLocationClient.stop();//停止定位
            mLocationClient = null;
        }
        if(loadingDialog!=null){
            loadingDialog = null;
        }
    }
}
