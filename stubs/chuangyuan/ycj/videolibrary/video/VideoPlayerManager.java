// Stand-in for yjPlay (chuangyuan.ycj.videolibrary.video.VideoPlayerManager): builds the player of a
// VideoPlayerView and passes the screen's pause, resume and destroy on to the player built last.
package chuangyuan.ycj.videolibrary.video;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

public class VideoPlayerManager {

    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();

    private ExoUserPlayer current;

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    public void onPause(boolean isReleased) {
        if (current != null) {
            current.onPause();
        }
    }

    public void onResume() {
        if (current != null) {
            current.onResume();
        }
    }

    public void onDestroy() {
        if (current != null) {
            current.onDestroy();
        }
    }

    void forget(ExoUserPlayer player) {
        if (current == player) {
            current = null;
        }
    }

    public static class Builder {

        private final int type;
        private final VideoPlayerView playerView;
        private String playUri;

        public Builder(int type, VideoPlayerView playerView) {
            this.type = type;
            this.playerView = playerView;
        }

        public Builder setPlayUri(String uri) {
            this.playUri = uri;
            return this;
        }

        public ExoUserPlayer create() {
            ExoUserPlayer player = new ExoUserPlayer(playerView, playUri);
            INSTANCE.current = player;
            return player;
        }
    }
}
