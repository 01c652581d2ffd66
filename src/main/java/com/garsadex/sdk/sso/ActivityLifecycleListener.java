/*
 * Feeds activity lifecycle events into SsoMonitor's shared state. On resume, a non-skipped
 * activity becomes the foreground one. Then one of three things happens: a requested recording
 * resets to idle and opens the login prompt, a stored capture error during recording re-opens its
 * prompt, or otherwise checkLogin tries the page's login. On pause, the foreground reference is
 * emptied, queued login steps are dropped and typed custom values are saved.
 */
package com.garsadex.sdk.sso;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.garsadex.sdk.utils.SFLogN;

import java.lang.ref.WeakReference;

class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    final SsoMonitor monitor;

    ActivityLifecycleListener(SsoMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only native capture mode forwards start events; web and none modes ignore them.
        if (monitor.mSsoCaptureMode != SsoMonitor.SSO_CAPTURE_MODE_NATIVE) {
            return;
        }
        monitor.mNativeHelper.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (monitor.shouldSkipActivity(activity)) {
            return;
        }
        SFLogN.info("NewSSOMonitor", "activity:" + activity.getClass().getName());

        // remember current foreground activity
        monitor.mForegroundActivity = new WeakReference<>(activity);

        // A requested recording wins over any stored error. The current mode is left through idle,
        // error state is cleared, and the login prompt opens with no toast because the message is
        // null.
        if (monitor.mRecordRequested) {
            if (monitor.mRunMode != SsoMonitor.RUN_MODE_IDLE) {
                if (monitor.mWebLoginStepMachine != null) {
                    monitor.mWebLoginStepMachine.dismiss();
                }
                monitor.mWebLoginStepMachine = null;
            }
            monitor.setRunMode(SsoMonitor.RUN_MODE_IDLE);
            monitor.resetCaptureState();
            monitor.switchLoginTarget(activity,
                    SsoMonitor.CAPTURE_ERROR_LOGIN,
                    null);
        } else if (monitor.mRunMode == SsoMonitor.RUN_MODE_RECORD
                && monitor.mErrorType != SsoMonitor.CAPTURE_ERROR_NONE) {
            // Re-opens the prompt for the error that onCaptureFailed stored; switchLoginTarget
            // returns early if that prompt already shows on this activity.
            monitor.switchLoginTarget(activity, monitor.mErrorType, monitor.mErrorDetail);
        } else {
            monitor.checkLogin(SsoMonitor.LoginReason.RESTART_LOGIN);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (monitor.shouldSkipActivity(activity)) {
            return;
        }
        SFLogN.info("NewSSOMonitor", "activity:" + activity.getClass().getName());
        // An empty reference rather than null, so later get() calls return null instead of
        // throwing.
        monitor.mForegroundActivity = new WeakReference<>(null);
        monitor.cancelPendingLogin();

        monitor.saveCustomValues(activity);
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
