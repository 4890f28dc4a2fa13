package com.brarevex.wg.utils.sigcap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pad the finger signs on. Strokes are kept as a path; saveSignature renders them black on white
 * into a PNG file in the cache directory and returns it.
 */
public class SignatureInputView extends View {

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean hasInput;
    private float lastX;
    private float lastY;

    public SignatureInputView(Context context) {
        this(context, null);
    }

    public SignatureInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignatureInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * True once anything has been drawn since the pad was created or cleared.
     */
    public boolean isSignatureInputAvailable() {
        return hasInput;
    }

    public void clear() {
        path.reset();
        hasInput = false;
        invalidate();
    }

    /**
     * The signature as a bitmap the size of the pad, white background.
     */
    private Bitmap getSignatureBitmap() {
        if (!hasInput) {
            throw new NoSignatureException("No signature input");
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        return bitmap;
    }

    /**
     * Writes the signature as PNG to a new file in the cache directory.
     *
     * @throws NoSignatureException when nothing has been drawn
     */
    public File saveSignature() throws IOException {
        Bitmap bitmap = getSignatureBitmap();
        File dir = getContext().getExternalCacheDir();
        if (dir == null) {
            dir = getContext().getCacheDir();
        }
        File file = new File(dir, "signature_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            bitmap.recycle();
        }
        return file;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // keep the dialog or scroll view around the pad from taking the stroke
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                path.moveTo(x, y);
                // a single tap leaves a dot
                path.lineTo(x + 0.1f, y + 0.1f);
                lastX = x;
                lastY = y;
                hasInput = true;
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lineTo(x, y);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    private void lineTo(float x, float y) {
        // smooth the stroke through the midpoints
        path.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
        lastX = x;
        lastY = y;
    }
}
