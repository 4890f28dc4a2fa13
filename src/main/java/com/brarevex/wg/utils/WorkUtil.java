/*
 * Holds fixed label lists for work-ticket forms, maps numeric work kinds and process labels to
 * names and status codes, and fetches policy records. Everything is static, with no shared state.
 * zyPolicies shows a loading dialog and requests a record by id. On reply it opens WebActivity
 * with the record's content or shows a toast, and the dialog is dismissed on both the success and
 * error paths.
 */
package com.brarevex.wg.utils;

import android.app.Activity;

import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.ZyPoliciesRecord;
import com.brarevex.wg.ui.activity.WebActivity;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

public class WorkUtil {

    /**
     * Each list comes from Arrays.asList, so it has a fixed size: entries can be replaced by
     * index, but adding or removing throws.
     */
    public static final List<String> JOB_TICKET_LEVEL1 = Arrays.asList("特级作业", "一级作业", "二级作业");
    public static final List<String> JOB_TICKET_LEVEL2 = Arrays.asList("密闭设备有限空间", "地下有限空间", "地上有限空间");
    public static final List<String> JOB_TICKET_LEVEL3 = Arrays.asList("三级高处作业（15~30米）", "二级高处作业（5~15米）", "一级高处作业（2~5米）");
    public static final List<String> JOB_TICKET_LEVEL4 = Arrays.asList("一级吊装作业（大于100t）", "二级吊装作业（40~100t）", "三级吊装作业（小于40t）");

    public static final List<String> FIRE_WORK_DELAY = Arrays.asList("2", "4", "6", "8", "10", "14", "18", "24");
    /**
     * Kind codes 1 to 9 line up with FIRE_WORK_TYPES at index code minus one, so FIRE_WORK_TYPES_3
     * = 3 matches index 2, "高处作业".
     */
    public static final int FIRE_WORK_TYPES_1 = 1;
    public static final int FIRE_WORK_TYPES_2 = 2;
    public static final int FIRE_WORK_TYPES_3 = 3;
    public static final int FIRE_WORK_TYPES_4 = 4;
    public static final int FIRE_WORK_TYPES_5 = 5;
    public static final int FIRE_WORK_TYPES_6 = 6;
    public static final int FIRE_WORK_TYPES_7 = 7;
    public static final int FIRE_WORK_TYPES_8 = 8;
    public static final int FIRE_WORK_TYPES_9 = 9;
    public static final List<String> FIRE_WORK_TYPES = Arrays.asList("动火作业", "空间作业", "高处作业", "吊装作业", "断路作业", "动土作业", "临时用电", "盲板抽堵", "大型活动");
    public static final List<String> FIRE_WORK_PROCESS = Arrays.asList("全部", "待整改", "待监督确认", "待审批", "待现场教育", "作业中", "待验收", "已验收", "已取消");

    /**
     * Returns the short name of a kind, for example 7 gives "临时用电". Case 9 shares the default
     * branch, so 0, 10 or any other value outside 1 to 8 also gives "大型活动".
     */
    public static String getNameByKind(int kind) {
        switch (kind) {
            case 1:
                return "动火";
            case 2:
                return "空间";
            case 3:
                return "高处";
            case 4:
                return "吊装";
            case 5:
                return "断路";
            case 6:
                return "动土";
            case 7:
                return "临时用电";
            case 8:
                return "盲板抽堵";
            case 9:
            default:
                return "大型活动";
        }
    }

    /**
     * Maps a process label from FIRE_WORK_PROCESS to its status code; "全部" yields an empty code.
     */
    public static String getProcess(String process) {
        // A String switch calls hashCode on its argument, so a null label throws
        // NullPointerException. No label yields "5". Any unlisted label falls through to "9", the
        // same as "已取消".
        switch (process) {
            case "全部":
                return "";
            case "待整改":
                return "1";
            case "待监督确认":
                return "2";
            case "待审批":
                return "3";
            case "待现场教育":
                return "4";
            case "作业中":
                return "6";
            case "待验收":
                return "7";
            case "已验收":
                return "8";
            case "已取消":
            default:
                return "9";
        }
    }

    /**
     * activity serves both as the owner of the dialog and as the context used to start WebActivity
     * under the title "政策法规".
     */
    public static void zyPolicies(String id, Activity activity) {
        LoadingDialog loadingDialog = new LoadingDialog(activity, -1, null);
        loadingDialog.show();

        HttpUtil.getInstance().selectZyPoliciesById(id).compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ZyPoliciesRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ZyPoliciesRecord zyPoliciesRecord) {
                        loadingDialog.dismiss();
                        // Code 1 marks success, and the content is passed under the "webhtml" key.
                        // A success with no object shows a toast instead of opening the screen.
                        if (zyPoliciesRecord != null && zyPoliciesRecord.getCode() == 1) {
                            if (zyPoliciesRecord.getObject() != null) {
                                IntentUtil.startActivityWithTwoString(activity, WebActivity.class, "webhtml", zyPoliciesRecord.getObject().getContent(), "title", "政策法规");
                            } else {
                                DebugUtil.toast("没有内容~");
                            }
                        } else {
                            DebugUtil.toast(zyPoliciesRecord.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure gets the same toast, and the Throwable is not shown.
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常~");
                    }
                });
    }
}
