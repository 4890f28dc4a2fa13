/*
 * Shows the detail of a hazard record that has passed acceptance and lets the user act on it.
 * initView reads the record id and related extras from the intent, creates the shared loading
 * dialog, asks RewardPresenter whether rewards are allowed, and wires up the camera picker and the
 * share button. initData then fetches the detail, showData fills the views and stores the bean and
 * classification indexes, and getPermission decides whether the department approval bar is shown.
 * Department approval, supplement submission, reclassification and rewarding each send a request
 * and then either finish the screen or reload it through initData. The presenter must exist before
 * initView runs (bindMVP creates it), and the loading dialog must exist before initData runs
 * (initView creates it).
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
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
import com.brarevex.wg.modle.bean.other.HdAcceptSupplement;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.NotZgRiskDetailRecord;
import com.brarevex.wg.modle.bean.other.RewardPermissionRecord;
import com.brarevex.wg.modle.bean.other.UserBean;
import com.brarevex.wg.modle.bean.other.YsDetailRecord;
import com.brarevex.wg.presenter.RewardPresenter;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.CommonInPutDialog;
import com.brarevex.wg.ui.dialog.DangerUpdateDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.ReWardDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LevelUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.apache.commons.lang3.StringUtils;
import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * onClick handles exactly the views injected with needClick = true. RewardView lets
 * RewardPresenter report reward permission and reward results back to this screen.
 */
public class YSOkActivity extends BaseActivity implements View.OnClickListener, RewardView {
    public static final String TAG = "YSNotActivity";

    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video_top;
    @ViewInject(id = R.id.img_video_bottom)
    private ImgVideoLayout img_video_bottom;
    @ViewInject(id = R.id.bc_img_video)
    private ImgVideoLayout bc_img_video;//预览补充图片

    @ViewInject(id = R.id.tv_common_danger_type)
    private TextView tv_risk_name;
    @ViewInject(id = R.id.tv_reward, needClick = true)
    private TextView tv_reward;
    @ViewInject(id = R.id.tv_risk_level1)
    private TextView tv_risk_level1;
    @ViewInject(id = R.id.tv_risk_location)
    private TextView tv_risk_location;
    @ViewInject(id = R.id.tv_risk_level2)
    private TextView tv_risk_level2;
    @ViewInject(id = R.id.tv_risk_classify)
    private TextView tv_risk_classify;
    @ViewInject(id = R.id.tv_risk_subClassify)
    private TextView tv_risk_subClassify;
    @ViewInject(id = R.id.tv_found_time)
    private TextView tv_found_time;
    @ViewInject(id = R.id.tv_desc)
    private TextView tv_desc;
    @ViewInject(id = R.id.tv_discover_name)
    private TextView tv_discover_name;
    @ViewInject(id = R.id.tv_cc_name)
    private TextView tv_cc_name;
    @ViewInject(id = R.id.tv_last_time)
    private TextView tv_last_time;
    @ViewInject(id = R.id.tv_rectify_time)
    private TextView tv_rectify_time;
    @ViewInject(id = R.id.tv_solution)
    private TextView tv_solution;
    @ViewInject(id = R.id.tv_spend)
    private TextView tv_spend;
    @ViewInject(id = R.id.tv_zg_user_name)
    private TextView tv_zg_user_name;
    @ViewInject(id = R.id.tv_ys_name)
    private TextView tv_ys_name;
    @ViewInject(id = R.id.tv_ys_time)
    private TextView tv_ys_time;
    @ViewInject(id = R.id.iv_ys)
    private CustomShapeImageView iv_ys;
    @ViewInject(id = R.id.iv_ys_photo)
    private CustomShapeImageView iv_ys_photo;

