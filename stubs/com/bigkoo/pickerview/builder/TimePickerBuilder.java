// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.builder.TimePickerBuilder): collects
// the settings of a date/time picker and builds its TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    /** columns shown: year, month, day, hour, minute, second */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String[] labels = {"年", "月", "日", "时", "分", "秒"};
    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    public String textContentTitle = "";
    public int textColorCancel = 0xFF057DFF;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorTitle = 0xFF000000;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public boolean cyclic = false;
    public boolean cancelable = true;
    public boolean isCenterLabel = false;
    public boolean isDialog = false;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /** the earliest and latest date that can be picked */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setCancelText(String text) {
        this.textContentCancel = text;
        return this;
    }

    public TimePickerBuilder setSubmitText(String text) {
        this.textContentConfirm = text;
        return this;
    }

    public TimePickerBuilder setTitleText(String text) {
        this.textContentTitle = text;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        this.textColorCancel = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        this.textColorConfirm = color;
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        this.textColorTitle = color;
        return this;
    }

    /** title size in sp */
    public TimePickerBuilder setTitleSize(int size) {
        this.textSizeTitle = size;
        return this;
    }

    /** wheel text size in sp */
    public TimePickerBuilder setContentTextSize(int size) {
        this.textSizeContent = size;
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    /** whether a tap outside the picker closes it */
    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** kept as given; the wheels write the unit label after every item */
    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        this.isCenterLabel = isCenterLabel;
        return this;
    }

    /** true: shown in a dialog; false: laid over the bottom of the activity */
    public TimePickerBuilder isDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
