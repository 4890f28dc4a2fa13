/*
 * Form for executing one task: it shows the task passed in the "bean" extra and collects site
 * media through ImgVideoLayout, a signature image uploaded through QiNiuUploadUtil, a finish time
 * and remarks, then posts them through PostTaskExecutionPresenter. initView fills the fields,
 * defaults the finish time to today and reuses a signature stored in preferences. The signature
 * dialog, upload callback, time picker and media picker share state through mUserSign, finishTime
 * and photoIndex. commitData refuses to continue without a signature, builds the request and posts
 * only after the user confirms. onSuccess returns result 101 with the finish time and resulting
 * state to the list screen and closes.
 */
package com.brarevex.wg.ui.activity.disaster;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.iview.BaseView;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.TaskExecutionBean;
import com.brarevex.wg.presenter.PostTaskExecutionPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.YsBottomDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.QiNiuUploadUtil;
import com.brarevex.wg.utils.SPUtil;
import com.brarevex.wg.utils.StringUtil;
import com.brarevex.wg.utils.TimeFormat;
import com.brarevex.wg.utils.TimePickerUtil2;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 *  任务执行详情
 */
public class TaskExecutionDetailActivity extends BaseActivity implements View.OnClickListener, BaseView {
    @ViewInject(id = R.id.tv_task_name)
    TextView tv_task_name;
    @ViewInject(id = R.id.tv_task_type)
    TextView tv_task_type;
    @ViewInject(id = R.id.tv_notice_time)
    TextView tv_notice_time;
    @ViewInject(id = R.id.tv_person_liable)
    TextView tv_person_liable;
    @ViewInject(id = R.id.tv_phone_number)
    TextView tv_phone_number;
    @ViewInject(id = R.id.tv_time, needClick = true)
    TextView tv_time;
    @ViewInject(id = R.id.tv_task_state)
    TextView tv_task_state;
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;
    @ViewInject(id = R.id.iv_sign, needClick = true)
    private CustomShapeImageView iv_sign;
    @ViewInject(id = R.id.tv_commit, needClick = true)
    TextView tv_commit;
    @ViewInject(id = R.id.et_remarks)
    EditText et_remarks;
    /**
     * Slot tapped in ImgVideoLayout; set in chooseMedia and read when the picker result arrives,
     * so the file lands in the tapped slot.
     */
    private int photoIndex = 0;
    private TimePickerUtil2 timePickerUtil;
    /**
     * Starts as today's formatted date, is replaced by the time picker, and is both submitted and
     * returned to the caller.
     */
    private String finishTime;
    private int id;
    private int userId;
    private int enterId;
    private int state;//-1是待办
    private String userName;
    /**
     * Stays empty until a signature is known; commitData stops while it is empty.
     */
    private String mUserSign = "";
    private LoadingDialog loadingDialog;
    private TaskExecutionBean.ObjectBean bean;
    private PostTaskExecutionPresenter mPresenter;
    private RxPermissions rxPermissions;

    @Override
    protected void bindMVP() {
        mPresenter = new PostTaskExecutionPresenter(this);
    }

    @Override
    public void init() {
        setTitleStr("任务执行");
        enterId = getIntent().getIntExtra("enterId", 0);
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        LoginRecord.object object = LoginUtil.getUserInfo();
        userId = object.id;
        userName = object.userName;
        // Disaster record id forwarded by the list screen, submitted as recdId.
        id = getIntent().getIntExtra("id", 0);
        bean = getIntent().getParcelableExtra("bean");
        if(bean!=null){
            state = bean.getState();
            tv_task_name.setText(StringUtil.empty(bean.getTname()));
            tv_task_type.setText(StringUtil.empty(bean.getTypes()));
            tv_notice_time.setText(StringUtil.empty(bean.getNoticeTime()));
            // Responsible person and phone come from the logged-in user, not from the task bean.
            tv_person_liable.setText(object.userName);
            tv_phone_number.setText(object.phone);
            // Only the pending state changes the label and color; other states keep the layout's
            // text.
            if(state==-1){
                tv_task_state.setText("待办");
                tv_task_state.setTextColor(getResources().getColor(R.color.cl_EE3131));
            }
        }

        finishTime = TimeFormat.getTimeYMD2(new Date());
        tv_time.setText(finishTime);

        // A non-empty value stored under "psd" is taken as an existing signature, so the user can
        // submit without signing again.
        String psd = SPUtil.getString("psd");
        if (!TextUtils.isEmpty(psd)) {
            mUserSign = psd;
            GlideUtil.loadPic(this, psd, -1, iv_sign);
        }
        // The first callback receives the tapped slot index, the second the path of a media item
        // to view.
        img_video.setLocalPick(this, "现场视图", photoIndex -> this.chooseMedia(photoIndex),
                path -> this.openGallery(path));

    }


