/*
 * First step of the chain: it downloads the enterprise's offline risk-point data, stores it with
 * its taskState strings parsed into id pairs, posts MainBus(3) on EventBus and starts
 * PushTasksCache through endCache. If caching is switched on and risk rows already exist, the
 * download is skipped and the chain moves on as if it had run. On an error or non-success response
 * it shows a retry dialog on the held activity, and the retry calls startCache again with the same
 * flag. The singleton keeps the activity and the dialog between calls.
 */
package com.brarevex.wg.dbHelper.cacheTask;

import android.app.Activity;
import android.text.TextUtils;

import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.greendao.GetRiskOfflineRecordDao;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.GetRiskOfflineRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.TasksRecord;
import com.brarevex.wg.ui.dialog.CommonDialog;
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
 * description: 扫码数据缓存
 */
public class ScanTasksCache implements BaseCache{
    private static ScanTasksCache scanTasksCache;
    /**
     * Replaced on every getInstance call; a null value stops startCache and suppresses the dialog.
     */
    private Activity activity;
    /**
     * Only one retry dialog is kept; showing a new one dismisses the old one, and endCache
     * dismisses it once a later attempt succeeds.
     */
    private CommonDialog commonDialog;

    public ScanTasksCache(Activity activity) {
        this.activity = activity;
    }
    /**
     * The singleton is created once. Each call hands it the activity it was given, so dialogs use
     * the latest one.
     */
    public static ScanTasksCache getInstance(Activity activity) {
        if (scanTasksCache == null) {
            scanTasksCache = new ScanTasksCache(activity);
        }
        scanTasksCache.activity = activity;
        return scanTasksCache;
    }

    /**
     * Reruns the whole step with the flag captured when the failure happened.
     */
    private void retryCache(boolean isHasCache){
        startCache(isHasCache);
    }

    private void dismiss(){
        if (commonDialog != null && commonDialog.isShowing()){
            commonDialog.dismiss();
        }
    }

    private void showInfo(boolean isHasCache){
        try {
            if(activity == null){
                return;
            }
            // With no network no dialog is shown, so a failure while offline ends the chain
            // without a prompt.
            if(!JudgeNetUtil.hasNet(BaseApplication.getContext())){
                return;
            }
            dismiss();
            // The lambda captures isHasCache, so the retry repeats the same call.
            commonDialog = new CommonDialog(activity, "缓存数据失败", "是否重新缓存数据", "重试", "取消", () -> retryCache(isHasCache));
            commonDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startCache(boolean isHasCache) {
        //判断用户是否已经登录，如果没有登录，不能进行缓存
        //判断activity是否合理，不合理则不缓存
        if(!LoginUtil.isLogin() || activity == null){
            return;
        }
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        if (userInfo == null){
            return;
        }
        //获取风险点缓存DB
        final GetRiskOfflineRecordDao riskOfflineRecordDao = BaseApplication.getInstance().getDaoSession().getGetRiskOfflineRecordDao();
        // All rows are loaded only to test whether any risk data is already stored.
        List<GetRiskOfflineRecord> list1 = riskOfflineRecordDao.queryBuilder().list();
        //判断当前缓存是否打开，防止数据被刷新
        if (LoginUtil.isCacheOpen() && list1 != null && list1.size() > 0){
            //已经缓存过，模拟缓存过程，跳到下一个步骤
            endCache(true);
            // The same event is posted here and after a fresh download, so listeners are notified
            // whether the data was fetched or reused.
            MainBus mainBus = new MainBus(3);
            EventBus.getDefault().post(mainBus);
            return;
        }
        //开始缓存风险点
        final long startTime = System.currentTimeMillis();
        // The request is keyed by enterprise id only, not by user id.
        HttpUtil.getInstance().getRiskOffline(userInfo.enterpriseId + "").compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<GetRiskOfflineRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(GetRiskOfflineRecord getRiskOfflineRecord) {
                DebugUtil.log("cache_time", "ScanTasksCache end" + (System.currentTimeMillis() - startTime));
                if (getRiskOfflineRecord != null && getRiskOfflineRecord.code == 1) {
                    // The table is cleared before inserting, so it holds one response at most.
                    riskOfflineRecordDao.deleteAll();
                    ArrayList<ArrayList<TasksRecord.RiskContentBean>> object = getRiskOfflineRecord.object;
                    if (object != null && object.size() > 0) {
                        // setIdBeans fills idBeans inside the response itself, and that modified
                        // object is what gets stored.
                        riskOfflineRecordDao.insert(setIdBeans(getRiskOfflineRecord));
                        endCache(true);
                        //通知扫码缓存已更新
                        MainBus mainBus = new MainBus(3);
                        EventBus.getDefault().post(mainBus);
                    } else {
                        // An empty list neither posts MainBus nor shows the retry dialog.
                        endCache(false);//没有风险点
                    }
                } else {
                    DebugUtil.logTest(DataCacheUtil.TAG, "个人风险点列表缓存失败~");
                    // A response that arrives but has a non-success code is treated like a network
                    // error and offers a retry.
                    showInfo(isHasCache);
                }
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.logTest(DataCacheUtil.TAG, "个人风险点列表缓存失败~");
                showInfo(isHasCache);
            }
        });
    }

    @Override
    public void endCache(boolean isHasCache) {
        // Closes any retry dialog left from an earlier failure before handing off to the push
        // step.
        dismiss();
        PushTasksCache.getInstance().startCache(isHasCache);
    }

    @Override
    public void cancelCache() {
    }

    /**
     * Only the first bean of each inner list gets idBeans, parsed from its taskState of colon
     * pairs joined by commas; e.g. "7:1,8:0" gives IdBean("7","1") and IdBean("8","0"). Beans
     * whose taskState is empty or has no colon keep their idBeans unchanged.
     */
    private GetRiskOfflineRecord setIdBeans(GetRiskOfflineRecord getRiskOfflineRecord){
        for(ArrayList<TasksRecord.RiskContentBean> list : getRiskOfflineRecord.object){
            if (list != null && list.size() > 0){
                TasksRecord.RiskContentBean riskContentBean = list.get(0);
                if (riskContentBean != null &&
                        !TextUtils.isEmpty(riskContentBean.taskState) &&
                        riskContentBean.taskState.contains(":")){
                    ArrayList<TasksRecord.IdBean> idBeans = new ArrayList<>();
                    String taskState = riskContentBean.taskState;
                    if (!taskState.contains(",")){
                        // The limit of -1 keeps a trailing empty part, so "5:" gives "5" and ""
                        // and split[1] always exists here because a colon is present; in "a:b:c"
                        // only the first two parts are used.
                        String[] split = taskState.split(":", -1);
                        idBeans.add(new TasksRecord.IdBean(split[0], split[1]));
                    }else{
                        String[] split1 = taskState.split(",");
                        for(String s : split1){
                            String[] split2 = s.split(":", -1);
                            // Pieces without a colon are skipped, e.g. "1:2,x" yields a single
                            // IdBean.
                            if (split2.length < 2) {
                                continue;
                            }
                            idBeans.add(new TasksRecord.IdBean(split2[0], split2[1]));
                        }
                    }
                    riskContentBean.idBeans = idBeans;
                }
            }
        }
        return getRiskOfflineRecord;
    }
}
