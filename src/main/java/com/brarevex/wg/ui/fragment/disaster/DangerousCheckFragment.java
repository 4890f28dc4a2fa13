/*
 * Shows inspection statistics for the id passed in its arguments: a list of inspection templates
 * and two donut charts with percentage captions. One chart shows task counts and the other
 * hidden-danger counts. newInstance stores the id. initView reads it, styles both charts, sets up
 * the list and asks the presenter for data. The presenter replies through onSuccess or onError.
 * onSuccess must copy every count into the fields before calling setData, because setData builds
 * the slices from those fields and takes only the total from its argument.
 */
package com.brarevex.wg.ui.fragment.disaster;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.brarevex.wg.R;
import com.brarevex.wg.iview.DangerousCheckView;
import com.brarevex.wg.modle.bean.other.DangerousCheckBean;
import com.brarevex.wg.presenter.DangerousCheckPresenter;
import com.brarevex.wg.ui.adapter.DangerousCheckAdapter;
import com.brarevex.wg.ui.fragment.BaseFragment;
import com.brarevex.wg.utils.RecyclerViewHelper;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DangerousCheckFragment extends BaseFragment implements DangerousCheckView {
    @ViewInject(id = R.id.recycler_view)
    RecyclerView recycler_view;
    @ViewInject(id = R.id.risk_pie_chart)
    private PieChart risk_pie_chart;
    @ViewInject(id = R.id.hidden_danger_pie_chart)
    private PieChart hidden_danger_pie_chart;
    @ViewInject(id = R.id.tv_hidden_wzg)
    private TextView tv_hidden_wzg;
    @ViewInject(id = R.id.tv_hidden_yys)
    private TextView tv_hidden_yys;
    @ViewInject(id = R.id.tv_hidden_yzg)
    private TextView tv_hidden_yzg;

    @ViewInject(id = R.id.tv_taskYxj)
    private TextView tv_taskYxj;
    @ViewInject(id = R.id.tv_taskCqwxj)
    private TextView tv_taskCqwxj;

    private DangerousCheckPresenter mPresenter;
    private DangerousCheckAdapter mAdapter;
    private List<DangerousCheckBean.ObjectBean.InspectTemplateBean> list_people;
    private List<String> list;
    /**
     * Read from the arguments in initView and passed to the presenter's getData.
     */
    private int id;

    /**
     * Task counts from the last successful response. setData and the caption code read them after
     * onSuccess assigns them.
     */
    private int taskYxj;
    private int taskCqwxj;
    private int taskTotal;

    /**
     * Hidden-danger counts from the last successful response, used the same way as the task
     * counts.
     */
    private int hiddenWzg;
    private int hiddenYzg;
    private int hiddenYys;
    private int hiddenTotal;

    /**
     * Colours the count plus the first character of s red, bold and 1.5 times larger, and the rest
     * gray. For example, i=12 and s="个\n任务总数" give an 8-character string. Spans [0,3) cover "12个",
     * and [3,8) cover the line break and the label.
     */
    private SpannableString TaskSpannableText(int i, String s) {
        String s1 = String.valueOf(i);
        String s2 = s1 + s;
        SpannableString ss = new SpannableString(s2);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cl_EE3131)), 0, s1.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_main_gray3)), s1.length() + 1, s2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, s1.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(1.5f), 0, s1.length() + 1, 0);
        return ss;
    }

    private void initChart(PieChart pieChart) {
        pieChart.setNoDataText("暂无数据");
        pieChart.setHoleColor(Color.TRANSPARENT);
        // The hole and the translucent ring use the same 55 radius, so no separate ring shows
        // around the hole.
        pieChart.setHoleRadius(55f);
        pieChart.setTransparentCircleRadius(55f);
        pieChart.setDrawCenterText(true);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(90);
        pieChart.setRotationEnabled(false);
        // Slices show raw counts, not percentages. The percentages appear only in the TextView
        // captions.
        pieChart.setUsePercentValues(false);
        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);
        Legend legend = pieChart.getLegend();
        legend.setEnabled(false);
    }

    /**
     * The id goes into the arguments Bundle, and initView reads it from there, so create the
     * fragment only through this method.
     */
    public static DangerousCheckFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        DangerousCheckFragment fragment = new DangerousCheckFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.fragment_dangerous_check;
    }

    @Override
    protected void bindMVP() {
        mPresenter = new DangerousCheckPresenter(this);
    }

    /**
     * Picks the slice source by comparing mChart with the two chart fields by identity. A zero
     * total returns before any data is set. Only non-zero counts get a slice, and a colour is
     * added at the same step, so slice n always gets colour n. Example: taskCqwxj=0 and taskYxj=5
     * give one slice of 5 in cl_6394F9.
     */
    private void setData(PieChart mChart, int total) {
        ArrayList<PieEntry> values = new ArrayList<>();
        ArrayList<Integer> color = new ArrayList<>();
        PieDataSet dataSet = null;
        if (mChart == risk_pie_chart) {
            if (total == 0) {
                risk_pie_chart.setNoDataText("暂无数据");
                return;
            }
            mChart.setCenterText(TaskSpannableText(total, "个\n任务总数"));
            if (taskCqwxj != 0) {
                // Float.parseFloat(String.valueOf(n)) gives the same value as (float) n.
                values.add(new PieEntry(Float.parseFloat(String.valueOf(taskCqwxj)), ""));
                color.add(getContext().getResources().getColor(R.color.cl_69DEAE));
            }
            if (taskYxj != 0) {
                values.add(new PieEntry(Float.parseFloat(String.valueOf(taskYxj)), ""));
                color.add(getContext().getResources().getColor(R.color.cl_6394F9));
            }
            dataSet = new PieDataSet(values, "");
        } else if (mChart == hidden_danger_pie_chart) {
            if (total == 0) {
                hidden_danger_pie_chart.setNoDataText("暂无数据");
                return;
            }
            mChart.setCenterText(TaskSpannableText(total, "条\n隐患总数"));

            // Order here fixes the colours: not-rectified cl_69DEAE, accepted cl_6394F9, rectified
            // cl_6C7EA0.
            if (hiddenWzg != 0) {
                values.add(new PieEntry(Float.parseFloat(String.valueOf(hiddenWzg)), ""));
                color.add(getContext().getResources().getColor(R.color.cl_69DEAE));
            }
            if (hiddenYys != 0) {
                values.add(new PieEntry(Float.parseFloat(String.valueOf(hiddenYys)), ""));
                color.add(getContext().getResources().getColor(R.color.cl_6394F9));
            }
            if (hiddenYzg != 0) {
                values.add(new PieEntry(Float.parseFloat(String.valueOf(hiddenYzg)), ""));
                color.add(getContext().getResources().getColor(R.color.cl_6C7EA0));
            }
            dataSet = new PieDataSet(values, "");
        }
        dataSet.setColors(color);
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(14f);
        dataSet.setValueTextSize(12f);
        dataSet.setValueTypeface(Typeface.DEFAULT);
        dataSet.setUsingSliceColorAsValueLineColor(true);
        dataSet.setValueTextColor(getContext().getResources().getColor(R.color.common_main_gray3));
        // Pattern "0" prints each slice value as a whole number, so 5f shows as "5".
        dataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                DecimalFormat decimalFormat = new DecimalFormat("0");
                return decimalFormat.format(value);
            }
        });

        // Both labels sit outside the slice, joined by a two-part leader line drawn in the slice
        // colour.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setValueLinePart1OffsetPercentage(50f);
        dataSet.setValueLinePart1Length(0.4f);
        dataSet.setValueLinePart2Length(0.3f);
        PieData data = new PieData(dataSet);
        mChart.setData(data);
        // Runs the drawing animation each time new data is set.
        mChart.animateXY(1000, 1000);
    }

    @Override
    public void initView() {
        // getArguments() is set only by newInstance, and the id defaults to 0 when the key is
        // missing.
        id = getArguments().getInt("id");
        DebugUtil.log("kl= ", "id=" + id);
        initChart(risk_pie_chart);
        initChart(hidden_danger_pie_chart);

        // Fills a local list of five strings. The adapter gets its rows from onSuccess, not from
        // this list.
        list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(i + "");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(layoutManager);
        mAdapter = new DangerousCheckAdapter();
        recycler_view.setAdapter(mAdapter);
        RecyclerViewHelper.recycleviewAndScrollView(recycler_view);

        // Uses the presenter created in bindMVP. The response arrives later through onSuccess or
        // onError.
        mPresenter.getData(id);
    }

    @Override
    public void onSuccess(DangerousCheckBean.ObjectBean objectBean) {
        list_people = objectBean.getInspectTemplate();
        // A null or empty template list leaves the adapter's current rows in place.
        if (list_people != null && list_people.size() > 0) {
            mAdapter.setNewData(list_people);
        }
        taskYxj = objectBean.getTaskYxj();
        taskCqwxj = objectBean.getTaskCqwxj();
        taskTotal = objectBean.getTaskTotal();
        hiddenWzg = objectBean.getHiddenWzg();
        hiddenYzg = objectBean.getHiddenYzg();
        hiddenYys = objectBean.getHiddenYys();
        hiddenTotal = objectBean.getHiddenTotal();
        // Must follow the assignments above, because setData reads the count fields.
        setData(risk_pie_chart, taskTotal);
        setData(hidden_danger_pie_chart, hiddenTotal);

        // Locale.US keeps '.' as the decimal separator, so Double.valueOf can parse the text back.
        // df1 then prints the percentage with no decimals.
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));//格式化小数
        DecimalFormat df1 = new DecimalFormat("0");//格式化小数
        String num, num2, num3;
        if (taskTotal != 0) {
            // The percentage is rounded twice: the ratio to two decimals, then times 100 to a
            // whole number. Example: taskYxj=2 and taskTotal=3 give 0.666…, then "0.67", then
            // "67". Each share is rounded separately, so the captions need not add up to 100.
            num = df.format((float) taskYxj / taskTotal);
            DebugUtil.log("kl=", "Yxj=" + num);
            DebugUtil.log("kl=", "Yxj=" + df1.format(Double.valueOf(num) * 100) + "%");
            num2 = df.format((float) taskCqwxj / taskTotal);
            tv_taskYxj.setText("已巡检 " + taskYxj + "个(" + df1.format(Double.valueOf(num) * 100) + "%)");
            tv_taskCqwxj.setText("超期未巡检 " + taskCqwxj + "个(" + df1.format(Double.valueOf(num2) * 100) + "%)");
        }
        // With a zero total the captions keep their earlier text, and setData has already left the
        // chart without new data.
        if (hiddenTotal != 0) {
            num = df.format((float) hiddenWzg / hiddenTotal);
            num2 = df.format((float) hiddenYzg / hiddenTotal);
            num3 = df.format((float) hiddenYys / hiddenTotal);

            tv_hidden_wzg.setText("未整改 " + hiddenWzg + "条(" + df1.format(Double.valueOf(num) * 100) + "%)");
            tv_hidden_yzg.setText("已整改 " + hiddenYzg + "条(" + df1.format(Double.valueOf(num2) * 100) + "%)");
            tv_hidden_yys.setText("已验收 " + hiddenYys + "条(" + df1.format(Double.valueOf(num3) * 100) + "%)");
        }
    }

    @Override
    public void onError(String error) {
        // Errors only raise a toast. The list, charts and captions keep whatever they showed
        // before.
        DebugUtil.toast(error);
    }
}
