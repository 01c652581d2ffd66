/*
 * Builds its layout in code in initLayout, and initData and initView then use the WebView made
 * there, so initLayout has to run before them. a packs the title, url and the two switches.
 * initData reads the switches and installs the clients. initView fills the bar and loads the url.
 * The page's own title replaces the bar's only when keepTitle is false. Back, from the device,
 * steps back through the page history before it leaves the screen.
 */
package com.tencent.wework.common.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.TopBarView;

/**
 * A plain web page screen: a top bar with back and the title, and a WebView that opens the url
 * and follows its links inside. Back goes back in the page history first.
 */
public class AndroidWebViewActivity extends SuperActivity implements TopBarView.OnButtonClickedListener {
    static final String EXTRA_TITLE = "extra_key_title";
    static final String EXTRA_URL = "extra_key_url";
    static final String EXTRA_KEEP_TITLE = "extra_key_keep_title";
    static final String EXTRA_JAVASCRIPT = "extra_key_javascript";

    private TopBarView mTopBarView;
    private WebView mWebView;
    private boolean mKeepTitle;

    /**
     * Opens url under title. keepTitle: the bar keeps the given title instead of the page's own;
     * javaScript: the page may run scripts. A non-Activity context opens it in a new task.
     */
    public static void a(Context context, String title, String url, boolean keepTitle, boolean javaScript) {
        Intent intent = new Intent(context, AndroidWebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_KEEP_TITLE, keepTitle);
        intent.putExtra(EXTRA_JAVASCRIPT, javaScript);
        if (!(context instanceof android.app.Activity)) {
            // Android requires this flag to start an activity from a context that is not an
            // Activity, such as an application or service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTopBarView = new TopBarView(this);
        root.addView(mTopBarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mWebView = new WebView(this);
        // A height of 0 with weight 1 gives the WebView all the height left under the bar.
        root.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // An intent without this extra keeps the given title. a always puts it, so only a caller
        // passing false lets page titles through.
        mKeepTitle = getIntent().getBooleanExtra(EXTRA_KEEP_TITLE, true);
        mWebView.getSettings().setJavaScriptEnabled(getIntent().getBooleanExtra(EXTRA_JAVASCRIPT, false));
        // A plain WebViewClient makes links load inside this WebView instead of going to another
        // app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // An empty title from the page is ignored, so the bar keeps what it showed before.
                if (!mKeepTitle && !TextUtils.isEmpty(title)) {
                    mTopBarView.setButton(TopBarView.BUTTON_TITLE, 0, title);
                }
            }
        });
    }

    @Override
    public void initView() {
        mTopBarView.setButton(TopBarView.BUTTON_LEFT, android.R.drawable.ic_menu_revert, null);
        mTopBarView.setButton(TopBarView.BUTTON_TITLE, 0, getIntent().getStringExtra(EXTRA_TITLE));
        mTopBarView.setOnButtonClickedListener(this);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // An empty or missing url loads nothing, and the screen stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonIndex) {
        if (buttonIndex == TopBarView.BUTTON_LEFT) {
            onBackClick();
        }
    }

    @Override
    public void onBackPressed() {
        // After following two links, back returns twice through the history. The third back falls
        // through to super.onBackPressed.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy.
        mWebView.destroy();
        super.onDestroy();
    }
}
