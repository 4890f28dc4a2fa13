/*
 * Draws comparison bar charts of current, previous and same-period-last-year counts, plus
 * percentage lines under each chart. init reads the intent extras, configures the four bar charts
 * and chooses one request. When "hidden" is "true", it hides xjLayout and fetches only the data
 * that fills charts 3 and 4. Otherwise it expects two beans: type 1 fills charts 1 and 2, and any
 * other type fills charts 3 and 4. handBarData2 maps a bean to three bars, picking monthly or
 * quarterly fields by which chart it receives, and setBarChartData installs or updates the chart
 * data.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.first;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.brarevex.wg.R;
import com.brarevex.wg.http.volley.NetClient;
import com.brarevex.wg.http.volley.ObjectRequest;
import com.brarevex.wg.modle.bean.safe.FindNohiddenYearOnYearRecord;
import com.brarevex.wg.modle.bean.safe.FindYearOnYearRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class YearOnYearActivity2 extends BaseActivity {
    public static final String TAG = YearOnYearActivity2.class.getSimpleName();

    /**
     * All strings in this group come straight from intent extras in init and are passed unchanged
     * into the request builders; hidden only selects the request path.
     */
    private String max;
    private String min;
    private String name;
    private String enterpriseId;
    private String enterNo;
    private String hiddenType;
    private String hidden;
    private String areaCode;

    @ViewInject(id = R.id.mBarChart1)
    private BarChart mBarChart1;
    @ViewInject(id = R.id.mBarChart2)
    private BarChart mBarChart2;
    @ViewInject(id = R.id.mBarChart3)
    private BarChart mBarChart3;
    @ViewInject(id = R.id.mBarChart4)
    private BarChart mBarChart4;
    @ViewInject(id = R.id.tv1)
    private TextView tv1;
    @ViewInject(id = R.id.tv2)
    private TextView tv2;
    @ViewInject(id = R.id.tv3)
    private TextView tv3;
    @ViewInject(id = R.id.tv4)
    private TextView tv4;
    @ViewInject(id = R.id.tv1_label)
    private TextView tv1_label;
    @ViewInject(id = R.id.tv2_label)
    private TextView tv2_label;
    @ViewInject(id = R.id.tv3_label)
    private TextView tv3_label;
    @ViewInject(id = R.id.tv4_label)
    private TextView tv4_label;
    @ViewInject(id = R.id.xjLayout)
    private LinearLayout xjLayout;

    private LoadingDialog loadingDialog;

    @Override
    public void init() {
        this.hidden = getIntent().getStringExtra("hidden");
        this.areaCode = getIntent().getStringExtra("areaCode");
        this.name = getIntent().getStringExtra("name");
        this.enterpriseId = getIntent().getStringExtra("enterpriseId");
        this.hiddenType = getIntent().getStringExtra("hiddenType");
        this.max = getIntent().getStringExtra("max");
        this.min = getIntent().getStringExtra("min");
        this.enterNo = getIntent().getStringExtra("enterNo");
        // A missing "name" extra gives the bare title; otherwise the name is prefixed.
        setTitleStr(this.name == null ? "管控环同比" : this.name + " 管控环同比");
        this.loadingDialog = new LoadingDialog(this, -1, null);
        // Charts are configured before any request so the axis and legend settings apply when data
        // arrives.
        initBarChart(this.mBarChart1);
        initBarChart(this.mBarChart2);
        initBarChart(this.mBarChart3);
        initBarChart(this.mBarChart4);
        // TextUtils.equals accepts null, so a missing "hidden" extra takes the getData path.
        if (TextUtils.equals(this.hidden, "true")) {
            this.xjLayout.setVisibility(View.GONE);
            getData2();
            return;
        }
        getData();
    }

    private void getData() {
        // Both response handlers dismiss the dialog. getData2 does not show it, so only this path
        // displays it.
        this.loadingDialog.show();
        NetClient.request(new ObjectRequest<>(false,
                FindYearOnYearRecord.Input.buildInput(this.areaCode, this.enterNo, this.max, this.min),
                res -> handleYearOnYearResponse(res),
                error -> this.showNetworkError(error)));
    }

    private void handleYearOnYearResponse(FindYearOnYearRecord res) {
        this.loadingDialog.dismiss();
        // A code other than 1 shows the server message. The object must hold exactly two beans.
        // Each bean draws two charts: type 1 goes to charts 1 and 2, and every other type goes to
        // 3 and 4. If both beans share a type, the second redraws the same pair.
        if (res.code != 1) {
            DebugUtil.toast(res.message);
        } else if (res.object == null || res.object.size() != 2) {
            DebugUtil.toast("返回数据错误");
        } else {
            for (int i = 0; i < res.object.size(); i++) {
                FindYearOnYearRecord.ObjectBean bean = res.object.get(i);
                if (bean.type == 1) {
                    handBarData2(this.mBarChart1, bean);
                    handBarData2(this.mBarChart2, bean);
                } else {
                    handBarData2(this.mBarChart3, bean);
                    handBarData2(this.mBarChart4, bean);
                }
            }
        }
    }

    private void showNetworkError(VolleyError volleyError) {
        this.loadingDialog.dismiss();
        DebugUtil.toast("网络异常~");
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.year_on_year_activity1;
    }

    /**
     * Which chart is passed decides the fields. Charts 2 and 4 use the quarterly counts and
     * chainQuarter/downQuarter; charts 1 and 3 use the monthly counts and chain/down. For example,
     * on chart 1 with totalLast=5, lastMonth=8 and month=12, the bars at x=0,1,2 have heights 5, 8
     * and 12. With chain=10 and down=-5, tv1 reads "环比: 10%          同比: -5%".
     */
    private void handBarData2(BarChart chart, FindYearOnYearRecord.ObjectBean bean) {
        List<ArrayList<BarEntry>> listEntriesBar = new ArrayList();
        List<String> listLabel = new ArrayList();
        ArrayList<BarEntry> yVals = new ArrayList();
        String[] xArrays;
        // Always three bars in a fixed order: same period last year, previous period, current
        // period.
        int[] numbers = new int[3];
        String key;
        if (chart == this.mBarChart2 || chart == this.mBarChart4) {
            String tLastYear = "去年同季度";
            String tLastMonth = "上季度";
            String tThisMonth = "本季度";
            xArrays = new String[]{tLastYear, tLastMonth, tThisMonth};
            numbers[0] = bean.totalLastQuarter;
            numbers[1] = bean.lastQuarter;
            numbers[2] = bean.quarter;
            if (chart == this.mBarChart2) {
                key = "季度巡检环同比";
            } else {
                key = "季度隐患环同比";
            }
            listLabel.add(key);
        } else {
            String tLastYear = "去年同期";
            String tLastMonth = "上月";
            String tThisMonth = "本月";
            xArrays = new String[]{tLastYear, tLastMonth, tThisMonth};
            numbers[0] = bean.totalLast;
            numbers[1] = bean.lastMonth;
            numbers[2] = bean.month;
            if (chart == this.mBarChart1) {
                key = "月度巡检环同比";
            } else {
                key = "月度隐患环同比";
            }
            listLabel.add(key);
        }
        for (int x = 0; x < 3; x++) {
            yVals.add(new BarEntry(x, numbers[x]));
        }
        listEntriesBar.add(yVals);
        chart.getXAxis().setLabelCount(3);
        final String[] finalXArrays = xArrays;
        // Rounds the axis value to the nearest bar index; 1.2 maps to index 1. Values outside 0..2
        // throw inside the try and get an empty label.
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String tempStr = "";
                try {
                    return finalXArrays[Math.round(value)];
                } catch (Exception e) {
                    e.printStackTrace();
                    return tempStr;
                }
            }
        });
        // A single data set, labelled by key, holds the three bars.
        setBarChartData(chart, listLabel, listEntriesBar);
        if (chart == this.mBarChart1) {
            this.tv1_label.setText(listLabel.get(0));
            this.tv1.setText("环比: " + bean.chain + "%          同比: " + bean.down + "%");
        } else if (chart == this.mBarChart2) {
            this.tv2_label.setText(listLabel.get(0));
            this.tv2.setText("环比: " + bean.chainQuarter + "%          同比: " + bean.downQuarter + "%");
        } else if (chart == this.mBarChart3) {
            this.tv3_label.setText(listLabel.get(0));
            this.tv3.setText("环比: " + bean.chain + "%          同比: " + bean.down + "%");
        } else if (chart == this.mBarChart4) {
            this.tv4_label.setText(listLabel.get(0));
            this.tv4.setText("环比: " + bean.chainQuarter + "%          同比: " + bean.downQuarter + "%");
        }
    }

    /**
     * Turns off the description, pinch zoom, grid background, grid lines and legend, and puts the
     * x axis at the bottom. "暂无数据" is shown until data is set.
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

    private void getData2() {
        NetClient.request(new ObjectRequest<>(false,
                FindNohiddenYearOnYearRecord.Input
                        .buildInput(this.areaCode, this.enterNo, this.hiddenType, this.max, this.min),
                res -> handleNoHiddenResponse(res),
                error -> this.handleNoHiddenError(error)));
    }

    private void handleNoHiddenResponse(FindNohiddenYearOnYearRecord res) {
        this.loadingDialog.dismiss();
        if (res.code != 1) {
            DebugUtil.toast(res.message);
        } else if (res.object != null) {
            handBarData2(this.mBarChart3, res.object);
            handBarData2(this.mBarChart4, res.object);
        } else {
            DebugUtil.toast("返回数据错误");
        }
    }

    private void handleNoHiddenError(VolleyError volleyError) {
        this.loadingDialog.dismiss();
        DebugUtil.toast("网络异常~");
    }

    /**
     * The first call on a chart builds one BarDataSet per entry list, with the material colours,
     * values drawn at text size 10, and bars fitted. Later calls replace the values of the
     * existing sets by index and notify the data and the chart. Either way the chart is redrawn
     * with a 1.5 s animation on both axes.
     */
    private void setBarChartData(BarChart mBarChart, List<String> listLabel, List<ArrayList<BarEntry>> listEntries) {
        BarDataSet set;
        ChartData data = mBarChart.getData();
        int i = 0;
        // A chart with no data or no data sets gets new data sets; otherwise the existing sets are
        // reused.
        if (data == null || mBarChart.getData().getDataSetCount() <= 0) {
            List sets = new ArrayList();
            while (i < listEntries.size()) {
                set = new BarDataSet(listEntries.get(i), listLabel.get(i));
                set.setColors(ColorTemplate.MATERIAL_COLORS);
                set.setDrawValues(true);
                set.setValueTextSize(10.0f);
                sets.add(set);
                i++;
            }
            mBarChart.setData(new BarData(sets));
            mBarChart.setFitBars(true);
        } else {
            while (i < mBarChart.getData().getDataSetCount()) {
                set = (BarDataSet) mBarChart.getData().getDataSetByIndex(i);
                // Extra existing sets keep their old values; entry lists beyond the existing set
                // count are ignored.
                if (i < listEntries.size()) {
                    set.setValues(listEntries.get(i));
                }
                i++;
            }
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        }
        mBarChart.invalidate();
        mBarChart.animateXY(1500, 1500);
    }

    /**
     * Follows the same create-or-update pattern as setBarChartData, for a line chart. Each new set
     * is drawn as a horizontal bezier with values at text size 9, and the redraw animates for 300
     * ms.
     */
    private void setLineChartData(LineChart mLineChart, List<String> listLabel, List<ArrayList<Entry>> listEntries) {
        LineDataSet lineDataSet;
        ChartData data = mLineChart.getData();
        int i = 0;
        if (data == null || mLineChart.getData().getDataSetCount() <= 0) {
            List<ILineDataSet> sets = new ArrayList<>();
            int index = 0;
            while (index < listEntries.size()) {
                lineDataSet = new LineDataSet(listEntries.get(index), listLabel.get(index));
                int[] colors = new int[1];
                int[] palette = ColorTemplate.MATERIAL_COLORS;
                // Set n takes palette colour n. Once n passes the palette length, it falls back to
                // palette[0].
                colors[0] = index < palette.length ? palette[index] : palette[0];
                lineDataSet.setColors(colors);
                lineDataSet.setDrawValues(true);
                lineDataSet.setValueTextSize(9.0f);
                lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                sets.add(lineDataSet);
                index++;
            }
            mLineChart.setData(new LineData(sets));
        } else {
            while (i < mLineChart.getData().getDataSetCount()) {
                lineDataSet = (LineDataSet) mLineChart.getData().getDataSetByIndex(i);
                // As with the bar charts, only sets that have a matching entry list get new
                // values.
                if (i < listEntries.size()) {
                    lineDataSet.setValues(listEntries.get(i));
                }
                i++;
            }
            mLineChart.getData().notifyDataChanged();
            mLineChart.notifyDataSetChanged();
        }
        mLineChart.invalidate();
        mLineChart.animateXY(300, 300);
    }
}
