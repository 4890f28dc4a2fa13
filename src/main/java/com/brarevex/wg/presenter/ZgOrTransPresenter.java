/*
 * Sends the user's hidden-danger actions to the server and routes each reply to a toast, an
 * EventBus event, the calling activity or ZgOrTransIView. The actions are rectify, assign
 * rectifier, confirm/cancel major danger, cancel task, permission check and detail load. Each
 * request goes through HttpUtil, is composed with RxUtils::toSimpleSingle and is handled by an
 * anonymous SingleObserver. A reply counts as success only when the record is non-null and its
 * code equals 1. The four write actions show a LoadingDialog and dismiss it in both onSuccess and
 * onError; on success they post MainBus.FreshMission and finish the activity. checkPermission and
 * loadDetailData report to the view given to the constructor.
 */
package com.brarevex.wg.presenter;

import android.app.Activity;
import android.content.Context;

import com.brarevex.wg.dbHelper.cacheTask.DataCacheUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.iview.ZgOrTransIView;
import com.brarevex.wg.modle.bean.other.CancelTaskRecord;
import com.brarevex.wg.modle.bean.other.CheckPermissionRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.NotZgRiskDetailRecord;
import com.brarevex.wg.modle.bean.other.RiskZgRecord;
import com.brarevex.wg.modle.bean.other.SearchUserBarbarismRecord;
import com.brarevex.wg.modle.bean.other.SetZgUserNewRecord;
import com.brarevex.wg.modle.bean.other.TerribleRiskRecord;
import com.brarevex.wg.modle.bean.other.ZgCommitBean;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.JudgeNetUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 整改页面接口
 */

public class ZgOrTransPresenter{

    public static final String TAG = "ZgOrTransPresenter";

    private Activity activity;
    /**
     * Receives results only from checkPermission and loadDetailData. The other calls report
     * through toasts, EventBus and finishing the activity passed to them.
     */
    private ZgOrTransIView iView;
    public ZgOrTransPresenter(Activity context, ZgOrTransIView iView){
        activity = context;
        this.iView = iView;
    }

