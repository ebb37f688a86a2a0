/*
 * Opens a URL passed in the extras in a WebView with scripts and DOM storage enabled, and puts
 * each page's title in the title bar. Back steps through the page history before closing the
 * screen. The WebView is destroyed along with the activity.
 */
package com.garreria.zjrnewapp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 活动网页：打开轮播图和首页弹窗的链接，页面可运行脚本，标题取页面标题
 */
public class JsTestActivity extends BaseActivity {

    private TitleView titleView;
    private WebView webView;

    private String url;

    @Override
    protected void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString(getString(R.string.intent_key_url));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_js_web;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        // Pages that rely on scripts or local storage need these two settings.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
        // A plain WebViewClient keeps clicked links inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleView.setTitle(title);
            }
        });
    }

    @Override
    protected void initData() {
        // A missing or empty URL leaves the page blank; nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // 网页内可后退时先后退
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
