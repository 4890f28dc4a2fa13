// Stand-in for codbking DatePicker (com.codbking.widget.DatePickDialog): a dialog with a title, a
// line showing the current choice in the message format, one wheel per column of its DateType
// (years from yearLimit before to yearLimit after this year), and cancel / confirm buttons.
// Turning a wheel tells the OnChangeLisener; confirm tells the OnSureLisener and closes.
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickDialog extends Dialog {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final String[] LABELS = {"年", "月", "日", "时", "分"};

    private final Calendar mDate = Calendar.getInstance();
    private final WheelView[] mWheels = new WheelView[5];
    private int mYearLimit = 10;
    private String mTitle = "选择时间";
    private DateType mType = DateType.TYPE_ALL;
    private String mMessageFormat = "yyyy-MM-dd HH:mm";
    private OnChangeLisener mChangeListener;
    private OnSureLisener mSureListener;
    private TextView mMessage;

    public DatePickDialog(Context context) {
        super(context);
    }

    /** years shown before and after this year */
    public void setYearLimt(int yearLimit) {
        mYearLimit = yearLimit;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setType(DateType type) {
        mType = type;
    }

    public void setMessageFormat(String format) {
        mMessageFormat = format;
    }

    public void setOnChangeLisener(OnChangeLisener listener) {
        mChangeListener = listener;
    }

    public void setOnSureLisener(OnSureLisener listener) {
        mSureListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText(mTitle);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 8);
        root.addView(title);
        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        root.addView(mMessage);

        LinearLayout wheels = new LinearLayout(context);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < 5; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(false);
            wheel.setLabel(LABELS[i]);
            wheel.setOnItemSelectedListener(index -> onWheelTurned());
            mWheels[i] = wheel;
            if (mType.columns[i]) {
                wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        mWheels[0].setAdapter(new Range(thisYear - mYearLimit, thisYear + mYearLimit));
        mWheels[1].setAdapter(new Range(1, 12));
        mWheels[3].setAdapter(new Range(0, 23));
        mWheels[4].setAdapter(new Range(0, 59));
        root.addView(wheels);

        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, 24, 0, 24);
        cancel.setOnClickListener(v -> dismiss());
        TextView sure = new TextView(context);
        sure.setText("确定");
        sure.setGravity(Gravity.CENTER);
        sure.setPadding(0, 24, 0, 24);
        sure.setOnClickListener(v -> {
            if (mSureListener != null) {
                mSureListener.onSure(mDate.getTime());
            }
            dismiss();
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        setContentView(root);

        int year = Math.max(thisYear - mYearLimit, Math.min(thisYear + mYearLimit, mDate.get(Calendar.YEAR)));
        mDate.set(Calendar.YEAR, year);
        showDate();
    }

    private void onWheelTurned() {
        int day = mDate.get(Calendar.DAY_OF_MONTH);
        mDate.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 5; i++) {
            if (i == 2) {
                continue;
            }
            Range range = (Range) mWheels[i].getAdapter();
            int value = range.min + mWheels[i].getCurrentItem();
            mDate.set(FIELDS[i], i == 1 ? value - 1 : value);
        }
        Range days = (Range) mWheels[2].getAdapter();
        int picked = days == null ? day : days.min + mWheels[2].getCurrentItem();
        mDate.set(Calendar.DAY_OF_MONTH, Math.min(picked, mDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
        showDate();
        if (mChangeListener != null) {
            mChangeListener.onChanged(mDate.getTime());
        }
    }

    private void showDate() {
        mWheels[2].setAdapter(new Range(1, mDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 0; i < 5; i++) {
            Range range = (Range) mWheels[i].getAdapter();
            int value = mDate.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            mWheels[i].setCurrentItem(value - range.min);
        }
        mMessage.setText(new SimpleDateFormat(mMessageFormat, Locale.CHINA).format(mDate.getTime()));
    }

    private static class Range implements WheelAdapter<Integer> {
        final int min;
        final int max;

        Range(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public Integer getItem(int index) {
            return min + index;
        }

        @Override
        public int indexOf(Integer o) {
            return o - min;
        }
    }
}
