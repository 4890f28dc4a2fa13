/*
 * Turns a scanned risk point id or NFC code into a risk content screen. Online, it queries
 * getRiskContentMyself and parses each group's task-state string into IdBean pairs. Offline, it
 * reads the first cached offline record and filters it by point id, cross-checked with cached
 * personal tasks. Data is held as groups, lists of RiskContentBean whose first element carries the
 * point id, task state and idBeans. Several groups open RiskCommonListActivity, while exactly one
 * opens RiskListActivity with its first pending task id. The scanning activity is then finished,
 * in the response callback online or right after the local lookup offline.
 */
package com.brarevex.wg.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brarevex.wg.config.BaseApplication;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.GetRiskOfflineRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.RisksRecord;
import com.brarevex.wg.modle.bean.other.TaskByPersonalRecord;
import com.brarevex.wg.modle.bean.other.TasksRecord;
import com.brarevex.wg.modle.bean.other.XjMissionsRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.RiskCommonListActivity;
import com.brarevex.wg.ui.activity.RiskListActivity;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 风险点二维码scan
 */
public class RiskScanListUtil {

    /**
     * Lazily created shared instance; it holds no other state.
     */
    private static RiskScanListUtil riskListUtil;

    /**
     * Clears the activity's needFinishAnim flag, then finishes it; called once a scan attempt has
     * been handled, whether or not a screen was opened.
     */
    private void finishAct(BaseActivity activity) {
        activity.needFinishAnim = false;
        activity.finish();
    }

    public static RiskScanListUtil getInstance() {
        if (riskListUtil == null) {
            riskListUtil = new RiskScanListUtil();
        }
        return riskListUtil;
    }

    /**
     * Only the first bean of each group is parsed, and the list is changed in place and returned.
     * "12:0,13:1" gives idBeans [(12,"0"), (13,"1")], the first part being the task id and the
     * second the state. A group whose taskState is empty or has no colon keeps whatever idBeans it
     * had.
     */
    private ArrayList<ArrayList<TasksRecord.RiskContentBean>> setIdBeans(ArrayList<ArrayList<TasksRecord.RiskContentBean>> arrays) {
        for (ArrayList<TasksRecord.RiskContentBean> list : arrays) {
            if (list != null && list.size() > 0) {
                TasksRecord.RiskContentBean contentBean = list.get(0);
                if (contentBean != null) {
                    String taskState = contentBean.taskState;
                    if (!TextUtils.isEmpty(taskState) && taskState.contains(":")) {
                        ArrayList<TasksRecord.IdBean> taskStateBeans = new ArrayList<>();
                        // With no comma the string holds one pair; the colon check above ensures
                        // split gives at least two parts, and limit -1 keeps an empty state, so
                        // "12:" gives ("12", "").
                        if (!taskState.contains(",")) {
                            String[] split = taskState.split(":", -1);
                            taskStateBeans.add(new TasksRecord.IdBean(split[0], split[1]));
                        } else {
                            String[] kids = taskState.split(",");
                            for (String s : kids) {
                                String[] split = s.split(":", -1);
                                // An entry without a colon, such as the empty middle entry of
                                // "12:0,,13:1", gives one part and is skipped.
                                if (split.length < 2) {
                                    continue;
                                }
                                taskStateBeans.add(new TasksRecord.IdBean(split[0], split[1]));
                            }
                        }
                        contentBean.idBeans = taskStateBeans;
                    }
                }
            }
        }
        return arrays;
    }