    /**
     * 整改
     */
    public void toZg(Activity context, ZgCommitBean bean, LoadingDialog loadingDialog){
        // The dialog stays visible while the request is pending; both callbacks dismiss it first,
        // so every outcome closes it.
        loadingDialog.show();
        HttpUtil.getInstance().riskZg(bean)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RiskZgRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(RiskZgRecord record) {
                        loadingDialog.dismiss();
                        // A null record or any code other than 1 is treated as failure. The
                        // activity stays open and no event is posted.
                        if(record == null || record.code != 1){
                            DebugUtil.toast("操作失败~");
                            return;
                        }
                        DebugUtil.toast("已提交~");
                        // Success order is: toast, FreshMission for subscribers, finish(), then an
                        // optional cache restart. finish() only schedules the close, so context
                        // can still be used for the cache call that follows.
                        EventBus.getDefault().post(new MainBus.FreshMission());
                        context.finish();
                        // The task cache restarts only when caching is enabled and JudgeNetUtil
                        // reports a connection. An exception from it is printed and swallowed, so
                        // the already reported success stands.
                        if(LoginUtil.isCacheOpen() && JudgeNetUtil.hasNet(context)){
                            try {
                                DataCacheUtil.getInstance().getTaskCache(context).startCache(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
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
     * Sends the rectify date, rectifier and description together with the logged-in user's id and name.
     * hiddenDangerId, method, disposer and riskPointLevel are passed through unchanged.
     */
    public void setZgUserNew(Activity context, String hiddenDangerId, String rectDate, String rectName,
                             String rectUserId, String meddledDesc, String method, LoadingDialog loadingDialog,
                             String disposer, int riskPointLevel){
        // userInfo is read without a null check, so a user must be logged in before this is
        // called.
        loadingDialog.show();
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // The user id is turned into a String by concatenation, e.g. id 42 is sent as "42". The
        // user's name follows it, ahead of method, disposer and riskPointLevel.
        HttpUtil.getInstance().setZgUserNew(hiddenDangerId, rectDate, rectName, rectUserId, meddledDesc, "" + userInfo.id, userInfo.userName, method, disposer, riskPointLevel).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SetZgUserNewRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SetZgUserNewRecord setZgUserNewRecord) {
                        loadingDialog.dismiss();
                        // Unlike toZg, the cache restart runs before FreshMission is posted and
                        // before finish(). A bad code shows the same message as onError.
                        if(setZgUserNewRecord != null && setZgUserNewRecord.code == 1){
                            DebugUtil.toast("操作成功！");
                            if(LoginUtil.isCacheOpen() && JudgeNetUtil.hasNet(context)){
                                try {
                                    DataCacheUtil.getInstance().getTaskCache(context).startCache(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            EventBus.getDefault().post(new MainBus.FreshMission());
                            context.finish();
                        }else {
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

    public void compressAndUploadImg(Context context, String path, LoadingDialog loadingDialog) {
    }

    /**
     * 检查权限
     */
    public void checkPermission(String disUserId, String hiddenDangerId){
        // No loading dialog is used here. Without a logged-in user the method toasts and returns
        // before any request, and the view gets no callback in that case.
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if(userInfo == null){
            DebugUtil.toast("网络异常！");
            return;
        }
        HttpUtil.getInstance().checkPermission(disUserId, hiddenDangerId, "" + userInfo.id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CheckPermissionRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CheckPermissionRecord checkPermissionRecord) {
                        // A failed reply or one without object is replaced by a fresh record with
                        // an empty ObjectBean. So on every request outcome permissionResult
                        // receives a record whose object is non-null.
                        if(checkPermissionRecord == null ||
                                checkPermissionRecord.code != 1 || checkPermissionRecord.object == null){
                            CheckPermissionRecord record = new CheckPermissionRecord();
                            record.object = new CheckPermissionRecord.ObjectBean();
                            iView.permissionResult(record);
                        }else {
                            // The list is only read when it is present and non-empty. Each
                            // rectifier's userId and userName are copied into a new
                            // SearchUserBarbarismRecord.ListBean.
                            List<CheckPermissionRecord.UserBean> rectiUsers = checkPermissionRecord.object.rectiUsers;
                            if(rectiUsers != null && rectiUsers.size() > 0){
                                List<SearchUserBarbarismRecord.ListBean> mRectUsers = new ArrayList<>();
                                for(CheckPermissionRecord.UserBean obj : rectiUsers){
                                    SearchUserBarbarismRecord.ListBean listBean = new SearchUserBarbarismRecord.ListBean();
                                    listBean.userId = obj.userId;
                                    listBean.userName = obj.userName;
                                    mRectUsers.add(listBean);
                                }
                            }
                            // The server record itself is handed to the view unchanged.
                            iView.permissionResult(checkPermissionRecord);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request error is reported the same way as a failed reply: an empty
                        // record with a non-null object.
                        CheckPermissionRecord record = new CheckPermissionRecord();
                        record.object = new CheckPermissionRecord.ObjectBean();
                        iView.permissionResult(record);
                    }
                });
    }

    /**
     * 确认/取消重大隐患
     */
    public void confirmOrCancelTerribleRisk(Activity activity, String dangerLevel, String hiddenId, LoadingDialog loadingDialog){
        // The activity parameter shadows the field of the same name, so finish() below closes the
        // activity passed in. userInfo is dereferenced without a check, so a logged-in user is
        // required.
        loadingDialog.show();
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // dangerLevel is forwarded as given; the same call both confirms and cancels, depending on that
        // value.
        HttpUtil.getInstance().setRerribleRisk(dangerLevel, hiddenId, userInfo.userName, "" + userInfo.id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<TerribleRiskRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(TerribleRiskRecord terribleRiskRecord) {
                        loadingDialog.dismiss();
                       // On code 1 the activity is finished before the toast and the FreshMission
                       // event. No cache restart follows, unlike in toZg, setZgUserNew and
                       // cancelTask.
                       if(terribleRiskRecord != null && terribleRiskRecord.code == 1){
                           activity.finish();
                           DebugUtil.toast("操作成功");
                           EventBus.getDefault().post(new MainBus.FreshMission());
                       }else {
                           DebugUtil.toast("操作失败");
                       }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("操作失败");
                    }
                });
    }

    public void cancelTask(Activity context, String hiddenDangerId, String reason, LoadingDialog loadingDialog){
        // This needs a logged-in user, since userInfo is read without a null check.
        loadingDialog.show();
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // The cancellation carries the hidden danger id and reason plus the current user's id and name.
        HttpUtil.getInstance().cancelTask(hiddenDangerId, reason, "" + userInfo.id, userInfo.userName)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CancelTaskRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CancelTaskRecord cancelTaskRecord) {
                        loadingDialog.dismiss();
                        // Success follows the same order as toZg: toast, FreshMission, finish(),
                        // then the task cache restart if caching is on and the network is up.
                        if(cancelTaskRecord != null && cancelTaskRecord.code == 1){
                            DebugUtil.toast("操作成功~");
                            EventBus.getDefault().post(new MainBus.FreshMission());
                            context.finish();
                            if(LoginUtil.isCacheOpen() && JudgeNetUtil.hasNet(context)){
                                try {
                                    DataCacheUtil.getInstance().getTaskCache(context).startCache(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }else {
                            DebugUtil.toast("操作失败~");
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
     * 获取非整改数据详情
     */
    public void loadDetailData(String hiddenId, LoadingDialog loadingDialog) {
        // The user id comes straight from LoginUtil.getUserInfo(), so a logged-in user is
        // required.
        loadingDialog.show();
        HttpUtil.getInstance().getNotZgRiskData(hiddenId, "" + LoginUtil.getUserInfo().id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<NotZgRiskDetailRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(NotZgRiskDetailRecord notZgRiskDetailRecord) {
                        loadingDialog.dismiss();
                        // A missing object also counts as failure. Only a non-null object reaches
                        // showData, which is called with false as its second argument.
                        if(notZgRiskDetailRecord == null || notZgRiskDetailRecord.code != 1
                                || notZgRiskDetailRecord.object == null){
                            DebugUtil.toast("网络异常！");
                            return;
                        }
                        iView.showData(notZgRiskDetailRecord.object, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常！");
                    }
                });
    }

}
