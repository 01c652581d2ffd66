package com.tencent.wework.launch;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import unnamed.Logger2;

/**
 * Catches pages the system recreates after it killed the process. Such a page would come back
 * before the launcher page has run its main initialisation, so it is closed and the app starts
 * again from WwMainActivity in a fresh task. Pages opened normally are left alone.
 */
public class ActivityInterceptor implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ActivityInterceptor";

    private static boolean sInstalled;

    /** True once the launcher page has been created in this process. */
    private boolean mMainCreated;

    public static synchronized void installInterceptor(Application application) {
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        application.registerActivityLifecycleCallbacks(new ActivityInterceptor());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof WwMainActivity) {
            mMainCreated = true;
            return;
        }
        if (savedInstanceState == null || mMainCreated) {
            return;
        }
        Logger2.w(TAG, "restored without main page, restart: " + activity.getClass().getName());
        Intent intent = new Intent(activity, WwMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
