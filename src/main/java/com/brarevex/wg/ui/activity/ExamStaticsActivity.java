/*
 * Draws a pie chart and a bar chart of one exam's results from the parcelable "bean" extra: its
 * acceptability, noAcceptability and participation counts. init configures both charts first and
 * fills each one only when the bean is present, otherwise the charts keep their "暂无数据" text. The
 * pie shows each count as a percentage of their sum, while the bar chart shows the raw counts with
 * one bar per field. Both charts use green, red and orange in the same order, so a slice and its
 * bar share a colour.
 */
package com.brarevex.wg.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.BaseDataSet;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.ExamStaticsRecord;
import com.brarevex.wg.utils.inject.ViewInject;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import com.github.mikephil.charting.formatter.PercentFormatter;

/**
 * 考试统计
 */
public class ExamStaticsActivity extends BaseActivity {

    public static final String TAG = "ExamStaticsActivity";


    @ViewInject(id = R.id.mPieChart1)
    private PieChart mPieChart1;

    @ViewInject(id = R.id.mBarChart2)
    private BarChart mBarChart2;


    /**
     * Null when the intent has no "bean" extra; setData and handBarData are only called when it is
     * set.
     */
    private ExamStaticsRecord.ObjectBean bean;


    /**
     * Builds one data set of three entries at x = 0, 1 and 2 from the bean fields, with a single
     * legend name, and passes them to setBarChartData.
     */
    private void handBarData(BarChart BarChart) {

        final String titles[] = {"合格人数", "不合格人数", "未参加考试人数"};
        List<ArrayList<BarEntry>> xValues = new ArrayList<>();
        List<String> legendName = new ArrayList<>();//定义一个图例的集合

        ArrayList<BarEntry> yValues = new ArrayList<>();
        int[] items = new int[3];

        items[0] = bean.acceptability;
        items[1] = bean.noAcceptability;
        items[2] = bean.participation;

        // Each entry's x value equals its index, which lets the axis formatter map x back to a
        // title.
        for (int j = 0; j < items.length; j++) {
            yValues.add(new BarEntry(j,items[j]));
        }

        legendName.add("考试参加率");
        xValues.add(yValues);

        BarChart.getXAxis().setLabelCount(items.length);//横坐标显示个数
        BarChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                try {
                    // Rounds the axis value to an index into titles; for example 1.0 gives
                    // "不合格人数", and an index outside 0 to 2 throws, is caught and yields an empty
                    // label.
                    int index = Math.round(v);
                    String title = titles[index];
                    return title;
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });

