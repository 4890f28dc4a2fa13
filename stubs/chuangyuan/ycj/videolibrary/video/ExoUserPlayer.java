// Stand-in for yjPlay (chuangyuan.ycj.videolibrary.video.ExoUserPlayer): the player of one
// VideoPlayerView. It plays the URI with Android's own VideoView (MediaPlayer), pauses and resumes
// with the screen, and frees it when released. It has no full-screen mode, so onBackPressed never
// takes the back press. Seek-bar dragging is kept as set.
package chuangyuan.ycj.videolibrary.video;

import android.net.Uri;
import android.widget.VideoView;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

public class ExoUserPlayer {

    private final VideoPlayerView playerView;
    private final String playUri;
    private boolean started;
    private boolean playing;
    private boolean released;
    private boolean seekBarSeek = true;

    ExoUserPlayer(VideoPlayerView playerView, String playUri) {
        this.playerView = playerView;
        this.playUri = playUri;
    }

    private VideoView surface() {
        return playerView.getSurface();
    }

    public ExoUserPlayer startPlayer() {
        if (playUri != null && !released) {
            if (!started) {
                surface().setVideoURI(Uri.parse(playUri));
                started = true;
            }
            surface().start();
            playing = true;
        }
        return this;
    }

    public void setSeekBarSeek(boolean seekBarSeek) {
        this.seekBarSeek = seekBarSeek;
    }

    public void onPause() {
        if (started && !released) {
            surface().pause();
        }
    }

    public void onResume() {
        if (started && !released && playing) {
            surface().start();
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    public void releasePlayers() {
        if (started && !released) {
            surface().stopPlayback();
        }
        released = true;
        playing = false;
    }

    public void onDestroy() {
        releasePlayers();
        VideoPlayerManager.getInstance().forget(this);
    }
}
