/*
 * Downloads a PDF named by an intent extra into the app cache and shows it in a PDFView. A "more"
 * button fetches the like and collect counts for the article id and opens a dialog with collect,
 * like and share actions. The download runs on OkHttp's callback thread, so every dialog or view
 * change is posted with runOnUiThread. A successful collect or like request fetches the counts
 * again, which reopens the dialog with fresh numbers.
 */
package com.brarevex.wg.ui.safelibrary;

import com.brarevex.wg.config.BackendAddress;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.github.barteksc.pdfviewer.PDFView;
import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
import com.brarevex.wg.ui.dialog.LoadingDialog;
import com.brarevex.wg.ui.dialog.SafeLibraryDialog;
import com.brarevex.wg.ui.safelibrary.bean.ChannelDetailBean;
import com.brarevex.wg.utils.LoginUtil;
import com.brarevex.wg.utils.debug.DebugUtil;
import com.brarevex.wg.utils.inject.ViewInject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.SingleObserver;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

import okio.BufferedSink;
import okio.Okio;

import java.io.File;
import java.io.IOException;
import io.reactivex.disposables.Disposable;

public class ChannelDetail2Activity extends BaseActivity implements View.OnClickListener {
    @ViewInject(id = R.id.setBack, needClick = true)
    private ImageView mSetBack;
    /**
     * This default is replaced in init by the app cache directory, and dest is built from whatever
     * value this field holds when initView runs.
     */
    private String cacheUrl = Environment.getExternalStorageDirectory() + "/download/demo/pdf";
    // 下载地址
    private String url;
    // 下载名字
    private String pdfName;
    private File dest;
    /**
     * Last counts returned by getLikeAndColl. They are shown by the dialog and passed to operation
     * as its second argument.
     */
    private int likeNum;
    private int collNum;
    /**
     * Article id from the "id" extra, or 0 when the extra is absent.
     */
    private int aid;
    SafeLibraryDialog dialog;
    private String title;
    private String pic;
    private String content;
    @ViewInject(id = R.id.more_iv, needClick = true)
    private ImageView more_iv;
    @ViewInject(id = R.id.pdfViewNew)
    private PDFView mPdfView;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.channel_detail2_activity;
    }
    @Override
    public void init() {
        cacheUrl = getCacheDir().getAbsolutePath();
        initDialog();
    }

    @Override
    public void initView() {
        more_iv.setVisibility(View.VISIBLE);
        // The name serves as both the URL suffix and the cached file name. For example, "a.pdf"
        // gives url = base + "a.pdf" and dest = <cacheDir>/a.pdf.
        pdfName = getIntent().getStringExtra("mFileName");
        title = getIntent().getStringExtra("title");
        pic = getIntent().getStringExtra("pic");
        content = getIntent().getStringExtra("content");
        aid = getIntent().getIntExtra("id",0);
        url = BackendAddress.of("https://files.example/") + pdfName;
        dest = new File(cacheUrl, pdfName);
        deleteDirWihtFile(dest);
        DownloadPdf();
    }


    private void DownloadPdf() {
        loadingDialog = new LoadingDialog(this, -1, "加载中...");
        loadingDialog.show();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build(); // 获取带有下载地址Url的Request请求对象
        OkHttpClient client = new OkHttpClient();//创建OkHttpClient请求对象
        // enqueue delivers both callbacks on a background thread. That is why the dialog and the
        // PDF view are only touched inside runOnUiThread.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call,IOException e){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        DebugUtil.toast("网络异常");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink = null;
                try {
                    // A non-2xx status is turned into an exception so that it reaches the catch
                    // below and the user sees the file error toast.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Creates the cache directory chain if it does not exist yet, so that opening
                    // the sink does not fail.
                    dest.getParentFile().mkdirs();
                    sink = Okio.buffer(Okio.sink(dest));
                    // Streams the whole response body to disk. The file is complete before SeePdf
                    // is posted.
                    sink.writeAll(response.body().source());
                    sink.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            SeePdf(dest);
                        }
                    });


                } catch (Exception e) {
                   runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           loadingDialog.dismiss();
                           DebugUtil.toast("文件异常，请刷新重试");
                       }
                   });
                } finally {
                    // The finally block runs on success and on failure, so the dialog is dismissed
                    // either way. Closing the response releases the connection.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                        }
                    });

                    response.close();
                    if(sink!=null){
                        sink.close();
                    }

                }

            }
        });

    }
    /**
     * The parameter is the downloaded File. Only exceptions thrown while building the loader reach
     * the catch.
     */
    private void SeePdf(File pdfFile) {
        try {
            PDFView.Configurator load = mPdfView.fromFile(pdfFile);
            load.enableSwipe(true);
            load.swipeHorizontal(false);
            load.enableDoubletap(true);
            load.enableAnnotationRendering(false);
            load.enableAntialiasing(true);
            load.spacing(0);
            load.load();
        }catch (Exception e){
            DebugUtil.toast("文件格式错误");
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setBack:
                finish();
                break;
            case R.id.more_iv://更多
                // Counts are fetched again on every tap, so the dialog never shows stale numbers
                // from an earlier open.
                getLikeAndColl(aid, LoginUtil.getUserInfo().id);
                break;
        }
    }

    //递归 清空文件
    public static void deleteDirWihtFile(File dir) {
        // Returns at once unless the path exists and is a directory. It deletes files at every
        // depth but keeps the directories, including the given one. For example, dir/a.txt and
        // dir/sub/b.txt are deleted, while dir and dir/sub remain.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete();
            else if (file.isDirectory())
                deleteDirWihtFile(file);
        }
    }




    private void getLikeAndColl(int articleId,int userId) {
        HttpUtil.getInstance().getLikeAndColl(articleId,userId)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ChannelDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ChannelDetailBean ChannelDetailBean) {
                        // The dialog opens only for code 1 with a non-null object. Any other
                        // response shows the server message.
                        if (ChannelDetailBean.code == 1 && ChannelDetailBean.object != null) { //操作成功
                            likeNum = ChannelDetailBean.getObject().getLike();
                            collNum = ChannelDetailBean.getObject().getColl();
                            showSafeDialog();
                        } else {
                            DebugUtil.toast(ChannelDetailBean.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    private void initDialog() {
        // The dialog is created once and reused. showSafeDialog refreshes its counts before each
        // show.
        dialog = new SafeLibraryDialog(this, R.layout.safe_library_dialog, false, new SafeLibraryDialog.ViewClick() {
            @Override
            public void coll() {
                // Collect passes the current collect count with type 0, and like passes the like
                // count with type 1.
                operation(collNum,0);
            }

            @Override
            public void like() {
                operation(likeNum,1);
            }

            @Override
            public void share() {
                // Shares a web page for this article id to the WEIXIN platform. It uses the title,
                // picture and content extras, then closes the dialog.
                UMWeb umWeb = new UMWeb("https://share.example/Library/aqwkArticleByIdContent"+"?id="+aid);
                UMImage thumb = new UMImage(ChannelDetail2Activity.this, pic);
                umWeb.setTitle(title);
                umWeb.setThumb(thumb);
                umWeb.setDescription(content);
                new ShareAction(ChannelDetail2Activity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(umWeb)
                        .share();
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the article id, the given count, the operation type and the user id. On code 1 it
     * shows the server message and calls getLikeAndColl, which reopens the dialog with updated
     * counts.
     */
    private void operation(int id,int types) {
        HttpUtil.getInstance().channelOperation(aid,id,types,LoginUtil.getUserInfo().id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseRecord record) {
                        if (record.code == 1) { //操作成功
                            DebugUtil.toast(record.message);
                            getLikeAndColl(aid, LoginUtil.getUserInfo().id);
                        } else {
                            DebugUtil.toast(record.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }
                });
    }

    /**
     * The counts are pushed into the dialog before it is shown, so it reflects the latest fetch.
     */
    private void showSafeDialog(){
        dialog.setStatus(likeNum, collNum);
        dialog.show();
    }
}
