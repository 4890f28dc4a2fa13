// Stand-in for DKPlayer (com.dueeeke.videoplayer.player.VideoView): a video view that plays its URL
// with Android's own android.widget.VideoView (MediaPlayer) and shows the controller on top. It has
// no full-screen mode, so onBackPressed never takes the back press.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class VideoView extends FrameLayout {

    private final android.widget.VideoView surface;
    private View controller;
    private String url;
    private boolean started;
    private boolean released;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surface = new android.widget.VideoView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoController(View controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void start() {
        // Once release has run, start does nothing from then on; the library's VideoView returns
        // to idle on release, so a later start plays again.
        if (url == null || released) {
            return;
        }
        if (!started) {
            surface.setVideoURI(Uri.parse(url));
            started = true;
        }
        surface.start();
    }

    public void pause() {
        if (started) {
            surface.pause();
        }
    }

    public void resume() {
        if (started && !released) {
            surface.start();
        }
    }

    public void release() {
        if (started && !released) {
            surface.stopPlayback();
        }
        released = true;
    }

    public boolean onBackPressed() {
        return false;
    }
}
