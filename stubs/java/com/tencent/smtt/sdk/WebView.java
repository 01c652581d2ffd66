/*
 * Stand-in for the web engine's view (the outside web SDK's com.tencent.smtt.sdk.WebView): here it is
 * the platform's android.webkit.WebView itself.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
