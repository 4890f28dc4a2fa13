/*
 * Shows one image full screen in a zoomable PhotoView. init reads the "url" extra and passes it to
 * GlideUtil to load, and setThemeAndLayoutId picks the blue theme and this screen's layout.
 */
package com.brarevex.wg.ui.activity.grid.safe.activity.four.activity;

import com.github.chrisbanes.photoview.PhotoView;
import com.brarevex.wg.R;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.inject.ViewInject;

public class SafeQrPreviewActivity extends BaseActivity {
    private String url;
    @ViewInject(id = R.id.photoview)
    PhotoView photoview;

    @Override
    public void init() {
        super.init();
        setTitleStr("预览");
        // This is the QR code address that SafeTestDetailActivity.openQrPreview stores under
        // "url"; if the extra is absent, url is null.
        url = getIntent().getStringExtra("url");
        GlideUtil.loadPic(this, url, -1, photoview);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.BLUE_THEME;
        activity_layoutId = R.layout.safe_qr_preview;
    }
}
