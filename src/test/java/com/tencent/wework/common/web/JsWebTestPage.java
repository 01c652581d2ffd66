package com.tencent.wework.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.JsApi2;

/** The app's web page for the JS bridge tests: opened as the app opens it, its last answer read back. */
final class JsWebTestPage {

    private JsWebTestPage() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The web screen JsWebActivity.openUrl starts for url; appId, when not null, the page's app. */
    static ActivityController<JsWebActivity> open(String url, Long appId) {
        JsWebActivity.openUrl(null, url, 1, null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JsWebActivity.class.getName(), intent.getComponent().getClassName());
        if (appId != null) {
            intent.putExtra(JsWebActivity.EXTRA_APP_ID, appId.longValue());
        }
        ActivityController<JsWebActivity> controller = Robolectric.buildActivity(JsWebActivity.class, intent).setup();
        idle();
        return controller;
    }

    /** The message the page got last ({"callbackId", "result"}), as its receiver function is called with it. */
    static JSONObject lastMessage(JsWebFragment page) throws JSONException {
        idle();
        String script = shadowOf(page.getWebView()).getLastEvaluatedJavascript();
        assertNotNull("no answer", script);
        return new JSONObject(script.substring(JsApi2.JS_RECEIVER.length() + 1, script.length() - 1));
    }
}
