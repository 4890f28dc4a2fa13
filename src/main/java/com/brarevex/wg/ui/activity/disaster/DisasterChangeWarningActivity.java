/*
 * Lets the user change the warning level of the record given by the "id" intent extra and submit
 * it with a remark. init reads the id and registers with EventBus. initView fills in the logged-in
 * user as submitter and asks DisasterLoadDataPresenter for the current level, which onDataSuccess
 * shows in tv_level. Picking from the wheel dialog sets warnGrade, and a MainBus.DiapatchUserLog
 * event replaces the submitter. postData builds a ChangeWarningBean that ChangeWarningPresenter
 * sends after confirmation, and onSuccess broadcasts the new grade and closes the screen.
 */
package com.brarevex.wg.ui.activity.disaster;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.BaseView;
import com.brarevex.wg.iview.DisasterLoadDataView;
import com.brarevex.wg.modle.bean.other.ChangeWarningBean;
import com.brarevex.wg.modle.bean.other.LoadOptionDataBean;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.presenter.ChangeWarningPresenter;
import com.brarevex.wg.presenter.DisasterLoadDataPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.DispatchUserChooseActivity;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.DisasterLevelChangeUtils;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功    能：变更预警
 */
public class DisasterChangeWarningActivity extends BaseActivity implements View.OnClickListener, BaseView, DisasterLoadDataView {

    @ViewInject(id = R.id.tv_report_name, needClick = true)
    TextView tv_report_name;
    @ViewInject(id = R.id.et_remarks)
    EditText et_remarks;
    @ViewInject(id = R.id.tv_commit, needClick = true)
    TextView tv_commit;
    @ViewInject(id = R.id.tv_warning_level, needClick = true)
    TextView tv_warning_level;
    @ViewInject(id = R.id.tv_level)
    TextView tv_level;

    /**
     * Record id from the "id" extra, 0 when absent; it is used both for the initial level request
     * and as recdId in the submitted bean.
     */
    private int id;
    /**
     * The four level labels for the wheel dialog; the chosen label text, not its index, is turned
     * into warnGrade.
     */
    private List<String> list;
    /**
     * enterId and userId start as the logged-in user's values and are overwritten by onEventFresh;
     * both go into the submitted bean.
     */
    private int enterId;
    private int userId;
    private DisasterLoadDataPresenter disasterLoadDataPresenter;

    private ChangeWarningPresenter mPresenter;
    private LoadingDialog loadingDialog;
    /**
     * Grade that is submitted and broadcast on success; it stays 0 until a level is picked from
     * the wheel.
     */
    private int warnGrade;

    @Override
    protected void bindMVP() {
        mPresenter = new ChangeWarningPresenter(this);
        disasterLoadDataPresenter = new DisasterLoadDataPresenter(this);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_disaster_change_warning;
    }

    @Override
    public void init() {
        setTitleStr("变更预警");
        id = getIntent().getIntExtra("id", 0);
        loadingDialog = new LoadingDialog(this, -1, null);
        // Paired with the unregister in onDestroy; without this registration onEventFresh is never
        // called.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        list = new ArrayList<>();
        list.add("红色");
        list.add("橙色");
        list.add("黄色");
        list.add("蓝色");
        LoginRecord.object raw = LoginUtil.getUserInfo();
        userId = raw.id;
        enterId = raw.enterpriseId;
        tv_report_name.setText(raw.userName);
        // Dismissed by whichever of onDataSuccess or onDataError the presenter calls back.
        loadingDialog.show();
        disasterLoadDataPresenter.getLoadOptionData(id, 2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_warning_level:
                // The wheel opens at position 0, and its callback hands the picked label to
                // applyWarningLevel.
                new WheelViewBottomDialog(this, list, 0, (position, level) -> {
                            applyWarningLevel(position, level);
                        }).show();
                break;
            case R.id.tv_report_name:
                Intent intent = new Intent(this,DispatchUserChooseActivity.class);
                intent.putExtra("chooseType", "1");
                startActivity(intent);
                IntentUtil.startAnim(this);
                break;
            case R.id.tv_commit:
                postData();
                break;
        }
    }

    private void applyWarningLevel(int position, String level) {
        // The position argument is ignored; the grade comes only from
        // DisasterLevelChangeUtils.warningLeve applied to the label text.
        warnGrade = DisasterLevelChangeUtils.warningLeve(level);
        tv_warning_level.setText(level);
    }

    private void postData() {
        // No level has been chosen while the view still shows this prompt text, so the method
        // toasts and returns before building anything.
        if (TextUtils.equals("请选择预警级别", tv_warning_level.getText().toString())) {
            DebugUtil.toast("请选择预警级别!");
            return;
        }
        String remarks = et_remarks.getText().toString();
        ChangeWarningBean bean = new ChangeWarningBean();
        bean.userId = userId;
        bean.enterId = enterId;
        bean.recdId = id;
        bean.warnGrade = warnGrade;
        bean.descs = remarks;
        DebugUtil.log("data=", new Gson().toJson(bean));
        // Nothing is sent until the user confirms; the listener captures the already built bean,
        // and cancelling just closes the dialog.
        CommonDialog commonDialog = new CommonDialog(DisasterChangeWarningActivity.this,
                "提示", "确认提交？", "确认", "取消", new CommonDialog.OnCommitClickListener() {
            @Override
            public void onCommitClick() {
                loadingDialog.show();
                mPresenter.postChangeWarning(bean);
            }
        });
        commonDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.DiapatchUserLog log) {
        // A null event is ignored; otherwise the id fields are parsed as decimal integers, and a
        // non-numeric value throws NumberFormatException.
        if (log != null) {
            userId = Integer.valueOf(log.logBean.getId());
            enterId = Integer.valueOf(log.logBean.getEnterpriseId());
            tv_report_name.setText(log.logBean.getShowName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(String msg) {
        // Broadcasts the chosen grade before finish() so other EventBus subscribers can refresh.
        EventBus.getDefault().post(new MainBus.DisasterChange(0, warnGrade));
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
        finish();
    }

    @Override
    public void onError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void onDataSuccess(LoadOptionDataBean.ObjectBean objectBean) {
        loadingDialog.dismiss();
        // This local shadows the warnGrade field, so loading the current level only changes the
        // tv_level label and never the value that will be submitted; a value of 0 leaves the label
        // untouched.
        int warnGrade = objectBean.getWarnChange().getWarnGrade();
        if (warnGrade != 0) {
            tv_level.setText(DisasterLevelChangeUtils.warningLevelSting(warnGrade));
        }
    }

    @Override
    public void onDataError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }
}
