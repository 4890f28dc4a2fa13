/*
 * Loads one meeting record by id and shows its details, two photo slots and a list of resolution
 * items, in either an editable mode or a read-only mode chosen by the "type" extra. init reads the
 * extras and adjusts the UI, initData fetches the record, and showMeet fills every view from the
 * stored bean. In edit mode the end button checks the description and closing photo, then opens
 * VideoChatQRCodeActivity to finish the meeting. onActivityResult routes camera results into the
 * right photo slot, reloads data, or closes this screen once the meeting has ended.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.VideoChatInfoRecord;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;
import io.reactivex.disposables.Disposable;

public class VideoChatEditActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "VideoChatEditActivity";

    @ViewInject(id = R.id.tv_titles)
    private TextView tv_titles;
    @ViewInject(id = R.id.tv_speaker)
    private TextView tv_speaker;
    @ViewInject(id = R.id.tv_charge_user)
    private TextView tv_charge_user;
    @ViewInject(id = R.id.tv_start_time)
    private TextView tv_start_time;
    @ViewInject(id = R.id.tv_end_time)
    private TextView tv_end_time;
    @ViewInject(id = R.id.cv_end_meeting)
    private CardView cv_end_meeting;
    @ViewInject(id = R.id.tv_end_meeting, needClick = true)
    private TextView tv_end_meeting;
    @ViewInject(id = R.id.cv_extra)
    private CardView cv_extra;
    @ViewInject(id = R.id.tv_extra, needClick = true)
    private TextView tv_extra;
    @ViewInject(id = R.id.ll_extra)
    private LinearLayout ll_extra;
    @ViewInject(id = R.id.img_video1)
    private ImgVideoLayout img_video1;
    @ViewInject(id = R.id.img_video2)
    private ImgVideoLayout img_video2;
    @ViewInject(id = R.id.et_desc)
    private EditText et_desc;
    /**
     * Slot positions picked in img_video1 and img_video2; -1 until a photo slot is tapped, then
     * used to place the camera result.
     */
    private int photoIndex1 = -1;
    private int photoIndex2 = -1;
    /**
     * Tells onActivityResult which layout the pending camera photo belongs to: 0 sends it to
     * img_video1, and any other value to img_video2.
     */
    private int photoType = -1;

    private String id;
    /**
     * Set only by a successful fetch; stays null until then, which the tv_extra click handler
     * guards against.
     */
    private VideoChatInfoRecord.ObjectBean bean;
    private LoadingDialog loadingDialog;
    /**
     * 0 means edit mode; any other value, including the -1 default, gets the record title and the
     * end button simply finishes the screen.
     */
    private int type;
    /**
     * Every image layout on the screen, in order: the two fixed slots first, then one per
     * resolution item. Each gallery preview is given the whole list.
     */
    private List<ImgVideoLayout> imgVideoLayouts;
    @Override
    public void init() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getIntExtra("type", -1);
        if (type == 0) {
            setTitleStr("会议编辑");
        } else {
            setTitleStr("会议记录");
        }
        loadingDialog = new LoadingDialog(this, -1, null);
        if (type == 1) {
            cv_extra.setVisibility(View.GONE);
            tv_end_meeting.setText("返回上级");
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Can run again after VideoChatAddExtraActivity returns (request 1000, result 1001);
        // showMeet is then called on the fresh bean.
        loadingDialog.show();
        HttpUtil.getInstance().meetingRecord(id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<VideoChatInfoRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(VideoChatInfoRecord response) {
                        loadingDialog.dismiss();
                        // A code of 1 with a non-null object counts as success; any other response
                        // gets the same toast as a transport error.
                        if (response != null && response.code == 1 && response.object != null) {
                            bean = response.object;
                            showMeet();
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
     * Rebuilds all content from bean, so it is safe to call after every reload.
     */
    private void showMeet() {
        tv_titles.setText(Html.fromHtml("会议主题：" + getHtmlContent(bean.title, false)));
        tv_speaker.setText(Html.fromHtml("演  讲  人 ：" + getHtmlContent(bean.speakerName, true)));
        tv_charge_user.setText(Html.fromHtml("负  责  人 ：" + getHtmlContent(bean.leaderName, true)));
        tv_start_time.setText(Html.fromHtml("开始时间：" + getHtmlContent(bean.planStartTime, false)));
        tv_end_time.setText(Html.fromHtml("结束时间：" + getHtmlContent(bean.planEndTime, false)));
        // Only the read-only mode fills the description; in edit mode the user's own text is left
        // as typed.
        if (type == 1) {
            et_desc.setText(bean.info);
        }
        if (type == 0) {
            // The local picker is attached only while the slot holds no photo, so a reload does
            // not wipe photos already taken.
            if (!hasPic(img_video1.getLocalUpList())) {
                img_video1.setLocalPick(this, "", (position) -> takePhoto1(position),path -> previewLocalPhoto1(path));
            }
            if (!hasPic(img_video2.getLocalUpList())) {
                img_video2.setLocalPick(this, "", (position) -> takePhoto2(position),path -> previewLocalPhoto2(path));
            }
        } else {
            img_video1.setNetData(this, "", bean.photoFile,path -> previewNetPhoto1(path));
            img_video2.setNetData(this, "", bean.photoEnd,path -> previewNetPhoto2(path));
        }
        // The list is cleared and refilled so that repeated loads do not pile up stale layouts
        // from earlier item lists.
        if(imgVideoLayouts == null){
            imgVideoLayouts = new ArrayList<>();
        }
        if(imgVideoLayouts.size() > 0){
            imgVideoLayouts.clear();
        }
        imgVideoLayouts.add(img_video1);
        imgVideoLayouts.add(img_video2);
        // Items without a photo are dropped first; if none remain, the extra section is hidden.
        if(bean.hiddenDangerVOS != null && bean.hiddenDangerVOS.size() > 0) {
            List<VideoChatInfoRecord.HiddenDangerVOSBean> dangerVOSBeans = filterDanger(bean.hiddenDangerVOS);
            if(dangerVOSBeans.size()>0) {
                ll_extra.setVisibility(View.VISIBLE);
                hiddenDangerVOS = dangerVOSBeans;
                showDangers();
            }else{
                hideExtra();
            }
        }else{
            hideExtra();
        }
    }

    /**
     * The four preview callbacks are identical: each opens the gallery at the tapped path over
     * every layout in imgVideoLayouts.
     */
    private void previewLocalPhoto1(String path) {
        GalleryUtil.toGalleryWithArray(this, path, imgVideoLayouts);
    }

    private void previewLocalPhoto2(String path) {
        GalleryUtil.toGalleryWithArray(this, path, imgVideoLayouts);
    }

    private void previewNetPhoto1(String path) {
        GalleryUtil.toGalleryWithArray(this, path, imgVideoLayouts);
    }

    private void previewNetPhoto2(String path) {
        GalleryUtil.toGalleryWithArray(this, path, imgVideoLayouts);
    }

    /**
     * Removes null items and items with an empty dangerPhoto from the given list in place, so
     * bean.hiddenDangerVOS itself is shortened, and returns that same list.
     */
    private List<VideoChatInfoRecord.HiddenDangerVOSBean> filterDanger(List<VideoChatInfoRecord.HiddenDangerVOSBean> list) {
        Iterator<VideoChatInfoRecord.HiddenDangerVOSBean> it = list.iterator();
        while (it.hasNext()) {
            VideoChatInfoRecord.HiddenDangerVOSBean bean = it.next();
            if (bean == null || TextUtils.isEmpty(bean.dangerPhoto)) {
                it.remove();
            }
        }
        return list;
    }

    /**
     * Wraps a value in a dark font tag for Html.fromHtml; with isSpace true, three spaces go
     * before it, for example "abc" becomes "<font color=#101010>   abc</font>". A null value is
     * concatenated as the text "null".
     */
    private String getHtmlContent(String content, boolean isSpace) {
        return isSpace ? "<font color=#101010>" + "   " + content + "</font>" : "<font color=#101010>" + content + "</font>";
    }

    /**
     * Hides the extra section only when no earlier load left items in hiddenDangerVOS; a filtered
     * list from an earlier load keeps the section visible.
     */
    private void hideExtra() {
        if (hiddenDangerVOS == null || hiddenDangerVOS.size() == 0) {
            ll_extra.setVisibility(View.GONE);
        }
    }

    /**
     * The filtered items from the latest load that had at least one item with a photo; showDangers
     * draws one row per entry.
     */
    private List<VideoChatInfoRecord.HiddenDangerVOSBean> hiddenDangerVOS;
    @SuppressLint("SetTextI18n")
    private void showDangers() {
        // Old rows are removed first so that a reload does not duplicate them.
        ll_extra.removeAllViews();
        for (int i = 0; i < hiddenDangerVOS.size(); i++) {
            VideoChatInfoRecord.HiddenDangerVOSBean bean = hiddenDangerVOS.get(i);
            View extraView = LayoutInflater.from(this).inflate(R.layout.extra_meet_item, null);
            TextView textView = extraView.findViewById(R.id.tv_extra);
            ImgVideoLayout imgVideoLayout = extraView.findViewById(R.id.img_video);
            // Numbering starts at 1, so the first item reads "  会议解决内容1".
            textView.setText("  会议解决内容" + (i + 1));
            imgVideoLayout.setNetData(this, "", bean.dangerPhoto,path -> previewDangerPhoto(path));
            // Added after the two fixed slots, so the gallery can page from the meeting photos
            // through to each item photo.
            imgVideoLayouts.add(imgVideoLayout);
            ll_extra.addView(extraView);
            // The lambda captures this row's item, so each detail button opens its own record.
            extraView.findViewById(R.id.tv_detail).setOnClickListener(v -> {
                openDangerDetail(bean, v);
            });
        }
    }

    private void previewDangerPhoto(String path) {
        GalleryUtil.toGalleryWithArray(this, path, imgVideoLayouts);
    }

    /**
     * Both branches open ZgStartOrTransActivity with the item id and discoverer id as strings;
     * without a network connection the item object itself is also put in the intent.
     */
    private void openDangerDetail(VideoChatInfoRecord.HiddenDangerVOSBean object, View v){
        if(JudgeNetUtil.hasNet(VideoChatEditActivity.this)){
            String id = "" + object.id;
            int disUserId = object.discoverUserId;
            IntentUtil.startActivityWithTwoString(VideoChatEditActivity.this,ZgStartOrTransActivity.class,"id",id,"disUserId",""+disUserId);
        }else{
            Intent intent = new Intent(VideoChatEditActivity.this,ZgStartOrTransActivity.class);
            intent.putExtra("id","" + object.id);
            intent.putExtra("disUserId", "" + object.discoverUserId);
            intent.putExtra("bean", object);
            IntentUtil.startIntent(VideoChatEditActivity.this,intent);
        }
    }


    @Override
    public void onClick(View v) {
        // Only tv_end_meeting and tv_extra are registered through needClick, so these are the only
        // ids handled.
        switch (v.getId()) {
            case R.id.tv_end_meeting:
                if (type == 0) {
                    checkInfo();
                }else{
                    finish();
                }
                break;
            case R.id.tv_extra:
                // Blocks the extra screen until the record has loaded, since its id comes from
                // bean.
                if (bean == null || TextUtils.isEmpty(String.valueOf(bean.id))) {
                    DebugUtil.toast("请稍后重试！");
                } else {
                    int meetTingId = bean.id;
                    IntentUtil.startActivityForsultWithString(this, VideoChatAddExtraActivity.class, "id", "" + meetTingId);
                }
                break;
        }
    }



    /**
     * The description must be non-empty and the second photo slot must hold at least one photo;
     * the first slot is optional.
     */
    private void checkInfo() {
        String desc = et_desc.getText().toString();
        if (TextUtils.isEmpty(desc)) {
            DebugUtil.toast("请输入会议相关信息~");
            return;
        }
        // Both lists are taken now and captured by the dialog callback, so photos taken after the
        // dialog opens are not sent.
        ArrayList<String> localUpList1 = img_video1.getLocalUpList();
        ArrayList<String> localUpList2 = img_video2.getLocalUpList();

        if (!hasPic(localUpList2)) {
            DebugUtil.toast("请上传会议结束现场照片~");
            return;
        }
        // Confirming opens the sign-in/sign-out screen with request code 100; that screen ends the
        // meeting and replies 101, which onActivityResult handles.
        new CommonDialog(VideoChatEditActivity.this, "提示", "结束会议前请确认参会人员已经签退", "查看签退", "取消", new CommonDialog.OnOKCancelListener() {
            @Override
            public void ok() {
                Intent intent = new Intent(VideoChatEditActivity.this, VideoChatQRCodeActivity.class);
                intent.putExtra("id", "" + bean.id);
                intent.putExtra("title", "" + bean.title);
                intent.putExtra("endMeet", true);
                intent.putExtra("desc", desc);
                // The photo lists travel as JSON strings, which the QR screen passes on unchanged
                // to the end-meeting request.
                intent.putExtra("localUpList1", GsonUtil.getGson().toJson(localUpList1));
                intent.putExtra("localUpList2", GsonUtil.getGson().toJson(localUpList2));
                startActivityForResult(intent, 100);
            }

            @Override
            public void cancel() {

            }
        }).show();

    }

    /**
     * True only for a list of exactly three entries with at least one non-empty entry; for example
     * ["", "a.jpg", ""] gives true, while ["", "", ""] or a two-item list gives false.
     */
    private boolean hasPic(ArrayList<String> localUpList) {
        if (localUpList == null || localUpList.size() != 3) {
            return false;
        } else {
            if (TextUtils.isEmpty(localUpList.get(0)) && TextUtils.isEmpty(localUpList.get(1)) && TextUtils.isEmpty(localUpList.get(2))) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Records which slot and position the photo is for, then opens the camera with video capture
     * disabled; the photo arrives in onActivityResult.
     */
    private void takePhoto1(int position) {
        photoType = 0;
        photoIndex1 = position;
        // 打开相机拍照
        SmartMediaPicker.Builder picBuilder = SmartMediaPicker.builder(this);
        picBuilder.withMediaPickerType(MediaPickerEnum.CAMERA);
        picBuilder.withMaxVideoSelectable(0);
        picBuilder.build().show();
    }

    private void takePhoto2(int position) {
        photoType = 1;
        photoIndex2 = position;
        // 打开相机拍照
        SmartMediaPicker.Builder picBuilder = SmartMediaPicker.builder(this);
        picBuilder.withMediaPickerType(MediaPickerEnum.CAMERA);
        picBuilder.withMaxVideoSelectable(0);
        picBuilder.build().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker result is checked first; any non-empty result goes into a photo slot whatever
        // the request code.
        List<String> path = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if (path != null && path.size() > 0) {
            String Ppath = path.get(0);
            // Only the first returned path is used, placed at the index saved when the slot was
            // tapped.
            if (photoType == 0) {
                img_video1.setLocalImgByIndex(photoIndex1, Ppath, true);
            } else {
                img_video2.setLocalImgByIndex(photoIndex2, Ppath, true);
            }
        } else if (requestCode == 1000 && resultCode == 1001) {
            initData();
        } else if (requestCode == 100 && resultCode == 101) {
            EventBus.getDefault().post(new MainBus.VC(MainBus.VC.TYPE_ALL));
            DebugUtil.toast("操作成功~");
            setResult(101);
            finish();
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.video_chat_edit_activity;
    }
}
