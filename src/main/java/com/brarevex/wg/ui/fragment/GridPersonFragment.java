/*
 * Shows the logged-in user's grid statistics for a chosen month, plus a list of the members below
 * them supplied by GridMenberPresenter. init reads the user's ids from the login data and builds
 * the loading and month dialogs, and initView sets up the adapter and starts an automatic refresh.
 * A refresh, the search button and a month choice all call getData, which passes enterprise, user,
 * month, name filter and organ to the presenter. The presenter replies through getMembersOk or
 * getMembersError; both close the loading dialog and stop the refresh before updating the screen.
 * timeDialog holds the selected month that getTime turns into the request value.
 */
package com.brarevex.wg.ui.fragment;

import android.os.Bundle;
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
import com.brarevex.wg.ui.activity.UserXjListActivity;
import com.brarevex.wg.ui.activity.YearOnYearGriddingActivity;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.widget.WheelViewStatisticsBottomDialog;
import com.brarevex.wg.utils.IntentUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.apache.commons.lang3.math.NumberUtils;

import java.util.List;

public class GridPersonFragment extends BaseFragment implements View.OnClickListener, MembersIView {
    @ViewInject(id = R.id.recycler_view)
    private  RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private  SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.tv_name)
    private TextView tv_name;
    @ViewInject(id = R.id.tv_dept)
    private TextView tv_dept;
    @ViewInject(id = R.id.tv_approve)
    private TextView tv_approve;
    @ViewInject(id = R.id.tv_time, needClick = true)
    private TextView tv_time;
    @ViewInject(id = R.id.iv_search, needClick = true)
    private ImageView tv_search;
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
    @ViewInject(id = R.id.tv4_task_out)
    private TextView tv4_task_out;
    @ViewInject(id = R.id.tv5)
    private TextView tv5;
    @ViewInject(id = R.id.tv5_task_out)
    private TextView tv5_task_out;
    @ViewInject(id = R.id.tv6)
    private TextView tv6;
    @ViewInject(id = R.id.tv7)
    private TextView tv7;
    @ViewInject(id = R.id.tv8)
    private TextView tv8;
    @ViewInject(id = R.id.iv_people)
    private  ImageView iv_people;
    @ViewInject(id = R.id.et_name)
    private  EditText et_name;
    /**
     * Ids are kept as strings and stay empty until init finds a logged-in user.
     */
    private  String userId = "";
    private  String userName = "";
    private  String enterpriseId = "";
    private String organId = "";
    private GridPersonAdapter myadapter;

    @ViewInject(id = R.id.ll_self, needClick = true)
    private LinearLayout ll_self;

    private  LoadingDialog loadingDialog;

    private  WheelViewStatisticsBottomDialog timeDialog;

    /**
     * The label shows both dialog parts, but the request reads the month again from the dialog
     * through getTime, not from these arguments.
     */
    private void onTimeSelected(String str1, String str2) {
        tv_time.setText(str1 + str2);
        loadingDialog.show();
        getData();
    }


    /**
     * Refresh listener; it reloads the whole member list, as there is no paging.
     */
    private  void loadMore(RefreshLayout smartRefreshLayout) {
        getData();
    }

    /**
     * The name filter is read from the search box on every call, so a refresh keeps the current
     * search.
     */
    private  void getData() {
        presenter.getDirectMembers(enterpriseId, userId, getTime(), et_name.getText().toString(), organId);
    }

    public static GridPersonFragment getInstance() {
        GridPersonFragment f = new GridPersonFragment();
        Bundle bundle = new Bundle();
        f.setArguments(bundle);
        return f;
    }

    private  GridMenberPresenter presenter;

    @Override
    protected  void bindMVP() {
        super.bindMVP();
        // getData depends on this presenter, which is created here in bindMVP.
        presenter = new GridMenberPresenter(this);
    }

    @Override
    public void getMembersError(String msg) {
        loadingDialog.dismiss();
        refreshLayout.finishRefresh(200);
        DebugUtil.toast(msg);
        // The adapter shows its error state in place of the member list.
        myadapter.setErrorHolder();
    }

    @Override
    public void getMembersOk(List<AnyItem> list, MembersRecord.ObjectBean record) {
        loadingDialog.dismiss();
        refreshLayout.finishRefresh(200);
        myadapter.setDatas(list);
        if(null != record) {
            tv_dept.setSelected(true);
            tv_name.setSelected(true);
            tv_approve.setSelected(true);
            tv_dept.setText(record.organName);
            tv_name.setText(record.userName);
            tv_approve.setText(TextUtils.isEmpty(record.appoName) ? "" : "（" + record.appoName + "）");
            // The counts are coloured with inline font tags, which Html.fromHtml turns into styled
            // text.
            tv1.setText(Html.fromHtml("<font color='#00FF06'>" + record.jobsNum + "</font>条"));
            tv4.setText(Html.fromHtml( "<font color='#FF9100'>" +  record.inspectionNum + "</font>条"));
            tv7.setText(Html.fromHtml(record.jobRate + "%"));
            tv2.setText(Html.fromHtml("<font color='#00FF06'>" + record.hiddenNum + "</font>条"));
            tv5.setText(Html.fromHtml( "<font color='#FF9100'>" +  record.rectifyNum + "</font>条"));
            tv8.setText(Html.fromHtml(record.rectifyRate + "%"));

            // Example: monthCountTask 10, currentCountTask 2 and taskOutInspCnt 2 give total5 10;
            // with monthAchieveTask 6 the rate is 100 × 8 / 10 = 80, which selects the yellow
            // icon.
            int total5 = (record.monthCountTask - record.currentCountTask) + record.taskOutInspCnt;
            // without any task to count, the rate is taken as 100
            float rate = 100;
            if(total5 > 0) {
                rate = 100.00f * (record.monthAchieveTask + record.taskOutInspCnt) / total5;
            }
            // Icon thresholds: below 60 red, below 80 orange, below 90 yellow, 90 and above green.
            if(rate < 60) {
                iv_people.setImageResource(R.drawable.ic_person_red);
            } else if(rate < 80) {
                iv_people.setImageResource(R.drawable.ic_person_orange);
            } else if(rate < 90) {
                iv_people.setImageResource(R.drawable.ic_person_yellow);
            } else {
                iv_people.setImageResource(R.drawable.ic_person_green);
            }
        }
    }

    /**
     * Builds a "year-MM" string only when the dialog's second part contains 月; for example "3月"
     * with year Y gives "Y-03". Any other text, or a number that fails to parse, leaves the result
     * null.
     */
    public String getTime() {
        String str = timeDialog.getStr2();
        int year = timeDialog.getYear();
        String time = null;
        try {
            if(str.contains("月")) {
                int month = Integer.parseInt(str.replace("月", ""));
                time = year + "-" + (month < 10 ? "0" + month : "" + month);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    @Override
    public void init() {
        super.init();
        // User ids are filled in only while enterpriseId is still empty; with no logged-in user
        // they all stay empty.
        if(TextUtils.isEmpty(enterpriseId)) {
            LoginRecord.object userInfo = LoginUtil.getUserInfo();
            if (null != userInfo) {
                userId = userInfo.id + "";
                userName = userInfo.userName + "";
                enterpriseId = userInfo.enterpriseId + "";
                organId = userInfo.organId + "";
            }
        }
        loadingDialog = new LoadingDialog(getContext(), -1, null);
        timeDialog = new WheelViewStatisticsBottomDialog(true, getContext(), this::onTimeSelected);
        // The label starts with the dialog's default selection, so it matches what getTime
        // returns.
        tv_time.setText(timeDialog.getStr1() + timeDialog.getStr2());
    }

    @Override
    public  void initView() {
        et_name.setHint("请输入部门名称");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(layoutManager);
        // The adapter takes userId as an int. An empty or non-numeric userId (no logged-in user)
        // is passed as 0.
        myadapter = new GridPersonAdapter(getActivity(), NumberUtils.toInt(userId), enterpriseId, this, getContext());
        recycler_view.setAdapter(myadapter);
        refreshLayout.setOnRefreshListener(this::loadMore);
        // This automatic refresh fires the refresh listener, which makes the first load.
        refreshLayout.autoRefresh(200, 100, 1.0f, false);
    }

    @Override
    public  void setLayoutId() {
        layoutId = R.layout.grid_person_fragment;
    }


    @Override
    public void onClick(View v) {
        // Only views marked needClick are expected to reach this handler; other ids fall through
        // and do nothing.
        switch (v.getId()) {
            case R.id.iv_search:
                loadingDialog.show();
                getData();
                break;
            case R.id.ll_self:
                // getTime can return null here, in which case the time extra carries null.
                IntentUtil.startActivityWithThreeString(getActivity(), UserXjListActivity.class,
                        "id", "" + userId,
                        "enterpriseId", "" + enterpriseId,
                        "time", getTime());
                break;
            case R.id.tv_time:
                timeDialog.show();
                break;
            case R.id.tv_year_on_year:
                IntentUtil.startActivityWithTwoString(getActivity(), YearOnYearGriddingActivity.class,
                        "userId", userId,
                        "userName", userName);
                break;
        }
    }
}
