/*
 * Shows one user's own grid statistics and a ranked list of their direct subordinates for a chosen
 * month. init takes enterpriseId, userId and userName from the intent, or from the stored login
 * when no enterprise id came in, and builds the time-picker and loading dialogs. initView attaches
 * MembersRankingAdapter and starts an automatic refresh. Refresh, search and picking a time all go
 * through getData, which passes the enterprise, user, month from getTime and name filter to
 * MembersPresenter. The presenter answers through getMembersOk or getMembersError, which close the
 * loading dialog and refresh animation and update the list and header.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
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
import com.brarevex.wg.modle.adapter.MembersRankingAdapter;
import com.brarevex.wg.modle.bean.other.AnyItem;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.MembersRecord;
import com.brarevex.wg.presenter.MembersPresenter;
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

public class MembersRankingActivityPre extends BaseActivity implements View.OnClickListener, MembersIView {
    public static final String TAG = "MembersRankingActivity";
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    private MembersRankingAdapter myadapter;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    @ViewInject(id = R.id.tv_name)
    private TextView tv_name;
    @ViewInject(id = R.id.tv_approve)
    private TextView tv_approve;
    @ViewInject(id = R.id.et_name)
    private EditText et_name;

    @ViewInject(id = R.id.ll_self,needClick = true)
    private LinearLayout ll_self;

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
    @ViewInject(id = R.id.tv4_task_out)
    private TextView tv4_task_out;
    @ViewInject(id = R.id.tv5_task_out)
    private TextView tv5_task_out;

    @ViewInject(id = R.id.iv_people)
    private ImageView iv_people;

    @ViewInject(id = R.id.tv_dept)
    private TextView tv_dept;

    @ViewInject(id = R.id.tv_time,needClick = true)
    private TextView tv_time;
    @ViewInject(id = R.id.tv_search,needClick = true)
    private TextView tv_search;

    @ViewInject(id = R.id.tv_year_on_year,needClick = true)
    private TextView tv_year_on_year;

    private WheelViewStatisticsBottomDialog timeDialog;

    private LoadingDialog loadingDialog;

    /**
     * Identity used for every request; userId must parse as an int when initView builds the
     * adapter.
     */
    private String userId = "";
    private String userName = "";
    private String enterpriseId = "";

    private MembersPresenter presenter;

    private void showHelpDialog(int i, View view){
        MembersRankingDialog dialog = new MembersRankingDialog(this,"确认",null);
        dialog.show();
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        if(null != intent){
            // Intent extras take priority; the stored login is used only when enterpriseId is
            // still null or empty afterwards, and then it replaces all three values.
            enterpriseId = intent.getStringExtra("enterpriseId");
            userId = intent.getStringExtra("userId");
            userName = intent.getStringExtra("userName");
        }

        if(TextUtils.isEmpty(enterpriseId)){
            LoginRecord.object userInfo = LoginUtil.getUserInfo();
            if(null != userInfo){
                userId = userInfo.id + "";
                userName = userInfo.userName + "";
                enterpriseId = userInfo.enterpriseId + "";
            }
        }

        setTitleStr("人员分级管控网格");

        // A single question-mark image button on the title bar opens the help dialog.
        setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE, Arrays.asList(R.drawable.ic_question),(i, view) -> showHelpDialog(i,view));

        loadingDialog = new LoadingDialog(this,-1,null);

        // The picker calls onTimeSelected with its two selected parts; the label starts from the
        // picker's initial selection, so it matches what getTime reports before any choice.
        timeDialog = new WheelViewStatisticsBottomDialog(true,this,(str1, str2) -> onTimeSelected(str1, str2));
        tv_time.setText(timeDialog.getStr1()+timeDialog.getStr2());
    }


    private void onTimeSelected(String str1,String str2){
        tv_time.setText(str1 + str2);
        // Picking a month reloads immediately and shows the loading dialog, which either presenter
        // callback dismisses.
        loadingDialog.show();
        getData();
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(linearLayoutManager);
        myadapter = new MembersRankingAdapter(this,Integer.parseInt(userId),enterpriseId);
        recycler_view.setAdapter(myadapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        // This programmatic refresh fires the listener above, so the first load comes from here;
        // timeDialog and presenter must already exist because getData reads both.
        refreshLayout.autoRefresh(200,100,1f,false);
    }


    private void onRefresh(RefreshLayout refreshLayout){
        getData();
    }

    private void getData(){
        // The name filter is the raw, untrimmed text of et_name; the month is whatever getTime
        // returns, possibly null.
        presenter.getDirectMembers(enterpriseId,userId,getTime(),et_name.getText().toString());
    }


    @Override
    protected void bindMVP() {
        presenter = new MembersPresenter(this);
    }

    @Override
    public void getMembersError(String error) {
        loadingDialog.dismiss();
        refreshLayout.finishRefresh(200);
        DebugUtil.toast(error);
        // The adapter switches to its error holder while the header keeps its previous values.
        myadapter.setErrorHolder();
    }

    @Override
    public void getMembersOk(List<AnyItem> datas, MembersRecord.ObjectBean myself) {

        loadingDialog.dismiss();
        refreshLayout.finishRefresh(200);
        myadapter.setDatas(datas);

        // Header fields update only when the response includes the user's own record; otherwise
        // the previous header stays.
        if(null != myself){
            tv_dept.setSelected(true);
            tv_name.setSelected(true);
            tv_approve.setSelected(true);

            tv_dept.setText(myself.organName);
            tv_name.setText(myself.userName);

            // The appointment name is wrapped in full-width brackets, or left blank when empty.
            tv_approve.setText(TextUtils.isEmpty(myself.appoName)?"":"（"+myself.appoName+"）");

            tv1.setText(myself.currentCountTask + "");
            tv2.setText(myself.monthCountTask + "");
            tv3.setText(myself.monthCountHidden + "");
            tv4.setText(myself.currentAchieveTask + "");
            tv5.setText(myself.monthAchieveTask + "");
            tv6.setText(myself.monthAchieveHidden + "");
            // Out-of-plan inspection counts show in brackets only when positive; otherwise the
            // label is hidden and cleared so a previous value does not linger.
            if (myself.taskOutInspCntCurrent > 0) {
                tv4_task_out.setVisibility(View.VISIBLE);
                tv4_task_out.setText("(" + myself.taskOutInspCntCurrent+")");
            } else {
                tv4_task_out.setVisibility(View.GONE);
                tv4_task_out.setText("");
            }

            if (myself.taskOutInspCnt > 0) {
                tv5_task_out.setVisibility(View.VISIBLE);
                tv5_task_out.setText("(" + myself.taskOutInspCnt+")");
            } else  {
                tv5_task_out.setVisibility(View.GONE);
                tv5_task_out.setText("");
            }


            // Completion rate: monthly tasks minus current ones, plus out-of-plan inspections,
            // form the base, and achieved tasks plus those inspections form the numerator. For
            // example, monthCountTask 10, currentCountTask 2 and taskOutInspCnt 2 give total 10;
            // monthAchieveTask 6 then gives 100*8/10 = 80, which falls in the yellow band. With
            // total 0 or below the rate stays 100 and the icon is green.
            int total = (myself.monthCountTask - myself.currentCountTask) + myself.taskOutInspCnt;
            float percent = 100;
            if(total > 0){
                percent = 100f*(myself.monthAchieveTask + myself.taskOutInspCnt)/total; // 完成率< 60% ;  60% =< 完成率 <80%  ; 80% =< 完成率 < 90%  ;  90% =< 完成率
            }
            if (percent < 60){
                iv_people.setImageResource(R.drawable.ic_person_red);
            } else if (percent < 80){
                iv_people.setImageResource(R.drawable.ic_person_orange);
            } else if (percent < 90){
                iv_people.setImageResource(R.drawable.ic_person_yellow);
            } else {
                iv_people.setImageResource(R.drawable.ic_person_green);
            }



        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_time://统计时间
                timeDialog.show();
                break;
            case R.id.tv_search://搜索下级人员
                loadingDialog.show();
                getData();
                break;

            case R.id.tv_year_on_year:
                IntentUtil.startActivityWithTwoString(this,YearOnYearGriddingActivity.class,"userId",userId,"userName",userName);
                break;

            case R.id.ll_self://我自己的详细网格
                // The own detail list opens for the selected month from getTime, with userId and
                // enterpriseId passed as strings.
                IntentUtil.startActivityWithThreeString(this,UserXjListActivity.class,"id",""+userId,"enterpriseId",""+enterpriseId,"time",getTime());
                break;
        }
    }

    /**
     * 获取时间
     */
    public String getTime(){
        // Builds "year-MM" from the picker: str2 must contain 月 with a number before it, so year Y
        // with 3月 gives Y-03 and with 12月 gives Y-12. Any other str2, or a non-numeric month that
        // makes parseInt throw, leaves the result null.
        String time = null;
        String str2 = timeDialog.getStr2();
        int year = timeDialog.getYear();

        try {
            if(str2.contains("月")){
                int month = Integer.parseInt(str2.replace("月", ""));
                time = year +"-"+(month<10?"0"+month:month+"");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.members_ranking_activity;
    }
}