    private void chooseMedia(int index) {
        photoIndex = index;
        // Slot 0 caps selectable videos at 0, so only a camera photo is taken there; other slots
        // use the picker's default video limit.
        if (photoIndex == 0) {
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

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results parsed by the media picker; only the first returned path is used.
        List<String> mPathList = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if (mPathList != null && mPathList.size() > 0) {
            String path = mPathList.get(0);
            // With no network and the layout not in offline mode, the picked file is dropped after
            // a toast.
            if (JudgeNetUtil.hasNet(this) || img_video.isOffLineModel()) {
                // offline mode or online upload
                img_video.setLocalImgByIndex(photoIndex, path, true);
            } else {
                DebugUtil.toast("请检查网络~");
            }
        } else if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> stringList = data.getStringArrayListExtra("result");
            String path = stringList.get(0);
            if (JudgeNetUtil.hasNet(this) || img_video.isOffLineModel()) {
                // offline mode or online upload
                img_video.setLocalImgByIndex(photoIndex, path, false);
            } else {
                DebugUtil.toast("请检查网络~");
            }
        }
    }

    /**
     * open gallery
     */
    private void openGallery(String url) {
        GalleryUtil.toGallery(this, url, img_video);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_task_execution_detail;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_sign://签名
                getSign();
                break;
            case R.id.tv_commit://提交
                commitData();
                break;
            case R.id.tv_time:
                // The picker callback updates both the stored finish time and its label.
                timePickerUtil = new TimePickerUtil2(this, new TimePickerUtil2.TimePickClick() {
                    @Override
                    public void pickClick(String time) {
                        finishTime = time;
                        tv_time.setText(finishTime);
                    }
                });

                break;
        }
    }

    private void getSign() {
        YsBottomDialog ysDialog = new YsBottomDialog(this, "确认签名", true, new YsBottomDialog.SignOrRefuseListener() {
            @Override
            public void signOk(File file) {
                DebugUtil.logTest("BaseActivity","file size=" + file.length());
                // The dialog shown here is dismissed in onSignUploaded whether or not the upload
                // succeeds.
                loadingDialog.show();
                upLoadImg(file.getPath());
            }

            @Override
            public void refue() {

            }
        });
        ysDialog.show();

    }

    private void upLoadImg(String path) {
        // Uploads under the "hycg/" prefix; the callback receives the stored key, which becomes
        // the signature value.
        QiNiuUploadUtil.upLoadImg(path, "hycg/", true, (url, info, response) -> onSignUploaded(url, info, response), null);
    }

    private void onSignUploaded(String key, ResponseInfo info, JSONObject response) {
        loadingDialog.dismiss();
        // Only a successful response with a non-empty key replaces mUserSign, so a failed upload
        // keeps any earlier signature.
        if (!TextUtils.isEmpty(key) && info != null && info.isOK()) {
            mUserSign = key;
            iv_sign.setVisibility(View.VISIBLE);
            GlideUtil.loadPic(this, key, -1, iv_sign);
        } else {
            DebugUtil.toast("网络异常~");
        }
    }

    /**
     * 是否 包含 图片
     */
    private boolean hasPhoto(List<String> imgList) {
        // Returns true when any of the first three slots holds a non-empty path.
        if (imgList == null) {
            return false;
        }
        if (TextUtils.isEmpty(imgList.get(0)) && TextUtils.isEmpty(imgList.get(1)) && TextUtils.isEmpty(imgList.get(2))) {
            return false;
        }
        return true;
    }

    private void commitData() {

        // The slot paths are sent as one JSON array string in the "photo" field.
        ArrayList<String> photos = img_video.getLocalUploadList();
        // The signature is the only required input; photos and remarks may be empty.
        if (mUserSign.equals("")) {
            DebugUtil.toast("请签名！");
            return;
        }

        String photoStrings = GsonUtil.getGson().toJson(photos);
        String remarkString = et_remarks.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("recdId", id + "");
        map.put("dealUserName", userName); // 处理人
        map.put("dealUserId", userId + "");// 处理人
        // respId and tname are added only when a task bean was received.
        if (bean != null) map.put("respId", bean.getId() + "");
        map.put("remark", remarkString);
        map.put("photo", photoStrings);
        map.put("sign", mUserSign);
        map.put("finishTime", finishTime);
        map.put("enterId", enterId + "");
        if (bean != null) map.put("tname", bean.getTname());
        // A pending task (-1) is submitted as "0", and every other state as "1".
        if(state==-1){
            map.put("state", "0");
        }else {
            map.put("state", "1");
        }

        DebugUtil.log("data=", new Gson().toJson(map));
        // The map is built before the confirmation dialog, so the submitted values are the ones
        // present when commit was tapped.
        CommonDialog commonDialog = new CommonDialog(TaskExecutionDetailActivity.this,"提示","确认提交？","确认","取消", new CommonDialog.OnCommitClickListener() {
            @Override
            public void onCommitClick() {
                loadingDialog.show();
                // The presenter reports through onSuccess or onError, and both dismiss the loading
                // dialog.
                mPresenter.postXExecuteTask(map);
            }
        });
        commonDialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(String msg) {
        DebugUtil.toast(msg);
        loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String msg) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("finishTime", finishTime);
        // Mirrors the state mapping in commitData, so the list row gets the value just submitted,
        // for example -1 becomes 0.
        if(state==-1){
            bundle.putInt("state", 0);
        }else {
            bundle.putInt("state", 1);
        }
        intent.putExtras(bundle);
        // 101 is the code TaskExecutionActivity checks before updating the row.
        setResult(101,intent);
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
        finish();
    }
}
