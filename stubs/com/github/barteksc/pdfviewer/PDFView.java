// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer.PDFView), whose pdfium engine is
// native code that cannot load here. fromFile(...).load() opens the file with Android's own
// PdfRenderer where the platform has it, counts the pages and draws the first page scaled to the
// view's width; the swipe, double-tap, annotation, antialiasing and spacing settings are kept as set
// but not acted on. A file PdfRenderer cannot open leaves the view empty.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.File;

public class PDFView extends View {

    private static final String TAG = "PDFView";

    private int pageCount;
    private Bitmap firstPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private void open(File file) {
        pageCount = 0;
        firstPage = null;
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            pageCount = renderer.getPageCount();
            if (pageCount > 0) {
                try (PdfRenderer.Page page = renderer.openPage(0)) {
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    firstPage = bitmap;
                }
            }
        } catch (Exception | LinkageError e) {
            Log.w(TAG, "cannot open " + file + ": " + e);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing scrolls or zooms here: the page is stretched to the view's width, and whatever
        // falls below the view's bottom is cut off.
        if (firstPage != null && getWidth() > 0) {
            int height = firstPage.getHeight() * getWidth() / firstPage.getWidth();
            canvas.drawBitmap(firstPage, null, new Rect(0, 0, getWidth(), height), null);
        }
    }

    public class Configurator {

        private final File file;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private boolean enableDoubletap = true;
        private boolean enableAnnotationRendering;
        private boolean enableAntialiasing = true;
        private int spacing;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enableAnnotationRendering) {
            this.enableAnnotationRendering = enableAnnotationRendering;
            return this;
        }

        public Configurator enableAntialiasing(boolean enableAntialiasing) {
            this.enableAntialiasing = enableAntialiasing;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        /**
         * Opens and renders on the calling thread, so a large file blocks that thread; the library
         * decodes in a background task and draws when it is done.
         */
        public void load() {
            open(file);
        }
    }
}
