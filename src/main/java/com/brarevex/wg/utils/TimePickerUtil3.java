/*
 * Shows a year, month and day wheel picker and reports the confirmed date as text from
 * TimeFormat.getTimeYMD. Both constructors store the activity, the callback and the show flag
 * before calling initTimePicker, because it reads all three. initTimePicker builds the view and
 * shows it only when show is true; the two-argument constructor always sets it true. On confirm,
 * the builder's listener calls onDatePicked, which sends the text to the callback and dismisses
 * the view.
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

public class TimePickerUtil3 {

    public interface TimePickClick {
        void pickClick(String date);
    }

    private TimePickClick timePickClick;
    private TimePickerView timePickerView;
    private Activity activity;
    private boolean show = false;
    private static TimePickerUtil3 instance;

    public TimePickerUtil3(Activity activity, TimePickClick timePickClick) {
        this.activity = activity;
        this.timePickClick = timePickClick;
        this.show = true;
        initTimePicker();
    }

    private void onDatePicked(Date date, View v) {
        // The callback gets the text before dismiss() is called on the view.
        timePickClick.pickClick(TimeFormat.getTimeYMD(date));
        timePickerView.dismiss();
    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Zero-based months give a range of 1 January 1980 to 31 December 2099.
        startDate.set(1980, 0, 1);
        endDate.set(2099, 11, 31);

        TimePickerBuilder pvTime = new TimePickerBuilder(activity, (date, v) -> onDatePicked(date, v));

        // The year, month and day columns are on; hour, minute and second are off.
        pvTime.setType(new boolean[]{true, true, true, false, false, false});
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
        // Assigned before show, so timePickerView is set by the time the confirm listener
        // dismisses it.
        timePickerView = pvTime.build();
        // With show false, the view is built but stays hidden.
        if (show) {
            timePickerView.show();
        }
    }

    private void show() {
        timePickerView.show();
    }

    /**
     * Builds the picker the same way as the two-argument constructor, and shows it only if show
     * is true.
     */
    public TimePickerUtil3(Activity activity, boolean show, TimePickClick timePickClick) {
        this.activity = activity;
        this.show = show;
        this.timePickClick = timePickClick;
        initTimePicker();
    }

}
