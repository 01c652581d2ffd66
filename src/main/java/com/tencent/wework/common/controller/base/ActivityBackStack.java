package com.tencent.wework.common.controller.base;

import android.app.Activity;

import unnamed.BackStackWatcher;

/**
 * Closes screens of the back stack.
 */
public class ActivityBackStack {

    private ActivityBackStack() {
    }

    /**
     * Closes the screen; one that watches the back stack closes itself its own way.
     */
    public static void finishActivity(Activity activity) {
        if (activity instanceof BackStackWatcher.Listener) {
            ((BackStackWatcher.Listener) activity).onRequestBackStackClear();
        } else {
            activity.finish();
        }
    }
}
