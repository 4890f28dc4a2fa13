/*
 * Shows a screen where the logged-in user rates a target user, passed in as the userName and
 * userId intent extras, by choosing praise or urging, editing a preset message and submitting it.
 * It also loads the target's safety-activity counts and two bar charts that compare current
 * figures with earlier periods. init reads the extras and creates the loading dialog, which commit
 * and initData both depend on. initView wires the radio group and styles both charts before any
 * data arrives. initData then sends two independent requests: one fills the count labels, and the
 * other passes each comparison record to handBarData, which builds the chart data through
 * setBarChartData.
 */
package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.FindByUserIdRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.RiskPointYearRecord;
import com.brarevex.wg.modle.bean.other.SetZgUserNewRecord;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.KeyBoardUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CommentsActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "CommentsActivity";

    @ViewInject(id = R.id.et_suggestion)
    private EditText et_suggestion;
    @ViewInject(id = R.id.rg)
    private RadioGroup rg;

    /**
     * Name of the user being rated, read from the intent in init and sent by commit as the
     * comment's target; it is a different value from the commenter's name read in commit.
     */
    private String userName;
    /**
     * Id of the user being rated; initData queries with it and commit submits it, so init must
     * have run before either of them.
     */
    private String userId;
    @ViewInject(id = R.id.tv_zg_count)
    private TextView tv_zg_count;
    @ViewInject(id = R.id.tv_ys_count)
    private TextView tv_ys_count;
    @ViewInject(id = R.id.tv_danger_count)
    private TextView tv_danger_count;
    @ViewInject(id = R.id.scroll_view)
    private ScrollView scroll_view;
    @ViewInject(id = R.id.tv_open, needClick = true)
    private TextView tv_open;
    @ViewInject(id = R.id.ll_year1)
    private LinearLayout ll_year1;
    @ViewInject(id = R.id.ll_year2)
    private LinearLayout ll_year2;
    @ViewInject(id = R.id.tv_year1)
    private TextView tv_year1;
    @ViewInject(id = R.id.tv_year2)
    private TextView tv_year2;

    @ViewInject(id = R.id.tv1)
    private TextView tv1;   // 安全培训
    @ViewInject(id = R.id.tv2)
    private TextView tv2;   // 安全会议
    @ViewInject(id = R.id.tv3)
    private TextView tv3;   // 视频宣教
    @ViewInject(id = R.id.tv4)
    private TextView tv4;   // 模拟考试
    @ViewInject(id = R.id.tv5)
    private TextView tv5;   // 正式考试
    @ViewInject(id = R.id.tv6)
    private TextView tv6;   // 日常答题

    @ViewInject(id = R.id.tv_xj_num)
    private TextView tv_xj_num; // 巡检任务数
    @ViewInject(id = R.id.tv_xj_ok_num)
    private TextView tv_xj_ok_num; // 巡检完成数
    @ViewInject(id = R.id.tv_xj_complete_percent)
    private TextView tv_xj_complete_percent; // 巡检完成率

    /**
     * Created in init; commit shows it before posting and both submit callbacks dismiss it.
     */
    private LoadingDialog loadingDialog;
    @ViewInject(id = R.id.rb1)
    private RadioButton rb1;

    @Override
    public void setThemeAndLayoutId() {
        // These inherited fields are set here instead of being passed as arguments, so they must
        // be assigned before the layout is inflated.
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.comment_activity;
    }

    @Override
    public void initView() {
        // Puts the cursor after any prefilled text so typing appends to it.
        et_suggestion.setSelection(et_suggestion.getText().length());
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            updateSuggestion(group, checkedId);
        });
        // Styling both charts up front means their no-data text shows until a response arrives.
        initBarChart(mBarChart1);
        initBarChart(mBarChart2);

        mUserInfo = LoginUtil.getUserInfo();
        // Users with unitType 2 get no education card; initData also sends a different unitType
        // for the same users.
        if(mUserInfo != null && mUserInfo.unitType == 2) {
            cv_edu.setVisibility(View.GONE);
        }else{
            cv_edu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Preset texts that replace the suggestion field when a radio button is picked: the first for
     * praise, the second for urging.
     */
    private static final String GOOD_STR = "做得很好，请继续保持！";
    private static final String BAD_STR = "请按时完成本部门或下属的安全风险管控双重预防的巡检、隐患自查、自报，整改闭环既定工作，此项纳入年、月度考核！请知悉！";
    private void updateSuggestion(RadioGroup group, int checkedId) {
        // Only rb1 counts as praise; any other checked id loads the urging text.
        if(R.id.rb1 == checkedId) {
            et_suggestion.setText(GOOD_STR);
        }else{
            et_suggestion.setText(BAD_STR);
        }
        // Replacing the text resets the cursor, so it is moved back to the end.
        et_suggestion.setSelection(et_suggestion.getText().length());
    }

    private void commit(){
        String comment = et_suggestion.getText().toString();
        // An empty field stops the submit with a toast; whitespace-only text still passes this
        // check.
        if(TextUtils.isEmpty(comment)){
            DebugUtil.toast("请输入内容~");
            return;
        }
        // Without a logged-in user the method returns silently, without a toast.
        LoginRecord.object object = LoginUtil.getUserInfo();
        if(object == null) {
            return;
        }
        String enterpriseId = object.enterpriseId + "";
        String userName = object.userName;
        String createDateTime = DateUtil.getNowTime();
        // The label sent depends only on rb1's state, not on the text, so an edited message can
        // still be tagged as praise.
        String isGood = rb1.isChecked() ? "点赞" : "催办";
        // this.userName is the rated user; the local userName above is the commenter, from the
        // login record.
        String targetName = this.userName;
        loadingDialog.show();
        // The arguments are positional: the commenter's enterprise and id go with the text, and
        // the target's name and userId go last.
        HttpUtil.getInstance().commentScore(
                enterpriseId,
                comment,
                userName,
                createDateTime,
                isGood,
                targetName,
                object.id + "",
                userId
        ).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<SetZgUserNewRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(SetZgUserNewRecord response) {
                loadingDialog.dismiss();
                // Only code 1 counts as success and closes the screen; any other reply keeps the
                // screen open so the user can resubmit.
                if(response != null && response.code == 1){
                    DebugUtil.toast("提交成功~");
                    finish();
                }else {
                    DebugUtil.toast("网络异常~");
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
        });
    }

    @ViewInject(id = R.id.mBarChart1)
    private BarChart mBarChart1;
    @ViewInject(id = R.id.mBarChart2)
    private BarChart mBarChart2;

    /**
     * Turns one comparison record into three bars and the caption under the chosen chart; the
     * chart reference also picks the label and caption, so only mBarChart1 or mBarChart2 may be
     * passed.
     */
    private void handBarData(BarChart bar, RiskPointYearRecord.ObjectBean.InspectionComparedListBean object1){
        final String[] xVals = new String[]{"去年同期", "上月", "本月",};
        // The order matches xVals, and index i becomes each bar's x position: 0 is the same period
        // last year, 1 is last month and 2 is this month.
        int[] values = new int[]{object1.totalLast, object1.lastMonth, object1.month,};
        final List<ArrayList<BarEntry>> lists = new ArrayList<>();
        final List<String> legend = new ArrayList<>();

        ArrayList<BarEntry> yVal = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            yVal.add(new BarEntry(i, values[i]));
        }
        // The label goes into the data set, not the screen, because initBarChart turns the legend
        // off.
        legend.add(bar == mBarChart1 ? "巡检环同比" : "隐患环同比");
        lists.add(yVal);

        // Three labels give one per bar at x = 0, 1 and 2.
        bar.getXAxis().setLabelCount(3);
        bar.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    // Rounds the axis value to a label index, e.g. 1.0 gives the last-month label;
                    // an index outside 0 to 2 throws, is caught, and yields an empty label.
                    return xVals[Math.round(value)];
                }catch (Exception e){
                    e.printStackTrace();
                }
                return "";
            }
        });
        setBarChartData(bar, legend, lists);

        if(bar == mBarChart1){
            // Prints chain and down as percents, e.g. chain 12 and down -5 give 12% and -5% after
            // the two labels.
            tv_year1.setText("环比: " + object1.chain + "%          同比: " + object1.down + "%");
        }else{
            tv_year2.setText("环比: " + object1.chain + "%          同比: " + object1.down + "%");
        }
    }

    @ViewInject(id = R.id.ll_root, needClick = true)
    private LinearLayout ll_root;
    @ViewInject(id = R.id.cv_edu)
    private CardView cv_edu;
    private LoginRecord.object mUserInfo;
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_zg:{
                commit();
                break;
            }
            case R.id.tv_open:{
                // Only ll_year1 is checked, because both year rows are always shown or hidden
                // together.
                if(ll_year1.getVisibility() == View.VISIBLE){
                    Drawable drawable= view.getResources().getDrawable(R.drawable.ic_arrow_white_down);
                    // setCompoundDrawables draws a drawable using its bounds, so they are set to
                    // its intrinsic size first or the arrow would not appear.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    tv_open.setCompoundDrawables(null, null, drawable, null);
                    ll_year1.setVisibility(View.GONE);
                    ll_year2.setVisibility(View.GONE);
                }else{
                    Drawable drawable= view.getResources().getDrawable(R.drawable.ic_arrow_white_up);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    tv_open.setCompoundDrawables(null, null, drawable, null);
                    ll_year1.setVisibility(View.VISIBLE);
                    ll_year2.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Tapping the page background closes the soft keyboard opened by the suggestion field.
            case R.id.ll_root:{
                KeyBoardUtil.dismissSoftKeyboard(this);
                break;
            }
        }
    }

    @Override
    public void init() {
        setTitleStr("评价");
        userName = getIntent().getStringExtra("userName");
        userId = getIntent().getStringExtra("userId");
        // Must run before commit or initData, since both use this dialog without a null check.
        loadingDialog = new LoadingDialog(this,-1,null);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {

        LoginRecord.object object = LoginUtil.getUserInfo();
        String unitType = null;
        // For unitType 2 users the query sends "1"; everyone else sends null.
        if(object != null && object.unitType == 2){
            unitType = "1";
        }
        HttpUtil.getInstance().findByUserId(
                userId,
                unitType
        ).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<FindByUserIdRecord>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(FindByUserIdRecord response) {
                if(response != null && response.code == 1){
                    // A success reply with no object leaves the labels unchanged and shows no
                    // toast.
                    if (response.object != null) {
                        tv_xj_num.setText("巡检任务数:"+response.object.inspectNum );
                        tv_xj_ok_num.setText("完成任务数:"+response.object.accomplish );
                        tv_xj_complete_percent.setText("任务完成率:"+response.object.percent+"%" );
                        tv_danger_count.setText("发现隐患数:" + response.object.discoverNum );
                        tv_zg_count.setText("参与整改数:" + response.object.rectifyNum );
                        tv_ys_count.setText("参与验收数:" + response.object.acceptNum );
                        tv1.setText("安全培训数：" + response.object.trainNum);
                        tv2.setText("安全会议数：" + response.object.mettingNum);
                        tv3.setText("视频宣教数：" + response.object.eduvTaskNum);
                        tv4.setText("模拟考试数：" + response.object.everydayNum);
                        tv5.setText("正式考试数：" + response.object.examNum);
                        tv6.setText("日常答题数：" + response.object.testNum);
                    }
                }else {
                    DebugUtil.toast("网络异常~");
                }
            }

            @Override
            public void onError(Throwable e) {
                DebugUtil.toast("网络异常~");
            }
        });


         // Runs alongside the counts request; the two replies may arrive in either order, as
         // neither waits for the other.
         HttpUtil.getInstance().selectYearByRiskPointId(null, userId)
                 .compose(RxUtils::toSimpleSingle)
                 .subscribe(new SingleObserver<RiskPointYearRecord>() {
                     @Override
                     public void onSubscribe(Disposable d) {

                     }

                     @Override
                     public void onSuccess(RiskPointYearRecord response) {
                         if(response != null && response.code == 1 && response.object != null){
                             // Type 1 goes to the inspection chart and every other type to the
                             // hazard chart; if two records share a chart, the later one replaces
                             // the earlier bars through setBarChartData's update path.
                             if(response.object.inspectionComparedList != null &&  response.object.inspectionComparedList.size() > 0){
                                 for(int i = 0; i < response.object.inspectionComparedList.size(); i++){
                                     RiskPointYearRecord.ObjectBean.InspectionComparedListBean object1 = response.object.inspectionComparedList.get(i);
                                     if(object1.type == 1){
                                         handBarData(mBarChart1, object1);
                                     }else{
                                         handBarData(mBarChart2, object1);
                                     }
                                 }
                             }
                         }else {
                             DebugUtil.toast(response.message);
                         }
                     }

                     @Override
                     public void onError(Throwable e) {

                         DebugUtil.toast("网络异常～");

                     }
                 });
    }

    /**
     * Sets only the look of a chart; the data comes later through setBarChartData.
     */
    private void initBarChart(BarChart bar){
        bar.getDescription().setEnabled(false);
        bar.setPinchZoom(false);
        //不显示图表网格
        bar.setDrawGridBackground(false);
        // 设置无数据是显示文字
        bar.setNoDataText("暂无数据");
        //XY轴的设置
        //X轴设置显示位置在底部
        XAxis xAxis = bar.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        bar.getAxisLeft().setDrawGridLines(false);

        // 设置所有图例
        bar.getLegend().setEnabled(false);
    }

    /**
     * Pairs each entry list with the name at the same index, so nameList must be at least as long
     * as values.
     */
    private void setBarChartData(BarChart bar, List<String> nameList, List<ArrayList<BarEntry>> values){
        BarData data = bar.getData();
        // If the chart already has data, the existing sets are reused: set i takes values i, and
        // extra lists beyond the set count are ignored.
        if (data != null && ((BarData) bar.getData()).getDataSetCount() > 0) {
            for (int i = 0; i < ((BarData) bar.getData()).getDataSetCount(); i++) {
                BarDataSet set = (BarDataSet) ((BarData) bar.getData()).getDataSetByIndex(i);
                if(i < values.size()){
                    set.setValues(values.get(i));
                }
            }
            ((BarData) bar.getData()).notifyDataChanged();
            // Both the data and the chart are notified so the axis ranges are recalculated for the
            // new values.
            bar.notifyDataSetChanged();
        }
        else {
            ArrayList<IBarDataSet> loBarDataSet = new ArrayList<>();
            for (int i = 0; i < values.size(); i++) {
                // On first load one set is made per entry list, each named from nameList.
                BarDataSet set = new BarDataSet(values.get(i), nameList.get(i));
                // The material palette is cycled across the entries, so each of the three bars
                // gets its own color.
                set.setColors(ColorTemplate.MATERIAL_COLORS);
                set.setDrawValues(true);
                set.setValueTextSize(10);

                loBarDataSet.add(set);
            }
            BarData barData = new BarData(loBarDataSet);
            barData.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // The pattern "0" prints whole numbers, e.g. 12.0 shows as 12, so bar labels
                    // have no decimals.
                    DecimalFormat df = new DecimalFormat("0");
                    return df.format(value);
                }
            });
            bar.setData(barData);
            // Pads the x range by half a bar width on each side so the first and last bars are not
            // cut off.
            bar.setFitBars(true);
        }

        bar.invalidate();
        // Runs on both the first load and later updates, so every refresh replays the 1.5 second
        // animation.
        bar.animateXY(1500, 1500);
    }
}
