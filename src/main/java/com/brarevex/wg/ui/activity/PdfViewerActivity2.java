/*
 * Downloads a PDF from the backend into the app cache directory and renders it from the local
 * file. initView reads the file name, maps it to a path under getCacheDir and rejects any path
 * that resolves outside that directory. It then shows the loading dialog and calls downloadPdf.
 * OkHttp writes the body to dest on its own thread and then posts seePdf to the UI thread, which
 * closes the dialog and configures the viewer. The dest field links these steps and must be set
 * before downloadPdf runs.
 */
package com.brarevex.wg.ui.activity;

import com.brarevex.wg.config.BackendAddress;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.github.barteksc.pdfviewer.PDFView;
import com.brarevex.wg.R;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

import okio.BufferedSink;
import okio.Okio;

import java.io.File;
import java.io.IOException;
import com.alrano.pdf.listener.OnLayerDrawnListener;
import com.alrano.pdf.listener.OnLoadCompleteListener;
import com.alrano.pdf.listener.OnPageChangedListener;

public class PdfViewerActivity2 extends BaseActivity implements OnLayerDrawnListener, OnLoadCompleteListener,
        OnPageChangedListener, View.OnClickListener {

    private static final String PAGE_TYPE = "pageType";

    @ViewInject(id = R.id.pdfViewNew)
    private PDFView mPdfView;
    @ViewInject(id = R.id.setBack, needClick = true)
    private ImageView mSetBack;
    private String mFileName;
    /**
     * The external-storage value set by the initializer is replaced in initView with the cache
     * directory before dest is built from it.
     */
    private String cacheUrl;
    private LoadingDialog loadingDialog;
    /**
     * Target file inside the cache directory, set in initView and then read by the download
     * callback and seePdf.
     */
    private File dest;

    {
        cacheUrl = Environment.getExternalStorageDirectory() + "/download/hycg/pdf";
    }

    @Override
    public void loadComplete(int nbPages) {
        DebugUtil.logTest("pdf","下载完成") ;
    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    /**
     * Deletes files recursively but leaves directories in place, and returns at once for null,
     * missing or non-directory input; a plain file passed in is therefore kept and is later
     * overwritten by the download.
     */
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                deleteDirWihtFile(file);
            }
        }
    }

    // Downloads the PDF into the cache file and shows it once written
    private void downloadPdf() {
        Request.Builder builder = new Request.Builder();
        builder.url(BackendAddress.of("http://storage.example/") + mFileName);
        Request request = builder.build();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                BufferedSink sink = null;
                try {
                    // A non-2xx status is turned into an IOException, so it takes the same catch
                    // path as a write failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Creates any subfolders implied by the file name, for example doc/ in
                    // doc/a.pdf.
                    dest.getParentFile().mkdirs();
                    sink = Okio.buffer(Okio.sink(dest));
                    sink.writeAll(response.body().source());
                    sink.close();
                    // The PDF view is touched only from the UI thread, so rendering is posted back
                    // there after the file is fully written.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            seePdf(dest);
                        }
                    });
                } catch (Exception e) {
                    loadingDialog.dismiss();
                    DebugUtil.toast("文件异常，请刷新重试");
                } finally {
                    // The response is closed on every path, including errors, which releases the
                    // connection.
                    response.close();
                    if (sink != null) {
                        sink.close();
                    }
                }
            }
        });
    }

    private void seePdf(File file) {
        // The dialog is dismissed before loading, so it is gone even when the configurator throws.
        loadingDialog.dismiss();
        try {
            // Vertical swipe, double-tap zoom, antialiasing, no annotation rendering and no gap
            // between pages.
            PDFView.Configurator configurator = mPdfView.fromFile(file);
            configurator.enableSwipe(true);
            configurator.swipeHorizontal(false);
            configurator.enableDoubletap(true);
            configurator.enableAnnotationRendering(false);
            configurator.enableAntialiasing(true);
            configurator.spacing(0);
            configurator.load();
        } catch (Exception e) {
            DebugUtil.toast("文件格式错误");
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks, and the trailing separator stops a sibling such
     * as /cache2/x from matching base /cache; an IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Only the URL is passed, under the "gpsf" key that initView reads.
     */
    public static void start(Context context, String url, int lockType) {
        Intent intent = new Intent(context, PdfViewerActivity2.class);
        intent.putExtra("gpsf", url);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            mFileName = intent.getStringExtra("gpsf");
        }
        loadingDialog = new LoadingDialog(this, -1, null);
        String path;
        // replace removes every occurrence, so "hycg/doc/a.pdf" becomes "doc/a.pdf" under the
        // cache directory.
        if (mFileName.contains("hycg/")) {
            path = mFileName.replace("hycg/", "");
        } else {
            path = mFileName;
        }
        cacheUrl = getCacheDir().getAbsolutePath();
        dest = new File(cacheUrl, path);
        // Stops names containing ".." from writing outside the cache directory; such a request
        // closes the page.
        if (!isInsideDir(new File(cacheUrl), dest)) {
            DebugUtil.toast("文件异常，请刷新重试");
            finish();
            return;
        }
        deleteDirWihtFile(dest);
        // The dialog shown here is dismissed by seePdf or by either error path of the download.
        loadingDialog.show();
        downloadPdf();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = BaseActivity.APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.activity_pdf_viewer2;
    }

    @Override
    public void onClick(View v) {
        // Unlike the other viewer, leaving here reports nothing to the server.
        if (v.getId() == R.id.setBack) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("onPause","执行了onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
