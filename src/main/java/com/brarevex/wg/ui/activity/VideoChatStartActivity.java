/*
 * Shows one meeting's details loaded by id and lets the user start it, edit it, cancel it with a
 * reason, or open its QR sign-in screen. init reads the intent extras and registers for bus
 * events. initData then fetches the record, and showData fills the views and stores bean, which
 * every action checks before it runs. Starting needs at least one camera photo and a confirmation,
 * then uploads the photos; starting or cancelling posts a TYPE_FRESH bus event. A TYPE_ALL event
 * switches the screen into record mode, and onDestroy unregisters from the bus.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.VideoChatInfoRecord;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.CommonInPutDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class VideoChatStartActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "VideoChatStartActivity";

    @ViewInject(id = R.id.cv_qr_code, needClick = true)
    private CardView cv_qr_code;// 网上签到，扫码

    @ViewInject(id = R.id.cv_start, needClick = true)
    private CardView cv_start;// 开始/编辑 会议

    @ViewInject(id = R.id.cv_cancel, needClick = true)
    private CardView cv_cancel;// 取消会议

    @ViewInject(id = R.id.tv_titles)
    private TextView tv_titles;// 会议主题

    @ViewInject(id = R.id.tv_speaker)
    private TextView tv_speaker;// 演讲人

    @ViewInject(id = R.id.tv_charge_user)
    private TextView tv_charge_user; // 负责人

    @ViewInject(id = R.id.tv_start_time)
    private TextView tv_start_time; // 开始时间

    @ViewInject(id = R.id.tv_end_time)
    private TextView tv_end_time; // 结束时间

    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;// 视频照片容器，开始会议上传照片

    @ViewInject(id = R.id.tv_qr_code)
    private TextView tv_qr_code;// 网上签到，扫码

    @ViewInject(id = R.id.tv_start)
    private TextView tv_start;// 会议开始/编辑

    @ViewInject(id = R.id.tv_cancel)
    private TextView tv_cancel;// 会议取消

    private String id; // 会议ID

    /**
     * Read from the "type" extra and is -1 when the extra is absent; startMeet treats any value
     * other than 0 like record mode and opens the edit screen with type 1.
     */
    private int type;// 0待办 ，1记录

    private LoadingDialog loadingDialog;

    /**
     * Stays null until a record loads with code 1; startMeet, showDialog and toQr return at once
     * while it is null, so their buttons do nothing before a load or after a failed one.
     */
    private VideoChatInfoRecord.ObjectBean bean;

    /**
     * Photo slot in img_video that the camera was opened for; onActivityResult puts the captured
     * photo into this slot.
     */
    private int photoIndex = -1;

    /**
     * When false, the start button runs start() and uploads photos; when true, it opens the edit
     * screen instead. Set by showData from the state and by a successful startCommit.
     */
    private boolean isMeetStart;

    @Override
    public void init() {
        setTitleStr("会议详情");
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", -1);
        // Shown while the start and cancel requests run, and dismissed on both success and error.
        loadingDialog = new LoadingDialog(this, -1, null);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        HttpUtil.getInstance().meetingRecord(id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<VideoChatInfoRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(VideoChatInfoRecord videoChatInfoRecord) {
                        // Success requires a non-null body, code 1 and a non-null object; any
                        // other case is handled like a network error and hides all three action
                        // cards.
                        if (videoChatInfoRecord != null && videoChatInfoRecord.code == 1 && videoChatInfoRecord.object != null) {
                            showData(videoChatInfoRecord);
                        } else {
                            DebugUtil.toast("网络异常~");
                            hideBtn();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                        hideBtn();
                    }
                });
    }

    @Override
    public void initView() {
        // In record mode the start card becomes a details entry; if showData runs later, it sets
        // cv_cancel from the state alone and may rewrite this label for the leader.
        if (type == 1) { // 记录
            tv_start.setText("会议记录详情");
            cv_cancel.setVisibility(View.GONE);
        }
    }

    private void showData(VideoChatInfoRecord videoChatInfoRecord) {
        bean = videoChatInfoRecord.object;
        tv_titles.setText(Html.fromHtml("会议主题：" + getHtmlContent(bean.title, false)));
        tv_speaker.setText(Html.fromHtml("演  讲  人 ：" + getHtmlContent(bean.speakerName, true)));
        tv_charge_user.setText(Html.fromHtml("负  责  人 ：" + getHtmlContent(bean.leaderName, true)));
        tv_start_time.setText(Html.fromHtml("开始时间：" + getHtmlContent(bean.planStartTime, false)));
        tv_end_time.setText(Html.fromHtml("结束时间：" + getHtmlContent(bean.planEndTime, false)));

        // photoStart is kept as a JSON array string and counts as present only if it has both
        // brackets: "" or "a.jpg" gives local camera slots, while ["a.jpg"] shows network images.
        String img = bean.photoStart;
        if (TextUtils.isEmpty(img) || !img.contains("[") || !img.contains("]")) { // 没有开始照片，本地拍照
            img_video.setLocalPick(this, "", this::takePhoto, this::viewLocalPhoto);
        } else { // 已有开始照片，展示网络图片
            img_video.setNetData(this, "", img, this::viewNetPhoto);
        }

        int createUserId = bean.leaderId;
        // Only the leader, whose leaderId equals the logged-in user's id, gets a label here: state
        // 1 means start and state 2 means edit. In every other case the label and isMeetStart keep
        // their current values.
        boolean isAlreadyStart = isCreateUser(createUserId) && bean.state == 1; // 负责人且状态为1，可开始会议
        boolean isStart = isCreateUser(createUserId) && bean.state == 2; // 负责人且状态为2，可编辑会议
        int state = bean.state;// 会议状态，4、5时隐藏开始按钮
        if (isAlreadyStart) {
            isMeetStart = false;
            tv_start.setText("开始会议");
        } else if (isStart) {
            isMeetStart = true;
            tv_start.setText("编辑会议");
        }

        // The start card is hidden only for states 4 and 5 and is visible in every other state,
        // for leaders and non-leaders alike.
        if (state == 4 || state == 5) {
            cv_start.setVisibility(View.GONE);
        } else {
            cv_start.setVisibility(View.VISIBLE);
        }

        cv_cancel.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    }

    private boolean isCreateUser(int createUserId) {
        return createUserId == LoginUtil.getUserInfo().id;
    }

    private void hideBtn() {
        cv_start.setVisibility(View.GONE);
        cv_cancel.setVisibility(View.GONE);
        cv_qr_code.setVisibility(View.GONE);
    }

    private void viewLocalPhoto(String photoPath) {
        GalleryUtil.toGallery(this, photoPath, img_video);
    }

    /**
     * Opens the picker in camera mode with no videos allowed; the captured path comes back through
     * onActivityResult.
     */
    private void takePhoto(int photoIndex) {
        this.photoIndex = photoIndex;
        SmartMediaPicker.Builder builder = SmartMediaPicker.builder(this);
        builder.withMediaPickerType(MediaPickerEnum.CAMERA);
        builder.withMaxVideoSelectable(0);
        builder.build().show();
    }

    private void viewNetPhoto(String photoPath) {
        GalleryUtil.toGallery(this, photoPath, img_video);
    }

    /**
     * Wraps the value in a dark font tag without escaping it, and a null value shows as the text
     * null. isTwoLine adds three spaces to match the spaced-out speaker and leader labels.
     */
    private String getHtmlContent(String str, boolean isTwoLine) {
        if (isTwoLine) {
            return "<font color=#101010>   " + str + "</font>";
        } else {
            return "<font color=#101010>" + str + "</font>";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_start:
                startMeet();
                break;

            case R.id.cv_qr_code:
                toQr();
                break;

            case R.id.cv_cancel:
                showDialog();
                break;
        }
    }

    private void startMeet() {
        if (bean == null) {
            return;
        }
        if (type == 0) { // 待办
            if (!isMeetStart) {
                start();
            } else {
                Intent intent = new Intent(this, VideoChatEditActivity.class);
                intent.putExtra("id", "" + bean.id);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 100);
                IntentUtil.startAnim(this);
            }

        } else {
            Intent intent = new Intent(this, VideoChatEditActivity.class);
            intent.putExtra("id", "" + bean.id);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 100);
            IntentUtil.startAnim(this);
        }
    }

    private void start() {
        ArrayList<String> list = img_video.getLocalUpList();
        // has() accepts only a list with exactly three entries and at least one non-empty entry:
        // ["", "p.jpg", ""] passes, while ["", "", ""] or a two-entry list fails.
        if (!has(list)) {
            DebugUtil.toast("请上传会议现场参会人员照片~");
            return;
        }
        // Confirming uploads the same list checked above; the other button opens the QR sign-in
        // screen so attendance can be checked first.
        new CommonDialog(this, "是否开始会议？", "开始会议前请确认参会人员已经签到", "确认开始"
                , "查看签到", new CommonDialog.OnOKCancelListener() {
            @Override
            public void ok() {
                startCommit(list);
            }

            @Override
            public void cancel() {
                toQr();
            }
        }).show();
    }

    private void startCommit(ArrayList<String> list) {
        loadingDialog.show();
        String time = DateUtil.getNowTime();
        String id = bean.id + "";
        // The list is sent as a JSON array string, for example ["","p.jpg",""], the same bracketed
        // form that showData looks for in photoStart.
        String photoList = GsonUtil.getGson().toJson(list);
        HttpUtil.getInstance().startMeet(time, id, photoList)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommitsRecord commitsRecord) {
                        loadingDialog.dismiss();
                        if (commitsRecord != null && commitsRecord.code == 1) {
                            // Brings the screen into line with state 2 without a reload: the start
                            // button now edits, the uploaded list is shown as network images,
                            // cancel is hidden, and a refresh event goes out to other subscribers.
                            isMeetStart = true;
                            img_video.setNetData(VideoChatStartActivity.this, "", GsonUtil.getGson().toJson(list), VideoChatStartActivity.this::viewNetPhoto);
                            tv_start.setText("编辑会议");
                            cv_cancel.setVisibility(View.GONE);
                            DebugUtil.toast("操作成功~");
                            EventBus.getDefault().post(new MainBus.VC(MainBus.VC.TYPE_FRESH));
                        } else {
                            DebugUtil.toast("操作失败，请重试~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("操作失败，请重试~");
                    }
                });
    }

    private boolean has(ArrayList<String> list) {
        return list != null && list.size() == 3 && (!TextUtils.isEmpty(list.get(0)) || !TextUtils.isEmpty(list.get(1))
                || !TextUtils.isEmpty(list.get(2)));
    }

    private void showDialog() {
        if (bean == null) {
            return;
        }
        // On confirm, the dialog passes the entered reason to cancel(String); the bean check above
        // makes sure bean.id is there when cancel builds its request.
        new CommonInPutDialog(this, "是否取消会议？", "取消理由。。。"
                , "确认", "取消", this::cancel).show();
    }

    private void toQr() {
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(this, VideoChatQRCodeActivity.class);
        intent.putExtra("id", "" + bean.id);
        intent.putExtra("title", "" + bean.title);
        startActivity(intent);
        IntentUtil.startAnim(this);
    }

    private void cancel(String reason) {
        loadingDialog.show();
        HttpUtil.getInstance().cancelMeeting(reason, "" + bean.id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommitsRecord commitsRecord) {
                        loadingDialog.dismiss();
                        // A cancelled meeting has no further actions here, so after the refresh
                        // event is posted the screen closes.
                        if (commitsRecord != null && commitsRecord.code == 1) {
                            DebugUtil.toast("取消成功~");
                            EventBus.getDefault().post(new MainBus.VC(MainBus.VC.TYPE_FRESH));
                            finish();
                        } else {
                            DebugUtil.toast("取消失败，请重试~");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("取消失败，请重试~");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The media picker's result is tried first, and only the first returned path is used,
        // placed at photoIndex. When there is no photo, a return from the edit screen with code
        // 101 closes this screen.
        List<String> path = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if (path != null && path.size() > 0) {
            String photo = path.get(0);
            img_video.setLocalImgByIndex(photoIndex, photo, true);
        } else {
            if (requestCode == 100 && resultCode == 101) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the activity stops receiving bus events after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到 TYPE_ALL 事件时切换为会议记录详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.VC bus) {
        // Only TYPE_ALL changes the mode. Setting type to 1 makes later start taps open the edit
        // screen in record mode; cancel visibility is left as it is.
        if (MainBus.VC.TYPE_ALL == bus.type) {
            type = 1;
            tv_start.setText("会议记录详情");
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.video_chat_start_activity;
    }
}
