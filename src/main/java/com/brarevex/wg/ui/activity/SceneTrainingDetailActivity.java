/*
 * Shows one training record for the logged-in user and lets them sign in, or sign out with a
 * handwritten signature, and open the training's attachments. init reads the training id and an
 * "in"/"out" mode from the launching Intent, and initData fetches the record. showData then fills
 * the views, keeps the attachment fields and sets the commit button's label. onClick reads that
 * label back to choose sign-in, sign-out or closing the screen. A signature travels from getSign
 * through upLoadImg to onSignUploaded, which stores the uploaded key in userSign for signOut to
 * send.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.FindSiteTrainByUserIdRecord;
import com.brarevex.wg.modle.bean.other.FindTrainDetailRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.YsBottomDialog;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.qiniu.android.http.ResponseInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SceneTrainingDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "SceneTrainingDetailActivity";

    @ViewInject(id = R.id.tv_titles)
    private TextView tv_title;

    @ViewInject(id = R.id.tv_teacher)
    private TextView tv_teacher;

    @ViewInject(id = R.id.tv_content)
    private TextView tv_content;

    @ViewInject(id = R.id.tv_state)
    private TextView tv_state;

    @ViewInject(id = R.id.ll_extra)
    private LinearLayout ll_extra;

    @ViewInject(id = R.id.tv_extra, needClick = true)
    private TextView tv_extra;

    @ViewInject(id = R.id.ll_sign_layout)
    private LinearLayout ll_sign_layout;

    @ViewInject(id = R.id.card_signature, needClick = true)
    private CardView card_signature;

    @ViewInject(id = R.id.iv_star)
    private ImageView iv_star;

    @ViewInject(id = R.id.iv_sign)
    private CustomShapeImageView iv_sign;

    @ViewInject(id = R.id.tv_commit, needClick = true)
    private TextView tv_commit;

    /**
     * The training id from the Intent, sent with every request; opening an attachment parses it as
     * an int. type is the mode extra and may be null, which showData treats like any unknown mode.
     */
    private String id;
    private String type;

    /**
     * These three are set only by showData and read only by setViewAttachment; before the detail
     * loads, mFileType is 0, so a tap takes the image branch and hits the empty-attas retry toast.
     */
    private String attas;
    private int time;
    private int mFileType; //0 :图片 多个  1:pdf
    /**
     * Upload key of the user's signature, set only after a successful upload; signOut will not
     * send a request while it is empty.
     */
    private String userSign;

    /**
     * One dialog shared by every request and the signature upload; each success and error path
     * dismisses it.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void init() {
        loadingDialog = new LoadingDialog(this, -1, null);

        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");

        setTitleStr("培训详情");
    }

    @Override
    public void initData() {
        loadingDialog.show();
        // LoginUtil.getUserInfo() must return a user here, because its id is read directly;
        // appending "" turns the id into the String the request takes.
        HttpUtil.getInstance().findTrainDetail(LoginUtil.getUserInfo().id+"",id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindTrainDetailRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(FindTrainDetailRecord result) {
                        loadingDialog.dismiss();
                        // Only a non-null result with code 1 and a non-null object counts as
                        // loaded; every other outcome falls through to the same toast as a
                        // transport error.
                        if (result != null && result.code == 1) {
                            FindSiteTrainByUserIdRecord.ListBean detail = result.object;
                            if (detail != null) {
                                showData(detail);
                                return;
                            }
                        }
                        DebugUtil.toast("网络异常！");
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常！");
                    }
                });

    }

    @SuppressLint("SetTextI18n")
    private void showData(FindSiteTrainByUserIdRecord.ListBean detail) {
        attas = detail.atta;
        time = detail.stuTime;
        mFileType = detail.attaType;
        String acceptStart = detail.startTime;
        String acceptEnd = detail.endTime;

        tv_title.setText("培训主题：" + detail.title);

        if (!TextUtils.isEmpty(detail.teacherName)) {
            tv_teacher.setVisibility(View.VISIBLE);
            tv_teacher.setText("培训讲师：" + detail.teacherName);
        } else {
            tv_teacher.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(detail.content)) {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText("培训内容："+detail.content);
        } else {
            tv_content.setVisibility(View.GONE);
        }

        // The study state comes from the two timestamps: no start means not joined (red), a start
        // without an end means signed in (blue), and both mean studied (green). For example,
        // startTime set and endTime empty gives "已签到".
        if (TextUtils.isEmpty(acceptStart)) {
            tv_state.setText(Html.fromHtml("学习状态：<font color=#FF3333>未参与</font>"));
        } else if (!TextUtils.isEmpty(acceptStart) && TextUtils.isEmpty(acceptEnd)) {
            tv_state.setText(Html.fromHtml("学习状态：<font color=#1692DB>已签到</font>"));
        } else {
            tv_state.setText(Html.fromHtml("学习状态：<font color=#33CC00>已学习</font>"));
        }

        // The attachment row appears only when attaName is non-empty; tapping tv_extra leads to
        // setViewAttachment.
        if (!TextUtils.isEmpty(detail.attaName)) {
            ll_extra.setVisibility(View.VISIBLE);
            tv_extra.setText(Html.fromHtml(detail.attaName + "<font color=#101010>（点击学习）</font>"));
        } else {
            ll_extra.setVisibility(View.GONE);
        }


        // The label set here is the state onClick reads back, so these strings must match the ones
        // it compares. In "in" mode the button offers sign-in only before a start time exists. In
        // "out" mode it offers sign-out only between start and end. Every other case gets "返回上级",
        // which just closes the screen.
        if (!TextUtils.isEmpty(type)) {
            if ("in".equals(type)) {
                if (TextUtils.isEmpty(acceptStart)) {
                    tv_commit.setText("签到");
                } else {
                    DebugUtil.toast("已签到!");
                    tv_commit.setText("返回上级");
                }
            } else if ("out".equals(type)) {
                if (!TextUtils.isEmpty(acceptStart) && TextUtils.isEmpty(acceptEnd)) {
                    tv_commit.setText("签退");
                } else if (TextUtils.isEmpty(acceptStart)) {
                    DebugUtil.toast("请先签到!");
                    tv_commit.setText("返回上级");
                } else {
                    DebugUtil.toast("已签退!");
                    tv_commit.setText("返回上级");
                }
            } else {
                tv_commit.setText("返回上级");
            }
        } else {
            tv_commit.setText("返回上级");
        }


        // In "out" mode with no stored signature, the blank signature card is shown so the user
        // can sign. After the end time, a stored signature is shown read-only as an image instead.
        // In every other case the area is hidden.
        if (!TextUtils.isEmpty(type) && "out".equals(type) && TextUtils.isEmpty(detail.userSign)) {
            ll_sign_layout.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(acceptEnd) && !TextUtils.isEmpty(detail.userSign)) {
            ll_sign_layout.setVisibility(View.VISIBLE);

            // INVISIBLE hides the star but keeps its space in the layout, unlike GONE.
            iv_star.setVisibility(View.INVISIBLE);
            card_signature.setVisibility(View.GONE);
            iv_sign.setVisibility(View.VISIBLE);

            GlideUtil.loadPic(this, detail.userSign, -1, iv_sign);
        } else {
            ll_sign_layout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // The three ids handled here belong to the fields whose @ViewInject is marked needClick.
        switch (v.getId()) {
            case R.id.card_signature:
                getSign();
                break;
            case R.id.tv_extra:
                setViewAttachment();
                break;
            case R.id.tv_commit:
                // The action is chosen from the button's current text rather than a separate flag,
                // so any label other than the two action labels finishes the activity.
                String commitText = tv_commit.getText().toString();

                // The user info must be present, since signIn and signOut read its fields without
                // a null check.
                LoginRecord.object userInfo = LoginUtil.getUserInfo();

                if ("签到".equals(commitText)) {
                    signIn(userInfo);
                } else if ("签退".equals(commitText)) {
                    signOut(userInfo);
                } else {
                    finish();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Sends the enterprise id, user id, user name and training id. On code 1 it posts
     * SafeTrainEvent so EventBus subscribers learn of the change, then closes the screen.
     */
    private void signIn(LoginRecord.object userInfo) {
        loadingDialog.show();
        HttpUtil.getInstance().inTrain(userInfo.enterpriseId+"",userInfo.id+"",userInfo.userName,id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(CommitsRecord result) {
                        loadingDialog.dismiss();
                        if (result != null && result.code == 1) {
                            DebugUtil.toast("签到成功！");
                            EventBus.getDefault().post(new MainBus.SafeTrainEvent());
                            finish();
                        } else {
                            DebugUtil.toast("网络异常！");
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
     * Requires an uploaded signature first; the request carries the user id, the signature key and
     * the training id. On success it posts the same event as signIn and closes.
     */
    private void signOut(LoginRecord.object userInfo) {
        if (TextUtils.isEmpty(userSign)) {
            DebugUtil.toast("请签名！");
            return;
        }
        loadingDialog.show();
        HttpUtil.getInstance().outTrain(userInfo.id+"",userSign,id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(CommitsRecord result) {
                        loadingDialog.dismiss();
                        if (result != null && result.code == 1) {
                            DebugUtil.toast("签退成功！");
                            EventBus.getDefault().post(new MainBus.SafeTrainEvent());
                            finish();
                        } else {
                            DebugUtil.toast("网络异常！");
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
     * Opens the bottom signature dialog. On confirm, the signed image file is uploaded and the
     * loading dialog stays up until onSignUploaded dismisses it. Refusing does nothing.
     */
    private void getSign() {
        new YsBottomDialog(this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {
            @Override
            public void signOk(File mFile) {
                DebugUtil.logTest(TAG, "file size=" + mFile.length());
                loadingDialog.show();
                upLoadImg(mFile.getPath());
            }

            @Override
            public void refue() {
            }
        }).show();
    }


    private void upLoadImg(String filePath) {
        // Uploads under the "hycg/" key prefix and routes the upload callback to onSignUploaded.
        QiNiuUploadUtil.upLoadImg(filePath, "hycg/", true, (key, info, res) -> onSignUploaded(key,info,res), null);
    }

    private void onSignUploaded(String key, ResponseInfo info, JSONObject response) {
        loadingDialog.dismiss();
        // Upload fails when the key is empty, info is null or info is not OK. userSign then keeps
        // its earlier value and the signature card stays visible.
        if (TextUtils.isEmpty(key) ||info == null || !info.isOK()) {
            DebugUtil.toast("网络异常~");
            return;
        }
        // On success, the key is kept for signOut and the empty card is replaced by the uploaded
        // image, loaded by that key.
        userSign = key;
        card_signature.setVisibility(View.GONE);
        iv_sign.setVisibility(View.VISIBLE);
        GlideUtil.loadPic(this, key, -1, iv_sign);
    }



    /**
     * 打开培训内容附件
     */
    private void setViewAttachment() {
        // attaType 1 opens the PDF viewer; any other value treats attas as a JSON list of image
        // paths.
        if (mFileType != 1) {
            if (TextUtils.isEmpty(attas)) {
                DebugUtil.toast("请刷新后重试~");
                return;
            }
            ArrayList<String> attList;
            try {
                // attas must be a JSON string array, e.g. ["a.jpg","b.jpg"] yields a two-item
                // list. Malformed JSON, null or an empty list all end in the same retry toast.
                attList = GsonUtil.getGson().fromJson(attas, new TypeToken<ArrayList<String>>() {}.getType());
                if (attList == null || attList.size() == 0) {
                    DebugUtil.toast("请刷新后重试~");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                DebugUtil.toast("请刷新后重试~");
                return;
            }

            Intent intent = new Intent(this, AttaReadActivity.class);
            intent.putStringArrayListExtra("list", attList);
            // id must hold a decimal integer, since it is parsed as an int for the extra. time is
            // the stuTime taken from the detail.
            intent.putExtra("id", Integer.parseInt(id));
            intent.putExtra("type", 0);
            intent.putExtra("time",time);
            startActivity(intent);
            IntentUtil.startAnim(this);
        } else {
            // The PDF branch passes the raw attas string, the same training id and time, and a
            // fixed 1 under short extra keys.
            Intent intent = new Intent(this, PdfViewerActivity.class);
            intent.putExtra("pvt", 1);
            intent.putExtra("pvsoi", Integer.parseInt(id));
            intent.putExtra("pvst", time);
            intent.putExtra("gpsf", attas);
            IntentUtil.startActivityWithIntent(this, intent);
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        // Supplies the white theme and this screen's layout through fields inherited from
        // BaseActivity.
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.scene_training_detail_activity;
    }
}
