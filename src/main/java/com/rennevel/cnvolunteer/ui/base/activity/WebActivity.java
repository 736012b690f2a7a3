/*
 * Opens a URL from the intent in a WebView with JavaScript and DOM storage on. start packs the url
 * and optional title into the intent; initView sets up the view and the title, and initData loads
 * the URL, which the base class order guarantees runs after that setup.
 */
package com.rennevel.cnvolunteer.ui.base.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rennevel.cnvolunteer.R;

/***
 * @Description: 网页展示（协议、banner、扫码得到的链接）
 * 传入标题时显示该标题，否则显示网页自己的标题
 ***/
public class WebActivity extends BaseActivity {

    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";

    public WebView webView;
    public String title;

    public static void start(Context context, String url) {
        // A null title makes the page's own title appear in the bar.
        start(context, url, null);
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        super.initView();
        webView = findViewById(R.id.web_view);
        title = getIntent().getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            titlebar.setTitle(title);
        }

        WebSettings settings = webView.getSettings();
        // Scripts and DOM storage are both off by default in a WebView, so pages that rely on them
        // need these settings.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 页面内的链接在当前webview中打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // The page title arrives during loading, so it only replaces the bar text when no
                // title was passed in.
                if (TextUtils.isEmpty(title)) {
                    titlebar.setTitle(pageTitle);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        String url = getIntent().getStringExtra(KEY_URL);
        // An empty or missing URL leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
