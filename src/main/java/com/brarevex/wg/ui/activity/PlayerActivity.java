/*
 * Shows one media URL, passed as the "url" intent extra, either as a zoomable photo or as a video.
 * initView picks the branch from GlideUtil.isPic. Pictures go to the PhotoView with the player
 * view hidden. Anything else plays in the VideoView with a standard controller. Lifecycle
 * callbacks pause, resume and release mVideoView, and back presses go to it first.
 */
package com.brarevex.wg.ui.activity;

import android.view.View;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.github.chrisbanes.photoview.PhotoView;
import com.brarevex.wg.R;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.inject.ViewInject;

public class PlayerActivity extends BaseActivity {

    public static final String TAG = "PlayerActivity";
    private String url;
    /**
     * Reads url, so it gives a meaningful answer only after init has stored the extra.
     */
    private boolean isPic() {
        return GlideUtil.isPic(url);
    }

    @ViewInject(id = R.id.player)
    private VideoView mVideoView;
    @ViewInject(id = R.id.exo_play_context_id)
    private VideoPlayerView playerView;
    @ViewInject(id = R.id.photoview)
    private PhotoView photoview;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.player_activity;
    }

    @Override
    public void init() {
        // initView reads this value to choose between photo and video display.
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initView() {
        if(!isPic()){
            photoview.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            showVideo();
        }else {
            photoview.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.GONE);
            GlideUtil.loadPic(this,url, -1,photoview);
        }
    }

    private void showVideo() {
        // The controller is attached before start so playback begins with the standard controls in
        // place.
        mVideoView.setUrl(url);
        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent("标题",false);
        mVideoView.setVideoController(controller);
        mVideoView.start();
    }

    @Override
    public void onBackPressed() {
        // Let the player consume the back press first
        if (!mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs in both modes; in picture mode mVideoView never received a URL.
        mVideoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mVideoView.resume();
    }
}
