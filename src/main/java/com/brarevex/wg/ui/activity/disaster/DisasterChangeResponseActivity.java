/*
 * Changes the emergency response level of one disaster record, identified by the "id" intent
 * extra. On opening it loads the record's current response level into a display field. It also
 * fills in the logged-in user as reporter. A different reporter can be picked in the user chooser,
 * whose choice comes back as an EventBus event. The new level is picked from a four-item wheel,
 * mapped to a grade, and after confirmation sent through the change-response presenter, whose
 * success posts a DisasterChange event and closes the screen.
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
import com.brarevex.wg.modle.bean.other.ChangeResponseBean;
import com.brarevex.wg.modle.bean.other.LoadOptionDataBean;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.presenter.ChangeResponsePresenter;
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

public class DisasterChangeResponseActivity extends BaseActivity implements View.OnClickListener, DisasterLoadDataView, BaseView {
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
    private ChangeResponsePresenter mPresenter;
    /**
     * Reporter identity sent with the change; it starts as the logged-in user and is replaced by
     * onEventFresh.
     */
    private int userId;
    private int enterId;
    private LoadingDialog loadingDialog;
    /**
     * Grade of the level chosen in the wheel; it stays 0 until a level is picked.
     */
    private int respGrade;
    private int id;
    private DisasterLoadDataPresenter disasterLoadDataPresenter;

    @Override
    protected void bindMVP() {
        disasterLoadDataPresenter = new DisasterLoadDataPresenter(this);
        mPresenter = new ChangeResponsePresenter(this);
    }

    @Override
    public void init() {
        setTitleStr("变更应急响应");
        // Defaults to 0 when the extra is missing; it is used both to load the current level and
        // as recdId in the submission.
        id = getIntent().getIntExtra("id", 0);
        DebugUtil.log("kl= ", "id=" + id);
        loadingDialog = new LoadingDialog(this, -1, null);
        // Registered here and unregistered in onDestroy, so reporter choices made in the user
        // chooser reach onEventFresh.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_disaster_change_respones;
    }

    private List<String> list;

    @Override
    public void initView() {
        LoginRecord.object info = LoginUtil.getUserInfo();
        userId = info.id;
        enterId = info.enterpriseId;
        tv_report_name.setText(info.userName);
        loadingDialog.show();
        // Loads option data for this record (type 3); the reply comes through onDataSuccess or
        // onDataError, and both dismiss the loading dialog.
        disasterLoadDataPresenter.getLoadOptionData(id, 3);
        // The wheel labels; the chosen label is turned back into a grade by
        // DisasterLevelChangeUtils.responseLevel.
        list = new ArrayList<>();
        list.add("Ⅰ级应急响应");
        list.add("Ⅱ级应急响应");
        list.add("Ⅲ级应急响应");
        list.add("Ⅳ级应急响应");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_warning_level://响应级别
                new WheelViewBottomDialog(this, list, 0, (item1, result) -> setResponseLevel(item1, result)).show();
                break;
            case R.id.tv_report_name://上报人
                Intent intent = new Intent(this, DispatchUserChooseActivity.class);
                // Chooser type "1"; the selection returns by EventBus, not as an activity result.
                intent.putExtra("chooseType", "1");
                startActivity(intent);
                IntentUtil.startAnim(this);
                break;
            case R.id.tv_commit://提交
                postData();
                break;
        }
    }

    private void setResponseLevel(int item, String result) {
        respGrade = DisasterLevelChangeUtils.responseLevel(result);
        tv_warning_level.setText(result);
    }

    private void postData() {
        // The level text still matching its prompt means no level was picked, so nothing is sent.
        if (TextUtils.equals("请选择响应级别", tv_warning_level.getText().toString())) {
            DebugUtil.toast("请选择响应级别!");
            return;
        }
        final String remarks = et_remarks.getText().toString();
        final ChangeResponseBean bean = new ChangeResponseBean();
        bean.userId = userId;
        bean.enterId = enterId;
        // The record id from the intent is sent as recdId.
        bean.recdId = id;
        bean.respGrade = respGrade;
        bean.descs = remarks;

        DebugUtil.log("data=", new Gson().toJson(bean));
        CommonDialog commonDialog = new CommonDialog(this, "提示", "确认提交？", "确认", "取消", new CommonDialog.OnCommitClickListener() {
            @Override
            public void onCommitClick() {
                loadingDialog.show();
                mPresenter.postChangeWarning(bean);
            }
        });
        commonDialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFresh(MainBus.DiapatchUserLog res) {
        if (res != null) {
            // The chosen user's id and enterprise id are converted to int and replace the defaults
            // used in postData.
            userId = Integer.valueOf(res.logBean.getId());
            enterId = Integer.valueOf(res.logBean.getEnterpriseId());
            tv_report_name.setText(res.logBean.getShowName());
        }
    }

    @Override
    public void onError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void onSuccess(String object) {
        // Broadcasts the new grade so other subscribers can update before this screen closes.
        EventBus.getDefault().post(new MainBus.DisasterChange(respGrade, 0));
        loadingDialog.dismiss();
        DebugUtil.toast(object);
        finish();
    }

    @Override
    public void onDataError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void onDataSuccess(LoadOptionDataBean.ObjectBean bean) {
        loadingDialog.dismiss();

        // This local respGrade only drives the display; the field that postData sends stays as
        // chosen in the wheel. A grade of 0 leaves the level text unchanged.
        int respGrade = bean.getRespChange().getRespGrade();
        if (respGrade != 0) {
            tv_level.setText(DisasterLevelChangeUtils.responseLevelSting(respGrade));
        }
    }

}
