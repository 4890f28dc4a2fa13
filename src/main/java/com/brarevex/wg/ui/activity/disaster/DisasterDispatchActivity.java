/*
 * Dispatches people to the record named by the "id" extra, using the logged-in user as dispatcher.
 * Tapping the name field opens DispatchUserChooseActivity with the current selection. The chosen
 * people arrive as a MainBus.DiapatchUserListLog event that refills peopleList and relabels the
 * field. postData checks the input, packs a string map and, after confirmation, gives it to
 * DispatchDisasterPresenter; onSuccess closes the screen.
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
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.SubEnterpriseRecord;
import com.brarevex.wg.presenter.DispatchDisasterPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.grid.DispatchUserChooseActivity;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功    能：灾害调度
 */
public class DisasterDispatchActivity extends BaseActivity implements View.OnClickListener, BaseView {
    @ViewInject(id = R.id.tv_report_name, needClick = true)
    TextView tv_report_name;
    @ViewInject(id = R.id.et_remarks)
    EditText et_remarks;
    @ViewInject(id = R.id.tv_commit, needClick = true)
    TextView tv_commit;
    /**
     * Record id from the "id" extra, 0 when absent, sent as rcdId.
     */
    private int id;
    private int enterId;
    private int userId;
    private DispatchDisasterPresenter mPresenter;
    private LoadingDialog loadingDialog;
    /**
     * Current selection, passed to the chooser as the "people" extra and cleared and refilled by
     * onEventFresh; it is created in initView, which postData and onClick rely on.
     */
    private ArrayList<SubEnterpriseRecord.People> peopleList;

    @Override
    protected void bindMVP() {
        mPresenter = new DispatchDisasterPresenter(this);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_disaster_dispatch;
    }

    @Override
    public void init() {
        setTitleStr("调度");
        id = getIntent().getIntExtra("id", 0);
        loadingDialog = new LoadingDialog(this, -1, null);
        // Paired with the unregister in onDestroy so that onEventFresh receives selection events
        // only while the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        LoginRecord.object raw = LoginUtil.getUserInfo();
        userId = raw.id;
        enterId = raw.enterpriseId;
        peopleList = new ArrayList<>();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_report_name:
                Intent intent = new Intent(this,DispatchUserChooseActivity.class);
                intent.putParcelableArrayListExtra("people", peopleList);
                // Sends the current list along with chooseType "2".
                intent.putExtra("chooseType", "2");
                startActivity(intent);
                break;
            case R.id.tv_commit:
                postData();
                break;
        }
    }

    private void postData() {
        // Both checks run before anything is built: with no people or an empty explanation, a
        // toast is shown and nothing is sent.
        if (peopleList.size() == 0) {
            DebugUtil.toast("请选择人员！");
            return;
        }
        String remarks = et_remarks.getText().toString();
        if (TextUtils.isEmpty(remarks)) {
            DebugUtil.toast("请填写说明！");
            return;
        }
        // Joins the ids with a trailing comma; peopleIds 3 and 8 give "3,8,".
        StringBuffer stringBuffer = new StringBuffer();
        for (SubEnterpriseRecord.People people : peopleList) {
            stringBuffer.append(people.peopleId).append(",");
        }
        // Every value is a string, and the ints are converted by concatenation with "".
        Map<String,String> map = new HashMap<>();
        map.put("dispatcherUserId", userId + "");
        map.put("rcdId", id + "");
        map.put("userIdList", stringBuffer.toString());
        map.put("disMsg", remarks);
        DebugUtil.log("data=", new Gson().toJson(map));
        // The map is captured by the listener and sent only when the user confirms.
        CommonDialog commonDialog = new CommonDialog(DisasterDispatchActivity.this,
                "提示", "确认提交？", "确认", "取消", new CommonDialog.OnCommitClickListener() {
            @Override
            public void onCommitClick() {
                loadingDialog.show();
                mPresenter.postDispatchDisaster(map);
            }
        });
        commonDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.DiapatchUserListLog log) {
        if (log != null) {
            ArrayList<SubEnterpriseRecord.People> list = log.list;
            // The list is replaced rather than merged, and log.list must be non-null because
            // addAll is called on it; an empty list resets the label to the prompt.
            peopleList.clear();
            peopleList.addAll(list);
            if (peopleList.size() > 0) {
                // For a first person named A and three people in total, the label reads "已选择A等3人".
                String peopleName = "已选择" + peopleList.get(0).peopleName + "等" + peopleList.size() + "人";
                tv_report_name.setText(peopleName);
            } else {
                tv_report_name.setText("请选择人员");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
        finish();
    }

    @Override
    public void onError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }
}