    /**
     * Only the first stored GetRiskOfflineRecord is read. The same toast appears when nothing is
     * cached, when the record is not code 1 or holds no groups, and when no group matches the
     * point.
     */
    private void showLocalRisk(BaseActivity activity, String riskPointId) {
        List<GetRiskOfflineRecord> list1 = BaseApplication.getInstance().getDaoSession().getGetRiskOfflineRecordDao().queryBuilder().list();
        if (list1 != null && list1.size() > 0) {
            GetRiskOfflineRecord tasksRecord = list1.get(0);
            System.out.println("RiskScanListUtil 150 : "+new Gson().toJson(tasksRecord));
            if (tasksRecord != null && tasksRecord.code == 1 && tasksRecord.object!= null && tasksRecord.object.size()>0) {
                ArrayList<ArrayList<TasksRecord.RiskContentBean>> arrByPointId = getArrByPointId(tasksRecord.object ,riskPointId);
                if (arrByPointId.size() > 0){
                    System.out.println("RiskScanListUtil 154 : "+new Gson().toJson(arrByPointId));
                    toRiskListActivity(activity, arrByPointId, riskPointId);
                }else{
                    DebugUtil.toast("无风险点任务~");
                }
            }else {
                DebugUtil.toast("无风险点任务~");
            }
        }else {
            DebugUtil.toast("无风险点任务~");
        }
    }

    /**
     * Callers pass a non-empty list, and the single-group branch also needs the group to be
     * non-empty. The task id is the first IdBean whose state is "0", or "" when none is:
     * [(12,"1"), (13,"0")] gives "13".
     */
    private void toRiskListActivity(BaseActivity activity, ArrayList<ArrayList<TasksRecord.RiskContentBean>> arrays, String riskPointId) {
        if (arrays.size() > 1) {
            System.out.println("111111111111111111111111");
            Intent intent3 = new Intent(activity, RiskCommonListActivity.class);
            intent3.putExtra("pointId", riskPointId);
            // Several groups are sent whole as JSON, with the scanned id, to the common list
            // screen.
            intent3.putExtra("content", GsonUtil.getGson().toJson(arrays));
            activity.startActivity(intent3);
            IntentUtil.startAnim(activity);
        } else {
            ArrayList<TasksRecord.RiskContentBean> risks = arrays.get(0);
            TasksRecord.RiskContentBean riskContentBean = risks.get(0);
            System.out.println("RiskContentBean:"+new Gson().toJson(riskContentBean));
            String taskId = "";
            ArrayList<TasksRecord.IdBean> idBeans = riskContentBean.idBeans;
            if (idBeans != null && idBeans.size() > 0) {
                for (TasksRecord.IdBean idBean : idBeans) {
                    if (idBean != null && "0".equals(idBean.state)) {
                        taskId = idBean.taskId;
                        break;
                    }
                }
            }
            System.out.println("2----RiskScanListUtil taskId:"+taskId);
            Intent intent2 = new Intent(activity, RiskListActivity.class);
            // The point id sent here is the bean's own riskPointId, not the scanned string, which
            // may be an NFC code.
            intent2.putExtra("pointId", riskContentBean.riskPointId + "");
            intent2.putExtra("taskId", taskId);
            intent2.putParcelableArrayListExtra("risks", risks);
            activity.startActivity(intent2);
            IntentUtil.startAnim(activity);
        }
    }

