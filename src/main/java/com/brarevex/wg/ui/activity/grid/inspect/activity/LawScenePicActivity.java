/*
 * Lets the user record an on-site photo for a case, with a place and a description, and posts it
 * to the server. init reads the case details from the Intent, prepares three empty photo slots and
 * starts location updates that fill the place field. initView shows the case data and wires the
 * image layout to the camera and gallery. A camera result comes back through onActivityResult into
 * the slot recorded by takePhoto. Each save button sets type before submit, because the async
 * success handler reads it to either finish with RESULT_OK or reset the form for another photo.
 */
package com.brarevex.wg.ui.activity.grid.inspect.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.law.LawCasePhotoBean;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.TimeFormat;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;

import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang3.StringUtils;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;
import io.reactivex.disposables.Disposable;

public class LawScenePicActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = LawScenePicActivity.class.getSimpleName();

    /**
     * Sets the theme and layout fields that BaseActivity reads when it builds this screen.
     */
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.law_scene_pic_activity;
    }

    @ViewInject(id = R.id.content_edt)
    private EditText content_edt;

    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;

    @ViewInject(id = R.id.people_tv, needClick = true)
    private TextView people_tv;

    @ViewInject(id = R.id.place_edt)
    private EditText place_edt;

    @ViewInject(id = R.id.save_cv, needClick = true)
    private CardView save_cv;

    /**
     * Although it is marked clickable, a tap on it reaches onClick and matches no case there, so
     * it does nothing.
     */
    @ViewInject(id = R.id.time_tv, needClick = true)
    private TextView time_tv;

    @ViewInject(id = R.id.tv_01)
    private TextView tv_01;

    @ViewInject(id = R.id.tv_02)
    private TextView tv_02;

    @ViewInject(id = R.id.tv_03)
    private TextView tv_03;

    @ViewInject(id = R.id.add_cv, needClick = true)
    private CardView add_cv;


    /**
     * The case number, cause and name come from the Intent in init and are only displayed; any of
     * them is null if the extra is absent, and setText then shows "".
     */
    private String caseNo = "";
    private String cause = "";
    private String name = "";
    /**
     * Slot index for the next camera result, set by takePhoto or takePhotoAfterReset before the
     * picker opens and read in onActivityResult.
     */
    private int icPos = 0;
    private int type = 0; //1:保存关闭2；保存添加,
    /**
     * Defaults to 0 when the "caseId" extra is absent, so submit would then send "0".
     */
    private int caseId = 0;
    /**
     * Filled with three empty strings in init; reset passes it as both lists so the rebuilt image
     * layout shows three blank slots.
     */
    ArrayList<String> pics = new ArrayList<>();

    /**
     * Only the first picked path is used, and it goes into slot icPos. Without WiFi or mobile data
     * the photo is dropped and only a toast is shown, so the user has to shoot again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> results = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if (results != null && results.size() > 0) {
            String path = results.get(0);
            if (JudgeNetUtil.hasNetWithWiFiOr4G(this)) {
                img_video.setLocalImgByIndex(icPos, path, true);
            } else {
                DebugUtil.toast("请检查网络~");
            }
        }
    }

    /**
     * Records pos first so that onActivityResult places the photo in the slot that was tapped. The
     * picker is limited to the camera, with zero videos allowed.
     */
    private void takePhoto(int pos) {
        icPos = pos;
        SmartMediaPicker.Builder pickerBuilder = SmartMediaPicker.builder(this);
        pickerBuilder.withMediaPickerType(MediaPickerEnum.CAMERA);
        pickerBuilder.withMaxVideoSelectable(0);
        pickerBuilder.build().show();
    }

    /**
     * Opens the given image URL in the gallery viewer, using img_video as the source layout.
     */
    private void openGallery(String url) {
        GalleryUtil.toGallery(this,url,img_video);
    }

    @Override
    public void init() {
        setTitleStr("现场照片");
        caseNo = getIntent().getStringExtra("caseNo");
        cause = getIntent().getStringExtra("cause");
        name = getIntent().getStringExtra("name");
        caseId = getIntent().getIntExtra("caseId",0);
        // Three entries, one per photo slot, used only when reset rebuilds the layout.
        pics.add("");
        pics.add("");
        pics.add("");
        initBd();
    }

    /**
     * Privacy consent is set before the LocationClient is constructed. The client asks for
     * high-accuracy fixes in bd09ll coordinates, with both an address and a location description,
     * which the listener joins into the place text.
     */
    private void initBd() {
        LocationClient.setAgreePrivacy(true);
        //定位发起
        try {
            mLocationClient = new LocationClient(getApplicationContext());
        } catch (Exception e) {
        }

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        mLocationClient.setLocOption(option);
        //定位监听
        mLocationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Each fix with an address or description overwrites the place field, including
                // anything the user has typed. The cursor is then moved to the end of the new text.
                String addr = bdLocation.getAddrStr();
                String desc = bdLocation.getLocationDescribe();
                // With neither part present the field keeps its current text. Otherwise the two
                // parts are joined: address "A" with description null gives "A".
                if (addr == null && desc == null) {
                    return;
                }
                place_edt.setText((addr == null ? "" : addr) + (desc == null ? "" : desc));
                place_edt.setSelection(place_edt.getText().toString().length());
            }
        };
        // The listener is registered before start so that the first fix is delivered to it.
        mLocationClient.registerLocationListener(mLocationListener);
       mLocationClient.start();
    }

    /**
     * Same camera flow as takePhoto. It is the callback passed to the layout that reset rebuilds.
     */
    private void takePhotoAfterReset(int pos) {
        icPos = pos;
        SmartMediaPicker.Builder pickerBuilder = SmartMediaPicker.builder(this);
        pickerBuilder.withMediaPickerType(MediaPickerEnum.CAMERA);
        pickerBuilder.withMaxVideoSelectable(0);
        pickerBuilder.build().show();
    }
    /**
     * Gallery callback for the layout rebuilt by reset, identical to openGallery.
     */
    private void openGalleryAfterReset(String url) {
        GalleryUtil.toGallery(this,url,img_video);
    }

    @Override
    public void initView() {
        setText(tv_01,caseNo,"");
        setText(tv_02,cause,"");
        setText(tv_03,name,"");
        // The time is taken once when the screen opens and is not refreshed before saving.
        setText(time_tv, TimeFormat.getNowTime4(),"");
        setText(people_tv,LoginUtil.getUserInfo().userName,"");
        img_video.setOnlyOne(1);
        // Connects slot taps to takePhoto, which receives the slot index, and to openGallery,
        // which receives the URL.
        img_video.setLocalPick(LawScenePicActivity.this, "监测视图", this::takePhoto, this::openGallery);

    }

    /**
     * type is set before submit because the asynchronous success handler reads it after the
     * request returns.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.add_cv:
                type= 2; //保存添加
                submit();
                break;
            case R.id.save_cv:
                type = 1; //保存关闭
                submit();
                break;

        }
    }

    /**
     * Checks run in order: photo, then place, then content. The first failure shows a toast and
     * stops. Only slot 0 is checked, so a photo must be in the first slot. The whole slot list is
     * sent as JSON, empty slots included; for example ["a.jpg","",""].
     */
    private void submit() {
        ArrayList<String> picList = img_video.getLocalUploadList();
        if (StringUtils.isEmpty(picList.get(0))){
            DebugUtil.toast("请拍摄图片");
            return;
        }
        if(StringUtils.isEmpty(place_edt.getText().toString())){
            DebugUtil.toast("请输入拍摄地点");
            return;
        }
        if (StringUtils.isEmpty(content_edt.getText().toString())){
            DebugUtil.toast("请输入图片内容");
            return;
        }
        LawCasePhotoBean bean = new LawCasePhotoBean();
        bean.setAddress(place_edt.getText().toString());
        bean.setCaseId(caseId+"");
        bean.setContent(content_edt.getText().toString());
        bean.setCreateUserId(LoginUtil.getUserInfo().id+"");
        bean.setCreateUserName(LoginUtil.getUserInfo().userName);
        bean.setEnterId(LoginUtil.getUserInfo().enterpriseId+"");
        String pic = new Gson().toJson(picList);
        bean.setUrls(pic);

        // The loading dialog is dismissed in both onSuccess and onError.
        loadingDialog.show();
        HttpUtil.getInstance().addLawPic(bean)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>(){
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord recordBase) {
                        loadingDialog.dismiss();
                        DebugUtil.toast(recordBase.message);
                        // Only code 1 counts as success. Any other code just shows the server
                        // message and leaves the form as it is.
                        if (null!=recordBase && 1 == recordBase.code) {
                            if (type == 1) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                reset();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("保存失败~");
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Clears both text fields and rebuilds the image layout with three empty slots. The location
     * listener may write into the place field again on its next fix.
     */
    public void reset() {
        place_edt.setText("");
        content_edt.setText("");
        img_video.setLocalPickWithUrls(this, 200, pics, pics, this::takePhotoAfterReset, this::openGalleryAfterReset);
    }

    /**
     * Created in initBd and torn down in onDestroy.
     */
    public LocationClient mLocationClient = null;

    private BDAbstractLocationListener mLocationListener = null;

    /**
     * The listener is unregistered and the client stopped before super.onDestroy. The null checks
     * cover the case where the client was never created.
     */
    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            if (mLocationListener != null) {
                mLocationClient.unRegisterLocationListener(mLocationListener);
            }
            mLocationClient.stop();
        }
        super.onDestroy();
    }

}
