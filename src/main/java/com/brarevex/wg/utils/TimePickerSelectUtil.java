/*
 * Shows a bottom wheel picker from the pickerview library's TimePickerBuilder as soon as the
 * object is constructed, and hands the confirmed moment back as text. The constructor turns the
 * type code into six column flags and then calls initTimePicker, which passes those flags to the
 * builder and shows the view. On confirm, the builder's listener calls onTimeSelected. That method
 * uses the same type code to pick a TimeFormat method and passes its result to the TimePickClick
 * callback.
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

public class TimePickerSelectUtil {

    public interface TimePickClick {
        void timeClick(String time);
    }

    private TimePickClick timePickClick;
    /**
     * @param type 1:年 2:年月 3:年月日 4:年月日时分秒 5:年月日时分
     */
    private int type;
    /**
     * Column flags in builder order: year, month, day, hour, minute, second. Any flag the type
     * code does not set stays false.
     */
    private boolean year, month, day, hour, min, sec;
    private TimePickerView timePickerView;
    private Activity activity;

    public TimePickerSelectUtil(Activity activity, int type, TimePickClick timePickClick) {
        this.activity = activity;
        this.timePickClick = timePickClick;
        this.type = type;
        // Types 4 and 5 differ only in the seconds column. Any other type leaves all six flags
        // false.
        switch (type) {
            case 1:
                year = true;
                break;
            case 2:
                year = true;
                month = true;
                break;
            case 3:
                year = true;
                month = true;
                day = true;
                break;
            case 4:
                year = true;
                month = true;
                day = true;
                hour = true;
                min = true;
                sec = true;
                break;
            case 5:
                year = true;
                month = true;
                day = true;
                hour = true;
                min = true;
                break;
            default:
                break;
        }
        // Must run after the switch, because initTimePicker copies the flags into the builder.
        initTimePicker();
    }

    /**
     * For a type outside 1 to 5, no TimeFormat call is made and the callback never fires. This
     * method does not dismiss the view itself.
     */
    private void onTimeSelected(Date date, View v) {
        switch (type) {
            case 1:
                timePickClick.timeClick(TimeFormat.getTimeY(date));
                break;
            case 2:
                timePickClick.timeClick(TimeFormat.getTimeYM(date));
                break;
            case 3:
                timePickClick.timeClick(TimeFormat.getTimeYMD(date));
                break;
            case 4:
                timePickClick.timeClick(TimeFormat.getTimeSFM(date));
                break;
            case 5:
                timePickClick.timeClick(TimeFormat.getTimeSF(date));
                break;
            default:
                break;
        }
    }

    /**
     * Each call builds and shows a new view and replaces timePickerView.
     */
    public void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so the range runs from 1 January 1980 to 31 December
        // 2099. set(y, m, d) leaves the time-of-day fields at the current time.
        startDate.set(1980, 0, 1);
        endDate.set(2099, 11, 31);

        TimePickerBuilder pvTime = new TimePickerBuilder(activity, (date, v) -> onTimeSelected(date,v));

        pvTime.setType(new boolean[]{year, month, day, hour, min, sec});
        pvTime.setCancelText("取消");
        pvTime.setSubmitText("确定");

        pvTime.setContentTextSize(18);
        pvTime.setTitleSize(20);

        pvTime.setTitleText("");
        pvTime.setOutSideCancelable(false);
        pvTime.isCyclic(false);
        pvTime.setTitleColor(0xFF000000);
        pvTime.setSubmitColor(ContextCompat.getColor(activity, R.color.cl_1692DB));
        pvTime.setCancelColor(ContextCompat.getColor(activity, R.color.cl_1692DB));

        pvTime.setDate(selectedDate);
        pvTime.setRangDate(startDate, endDate);

        pvTime.setLabel("年", "月", "日", "时", "分", "秒");
        pvTime.isCenterLabel(false);
        pvTime.isDialog(false);
        timePickerView = pvTime.build();
        timePickerView.show();
    }


}