    /**
     * First keeps the groups whose first bean's riskPointId, as text, equals riskPointId, which
     * must not be null. A kept group then takes a single IdBean (mission id, "0") from the first
     * cached personal task whose first riskPointContent bean has the same riskPointId and
     * classify. If any group matched, groups still without idBeans are dropped: matched A and
     * unmatched B with null idBeans leave only A, but with no match both stay.
     */
    public ArrayList<ArrayList<TasksRecord.RiskContentBean>> getArrByPointId(ArrayList<ArrayList<TasksRecord.RiskContentBean>> riskPointLists, String riskPointId){
        ArrayList<ArrayList<TasksRecord.RiskContentBean>> arrays = new ArrayList<>();
        for (ArrayList<TasksRecord.RiskContentBean> list:riskPointLists) {
            if (list != null && list.size() > 0 && list.get(0) != null && riskPointId.equals(list.get(0).riskPointId+"")){
                arrays.add(list);
            }
        }
        // Set as soon as any kept group matches a cached mission.
        boolean shouldDelete = false;
        List<TaskByPersonalRecord> listP = BaseApplication.getInstance().getDaoSession().getTaskByPersonalRecordDao().queryBuilder().list();
        for (ArrayList<TasksRecord.RiskContentBean> list:arrays) {
            if (list != null && list.size() > 0) {
                TasksRecord.RiskContentBean mRiskContentBean = list.get(0);
                boolean matched = false;
                if (listP != null && listP.size()>0){
                    for (TaskByPersonalRecord itemP:listP) {
                        List<XjMissionsRecord.XjListBean> object = itemP.object;
                        if (object != null && object.size()>0){
                            for (XjMissionsRecord.XjListBean item2:itemP.object) {
                                if (item2.riskPointContent != null && item2.riskPointContent.size()>0){
                                    TasksRecord.RiskContentBean riskContentBeanXj = item2.riskPointContent.get(0);
                                    // Only the first riskPointContent bean of each mission is
                                    // compared.
                                    if (mRiskContentBean.riskPointId == riskContentBeanXj.riskPointId
                                            && TextUtils.equals(mRiskContentBean.classify, riskContentBeanXj.classify)){
                                        ArrayList<TasksRecord.IdBean> taskBeans = new ArrayList<>();
                                        taskBeans.add(new TasksRecord.IdBean(item2.id+"", "0"));
                                        mRiskContentBean.idBeans = taskBeans;
                                        shouldDelete = true;
                                        matched = true;
                                        break;
                                    }
                                }
                            }
                            // Stop at the first cached record in which this group matched.
                            if (matched){
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (shouldDelete){
            Iterator<ArrayList<TasksRecord.RiskContentBean>> iterator = arrays.iterator();
            while (iterator.hasNext()) {
                ArrayList<TasksRecord.RiskContentBean> next = iterator.next();
                // Removal depends on idBeans being null, so an unmatched group that already
                // carries idBeans from earlier parsing stays.
                if (next != null && next.size()>0 && next.get(0).idBeans == null) {
                    iterator.remove();
                }
            }
        }
        return arrays;
    }

    /**
     * An id longer than 10 characters is sent as nfcCode, a shorter one as riskpointId: "12345"
     * becomes riskpointId. enterpriseId uses the stored "all_enterprise_ids" when it is non-empty,
     * otherwise the user's own enterprise id, and the logged-in user must be available.
     */
    public void getRiskList(BaseActivity activity, String riskPointId) {
        if (JudgeNetUtil.hasNetWithWiFiOr4G(activity)) { // 有网络
            Map<String, String> tr = new HashMap<>();
            if (riskPointId.length() > 10) {
                tr.put("nfcCode", riskPointId);
            } else {
                tr.put("riskpointId", riskPointId);
            }
            LoginRecord.object userInfo = LoginUtil.getUserInfo();
            String allEnterPriseIds = SPUtil.getString("all_enterprise_ids");
            tr.put("enterpriseId", TextUtils.isEmpty(allEnterPriseIds) ? userInfo.enterpriseId + "" : allEnterPriseIds);
            tr.put("inspectUserId", userInfo.id + "");
            System.out.println("tr:"+new Gson().toJson(tr));
            // The dialog stays up during the request and is dismissed first in both callbacks.
            LoadingDialog loadingDialog = new LoadingDialog(activity, -1, null);
            loadingDialog.show();
            HttpUtil.getInstance().getRiskContentMyself(tr).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<RisksRecord>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(RisksRecord tasksRecord) {
                    loadingDialog.dismiss();
                    if (tasksRecord != null && tasksRecord.code == 1) {
                        if (tasksRecord.object != null) {
                            if (tasksRecord.object.size() > 0) {
                                // Online groups get their idBeans parsed from taskState before the
                                // task id is chosen.
                                toRiskListActivity(activity, setIdBeans(tasksRecord.object), riskPointId);
                            } else {
                                DebugUtil.toast("无风险点数据~");
                            }
                        } else {
                            DebugUtil.toast("网络异常~");
                        }
                    } else {
                        DebugUtil.toast("网络异常~");
                    }
                    // The scanning activity is finished whatever the response held.
                    finishAct(activity);
                }

                @Override
                public void onError(Throwable e) {
                    loadingDialog.dismiss();
                    DebugUtil.toast("网络异常~");
                    finishAct(activity);
                }
            });
        } else {  // 无网络
            // The offline lookup runs synchronously, so the activity is finished only after any
            // screen has been started.
            showLocalRisk(activity,riskPointId);
            finishAct(activity);
        }
    }
}
