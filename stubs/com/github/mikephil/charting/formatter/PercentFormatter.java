// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.formatter.PercentFormatter): shows a value with one
// decimal, followed by " %" when the pie chart it belongs to shows percentages.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");
    private final PieChart pieChart;

    public PercentFormatter() {
        this(null);
    }

    public PercentFormatter(PieChart pieChart) {
        this.pieChart = pieChart;
    }

    @Override
    public String getFormattedValue(float value) {
        String text = format.format(value);
        return pieChart == null || pieChart.isUsePercentValuesEnabled() ? text + " %" : text;
    }
}
