/*
 * Shows one risk point's details. init reads the id, name, level and classification from the
 * Intent, and initView writes them into tv1 and tv3–tv5 under a heading built from the logged-in
 * user's organ and post names. initData requests the point by id and the current user id, fills
 * the remaining fields and decides whether rl_detail is shown. Tapping rl_detail opens
 * DutyDangerHiddenDetailActivity with the same riskPointId. The request's Disposable is kept in a
 * field so that onDestroy can dispose it.
 */
package com.brarevex.wg.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.DutyRiskPointDetailRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class DutyDangerDetailActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "DutyDangerDetailActivity";

    @ViewInject(id = R.id.tv0)
    private TextView tv0;
    @ViewInject(id = R.id.tv1)
    private TextView tv1;
    @ViewInject(id = R.id.tv2)
    private TextView tv2;
    @ViewInject(id = R.id.tv3)
    private TextView tv3;
    @ViewInject(id = R.id.tv4)
    private TextView tv4;
    @ViewInject(id = R.id.tv5)
    private TextView tv5;
    @ViewInject(id = R.id.tv6)
    private TextView tv6;
    @ViewInject(id = R.id.tv7)
    private TextView tv7;
    @ViewInject(id = R.id.tv8)
    private TextView tv8;
    @ViewInject(id = R.id.tv9)
    private TextView tv9;
    @ViewInject(id = R.id.tv10)
    private TextView tv10;
    @ViewInject(id = R.id.tv11)
    private TextView tv11;
    @ViewInject(id = R.id.rl_detail, needClick = true)
    private RelativeLayout rl_detail;

    private String riskPointId;
    private String riskpointname;
    private String riskLevel;
    private String classify;
    /**
     * Created in init, shown when the request starts and dismissed in both onSuccess and onError.
     */
    private LoadingDialog loadingDialog;
    private Disposable disposable;

    @Override
    public void init() {
        riskPointId = getIntent().getStringExtra("riskPointId");
        riskpointname = getIntent().getStringExtra("riskpointname");
        riskLevel = getIntent().getStringExtra("riskLevel");
        classify = getIntent().getStringExtra("classify");
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initData() {
        loadingDialog.show();
        // Prefixing "" turns the numeric user id into the string the request takes.
        String userId = "" + LoginUtil.getUserInfo().id;
        HttpUtil.getInstance().selectByIdRiskPoint(riskPointId, userId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<DutyRiskPointDetailRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(DutyRiskPointDetailRecord record) {
                        loadingDialog.dismiss();
                        // Only code 1 with a non-null object fills tv2 and tv6–tv11; any other
                        // reply just toasts the message and leaves those fields untouched.
                        if (record != null && record.getCode() == 1 && record.getObject() != null) {
                            DutyRiskPointDetailRecord.ObjectBean objectBean = record.getObject();
                            // Any null or empty value is shown as "无", so no field is left blank.
                            tv2.setText(TextUtils.isEmpty(objectBean.getRiskType()) ? "无" : objectBean.getRiskType());
                            tv6.setText(TextUtils.isEmpty(objectBean.getLossPrediction()) ? "无" : objectBean.getLossPrediction());
                            tv7.setText(TextUtils.isEmpty(objectBean.getManagementMeasure()) ? "无" : objectBean.getManagementMeasure());
                            tv8.setText(TextUtils.isEmpty(objectBean.getInspectMethod()) ? "无" : objectBean.getInspectMethod());

                            String inspectCycle = objectBean.getInspectCycle();
                            // Cycle text with at least four "&"-separated parts is rebuilt from
                            // its third and fourth parts, e.g. "x&y&7&2" becomes "每7天2次". With
                            // fewer parts the index error is caught before the assignment, so the
                            // raw text is shown unchanged.
                            if (!TextUtils.isEmpty(inspectCycle) && inspectCycle.contains("&") && inspectCycle.length() > 2) {
                                try {
                                    String[] split = inspectCycle.split("&");
                                    inspectCycle = "每" + split[2] + "天" + split[3] + "次";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            tv9.setText(TextUtils.isEmpty(inspectCycle) ? "无" : inspectCycle);

                            // An empty result or "5" gives tv10 "否" and tv11 "无" and leaves
                            // rl_detail's visibility alone. Any other result makes rl_detail
                            // visible and sets tv10 to "是".
                            if (!TextUtils.isEmpty(objectBean.getResult()) && !TextUtils.equals("5", objectBean.getResult())) {
                                rl_detail.setVisibility(View.VISIBLE);
                                tv10.setText("是");
                                // Codes 1, 2, 3, 4 and 6 each map to their own rectification
                                // status text; any other non-empty value except "5" shows "无".
                                if (TextUtils.equals("1", objectBean.getResult())) {
                                    tv11.setText("未整改");
                                } else if (TextUtils.equals("2", objectBean.getResult())) {
                                    tv11.setText("已整改未验收");
                                } else if (TextUtils.equals("3", objectBean.getResult())) {
                                    tv11.setText("已整改且验收");
                                } else if (TextUtils.equals("4", objectBean.getResult())) {
                                    tv11.setText("整改被否定");
                                } else if (TextUtils.equals("6", objectBean.getResult())) {
                                    tv11.setText("超期未整改");
                                } else {
                                    tv11.setText("无");
                                }
                            } else {
                                tv10.setText("否");
                                tv11.setText("无");
                            }

                        } else {
                            DebugUtil.toast(record.getMessage());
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
        setTitleStr("隐患排查");

        LoginRecord.object loginRecord = LoginUtil.getUserInfo();
        tv0.setText(loginRecord.organName + loginRecord.appoName + "\n风险分级管控及隐患排查治理清单");

        tv1.setText(TextUtils.isEmpty(riskPointId) ? "无" : riskPointId);
        tv3.setText(TextUtils.isEmpty(riskpointname) ? "无" : riskpointname);
        tv4.setText(TextUtils.isEmpty(riskLevel) ? "无" : riskLevel);
        tv5.setText(TextUtils.isEmpty(classify) ? "无" : classify);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_detail:
                // riskPointId is passed as received and may be null; the target screen treats an
                // empty value or the text "null" as null.
                IntentUtil.startActivityWithString(this, DutyDangerHiddenDetailActivity.class, "riskPointId", riskPointId);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // disposable is still null if the screen closes before the request subscribes. Disposing
        // drops a pending reply so its callbacks don't run after destruction.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.duty_danger_detail_activity;
    }


}
