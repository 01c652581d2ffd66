package com.tencent.wework.common.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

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

    /** As startWebActivityForAuth(title, url), opened from context (a new task when it is no Activity). */
    public static void startWebActivityForAuth(Context context, String url) {
        AndroidWebViewActivity.a(context, "", url, false, true);
    }

    /**
     * Opens url in the web screen from context, under title (defaultTitle when title is empty).
     * keepTitle: the bar keeps that title instead of the page's own. This web screen has no
     * scenes, apps or caller extras: scene, appId and extras are not handed on.
     */
    public static void start(Context context, String title, String url, String defaultTitle, boolean keepTitle,
            String scene, long appId, Intent extras) {
        AndroidWebViewActivity.a(context, TextUtils.isEmpty(title) ? defaultTitle : title, url, keepTitle, true);
    }

    /** Opens url in the web screen from the activity, under title. */
    public static void open(android.app.Activity activity, String title, String url) {
        AndroidWebViewActivity.a(activity, title, url, false, true);
    }
}
