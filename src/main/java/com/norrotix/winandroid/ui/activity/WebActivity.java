/*
 * Shows the page whose address arrives in the "url" intent extra, in a WebView with JavaScript and
 * DOM storage on, pinch zoom without on-screen buttons, and no cache. Images are held back until
 * the load reaches 100 percent, and the loading layout follows the progress. Once the page
 * finishes, its title replaces the placeholder toolbar title.
 */
package com.norrotix.winandroid.ui.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.library.base.BaseActivity;

public class WebActivity extends BaseActivity {


    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Placeholder that stays when the loaded page has no title.
        setToolbarTitle("加载中...");
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        WebSettings settings = mWebView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        // Network images are blocked during the load so the text appears first; onProgressChanged
        // lifts the block at 100.
        settings.setBlockNetworkImage(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });


        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    // 网页加载完成
                    setLayoutLoad(View.GONE);
                    mWebView.getSettings().setBlockNetworkImage(false);

                } else {
                    // Below 100 the loading layout takes the WebView's own visibility, so it is
                    // shown or hidden along with the WebView.
                    setLayoutLoad(view.getVisibility());
                }
            }
        });


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                // An empty or null title leaves the current toolbar title in place.
                if (!TextUtils.isEmpty(title)) {
                    setToolbarTitle(title);
                }
            }
        });
        // runOnUiThread runs the load at once when already on the UI thread and posts it
        // otherwise, since WebView calls belong on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(url);

            }
        });
    }

    @Override
    public void getData() {

    }


}
