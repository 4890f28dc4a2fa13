/*
 * Shows a post's safety duties and its signature. init reads create, appoName, duty and sign from
 * the Intent, and initView numbers the duties and picks one of three signature states: a tappable
 * card when create is true, the stored image when sign is set, or nothing. Tapping the card opens
 * a signing dialog whose file is uploaded through QiNiuUploadUtil; the returned key is then sent
 * through updateDutySign together with the user's ids, appoName and user name. A successful save
 * sets result code 101 and closes the screen.
 */
package com.brarevex.wg.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.YsBottomDialog;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class DutyDetailActivity extends BaseActivity {
    public static final String TAG = "DutyDetailActivity";

    @ViewInject(id = R.id.tv_zeren)
    private TextView tv_zeren;
    @ViewInject(id = R.id.card_signature)
    private CardView card_signature;
    @ViewInject(id = R.id.iv_signature)
    private CustomShapeImageView iv_signature;

    private String appoName;
    private String duty;
    private String sign;
    private boolean create;
    private LoadingDialog loadingDialog;


    @Override
    public void init() {
        // Defaults to false, so a missing extra opens the read-only view.
        create = getIntent().getBooleanExtra("create",false);
        appoName = getIntent().getStringExtra("appoName");
        duty = getIntent().getStringExtra("duty");
        sign = getIntent().getStringExtra("sign");
        loadingDialog = new LoadingDialog(this, -1, null);
    }


    @Override
    public void initView() {
        setTitleStr("岗位安全职责");


        if(TextUtils.isEmpty(duty)){
            tv_zeren.setVisibility(View.GONE);
        }else{
            tv_zeren.setVisibility(View.VISIBLE);
            StringBuffer stringBuffer = new StringBuffer();
            // Duties are joined by "&" and each part gets a 1-based number, e.g. "a&b" becomes
            // "1、a\n2、b\n", with a trailing newline.
            String[] split = duty.split("&");
            for (int i = 0; i < split.length; i++) {
                stringBuffer.append(i+1).append("、").append(split[i]).append("\n");
            }
            tv_zeren.setText(stringBuffer.toString());
        }


        if(create){
            card_signature.setVisibility(View.VISIBLE);
            // In create mode any existing sign is ignored and only the card is shown.
            iv_signature.setVisibility(View.GONE);

            card_signature.setOnClickListener(this::showSignatureDialog);
        }else{
            if(TextUtils.isEmpty(sign)){
                card_signature.setVisibility(View.GONE);
                iv_signature.setVisibility(View.GONE);
            }else{
                card_signature.setVisibility(View.GONE);
                iv_signature.setVisibility(View.VISIBLE);
                // sign is handed to GlideUtil.loadPic as the picture to load into iv_signature.
                GlideUtil.loadPic(this,sign,-1,iv_signature);
            }
        }

    }

    private void showSignatureDialog(View view) {
        // 签名
        YsBottomDialog dialog = new YsBottomDialog(this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {
            @Override
            public void signOk(File file) {
                // 上传签名
                loadingDialog.show();
                // The upload has to finish before the save, because updateDutySign stores the key
                // from this callback. A missing key, a null info or an info that is not OK stops
                // here, before any request, with the dialog dismissed and a toast.
                QiNiuUploadUtil.upLoadImg(file.getPath(), "hycg/", true, (key, info, res) -> {
                    if(TextUtils.isEmpty(key) || info == null || !info.isOK()){
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                        return ;
                    }
                    // A null user also stops here, because the request needs its id and organId.
                    LoginRecord.object userInfo = LoginUtil.getUserInfo();
                    if(userInfo == null){
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                        return ;
                    }
                    String name = "";
                    if(userInfo != null){
                        name = userInfo.userName;
                    }
                    HttpUtil.getInstance().updateDutySign(""+userInfo.id,""+userInfo.organId,appoName,key,name)
                            .compose(RxUtils::toSimpleSingle)
                            .subscribe(new SingleObserver<CommitsRecord>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onSuccess(CommitsRecord record) {
                                    loadingDialog.dismiss();
                                    if (record != null && record.code == 1) {
                                        // Code 101 tells the caller the signature was saved. On a
                                        // failed code or a network error the screen stays open, so
                                        // the user can sign again.
                                        setResult(101);
                                        finish();
                                    } else {
                                        DebugUtil.toast(record.message);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    loadingDialog.dismiss();
                                    DebugUtil.toast("网络异常~");

                                }
                            });

                }, null);
            }

            @Override
            public void refue() {

            }
        });
        dialog.show();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.duty_detail_activity;
    }



}
