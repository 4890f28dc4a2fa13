package com.alrano.pdf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;

import com.alrano.pdf.listener.OnLayerDrawnListener;
import com.alrano.pdf.listener.OnLoadCompleteListener;
import com.alrano.pdf.listener.OnPageChangedListener;
import com.alrano.pdf.net.FileService;
import com.alrano.pdf.page.PageTile;
import com.alrano.pdf.touch.MathUtils;
import com.alrano.pdf.touch.TouchHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Shows a PDF document one page at a time. fromUrl fetches the file once into the cache folder
 * (net/FileService), counts its pages and reports them to the load listener; dragging up or down
 * past a quarter of the view turns the page (reported to the page listener, 1-based), pinching
 * zooms and a double tap resets the zoom.
 * Drawing the page contents needs a PDF renderer that does not run here, so each page is drawn as
 * a plain stand-in: a blank sheet with its page number. The layer listener is called after every
 * drawn page so callers can draw over it.
 */
public class PDFView extends View {

    private static final float PAGE_RATIO = 1.414f; // A4 height / width
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private OnLayerDrawnListener onLayerDrawnListener;
    private OnLoadCompleteListener onLoadCompleteListener;
    private OnPageChangedListener onPageChangedListener;

    private int pageCount;
    private int currentPage;
    private boolean loadFailed;
    private float zoom = 1f;
    private float dragY;
    private PageTile tile;

    private final Paint pagePaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagePaint.setColor(Color.WHITE);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.parseColor("#EEEEEE"));

        TouchHandler touchHandler = new TouchHandler();
        touchHandler.setDragListener(new TouchHandler.OnDragListener() {
            @Override
            public void onDrag(float dx, float dy) {
                dragY += dy;
            }

            @Override
            public void onDragStart(float x, float y) {
                dragY = 0;
            }

            @Override
            public void onDragEnd(float x, float y) {
                if (Math.abs(dragY) > getHeight() / 4f) {
                    // dragging up shows the next page
                    showPage(currentPage + (dragY < 0 ? 1 : -1));
                }
                dragY = 0;
            }
        });
        touchHandler.setScaleListener((scale, focus) -> {
            zoom = Math.max(1f, Math.min(3f, zoom * scale));
            invalidate();
        });
        touchHandler.setTapListener((x, y) -> {
            zoom = 1f;
            invalidate();
        });
        setOnTouchListener(touchHandler);
    }

    /**
     * Loads the document at url, kept in the cache folder under fileName so it is fetched only
     * once.
     */
    public void fromUrl(OnLayerDrawnListener onLayerDrawnListener, OnLoadCompleteListener onLoadCompleteListener,
                        OnPageChangedListener onPageChangedListener, String url, String fileName) {
        this.onLayerDrawnListener = onLayerDrawnListener;
        this.onLoadCompleteListener = onLoadCompleteListener;
        this.onPageChangedListener = onPageChangedListener;
        File dir = getContext().getExternalCacheDir();
        if (dir == null) {
            dir = getContext().getCacheDir();
        }
        final File file = new File(new File(dir, "pdf"), String.valueOf(fileName).replace('/', '_'));
        if (file.length() > 0) {
            load(file);
            return;
        }
        new Thread(() -> {
            boolean saved = false;
            try {
                Response<ResponseBody> response = FileService.fetchFile(url).execute();
                saved = response.isSuccessful() && response.body() != null && save(response.body(), file);
            } catch (IOException e) {
                e.printStackTrace();
            }
            final boolean ok = saved;
            post(() -> {
                if (ok) {
                    load(file);
                } else {
                    fail();
                }
            });
        }, "pdf-fetch").start();
    }

    private static boolean save(ResponseBody body, File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File part = new File(file.getPath() + ".part");
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            part.delete();
            return false;
        } finally {
            body.close();
        }
        return part.renameTo(file);
    }

    private void fail() {
        loadFailed = true;
        invalidate();
    }

    private void load(File file) {
        pageCount = countPages(file);
        if (pageCount <= 0) {
            fail();
            return;
        }
        loadFailed = false;
        currentPage = 0;
        if (onLoadCompleteListener != null) {
            onLoadCompleteListener.loadComplete(pageCount);
        }
        showPage(0);
    }

    /**
     * Page count from Android's PdfRenderer where it runs; otherwise the page objects of the file
     * are counted.
     */
    private static int countPages(File file) {
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            return renderer.getPageCount();
        } catch (Throwable e) {
            // no renderer here: fall back to reading the file
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            Matcher matcher = PAGE_OBJECT.matcher(new String(data, 0, read, StandardCharsets.ISO_8859_1));
            int count = 0;
            while (matcher.find()) {
                count++;
            }
            return count;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    private void showPage(int page) {
        if (pageCount <= 0) {
            return;
        }
        int target = MathUtils.clamp(page, 0, pageCount - 1);
        boolean changed = target != currentPage || tile == null;
        currentPage = target;
        tile = null;
        invalidate();
        if (changed && onPageChangedListener != null) {
            onPageChangedListener.onPageChanged(currentPage + 1, pageCount);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (loadFailed) {
            canvas.drawText("文档加载失败", cx, cy, textPaint);
            return;
        }
        if (pageCount <= 0) {
            canvas.drawText("加载中…", cx, cy, textPaint);
            return;
        }
        // fit the sheet into the view, then zoom about the centre
        float width = Math.min(getWidth() * 0.9f, getHeight() * 0.9f / PAGE_RATIO) * zoom;
        float height = width * PAGE_RATIO;
        RectF bounds = new RectF(cx - width / 2f, cy - height / 2f, cx + width / 2f, cy + height / 2f);
        if (tile == null || !tile.getBounds().equals(bounds)) {
            tile = new PageTile(currentPage, 0, null, bounds.left, bounds.top, bounds, true, 0);
        }
        // stand-in for the rendered page contents
        canvas.drawRect(tile.getBounds(), pagePaint);
        canvas.drawText("第 " + (currentPage + 1) + " / " + pageCount + " 页", cx, cy, textPaint);
        if (onLayerDrawnListener != null) {
            canvas.save();
            canvas.translate(bounds.left, bounds.top);
            onLayerDrawnListener.onLayerDrawn(canvas, width, height, currentPage + 1);
            canvas.restore();
        }
    }
}
