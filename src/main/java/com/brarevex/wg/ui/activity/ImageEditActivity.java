/*
 * Loads the image at the intent's file path into an ImageView and lays a PhotoViewPaint drawing
 * layer over it. After a short delay, the layer's drawing bounds are set to the screen rectangle
 * that the ImageView's image matrix gives the picture. On "完成", every recorded stroke is mapped
 * back through the inverse of that matrix into image pixel coordinates and drawn onto a full-size
 * copy of the image. The copy is then saved, the source file is deleted, and a PhotoEditEvent is
 * posted on the EventBus before the activity closes. The recall button undoes drawing through the
 * layer's recall().
 */
package com.brarevex.wg.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brarevex.wg.R;
import com.brarevex.wg.ui.widget.PhotoViewPaint;
import com.brarevex.wg.utils.BitmapSaveUtil;
import com.brarevex.wg.utils.MainBus;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.Arrays;
import java.util.List;

import me.bzcoder.mediapicker.cameralibrary.util.FileUtil;

import org.greenrobot.eventbus.EventBus;

public class ImageEditActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "ImageEditActivity";
    /**
     * Read from the intent, defaulting to 0, and only copied into the PhotoEditEvent together with
     * index, so the event's receiver can match the edit to its source.
     */
    private int hashCode;
    private int index;
    /**
     * Decoded twice, once for display and once at save time, and deleted once the edited copy has
     * been written.
     */
    private String filepath;

    @ViewInject(id = R.id.photoView)
    private ImageView photoView;

    @ViewInject(id = R.id.photoViewPaint)
    private PhotoViewPaint photoViewPaint;

    @ViewInject(id = R.id.ll_recall, needClick = true)
    private LinearLayout ll_recall;

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.image_edit_activity;
    }

    @Override
    public void init() {
        hashCode = getIntent().getIntExtra("hashCode", 0);
        index = getIntent().getIntExtra("index", 0);
        filepath = getIntent().getStringExtra("filepath");

    }


    @Override
    public void initData() {
        Bitmap bitmap = BitmapFactory.decodeFile(filepath);
        photoView.setImageBitmap(bitmap);
        // The rectangle is computed from the image matrix the ImageView holds when the delayed
        // callback runs, not from the matrix it has right after setImageBitmap.
        photoView.postDelayed(()->{
            updatePaintRect();
        }, 500);
    }

    @Override
    public void initView() {
        setTitleStr("编辑图片");
        setRightClickViews(RIGHT_BUTTON.BUTTON_STRING, Arrays.asList("完成"), this::onCompleteClick);
    }


    // 更新画板物理坐标范围
    private void updatePaintRect() {
        float[] matrixValues = new float[9];
        photoView.getImageMatrix().getValues(matrixValues);
        // 图片展示区域新坐标与旧坐标的偏移量
        Rect drawableRect = photoView.getDrawable().getBounds();
        // Left/top come from the matrix translation, and right/bottom add the drawable size times
        // the scale. Example: a 1000x800 drawable at scale 0.5 with translation (0, 140) gives the
        // rect (0, 140, 500, 540).
        photoViewPaint.setRectF(new RectF(matrixValues[Matrix.MTRANS_X],
                matrixValues[Matrix.MTRANS_Y],
                matrixValues[Matrix.MTRANS_X] + drawableRect.width() * matrixValues[Matrix.MSCALE_X],
                matrixValues[Matrix.MTRANS_Y] + drawableRect.height() * matrixValues[Matrix.MSCALE_X]));
    }

    private void onCompleteClick(int position, View v){
        complete();
    }

    /**
     * Any exception is printed and shown to the user, and the activity stays open because finish() is never
     * reached.
     */
    private void complete(){
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(filepath);
            // The blank canvas matches the source pixel size, and drawing the source at (0, 0)
            // copies it in first, so the strokes land on top. RGB_565 keeps no alpha channel.
            Bitmap realWritingBmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Bitmap.Config.RGB_565);
            Canvas realWritingCanvas = new Canvas(realWritingBmp);
            realWritingCanvas.drawBitmap(bitmap, 0, 0, null);

            List<List<Pair<Integer, PointF>>> pathList = photoViewPaint.getPathList();
            Paint linePaint = photoViewPaint.getLinePaint();
            Matrix invertCurrImageMatrix = new Matrix();
            // Stroke points are in view coordinates, and the inverse image matrix maps them to
            // source pixels.
            photoView.getImageMatrix().invert(invertCurrImageMatrix);
            float[] matrixValues = new float[9];
            invertCurrImageMatrix.getValues(matrixValues);
            // Keeps the stroke at 3dp as seen on screen. Example: a display scale of 0.5 gives an
            // inverse scale of 2, and at density 3 that is 3*2*3 = 18 bitmap pixels, which shows
            // as 9 screen pixels.
            linePaint.setStrokeWidth(3 * matrixValues[Matrix.MSCALE_X] * getResources().getDisplayMetrics().density);
            if (pathList != null && pathList.size() > 0) {
                // Each inner list is one stroke, and each point carries the MotionEvent action
                // that produced it.
                for (List<Pair<Integer, PointF>> linePath : pathList) {
                    Path path = new Path();
                    for (Pair<Integer, PointF> pathPoint : linePath) {
                        // 根据反转矩阵得到画板上坐标原始坐标
                        float[] input = new float[] { pathPoint.second.x, pathPoint.second.y };
                        // Maps the point in place. Example: with scale 0.5 and translation (0,
                        // 140), the view point (250, 340) becomes ((250-0)/0.5, (340-140)/0.5) =
                        // (500, 400).
                        invertCurrImageMatrix.mapPoints(input);

                        // An ACTION_DOWN point starts a new subpath, and every other action
                        // extends the current one with a straight segment.
                        if (pathPoint.first == MotionEvent.ACTION_DOWN) {
                            path.moveTo(input[0], input[1]);
                        } else {
                            path.lineTo(input[0], input[1]);
                        }
                    }
                    realWritingCanvas.drawPath(path, linePaint);
                }
            }

            // The saved copy's path is what the event hands back as markPath, because the source
            // file is deleted next.
            String markPath = BitmapSaveUtil.saveBitmap(this, 100, realWritingBmp);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            FileUtil.deleteFile(filepath);
            MainBus.PhotoEditEvent photoEditEvent = new MainBus.PhotoEditEvent();
            photoEditEvent.hashCode = hashCode;
            photoEditEvent.index = index;
            photoEditEvent.markPath = markPath;
            EventBus.getDefault().post(photoEditEvent);
            finish();
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClick(View v) {
        // ll_recall is the only view registered for clicks here, so it is the only case handled.
        switch (v.getId()){
            case R.id.ll_recall:
                photoViewPaint.recall();
                break;
        }
    }
}
