/*
 * Runs a capture loop that starts only once the activity is resumed and the preview surface
 * exists. openCamera starts the preview and asks for one frame. The frame goes to the decode
 * thread, and decode reports back on the UI thread, either asking for another frame or passing the
 * text to handleResult. The camera and done fields stop the loop: handleResult sets done, and
 * openCamera and requestFrame do nothing once it is set. onPause releases the camera and quits the
 * decode thread, and onResume builds a new one.
 */
package com.brarevex.wg.utils.zxing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.brarevex.wg.R;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Scans a QR code or bar code with the camera. Preview frames are decoded one at a time with
 * zxing on a background thread until one holds a code. The text then goes back as "result" with
 * result code 101 when the scanner was started for a result; otherwise ResultActivity gets it
 * together with the "scan_type" this screen was started with.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Set as the result code in place of RESULT_OK, so a caller has to check for 101.
     */
    private static final int RESULT_SCAN = 101;

    @ViewInject(id = R.id.preview_view)
    private SurfaceView preview_view;
    @ViewInject(id = R.id.iv_back, needClick = true)
    private ImageView iv_back;

    private Camera camera;
    /**
     * True between surfaceCreated and surfaceDestroyed, so onResume can reopen the camera on a
     * surface that outlived the pause.
     */
    private boolean hasSurface;
    /**
     * Once set, it is never cleared for this activity.
     */
    private boolean done;
    private HandlerThread decodeThread;
    /**
     * Replaced on each onResume; requestFrame reads it when the frame arrives, not when the frame
     * is requested.
     */
    private Handler decodeHandler;
    /**
     * Used only on the decode thread, and reset after every frame.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler focusHandler = new Handler();
    /**
     * Each autoFocus completion, or a throw, schedules another attempt 2 s later; a repost that
     * lands after closeCamera ends at the null check.
     */
    private final Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            if (camera != null) {
                try {
                    camera.autoFocus((success, cam) -> focusHandler.postDelayed(focusRunnable, 2000));
                } catch (RuntimeException e) {
                    focusHandler.postDelayed(focusRunnable, 2000);
                }
            }
        }
    };

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.capture_activity;
    }

    @Override
    public void init() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // TRY_HARDER makes zxing spend more time per frame for better accuracy.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
    }

    @Override
    public void initView() {
        // the frame over the preview shows where to hold the code
        ViewGroup parent = (ViewGroup) preview_view.getParent();
        // Inserted right after the preview in child order, so it draws over it.
        parent.addView(new FinderView(this), parent.indexOfChild(preview_view) + 1,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        preview_view.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        // Covers a resume where the surface already exists, because surfaceCreated will not fire
        // again.
        if (hasSurface) {
            openCamera(preview_view.getHolder());
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void openCamera(SurfaceHolder holder) {
        // Both onResume and surfaceCreated can get here, and this keeps a second open from
        // happening.
        if (camera != null || done) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                DebugUtil.toast("未找到相机~");
                finish();
                return;
            }
            // Only the on-screen preview is turned; frame bytes stay in landscape, which is why
            // decode rotates them.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // A null list of focus modes counts as no continuous focus.
            boolean continuous = focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            if (continuous) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            if (!continuous) {
                focusHandler.post(focusRunnable);
            }
            requestFrame();
        } catch (Exception e) {
            e.printStackTrace();
            closeCamera();
            DebugUtil.toast("相机打开失败，请检查相机权限~");
            finish();
        }
    }

    private void closeCamera() {
        focusHandler.removeCallbacks(focusRunnable);
        if (camera != null) {
            // The callback is cleared before release, so no frame arrives for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void requestFrame() {
        if (camera != null && !done) {
            // A one-shot callback gives exactly one frame per request, and the next request comes
            // only after decode is done, so at most one frame is in flight.
            camera.setOneShotPreviewCallback((data, cam) -> {
                Camera.Size size = cam.getParameters().getPreviewSize();
                // Copied to a local so the null check and the post use the same handler.
                Handler handler = decodeHandler;
                if (handler != null && data != null) {
                    handler.post(() -> decode(data, size.width, size.height));
                }
            });
        }
    }

    /**
     * Runs on the decode thread. Frames come in landscape; they are turned upright first so a
     * bar code held level with the portrait screen reads across.
     */
    private void decode(byte[] data, int width, int height) {
        // Only the first width*height bytes, the luminance plane of the preview frame, are used.
        // Source pixel (x, y) lands in row x, column height-1-y. With width 4 and height 2, (0,0)
        // goes to index 1 and (0,1) to index 0, which is a clockwise quarter turn matching the 90
        // degree display orientation.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // Width and height are swapped for the turned image, and the crop covers the whole frame
        // with no mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Runs in finally so a failed frame leaves no reader state for the next one.
            reader.reset();
        }
        final Result found = result;
        // The result is handled on the UI thread, so camera and done are only touched there.
        runOnUiThread(() -> {
            if (found != null) {
                handleResult(found.getText());
            } else {
                requestFrame();
            }
        });
    }

    private void handleResult(String text) {
        // Guards against a second result reaching this method before finish takes effect.
        if (done) {
            return;
        }
        done = true;
        closeCamera();
        // getCallingActivity is non-null only when this screen was started for a result.
        if (getCallingActivity() != null) {
            Intent data = new Intent();
            data.putExtra("result", text);
            setResult(RESULT_SCAN, data);
        } else {
            Intent intent = new Intent(this, ResultActivity.class);
            intent.putExtra("result", text);
            intent.putExtra("scan_type", getIntent().getStringExtra("scan_type"));
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Darkens the preview outside a centred square.
     */
    private static class FinderView extends View {
        private final Paint maskPaint = new Paint();
        private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect frame = new Rect();

        FinderView(Context context) {
            super(context);
            maskPaint.setColor(Color.parseColor("#60000000"));
            framePaint.setColor(Color.parseColor("#33CC00"));
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // For a 1080x1920 view, side is 720, left is 180 and top is 600.
            int side = Math.min(getWidth(), getHeight()) * 2 / 3;
            int left = (getWidth() - side) / 2;
            int top = (getHeight() - side) / 2;
            frame.set(left, top, left + side, top + side);
            // The top and bottom bands span the full width, and the side bands cover only
            // frame.top to frame.bottom, so no area is darkened twice.
            canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
            canvas.drawRect(frame, framePaint);
        }
    }
}
