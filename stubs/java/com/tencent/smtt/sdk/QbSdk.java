/*
 * Stand-in for the web engine SDK's entry (the outside web SDK's com.tencent.smtt.sdk.QbSdk): only
 * the cache clearing the app calls, done on the platform's web view.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    private QbSdk() {
    }

    /** Clears the web views' cache (with the cookies too when clearCookie). */
    public static void clearAllWebViewCache(Context context, boolean clearCookie) {
        if (context == null) {
            return;
        }
        new android.webkit.WebView(context).clearCache(true);
        if (clearCookie) {
            android.webkit.CookieManager.getInstance().removeAllCookies(null);
        }
    }
}
