package com.tencent.wework.common.web;

import com.tencent.wework.common.controller.AndroidWebViewActivity;

import unnamed.AppContext;

/**
 * The app's web screen with JavaScript on. The screen itself is AndroidWebViewActivity; these are
 * the entry points the rest of the app opens it by.
 */
public class JsWebActivity {

    private JsWebActivity() {
    }

    /**
     * Opens the url in the web screen as the signed-in user: the page's own title replaces the
     * given one as soon as it has loaded.
     */
    public static void startWebActivityForAuth(String title, String url) {
        AndroidWebViewActivity.a(AppContext.context, title, url, false, true);
    }
}
