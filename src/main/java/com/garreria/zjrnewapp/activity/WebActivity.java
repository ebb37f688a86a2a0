/*
 * Shows one page in a WebView under a title bar. start packs a title, message id, html content and
 * url into the intent bundle, initParams reads them back under the same string-resource keys, and
 * initData picks one source in a fixed order: message id, then content, then url. A message is
 * fetched with RequestApi and its html is shown through showContent. The title bar keeps the
 * caller's title when one is given; otherwise it takes the message's title or the title the page
 * itself reports through onReceivedTitle.
 */
package com.garreria.zjrnewapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.VolleyError;
import com.garreria.zjrnewapp.R;
import com.garreria.zjrnewapp.http.RequestApi;
import com.garreria.zjrnewapp.http.RequestCallback;
import com.garreria.zjrnewapp.model.MessageDetailModel;
import com.garreria.zjrnewapp.utils.IntentUtils;
import com.garreria.zjrnewapp.view.TitleView;

/**
 * 网页
 */
public class WebActivity extends BaseActivity {

    private TitleView titleView;
    private WebView webView;

    /**
     * Kept as passed; a null or empty value is what lets onReceivedTitle and the message result
     * set the title bar.
     */
    private String title;
    private String msgId;
    private String content;
    private String url;

    /**
     * Shows the page at url, or the html in content, or, given a message id, that message's
     * content from the server. An empty title takes the page's own title.
     */
    public static void start(Context context, String title, String msgId, String content, String url) {
        // The keys come from string resources so initParams can look up the same values; null
        // arguments are stored as null and later count as empty.
        Bundle bundle = new Bundle();
        bundle.putString(context.getString(R.string.intent_key_name), title);
        bundle.putString(context.getString(R.string.intent_key_id), msgId);
        bundle.putString(context.getString(R.string.intent_key_content), content);
        bundle.putString(context.getString(R.string.intent_key_url), url);
        IntentUtils.startActivityWithBundle(context, WebActivity.class, bundle);
    }

    @Override
    protected void initParams() {
        // With no extras all four fields stay null, so initData loads nothing and the page stays
        // blank.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString(getString(R.string.intent_key_name));
            msgId = bundle.getString(getString(R.string.intent_key_id));
            content = bundle.getString(getString(R.string.intent_key_content));
            url = bundle.getString(getString(R.string.intent_key_url));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_web;
    }

    @Override
    protected void initView() {
        titleView = (TitleView) findViewById(R.id.view_title);
        webView = (WebView) findViewById(R.id.webview);
    }

    @Override
    protected void initListener() {
        titleView.setLeftBackAction();
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Checked at every title event, so a caller's title is never replaced; e.g.
                // start(ctx, "", null, null, url) shows whatever title the loaded page reports.
                if (TextUtils.isEmpty(title)) {
                    titleView.setTitle(pageTitle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(title)) {
            titleView.setTitle(title);
        }
        // Only the first non-empty source is used: with both msgId and url set, the url is ignored
        // and the message content is shown.
        if (!TextUtils.isEmpty(msgId)) {
            loadMessage();
        } else if (!TextUtils.isEmpty(content)) {
            showContent(content);
        } else if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void showContent(String html) {
        // With a null base URL, relative links in the html resolve against about:blank; the string
        // is read as UTF-8 html.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    /**
     * 消息详情
     */
    private void loadMessage() {
        // onStart shows the loading indicator, and onFinish, onSuccess and onError each hide it.
        RequestApi.getMessageDetail(context, msgId, new RequestCallback<MessageDetailModel>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(MessageDetailModel result) {
                hideLoading();
                // The server's title is used only when the caller gave none.
                if (TextUtils.isEmpty(title)) {
                    titleView.setTitle(result.getTitle());
                }
                showContent(result.getContent());
            }

            @Override
            public void onError(VolleyError error, @Nullable MessageDetailModel result) {
                hideLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's resources before the base class tears the activity down.
        webView.destroy();
        super.onDestroy();
    }
}
