/*
 * Shows a bottom-anchored dialog with one grid enterprise's hazard statistics for a chosen period.
 * The data appears as three ring charts and a list of dispatcher rows. The constructor inflates
 * the layout, styles the charts, selects the "this month" period and calls getData at once. A
 * period change from the wheel picker runs getData again through updateTypeSelection. getData and
 * onStop share the disposable field, so only the latest request can reach the views. A successful
 * response updates the name, passes each count group to setData and rebuilds the dispatcher list.
 */
package com.brarevex.wg.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.FindGridEnterDetailRecord;
import com.brarevex.wg.ui.activity.MapGriddingActivity;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CompanyInfoBottomDialog extends Dialog {
    TextView tv_close;
    TextView tv_subcompany;
    TextView tv_name;
    TextView tv_type;
    PieChart mPieChart1;
    PieChart mPieChart2;
    PieChart mPieChart3;
    LinearLayout ll2;
    LinearLayout ll_dispatch;

    /**
     * Period labels: today, this month, current quarter, current year. typePos indexes this list,
     * and getData sends typePos+1 to the server, so today is 1 and current year is 4.
     */
    List<String> typeList;
    int typePos;

    MapGriddingActivity fragment;
    String enterpriseName;
    int enterpriseId;
    /**
     * Holds the subscription of the request in flight. getData disposes it before each new request
     * and onStop disposes it on dismiss, so a slow response cannot write into views afterwards.
     */
    Disposable disposable;

    public CompanyInfoBottomDialog(Context context, MapGriddingActivity f, String companyName, int id) {
        super(context, R.style.dialog_bottom);
        View view = LayoutInflater.from(context).inflate(R.layout.company_bottom_info_dialog, null);
        setContentView(view);

        this.fragment = f;
        this.enterpriseName = companyName;
        this.enterpriseId = id;

        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_subcompany = (TextView) findViewById(R.id.tv_subcompany);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_type = (TextView) findViewById(R.id.tv_type);
        mPieChart1 = (PieChart) findViewById(R.id.mPieChart1);
        mPieChart2 = (PieChart) findViewById(R.id.mPieChart2);
        mPieChart3 = (PieChart) findViewById(R.id.mPieChart3);
        // Chart styling has to be applied here because setData only runs once a response arrives;
        // until then each chart shows its no-data text.
        initChart(mPieChart1);
        initChart(mPieChart2);
        initChart(mPieChart3);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        ll_dispatch = (LinearLayout) findViewById(R.id.ll_dispatch);

        tv_close.setOnClickListener(this::onCloseClick);
        tv_subcompany.setOnClickListener((v)->onSubCompanyClick(f, id, v));

        typeList = new ArrayList<>();
        typeList.add("当天");
        typeList.add("当月");
        typeList.add("当前季度");
        typeList.add("当前年");
        // Index 1 makes the dialog open on "this month", so the first request sends period code 2.
        typePos = 1;
        tv_type.setText(typeList.get(1));
        tv_type.setOnClickListener(this::showTypeWheel);

        tv_name.setSelected(true);
        // This name comes from the constructor argument and is shown only until a successful
        // response replaces it with the server's short name.
        tv_name.setText("网格名称：" + companyName);
        // The request starts before show() is called; the views already exist because
        // setContentView ran above, so an early response can still fill them.
        getData();

        setCanceledOnTouchOutside(true);
        // Anchors the window to the bottom edge at full width with its height fitted to the
        // content; the null check skips this styling when there is no window.
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.main_menu_animstyle);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void onCloseClick(View v){
        dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposing stops the pending callbacks so they cannot touch this dialog's views after it
        // has been dismissed.
        if (disposable != null) disposable.dispose();
    }
    /**
     * The dialog is dismissed first, then the activity is asked to open the sub-enterprise view
     * for the same id this dialog was built with.
     */
    private void onSubCompanyClick(MapGriddingActivity f, int id, View v){
        dismiss();
        f.subEnter(id);

    }

    /**
     * Callback from the wheel picker: it stores the picked index, updates the label and refetches;
     * getData cancels the request for the old period.
     */
    private void updateTypeSelection(int pos, String s){
        typePos = pos;
        tv_type.setText(s);
        getData();
    }
    private void showTypeWheel(View v){
        new WheelViewBottomDialog(getContext(), typeList, typePos,this::updateTypeSelection)
                .show();
    }
    private void getData(){
        // Without this, an earlier, slower response for a different period could arrive last and
        // overwrite the newer data.
        if (disposable != null) disposable.dispose();
        HttpUtil.getInstance().findGridEnterDetail(""+enterpriseId, ""+(typePos+1))
                .compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<FindGridEnterDetailRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onSuccess(FindGridEnterDetailRecord t) {
                // A code of 1 with a non-null object counts as success; any other answer shows the
                // server's message and hides the dispatcher section, while the charts keep their
                // old data.
                if(t!=null && t.code==1 && t.object!=null){
                    tv_name.setText("网格名称：" + t.object.shortName);
                    // Each array's order must match the palette order in setData: two slices for
                    // the first chart, and three for each of the other two charts.
                    setData(mPieChart1, new int[]{t.object.hiddenUpByPeople, t.object.hiddenUpByGrid});
                    setData(mPieChart2, new int[]{t.object.hiddenAccept, t.object.hiddenRectify, t.object.hiddenNoRectify});
                    setData(mPieChart3, new int[]{t.object.firstLevelGrid, t.object.secondLevelGrid, t.object.thirdLevelGrid});
                    // The dispatcher section is shown only when the list has at least one entry;
                    // otherwise it is hidden.
                    if(t.object.list!=null && t.object.list.size()>0){
                        ll2.setVisibility(View.VISIBLE);
                        // Clearing first keeps rows from stacking up when the period changes and
                        // the list is rebuilt.
                        ll_dispatch.removeAllViews();
                        for(int i=0;i<t.object.list.size();i++){
                            FindGridEnterDetailRecord.ObjectBean.ListBean bean = t.object.list.get(i);

                            // Each dispatcher gets one horizontal row, 5dp below the previous one,
                            // holding the name and the phone number side by side.
                            LinearLayout ll = new LinearLayout(getContext());
                            ll.setGravity(Gravity.CENTER_VERTICAL);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp.topMargin = UIUtil.dip2px(5);
                            ll.setLayoutParams(lp);

                            // Width 0 with weight 1, shared by both text views, splits the row
                            // into two equal halves.
                            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                            TextView tv = new TextView(getContext());
                            tv.setLayoutParams(lp1);
                            tv.setTextColor(getContext().getResources().getColor(R.color.common_main_black));
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            tv.setText("调度员: " + bean.userName);
                            ll.addView(tv);

                            TextView tv2 = new TextView(getContext());
                            tv2.setLayoutParams(lp1);
                            tv2.setTextColor(getContext().getResources().getColor(R.color.common_main_black));
                            tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            tv2.setText("联系方式: " + bean.userPhone);
                            ll.addView(tv2);

                            ll_dispatch.addView(ll);
                        }
                    }else{
                        ll2.setVisibility(View.GONE);
                    }

                }else{
                    DebugUtil.toast(t.message);
                    ll2.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a network failure only a toast appears; the charts and list keep whatever the
                // last successful response put there.
                DebugUtil.toast("网络异常～");
            }
        });
    }
    /**
     * Applies shared styling to one chart: a transparent hole, no manual rotation, raw values
     * instead of percentages, and no description or legend.
     */
    private void initChart(PieChart mPieChart){
        mPieChart.setNoDataText("暂无数据");
        mPieChart.setHoleColor(Color.TRANSPARENT);
        mPieChart.setHoleRadius(55f); // 饼图中间那个圆的大小
        // Equal to the hole radius, so no separate translucent ring shows around the hole.
        mPieChart.setTransparentCircleRadius(55f); // 饼图中间透明圆的半径

        mPieChart.setDrawCenterText(true); // 是否在饼图中间显示备注
        mPieChart.setDrawHoleEnabled(true);// 是否绘制中间的空心

        // 设置起始角度
        mPieChart.setRotationAngle(90f);

        mPieChart.setRotationEnabled(false); // 禁止手动旋转

        mPieChart.setUsePercentValues(false); // 不显示成百分比

        Description description =new Description();
        description.setText("");
        mPieChart.setDescription(description);
        Legend mLegend = mPieChart.getLegend(); // 得到饼图的Legend
        mLegend.setEnabled(false);
    }
    private void setData(PieChart mPieChart, int[] nums) {
        // The counts become one slice each, and their total is shown in the center. For {3, 5} the
        // center reads the label, a line break and 8.
        int sum = 0;
        ArrayList<PieEntry> entries = new ArrayList<>();
        for(int i=0;i<nums.length;i++){
            sum+=nums[i];
            entries.add(new PieEntry(nums[i]));
        }
        SpannableString str = new SpannableString("总数\n" + sum);
        // 总数的数字部分加粗
        str.setSpan(new StyleSpan(Typeface.BOLD), str.length() - String.valueOf(sum).length(), str.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPieChart.setCenterText(str); // 饼图中间的文字

        PieDataSet pieDataSet;
        ArrayList<Integer> colors = new ArrayList<>();
        // The chart is picked by reference against the fields. Chart 1 gets two colors and every
        // other chart gets three, one per slice in entry order.
        if(mPieChart==mPieChart1){
            pieDataSet = new PieDataSet(entries, "隐患上报途径");
            colors.add(getContext().getResources().getColor(R.color.cl_orange));
            colors.add(getContext().getResources().getColor(R.color.common_main_red));
        }else if(mPieChart==mPieChart2){
            pieDataSet = new PieDataSet(entries, "隐患整改情况");
            colors.add(getContext().getResources().getColor(R.color.cl_1692DB));
            colors.add(getContext().getResources().getColor(R.color.cl_orange));
            colors.add(getContext().getResources().getColor(R.color.common_main_red));
        }else{
            pieDataSet = new PieDataSet(entries, "隐患调度情况");
            colors.add(getContext().getResources().getColor(R.color.common_main_green));
            colors.add(getContext().getResources().getColor(R.color.cl_green2));
            colors.add(getContext().getResources().getColor(R.color.colorPrimary));
        }

        pieDataSet.setColors(colors);
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setSelectionShift(14f);
        pieDataSet.setValueTextSize(9f);
        pieDataSet.setValueTypeface(Typeface.DEFAULT);
        pieDataSet.setValueTextColor(getContext().getResources().getColor(R.color.common_main_black));
        // Values print with no decimals, so a slice value of 7.0 shows as "7".
        pieDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                return new DecimalFormat("0").format(value);
            }
        });
        // Labels and values sit outside the slices on two-part leader lines. Part 1 starts halfway
        // into the slice, and its two lengths are fractions of the chart size.
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setValueLinePart1OffsetPercentage(50f);
        pieDataSet.setValueLinePart1Length(0.4f);
        pieDataSet.setValueLinePart2Length(0.3f);
        // Each call replaces the chart's previous data and replays the one-second animation, so
        // every period change animates again.
        mPieChart.setData(new PieData(pieDataSet));
        mPieChart.animateXY(1000, 1000);  //设置动画

    }

    public int getEnterpriseId() {
        return enterpriseId;
    }
}
