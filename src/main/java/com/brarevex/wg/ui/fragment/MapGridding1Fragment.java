/*
 * Shows a yearly summary of hidden-danger rectification for the user's enterprise: four totals and
 * a circular progress ring for the rectification rate. `initView` builds the list of year labels
 * and selects the last one. `loadData` turns the chosen label into a numeric year and fetches the
 * summary. Tapping the year field opens a wheel dialog, and its choice goes through `selectYear`
 * to update `yearPos`, the label and the data.
 */
package com.brarevex.wg.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.FindHiddenRectifyRecord;
import com.brarevex.wg.ui.dialog.WheelViewBottomDialog;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.littlejie.circleprogress.CircleProgress;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MapGridding1Fragment extends BaseFragment implements View.OnClickListener {

	public static final String TAG = "MapGridding1Fragment";
	public static MapGridding1Fragment getFragment() {
		MapGridding1Fragment fragment = new MapGridding1Fragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@ViewInject(id = R.id.tv_year, needClick = true)
	private TextView tv_year;
	@ViewInject(id = R.id.circle_progress_bar)
	private CircleProgress circle_progress_bar;
	@ViewInject(id = R.id.tv1)
	private TextView tv1;
	@ViewInject(id = R.id.tv2)
	private TextView tv2;
	@ViewInject(id = R.id.tv3)
	private TextView tv3;
	@ViewInject(id = R.id.tv4)
	private TextView tv4;

	/**
	 * Index into `yearList`; it is both the label that `loadData` reads and the starting position
	 * of the wheel dialog.
	 */
	private int yearPos;
	private List<String> yearList;

	private void selectYear(int pos, String value){
		yearPos = pos;
		tv_year.setText(value);
		loadData();
	}

	@Override
	public void initView() {
		yearList = new ArrayList<>();
		int curYear = Calendar.getInstance().get(Calendar.YEAR);
		if (curYear > 2019){
			// Example: in 2024 the loop adds years 2019 to 2022, and the two relative labels then
			// cover 2023 and 2024; in 2020 the loop adds nothing.
			for (int i = 0; i < curYear - 2020; i++){
				yearList.add((2019 + i) + "年");
			}
			yearList.add("去年");
			yearList.add("今年");
		}else {
			yearList.add("今年");
		}
		// The last label is always the current year, so that is the default.
		yearPos = yearList.size() - 1;
		tv_year.setText(yearList.get(yearPos));
		circle_progress_bar.setGradientColors(new int[]{getResources().getColor(R.color.cl_green2), getResources().getColor(R.color.cl_green2), getResources().getColor(R.color.cl_green2)});
		loadData();
	}

	@Override
	public void loadData() {
		// Relative labels are resolved against the clock at request time; an explicit label has
		// its year suffix stripped.
		String temp = yearList.get(yearPos);
		String yearStr;
		if (TextUtils.equals(temp, "今年")){
			yearStr = Calendar.getInstance().get(Calendar.YEAR) + "";
		}else if (TextUtils.equals(temp, "去年")){
			yearStr = (Calendar.getInstance().get(Calendar.YEAR) - 1) + "";
		}else {
			yearStr = temp.replace("年", "");
		}
		HttpUtil.getInstance().findHiddenRectify(LoginUtil.getUserInfo().enterpriseId + "", yearStr)
				.compose(RxUtils::toSimpleSingle)
				.subscribe(new SingleObserver<FindHiddenRectifyRecord>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onSuccess(FindHiddenRectifyRecord record) {
				if (record != null && record.code == 1 && record.object != null) {
					tv1.setText(record.object.upPersonTotal + "");
					// Always shows two decimals, so 3.5 becomes "3.50".
					tv2.setText(new DecimalFormat("0.00").format(record.object.rectifyMoneyTotal));
					tv3.setText(record.object.hiddenTotal + "");
					tv4.setText(record.object.rectifyHiddenTotal + "");
					try {
						// Drops the percent sign, so "85.5%" becomes 85.5. A rate that cannot be
						// parsed leaves the ring at its previous value.
						float pro = Float.parseFloat(record.object.rectifyRate.replaceAll("%", ""));
						circle_progress_bar.setValue(pro);
					}catch (Exception e){
						e.printStackTrace();
					}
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
			case R.id.tv_year:
				// The dialog opens on the current selection, and `selectYear` handles the pick.
				WheelViewBottomDialog dialog = new WheelViewBottomDialog(getContext(), yearList, yearPos,
						(pos, value) -> selectYear(pos, value));
				dialog.show();
				break;
		}
	}

	@Override
	public void setLayoutId() {
		layoutId = R.layout.map_gridding1_fragment;
	}


}
