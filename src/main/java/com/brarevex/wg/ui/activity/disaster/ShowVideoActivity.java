/*
 * Plays one video whose path comes from the "url" intent extra, prefixed with the address that
 * BackendAddress.of returns. initView builds the full address and starts playback through
 * VideoPlayerManager. The lifecycle overrides forward pause, resume and destroy to the player, so
 * playback follows the screen.
 */
package com.brarevex.wg.ui.activity.disaster;

import com.brarevex.wg.config.BackendAddress;
import chuangyuan.ycj.videolibrary.video.ExoUserPlayer;
import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.inject.ViewInject;

public class ShowVideoActivity extends BaseActivity {

    @ViewInject(id = R.id.exo_play_context_id)
    VideoPlayerView playerView;

    private String url;
    ExoUserPlayer userPlayer;

    @Override
    public void initView() {
        super.initView();
        setTitleStr("视频");

        url=getIntent().getStringExtra("url");
        // The extra is appended as it is, so it must be a path relative to that base address.
        url=BackendAddress.of("http://video.example/")+url;
        showVideo();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme= APP_THEME.WHITE_THEME;
        activity_layoutId =R.layout.activity_show_video;
    }

    private void showVideo() {
        playerView.setShowBack(true);
        playerView.setTitle("");
        playerView.setWGh(true);

        userPlayer = new VideoPlayerManager.Builder
                (0, playerView)
                .setPlayUri(url).
                        create().startPlayer();
        // userPlayer is assigned here, and every lifecycle override below uses it, so showVideo
        // must have run before them.
        userPlayer.setSeekBarSeek(false);
        // preview image is a frame taken from the video
        GlideUtil.loadVideoFrame(this, url, -1, playerView.getPreviewImage());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the players first, then destroys userPlayer, both after super.onDestroy.
        userPlayer.releasePlayers();
        userPlayer.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        userPlayer.onPause();
        // Pauses both this player and the shared VideoPlayerManager instance; onResume resumes
        // both in the same order.
        VideoPlayerManager.getInstance().onPause(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        userPlayer.onResume();
        VideoPlayerManager.getInstance().onResume();
    }
}
