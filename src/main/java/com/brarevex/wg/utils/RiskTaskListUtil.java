/*
 * Opens RiskListActivity for the risk content of one point within a task. The content comes from a
 * list the caller already holds, from a getTasks query by point id or NFC code, or from
 * selectByRiskPointId for a seasonal check. All three paths end in toRiskListActivity, which
 * passes the point id, task id, content list, season flag and isAccompany as extras. Empty results
 * prompt a QR scan, failed requests show a network toast, and the calling activity is left open.
 */
package com.brarevex.wg.utils;

import android.content.Intent;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.TasksRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.RiskListActivity;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.ArrayList;
import java.util.Map;

/**
 * 风险点任务
 *
 */
public class RiskTaskListUtil {

    /**
     * Lazily created shared instance; it holds no other state.
     */
    private static RiskTaskListUtil riskListUtil;

    public static RiskTaskListUtil getInstance() {
        if (riskListUtil == null) {
            riskListUtil = new RiskTaskListUtil();
        }
        return riskListUtil;
    }

    /**
     * RiskListActivity reads these extras under the keys "pointId", "taskId", "risks", "season"
     * and "isAccompany".
     */
    private void toRiskListActivity(BaseActivity activity, String pointId, ArrayList<TasksRecord.RiskContentBean> risks, String taskId, boolean isSeason, int isAccompany) {
            Intent intent2 = new Intent(activity, RiskListActivity.class);
            intent2.putExtra("pointId", pointId);
            intent2.putExtra("taskId", taskId);
        intent2.putParcelableArrayListExtra("risks", risks);
        intent2.putExtra("season", isSeason);
        intent2.putExtra("isAccompany", isAccompany);
            activity.startActivity(intent2);
            IntentUtil.startAnim(activity);
    }

    /**
     * No request is made here: a null or empty list prompts a scan, and any other list opens as a
     * non-season check with isAccompany 0.
     */
    public void getLocalRiskList(BaseActivity activity, ArrayList<TasksRecord.RiskContentBean> riskContentBeanList, String id, String taskId) {
        if (riskContentBeanList == null || riskContentBeanList.size() == 0) {
            DebugUtil.toast("请扫风险点二维码");
        } else {
            toRiskListActivity(activity,id,riskContentBeanList,taskId,false,0);
        }
    }

    public void getRiskList(BaseActivity activity, String id, String taskId) {
        Map<String, String> tr = new HashMap<>();
        // An id longer than 10 characters is sent as nfcCode, a shorter one as riskPointId, always
        // along with the task id.
        if (id.length() > 10) {
            tr.put("nfcCode", id);
        } else {
            tr.put("riskPointId", id);
        }
        tr.put("taskId", taskId);
        LoadingDialog loadingDialog = new LoadingDialog(activity, -1, null);
        loadingDialog.show();
        HttpUtil.getInstance().getTasks(tr).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<TasksRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(TasksRecord tasksRecord) {
                loadingDialog.dismiss();
                if (tasksRecord != null && tasksRecord.code == 1) {
                    if (tasksRecord.object != null) {
                        if (tasksRecord.object.size() > 0) {
                            // The id is passed on unchanged as pointId, so it may be an NFC code.
                            toRiskListActivity(activity, id, tasksRecord.object,taskId,false,0);
                        } else {
                            DebugUtil.toast("请扫风险点二维码");
                        }
                    } else {
                        DebugUtil.toast("网络异常~");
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

    public void getSeasonRiskList(BaseActivity activity, String pointId, String code, String taskId, String riskPointName, int isAccompany){
        LoadingDialog loadingDialog = new LoadingDialog(activity, -1, null);
        loadingDialog.show();
        // pointId and code go straight to selectByRiskPointId, and the result opens as a season
        // check carrying the caller's isAccompany.
        HttpUtil.getInstance().selectByRiskPointId(pointId, code).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<TasksRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(TasksRecord tasksRecord) {
                loadingDialog.dismiss();
                if (tasksRecord != null && tasksRecord.code == 1) {
                    if (tasksRecord.object != null) {
                        if (tasksRecord.object.size() > 0) {
                            // Each returned bean takes the caller's riskPointName, overwriting
                            // whatever the response held.
                            for (TasksRecord.RiskContentBean riskContentBean:tasksRecord.object) {
                                riskContentBean.riskPointName = riskPointName;
                            }
                            toRiskListActivity(activity, pointId, tasksRecord.object,taskId,true,isAccompany);
                        } else {
                            DebugUtil.toast("请扫风险点二维码");
                        }
                    } else {
                        DebugUtil.toast("网络异常~");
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

}