    @ViewInject(id = R.id.ll_deptapprove)
    private LinearLayout ll_deptapprove;
    @ViewInject(id = R.id.tv_deptapprove_refuse, needClick = true)
    private TextView tv_deptapprove_refuse;
    @ViewInject(id = R.id.tv_deptapprove_ok, needClick = true)
    private TextView tv_deptapprove_ok;
    @ViewInject(id = R.id.ll_risk_location)
    private LinearLayout ll_risk_location;
    @ViewInject(id = R.id.ll_rectifyhis)
    private LinearLayout ll_rectifyhis;
    @ViewInject(id = R.id.tv_rectifyhis)
    private TextView tv_rectifyhis;
    @ViewInject(id = R.id.ysbc_ll)
    private LinearLayout ysbc_ll;


    @ViewInject(id = R.id.ysbc_write_ll)
    private LinearLayout ysbc_write_ll;     //验收补充布局
    @ViewInject(id = R.id.bc_write_img_video)
    private ImgVideoLayout bc_write_img_video;
    @ViewInject(id = R.id.bcr_tv)
    private TextView bcr_tv;
    @ViewInject(id = R.id.bcsj_tv)
    private TextView bcsj_tv;
    @ViewInject(id = R.id.bcsm_tv)
    private TextView bcsm_tv;
    @ViewInject(id = R.id.bcsm_edt)
    private EditText bcsm_edt;
    @ViewInject(id = R.id.ll_submit,needClick = true)
    private LinearLayout ll_submit;             //验收补充布局，提交

    @ViewInject(id = R.id.root_view)
    private CardView root_view;
    @ViewInject(id = R.id.scroll_view)
    private ScrollView scroll_view;
    @ViewInject(id = R.id.iv_log, needClick = true)
    private ImageView iv_log;

    @ViewInject(id = R.id.tv_danger_updata, needClick = true)
    TextView tv_danger_updata;

    /**
     * Holds the slot index that bc_write_img_video passed to openCameraPicker, so that
     * onActivityResult puts the captured photo into that same slot.
     */
    private int icPos = 0;
    /**
     * id is the hazard record id from the intent. submitYsData and the reward call parse it with
     * Integer.parseInt, so it must be numeric.
     */
    private String state,id;

    private RewardPresenter rewardPresenter;
    private NotZgRiskDetailRecord.ObjectBean bean;
    private LoadingDialog loadingDialog;
    /**
     * disUserId comes from the intent and is only sent to checkPermission. The two photo strings
     * are copied from the loaded bean, and desc holds the reward confirmation text.
     */
    private String disUserId,dangerPhoto,rectifyPhoto,desc;
    private DangerUpdateDialog mDangerUpdateDialog;
    /**
     * bigDangerId is the classify value used directly as a list index. smallDangerId is
     * zero-based, one less than subClassify. The names are filled only in the unit type 2 branches
     * of showData.
     */
    private int smallDangerId,bigDangerId;
    private String smallDangerName,bigDangerName;
    /**
     * amount and showReward come from permissionSuccess. rewardState comes from showData, and only
     * the value 0 lets the reward dialog open.
     */
    private int amount,rewardState,showReward;
    /**
     * Unit type of the logged-in user, read in initView. The value 2 makes showData use the GRID
     * classification lists.
     */
    private int mUnitType;

    //验收签名预览
    private void showSignGallery(NotZgRiskDetailRecord.ObjectBean ysBean, List<Pair<String, String>> dangerImgList, View view) {
        GalleryUtil.toGallery(this,ysBean.acceptSign,dangerImgList,img_video_top,img_video_bottom);
    }
    //验收照片预览
    private void showAcceptPhotoGallery(NotZgRiskDetailRecord.ObjectBean ysBean, List<Pair<String, String>> dangerImgList, View view) {
        GalleryUtil.toGallery(this,ysBean.acceptPhoto,dangerImgList,img_video_top,img_video_bottom);
    }

