/*
 * Header bar of an exam screen that inflates its own layout and shows a title, the current and
 * total question numbers, and a time field. startExam chooses between a live countdown and a fixed
 * minutes label. The countdown is a CountDownTimer that redraws the field and calls the registered
 * listener when it runs out. Both paths record the start moment. getOverTime stamps the end moment
 * that getTimeSpend measures against, so these calls follow startExam in that order.
 */
package com.brarevex.wg.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.DateUtil;

/**
 * 考试顶部布局
 */

public class ExamHeaderLayout extends FrameLayout {
    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_index;
    private TextView tv_count;

    /**
     * Only assigned in countdown mode and stays null otherwise, which is why cancelTimer checks
     * it.
     */
    private CountDownTimer timer;
    private String startTime;
    /**
     * Wall-clock milliseconds captured when the exam starts and when getOverTime runs;
     * getTimeSpend subtracts the two.
     */
    private long startTimeLong;
    private long endTimeLong;
    private OnTimeOverListener onTimeOverListener;

    public ExamHeaderLayout(@NonNull Context context) {
        this(context, null);
    }

    public ExamHeaderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExamHeaderLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.exam_header_layout, this);
        tv_title = findViewById(R.id.tv_title);
        tv_time = findViewById(R.id.tv_time);
        tv_index = findViewById(R.id.tv_index);
        tv_count = findViewById(R.id.tv_count);
    }

    @SuppressLint("SetTextI18n")
    public void startExam(boolean isCountDown, int totalTime) {
        // Splits milliseconds into two-digit minute and second parts. For example, 95000 ms gives
        // 95 s, shown as "01" and "35". Minutes of 100 or more stay three digits.
        int totalSecond = totalTime / 1000;
        int min = (totalSecond) / 60;
        int second = totalSecond % 60;
        String minStr = String.valueOf(min);
        if (minStr.length() == 1) {
            minStr = "0" + minStr;
        }
        String secondStr = String.valueOf(second);
        if (secondStr.length() == 1) {
            secondStr = "0" + secondStr;
        }
        // Countdown mode shows mm:ss and starts ticking. Otherwise the total is shown as a static
        // minutes label and only the start moment is noted.
        if (isCountDown) {
            tv_time.setText(minStr + ":" + secondStr);
            startTimer(totalTime);
        } else {
            tv_time.setText(minStr + "分钟");
            startTime = DateUtil.getNowTime();
            startTimeLong = System.currentTimeMillis();
        }
    }

    @SuppressLint("SetTextI18n")
    private void startTimer(int totalTime) {
        // The 1 ms interval lets the display refresh as often as the timer can deliver ticks.
        timer = new CountDownTimer(totalTime, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining time is truncated to whole seconds, so 1500 ms left still shows 00:01.
                long second = millisUntilFinished / 1000;
                long min = second / 60;
                second = second % 60;
                String minStr = String.valueOf(min);
                if (minStr.length() == 1) {
                    minStr = "0" + minStr;
                }
                String secondStr = String.valueOf(second);
                if (secondStr.length() == 1) {
                    secondStr = "0" + secondStr;
                }
                tv_time.setText(minStr + ":" + secondStr);
            }

            @Override
            public void onFinish() {
                // CountDownTimer does not tick at zero, so the final 00:00 is written here before
                // the listener is notified.
                tv_time.setText("00:00");
                if (onTimeOverListener != null) {
                    onTimeOverListener.timeOver();
                }
            }
        };
        timer.start();
        startTime = DateUtil.getNowTime();
        startTimeLong = System.currentTimeMillis();
    }

    public void setOnTimeOverListener(OnTimeOverListener onTimeOverListener) {
        this.onTimeOverListener = onTimeOverListener;
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Returns the current formatted time and also fixes endTimeLong, which getTimeSpend relies on.
     */
    public String getOverTime() {
        endTimeLong = System.currentTimeMillis();
        return DateUtil.getNowTime();
    }

    public String getStartTime() {
        return startTime;
    }

    public long getTimeSpend() {
        // Whole seconds between start and end. Anything under one second, such as 800 ms,
        // truncates to 0 and is reported as 1.
        long second = (endTimeLong - startTimeLong) / 1000;
        if (second == 0) {
            return 1;
        }
        return second;
    }

    public void setTitleName(String name) {
        tv_title.setText(name);
    }

    public void setCurrentIndex(int index) {
        tv_index.setText(String.valueOf(index));
    }

    public void setTotalIndex(int total) {
        tv_count.setText(String.valueOf(total));
    }

    public interface OnTimeOverListener {
        void timeOver();
    }
}
