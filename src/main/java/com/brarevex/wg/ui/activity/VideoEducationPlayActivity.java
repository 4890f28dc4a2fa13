/*
 * Plays one teaching video described by the AddVideoLogBean in the "bean" extra. When the screen
 * is destroyed, it decides whether the viewing counts as a learning record. The watch time runs
 * from the last onResume to onDestroy. If it passes the threshold (more than 60 seconds when tid
 * is above 0, more than 180 otherwise), the bean gets the minutes and the start and end times. It
 * is then posted on EventBus as a VideoLog event for VideoEducationActivity to upload.
 */
package com.brarevex.wg.ui.activity;

import com.brarevex.wg.config.BackendAddress;
import android.view.View;

import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.AddVideoLogBean;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频宣教播放
 * VideoEducationPlayActivity
 */

public class VideoEducationPlayActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "VideoEducationPlayActivity";

    @ViewInject(id = R.id.exo_play_context_id)
    private VideoPlayerView playerView;

    private String url;

    private String title;

    private AddVideoLogBean logBean;

    private String startTimeYmd;

    private long startTime;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.video_education_play_activity;
    }

    @Override
    public void init() {
        logBean = getIntent().getParcelableExtra("bean");
        url = logBean.url;
        // A url without "http" is treated as relative and prefixed with the media base address.
        if (!url.contains("http")) {
            url = BackendAddress.of("http://media.example/") + logBean.url;
        }
        title = logBean.title;
    }

    @Override
    public void initData() {
        showVideo();

    }

    private void showVideo() {
        playerView.setTitle(title);
        playerView.setWGh(false);
        new VideoPlayerManager.Builder(0, playerView)
                .setPlayUri(url).create().startPlayer().setSeekBarSeek(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoPlayerManager.getInstance().onDestroy();
        long endTime = System.currentTimeMillis();
        String format = DateUtil.getNowTime();
        // Example: 125 seconds after the last resume, a bean with tid 5 passes the 60-second check
        // and is recorded as getTime(125) = 2 minutes, while a bean with tid 0 fails the
        // 180-second check and is not recorded.
        int time = (int) ((endTime - startTime) / 1000);
        if (logBean.tid > 0) {
            if (time > 60) {
                DebugUtil.toast("此次学习专家授课时长已满一分钟或以上，纳入学习记录！");
                logBean.setTime(getTime(time), startTimeYmd, format);
                EventBus.getDefault().post(new MainBus.VideoLog(logBean));
            } else {
                DebugUtil.toast("此次学习专家授课时长不足一分钟，不记录时间！");
            }
        } else {//普通
            if (time > 180) {
                DebugUtil.toast("此次学习时长已满三分钟，纳入学习记录！");
                logBean.setTime(getTime(time), startTimeYmd, format);
                EventBus.getDefault().post(new MainBus.VideoLog(logBean));
            } else {
                DebugUtil.toast("此次学习时长不足三分钟，不记录时间！");
            }
        }
    }

    /**
     * Whole minutes by integer division, dropping the remainder: 179 seconds gives 2.
     */
    private int getTime(int second) {
        int timeM = 0;
        timeM = second / 60;
        return timeM;
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance().onPause(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoPlayerManager.getInstance().onResume();
        // The clock restarts on each resume, so time watched before a pause is not added to the
        // interval measured in onDestroy.
        startTime = System.currentTimeMillis();
        startTimeYmd = DateUtil.getNowTime();
    }

    @Override
    public void onClick(View v) {
    }
}
