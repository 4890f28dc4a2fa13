/*
 * Form for a follow-up report on an accident identified by the "aid" intent extra, with the time
 * taken from the "time" extra and shown in tv_time. On submit, the fields are checked in screen
 * order and the first empty one is reported. The casualty count is then parsed as an integer, and
 * an EmergencyAccidentReportBean is built with the user's enterprise and sent through
 * insertAccidentReport. On code 1, the screen closes.
 */
package com.brarevex.wg.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.EmergencyAccidentReportBean;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * 文件描述：事故上报
 */
public class EmergencyAccidentReportActivity extends BaseActivity implements View.OnClickListener{
    public static final String TAG= "EmergencyAccidentReportActivity";

    @ViewInject(id = R.id.tv_time)
    private TextView tv_time;

    @ViewInject(id = R.id.card_commit,needClick = true)
    private CardView card_commit;

    @ViewInject(id = R.id.et_address)
    private EditText et_address;

    @ViewInject(id = R.id.et_num)
    private EditText et_num;

    @ViewInject(id = R.id.et_money)
    private EditText et_money;

    @ViewInject(id = R.id.et_active)
    private EditText et_active;

    @ViewInject(id = R.id.et_live)
    private EditText et_live;

    @ViewInject(id = R.id.et_other)
    private EditText et_other;

    private LoadingDialog loadingDialog;

    /**
     * -1 when the "aid" extra is absent; the value is sent unchanged.
     */
    private int aid;

    /**
     * Null when the extra is missing, which leaves tv_time empty and stops submission at the first
     * check.
     */
    private String time;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.emergency_accident_report_activity;
    }

    @Override
    public void init() {
        aid = getIntent().getIntExtra("aid",-1);
        time = getIntent().getStringExtra("time");
        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @Override
    public void initView() {
        setTitleStr("事故上报");
        tv_time.setText(time);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_commit:
                // The checks run top to bottom and return at the first empty field, so only one
                // prompt is shown per tap.
                if (TextUtils.isEmpty(tv_time.getText())) {
                    DebugUtil.toast("请选择时间");
                    return;
                }
                if (TextUtils.isEmpty(et_address.getText())) {
                    DebugUtil.toast("请输入地址");
                    return;
                }
                if (TextUtils.isEmpty(et_num.getText())) {
                    DebugUtil.toast("请输入伤亡人数");
                    return;
                }
                if (TextUtils.isEmpty(et_money.getText())) {
                    DebugUtil.toast("请输入直接经济损失");
                    return;
                }
                if (TextUtils.isEmpty(et_active.getText())) {
                    DebugUtil.toast("请输入已采取措施");
                    return;
                }
                if (TextUtils.isEmpty(et_live.getText())) {
                    DebugUtil.toast("请输入现场情况");
                    return;
                }
                if (TextUtils.isEmpty(et_other.getText())) {
                    DebugUtil.toast("请输入其他情况");
                    return;
                }

                LoginRecord.object user = LoginUtil.getUserInfo();
                EmergencyAccidentReportBean bean = new EmergencyAccidentReportBean();
                bean.aid = aid;
                bean.enterpriseId = user.enterpriseId;
                // Trimming lets " 3 " parse as 3, while input such as "2.5", "abc" or only spaces
                // fails the parse and shows the same prompt as an empty field.
                try {
                    bean.casualty = Integer.parseInt(et_num.getText().toString().trim());
                } catch (NumberFormatException e) {
                    DebugUtil.toast("请输入伤亡人数");
                    return;
                }
                bean.findTime = tv_time.getText().toString();
                bean.findAddress = et_address.getText().toString();
                // The loss amount and the remaining texts are sent as entered, with no numeric
                // check or trimming.
                bean.financialMoney = et_money.getText().toString();
                bean.otherConditions = et_other.getText().toString();
                bean.siteConditions = et_live.getText().toString();
                bean.takeSteps = et_active.getText().toString();
                // Shown only after every check passes; both callbacks dismiss it.
                loadingDialog.show();
                HttpUtil.getInstance().insertAccidentReport(bean)
                        .compose(RxUtils::toSimpleSingle)
                        .subscribe(new SingleObserver<CommitsRecord>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(CommitsRecord value) {
                                loadingDialog.dismiss();
                                if (value != null && value.code == 1) {
                                    DebugUtil.toast("上报成功");
                                    // The screen closes only on code 1; on any other code, the
                                    // form stays filled so it can be sent again.
                                    finish();
                                } else {
                                    DebugUtil.toast(value.message);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                loadingDialog.dismiss();
                                DebugUtil.toast("网络异常～");
                            }
                        });
                break;
        }
    }
}
