/*
 * Shows one image full-screen in a zoomable PhotoView under the title "预览". init reads the
 * "content" extra, appends it to the base returned by BackendAddress.of, and has Glide load the
 * result into the view.
 */
package com.brarevex.wg.ui.activity.disaster;

import com.brarevex.wg.config.BackendAddress;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.brarevex.wg.R;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.utils.inject.ViewInject;

/**
 * 图片预览
 */
public class PhotoViewActivity extends BaseActivity {
    public static final String TAG = PhotoViewActivity.class.getSimpleName();
    @ViewInject(id = R.id.photo_view)
    private PhotoView photo_view;
    private String content;
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.photo_view_activity;
    }

    @Override
    public void init() {
        setTitleStr("预览");
        // Read once in init, so the image is fetched once each time the activity is created.
        content=getIntent().getStringExtra("content");
        Glide.with(this)
                .load(BackendAddress.of("http://cdn.example/")+content)
                .into(photo_view);
    }
}
