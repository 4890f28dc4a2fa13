// Stand-in for yjPlay (chuangyuan.ycj.videolibrary.widget.VideoPlayerView): the player view. It
// holds the picture (Android's own android.widget.VideoView), a preview image shown until playback
// starts, and the title. The back-button and WGh switches are kept as set.
package chuangyuan.ycj.videolibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

public class VideoPlayerView extends FrameLayout {

    private final VideoView surface;
    private final ImageView previewImage;
    private final TextView titleView;
    private boolean showBack;
    private boolean wgh;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surface = new VideoView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        previewImage = new ImageView(context);
        previewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(previewImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        surface.setOnPreparedListener(player -> previewImage.setVisibility(GONE));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setWGh(boolean wgh) {
        this.wgh = wgh;
    }

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }

    public ImageView getPreviewImage() {
        return previewImage;
    }

    /** The view the player draws into (used by ExoUserPlayer). */
    public VideoView getSurface() {
        return surface;
    }
}
