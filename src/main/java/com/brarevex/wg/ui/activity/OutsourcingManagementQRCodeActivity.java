/*
 * Shows a QR code image fetched for the logged-in user and lets the user save it to the device
 * gallery, or save it and then share it. initView wires both buttons to savePictureAndShare and
 * then starts the request. A response with code 1 has its object passed to GlideUtil for loading
 * into mIvQRCode. Saving captures whatever mIvQRCode currently draws rather than downloading
 * again, and the boolean flag only decides whether the share step runs once the file is written.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.LoginRecord;
import com.brarevex.wg.modle.bean.other.OutsourcingManagementCode;
import com.brarevex.wg.utils.GlideUtil;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OutsourcingManagementQRCodeActivity extends BaseActivity {
    private ImageView mIvQRCode;
    private ImageView mIvDownImage;
    private ImageView mIvShareImage;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.activity_outsourcing_management_q_r_code;
    }

    @Override
    public void init() {
        setTitleStr("信息登记二维码");
    }

    @Override
    public void initView() {
        mIvQRCode = (ImageView) findViewById(R.id.ivQRCode);
        mIvDownImage = (ImageView) findViewById(R.id.ivDownImage);
        mIvShareImage = (ImageView) findViewById(R.id.ivShareImage);

        mIvDownImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePictureAndShare(false);
            }
        });

        mIvShareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePictureAndShare(true);
            }
        });

        // Runs after both listeners are attached; the buttons work before the image arrives but
        // then capture the layout's initial content.
        getListsData();
    }

    private void getListsData(){
        // Enterprise id, user id and user name of the stored login are the request parameters.
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        HttpUtil.getInstance().getOutsourcingManagementCode(userInfo.enterpriseId, userInfo.id, userInfo.userName).compose(RxUtils::toSimpleSingle).subscribe(new SingleObserver<OutsourcingManagementCode>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(OutsourcingManagementCode outsourcingManagementCode) {
                // Any other code, a null body or an error leaves mIvQRCode unchanged.
                if (outsourcingManagementCode != null && outsourcingManagementCode.getCode() == 1){
                    GlideUtil.loadPic(OutsourcingManagementQRCodeActivity.this, outsourcingManagementCode.getObject(), 0, mIvQRCode);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Both buttons run the same save path; isShare true adds the SHARE_MEDIA.WEIXIN share after a
     * successful write.
     */
    private void savePictureAndShare(boolean isShare){
        /**
         * 1 获取bitmap
         * 2 bitmap转thumb
         * 3 分享 bitmap和 thumb
         */
        Bitmap bitmap = Bitmap.createBitmap(mIvQRCode.getWidth(), mIvQRCode.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mIvQRCode.draw(canvas);
        // extractThumbnail scales to cover 300x300 and crops the center, e.g. a 600x400 capture
        // becomes 450x300 and then its middle 300x300.
        Bitmap thumb = ThumbnailUtils.extractThumbnail(bitmap, 300, 300);
        // 保存到系统
        File file = new File(Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator);
        // mkdir creates only the final Camera directory, so this relies on DCIM already existing.
        if (!file.exists()) {
            file.mkdir();
        }
        // The name has one-second resolution, so two saves within the same second target the same
        // file and the second overwrites the first.
        String fileName = "IMG"
                + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        File file1 = new File(file, fileName + ".jpg");
        try {
            FileOutputStream stream = new FileOutputStream(file1);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
            bitmap.recycle();
            DebugUtil.toast("图片保存失败");
            return;
        }
        try {
            // Registers the saved file with the MediaStore; a FileNotFoundException here is only
            // logged and the flow continues.
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    file1.getPath(), file1.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The media scanner broadcast asks the system to index the new file so gallery apps list
        // it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file1);
        intent.setData(uri);
        sendBroadcast(intent);

        // The full capture is no longer needed because sharing reads from file1; the separate
        // thumb bitmap is still used below.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        DebugUtil.toast("图片已下载到本地");
        if(isShare){
            // The shared image is loaded from the saved file, and its preview comes from the
            // in-memory 300x300 thumbnail.
            UMImage image = new UMImage(this, file1);
            image.setThumb(new UMImage(this, thumb));
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                    .withMedia(image)
                    .share();
        }
    }
}
