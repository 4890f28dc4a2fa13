/*
 * Draws a bar chart of hidden-danger totals per area for one month of the user's enterprise.
 * `initView` creates the month picker dialog, shows its default choice and styles the chart.
 * `loadData` sends the picked month as "yyyy-MM", builds one bar and one x-axis label per returned
 * area and passes the bars to `setData`. Choosing a new month in the dialog updates the label and
 * reloads.
 */
package com.brarevex.wg.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BaseDataSet;
import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.FindUpHiddenRecord;
import com.brarevex.wg.ui.widget.WheelViewStatisticsBottomDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import com.github.mikephil.charting.utils.ColorTemplate;

public class MapGridding2Fragment extends BaseFragment implements View.OnClickListener {

	public static final String TAG = "MapGridding2Fragment";
	public static MapGridding2Fragment getFragment() {
		MapGridding2Fragment fragment = new MapGridding2Fragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@ViewInject(id = R.id.tv_time, needClick = true)
	private TextView tv_time;
	@ViewInject(id = R.id.mBarChart)
	private BarChart mBarChart;

	/**
	 * Holds the picked year and month; `getTime` reads it, so it must exist before any `loadData`
	 * call.
	 */
	private WheelViewStatisticsBottomDialog timeDialog;

	private void onTimeSelected(String yearStr, String monthStr) {
		tv_time.setText(yearStr + monthStr);
		loadData();
	}

	/**
	 * Returns "yyyy-MM" only when the month text contains the month suffix, for example year 2023
	 * with "3月" gives "2023-03". Otherwise, or if parsing fails, it returns null.
	 */
	private String getTime(){
		String month = timeDialog.getStr2();
		int year = timeDialog.getYear();
		String timePicker = null;
		try {
			if (month.contains("月")){
				int month1 = Integer.parseInt(month.replace("月",""));
				timePicker = year + "-" + (month1 < 10 ? "0" + month1 : month1 + "");
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return timePicker;
	}

	@Override
	public void initView() {
		// Created first because the label text below and the first `loadData` both read from it.
		timeDialog = new WheelViewStatisticsBottomDialog(true, getContext(),
				(str1, str2) -> onTimeSelected(str1, str2));

		tv_time.setText(timeDialog.getStr1() + timeDialog.getStr2());
		mBarChart.getDescription().setEnabled(false);
		mBarChart.setPinchZoom(false);
		mBarChart.setDrawBarShadow(false);
		mBarChart.setDrawGridBackground(false);
		mBarChart.setNoDataText("暂无数据");
		XAxis xAxis = mBarChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		mBarChart.getAxisLeft().setDrawGridLines(false);
		mBarChart.getLegend().setEnabled(false);

		loadData();
	}

	/**
	 * After the first load the existing data set is kept and only its entries are swapped; on the
	 * first load a single colored set is created instead.
	 */
	private void setData(ArrayList<BarEntry> yVals1) {
		if (mBarChart.getData() != null &&
				mBarChart.getData().getDataSetCount() > 0) {
			BarDataSet set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
			set1.setValues(yVals1);
			mBarChart.getData().notifyDataChanged();
			mBarChart.notifyDataSetChanged();
		} else {
			BaseDataSet<BarEntry> set1;
			set1 = new BarDataSet(yVals1, "分区隐患");
			set1.setColors(ColorTemplate.MATERIAL_COLORS);
			set1.setDrawValues(true);
			set1.setValueTextSize(10f);

			ArrayList dataSets = new ArrayList<>();
			dataSets.add(set1);
			BarData data = new BarData(dataSets);
			mBarChart.setData(data);
			mBarChart.setFitBars(true);
		}
		mBarChart.invalidate();
		mBarChart.animateXY(1500, 1500);
	}

	@Override
	public void loadData() {
 		HttpUtil.getInstance().findUpHiddenData(LoginUtil.getUserInfo().enterpriseId + "",
				 getTime())
				.compose(RxUtils::toSimpleSingle)
				.subscribe(new SingleObserver<FindUpHiddenRecord>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onSuccess(FindUpHiddenRecord record) {
				if (record != null && record.code == 1 && record.object != null) {
					// Makes the chart hide value labels when more entries than `smsTotal` are
					// visible.
					mBarChart.setMaxVisibleValueCount(record.object.smsTotal);
					ArrayList<BarEntry> yVals1 = new ArrayList<>();
					if (record.object.list != null && record.object.list.size() > 0) {
						// Bar x positions are the list indices 0, 1, 2 and so on, so `labels[i]`
						// names the bar at x = i.
						String[] labels = new String[record.object.list.size()];
						for (int i = 0; i < record.object.list.size(); i++) {
							yVals1.add(new BarEntry(i, record.object.list.get(i).hiddenTotal));
							labels[i] = record.object.list.get(i).shortName;
						}
						// Asks for one label per area, and granularity 1 keeps the labels on
						// whole-number x positions.
						mBarChart.getXAxis().setLabelCount(record.object.list.size(), false);//设置坐标轴上数值的个数
						mBarChart.getXAxis().setLabelRotationAngle(-80f);
						mBarChart.getXAxis().setGranularity(1f);
						mBarChart.getXAxis().setValueFormatter(new ValueFormatter() {
							@Override
							public String getFormattedValue(float value) {
								try {
									// Rounds the axis value to an index and cuts names to five
									// characters, for example a seven-character name keeps its
									// first five. A value outside the array, or any exception,
									// gives an empty label.
									if (value <= labels.length && value >= 0) {
										String integer = labels[Math.round(value)];
										return integer.length() > 5 ? integer.substring(0, 5) : integer;
									} else {
										return "";
									}
								}catch (Exception e){
									e.printStackTrace();
									return "";
								}
							}
						});
					}

					// An empty area list still reaches `setData`, which clears the bars, and the
					// previous label formatter stays in place.
					setData(yVals1);
				} else {
					DebugUtil.toast(record.message);
				}
			}

			@Override
			public void onError(Throwable e) {
				DebugUtil.toast("网络异常~");
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_time:
				timeDialog.show();
				break;
		}
	}

	@Override
	public void setLayoutId() {
		layoutId = R.layout.map_gridding2_fragment;
	}


}
