package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.tencent.smtt.sdk.WebView;

/**
 * The app's web view: scripts and the page's DOM storage on, links followed inside the view.
 */
public class WwWebView extends WebView {

    public WwWebView(Context context) {
        this(context, null);
    }

    public WwWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new android.webkit.WebViewClient());
    }
}
