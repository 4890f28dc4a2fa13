/*
 * Plays one video from the url and title extras through VideoPlayerManager. Pause, resume and
 * destroy are forwarded to the manager's shared instance.
 */
package com.brarevex.wg.ui.activity;

import com.brarevex.wg.config.BackendAddress;
import android.view.View;

import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.DateUtil;
import com.brarevex.wg.utils.inject.ViewInject;

public class VideoPlayActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = VideoPlayActivity.class.getSimpleName();

    @ViewInject(id = R.id.exo_play_context_id)
    private VideoPlayerView playerView;

    private String title, url,logBean;
    private long startTime;
    private String startTimeYmd;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.video_education_play_activity;
    }

    @Override
    public void init() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");

        // A url without "http" is treated as a path and prefixed with the media base address.
        if(!url.contains("http")){
            url = BackendAddress.of("http://media.example/") + url;
        }

    }

    @Override
    public void initData() {
        showVideo();
    }

    /**
     * The title is set on the view before the player is built. Seeking with the seek bar is
     * enabled once playback starts.
     */
    private void showVideo() {
        playerView.setTitle(title);
        playerView.setWGh(false);
        new VideoPlayerManager.Builder(0, playerView)
                .setPlayUri(url)
                .create()
                .startPlayer().setSeekBarSeek(true);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoPlayerManager.getInstance().onDestroy();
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
        // Each resume resets startTime and startTimeYmd to the current moment, in milliseconds and
        // as DateUtil's formatted text.
        startTime = System.currentTimeMillis();
        startTimeYmd = DateUtil.getNowTime();
    }
}
