package com.brarevex.wg.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.brarevex.wg.R;
import com.brarevex.wg.utils.inject.ViewInject;

import java.io.File;

/**
 * Shows a web page or a local file in the app. Extras: "weburl" is an address or a path of a
 * downloaded file, "webhtml" is HTML text shown instead of an address, "title" is the title (the
 * page's own title is used when it is absent).
 */
public class WebActivity extends BaseActivity {

    @ViewInject(id = R.id.webView)
    protected WebView webView;
    @ViewInject(id = R.id.progress_bar)
    private ProgressBar progress_bar;

    private String title;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.web_activity;
    }

    @Override
    public void init() {
        title = getIntent().getStringExtra("title");
        setTitleStr(TextUtils.isEmpty(title) ? "" : title);
        initWebView();
    }

    @Override
    public void initData() {
        String html = getIntent().getStringExtra("webhtml");
        if (!TextUtils.isEmpty(html)) {
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else {
            loadAddress(getIntent().getStringExtra("weburl"));
        }
    }

    /**
     * A path of a local file is turned into a file: address; anything else is loaded as given.
     */
    protected void loadAddress(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("/") && new File(url).exists()) {
            url = "file://" + url;
        }
        webView.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // downloaded files are opened from storage
        settings.setAllowFileAccess(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // web links stay in this page; other schemes (tel:, mailto: ...) are not opened
                return !(url.startsWith("http") || url.startsWith("file"));
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progress_bar != null) {
                    progress_bar.setProgress(newProgress);
                    progress_bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
                    setTitleStr(pageTitle);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
