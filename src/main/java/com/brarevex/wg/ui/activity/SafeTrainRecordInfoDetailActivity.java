/*
 * Shows one training ledger record passed in the "bean" Intent extra, fills the text views from
 * it, and decodes its quizRecord JSON into a list of questions. A question earns its score only
 * when myAnswer equals standardAnswer, and the total is compared with passScore to pick the pass
 * or fail image. Tapping the commit card draws ll_content into a bitmap and saves it as a JPEG
 * under DCIM/Camera. The image is then added to the media store and announced to the media
 * scanner. A dialog then offers to share the saved file, with a 200x200 thumbnail, to the WEIXIN
 * platform through the Umeng share library.
 */
package com.brarevex.wg.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.wg.R;
import com.brarevex.wg.config.gson.GsonUtil;
import com.brarevex.wg.modle.bean.other.FindTrainAppRecord;
import com.brarevex.wg.modle.bean.other.TraiQuizBean;
import com.brarevex.wg.ui.dialog.CommonDialog;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SafeTrainRecordInfoDetailActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = "SafeTrainRecordInfoDetailActivity";

    @ViewInject(id = R.id.card_commit, needClick = true)
    private CardView card_commit;
    @ViewInject(id = R.id.title1)
    private TextView title1;
    @ViewInject(id = R.id.tv1)
    private TextView tv1;
    @ViewInject(id = R.id.tv2)
    private TextView tv2;
    @ViewInject(id = R.id.tv3)
    private TextView tv3;
    @ViewInject(id = R.id.tv4)
    private TextView tv4;
    @ViewInject(id = R.id.tv5)
    private TextView tv5;
    @ViewInject(id = R.id.tv6)
    private TextView tv6;
    @ViewInject(id = R.id.tv7)
    private TextView tv7;
    @ViewInject(id = R.id.ll_content)
    private LinearLayout ll_content;
    @ViewInject(id = R.id.ll_root)
    private LinearLayout ll_root;
    @ViewInject(id = R.id.iv7)
    private ImageView iv7;
    /**
     * Record read in initView; when the extra is missing it stays null and the views keep their
     * layout defaults.
     */
    private FindTrainAppRecord.ObjectBean bean;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.safe_train_record_info_detail_activity;
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        bean = getIntent().getParcelableExtra("bean");
        if (bean != null) {
            setTitleStr(bean.title + "台账");
            title1.setText(bean.title + "台账");
            tv1.setText(bean.userName);
            tv2.setText(bean.userPhone);
            tv3.setText(bean.title);
            tv4.setText(bean.teacher);
            tv5.setText(bean.createTime);
            tv6.setText(bean.content);
            // quizRecord must be a JSON array of TraiQuizBean; a null or empty list leaves the
            // quiz text empty and the score at 0, so the record passes only if passScore is 0 or
            // less.
            ArrayList<TraiQuizBean> list = GsonUtil.getGson().fromJson(bean.quizRecord,
                    new TypeToken<ArrayList<TraiQuizBean>>() {
                    }.getType());
            StringBuffer stringBuffer = new StringBuffer();
            int score = 0;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Inside the loop this local hides the record field; the passScore check after
                    // the loop reads the field again.
                    TraiQuizBean bean = list.get(i);
                    // TextUtils.equals compares exact strings and treats two nulls as equal.
                    // Example: scores 5, 5 and 10 with the first and third answered correctly give
                    // 5 + 0 + 10 = 15.
                    score = score + (TextUtils.equals(bean.myAnswer, bean.standardAnswer) ? bean.score : 0);
                    // Numbering starts at 1 while the index starts at 0, and each question takes
                    // two lines of text: the title and its result with points.
                    stringBuffer.append(i + 1).append("、").append(bean.title).append("\n");
                    stringBuffer.append("       ----回答").append(TextUtils.equals(bean.myAnswer, bean.standardAnswer) ? "正确" : "错误")
                            .append("----得分").append(TextUtils.equals(bean.myAnswer, bean.standardAnswer) ? bean.score : 0).append("\n");
                }
            }
            tv7.setText(stringBuffer.toString());

            // Reaching the threshold exactly counts as a pass: a total of 15 against passScore 15
            // shows the qualified image.
            if (score >= bean.passScore) {
                iv7.setImageResource(R.drawable.qualified);
            } else {
                iv7.setImageResource(R.drawable.qualified_no);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_commit:
                // Any exception in the capture, save or share setup, such as createBitmap
                // rejecting a layout not yet measured (zero width or height), ends in the
                // share-failed toast.
                try {
                    //1.构建Bitmap
                    Bitmap bitmap = Bitmap.createBitmap(ll_content.getWidth(), ll_content.getHeight(), Bitmap.Config.ARGB_8888);
                    //2.构建一个画布
                    Canvas canvas = new Canvas(bitmap);
                    //3.view到画布上
                    ll_content.draw(canvas);
                    // The thumbnail is taken from the full bitmap before that bitmap is recycled,
                    // and is kept for the share thumbnail.
                    Bitmap imageThumb = ThumbnailUtils.extractThumbnail(bitmap, 200, 200);

                    // mkdir creates only the last folder, so DCIM must already exist under
                    // external storage.
                    File file = new File(Environment.getExternalStorageDirectory()
                            + File.separator + Environment.DIRECTORY_DCIM
                            + File.separator + "Camera" + File.separator);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    // The name carries the time down to the second; two saves in the same second
                    // reuse the name, and the new FileOutputStream overwrites the earlier file.
                    File f = new File(file, "IMG" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg");
                    FileOutputStream fos = new FileOutputStream(f);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    // Besides the file on disk, insertImage also adds the image to the media
                    // store; the broadcast then asks the scanner to index the file itself.
                    MediaStore.Images.Media.insertImage(getContentResolver(), f.getPath(), f.getName(), null);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(f));
                    sendBroadcast(intent);
                    // The full bitmap is recycled only after compress and insertImage have
                    // finished with it.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    // Sharing runs only when the user confirms; the lambda captures the saved file
                    // and the thumbnail.
                    CommonDialog commonDialog = new CommonDialog(this, "提示", "已下载至相册，是否分享？", "确定", "取消", () -> {
                        shareToWeixin(f, imageThumb);
                    });
                    commonDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugUtil.toast("分享失败");
                }
                break;

        }
    }

    /**
     * Sends the saved file as the image, with the bitmap as its thumbnail, straight to the WEIXIN
     * platform without a platform chooser.
     */
    private void shareToWeixin(File f, Bitmap bmp) {
        UMImage image = new UMImage(this, f);//本地文件
        image.setThumb(new UMImage(this, bmp));//缩略图
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
    }
}
