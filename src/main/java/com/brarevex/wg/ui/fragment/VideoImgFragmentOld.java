/*
 * Shows one media item passed in a UrlBean. An image is loaded into the cover view, while a video
 * waits for a tap on the play icon. That tap runs setData and then shouldPlay, which sets up the
 * VideoView. It plays the URL directly when type is 0; for other types it first saves the file to
 * external storage and then plays the saved copy. Tapping the video switches between playing and
 * paused, and a finished video starts again in a loop.
 */
package com.brarevex.wg.ui.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.UrlBean;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VideoImgFragmentOld extends VideoImgBaseFragment {
    public static final String TAG = "VideoImgFragmentOld";
    @ViewInject(id = R.id.videoView)
    private VideoView videoView;

    @ViewInject(id = R.id.iv_play)
    private ImageView iv_play;

    @ViewInject(id = R.id.iv_cover)
    private ImageView iv_cover;

    private int index;
    private String url;
    /**
     * Decided once in init from the URL; it chooses between the image path and the video path.
     */
    private boolean isPic;
    private int type;
    private LoadingDialog loadingDialog;
    /**
     * Handle to the download in progress; it stays null until downLoadVideo starts one.
     */
    private Callback.Cancelable cancelable;

    public static VideoImgFragmentOld getInstance(UrlBean path, int i) {
        VideoImgFragmentOld oldFragment = new VideoImgFragmentOld();
        Bundle args = new Bundle();
        args.putInt("index",i);
        args.putParcelable("bean",path);
        oldFragment.setArguments(args);
        return oldFragment;
    }

    @Override
    public void init() {
        Bundle bundle = getArguments();
        if(bundle != null){
            index = bundle.getInt("index");

            UrlBean item = bundle.getParcelable("bean");
            if(item != null){
                type = item.type;
                url = item.url;
            }
        }
        loadingDialog = new LoadingDialog(getActivity(), -1, null);
        // If the arguments carried no bean, url is still null when this check runs.
        isPic = isPic();
        if(isPic){
            GlideUtil.loadPic(getActivity(), url, -1, iv_cover);
            iv_cover.setVisibility(View.VISIBLE);
            iv_play.setVisibility(View.GONE);
        }else{
            iv_cover.setVisibility(View.GONE);
            iv_play.setVisibility(View.VISIBLE);
            // Nothing is loaded for a video until the play icon is tapped.
            iv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setData();
                    iv_play.setVisibility(View.GONE);
                }
            });
        }
    }

    private void shouldPlay() {
        //设置监听
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                //等视频资源加载好之后在去设置他的缩放比例
                //设置视频 全屏拉伸
                mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }
        });
        // With no media controller, the only playback controls are togglePlay and the play icon.
        videoView.setMediaController(null);
        //设置视频播放完成的监听
        videoView.setOnCompletionListener(new MyPlayerOnCompletionListener());
        videoView.setOnClickListener(this::togglePlay);
        // Type 0 plays the URL directly; any other type downloads it first.
        if(type == 0){
            startPlay();
        }else{
            downLoadVideo();
        }
    }

    /**
     * The play icon's visibility serves as the paused flag. When it is visible, start() resumes
     * from the current position; when it is not, stopPlay pauses and shows the icon.
     */
    private void togglePlay(View v){
        if(iv_play.getVisibility() == View.VISIBLE){
            iv_play.setVisibility(View.GONE);
            videoView.start();
        }else{
            iv_play.setVisibility(View.VISIBLE);
            stopPlay();
        }
    }

    private void downLoadVideo(){
        // Downloads are kept in a "hycg" folder under external storage, which is created if it is
        // missing.
        final String path = Environment.getExternalStorageDirectory() + File.separator + "hycg";
        // Uses the last path segment as the file name; for example, ".../media/clip.mp4" gives
        // "clip.mp4".
        final String name = url.substring(url.lastIndexOf(File.separator) + 1);
        File file = new File(path);
        if(!file.exists()){
            boolean mkdirs = file.mkdirs();
            DebugUtil.logTest(TAG, "dir make" + mkdirs);
        }
        File dirPic = new File(path, name);
        // If a file with that name is already saved, it is played without downloading again.
        if(dirPic.exists()){
            // From here on url points to the local file, so startPlay opens the saved copy.
            url = path + File.separator + name;
            startPlay();
            return;
        }
        loadingDialog.show();
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(path + File.separator + name);
        cancelable = x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File result) {
                loadingDialog.dismiss();
                url = path + File.separator + name;
                startPlay();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loadingDialog.dismiss();
                // The play icon is shown again so the user can tap to retry.
                iv_play.setVisibility(View.VISIBLE);
                DebugUtil.toast("网络异常~");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                loadingDialog.dismiss();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a download that is still running when the fragment is destroyed.
        if(cancelable != null){
            cancelable.cancel();
        }
    }

    /**
     * Does nothing for images; for videos it sets up the player and starts playback.
     */
    public void setData() {
        if(!isPic) {
            shouldPlay();
        }
    }

    /**
     * setVideoPath reopens the video, so playback starts from the beginning.
     */
    private void startPlay(){
        videoView.setVideoPath(url);
        videoView.start();
    }

    public void stopPlay() {
        if(!isPic && videoView != null && videoView.isPlaying()) {
            videoView.pause();
            iv_play.setVisibility(View.VISIBLE);
        }
    }

    private class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            //重新播放
            mp.setLooping(true);
            // The first completion turns looping on and restarts the video; after that, the player
            // loops by itself.
            mp.start();
        }
    }

    private boolean isPic() {
        return GlideUtil.isPic(url);
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.video_img_fragment;
    }
}
