/*
 * Previews the image at the "url" intent extra and adds a single "分享" title button. The button
 * shares a snapshot of the whole preview layout to the WEIXIN target through the share library.
 */
package com.brarevex.wg.ui.activity.grid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.brarevex.wg.R;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Collections;

public class QrCodePreviewActivity extends BaseActivity {
    @ViewInject(id = R.id.photoview)
    PhotoView photoview;
    @ViewInject(id = R.id.root_rl)
    RelativeLayout root_rl;

    private String url;
    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.qr_preview;
    }


    @Override
    public void init() {
        super.init();
        setTitleStr("预览");
        url = getIntent().getStringExtra("url");
        GlideUtil.loadPic(this,url,-1,photoview);
        setRightClickViews(RIGHT_BUTTON.BUTTON_STRING, Collections.singletonList("分享"), this::shareRootView);
    }

    /**
     * Draws root_rl into an ARGB_8888 bitmap at its current size, so the shared image is what the
     * layout shows, not the source file. A 200x200 centre-cropped thumbnail is attached. Any
     * exception, such as createBitmap rejecting a zero width or height before layout, ends in a
     * "分享失败" toast. The position and child arguments are not used.
     */
    private void shareRootView(int position, View child) {
        try {
            Bitmap b = Bitmap.createBitmap(
                    root_rl.getWidth(),
                    root_rl.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            root_rl.draw(canvas);
            UMImage image = new UMImage(this, b);
            image.setThumb(new UMImage(this, ThumbnailUtils.extractThumbnail(b, 200, 200)));//压缩图片
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(image)
                    .share();
        }catch (Exception e){
            e.printStackTrace();
            DebugUtil.toast("分享失败");
        }

    }
}
