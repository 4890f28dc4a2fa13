/*
 * Shows a form that submits one case-handling record for the person whose id arrives in the
 * launching intent, either lifting isolation or recording a hospital transfer. The intent's status
 * value picks the mode: status "2" keeps a short form, and any other value also shows a hospital
 * field and relabels the time row. The time field starts at today and can be changed with a date
 * picker. On a successful submit the screen returns RESULT_OK to its caller and closes.
 */
package com.brarevex.wg.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 解除隔离
 */
public class EpidemicSituationJiechuActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "EpidemicSituationJiechuActivity";

    @ViewInject(id = R.id.et_content)
    private EditText et_content;

    @ViewInject(id = R.id.ll_hospital)
    private LinearLayout ll_hospital;

    @ViewInject(id = R.id.tv_time_label)
    private TextView tv_time_label;

    @ViewInject(id = R.id.tv_time, needClick = true)
    private TextView tv_time;

    @ViewInject(id = R.id.et_hospital)
    private EditText et_hospital;

    @ViewInject(id = R.id.card_commit, needClick = true)
    private CardView card_commit;

    /**
     * Created in init and shown during the submit request; both result callbacks dismiss it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Both values come from the launching intent and are sent back unchanged with the submit
     * request; status also selects the form mode in initView.
     */
    private String id;
    private String status;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_commit:
                // The description is always required, while the hospital name is required only
                // when its row is visible, which is the non-"2" mode.
                if (TextUtils.isEmpty(et_content.getText())) {
                    DebugUtil.toast("请输入情况描述");
                    return;
                }
                if (ll_hospital.getVisibility() == View.VISIBLE && TextUtils.isEmpty(et_hospital.getText())) {
                    DebugUtil.toast("请输入医院名称");
                    return;
                }
                loadingDialog.show();
                // The hospital text is sent even when its row is hidden, and the time text is sent
                // exactly as displayed, in yyyy-MM-dd form.
                HttpUtil.getInstance().contactPersionHandle(
                        id,
                        et_content.getText().toString(),
                        tv_time.getText().toString(),
                        et_hospital.getText().toString(),
                        status
                )
                        .compose(RxUtils::toSimpleSingle)
                        .subscribe(new SingleObserver<CommitsRecord>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(CommitsRecord orgResultBean) {
                                loadingDialog.dismiss();
                                // Only code 1 counts as success; RESULT_OK lets the list screen
                                // that opened this one know it should reload.
                                if(orgResultBean!=null&&orgResultBean.code==1){
                                    DebugUtil.toast("提交成功~");
                                    setResult(Activity.RESULT_OK);
                                    EpidemicSituationJiechuActivity.this.finish();
                                }else{
                                    DebugUtil.toast(orgResultBean.message);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                loadingDialog.dismiss();
                                DebugUtil.toast("网络异常~");
                            }
                        });
                break;
            case R.id.tv_time:
                try {
                    // The current time text is split on the space and then on "-" to preset the
                    // picker; a malformed text is caught so the tap does nothing instead of
                    // crashing.
                    showCalendarDialogNoLimit(tv_time.getText().toString().split(" ")[0].split("-"), this::onDateSet);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, so one is added; month and day are zero-padded to two
        // digits, e.g. monthOfYear 2 and dayOfMonth 5 give "03" and "05".
        String month = String.valueOf(monthOfYear + 1);
        if (month.length() == 1) {
            month = "0" + month;
        }
        String date = String.valueOf(dayOfMonth);
        if (date.length() == 1) {
            date = "0" + date;
        }
        tv_time.setText(year + "-" + month + "-" + date);
    }

    @Override
    public void init() {
        id = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initView() {
        if (TextUtils.equals("2", status)) {
            setTitleStr("解除隔离");
        } else {
            setTitleStr("发病送医");
            ll_hospital.setVisibility(View.VISIBLE);
            tv_time_label.setText("送医时间：");
        }
        // Today's date in the same yyyy-MM-dd layout that onDateSet writes, so an untouched form
        // still submits a valid time.
        tv_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.epidemic_situation_jiechu_activity;
    }
}
