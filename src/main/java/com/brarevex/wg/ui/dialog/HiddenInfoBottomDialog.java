/*
 * Shows a bottom panel with the details of one hazard record, identified by hdId, plus optional
 * dispatch and intervention actions. The constructor binds the views, wires the three buttons and
 * starts two requests. getData fills the text fields, the media strip and two history lists, while
 * getQuanxian reveals the action buttons the current user may use. The two requests share the
 * recordFailed flag. Dispatch opens a DispatchDialog that is kept in mDispatchDialog, so setPeople
 * can forward a people list to it later, and the panel closes itself when a MapDialogDismissEvent
 * arrives while it is attached.
 */
package com.brarevex.wg.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CheckPermissionRecord;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.FindHiddenRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.utils.AppUtil;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HiddenInfoBottomDialog extends Dialog {


    /**
     * Kept only to be passed to DispatchDialog as its activity argument.
     */
    private Activity activity;
    /**
     * Hazard id; it is turned into a string by concatenation (42 becomes "42") for every request
     * and child dialog.
     */
    int hdId;
    LoadingDialog loadingDialog;
    TextView tv_close;
    TextView tv_diaodu;
    TextView tv_ganyu;

    TextView    tv1;
    TextView    tv2;
    TextView    tv3;
    TextView    tv4;
    TextView    tv5;
    TextView    tv6;
    TextView    tv7;
    ImgVideoLayout    img_video;

    LinearLayout ll2;
    LinearLayout ll3;

    LinearLayout ll_hd_his;
    LinearLayout ll_dispatch_his;
    private String rectifyState;
    /**
     * Sent as the first argument of checkPermission in getQuanxian.
     */
    private String disUserId;
    /**
     * Stays null until getData succeeds, so a dispatch dialog opened before then receives null as
     * its term.
     */
    String rectifyTerm;
    /**
     * Set only in getData's failure branch and never reset; a network error in getData leaves it
     * false.
     */
    private boolean recordFailed;


    public HiddenInfoBottomDialog(Activity activity,Context context, int hdId, String rectifyState, String disUserId) {
        super(context, R.style.dialog_bottom);
        View view = LayoutInflater.from(context).inflate(R.layout.hidden_bottom_info_dialog, null);
        setContentView(view);
        this.hdId = hdId;
        this.activity = activity;
        this.rectifyState = rectifyState;
        this.disUserId = disUserId;


        // One loading dialog is shared by intervention submissions: it is shown before the request
        // and dismissed in both onSuccess and onError.
        loadingDialog = new LoadingDialog(context,-1,null);
        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_diaodu = (TextView) findViewById(R.id.tv_diaodu);
        tv_ganyu = (TextView) findViewById(R.id.tv_ganyu);

        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv6 = (TextView) findViewById(R.id.tv6);
        tv7 = (TextView) findViewById(R.id.tv7);
        img_video = (ImgVideoLayout) findViewById(R.id.img_video);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        ll3 = (LinearLayout) findViewById(R.id.ll3);
        ll_hd_his = (LinearLayout) findViewById(R.id.ll_hd_his);
        ll_dispatch_his = (LinearLayout) findViewById(R.id.ll_dispatch_his);

        // 点击关闭弹窗
        tv_close.setOnClickListener((v) -> {
            closeDialog(v);
        });
        tv_diaodu.setOnClickListener(v -> {showDispatchDialog(activity, hdId, v);});
        tv_ganyu.setOnClickListener(v -> {showInterventionDialog(hdId, v);});
        // getData and getQuanxian run independently and may finish in either order. Both change
        // the visibility of tv_diaodu and tv_ganyu; once the record lookup has failed, they stay
        // hidden whichever callback lands last.
        getData();
        getQuanxian();

        // Unlike the input dialogs in this package, this panel closes when the user touches
        // outside it.
        setCanceledOnTouchOutside(true);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            //设置Dialog从窗体底部弹出
            dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
            dialogWindow.setGravity(Gravity.BOTTOM);
            //宽度全屏，高度自适应
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    // 点击关闭弹窗
    private void closeDialog(View v) {
        dismiss();
    }

    private DispatchDialog mDispatchDialog;
    // 调度弹窗
    private void showDispatchDialog(Activity activity, int dangerSourceId, View v) {
        // Each tap builds a new DispatchDialog and replaces the reference, so setPeople reaches
        // only the most recently opened one.
        mDispatchDialog = new DispatchDialog(activity, getContext(), "" + dangerSourceId,rectifyTerm);
        mDispatchDialog.show();
    }

    private void  submitIntervention(int dangerSourceId ,String content){
        // An empty reason stops here with a toast, before the loading dialog or any request.
        if (TextUtils.isEmpty(content)) {
            DebugUtil.toast("请输入干预原因");
            return;
        }
        // Ids and names are sent as strings built by concatenation, so an enterpriseId of 7 goes
        // out as "7".
        LoginRecord.object userData = LoginUtil.getUserInfo();
        loadingDialog.show();
        HttpUtil.getInstance().meddleHidden(""+userData.enterpriseId,dangerSourceId+"", content,userData.id+"", userData.userName+"")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommitsRecord record) {
                        loadingDialog.dismiss();
                        // Only code 1 counts as success, and it opens a confirmation dialog whose
                        // button callback does nothing; any other code shows the server's message.
                        if (record != null && record.code == 1) {
                            VerifyDialog mVerifyDialog;
                            mVerifyDialog = new VerifyDialog(getContext(), "干预成功，且已发送短信", "确认", () -> {
                            });
                            mVerifyDialog.show();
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
    }

    // 干预弹窗
    private void showInterventionDialog(int dangerSourceId, View v) {
        // The input dialog is prefilled with a default reason through setText; whatever the user
        // confirms is passed to submitIntervention, which checks it for emptiness.
        CommonInPutDialog mCommonOneBtnOneEditDialog = new CommonInPutDialog(getContext(), "干预",
                "请输入干预原因", "确认", "取消", content ->{
            submitIntervention(dangerSourceId,content);
        });
        mCommonOneBtnOneEditDialog.setText("请抓紧时间整改");
        mCommonOneBtnOneEditDialog.show();
    }

    private void getData(){
        // A response counts as usable only when code is 1 and object is non-null; any other
        // response goes to the failure branch, which hides the actions.
        HttpUtil.getInstance().findHiddenById(""+hdId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<FindHiddenRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(FindHiddenRecord record) {

                        if (record!=null&&record.code==1&&record.object!=null){
                            rectifyTerm = record.object.rectifyTerm;
                            tv1.setText(""+record.object.dangerPosition);
                            // rectifyState codes 1 to 6 each map to a status label; any other
                            // value leaves tv2 with the text it already had.
                            if (record.object.rectifyState == 1) {
                                tv2.setText("未整改");
                            } else if (record.object.rectifyState == 2) {
                                tv2.setText("已整改未验收");
                            } else if (record.object.rectifyState == 3) {
                                tv2.setText("已整改且验收");
                            } else if (record.object.rectifyState == 4) {
                                tv2.setText("整改被否定");
                            } else if (record.object.rectifyState == 5) {
                                tv2.setText("隐患被取消");
                            }else if(record.object.rectifyState == 6){
                                tv2.setText("超期未整改");
                            }
                            tv3.setText(record.object.discoverTime);
                            tv4.setText(record.object.discoverUserName);
                            tv5.setText(record.object.remark);
                            tv6.setText(record.object.rectifyUserName);
                            tv7.setText(record.object.dangerDesc);

                            // The photo data goes to ImgVideoLayout along with a click callback
                            // that opens the gallery on the tapped source.
                            img_video.setNetData(AppUtil.scanForActivity(getContext()), "隐患视图", record.object.dangerPhoto, src -> openGallery(src));

                            // 处理记录
                            final List<FindHiddenRecord.ObjectBean.LogBean> log = record.object.log;
                            if(log!=null && log.size()>0){
                                ll2.setVisibility(View.VISIBLE);
                                // Old rows are removed first, so the list shows only the entries
                                // from this response.
                                ll_hd_his.removeAllViews();
                                for (int i = 0; i < record.object.log.size(); i++) {
                                    FindHiddenRecord.ObjectBean.LogBean cur_log = record.object.log.get(i);
                                    final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    lp.bottomMargin = UIUtil.dip2px(10);
                                    TextView mDetailTv = new TextView(getContext());
                                    mDetailTv.setGravity(Gravity.CENTER_VERTICAL);
                                    mDetailTv.setLayoutParams(lp);
                                    mDetailTv.setPadding(UIUtil.dip2px(5), UIUtil.dip2px(5), UIUtil.dip2px(5), UIUtil.dip2px(5));
                                    mDetailTv.setBackgroundResource(R.drawable.bg_drawable_blue3);
                                    mDetailTv.setTextColor(getContext().getResources().getColor(R.color.common_main_black));
                                    mDetailTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                    // The date and the event text are joined with no separator.
                                    mDetailTv.setText(cur_log.eventDate + cur_log.eventContent);
                                    ll_hd_his.addView(mDetailTv);
                                }
                            }else {
                                ll2.setVisibility(View.GONE);
                            }

                            // 调度记录
                            final List<FindHiddenRecord.ObjectBean.DispatchHisBean> dispatchHis = record.object.dispatchHis;
                            if(dispatchHis!=null && dispatchHis.size()>0){
                                ll3.setVisibility(View.VISIBLE);
                                // Same row styling as the processing history; each row's text is
                                // built from the update time, the dispatcher's name in brackets,
                                // the target's name and the rectify term.
                                ll_dispatch_his.removeAllViews();
                                for (int i = 0; i < record.object.dispatchHis.size(); i++) {
                                    FindHiddenRecord.ObjectBean.DispatchHisBean cur_dispatch = record.object.dispatchHis.get(i);
                                    final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    lp.bottomMargin = UIUtil.dip2px(10);
                                    TextView mDetailTv = new TextView(getContext());
                                    mDetailTv.setGravity(Gravity.CENTER_VERTICAL);
                                    mDetailTv.setLayoutParams(lp);
                                    mDetailTv.setPadding(UIUtil.dip2px(5), UIUtil.dip2px(5), UIUtil.dip2px(5), UIUtil.dip2px(5));
                                    mDetailTv.setBackgroundResource(R.drawable.bg_drawable_blue3);
                                    mDetailTv.setTextColor(getContext().getResources().getColor(R.color.common_main_black));
                                    mDetailTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                    mDetailTv.setText(cur_dispatch.updateTime + "【"+cur_dispatch.userName+"】"+ "将该隐患调度给【"+cur_dispatch.rectName+"】，隐患整改期限为" + cur_dispatch.rectTerm);
                                    ll_dispatch_his.addView(mDetailTv);
                                }
                            }else{
                                ll3.setVisibility(View.GONE);
                            }

                        }else {
                            // recordFailed is set before the buttons are hidden, so a permission
                            // result that arrives later sees the flag and does not show them
                            // again.
                            recordFailed = true;
                            DebugUtil.toast(record.message);
                            tv_diaodu.setVisibility(View.GONE);
                            tv_ganyu.setVisibility(View.GONE);
                            ll2.setVisibility(View.GONE);
                            ll3.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure only shows a toast; recordFailed stays false, so
                        // getQuanxian can still reveal the buttons.
                        DebugUtil.toast("网络异常～");
                    }
                });
    }

    private void openGallery(String src) {
        // img_video is passed along with the tapped source.
        GalleryUtil.toGallery(AppUtil.scanForActivity(getContext()), src, img_video);
    }

    private void getQuanxian(){
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // Sends the caller's disUserId, the hazard id and the logged-in user's id, all as strings.
        HttpUtil.getInstance().checkPermission(disUserId,""+hdId,""+userInfo.id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CheckPermissionRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CheckPermissionRecord record) {
                        if(record!=null && record.code==1 && record.object!=null && !recordFailed){
                            // canIntervent is compared as the string "1", while canDispatch is
                            // compared as the int 1. Buttons are only ever made visible here,
                            // never hidden, and not after the record lookup has failed.
                            if("1".equals(record.object.canIntervent)) {
                                //可干预
                                tv_ganyu.setVisibility(View.VISIBLE);
                            }
                            if(record.object.canDispatch == 1) {
                                //可调度
                                tv_diaodu.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                    // Permission errors are silent, so the buttons keep whatever visibility they
                    // already have.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered guard stops a second register call if the dialog is attached again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach removes the bus's reference to this dialog once it leaves the
        // window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Delivered on the main thread because dismiss works on the dialog's window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.MapDialogDismissEvent event) {
        dismiss();
    }

    /**
     * Has an effect only after a dispatch dialog has been opened; before that the list is dropped.
     */
    public void setPeople(ArrayList<SubEnterpriseRecord.People> people){
        if(mDispatchDialog != null){
            mDispatchDialog.setPeople(people);
        }
    }






}