    /**
     * Asks the server whether the current user may reclassify the record. The classification
     * dialog opens only when the reply code is 1; any other reply shows the server message.
     */
    private void checkDispatcher(){
        HttpUtil.getInstance().checkDispatcher(LoginUtil.getUserInfo().id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseRecord baseRecord) {
                        if(baseRecord!=null&&baseRecord.code==1){
                            updateDanger();
                        }else{
                            DebugUtil.toast(baseRecord.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast(e.toString());
                    }
                });
    }

    /**
     * state 1 means approve (with an empty desc) and state 2 means reject (with the entered
     * reason). On success it posts FreshMission so other screens refresh, then closes this one. If
     * caching is enabled and the network is available, it also restarts the task cache without a
     * full rebuild; cache exceptions are only printed, so they cannot undo the success toast.
     */
    private void deptapprove(int state,String desc) {
        LoginRecord.object user = LoginUtil.getUserInfo();
        if (user == null || bean == null) {
            DebugUtil.toast("网络异常~");
            return;
        }
        // Every callback path dismisses this dialog, so it cannot stay on screen after a reply or
        // an error.
        loadingDialog.show();
        HttpUtil.getInstance().deptApprove(user.id + "", bean.id + "", state+"",desc).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DeptapproveRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DeptapproveRecord record) {
                        loadingDialog.dismiss();
                        if (record != null && record.code == 1) {
                            DebugUtil.toast("操作成功~");
                            EventBus.getDefault().post(new MainBus.FreshMission());
                            finish();
                            if (LoginUtil.isCacheOpen() && JudgeNetUtil.hasNet(YSOkActivity.this)) {
                                try {
                                    DataCacheUtil.getInstance().getTaskCache(YSOkActivity.this).startCache(false);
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

    /**
     * Stores the slot first, because the picker result arrives later in onActivityResult. Setting
     * zero selectable videos limits the camera to photos.
     */
    private void openCameraPicker(int pos) {
        icPos = pos;
        SmartMediaPicker.Builder picker = SmartMediaPicker.builder(this);
        picker.withMediaPickerType(MediaPickerEnum.CAMERA);        //设置为相机
        picker.withMaxVideoSelectable(0);
        picker.build().show();
    }

    /**
     * Runs after the detail has loaded. The approval bar's visibility changes only on a valid
     * reply, where deptApproveButton == 1 shows it and any other value hides it. On success and on
     * error alike, the view scrolls to the bottom after 100 ms.
     */
    private void getPermission(){
        LoginRecord.object user = LoginUtil.getUserInfo();
        if (user == null) {
            return;
        }
        HttpUtil.getInstance().checkPermission(disUserId,id,user.id+"").compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CheckPermissionRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(CheckPermissionRecord record) {
                        if(record!=null&&record.code==1&&record.object!=null){
                            ll_deptapprove.setVisibility(record.object.deptApproveButton==1?View.VISIBLE:View.GONE);
                        }

                        scroll_view.postDelayed(() ->
                                scroll_view.fullScroll(View.FOCUS_DOWN),100);
                    }

                    @Override
                    public void onError(Throwable e) {
                        scroll_view.postDelayed(() ->
                                scroll_view.fullScroll(View.FOCUS_DOWN),100);
                    }
                });
    }

    //预览相机拍的提交图片
    private void previewLocalPhoto(String visiblePath) {
        GalleryUtil.toGallery(this,visiblePath,bc_write_img_video);
    }

    /**
     * Draws root_view into a bitmap of its current size and shares it to WeChat through UMeng,
     * with a 200x200 thumbnail. At 4 bytes per ARGB_8888 pixel, a 1080x3000 view needs about 12.96
     * MB. A view with zero width or height makes createBitmap throw, which is caught and reported
     * with a toast. pos and view exist only to match the right-button callback signature.
     */
    private void shareScreenshot(int pos, View view) {
        try {
            int width = root_view.getWidth();
            int height = root_view.getHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root_view.draw(canvas);
            UMImage image = new UMImage(this, bitmap);
            Bitmap thumb = ThumbnailUtils.extractThumbnail(bitmap, 200, 200);
            UMImage thumbImage = new UMImage(this, thumb);
            image.setThumb(thumbImage);
            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtil.toast("分享失败");
        }
    }

    /**
     * Approval needs no reason, so an empty string is sent as desc.
     */
    private void approveByDept() {
        deptapprove(1, "");
    }

    /**
     * Forwards whatever text the input dialog returned as the rejection reason.
     */
    private void rejectByDept(String desc) {
        deptapprove(2, desc);
    }
    private void previewSupplementPhoto(String patch) {
        GalleryUtil.toGallery(this,patch,bc_img_video);
    }

    /**
     * Opens the gallery at the tapped hazard photo and passes the acceptance sign and photo pairs
     * so they can be browsed alongside it.
     */
    private void previewDangerPhoto(List<Pair<String, String>> dangerPhotoList, String visiblePath) {
        GalleryUtil.toGallery(this,visiblePath,dangerPhotoList,img_video_top,img_video_bottom);
    }

    /**
     * Stores the bean for later actions and renders every section. Reward state -1, 0 and 1 each
     * get their own label and background; any other value leaves the button unchanged.
     */
    private void showData(NotZgRiskDetailRecord.ObjectBean ysBean) {
        bean = ysBean;
        rewardState = ysBean.rewardState;
        if(rewardState==-1){
            tv_reward.setText("不奖励");
            tv_reward.setBackgroundResource(R.drawable.bg_drawable_orange6);
        }else if(rewardState==0){
            tv_reward.setText("未奖励");
            tv_reward.setBackgroundResource(R.drawable.bg_drawable_red6);
        }else if(rewardState==1){
            tv_reward.setText("已奖励");
            tv_reward.setBackgroundResource(R.drawable.bg_drawable_blue6);
        }
        tv_risk_name.setText(ysBean.dangerName+"");
        tv_risk_level1.setText(LevelUtil.getRiskType(ysBean.dangerLevel));
        tv_risk_location.setText(ysBean.dangerPosition+"");
        tv_risk_level2.setText(LevelUtil.getDangerNumToLmType(ysBean.riskPointLevel));
        // Levels 1, 2 and 3 are coloured red, orange and yellow; any other level is blue.
        if(ysBean.riskPointLevel==1){
            tv_risk_level2.setTextColor(getResources().getColor(R.color.common_main_red));
        }else if(ysBean.riskPointLevel==2){
            tv_risk_level2.setTextColor(getResources().getColor(R.color.cl_orange));
        }else if(ysBean.riskPointLevel==3){
            tv_risk_level2.setTextColor(getResources().getColor(R.color.cl_yellow));
        }else{
            tv_risk_level2.setTextColor(getResources().getColor(R.color.common_main_blue));
        }

        // classify is used as a list index and clamped to the last entry. For example, with 5
        // entries a classify of 7 becomes index 4. Only the grid branch stores bigDangerName for
        // the reclassify dialog.
        bigDangerId = ysBean.classify;
        if (mUnitType == 2) {
            if(bigDangerId>Config.RISK_BIG_TYPE_LIST_GRID.size() - 1){
                bigDangerId = Config.RISK_BIG_TYPE_LIST_GRID.size() - 1;
            }
            bigDangerName = Config.RISK_BIG_TYPE_LIST_GRID.get(bigDangerId);
            tv_risk_classify.setText(Config.RISK_BIG_TYPE_LIST_GRID.get(bigDangerId));
        } else {
            if(bigDangerId>Config.RISK_BIG_TYPE_LIST.size() - 1){
                bigDangerId = Config.RISK_BIG_TYPE_LIST.size() - 1;
            }
            tv_risk_classify.setText(Config.RISK_BIG_TYPE_LIST.get(bigDangerId));

        }

        // subClassify is one-based, so a value of 3 becomes index 2. A value of 0 or below becomes
        // 0. updateHidden adds the 1 back before sending.
        smallDangerId = ysBean.subClassify - 1;
        if (smallDangerId < 0) {
            smallDangerId = 0;
        }
        if (mUnitType == 2) {
            if(smallDangerId>Config.RISK_SMALL_TYPE_LIST_GRID.size() - 1){
                smallDangerId = Config.RISK_SMALL_TYPE_LIST_GRID.size() - 1;
            }
            smallDangerName = Config.RISK_SMALL_TYPE_LIST_GRID.get(smallDangerId);
            tv_risk_subClassify.setText(Config.RISK_SMALL_TYPE_LIST_GRID.get(smallDangerId));
        } else {
            // This branch has no upper clamp, so an index past the end throws and the fallback
            // text is shown instead.
            try{
                tv_risk_subClassify.setText(Config.RISK_SMALL_TYPE_LIST.get(smallDangerId));
            }catch (Exception e){
                tv_risk_subClassify.setText("无");
            }
        }
        tv_found_time.setText(ysBean.discoverTime + "");
        dangerPhoto = ysBean.dangerPhoto;

        // Holds (url, label) pairs for the acceptance signature and the acceptance photo, skipping
        // either one if it is empty. The top, bottom, signature and photo galleries all receive
        // this list.
        List<Pair<String, String>> dangerImgList = new ArrayList<>();
        if (!TextUtils.isEmpty(ysBean.acceptSign)) {
            dangerImgList.add(new Pair<String, String>(ysBean.acceptSign, "验收签名"));
        }
        if (!TextUtils.isEmpty(ysBean.acceptPhoto)) {
            dangerImgList.add(new Pair<String, String>(ysBean.acceptPhoto, "验收照片"));
        }

        // The lambda parameter shadows the field and is the URL of the tapped item.
        img_video_top.setNetData(this, "隐患视图", dangerPhoto, (dangerPhoto) -> {
            previewDangerPhoto(dangerImgList, dangerPhoto);
        });

        tv_desc.setText(ysBean.dangerDesc + "");
        tv_discover_name.setText(TextUtils.isEmpty(ysBean.discoverUserName) ? "匿名" : "" + ysBean.discoverUserName);
        tv_discover_name.setOnLongClickListener((view) -> {
            return showDiscoverUserDetail(ysBean, view);
        });
        // copyFor is a JSON array of users. Their names are joined with a full-width comma, and
        // the trailing one is deleted: A and B give "A，B，" and then "A，B". A null or empty list
        // leaves tv_cc_name as it was.
        List<UserBean> copyForUser = GsonUtil.getGson().fromJson(ysBean.copyFor, new TypeToken<List<UserBean>>() {
        }.getType());
        if (copyForUser != null && copyForUser.size() > 0) {
            StringBuffer copyForUserId = new StringBuffer();
            for (int i = 0; i < copyForUser.size(); i++) {
                copyForUserId.append(copyForUser.get(i).userName);
                copyForUserId.append("，");
            }
            copyForUserId.delete(copyForUserId.length() - 1, copyForUserId.length());
            tv_cc_name.setText(copyForUserId.toString());
        }

        // Builds one "name：term" line per history entry, adding a newline only between entries, so
        // the last line has no trailing break. With no history the section is hidden.
        List<NotZgRiskDetailRecord.ObjectBean.RectifyHisBean> hiddenDangerRectifyHisList = ysBean.hiddenDangerRectifyHisList;
        if (hiddenDangerRectifyHisList != null && hiddenDangerRectifyHisList.size() > 0) {
            ll_rectifyhis.setVisibility(View.VISIBLE);
            StringBuffer builder = new StringBuffer();
            for (int i = 0; i < ysBean.hiddenDangerRectifyHisList.size(); i++) {
                NotZgRiskDetailRecord.ObjectBean.RectifyHisBean rectifyHisBean = ysBean.hiddenDangerRectifyHisList.get(i);
                builder.append(rectifyHisBean.rectifyUserName);
                builder.append("：");
                builder.append(rectifyHisBean.rectifyTerm);
                if (i != ysBean.hiddenDangerRectifyHisList.size() - 1) {
                    builder.append("\n");
                }
            }
            tv_rectifyhis.setText(builder.toString());
        } else {
            ll_rectifyhis.setVisibility(View.GONE);
        }

        tv_last_time.setText(ysBean.rectifyTerm + "");
        tv_rectify_time.setText(ysBean.rectifyTime + "");
        // Both strings are parsed as yyyy-MM-dd HH:mm:ss. The rectify time turns red only when it
        // is strictly later than the deadline. A null or differently formatted value is caught and
        // leaves the colour unchanged.
        try {
            boolean isOvertime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(ysBean.rectifyTime).getTime() >
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(ysBean.rectifyTerm).getTime();
            if (isOvertime) {
                tv_rectify_time.setTextColor(getResources().getColor(R.color.common_main_red));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_solution.setText(ysBean.rectifyMeasure + "");

        rectifyPhoto = ysBean.rectifyPhoto;
        img_video_bottom.setNetData(this, "整改后视图", rectifyPhoto, (rectifyPhoto) -> {
            previewRectifyPhoto(dangerImgList, rectifyPhoto);
        });

        tv_spend.setText(ysBean.rectifyMoney + "");
        tv_zg_user_name.setText(ysBean.rectifyUserName + "");
        tv_zg_user_name.setOnLongClickListener((view) -> {
            return showRectifyUserDetail(ysBean, view);
        });
        tv_ys_name.setText(ysBean.acceptUserName + "");
        tv_ys_name.setOnLongClickListener((view) -> {
            return showAcceptUserDetail(ysBean, view);
        });
        tv_ys_time.setText(ysBean.acceptTime + "");
        // Each acceptance thumbnail is loaded and made clickable only when its URL is non-empty;
        // otherwise the image view is hidden.
        if (!TextUtils.isEmpty(ysBean.acceptSign)) {
            GlideUtil.loadPic(YSOkActivity.this, ysBean.acceptSign, R.drawable.ic_photo_holder, iv_ys);
            iv_ys.setOnClickListener(view -> {
                showSignGallery(ysBean, dangerImgList, view);
            });
        } else {
            iv_ys.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(ysBean.acceptPhoto)) {
            GlideUtil.loadPic(YSOkActivity.this, ysBean.acceptPhoto, R.drawable.ic_photo_holder, iv_ys_photo);
            iv_ys_photo.setOnClickListener(view -> {
                showAcceptPhotoGallery(ysBean, dangerImgList, view);
            });
        } else {
            iv_ys_photo.setVisibility(View.GONE);
        }

        //是否存在补充验收
        if (ysBean.getHdAcceptSupplement() != null) {
            ysbc_ll.setVisibility(View.VISIBLE);
            setText(bcr_tv, ysBean.getHdAcceptSupplement().userName, "");
            setText(bcsj_tv, ysBean.getHdAcceptSupplement().createTime, "");
            setText(bcsm_tv, ysBean.getHdAcceptSupplement().suRemark, "");
            bc_img_video.setNetData(this, getPics(ysBean.getHdAcceptSupplement().suPhoto), (url) -> {
                previewSupplementPhoto(url);
            });
        } else {
            ysbc_ll.setVisibility(View.GONE);
        }

        // Only the value 1 shows the supplement input area and its submit button.
        if (ysBean.isCanSupplement == 1) {
            ysbc_write_ll.setVisibility(View.VISIBLE);
            ll_submit.setVisibility(View.VISIBLE);
        } else {
            ysbc_write_ll.setVisibility(View.GONE);
            ll_submit.setVisibility(View.GONE);
        }
    }

    /**
     * 提交补充验收数据
     */
    private void submitYsData() {
        // onClick calls this only after checking that the remark is non-empty. The photo field is
        // the JSON of the locally picked upload list, and the record id must parse as an integer.
        HdAcceptSupplement data = new HdAcceptSupplement();
        data.hdId = Integer.parseInt(id);
        data.suPhoto = new Gson().toJson(bc_write_img_video.getLocalUploadList());
        data.suRemark = bcsm_edt.getText().toString();
        data.userName = LoginUtil.getUserInfo().userName;

        loadingDialog.show();
        HttpUtil.getInstance().submitYsDetailData(data).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord record) {
                        loadingDialog.dismiss();
                        DebugUtil.toast(record.message);
                        // The server message is always shown first. On a failure code the generic
                        // network toast follows it, and the screen stays open.
                        if (record.code == 1) {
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

    private boolean showDiscoverUserDetail(NotZgRiskDetailRecord.ObjectBean ysBean, View view) {
        LoginUtil.toUserDetail(this, ysBean.discoverUserId, ysBean.discoverUserName);
        return true;
    }

    /**
     * Opens the classification dialog prefilled with the current indexes, names and description.
     * On confirm it overwrites bigDangerId and smallDangerId, so updateHidden sends the newly
     * chosen values.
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
                    public void onClickConfirm(int newBigType, int newSmallType, String dangerClassifyStr, String desc) {
                        bigDangerId = newBigType;
                        smallDangerId = newSmallType;
                        updateHidden(desc);
                    }

                    @Override
                    public void onClickDangerResult() {

                    }
                })
                .build();
        mDangerUpdateDialog.show();
    }

    private void updateHidden(String desc){
        loadingDialog.show();
        // smallDangerId + 1 turns the zero-based index back into the one-based subClassify. On
        // success initData re-fetches the record, and showData then resets both indexes from the
        // server.
        HttpUtil.getInstance().updateHiddenType(LoginUtil.getUserInfo().id, bean.id,bigDangerId,smallDangerId+1,desc).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseRecord baseRecord) {
                        loadingDialog.dismiss();
                        if(baseRecord!=null&&baseRecord.code==1){
                            initData();
                            DebugUtil.toast(baseRecord.message);
                        }else{
                            DebugUtil.toast(baseRecord.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常！");
                    }
                });
    }

    private void previewRectifyPhoto(List<Pair<String, String>> dangerImgList, String visiblePath) {
        GalleryUtil.toGallery(this,visiblePath,dangerImgList,img_video_top,img_video_bottom);
    }

    private boolean showRectifyUserDetail(NotZgRiskDetailRecord.ObjectBean ysBean, View view) {
        LoginUtil.toUserDetail(this, ysBean.rectifyUserId, ysBean.rectifyUserName);
        return true;
    }

    private boolean showAcceptUserDetail(NotZgRiskDetailRecord.ObjectBean ysBean, View view) {
        LoginUtil.toUserDetail(this, ysBean.acceptUserId, ysBean.acceptUserName);
        return true;
    }

    @Override
    public void onClick(View v) {
        // Each case matches one of the needClick views; ll_submit returns early when the
        // supplement remark is empty.
        switch (v.getId()) {
            case R.id.iv_log:
                if (bean != null) {
                    // This local id shadows the intent id field and uses the loaded bean's id
                    // instead, so it needs showData to have run first.
                    int id = bean.id;
                    IntentUtil.startActivityWithString(this, LogListActivity.class, "id", "" + id);
                } else {
                    DebugUtil.toast("数据异常~");
                }
                break;
            case R.id.ll_submit:
                if(StringUtils.isEmpty(bcsm_edt.getText().toString())){
                    DebugUtil.toast("请填写补充说明");
                    return;
                }
                submitYsData();
                break;
            case R.id.tv_danger_updata:
                checkDispatcher();
                break;
            case R.id.tv_reward:
                // The dialog opens only for the unrewarded state 0. amount stays 0 until
                // permissionSuccess has run.
                if(rewardState==0){
                    desc="您是否确认奖励隐患上报人！奖励金额"+amount+"元。";
                    new ReWardDialog(this, desc, new ReWardDialog.OnCommitClickListener() {
                        @Override public void onCommitClick(int state) {
                            DebugUtil.log("state=",""+state);
                            rewardPresenter.rewardMoney(Integer.parseInt(id), LoginUtil.getUserInfo().id, LoginUtil.getUserInfo().userName,state, loadingDialog);
                        }
                    }).show();
                }
                break;
            case R.id.tv_deptapprove_ok:
                new CommonDialog(this,"审核通过","是否审核通过？","确定","取消",()->{
                            approveByDept();
                        }
                ).show();
                break;
            case R.id.tv_deptapprove_refuse:
                new CommonInPutDialog(this,"审核不通过","输入原因...","确认","取消",(input)->{
                            rejectByDept(input);
                        }
                ).show();
                break;
        }
    }

    @Override
    protected void bindMVP() {
        super.bindMVP();
        rewardPresenter =new RewardPresenter(this);
    }

    @Override
    public void initData() {
        loadingDialog.show();
        HttpUtil.getInstance().getYsDetailData(id,"" + LoginUtil.getUserInfo().id).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<YsDetailRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(YsDetailRecord ysDetailRecord) {
                        loadingDialog.dismiss();
                        if (ysDetailRecord != null && ysDetailRecord.code == 1) {
                            NotZgRiskDetailRecord.ObjectBean object = ysDetailRecord.object;
                            if (object != null) {
                                showData(object);
                            }
                            //查询审核按钮权限
                            getPermission();

                        } else {
                            DebugUtil.toast(ysDetailRecord.message);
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
    public void initView() {
        setTitleStr("验收通过");
        Intent intent = getIntent();
        if (intent != null) {
            state = intent.getStringExtra("state");
            id = intent.getStringExtra("id");
            disUserId = intent.getStringExtra("disUserId");
        }

        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if (userInfo != null) {
            mUnitType = userInfo.unitType;
        }

        // The single loading dialog shared by every request on this screen, including the
        // presenter calls.
        loadingDialog = new LoadingDialog(this, -1, null);

        rewardPresenter.qryRewardPermission(LoginUtil.getUserInfo().id,LoginUtil.getUserInfo().enterpriseId,loadingDialog);

        // The picker passes the slot position to openCameraPicker and the tapped local path to
        // previewLocalPhoto.
        bc_write_img_video.setLocalPick(this, "作业简图", this::openCameraPicker, this::previewLocalPhoto);

        iv_log.setVisibility(View.VISIBLE);
        List<Object> list = new ArrayList<>();
        list.add(R.drawable.icon_share);
        // One image button is added on the right, and tapping it calls shareScreenshot.
        setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE, list, this::shareScreenshot);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> path = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if ((path != null) && (path.size() > 0)) {
            String visiblePath = path.get(0);

            if (JudgeNetUtil.hasNet(this) || bc_write_img_video.isOffLineModel()) {
                //拍照与拍视频临时提前先显示
                bc_write_img_video.setLocalImgByIndex(icPos, visiblePath, true);
            } else {
                DebugUtil.toast("请检查网络~");
            }

        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.ys_ok_activity;
    }


    @Override
    public void permissionSuccess(RewardPermissionRecord record) {
        showReward = record.object.getFlag();
        amount = record.object.getAmount();
        if(showReward==1){
            tv_reward.setVisibility(View.VISIBLE);
        }else{
            tv_reward.setVisibility(View.GONE);
        }
    }

    @Override public void permissionError(String msg) {

    }

    @Override
    public void rewardSuccess(String name) {
        initData();
    }

    @Override public void rewardError(String msg) {

    }
}
