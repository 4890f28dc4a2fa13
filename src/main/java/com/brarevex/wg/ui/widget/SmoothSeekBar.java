/*
 * Seek bar with a range of 0 to 200 that animates its progress by posting Runnables to itself.
 * smoothProgressTo and smoothProgressFromTo step linearly toward a target, and each call replaces
 * any earlier stepping task. smoothProgressStart runs an endless ease-out toward the maximum until
 * smoothProgressStop removes it. The two kinds of task are tracked in separate fields, so
 * cancelling one does not cancel the other.
 */
package com.brarevex.wg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.brarevex.wg.R;

/**
 * 支持指定进度改变变为平滑的过度
 *
 */
public class SmoothSeekBar extends AppCompatSeekBar {
	/**
	 * Delay between steps in ms; durations shorter than this skip the animation and jump straight
	 * to the target.
	 */
	public static final int DELAY = 20;
    /**
     * 最大进度
     */
    public static final int MAX = 200;

    /**
     * 更新进度到指定进度
     */
    private UpdateProgressRunabele currentUpdateTask;

    /**
     * 平滑更新进度
     */
    private SmoothProgressRunable currentSmoothTask;

    public SmoothSeekBar(Context context) {
        super(context);
        init();
    }

    public SmoothSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmoothSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setMax(MAX);
        setPadding(-1, -1, -1, -1);
        setProgressDrawable(getResources().getDrawable(R.drawable.smoothseekbar_layers));
        setThumb(getResources().getDrawable(R.drawable.smoothseekbar_thumb));
    }

    /**
     * 更新进度到指定进度
     *
     * @param toProgress 更新到的进度
     * @param duration   更新总耗时[毫秒]
     */
    public void smoothProgressTo(final int toProgress, long duration) {
        // Too short to animate, so the pending step task is dropped and the value is set at once.
        if (duration < DELAY) {
            removeCallbacks(currentUpdateTask);
            setProgress(toProgress);
            return;
        }

        // 取消上一次更新任务
        try {
            removeCallbacks(currentUpdateTask);
        } catch (Exception e) {
            // do nothing
        }

        // 启动平滑更新
        final int curentProgress = getProgress();
        // Starts from the current progress; the task is kept so the next call can remove it.
        post(currentUpdateTask = new UpdateProgressRunabele(curentProgress, toProgress, duration));
    }

    /**
     * 更新进度到指定进度
     *
     * @param fromProgress 开始更新的进度
     * @param toProgress   更新到的进度
     * @param duration     更新总耗时[毫秒]
     */
    public void smoothProgressFromTo(final int fromProgress, final int toProgress, final long duration) {
        if (duration < DELAY) {
            removeCallbacks(currentUpdateTask);
            setProgress(toProgress);
            return;
        }

        // 取消上一次更新任务
        try {
            removeCallbacks(currentUpdateTask);
        } catch (Exception e) {
            // do nothing
        }

        // 启动平滑更新过程
        setProgress(fromProgress);  // 设置当前进度
        post(currentUpdateTask = new UpdateProgressRunabele(fromProgress, toProgress, duration));
    }

    /**
     * 平滑更新进度
     */
    public void smoothProgressStart() {
        // 取消上一次更新任务
        try {
            removeCallbacks(currentSmoothTask);
        } catch (Exception e) {
            // do nothing
        }

        // 启动平滑过度过程任务
        post(currentSmoothTask = new SmoothProgressRunable( 0.03));
    }

    /**
     * 停止平滑更新
     */
    public void smoothProgressStop() {
        try {
            removeCallbacks(currentSmoothTask);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * 分步更新进度条到指定进度
     */
    private class UpdateProgressRunabele implements Runnable {
        public static final int MIN_TIME = 20;
        private int toProgress;
        private int step;

        /**
         * Splits the distance over duration/20 ticks and truncates the step. Example: 0 to 200 in
         * 1000 ms gives 50 ticks of step 4; 0 to 10 in 1000 ms gives 0.2, which is raised to 1, so
         * it ends after 10 ticks. A zero distance gets step -1, and run then just sets the target.
         */
        public UpdateProgressRunabele(int fromProgress, int toProgress, long duration) {
            this.toProgress = toProgress;
            float r = duration / (float)MIN_TIME;   // 更新次数
            int totalStep = toProgress - fromProgress;
            step = (int)(totalStep / r);
            if (step == 0) {
                if (totalStep > 0) {
                    step = 1;
                } else {
                   step = -1;
                }
            }
        }

        /**
         * Steps while more than one step remains, then sets the target exactly, so truncation
         * never leaves the bar short of the target or past it.
         */
        @Override
        public void run() {
            // 更新过程
            if ( (step >= 0 && toProgress - getProgress() > step) || (step < 0 && toProgress - getProgress() < step)) {
                setProgress(getProgress() + step);
                postDelayed(this, DELAY);
            } else {    // 更新结束
            	setProgress(toProgress);
            }
        }
    }

    /**
     * 以平滑的速度更新进度条，趋近{@link SmoothSeekBar#MAX}
     */
    private class SmoothProgressRunable implements Runnable {
        /**
         * Floor on the time step so the curve always advances.
         */
        public static final double MIN_TIMESTEP = 0.01;
        public static final long MIN_DELAY = 25;
        /** 每一次计算曲线跨越的时间 */
        private double timeStep;
        private double time = 0;

        public SmoothProgressRunable(double timeStep) {
            this.timeStep = timeStep < MIN_TIMESTEP ? MIN_TIMESTEP : timeStep;
        }

        @Override
        public void run() {
        	// 平滑更新进度 [arctan]
            time += timeStep;
            // atan(t)·2/π rises from 0 toward 1, so progress approaches 200 without reaching it.
            // With the 0.03 step, after 40 ticks (about 1 s) t is 1.2 and progress is 111.
            int progress = (int)(Math.atan(time) * 2.0 / Math.PI * MAX);
            setProgress(progress);
            postDelayed(this, MIN_DELAY);
        }
    }
}
