package com.od.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.od.splash.ODSplash;
import com.kc.openset.device.ResourceHelper;

@SuppressLint("SetJavaScriptEnabled")
public class ODWebViewActivity extends Activity {
    //加载的网址
    private String url;

    //WebView
    WebView webView;

    private Activity activity;

    private ImageView backButton;

    /**
     * Defaults to 0 when the extra is missing; the banner launches this activity without it.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourceHelper.setContext(this);
        setContentView(ResourceHelper.getLayoutResId("od_activity_webview"));
        //取出网址
        url = getIntent().getStringExtra("url").trim();
        if (url.indexOf("http") != 0) {
            url = "https://" + url;
        }
        type = getIntent().getIntExtra("type", 0);
        //赋予activity实例
        activity = this;
        backButton = findViewById(ResourceHelper.getIdResId("iv_back"));
        webView = findViewById(ResourceHelper.getIdResId("web"));
        webView.loadUrl(url);
        backButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                //WebView是否处于第一个页面
                if (webView.canGoBack()) {
                    webView.goBack();
                    return;
                } else {
                    // Only type 2 notifies the splash listener; other launches just finish.
                    if (type == 2) {
                        ODSplash odSplash = ODSplash.getInstance();
                        if (odSplash.listener != null) {
                            odSplash.listener.onClose();
                        }
                    }
                    finish();
                }

            }
        });


        // ---------------------------WebView相关设置-------------------------------------------

        //允许执行JS脚本
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        //缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        //允许https页面加载http资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Before Lollipop this mode is not available, so the setting is applied only from that
            // API level up.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Files the page tries to download are not fetched here but handed to whichever app
        // handles the address.
        webView.setDownloadListener(new ODWebViewActivity.ExternalDownloadListener());

        //证书错误时取消加载
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling stops the page load instead of continuing past the certificate error.
                sslErrorHandler.cancel();
            }
        });


    }

    private final class ExternalDownloadListener implements DownloadListener {
        private ExternalDownloadListener() {
        }

        @Override
        public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            ODWebViewActivity.this.startActivity(intent);
        }
    }

    //响应回退事件
    @Override
    public void onBackPressed() {
        // Unlike the on-screen button, the system back key skips the page history and leaves right
        // away.
        if (type == 2) {
            ODSplash odSplash = ODSplash.getInstance();
            if (odSplash.listener != null) {
                odSplash.listener.onClose();
            }
        }
        //退出activity
        super.onBackPressed();
    }
}
