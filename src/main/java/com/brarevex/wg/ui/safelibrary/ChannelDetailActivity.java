/*
 * Shows one library article in a WebView and lets the user share, like or collect it. init reads
 * the article fields from the launching Intent, configures the WebView, renders the passed markup
 * and builds the action dialog. Tapping the right title-bar image first fetches the current like
 * and collect counts for this article and user, and only then shows the dialog with them. A
 * successful like or collect request fetches the counts again, which updates the dialog and shows
 * it again. The counts held in fields are therefore only as fresh as the last successful fetch.
 */
package com.brarevex.wg.ui.safelibrary;

import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarevex.wg.R;
import com.brarevex.wg.http.HttpUtil;
import com.brarevex.wg.http.RxUtils;
import com.brarevex.wg.modle.bean.other.BaseRecord;
import com.brarevex.wg.ui.activity.BaseActivity;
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
import io.reactivex.disposables.Disposable;

import java.util.Collections;

public class ChannelDetailActivity extends BaseActivity {

    @ViewInject(id = R.id.webView)
    private WebView webView;
    /**
     * Article id from the "id" extra, 0 when absent; it keys the count fetch, the like and collect
     * requests and the shared page link.
     */
    private int aid;
    /**
     * Counts from the last successful fetch; they are sent back with like and collect requests and
     * passed to the dialog through setStatus.
     */
    private int likeNum;
    private int collNum;
    private String title;
    private String content;
    private String pic;
    private String url;
    /**
     * Created in init and null before then, so showSafeDialog relies on init having run.
     */
    SafeLibraryDialog dialog;

    private void onRightButtonClick(int i, View view) {
        // Dereferences the logged-in user's info, so this throws if no user info is present.
        getLikeAndColl(this.aid,LoginUtil.getUserInfo().id);
    }

    private void getLikeAndColl(int aid,int uid) {
        HttpUtil.getInstance().getLikeAndColl(aid,uid)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<ChannelDetailBean>() {
                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }

                    @Override
                    public void onSuccess(ChannelDetailBean record) {
                        // The dialog opens only when code is 1 and a payload exists; otherwise the
                        // server message is toasted and the stored counts stay as they were.
                        if (record.code == 1 && record.object != null) {
                            ChannelDetailActivity.this.likeNum = record.getObject().getLike();
                            ChannelDetailActivity.this.collNum = record.getObject().getColl();
                            showSafeDialog();
                        } else {
                            DebugUtil.toast(record.message);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private void initDialog() {
        dialog = new SafeLibraryDialog(this, R.layout.safe_library_dialog, false, new SafeLibraryDialog.ViewClick() {
            @Override
            public void share() {
                // The share link is a fixed page address with aid appended; the title, cover
                // picture and subtitle from the Intent become the card's title, thumbnail and
                // description.
                UMWeb web = new UMWeb("https://sit.library-share.example/Library/aqwkArticleByIdContent?id="+aid);
                UMImage thumb = new UMImage(ChannelDetailActivity.this, pic);
                web.setTitle(title);//标题
                web.setThumb(thumb);  //缩略图
                web.setDescription(content);//描述
                new ShareAction(ChannelDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).share();
                dialog.dismiss();
            }
            @Override
            public void like() {
                // Like sends typeCode 1 with the like count, while collect sends typeCode 0 with
                // the collect count; the dialog stays open while the request runs.
                operation(likeNum,1);
            }
            @Override
            public void coll() {
                operation(collNum,0);
            }
        });
    }

    @Override
    public void init() {

        // All of these come from the caller; both ChannelFragment and CollectActivity put the
        // article content, not an address, under "url".
        aid = getIntent().getIntExtra("id",0);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        pic = getIntent().getStringExtra("pic");
        url = getIntent().getStringExtra("url");
        setTitleStr(title);
        setRightClickViews(RIGHT_BUTTON.BUTTON_IMAGE, Collections.singletonList(R.drawable.safe_more_iocn),
                    this::onRightButtonClick);
        initWebView();
        // The dialog is built during init so it exists before any right-button tap can reach
        // showSafeDialog.
        initDialog();
    }

    private void initWebView() {
        // 支持JavaScript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); //启用javascript
        webSettings.setUseWideViewPort(true);  //让页面适配宽度
        webSettings.setLoadWithOverviewMode(true);  //让页面适配宽度
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setBlockNetworkImage(true); // 把图片加载放在最后来加载渲染
        webSettings.setAllowFileAccess(false); //禁用WebView文件访问；
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSaveFormData(true); //保存表单数据
        webSettings.setGeolocationEnabled(true); //启用地理位置
        webSettings.setDomStorageEnabled(true); //启用dom存储API功能。
        webSettings.setTextZoom(100); //调整WebView上页面的文本缩放百分比
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //自动打开窗口
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); //设置布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //流动显示模式
        webSettings.setDefaultTextEncodingName("utf-8"); //设置默认文字渲染的编码格式
        this.webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView itself follow links inside the page instead of
                // passing them to another app.
                return false;
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient());
        // Mixed content mode is set only above API 21, while third-party cookies below are allowed
        // from API 21 on.
        if (Build.VERSION.SDK_INT > 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Re-enables the network images blocked above; because this runs before the content is
        // loaded, the page loads with images allowed.
        webView.getSettings().setBlockNetworkImage(false);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        // The "url" extra is passed as data, so the WebView renders that string as HTML rather
        // than fetching it.
        webView.loadDataWithBaseURL(null, url,"text/html", "utf-8",null);

    }

    /**
     * Sends one like or collect action for this article and user; on code 1 it toasts the server
     * message and re-fetches the counts, which opens the dialog again with the new values.
     */
    private void operation(int num,int typeCode) {
        HttpUtil.getInstance().channelOperation(aid,num,typeCode, LoginUtil.getUserInfo().id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<BaseRecord>() {
                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.toast("网络异常~");
                    }

                    @Override
                    public void onSuccess(BaseRecord record) {
                        if (record.code == 1) {
                            DebugUtil.toast(record.message);
                            getLikeAndColl(aid, LoginUtil.getUserInfo().id);
                        } else {
                            DebugUtil.toast(record.message);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private void showSafeDialog() {
        // setStatus runs before show so the dialog opens with the freshly fetched counts.
        dialog.setStatus(likeNum,collNum);
        dialog.show();
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.channel_detail_activity;
    }
}
