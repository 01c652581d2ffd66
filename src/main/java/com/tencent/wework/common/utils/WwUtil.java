/*
 * Static shortcuts that hand a string lookup to the app-wide context and an activity start
 * straight to the given activity.
 */
package com.tencent.wework.common.utils;

import android.app.Activity;
import android.content.Intent;

import unnamed.AppContext;

/**
 * Small app-wide helpers.
 */
public class WwUtil {
    private WwUtil() {
    }

    public static String getString(int resId, Object... formatArgs) {
        return AppContext.getString(resId, formatArgs);
    }

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
