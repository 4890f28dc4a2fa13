/*
 * Shows one member's monthly evaluation: header counts and rates, a coloured person icon, and an
 * item list for the chosen month. init works out enterpriseId, userId and userName from the
 * launching intent, or else from the logged-in user, and then builds the loading and month
 * dialogs. initView sets up the list and starts an auto refresh whose listener calls getData.
 * getData sends those ids, the month from getTime and the name filter to GridMenberPresenter,
 * which answers through getMembersOk or getMembersError. Picking a month, tapping search and
 * pulling down all go through this same getData path.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.wg.R;
import com.brarevex.wg.iview.MembersIView;
import com.brarevex.wg.modle.adapter.GridPersonAdapter;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.MembersRecord;
import com.brarevex.wg.presenter.GridMenberPresenter;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.MembersRankingDialog;
import com.brarevex.wg.ui.widget.WheelViewStatisticsBottomDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Arrays;
import java.util.List;

public class GridPersonActivity extends BaseActivity implements View.OnClickListener, MembersIView {

    @ViewInject(id = R.id.tv_name)
    private TextView tv_name;
    @ViewInject(id = R.id.tv_approve)
    private TextView tv_approve;
    @ViewInject(id = R.id.tv_dept)
    private TextView tv_dept;
    /**
     * Shows the selected year and month; tapping it opens timeDialog.
     */
    @ViewInject(id = R.id.tv_time, needClick = true)
    private TextView tv_time;
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView tv_search;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.et_name)
    private EditText et_name;
    @ViewInject(id = R.id.iv_people)
    private ImageView iv_people;
    private GridPersonAdapter myadapter;
    private WheelViewStatisticsBottomDialog timeDialog;//年月选择
    @ViewInject(id = R.id.ll_self, needClick = true)
    private LinearLayout ll_self;
    private GridMenberPresenter presenter;
    /**
     * Set in init from the intent extras or the logged-in user. initView parses userId with
     * Integer.parseInt, so it must hold a number by then or a NumberFormatException is thrown.
     */
    private String userId = "";
    private String userName = "";
    private String enterpriseId = "";
    @ViewInject(id = R.id.tv_year_on_year, needClick = true)
    private TextView tv_year_on_year;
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

    @ViewInject(id = R.id.tv4_task_out)
    private TextView tv4_task_out;

    @ViewInject(id = R.id.tv5_task_out)
    private TextView tv5_task_out;

    private LoadingDialog loadingDialog;
    /**
     * Opens the ranking help dialog; the position and view passed by the title-bar callback are
     * not used.
     */
    private void showRankingDialog(int position, View view){
        new MembersRankingDialog(this,"确认", null).show();
    }
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.grid_person_fragment;
    }

    /**
     * The month argument is whatever getTime returns, including null when the month text cannot be
     * read.
     */
    private void getData() {
        presenter.getDirectActivityMembers(enterpriseId, userId, getTime(), et_name.getText().toString());
    }

    /**
     * Callback from timeDialog: shows the pick and reloads with the loading dialog up. getData
     * reads the month back through getTime, not from these arguments.
     */
    private void onTimeSelected(String yearstr, String monthstr) {
        tv_time.setText(yearstr + monthstr);
        loadingDialog.show();
        getData();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        getData();
    }

    private Intent intent;

    @Override
    protected void bindMVP() {
        super.bindMVP();
        presenter = new GridMenberPresenter(this);
    }

    /**
     * Presenter failure path: closes the loading dialog and the refresh header (after a 200 ms
     * delay), shows the message and puts the adapter into its error state.
     */
    @Override
    public void getMembersError(String message) {
        loadingDialog.dismiss();
        refreshLayout.finishRefresh(200);
        DebugUtil.toast(message);
        myadapter.setErrorHolder();
    }

    @Override
    public void getMembersOk(List<AnyItem> list, MembersRecord.ObjectBean code) {
        loadingDialog.dismiss();

        refreshLayout.finishRefresh(200);

        myadapter.setDatas(list);

        if (code != null) {
            tv_dept.setSelected(true);
            tv_name.setSelected(true);
            tv_approve.setSelected(true);

            tv_dept.setText(code.organName);
            tv_name.setText(code.userName);
            tv_approve.setText(TextUtils.isEmpty(code.appoName) ? "" : ("（" + code.appoName + "）"));
            tv_approve.setText(TextUtils.isEmpty(code.appoName) ? "" : ("（" + code.appoName + "）"));
            // Each count is wrapped in a coloured font tag and followed by 条, and Html.fromHtml
            // turns it into styled text; the two rates are plain numbers with a percent sign.
            tv1.setText(Html.fromHtml("<font color='#00FF06'>" + code.jobsNum + "</font>条"));
            tv4.setText(Html.fromHtml("<font color='#FF9100'>" + code.inspectionNum + "</font>条"));
            tv7.setText(Html.fromHtml(code.jobRate + "%"));

            tv2.setText(Html.fromHtml("<font color='#00FF06'>" + code.hiddenNum + "</font>条"));
            tv5.setText(Html.fromHtml("<font color='#FF9100'>" + code.rectifyNum + "</font>条"));
            tv8.setText(Html.fromHtml(code.rectifyRate + "%"));

            // 任务完成率，决定头像颜色
            int taskNum = code.monthCountTask - code.currentCountTask +code.taskOutInspCnt;
            // Tasks due are the month total minus the current count plus out-of-task inspections,
            // and rate is achieved plus those inspections as a percentage of that. With nothing
            // due, rate stays 100 and the icon is green. Example: 10 − 2 + 2 = 10 due, and (6 + 2)
            // × 100 / 10 = 80, which is not below 80 but is below 90, so yellow.
            float rate = 100f;
            if(taskNum>0) {
                rate = (code.monthAchieveTask +code.taskOutInspCnt) *100f / taskNum;
            }
            // The checks run from the lowest band up: below 60 red, 60 to under 80 orange, 80 to
            // under 90 yellow, and 90 and above green.
            if (rate < 60) {
                iv_people.setImageResource(R.drawable.ic_person_red);
            } else if (rate < 80) {
                iv_people.setImageResource(R.drawable.ic_person_orange);
            } else if (rate < 90) {
                iv_people.setImageResource(R.drawable.ic_person_yellow);
            } else {
                iv_people.setImageResource(R.drawable.ic_person_green);
            }
        }
    }

    /**
     * Builds the month parameter as year-MM from timeDialog: 月 is removed and the number is
     * zero-padded, so 3月 gives year + "-03" and 12月 gives year + "-12". Returns null if the text
     * has no 月 or the rest is not a number; that parse error is caught and printed.
     */
    public String getTime() {
        String monthCode = null;
        String monthstr = timeDialog.getStr2();
        int year = timeDialog.getYear();
        try {
            if (monthstr.contains("月")) {
                monthstr = monthstr.replace("月", "");
                int value = Integer.parseInt(monthstr);
                monthCode = value < 10 ? ("0" + value) : (value + "");
                monthCode = year + "-" + monthCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return monthCode;
    }

    @Override
    public void init() {
        super.init();
        intent = getIntent();
        if (intent != null) {
            enterpriseId = intent.getStringExtra("enterpriseId");
            userId = intent.getStringExtra("userId");
            userName = intent.getStringExtra("userName");
        }

        if (TextUtils.isEmpty(enterpriseId)) {
            LoginRecord.object infoNow = LoginUtil.getUserInfo();
            if (infoNow != null) {
                userId = "" + infoNow.id;
                userName = "" + infoNow.userName;
                enterpriseId = "" + infoNow.enterpriseId;
            }
        }
        setTitleStr("部门考评");
        // Adds one image button to the title bar, which opens the ranking dialog.
        setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE, Arrays.asList(new Object[]{R.drawable.ic_question}), (position, view) -> {
            showRankingDialog(position,view);
        });
        loadingDialog = new LoadingDialog(this, -1, null);
        // timeDialog has to exist before any load, since getTime reads the selected year and month
        // from it.
        timeDialog = new WheelViewStatisticsBottomDialog(true, this, (yearstr, monthstr) -> {
            onTimeSelected(yearstr, monthstr);
        });
        // Shows the dialog's starting selection before the user picks anything.
        tv_time.setText(timeDialog.getStr1() + timeDialog.getStr2());
    }


    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(manager);
        myadapter = new GridPersonAdapter(this, Integer.parseInt(userId), enterpriseId, this);
        recycler_view.setAdapter(myadapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });

        refreshLayout.autoRefresh(200, 100, 1.0F, false);//开始自动刷新
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                timeDialog.show();
                break;
            case R.id.ll_self:
                // Opens this member's record list for the month currently selected in timeDialog.
                String userId_ = "" + this.userId;
                IntentUtil.startActivityWithThreeString(this, UserXjListActivity.class, "id", userId_,
                        "enterpriseId", "" + enterpriseId, "time", getTime());
                break;
            case R.id.iv_search:
                // Search reloads with the typed name as the filter; unlike the refresh path it
                // shows the loading dialog, which both result callbacks dismiss.
                loadingDialog.show();
                getData();
                break;
            case R.id.tv_year_on_year://同比
                //人员同期对比
                IntentUtil.startActivityWithTwoString(this, YearOnYearGriddingActivity.class,
                        "userId", userId, "userName", userName);
                break;
        }
    }
}
