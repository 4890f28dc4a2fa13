/*
 * Form that records one monitoring value for a disaster point. init reads an optional preset point
 * ("id", "name"). initView fills the reporter and today's date and asks two presenters for the
 * monitoring projects and the cycle unit names, whose callbacks fill list_project,
 * list_projectName and list_unitName. Choosing a project from the wheel dialog sets projectEnum
 * and the unit; rainfall fixes the cycle to hours with values 1, 3 or 24. commitData checks the
 * fields, confirms, and posts a PostTestingDataBean; on success an "addSurveyData" MyEvent goes
 * out on EventBus and the screen closes.
 */
package com.brarevex.wg.ui.activity.disaster;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.DisasterDataTypeView;
import com.brarevex.wg.iview.DisasterProjectView;
import com.brarevex.wg.iview.PostDisasterMonitorDataView;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.MonitorItemListBean;
import com.brarevex.wg.modle.bean.other.PostTestingDataBean;
import com.brarevex.wg.presenter.DisasterDataTypePresenter;
import com.brarevex.wg.presenter.DisasterProjectPresenter;
import com.brarevex.wg.presenter.PostDisasterMonitorDataPresenter;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.MyEvent;
import com.brarevex.wg.utils.TimeFormat;
import com.brarevex.wg.utils.TimePickerUtil2;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增监测数据
 */
public class AddSurveyDataActivity extends BaseActivity implements View.OnClickListener, DisasterProjectView, PostDisasterMonitorDataView, DisasterDataTypeView {
    /**
     * Loads the monitoring projects into onMonitorItemListSuccess or onMonitorItemListError.
     */
    private DisasterProjectPresenter disasterProjectPresenter;
    /**
     * Posts the value, and answers through onSuccess or onError.
     */
    private PostDisasterMonitorDataPresenter mPresenter;
    /**
     * Loads the cycle unit names into onDisasterDataTypeSuccess.
     */
    private DisasterDataTypePresenter dataTypePresenter;
    @ViewInject(id = R.id.et_data)
    EditText et_data;
    @ViewInject(id = R.id.et_time)
    EditText et_time;
    @ViewInject(id = R.id.tv_commit, needClick = true)
    TextView tv_commit;
    @ViewInject(id = R.id.tv_disaster_point, needClick = true)
    TextView tv_disaster_point;
    @ViewInject(id = R.id.tv_project, needClick = true)
    TextView tv_project;
    @ViewInject(id = R.id.tv_report_name, needClick = true)
    TextView tv_report_name;
    @ViewInject(id = R.id.tv_testing_point, needClick = true)
    TextView tv_testing_point;
    @ViewInject(id = R.id.tv_time, needClick = true)
    TextView tv_time;
    @ViewInject(id = R.id.tv_time_unit, needClick = true)
    TextView tv_time_unit;
    @ViewInject(id = R.id.tv_unit)
    TextView tv_unit;
    /**
     * Testing point id from request 201. Only the label and a log line use it here.
     */
    private int testing_id;
    /**
     * Starts as today formatted by TimeFormat.getTimeYMD2. The time picker replaces it, and it is
     * sent as createTime.
     */
    private String times;
    private List<String> list_projectName;    //可展示的项目名称
    /**
     * Fixed cycle lengths offered when the project is rainfall.
     */
    private List<String> list_jyl;
    /**
     * Empty until the data type request succeeds, so the unit dialog offers no choices before
     * then.
     */
    private List<String> list_unitName;
    private TimePickerUtil2 timePickerUtil;
    private String unit;
    /**
     * Same order as list_projectName, so a wheel index picks the matching project, unit and
     * projectEnum.
     */
    private List<MonitorItemListBean.ObjectBean> list_project;
    /**
     * Disaster point id, from the "id" extra or from request 200. It is sent as disaId.
     */
    private int id;
    private int userId;
    private int enterId;
    /**
     * Empty until a project is picked. The project check in commitData reads tv_project's text,
     * not this field.
     */
    private String projectEnum = "";
    private LoginRecord.object userBean;
    private String name;

    private void commitData() {
        // Both selection checks compare against the exact placeholder strings, so any other text
        // on the view passes.
        if (TextUtils.equals(tv_disaster_point.getText().toString(), "请选择灾害点")) {
            DebugUtil.toast("请选择灾害点");
            return;
        }
        if (TextUtils.equals(tv_project.getText().toString(), "请选择监测项目")) {
            DebugUtil.toast("请选择监测项目");
            return;
        }
        // Both the cycle and the value are required. An edit that leaves the placeholders in place
        // still fails the two checks above first.
        if (TextUtils.isEmpty(et_time.getText().toString()) || TextUtils.isEmpty(et_data.getText().toString())) {
            DebugUtil.toast("请输入当前值");
            return;
        }
        PostTestingDataBean bean = new PostTestingDataBean();
        bean.enterId = enterId;
        bean.disaId = id;
        bean.projectEnum = projectEnum;
        bean.createTime = times;
        // The unit sent is the text shown, which becomes "小时" after a project is chosen.
        bean.cycleUnit = tv_time_unit.getText().toString();
        bean.cycle = et_time.getText().toString();
        bean.evalue = et_data.getText().toString();
        DebugUtil.log("data=", new Gson().toJson(bean));
        // loadingDialog is inherited rather than declared here. It is shown only after
        // confirmation and dismissed in onSuccess or onError.
        new CommonDialog(this, "提示", "确认提交？", "确认", "取消", new CommonDialog.OnCommitClickListener() {
            @Override
            public void onCommitClick() {
                loadingDialog.show();
                mPresenter.postDisasterMonitorData(bean);
            }
        }).show();
    }

