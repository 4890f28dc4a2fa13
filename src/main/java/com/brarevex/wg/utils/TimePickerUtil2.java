/*
 * Shows a picker with all six columns, year down to second, as soon as the object is constructed,
 * and reports the confirmed moment as text from TimeFormat.getTimeYMD2. The constructor stores the
 * activity and callback, then calls initTimePicker, which builds and shows the view without
 * reading the show field. On confirm, the builder's listener calls onDateTimePicked, which passes
 * the text on and dismisses the view.
 */
package com.brarevex.wg.utils;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brarevex.wg.R;

import java.util.Calendar;
import java.util.Date;

public class TimePickerUtil2 {

    public interface TimePickClick {
        void pickClick(String date);
    }

    private TimePickClick timePickClick;
    private TimePickerView timePickerView;
    private Activity activity;
    private boolean show = false;
    private static TimePickerUtil2 instance;

    public TimePickerUtil2(Activity activity, TimePickClick timePickClick) {
        this.activity = activity;
        this.timePickClick = timePickClick;
        initTimePicker();
    }

    private void onDateTimePicked(Date date, View v) {
        // The callback gets the text before dismiss() is called on the view.
        timePickClick.pickClick(TimeFormat.getTimeYMD2(date));
        timePickerView.dismiss();
    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so the bounds are 1 January 1980 and 31 December 2099.
        // The time of day in each bound stays at the current time.
        startDate.set(1980, 0, 1);
        endDate.set(2099, 11, 31);

        TimePickerBuilder pvTime = new TimePickerBuilder(activity, (date, v) -> onDateTimePicked(date, v));

        // All six column flags are true, from year to second.
        pvTime.setType(new boolean[]{true, true, true, true, true, true});
        pvTime.setCancelText("取消");
        pvTime.setSubmitText("确定");

        pvTime.setContentTextSize(18);
        pvTime.setTitleSize(20);

        pvTime.setTitleText("");
        pvTime.setOutSideCancelable(false);
        pvTime.isCyclic(false);
        pvTime.setTitleColor(0xFF000000);
        pvTime.setSubmitColor(ContextCompat.getColor(activity, R.color.common_main_blue));
        pvTime.setCancelColor(ContextCompat.getColor(activity, R.color.common_main_blue));

        pvTime.setDate(selectedDate);
        pvTime.setRangDate(startDate, endDate);

        pvTime.setLabel("年", "月", "日", "时", "分", "秒");
        pvTime.isCenterLabel(false);
        pvTime.isDialog(false);
        timePickerView = pvTime.build();
        // The view is shown unconditionally, so constructing the object always opens the picker.
        timePickerView.show();
    }

    private void show() {
        timePickerView.show();
    }

}
