/*
 * Shows the details of one task record that the caller passes in the intent under the key "bean".
 * init reads that record once and fills the text views from its fields. It hands the record's
 * photos to img_video, with a callback that opens the gallery, and it shows one of two sections
 * depending on the record's issue type. The record stays in the bean field because playVideo reads
 * its video URL later, when the thumbnail is tapped.
 */
package com.brarevex.wg.ui.activity.grid.xf.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevex.wg.R;
import com.brarevex.wg.modle.bean.xf.XfTaskDetailBean;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.activity.VideoPlayActivity;
import com.brarevex.wg.ui.threeMedia.ImgVideoLayout;
import com.brarevex.wg.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.wg.utils.GalleryUtil;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.inject.ViewInject;

public class XfTaskDetailActivity extends BaseActivity{

    @ViewInject(id = R.id.img_video)
    private ImgVideoLayout img_video;
    @ViewInject(id = R.id.tv01)
    private TextView tv01;
    @ViewInject(id = R.id.tv02)
    private TextView tv02;
    @ViewInject(id = R.id.tv03)
    private TextView tv03;
    @ViewInject(id = R.id.tv04)
    private TextView tv04;
    @ViewInject(id = R.id.tv05)
    private TextView tv05;
    @ViewInject(id = R.id.tv06)
    private TextView tv06;
    @ViewInject(id = R.id.tv07)
    private TextView tv07;
    @ViewInject(id = R.id.tv08)
    private TextView tv08;
    @ViewInject(id = R.id.tv09)
    private TextView tv09;
    @ViewInject(id = R.id.tv10)
    private TextView tv10;
    @ViewInject(id = R.id.tv11)
    private TextView tv11;
    @ViewInject(id = R.id.type1_ll)
    private LinearLayout type1_ll;
    @ViewInject(id = R.id.type2_ll)
    private LinearLayout type2_ll;
    @ViewInject(id = R.id.video_iv)
    private CustomShapeImageView video_iv;
    @ViewInject(id = R.id.time_tv)
    private TextView time_tv;
    @ViewInject(id = R.id.time_sign_tv)
    private TextView time_sign_tv;
    /**
     * Record shown on this screen. It is assigned in init and read again by playVideo.
     */
    XfTaskDetailBean.ObjectBean.ListBean
            bean;

    /**
     * Receives the URL of the tapped picture from img_video and opens it in the gallery, passing
     * img_video along to GalleryUtil.
     */
    private void openGallery(String url) {
        GalleryUtil.toGallery(this, url, img_video);
    }

    /**
     * Starts VideoPlayActivity with the record's video URL under the extra key "url".
     */
    private void playVideo(View view) {
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("url", bean.getVideoUrl());
        startActivity(intent);
    }

    @Override
    public void init() {
        setTitleStr("详情");
        // Every line below reads from this record, so the caller must put a serialized ListBean
        // under "bean".
        bean = (XfTaskDetailBean.ObjectBean.ListBean) getIntent().getSerializableExtra("bean");


        setText(tv01, bean.getCompanyTypeName(), "");
        setText(tv02, bean.getCompanyName(), "");
        // The three area level names are joined with no separator between them.
        setText(tv03, bean.getLevel3Name() + bean.getLevel4Name() + bean.getLevel5Name(), "");
        setText(tv04, bean.getContactName(), "");
        setText(tv05, bean.getContactPhone(), "");
        setText(tv07, bean.getCreateUserName(), "");
        setText(tv08, bean.getCreateTime(), "");
        // Only task states 0 and 1 set tv09. Any other value leaves the text as the layout defines
        // it.
        if (bean.getTaskState() == 0) {
            setText(tv09, "待办", "");
        } else if (bean.getTaskState() == 1) {
            setText(tv09, "已办", "");
        }

        // Each tapped image's URL is routed to openGallery.
        img_video.setNetData(this, "详情", getPics(bean.getUploadItemPhoto()), url -> openGallery(url));
        setText(tv10, bean.getUploadItemContent(), "");
        setText(tv11, bean.getCompleteTime(), "");

        // Issue type 1 shows the text section with the task content. Type 2 shows the video
        // section with a thumbnail, the study time and tap-to-play. Any other value leaves both
        // sections as the layout defines them.
        if (bean.getIssueTaskType() == 1) {
            type1_ll.setVisibility(View.VISIBLE);
            type2_ll.setVisibility(View.GONE);
            setText(tv06, bean.getTaskContent(), "");
        } else if (bean.getIssueTaskType() == 2) { //视频
            type1_ll.setVisibility(View.GONE);
            type2_ll.setVisibility(View.VISIBLE);
            // The video URL serves as the image source for the thumbnail.
            GlideUtil.loadPic(this, bean.getVideoUrl(), 0, video_iv);
            time_tv.setText(bean.getStudyTime());
            video_iv.setOnClickListener(view -> playVideo(view));
        }
    }



    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.xf_task_detail;
    }
}
