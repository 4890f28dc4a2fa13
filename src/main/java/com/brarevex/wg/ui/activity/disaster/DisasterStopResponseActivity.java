/*
 * Lets the logged-in user end an emergency response with a required explanation. init reads the
 * record id and disasterEnterId from the intent and registers on the EventBus. initView fills the
 * reporter from stored login info, and a DiapatchUserLog event may later replace that reporter.
 * Submitting checks the remarks, asks for confirmation, then posts through the presenter behind a
 * loading dialog. On success it broadcasts a stopResponse event, shows the returned message and
 * closes the screen.
 */
package com.brarevex.wg.ui.activity.disaster;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.BaseView;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.presenter.StopResponsePresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.MyEvent;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DisasterStopResponseActivity extends BaseActivity implements View.OnClickListener ,BaseView {

    @ViewInject(id = R.id.tv_commit, needClick = true)
    TextView tv_commit;
    @ViewInject(id = R.id.tv_report_name, needClick = true)
    TextView tv_report_name;
    @ViewInject(id = R.id.et_remarks)
    EditText et_remarks;

    private LoadingDialog loadingDialog;

    private StopResponsePresenter mPresenter;

    private int enterId;
    private int userId;
    private String userName;

    /**
     * Record id of the response being ended, sent as recdId; 0 when the extra is missing.
     */
    private int id;
    /**
     * Sent as the enterId request parameter; 0 when the intent has no such extra.
     */
    private int disasterEnterId;

    @Override
    protected void bindMVP() {
        mPresenter = new StopResponsePresenter(this);
    }

    @Override
    public void init() {
        setTitleStr("终止应急响应");
        id = getIntent().getIntExtra("id",0);
        disasterEnterId = getIntent().getIntExtra("disasterEnterId",0);
        loadingDialog = new LoadingDialog(this,-1,null);
        // Registration here is paired with unregister in onDestroy, so events reach this screen
        // only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // The reporter defaults to the stored login user; its id and name go into the request as
        // overUserId and overUserName.
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        userId = userInfo.id;
        enterId = userInfo.enterpriseId;
        userName = userInfo.userName;

        tv_report_name.setText(userName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                String remarks = et_remarks.getText().toString();
                // Remarks are required; an empty field shows a toast and sends nothing.
                if(TextUtils.isEmpty(remarks)){
                    DebugUtil.toast("请填写说明！");
                    return;
                }
                // The map is built before the confirmation dialog, so it keeps the reporter and
                // remarks as they were at tap time even if an event changes the reporter
                // afterwards.
                Map<String, String> map = new HashMap<>();
                map.put("overUserId",""+userId);
                map.put("overUserName",userName);
                map.put("recdId",""+id);
                map.put("overDescs",remarks);
                map.put("enterId",""+disasterEnterId);
                DebugUtil.log("data=",new Gson().toJson(map));
                new CommonDialog(this, "提示", "确认提交？", "确认", "取消", new CommonDialog.OnCommitClickListener() {
                    @Override
                    public void onCommitClick() {
                        // The loading dialog is dismissed in onSuccess or onError once the
                        // presenter replies.
                        loadingDialog.show();
                        mPresenter.postOverDisaster(map);
                    }
                }).show();
                break;
        }
    }

    @Override
    public void onError(String error) {
        loadingDialog.dismiss();
        DebugUtil.toast(error);
    }

    @Override
    public void onSuccess(String data) {
        // The bus event is posted before finish, and the toast shows the message passed to
        // onSuccess.
        EventBus.getDefault().post(new MyEvent("stopResponse"));
        loadingDialog.dismiss();
        DebugUtil.toast(data);
        finish();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.DiapatchUserLog result) {
        if(result!=null){
            // Both ids arrive as strings and are parsed with Integer.valueOf, so they must be
            // decimal integers or a NumberFormatException is thrown; the display name replaces the
            // shown reporter.
            userId = Integer.valueOf(result.logBean.getId());
            enterId = Integer.valueOf(result.logBean.getEnterpriseId());
            userName = result.logBean.getShowName();

            tv_report_name.setText(userName);
        }

    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_disaster_stop_respones;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
