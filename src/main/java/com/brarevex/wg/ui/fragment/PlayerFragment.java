/*
 * Shows one media entry from a UrlBean, either as a zoomable image or as a video. getInstance
 * packs the bean and index into the arguments; init unpacks them, and initView then picks the
 * image or video path by GlideUtil.isPic on the url. The video path creates an ExoUserPlayer, to
 * which onPause, onResume and onDestroy forward. For a picture that came with a local file path,
 * an edit button opens ImageEditActivity with the bean's hash code, index and path.
 */
package com.brarevex.wg.ui.fragment;

import com.brarevex.wg.config.BackendAddress;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import chuangyuan.ycj.videolibrary.video.ExoUserPlayer;
import chuangyuan.ycj.videolibrary.video.VideoPlayerManager;
import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.other.UrlBean;
import com.brarevex.wg.ui.activity.ImageEditActivity;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.inject.ViewInject;

public class PlayerFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "PlayerFragment";
    @ViewInject(id = R.id.photoview)
    private PhotoView photoview;
    @ViewInject(id = R.id.exo_play_context_id)
    private VideoPlayerView playerView;


    @ViewInject(id = R.id.ll_edit, needClick = true)
    private LinearLayout ll_edit;

    /**
     * Set in init, and prefixed with the backend base address when GlideUtil.isNetPicNeedHeader
     * accepts it, so every later use (type check, loading, playback) sees the full address.
     */
    private String url;
    private int type;

    private int index;

    private  int localindex;

    private   int localHascode;

    private   String localFilePath;

    public static PlayerFragment getInstance(UrlBean bean,int index){
        PlayerFragment fragment = new PlayerFragment();
        Bundle bundle =new Bundle();
        bundle.putInt("index",index);
        bundle.putParcelable("bean",bean);
        Log.d("PlayerLog:","地址："+bean.url);
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean isPic(){
        return GlideUtil.isPic(url);
    }


    private void showVideo(){
        playerView.setShowBack(true);
        playerView.setTitle("");
        playerView.setWGh(true);
        // The player built here is kept in userPlayer so the lifecycle methods below can forward
        // to it; it stays null for pictures, which those methods check for.
        userPlayer = new VideoPlayerManager.Builder(0,
                playerView)
                .setPlayUri(url)
                .create().startPlayer();
        userPlayer.setSeekBarSeek(false);

        // Loads a frame of the video into the player's preview image.
        GlideUtil.loadVideoFrame(getActivity(),url,-1,playerView.getPreviewImage());
    }


    @Override
    public void init() {
        Bundle bundle = getArguments();
        if (bundle != null){
            index = bundle.getInt("index");
            UrlBean bean = bundle.getParcelable("bean");
            if (bean != null) {
                type = bean.type;
                url = bean.url;
                localHascode = bean.hascode;
                localindex = bean.index;
                localFilePath = bean.filePath;
            }
        }
        if (GlideUtil.isNetPicNeedHeader(url)){
            url = BackendAddress.of("http://media.example/") + url;
        }
    }

    @Override
    public void setLayoutId() {
        layoutId = R.layout.player_fragment;
    }

    ExoUserPlayer userPlayer;

    @Override
    public void initView() {
        if (!isPic()){
            photoview.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            showVideo();
        } else {
            photoview.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.GONE);
            GlideUtil.loadPic(getActivity(),url,-1,photoview);
            // Edit is offered only for pictures with a non-empty local file path; otherwise the
            // button keeps the visibility the layout gives it.
            if (  ! TextUtils.isEmpty(localFilePath) ) {
                ll_edit.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userPlayer != null){
            userPlayer.onBackPressed();
            userPlayer.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (userPlayer != null){
            userPlayer.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userPlayer != null){
            userPlayer.onResume();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_edit:
                // 点击了编辑
                Intent intent = new Intent();
                intent.setClass( getContext(), ImageEditActivity.class );
                intent.putExtra( "hashCode", localHascode );
                intent.putExtra( "index", localindex );
                intent.putExtra( "filepath", localFilePath );
                getActivity().startActivity( intent );
                // The host activity is finished after the editor is started, so leaving the editor
                // does not return to this viewer.
                getActivity().finish();
                break;

            default:
                break;
        }
    }
}
