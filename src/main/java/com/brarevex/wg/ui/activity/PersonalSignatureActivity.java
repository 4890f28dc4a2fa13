/*
 * Lets the logged-in user view, redraw, clear and save a personal signature image. On start it
 * fetches the server copy when a network is available, and otherwise shows the URL cached in
 * preferences under "psd". Tapping the image opens a signing dialog, and the drawn file is
 * uploaded through QiNiuUploadUtil. The returned key becomes the one pending entry in mSignUrl.
 * The save button sends that entry to the server and caches it locally on code 1. Clear empties
 * mSignUrl, so save refuses until a new signature is drawn.
 */
package com.brarevex.wg.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.PersonalSign;
import com.brarevex.wg.modle.bean.other.PersonalUpdateSign;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.YsBottomDialog;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PersonalSignatureActivity extends BaseActivity {

    private CustomShapeImageView mCsQZ;
    private Button mBtnClear;
    private Button mBtnSave;

    /**
     * Holds at most one upload key, because the upload callback clears it before adding and save
     * reads only index 0. An empty list means there is nothing to save.
     */
    private List<String> mSignUrl = new ArrayList<>();

    private String mSignUrlKey = "";

    private LoadingDialog loadingDialog;

    @Override
    public void init() {
        setTitleStr("个人签名");
        // Created once and shared by the upload flow, which shows it before uploading and
        // dismisses it in both result branches.
        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    public void initView() {
        mCsQZ = findViewById(R.id.csPersonalQianZi);
        mBtnClear = findViewById(R.id.btnClear);
        mBtnSave = findViewById(R.id.btnSave);
        mCsQZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSignAndUploadQINiuCloud();
            }
        });

        mBtnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the list makes updateSignatureData reject the next save. The image view
                // is then reloaded with an empty path so the old signature no longer appears.
                mSignUrl.clear();
                GlideUtil.loadPic(PersonalSignatureActivity.this,"",0,mCsQZ);
            }
        });

        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSignatureData();
            }
        });
        // Without network, fall back to the locally cached signature
        if(JudgeNetUtil.hasNet(this)){
            getSignatureData();
        }else {
            // "psd" is written only by updateSignatureData after a successful save, so offline the
            // last saved signature is shown. If nothing was ever saved, the view is left
            // untouched.
            String pic = SPUtil.getString("psd");
            if(!TextUtils.isEmpty(pic)){
                GlideUtil.loadPic(this,pic,0,mCsQZ);
            }
        }

    }

    /**
     * Shows the bottom signing dialog; refusing does nothing. On signOk the file is uploaded with
     * the "hycg/" argument. Success needs both a non-empty key and info.isOK(); anything else
     * dismisses the loading dialog and shows a network toast.
     */
    private void setSignAndUploadQINiuCloud(){
        YsBottomDialog ysBottomDialog = new YsBottomDialog(this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {

            @Override
            public void refue() {

            }
            @Override
            public void signOk(File file) {
                loadingDialog.show();
                // The key from the upload, not the local file path, is what gets displayed and
                // later sent by updateSignatureData.
                QiNiuUploadUtil.upLoadImg(file.getPath(), "hycg/", true, (key, info, response) -> {
                       if(!TextUtils.isEmpty(key) && info!=null && info.isOK()){
                           loadingDialog.dismiss();
                           // Clearing before adding replaces any earlier upload, so a second
                           // signing leaves one key, not two.
                           mSignUrl.clear();
                           mSignUrl.add(key);
                           GlideUtil.loadPic(PersonalSignatureActivity.this,key,0,mCsQZ);
                       }else {
                           loadingDialog.dismiss();
                           DebugUtil.toast("网络异常~");
                       }
                },null);
            }
        });
        ysBottomDialog.show();
    }

    /**
     * Sends mSignUrl's single key together with the logged-in user's id, and only on response code
     * 1 stores that key under "psd" for the offline path in initView.
     */
    private void updateSignatureData() {
        // Stops before any request when nothing has been uploaded since start or since the last
        // clear.
        if(mSignUrl.size() <= 0){
            DebugUtil.toast("签名不能为空");
            return;
        }
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        HttpUtil.getInstance().updatePersonalSignData(mSignUrl.get(0),userInfo.id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<PersonalUpdateSign>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(PersonalUpdateSign personalUpdateSign) {
                        if(personalUpdateSign != null && personalUpdateSign.getCode() == 1){
                            DebugUtil.toast("更新签名成功");
                            SPUtil.put("psd",mSignUrl.get(0));
                        }else {
                            DebugUtil.toast("更新签名失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast(e.getMessage());
                    }
                });
    }

    /**
     * Fetches the saved signature for the current user and displays its photo when one is present.
     * The photo is only displayed: mSignUrl stays empty, so saving still requires drawing and
     * uploading a new signature. A code other than 1 or a null object shows a failure toast. An
     * empty photo shows nothing and no toast.
     */
    private void getSignatureData() {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        HttpUtil.getInstance().getPersonalSignData(userInfo.id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<PersonalSign>() {
                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(PersonalSign personalSign) {
                        if(personalSign.code == 1){
                            PersonalSign.ObjectBean object = personalSign.object;
                            if(object != null){
                                if(!TextUtils.isEmpty(object.getPhoto())){
                                    GlideUtil.loadPic(PersonalSignatureActivity.this,object.getPhoto(),0,mCsQZ);
                                }
                            }else {
                                DebugUtil.toast("获取签名数据失败");
                            }
                        }else {
                            DebugUtil.toast("获取签名数据失败");
                        }
                    }
                });

    }

    @Override
    public void setThemeAndLayoutId() {
        // The base class reads these two fields to pick the white theme and the signature layout.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_personal_signature;
    }
}
