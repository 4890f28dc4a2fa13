/*
 * Shows inspection and hidden-danger comparison charts: this period against last period and
 * against the same period last year, plus a monthly trend line. Intent extras choose the mode.
 * With no riskPointId and no userId, getData2 fills both bar charts from one enterprise-wide
 * record, monthly and quarterly, and hides the line chart. Otherwise getData fills the bar charts
 * by record type and the line chart by month. When userId is empty, selectByPhone reads the user's
 * roles and may show an urge or intervene button. Every request registers its Disposable in one
 * shared CompositeDisposable, which is cleared in onDestroy.
 */
package com.brarevex.wg.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.CommitsRecord;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.RiskPointAllYearRecord;
import com.brarevex.wg.modle.bean.other.RiskPointYearRecord;
import com.brarevex.wg.modle.bean.other.SelectPhoneRecord;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.ui.dialog.CommonInPutDialog;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.UIUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YearOnYearGriddingActivity extends BaseActivity {

    public static final String TAG = "YearOnYearGriddingActivity";
    private LoadingDialog loadingDialog;
    /**
     * Each request's onSubscribe adds its Disposable here. clear() in onDestroy disposes all of
     * them, so a response that arrives later does not reach this activity's dialogs or views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @ViewInject(id = R.id.ll_root)
    private LinearLayout ll_root;

    /**
     * Read once in init and used only for the unitType check that hides the urge button in
     * selectByPhone.
     */
    private LoginRecord.object mUserInfo;
    /**
     * These four extras pick the mode: riskPointId and userId both null or empty means
     * enterprise-wide data, anything else means data for one risk point or user.
     */
    private String userId;
    private String userName;
    private String riskPointId;
    private String riskPointName;

    @ViewInject(id = R.id.tv1)
    private TextView tv1;
    @ViewInject(id = R.id.tv2)
    private TextView tv2;
    @ViewInject(id = R.id.tv1_label)
    private TextView tv1_label;
    @ViewInject(id = R.id.tv2_label)
    private TextView tv2_label;
    @ViewInject(id = R.id.tv3)
    private TextView tv3;
    @ViewInject(id = R.id.mBarChart1)
    private BarChart mBarChart1;
    @ViewInject(id = R.id.mBarChart2)
    private BarChart mBarChart2;
    @ViewInject(id = R.id.mBarChart3)
    private LineChart mBarChart3;

    @ViewInject(id = R.id.tv3_line)
    private View tv3_line;
    private TextView tv_urge;
    private ImageView iv_share;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.year_on_year_gridding_activity;
    }

    @Override
    protected void onDestroy() {
        // Pending requests are disposed before the base class tears the activity down.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Draws the whole root layout into an ARGB_8888 bitmap of its current size and shares it
     * through UMeng's WEIXIN platform with a 200x200 centre-cropped thumbnail. If the layout has
     * no size yet, createBitmap throws on a zero width or height, and the catch shows the
     * share-failed toast.
     */
    private void shareScreen(View view){
        try {
            Bitmap bitmap = Bitmap.createBitmap(ll_root.getWidth(), ll_root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            ll_root.draw(canvas);
            UMImage image = new UMImage(this, bitmap);
            UMImage thumb =  new UMImage(this, ThumbnailUtils.extractThumbnail(bitmap, 200, 200));
            image.setThumb(thumb);
            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtil.toast("分享失败");
        }
    }

    /**
     * Role flags copied from the selectByPhone response; 1 means the role applies. They are only
     * read inside that response handler.
     */
    private int safetySupervisionDepartment;
    private int isLegal;
    private int isOfficer;
    /**
     * Extra passed unchanged to urgeInCharger as the user to be urged.
     */
    private String urgeUserId;

    @Override
    public void init() {
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        riskPointId = getIntent().getStringExtra("riskPointId");
        riskPointName = getIntent().getStringExtra("riskPointName");
        urgeUserId = getIntent().getStringExtra("urgeUserId");

        mUserInfo = LoginUtil.getUserInfo();
        // riskPointName takes priority and replaces the title with the name plus 管控. Otherwise a
        // non-empty userName is put in front of the default, e.g. name N gives N管控环同比.
        String title = "管控环同比";
        if (!TextUtils.isEmpty(riskPointName)) {
            title = (riskPointName + "管控");
        } else if (!TextUtils.isEmpty(userName)) {
            title = (userName + title);
        }
        setTitleStr(title);

        // One loading dialog is shared by all four requests that show it. Each request dismisses
        // it in both onSuccess and onError.
        loadingDialog = new LoadingDialog(this, -1, null);
        // The expansion layout is placed as the right-hand button area with a no-op click handler.
        // tv_urge and iv_share are looked up only after this call, not injected with the fields
        // above.
        setRightClickViews(RIGHT_BUTTON.BUTTON_LAYOUT, Collections.singletonList(R.layout.year_gridding_expansion_layout), (layoutId, view) -> {

        });
        tv_urge = (TextView) findViewById(R.id.tv_urge);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setOnClickListener(view -> {
            shareScreen(view);
        });
        // The charts are styled before any request starts, so the first data set is drawn with
        // these settings.
        initBarChart(mBarChart1);
        initBarChart(mBarChart2);
        initLineChart(mBarChart3);

        // In enterprise-wide mode there is no monthly trend, so the third chart and its title and
        // divider are hidden before getData2 runs.
        if (TextUtils.isEmpty(riskPointId) && TextUtils.isEmpty(userId)) {
            tv3_line.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);
            mBarChart3.setVisibility(View.GONE);
            getData2();
        } else {
            getData();
        }

        // Role lookup runs only without a userId. When a userId is passed, tv_urge keeps its
        // layout state and gets no click listener.
        if (TextUtils.isEmpty(userId)) {
            selectByPhone();
        }
    }

    /**
     * Loads comparison data for the given risk point and user. Each inspectionComparedList item
     * with type 1 goes to mBarChart1, and every other type goes to mBarChart2. A later item for
     * the same chart replaces the earlier one's values through the update path of setBarChartData.
     * monthCompared, when present, drives the line chart.
     */
    private void getData() {
        loadingDialog.show();
        HttpUtil.getInstance().selectYearByRiskPointId(riskPointId, userId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RiskPointYearRecord>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(RiskPointYearRecord response) {
                        loadingDialog.dismiss();
                        // Success requires a non-null body, code 1 and a non-null object. Any
                        // other response shows the server's message.
                        if (response != null && response.code == 1 && response.object != null) {
                            List<RiskPointYearRecord.ObjectBean.InspectionComparedListBean> inspectionComparedList = response.object.inspectionComparedList;
                            if (inspectionComparedList != null && inspectionComparedList.size() > 0) {
                                for (int i = 0; i < response.object.inspectionComparedList.size(); i++) {
                                    RiskPointYearRecord.ObjectBean.InspectionComparedListBean map = response.object.inspectionComparedList.get(i);
                                    handBarData(map.type == 1 ? mBarChart1 : mBarChart2, map);
                                }
                            }
                            if (response.object.monthCompared != null) {
                                handLineData(mBarChart3, response.object.monthCompared);
                            }
                        } else {
                            DebugUtil.toast(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常～");
                    }
                });
    }

    private void getData2() {
        loadingDialog.show();
        // The enterprise id comes from the logged-in user and is sent as a string. A null record
        // from LoginUtil would throw here.
        HttpUtil.getInstance().selectYearByEnterpriseId(LoginUtil.getUserInfo().enterpriseId + "")
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<RiskPointAllYearRecord>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(RiskPointAllYearRecord response) {
                        loadingDialog.dismiss();
                        // The same record feeds both charts. handBarData2 picks monthly or
                        // quarterly fields from which chart it is given.
                        if (response != null && response.code == 1 && response.object != null) {
                            handBarData2(mBarChart1, response.object);
                            handBarData2(mBarChart2, response.object);
                        } else {
                            DebugUtil.toast(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常～");
                    }
                });
    }

    /**
     * Builds a single data set of three bars at x = 0, 1 and 2: same period last year, last month,
     * this month. For totalLast=4, lastMonth=7 and month=5 the entries are (0,4), (1,7) and (2,5).
     */
    private void handBarData(BarChart barChart, RiskPointYearRecord.ObjectBean.InspectionComparedListBean objectBean) {
        String[] labels = {"去年同期", "上月", "本月"};
        List<ArrayList<BarEntry>> xValInfo = new ArrayList<>();
        List<String> legendName = new ArrayList<>();
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        int[] lineCounts = {objectBean.totalLast, objectBean.lastMonth, objectBean.month};
        for (int i = 0; i < lineCounts.length; i++) {
            yVals1.add(new BarEntry(i, lineCounts[i]));
        }
        // The chart instance decides the legend: mBarChart1 is inspection, any other chart is
        // hidden danger. The legend then appears in the text label, because the chart legend is
        // disabled in initBarChart.
        String key = barChart == mBarChart1 ? "巡检环同比" : "隐患环同比";
        String legend = key ;
        legendName.add(legend);
        xValInfo.add(yVals1);
        // Three axis labels are requested, and the formatter maps each rounded x to the label
        // array. An index outside 0..2, e.g. x = 2.6 rounding to 3, throws inside the try and
        // yields an empty label.
        barChart.getXAxis().setLabelCount(3);
        barChart.getXAxis().setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                try {
                    int retainIndex = Math.round(value);
                    return labels[retainIndex];
                }catch (Exception e){
                    e.printStackTrace();
                    return "";
                }
            }
        });

        setBarChartData(barChart, legendName, xValInfo);
        // chain is shown as 环比 (versus last period) and down as 同比 (versus last year), both with a
        // percent sign appended to the raw value.
        if (barChart == mBarChart1) {
            tv1_label.setText(legendName.get(0));
            tv1.setText("环比: " + objectBean.chain + "%          同比: " + objectBean.down + "%");
        } else {
            tv2_label.setText(legendName.get(0));
            tv2.setText("环比: " +objectBean.chain + "%          同比: " + objectBean.down + "%");
        }
    }

    /**
     * Enterprise-wide counterpart of handBarData. mBarChart2 in enterprise mode gets quarterly
     * fields and labels; every other case gets monthly fields. Since getData2 runs only in
     * enterprise mode, mBarChart1 ends up monthly and mBarChart2 quarterly.
     */
    private void handBarData2(BarChart barChart, RiskPointAllYearRecord.ObjectBean objectBean) {
        List<ArrayList<BarEntry>> xValInfo = new ArrayList<>();
        List<String> legendName = new ArrayList<>();
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        String[] labels ;
        int[] lineCounts = new int[3];
        // The quarter check repeats the mode test, so the method gives monthly data for mBarChart2
        // when called with a riskPointId or userId set.
        if (barChart == mBarChart2 && TextUtils.isEmpty(riskPointId) && TextUtils.isEmpty(userId)) {
            labels = new String[]{"去年同季度", "上季度", "本季度"};
            lineCounts[0] = objectBean.totalLastQuarter;
            lineCounts[1] = objectBean.lastQuarter;
            lineCounts[2] = objectBean.quarter;
            legendName.add("季度巡检环同比");
        } else {
            labels = new String[]{"去年同期", "上月", "本月"};
            lineCounts[0] = objectBean.totalLast;
            lineCounts[1] = objectBean.lastMonth;
            lineCounts[2] = objectBean.month;
            if (TextUtils.isEmpty(riskPointId) && TextUtils.isEmpty(userId)) {
                legendName.add("月度巡检环同比");
            } else {
                String key = barChart == mBarChart1 ? "巡检环同比" : "隐患环同比";
                String legend = key;
                legendName.add(legend);
            }
        }
        // Same x layout as handBarData: index 0 is last year, 1 the previous period, 2 the current
        // period.
        for (int i = 0; i < lineCounts.length; i++) {
            yVals1.add(new BarEntry(i, lineCounts[i]));
        }

        xValInfo.add(yVals1);
        barChart.getXAxis().setLabelCount(3);
        // Captured by the anonymous formatter below; it reads whichever label set the branch above
        // chose.
        final String[] labels2 = labels;
        barChart.getXAxis().setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                try {
                    int retainIndex = Math.round(value);
                    return labels2[retainIndex];
                }catch (Exception e){
                    e.printStackTrace();
                    return "";
                }

            }
        });

        setBarChartData(barChart, legendName, xValInfo);
        if (barChart == mBarChart1) {
            tv1_label.setText(legendName.get(0));
            tv1.setText("环比: " +objectBean.chain + "%          同比: " + objectBean.down + "%");
        } else {
            tv2_label.setText(legendName.get(0));
            // In enterprise mode the second label shows the quarterly percentages, matching the
            // quarterly bars drawn for mBarChart2.
            if (TextUtils.isEmpty(riskPointId) && TextUtils.isEmpty(userId)) {
                tv2.setText("环比: " +objectBean.chainQuarter + "%          同比: " + objectBean.downQuarter + "%");
            } else {
                tv2.setText("环比: " +objectBean.chain + "%          同比: " + objectBean.down + "%");
            }

        }
    }

    /**
     * Turns the twelve monthly counts into points at x = 0 (January) through 11 (December).
     * BarEntry extends Entry, so these entries fit the line chart's Entry list.
     */
    private void handLineData(LineChart lineChart, RiskPointYearRecord.ObjectBean.MonthComparedBean objectBean) {
        String[] labels = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
        List<ArrayList<Entry>> xValInfo = new ArrayList<>();
        List<String> legendName = new ArrayList<>();
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        int[] lineCounts = {objectBean.january, objectBean.february, objectBean.march, objectBean.april, objectBean.may, objectBean.june, objectBean.july, objectBean.august, objectBean.september, objectBean.october, objectBean.november, objectBean.december};
        for (int i = 0; i < lineCounts.length; i++) {
            yVals1.add(new BarEntry(i, lineCounts[i]));
        }
        String legend = "隐患趋势图";
        legendName.add(legend);
        xValInfo.add(yVals1);

        // Eleven labels are requested across twelve points, so the library picks the tick
        // positions. The formatter names whichever x each tick rounds to, and any index outside
        // 0..11 gives an empty label.
        lineChart.getXAxis().setLabelCount(11);
        final String[] labels1 = labels;
        lineChart.getXAxis().setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                try {
                    int retainIndex = Math.round(value);
                    return labels1[retainIndex];
                }catch (Exception e){
                    e.printStackTrace();
                    return "";
                }

            }
        });
        setLineChartData(lineChart, legendName, xValInfo);
    }

    /**
     * Applies the shared bar chart style: no description, pinch zoom, grid background or legend,
     * and bottom x axis labels without vertical grid lines. The no-data text is shown until
     * setData is first called.
     */
    private void initBarChart(BarChart barChart) {
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        barChart.setNoDataText("暂无数据");

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        barChart.getAxisLeft().setDrawGridLines(false);

        barChart.getLegend().setEnabled(false);
    }


    /**
     * Same styling as initBarChart, for the line chart.
     */
    private void initLineChart(LineChart lineChart) {
        lineChart.getDescription().setEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setNoDataText("暂无数据");

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        lineChart.getAxisLeft().setDrawGridLines(false);

        lineChart.getLegend().setEnabled(false);
    }

    /**
     * Despite the names, xValInfo holds legend labels and yValInfo holds one entry list per data
     * set; the create path needs a label for every entry list. If the chart already has data, only
     * the values of existing sets are replaced, index by index. Labels are not updated, and entry
     * lists beyond the existing set count are dropped.
     */
    private void setBarChartData(BarChart barChart, List<String> xValInfo, List<ArrayList<BarEntry>> yValInfo) {
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            // 已有数据时只替换各数据集的数值
            for (int i = 0; i < barChart.getData().getDataSetCount(); i++) {
                IBarDataSet set1 = barChart.getData().getDataSetByIndex(i);
                if (i < yValInfo.size()) {
                    ((BarDataSet) set1).setValues(yValInfo.get(i));
                }
            }
            // The data object recomputes its bounds before the chart recalculates its axes from
            // them. Without both calls, replaced values could draw against stale axis ranges.
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            for (int i = 0; i < yValInfo.size(); i++) {
                BarDataSet set1 = new BarDataSet(yValInfo.get(i), xValInfo.get(i));
                // The colour array is applied per bar, so the three bars take the first three
                // material colours.
                set1.setColors(ColorTemplate.MATERIAL_COLORS);
                set1.setDrawValues(true);
                set1.setValueTextSize(10f);
                dataSets.add(set1);
            }
            BarData data = new BarData(dataSets);
            // Bar values are printed with no decimals. DecimalFormat("0") rounds half-even, so 7.0
            // shows 7 and 2.5 shows 2.
            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    DecimalFormat df = new DecimalFormat("0");
                    return df.format(Float.valueOf(value));
                }
            });
            barChart.setData(data);
            // Adds half a bar width of padding at both ends so the first and last bars are not cut
            // off at the axis edges.
            barChart.setFitBars(true);
        }
        barChart.invalidate();
        // The animation runs on every call, including updates, so each refresh replays a
        // 1.5-second grow-in on both axes.
        barChart.animateXY(1500, 1500);
    }

    /**
     * Same create-or-update logic as setBarChartData. xValInfo again holds legend labels, and
     * entry lists beyond the existing set count are ignored on update.
     */
    private void setLineChartData(LineChart lineChart, List<String> xValInfo, List<ArrayList<Entry>> yValInfo) {
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            // 已有数据时只替换各数据集的数值
            for (int i = 0; i < lineChart.getData().getDataSetCount(); i++) {
                ILineDataSet set1 = lineChart.getData().getDataSetByIndex(i);
                if (i < yValInfo.size()) {
                    ((LineDataSet) set1).setValues(yValInfo.get(i));
                }
            }
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            for (int i = 0; i < yValInfo.size(); i++) {
                LineDataSet set1 = new LineDataSet(yValInfo.get(i), xValInfo.get(i));
                // One colour per data set by index, falling back to the first material colour when
                // the index passes the array length.
                set1.setColors(i < ColorTemplate.MATERIAL_COLORS.length ? ColorTemplate.MATERIAL_COLORS[i] : ColorTemplate.MATERIAL_COLORS[0]);
                set1.setDrawValues(true);
                set1.setValueTextSize(9f);
                // Horizontal bezier mode draws a smoothed curve through the monthly points instead
                // of straight segments.
                set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                dataSets.add(set1);
            }
            LineData data = new LineData(dataSets);
            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    DecimalFormat df = new DecimalFormat("0");
                    return df.format(Float.valueOf(value));
                }
            });
            lineChart.setData(data);
        }
        lineChart.invalidate();
        lineChart.animateXY(300, 300);
    }

    /**
     * Looks up the logged-in user's roles by enterprise id and phone. In enterprise mode, a
     * legal-person or officer flag shows a 干预 button that opens the intervene dialog. In the other
     * mode, where this runs with a riskPointId and no userId, a safety-department, legal-person or
     * officer flag shows the button for the urge dialog.
     */
    private void selectByPhone() {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        HttpUtil.getInstance().selectByPhone(userInfo.enterpriseId+"", userInfo.phone)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SelectPhoneRecord>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(SelectPhoneRecord response) {
                        if (response != null && response.getCode() == 1 && response.getObject() != null) {
                            safetySupervisionDepartment = response.getObject().getSafetySupervisionDepartment();
                            isLegal = response.getObject().getIsLegal();
                            isOfficer = response.getObject().getIsOfficer();
                            if (TextUtils.isEmpty(riskPointId) && TextUtils.isEmpty(userId)) {
                                if (isLegal == 1 || isOfficer == 1) {
                                    // Users with unitType 2 have the button hidden, but it still
                                    // gets its listener. A null mUserInfo counts as not type 2, so
                                    // the button is shown.
                                    if (mUserInfo != null && mUserInfo.unitType == 2) {
                                        tv_urge.setVisibility(View.GONE);
                                    } else {
                                        tv_urge.setVisibility(View.VISIBLE);
                                    }
                                    tv_urge.setText("干预");
                                    tv_urge.setOnClickListener(view -> {
                                        showInterveneDialog(view);

                                    });
                                }
                            } else {
                                if (safetySupervisionDepartment == 1 || isLegal == 1 || isOfficer == 1) {
                                    if (mUserInfo != null && mUserInfo.unitType == 2) {
                                        tv_urge.setVisibility(View.GONE);
                                    } else {
                                        tv_urge.setVisibility(View.VISIBLE);
                                    }
                                    // In this branch no text is set, so the button keeps whatever
                                    // text its layout gives it.
                                    tv_urge.setOnClickListener(view -> {
                                        showUrgeDialog(view);

                                    });
                                }
                            }
                        }
                    }

                    // A failed role lookup is ignored, so the button keeps its layout visibility
                    // and has no listener.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Asks for confirmation; only the confirm callback sends the urge request.
     */
    private void showUrgeDialog(View view) {
        CommonDialog urgeDialog = new CommonDialog(this, "提示", "是否催办？",
                "确定", "取消", () -> {
            urgeInCharger();
        });
        urgeDialog.show();
    }

    /**
     * Sends the enterprise id, the urgeUserId extra, the current user's name and the risk point
     * name. Success shows a toast, and any other response shows the server message.
     */
    private void urgeInCharger() {
        loadingDialog.show();
        HttpUtil.getInstance().urgeInCharger(LoginUtil.getUserInfo().enterpriseId + "", urgeUserId, LoginUtil.getUserInfo().userName, riskPointName)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<CommitsRecord>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(CommitsRecord response) {
                        loadingDialog.dismiss();
                        if (response != null && response.code == 1) {
                            DebugUtil.toast("催办成功");
                        } else {
                            DebugUtil.toast(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常～");
                    }
                });
    }

    /**
     * 干预对话框，确认后催办所有部门负责人
     */
    private void showInterveneDialog(View view) {
        // This text is both the dialog prompt and the editable text pre-filled below. The user can
        // send it as is or change it.
        String content = "数据呈现风险管控有所懈怠！请您督促本单位/部门人员安全管控尽责。";
        // The confirm callback receives the edited text and passes it to urgeRisk, which checks it
        // for emptiness.
        CommonInPutDialog callPhoneDialog = new CommonInPutDialog(this, "干预", content,
                "确认", "取消", (solution) -> {
            urgeRisk(solution);
        });
        TextView tv_desc = callPhoneDialog.getTv_desc();
        EditText et_solution = callPhoneDialog.getEt_solution();
        ((LinearLayout.LayoutParams) et_solution.getLayoutParams()).topMargin = UIUtil.dip2px(5);
        ((LinearLayout.LayoutParams) et_solution.getLayoutParams()).bottomMargin = 0;

        // The red description line carries a horn icon. setCompoundDrawables draws nothing unless
        // the drawable has bounds, so they are set from its intrinsic size first.
        tv_desc.setVisibility(View.VISIBLE);
        tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        tv_desc.setTextColor(getResources().getColor(R.color.common_main_red));
        tv_desc.setText("催办所有部门负责人");
        Drawable leftDrawable = getResources().getDrawable(R.drawable.ic_horn);
        leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
        tv_desc.setCompoundDrawables(leftDrawable, null, null, null);
        tv_desc.setCompoundDrawablePadding(UIUtil.dip2px(5));

        et_solution.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
        et_solution.setMinHeight(UIUtil.dip2px(60));
        // Pre-fills the input with the prompt and moves the cursor to its end, so typing continues
        // after the default text.
        et_solution.setText(content);
        et_solution.setSelection(et_solution.getText().length());
        callPhoneDialog.show();
    }

    /**
     * Empty or null input only shows a prompt and sends nothing. Otherwise the enterprise id, the
     * current user's name and id, and the text are sent, and the loading dialog covers the
     * request.
     */
    private void urgeRisk(String solution){
        if (TextUtils.isEmpty(solution)) {
            DebugUtil.toast("请输入干预内容");
            return;
        }else {
            loadingDialog.show();
            HttpUtil.getInstance().urgeRiskInCharger(LoginUtil.getUserInfo().enterpriseId + "", LoginUtil.getUserInfo().userName,
                    LoginUtil.getUserInfo().id + "", solution
            )
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<CommitsRecord>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            disposables.add(disposable);
                        }

                        @Override
                        public void onSuccess(CommitsRecord response) {
                            loadingDialog.dismiss();
                            if (response != null && response.code == 1 ) {
                                DebugUtil.toast("干预成功");

                            }else {
                                DebugUtil.toast(response.message);

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                            DebugUtil.toast("网络异常～");
                        }
                    });
        }
    }
}
