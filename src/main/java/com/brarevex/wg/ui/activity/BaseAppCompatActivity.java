package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.brarevex.wg.R;

/**
 * Base of every screen (BaseActivity extends it). Fragments reach the date picker through it.
 */
@SuppressLint("Registered")
public class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * date holds year, month and day as numeric strings with a 1-based month, e.g. "2020-5-1"
     * split on "-". Any date can be picked. listener gets the date once it is confirmed.
     */
    public void showCalendarDialogNoLimit(String[] date, DatePicker.OnDateChangedListener listener) {
        int y = Integer.parseInt(date[0]);
        int m = Integer.parseInt(date[1]) - 1;
        int d = Integer.parseInt(date[2]);

        DatePickerDialog dp = new DatePickerDialog(this, R.style.date_dialog_style, listener::onDateChanged, y, m, d);
        dp.getDatePicker().setCalendarViewShown(false);
        dp.show();
    }
}
