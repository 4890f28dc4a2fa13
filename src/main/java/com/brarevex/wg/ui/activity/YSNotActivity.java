/*
 * Shows the details of a hazard record whose acceptance check was rejected, and lets a department
 * approver pass or reject it. init reads the record id, the discoverer's user id and a state from
 * the launching intent. initData then sends two independent requests with the logged-in user's id.
 * One request fills every detail field through showData, and the other returns a button flag that
 * shows or hides the approval panel. Both panel buttons open a dialog whose callback ends in
 * deptapprove, which on success posts a refresh event, closes the screen and, when caching is on
 * and a network is present, restarts the task cache.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.dbHelper.cacheTask.DataCacheUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CheckPermissionRecord;
import com.brarevex.wg.modle.bean.other.DeptapproveRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.NotZgRiskDetailRecord;
import com.brarevex.wg.modle.bean.other.YsDetailRecord;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.CommonInPutDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LevelUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class YSNotActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "YSNotActivity";

    @ViewInject(id = R.id.tv_back, needClick = true)
    private TextView tv_back;

    @ViewInject(id = R.id.scroll_view)
    private ScrollView scroll_view;

    @ViewInject(id = R.id.tv_common_danger_type)
    private TextView tv_risk_name;                      // 隐患类型名称
    @ViewInject(id = R.id.tv_risk_level1)
    private TextView tv_risk_level1;                      // 隐患类型等级
    @ViewInject(id = R.id.tv_risk_location)
    private TextView tv_risk_location;                  // 所在位置
    @ViewInject(id = R.id.tv_risk_level2)
    private TextView tv_risk_level2;                    // 隐患等级
    @ViewInject(id = R.id.tv_found_time)
    private TextView tv_found_time;                     // 发现时间
    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video_top;                   // 隐患视图
    @ViewInject(id = R.id.tv_desc)
    private TextView tv_desc;                           // 存在问题
    @ViewInject(id = R.id.tv_discover_name)
    private TextView tv_discover_name;                  // 发现人
    @ViewInject(id = R.id.tv_rectify_time)
    private TextView tv_rectify_time;                   // 要求整改时间
    @ViewInject(id = R.id.tv_solution)
    private TextView tv_solution;                       // 整改意见
    @ViewInject(id = R.id.img_video_bottom)
    private ImgVideoLayout img_video_bottom;                // 整改视图
    @ViewInject(id = R.id.tv_spend)
    private TextView tv_spend;                          // 整改花费
    @ViewInject(id = R.id.tv_zg_user_name)
    private TextView tv_zg_user_name;                   // 整改人
    @ViewInject(id = R.id.tv_refuse_name)
    private TextView tv_refuse_name;                    // 拒绝人
    @ViewInject(id = R.id.tv_refuse_time)
    private TextView tv_refuse_time;                    // 拒绝时间
    @ViewInject(id = R.id.tv_refuse_reason)
    private TextView tv_refuse_reason;                  // 拒绝原因
    @ViewInject(id = R.id.tv_last_time_new)
    private TextView tv_last_time_new;                  // 整改期限
    @ViewInject(id = R.id.tv_zg_user_name_new)
    private TextView tv_zg_user_name_new;               // 当前整改人

    @ViewInject(id = R.id.ll_risk_location)
    private LinearLayout ll_risk_location;              // 隐患部位
    @ViewInject(id = R.id.ll_deptapprove)
    private LinearLayout ll_deptapprove;         // 科组
    @ViewInject(id = R.id.tv_deptapprove_ok, needClick = true)
    private TextView tv_deptapprove_ok;         // 科组审批通过
    @ViewInject(id = R.id.tv_deptapprove_refuse, needClick = true)
    private TextView tv_deptapprove_refuse;         // 科组审批拒绝
    private LoadingDialog loadingDialog;

    /**
     * These are set from intent extras in init and stay null if there is no intent; state is only
     * stored.
     */
    private String state;
    private String id;
    private String disUserId;

    /**
     * These keep the photo strings that showData last passed to the two ImgVideoLayouts.
     */
    private String dangerPhoto;
    private String rectifyPhoto;

    /**
     * Sends the decision for record id on behalf of the logged-in user: isAgree is 1 for pass and
     * 2 for reject, and text carries the reason (empty for a pass). A missing user returns before
     * the loading dialog is shown, so that path needs no dismiss.
     */
    private void deptapprove(int isAgree, String text) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if (userInfo == null) {
            DebugUtil.toast("网络异常~");
            return;
        }
        // The dialog is dismissed in both onSuccess and onError, so it closes however the request
        // ends.
        loadingDialog.show();
        HttpUtil.getInstance().deptApprove(userInfo.id + "", id + "", isAgree + "", text)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DeptapproveRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DeptapproveRecord megRecord2) {
                        loadingDialog.dismiss();
                        // Only code 1 counts as success; a null body or any other code gets the
                        // same toast as a transport error.
                        if (megRecord2 != null && megRecord2.code == 1) {
                            DebugUtil.toast("操作成功~");
                            // Lets FreshMission subscribers reload their data before this screen
                            // goes away.
                            EventBus.getDefault().post(new MainBus.FreshMission());
                            // finish() only schedules the close, so the cache restart below still
                            // runs in this callback with this activity as its context.
                            finish();
                            if (LoginUtil.isCacheOpen()) {
                                if (JudgeNetUtil.hasNet(YSNotActivity.this)) {
                                    // A failing cache restart is only printed, so it does not
                                    // change the success already reported to the user.
                                    try {
                                        DataCacheUtil.getInstance().getTaskCache(YSNotActivity.this).startCache(false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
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

    private void scrollToBottom() {
        scroll_view.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * A pass is sent as isAgree 1 with an empty reason.
     */
    private void approve() {
        deptapprove(1, "");
    }

    /**
     * A reject is sent as isAgree 2 with the text typed into the input dialog.
     */
    private void refuse(String reason) {
        deptapprove(2, reason);
    }

    /**
     * Both gallery helpers hand over the same two layouts, so the gallery gets the top and bottom
     * media together and position picks the item.
     */
    private void openDangerPhotoGallery(String position) {
        GalleryUtil.toGallery(this, position, img_video_top, img_video_bottom);
    }

    private void openRectifyPhotoGallery(String position) {
        GalleryUtil.toGallery(this, position, img_video_top, img_video_bottom);
    }

    /**
     * Copies the detail bean into the views. Each value is concatenated with an empty string, so a
     * null field shows as the text null instead of throwing.
     */
    private void showData(NotZgRiskDetailRecord.ObjectBean objectBean) {
        // 隐患类型
        tv_risk_name.setText(objectBean.dangerName + "");
        tv_risk_level1.setText(LevelUtil.getRiskType(objectBean.dangerLevel));
        tv_risk_location.setText(objectBean.dangerPosition + "");
        tv_risk_level2.setText(LevelUtil.getDangerNumToLmType(objectBean.riskPointLevel));
        // The colour follows riskPointLevel: 1 is red, 2 orange, 3 yellow, and any other value,
        // such as 0 or 4, is blue.
        if (objectBean.riskPointLevel == 1) {
            tv_risk_level2.setTextColor(getResources().getColor(R.color.common_main_red));
        } else if (objectBean.riskPointLevel == 2) {
            tv_risk_level2.setTextColor(getResources().getColor(R.color.cl_orange));
        } else if (objectBean.riskPointLevel == 3) {
            tv_risk_level2.setTextColor(getResources().getColor(R.color.cl_yellow));
        } else {
            tv_risk_level2.setTextColor(getResources().getColor(R.color.common_main_blue));
        }


        tv_found_time.setText(objectBean.discoverTime + "");

        // The chained assignment keeps the photo string in dangerPhoto and also hands it to the
        // layout, whose tap callback opens the gallery at the tapped URL.
        String img = dangerPhoto = objectBean.dangerPhoto;
        img_video_top.setNetData(this, "隐患视图", img, url -> openDangerPhotoGallery(url));

        tv_desc.setText(objectBean.dangerDesc + "");
        tv_discover_name.setText(objectBean.discoverUserName + "");
        tv_rectify_time.setText(objectBean.rectifyTime + "");
        tv_solution.setText(objectBean.rectifyMeasure + "");

        String img2 = rectifyPhoto = objectBean.rectifyPhoto;
        img_video_bottom.setNetData(this, "整改后视图", img2, url -> openRectifyPhotoGallery(url));


        tv_spend.setText(objectBean.rectifyMoney + "");
        tv_zg_user_name.setText(objectBean.rectifyUserName + "");

        tv_refuse_name.setText(objectBean.acceptUserName + "");
        tv_refuse_time.setText(objectBean.acceptTime + "");
        tv_refuse_reason.setText(objectBean.stateChangedReason + "");

        tv_last_time_new.setText(objectBean.rectifyTerm + "");
        // The current rectifier row shows the same rectifyUserName as the earlier rectifier row.
        tv_zg_user_name_new.setText(objectBean.rectifyUserName + "");
    }

    @Override
    public void init() {
        setTitleStr("验收不通过");
        // deptapprove shows this dialog, so it has to exist before either approval button can be
        // used.
        loadingDialog = new LoadingDialog(this, -1, null);
        Intent intent = getIntent();
        // Without an intent, the extras stay null and the requests in initData are sent with null
        // ids.
        if (intent != null) {
            state = intent.getStringExtra("state");
            id = intent.getStringExtra("id");
            disUserId = intent.getStringExtra("disUserId");
        }
    }

    @Override
    public void initData() {
        // With no logged-in user both requests are skipped, and ll_deptapprove keeps its
        // layout visibility.
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if (userInfo == null) {
            return;
        }
        // Any failure, or a response without code 1 and a non-null object, leaves the views as
        // laid out and only shows a toast.
        HttpUtil.getInstance().getYsDetailData(id, userInfo.id + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<YsDetailRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(YsDetailRecord ysDetailRecord) {
                        if (ysDetailRecord != null && ysDetailRecord.code == 1 && ysDetailRecord.object != null) {
                            showData(ysDetailRecord.object);
                            return;
                        }
                        DebugUtil.toast("网络异常~");
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });

        // This request runs independently of the detail request, so the panel may change before or
        // after the details appear.
        HttpUtil.getInstance().checkPermission(disUserId, id, userInfo.id + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CheckPermissionRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CheckPermissionRecord checkPermissionRecord) {
                        if (checkPermissionRecord != null && checkPermissionRecord.code == 1 && checkPermissionRecord.object != null) {
                            // Only a flag of 1 shows the panel and any other value hides it. A
                            // failed call or a response other than code 1 keeps whatever
                            // visibility the panel already has.
                            if (checkPermissionRecord.object.deptApproveButton == 1) {
                                ll_deptapprove.setVisibility(View.VISIBLE);
                            } else {
                                ll_deptapprove.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void initView() {
        // The scroll is posted 100 ms later instead of run directly, so it happens after the
        // current layout pass.
        scroll_view.postDelayed(this::scrollToBottom, 100);

    }

    @Override
    public void onClick(View v) {
        // Pass first asks for confirmation. Reject opens an input dialog whose text becomes the
        // reason sent by refuse.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_deptapprove_ok:
                CommonDialog dialog = new CommonDialog(this, "审核通过", "是否审核通过？", "确定", "取消", this::approve);
                dialog.show();
                break;
            case R.id.tv_deptapprove_refuse:
                CommonInPutDialog dialog2 = new CommonInPutDialog(this, "审核不通过", "输入原因...", "确认", "取消", this::refuse);
                dialog2.show();
                break;
        }
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.ys_not_activity;
    }
}
