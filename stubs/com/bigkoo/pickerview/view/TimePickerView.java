// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.view.TimePickerView): a bottom panel
// (or dialog) with cancel / title / submit and one WheelView per column the builder's type turns
// on (year, month, day, hour, minute, second), kept within the range date. Submit hands the
// picked date to the OnTimeSelectListener and closes the panel.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder mOptions;
    private final Context mContext;
    private final WheelView[] mWheels = new WheelView[6];
    private final Calendar mStart;
    private final Calendar mEnd;
    private final Calendar mSelected = Calendar.getInstance();
    private final LinearLayout mPanel;
    private final TextView mSubmit;
    private ViewGroup mOverlay;
    private Dialog mDialog;
    private boolean mShowing;

    public TimePickerView(TimePickerBuilder options) {
        mOptions = options;
        mContext = options.context;
        mStart = options.startDate != null ? (Calendar) options.startDate.clone() : yearStart(1900);
        mEnd = options.endDate != null ? (Calendar) options.endDate.clone() : yearStart(2100);
        if (options.date != null) {
            mSelected.setTimeInMillis(options.date.getTimeInMillis());
        }

        mPanel = new LinearLayout(mContext);
        mPanel.setOrientation(LinearLayout.VERTICAL);
        mPanel.setBackgroundColor(Color.WHITE);
        mPanel.setClickable(true);

        LinearLayout bar = new LinearLayout(mContext);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = button(options.textContentCancel, options.textColorCancel, 16);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = button(options.textContentTitle, options.textColorTitle, options.textSizeTitle);
        title.setGravity(Gravity.CENTER);
        mSubmit = button(options.textContentConfirm, options.textColorConfirm, 16);
        mSubmit.setOnClickListener(v -> returnData());
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(mSubmit);
        mPanel.addView(bar);

        LinearLayout wheels = new LinearLayout(mContext);
        for (int i = 0; i < 6; i++) {
            WheelView wheel = new WheelView(mContext);
            wheel.setCyclic(options.cyclic);
            wheel.setTextSize(options.textSizeContent);
            wheel.setLabel(options.labels[i]);
            final int column = i;
            wheel.setOnItemSelectedListener(index -> onWheelTurned(column));
            mWheels[i] = wheel;
            if (options.type[i]) {
                wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        mPanel.addView(wheels);
        setDate(mSelected);
    }

    private static Calendar yearStart(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, 0, 1);
        return c;
    }

    private TextView button(String text, int color, int sizeSp) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Selects this date (kept within the range) on the wheels. */
    public void setDate(Calendar date) {
        mSelected.setTimeInMillis(date.getTimeInMillis());
        clampToRange();
        fillWheels();
    }

    private void clampToRange() {
        if (mSelected.before(mStart)) {
            mSelected.setTimeInMillis(mStart.getTimeInMillis());
        } else if (mSelected.after(mEnd)) {
            mSelected.setTimeInMillis(mEnd.getTimeInMillis());
        }
    }

    /** Gives each wheel the values its column may take for the selected date, and selects them. */
    private void fillWheels() {
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int min = mSelected.getActualMinimum(field);
            int max = mSelected.getActualMaximum(field);
            if (i == 0) {
                min = mStart.get(Calendar.YEAR);
                max = mEnd.get(Calendar.YEAR);
            } else {
                if (sameUpTo(mSelected, mStart, i)) {
                    min = Math.max(min, mStart.get(field));
                }
                if (sameUpTo(mSelected, mEnd, i)) {
                    max = Math.min(max, mEnd.get(field));
                }
            }
            boolean month = field == Calendar.MONTH;
            mWheels[i].setAdapter(new NumberAdapter(min, max, month ? 1 : 0));
            mWheels[i].setCurrentItem(mSelected.get(field) - min);
        }
    }

    /** true when a and b agree in every column before this one */
    private static boolean sameUpTo(Calendar a, Calendar b, int column) {
        for (int i = 0; i < column; i++) {
            if (a.get(FIELDS[i]) != b.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    private void onWheelTurned(int column) {
        Calendar picked = (Calendar) mSelected.clone();
        for (int i = 0; i <= column; i++) {
            NumberAdapter adapter = (NumberAdapter) mWheels[i].getAdapter();
            int value = adapter.min + mWheels[i].getCurrentItem();
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                picked.set(Calendar.DAY_OF_MONTH, 1);
                value = Math.min(value, picked.getActualMaximum(Calendar.DAY_OF_MONTH));
            } else if (FIELDS[i] == Calendar.MONTH || FIELDS[i] == Calendar.YEAR) {
                int day = picked.get(Calendar.DAY_OF_MONTH);
                picked.set(Calendar.DAY_OF_MONTH, 1);
                picked.set(FIELDS[i], value);
                value = Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH));
                picked.set(Calendar.DAY_OF_MONTH, value);
                continue;
            }
            picked.set(FIELDS[i], value);
        }
        setDate(picked);
    }

    /** Hands the selected date to the listener and closes the picker. */
    public void returnData() {
        Date date = mSelected.getTime();
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(date, mSubmit);
        }
        dismiss();
    }

    /**
     * Unlike the library, the panel appears and leaves with no slide animation.
     */
    public void show() {
        if (mShowing) {
            return;
        }
        mShowing = true;
        if (mOptions.isDialog || !(mContext instanceof Activity)) {
            mDialog = new Dialog(mContext);
            mDialog.setContentView(mPanel);
            mDialog.setCanceledOnTouchOutside(mOptions.cancelable);
            mDialog.setOnDismissListener(d -> mShowing = false);
            mDialog.show();
            return;
        }
        ViewGroup root = ((Activity) mContext).findViewById(android.R.id.content);
        FrameLayout overlay = new FrameLayout(mContext);
        overlay.setBackgroundColor(0x60000000);
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> {
            if (mOptions.cancelable) {
                dismiss();
            }
        });
        overlay.addView(mPanel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        root.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mOverlay = overlay;
    }

    public void dismiss() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (mOverlay != null) {
            mOverlay.removeView(mPanel);
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
            mOverlay = null;
        }
    }

    /** numbers min..max; shown plus a shift (months are kept 0-based but shown from 1) */
    private static class NumberAdapter implements WheelAdapter<String> {
        final int min;
        final int max;
        final int shift;

        NumberAdapter(int min, int max, int shift) {
            this.min = min;
            this.max = max;
            this.shift = shift;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public String getItem(int index) {
            int value = min + index + shift;
            return value < 10 ? "0" + value : String.valueOf(value);
        }

        @Override
        public int indexOf(String o) {
            return Integer.parseInt(o) - shift - min;
        }
    }
}
