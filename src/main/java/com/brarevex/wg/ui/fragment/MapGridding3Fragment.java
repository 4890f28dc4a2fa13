/*
 * Fetches one year of monthly counts for the logged-in user's enterprise and draws them as a
 * twelve-point line chart. initView builds the year labels, configures the chart once and loads
 * the default year. Tapping tv_year opens a wheel picker, whose choice goes through selectYear
 * into loadData. loadData turns the selected label into a year number, cancels any request still
 * running and subscribes to the new one. A successful reply is turned into twelve entries and
 * handed to setData. State shared between these steps is yearList, yearPos and yearDisposable.
 */
package com.brarevex.wg.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.FindHiddenYearRecord;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import com.github.mikephil.charting.utils.ColorTemplate;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MapGridding3Fragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "MapGridding3Fragment";

    @ViewInject(id = R.id.tv_year, needClick = true)
    private TextView tv_year;
    @ViewInject(id = R.id.mBarChart)
    private LineChart mBarChart;
    /**
     * Picker labels, oldest first: numeric years with the 年 suffix starting at 2019, then 去年 (last
     * year) and 今年 (this year). loadData turns the selected label back into a year number.
     */
    private List<String> yearList;
    /**
     * Index into yearList of the selected label; initView starts it at the last entry, 今年.
     */
    private int yearPos;
    /**
     * Subscription of the newest year request, kept so loadData can cancel it before starting
     * another.
     */
    private Disposable yearDisposable;

    /**
     * Wheel dialog callback: stores the picked index and label, then refetches so the chart
     * follows the selection.
     */
    private void selectYear(int pos, String msg) {
        yearPos = pos;
        tv_year.setText(msg);
        loadData();
    }

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments.
     */
    public static MapGridding3Fragment getFragment() {
        MapGridding3Fragment fragment = new MapGridding3Fragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        yearList = new ArrayList<String>();
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        // In 2024 the loop runs 4 times, adding 2019年 to 2022年; 去年 then stands for 2023 and 今年 for
        // 2024, so years neither skip nor repeat. In 2020 the loop adds nothing and 去年 is 2019.
        if (nowYear > 2019) {
            for (int i = 0; i < nowYear - 2020; i++) {
                yearList.add((i+2019) + "年");
            }
            yearList.add("去年");
            yearList.add("今年");
        } else {
            // Before 2020 only 今年 is offered.
            yearList.add("今年");
        }
        yearPos = yearList.size() - 1;
        tv_year.setText(yearList.get(yearPos));

        // Hides the description, pinch zoom, grid background and legend; the no-data text shows
        // until the first successful reply.
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawGridBackground(false);
        mBarChart.setNoDataText("暂无数据");

        //X轴设置显示位置在底部
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        mBarChart.getAxisLeft().setDrawGridLines(false);

        mBarChart.getLegend().setEnabled(false);

        loadData();
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.map_gridding3_fragment;
    }

    @Override
    public void loadData() {
        // Maps the label to the year sent to the server: 今年 gives the current year, 去年 the current
        // year minus one, and any other label has its 年 suffix stripped, e.g. 2021年 becomes 2021.
        String year = yearList.get(yearPos);
        String searchYear;
        if (TextUtils.equals(year, "今年")) {
            searchYear = Calendar.getInstance().get(Calendar.YEAR) + "";
        } else if (TextUtils.equals(year, "去年")) {
            searchYear = (Calendar.getInstance().get(Calendar.YEAR) - 1) + "";
        } else {
            searchYear = year.replace("年", "");
        }
        // Cancels the earlier request so a slow reply for an old selection cannot redraw the chart
        // after a newer one.
        if (yearDisposable != null) {
            yearDisposable.dispose();
        }
        // Sends the user's enterpriseId as a string, so LoginUtil.getUserInfo() must return a user
        // at this point.
        HttpUtil.getInstance().findHiddenDataByYear(LoginUtil.getUserInfo().enterpriseId + "", searchYear).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<FindHiddenYearRecord>() {
            @Override
            public void onSubscribe(Disposable d) {
                yearDisposable = d;
            }

            @Override
            public void onError(Throwable e) {
                // Errors only show a toast; the chart keeps whatever it drew last.
                DebugUtil.toast("网络异常~");
            }

            @Override
            public void onSuccess(FindHiddenYearRecord record) {
                // Only code 1 with a non-null object is drawn; any other reply shows the server's
                // message.
                if (record != null && record.code == 1 && record.object != null) {
                    ArrayList<Entry> values = new ArrayList<>();
                    final String[] labels = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
                    // The monthly fields are copied in calendar order, so x value i is month i+1,
                    // e.g. x 0 is January.
                    int[] datas = new int[12];
                    datas[0] = record.object.Jan;
                    datas[1] = record.object.Feb;
                    datas[2] = record.object.Mar;
                    datas[3] = record.object.Apr;
                    datas[4] = record.object.May;
                    datas[5] = record.object.Jun;
                    datas[6] = record.object.Jul;
                    datas[7] = record.object.Aug;
                    datas[8] = record.object.Sept;
                    datas[9] = record.object.Oct;
                    datas[10] = record.object.Nov;
                    datas[11] = record.object.Dec1;
                    for (int i = 0; i < 12; i++) {
                        values.add(new BarEntry(i, datas[i]));
                    }
                    mBarChart.getXAxis().setLabelCount(11);
                    mBarChart.getXAxis().setValueFormatter(new ValueFormatter(){
                        @Override
                        public String getFormattedValue(float value) {
                            try {
                                // The axis passes float positions, and rounding maps 2.0 to index
                                // 2 (3月). A position outside 0..11 throws and is shown as an empty
                                // label.
                                int index = Math.round(value);
                                return labels[index];
                            } catch (Exception e) {
                                e.printStackTrace();
                                return "";
                            }
                        }
                    });
                    setData(values);
                } else {
                    DebugUtil.toast(record.message);
                }
            }
        });
    }

    private void setData(ArrayList<Entry> values) {

        // Reuses the first dataset when the chart already has one, swapping in the new values and
        // notifying both the data and the chart so axis ranges are recomputed. Otherwise a dataset
        // is created, which happens on the first successful load.
        if (mBarChart.getData() != null &&
                    mBarChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mBarChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            LineDataSet set1;
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "年度隐患");
            set1.setColors(ColorTemplate.MATERIAL_COLORS);
            set1.setDrawValues(true);
            set1.setValueTextSize(10f);

            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

            // create a data object with the datasets
            LineData data = new LineData(set1);

            mBarChart.setData(data);
        }
        // Redraws and then animates both axes over 1500 ms on every load, including year changes.
        mBarChart.invalidate();
        mBarChart.animateXY(1500, 1500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_year:
                // Opens the wheel picker at the current selection; its callback goes to
                // selectYear.
                new WheelViewBottomDialog(getContext(), yearList, yearPos, (pos, msg) -> selectYear(pos, msg)).show();
                break;
        }
    }
}