        setBarChartData(BarChart, legendName, xValues);//设置数据

    }

    /**
     * Turns off the description, pinch zoom, grid background, grid lines and legend; the x-axis
     * labels at the bottom name the bars.
     */
    private void initBarChart(BarChart BarChart) {

        BarChart.getDescription().setEnabled(false);
        BarChart.setPinchZoom(false);
        BarChart.setDrawGridBackground(false);
        BarChart.setNoDataText("暂无数据");


        XAxis xAxis = BarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        BarChart.getAxisLeft().setDrawGridLines(false);//左边Y轴设置

        BarChart.getLegend().setEnabled(false);

    }


    /**
     * With a hole radius of 0 the enabled hole draws nothing, so the chart is a full pie;
     * setUsePercentValues makes the slice values percentages of the total.
     */
    private void initChart(PieChart PieChart) {

        PieChart.setNoDataText("暂无数据");//没有数据时的文字提示

        PieChart.setHoleColor(Color.TRANSPARENT);
        PieChart.setHoleRadius(0f);
        PieChart.setTransparentCircleRadius(0f);
        PieChart.setDrawCenterText(false);//设置中心是否可以写字
        PieChart.setDrawHoleEnabled(true);//设置是否显示中心空心
        PieChart.setRotationAngle(90);
        // 触摸旋转
        PieChart.setRotationEnabled(false);
        PieChart.setUsePercentValues(true);


        Description description = new Description();
        description.setText("");
        PieChart.setDescription(description);
        PieChart.getLegend().setEnabled(false);

    }

    /**
     * If the chart already has data sets, only the values of the first xValues.size() sets are
     * replaced and the chart is notified; otherwise a new BarDataSet is built for each list. In
     * that case legendName needs at least as many entries as xValues.
     */
    private void setBarChartData(BarChart mBarChart, List<String> legendName, List<ArrayList<BarEntry>> xValues) {
        //判断图表中原来是否有数据
        if (mBarChart.getData() != null &&
                ((BarData) mBarChart.getData()).getDataSetCount() > 0) {
            for (int i = 0; i < ((BarData) mBarChart.getData()).getDataSetCount(); i++) {
                BarDataSet set = (BarDataSet) ((BarData) mBarChart.getData()).getDataSetByIndex(i);
                if (i < xValues.size()) {
                    set.setValues(xValues.get(i));
                }
            }
            ((BarData) mBarChart.getData()).notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            List dataList = new ArrayList<>();
            for (int i = 0; i < xValues.size(); i++) {
                BaseDataSet<BarEntry> barDataSet = new BarDataSet(xValues.get(i), legendName.get(i));

                // Colours are applied to the entries in order, so bar 0 is green, bar 1 red and
                // bar 2 orange, matching the pie slices.
                barDataSet.setColors(getResources().getColor(R.color.common_main_green),
                        getResources().getColor(R.color.common_main_red),
                        getResources().getColor(R.color.cl_orange));//设置每一个柱子的颜色
                barDataSet.setDrawValues(true);
                barDataSet.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        // The pattern "0" prints whole numbers, so a count of 12.0 shows as "12".
                        DecimalFormat decimalFormat = new DecimalFormat("0");
                        return decimalFormat.format(value);
                    }
                });


                barDataSet.setValueTextSize(10f);//文字显示大小
                dataList.add(barDataSet);
            }
            mBarChart.setData(new BarData(dataList));
            mBarChart.setFitBars(true);
        }
        mBarChart.invalidate();
        mBarChart.animateXY(1500, 1500);
    }

    /**
     * 设置数据
     */
    private void setData(PieChart PieChart) {

        // When all three counts are 0 the pie has no total to split, so it is left empty and keeps
        // its no-data text.
        if (bean.participation == 0 && bean.noAcceptability == 0 && bean.acceptability == 0) {
            return;
        }

        ArrayList<PieEntry> entries = new ArrayList<>();

        // The entry order must match the colour order added below.
        entries.add(new PieEntry(bean.acceptability));
        entries.add(new PieEntry(bean.noAcceptability));
        entries.add(new PieEntry(bean.participation));


        ArrayList<Integer> colors = new ArrayList<>();
        // 饼图数据
        PieDataSet dataSet = new PieDataSet(entries, "考试合格率");
        colors.add(getResources().getColor(R.color.common_main_green));
        colors.add(getResources().getColor(R.color.common_main_red));
        colors.add(getResources().getColor(R.color.cl_orange));
        dataSet.setColors(colors);
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(14f);
        dataSet.setValueTextSize(12f);
        dataSet.setValueTypeface(Typeface.DEFAULT);
        dataSet.setValueTextColor(getResources().getColor(R.color.common_main_white));//文字颜色
        // With percent values enabled, each slice is shown as a percentage; for example 3 passed,
        // 1 failed and 0 absent show as 75 %, 25 % and 0 %.
        dataSet.setValueFormatter(new PercentFormatter(PieChart));

        PieChart.setData(new PieData(dataSet));
        PieChart.animateXY(1500, 1500);

    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.exam_statics_activity;
    }

    @Override
    public void init() {
        setTitleStr("考试统计图");
        bean = getIntent().getParcelableExtra("bean");

        initChart(mPieChart1);
        if (bean!=null) {
            setData(mPieChart1);
        }

        initBarChart(mBarChart2);
        if (bean!=null){
            handBarData(mBarChart2);
        }
    }
}