    @Override
    protected void bindMVP() {
        super.bindMVP();
        disasterProjectPresenter = new DisasterProjectPresenter(this);
        mPresenter = new PostDisasterMonitorDataPresenter(this);
        dataTypePresenter = new DisasterDataTypePresenter(this);
    }

    @Override
    public void init() {
        super.init();
        setTitleStr("新增预警监测");
        id = getIntent().getIntExtra("id", 0);
        // When non-empty, the disaster point is preset and locked in initView.
        name = getIntent().getStringExtra("name");
    }

    @Override
    public void initView() {
        userBean = LoginUtil.getUserInfo();
        userId = userBean.id;
        enterId = userBean.enterpriseId;
        tv_report_name.setText(userBean.userName);
        times = TimeFormat.getTimeYMD2(new Date());
        tv_time.setText(times);
        if (!TextUtils.isEmpty(name)) {
            tv_disaster_point.setText(name);
            // A locked point can't open SelectDisasterPointActivity, so id stays the one passed
            // in.
            tv_disaster_point.setEnabled(false);
        }
        list_unitName = new ArrayList<>();
        list_jyl = new ArrayList<>();
        list_jyl.add("1");
        list_jyl.add("3");
        list_jyl.add("24");
        // Until onMonitorItemListSuccess delivers a non-empty list, tapping tv_project only shows
        // a toast.
        disasterProjectPresenter.getProjectData();
        dataTypePresenter.getDataType();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 with result 101 updates id and the point label. The map built here is only
        // logged.
        if (requestCode == 200 && resultCode == 101) {
            id = data.getIntExtra("id", 0);
            tv_disaster_point.setText(data.getStringExtra("name"));
            Map<String, Object> map = new HashMap<>();
            map.put("userId", userId);
            map.put("disaId", id);
            DebugUtil.log("data=", new Gson().toJson(map));
        }
        // Request 201 with result 101 sets testing_id and its label the same way.
        if (requestCode == 201 && resultCode == 101) {
            testing_id = data.getIntExtra("id", 0);
            tv_testing_point.setText(data.getStringExtra("name"));
            Map<String, Object> map = new HashMap<>();
            map.put("testing", testing_id);
            DebugUtil.log("data=", new Gson().toJson(map));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                commitData();
                break;
            case R.id.tv_disaster_point:
                startActivityForResult(new Intent(this, SelectDisasterPointActivity.class), 200);
                break;
            case R.id.tv_project:
                if (list_project != null && list_project.size() > 0) {
                    // The dialog opens at index 0, and the callback's index maps straight into
                    // list_project.
                    new WheelViewBottomDialog(this, list_projectName, 0, (index, text) -> {
                        unit = list_project.get(index).getUnit();     //获取到对应的单位
                        projectEnum = list_project.get(index).getProjectEnum();    //获取到对应的项目编码
                        tv_project.setText(text);
                        tv_unit.setText(unit);
                        tv_time_unit.setText("小时");
                        // Choosing rainfall sets the cycle to "1" and disables typing. It can then
                        // change only through list_jyl, for example 24 hours via tv_time_unit. Any
                        // other project clears both the cycle and the value and re-enables the
                        // cycle.
                        if (text.equals("降雨量")) {
                            et_time.setText("1");
                            et_time.setEnabled(false);
                        } else {
                            et_time.setText("");
                            et_data.setText("");
                            et_time.setEnabled(true);
                        }
                    }).show();
                } else {
                    DebugUtil.toast("暂无数据");
                }
                break;
            case R.id.tv_testing_point:
                startActivityForResult(new Intent(this, SelectTestingPointActivity.class), 201);
                break;
            case R.id.tv_time:
                // The callback stores the picked string in times and shows it. Nothing else here
                // reads timePickerUtil.
                timePickerUtil = new TimePickerUtil2(this, new TimePickerUtil2.TimePickClick() {
                    @Override
                    public void pickClick(String pickTimeStr) {
                        times = pickTimeStr;
                        tv_time.setText(times);
                    }
                });
                break;
            case R.id.tv_time_unit:
                // For rainfall the wheel writes the cycle length into et_time and leaves the unit
                // as hours. Otherwise it picks the unit text from list_unitName.
                if (tv_project.getText().toString().equals("降雨量")) {
                    new WheelViewBottomDialog(this, list_jyl, 0, (index, text) -> {
                        et_time.setText(text);
                    }).show();
                } else {
                    new WheelViewBottomDialog(this, list_unitName, 0, (index, text) -> {
                        tv_time_unit.setText(text);
                    }).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDisasterDataTypeError(String msg) {
        DebugUtil.toast(msg);
    }

    @Override
    public void onDisasterDataTypeSuccess(List<String> objectBeans) {
        // Replaces the whole list with the server result.
        list_unitName = objectBeans;
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_add_survey;
    }

    @Override
    public void onError(String msg) {
        loadingDialog.dismiss();
        DebugUtil.toast(msg);
    }

    @Override
    public void onMonitorItemListError(String msg) {
        DebugUtil.toast(msg);
    }

    @Override
    public void onMonitorItemListSuccess(List<MonitorItemListBean.ObjectBean> objectBeans) {
        list_project = objectBeans;
        // A null or empty result leaves list_projectName as it was. list_project still takes the
        // new value, so the tv_project click shows the no-data toast.
        if (list_project != null && list_project.size() > 0) {
            list_projectName = new ArrayList<>();
            for (int i = 0; i < list_project.size(); i++) {
                list_projectName.add(list_project.get(i).getName());
            }
        }
    }

    @Override
    public void onSuccess(String msg) {
        // The event is posted before finish, so the screen it returns to can refresh on
        // "addSurveyData".
        EventBus.getDefault().post(new MyEvent("addSurveyData"));
        loadingDialog.dismiss();
        finish();
        DebugUtil.toast(msg);
    }
}
