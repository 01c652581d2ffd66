/*
 * Tracks whether the app as a whole is in the foreground by receiving every activity's lifecycle
 * callbacks, once init registers the single instance with the Application, and tells listeners
 * when that state flips. Start and resume record the current activity and cancel any pending
 * check. Pause schedules a background check two seconds later, and stop runs it at once. The check
 * reports background only when the leaving activity is still the current one, so moving between
 * activities produces no background event.
 */
package com.garsadex.sdk.sso.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.garsadex.sdk.utils.SFLogN;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        /**
         * 应用被激活（之前在后台）
         */
        void onBecameForeground();

        /**
         * 应用进入后台
         */
        void onBecameBackground();
    }

    private ArrayList<Listener> listeners = new ArrayList<>(4);
    private static ForegroundTracker instance;
    private boolean isForeground;
    private Activity currentActivity;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the tracker, so
     * init must run on a thread with a Looper; the delayed checks run there.
     */
    private Handler handler = new Handler();
    private Runnable pendingCheck;
    private Activity pausedActivity;
    /**
     * Each pause decrements this; a pause returns early only when the value was above zero before
     * the decrement.
     */
    private int resumeCount = 0;
    private static final long CHECK_DELAY = 2 * 1000;
    private static final String TAG = "EasyappUtil_Foreground";

    public static ForegroundTracker getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Foreground is not initialised - first invocation must use parameterised init/get");
        }
        return instance;
    }

    /**
     * Repeated calls return the first instance and ignore the later Application argument, so
     * callbacks are registered only once.
     */
    public static ForegroundTracker init(Application application) {
        if (instance == null) {
            instance = new ForegroundTracker();
            SFLogN.info(TAG, "Foreground init");
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(Listener listener) {
        synchronized(this) {
            listeners.add(listener);
        }
    }

    /**
     * Copying into an array inside the lock lets listeners run without the lock held, and lets
     * them add listeners without disturbing the iteration.
     */
    private void dispatchBecameForeground() {
        Listener[] listenerArray;
        synchronized(this) {
            if (listeners.isEmpty()) {
                SFLogN.debug(TAG,"listeners is Empty");
                return;
            }
            int size = listeners.size();
            listenerArray = new Listener[size];
            listeners.toArray(listenerArray);
        }
        for (int i = 0; i < listenerArray.length; i++) {
            Listener listener = listenerArray[i];
            listener.onBecameForeground();
            SFLogN.debug(TAG, "dispatchBecameForeground -- " + listener.toString());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        SFLogN.info(TAG,"became foreground");
        currentActivity = activity;

        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }

        // The changing-configurations check keeps a rotation's recreate from counting as a return
        // to the foreground.
        if (!isForeground && activity != null && !activity.isChangingConfigurations()) {
            isForeground = true;
            SFLogN.warn(TAG, "onActivityResumed, became foreground");
            dispatchBecameForeground();
        }
        isForeground = true;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;

        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }

        // Start repeats the resume logic so the event fires at the start callback; the following
        // resume finds the flag already set and dispatches nothing more.
        if (!isForeground && activity != null && !activity.isChangingConfigurations()) {
            isForeground = true;
            SFLogN.warn(TAG, "onActivityStarted, became foreground");
            dispatchBecameForeground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityPaused(final Activity activity) {
        this.pausedActivity = null;
        if (this.resumeCount-- > 0) {
            return;
        }

        if (!activity.isChangingConfigurations()) {
            // The weak reference lets the paused activity be collected during the delay; the check
            // then receives null and leaveActivity does nothing.
            final WeakReference ref = new WeakReference(activity);
            // 延迟检查，避免页面切换时误判为进入后台
            pendingCheck = new Runnable() {
                public void run() {
                    ForegroundTracker.this.leaveActivity((Activity) ref.get());
                }
            };
            // Example: A pauses and B starts within 2000 ms; B's start cancels this runnable, and
            // even if it ran, A would no longer equal currentActivity.
            handler.postDelayed(pendingCheck, CHECK_DELAY);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }
        // Stop checks immediately, since a stopped activity that is still current means nothing
        // replaced it.
        leaveActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    private void leaveActivity(Activity activity) {
        // The comparison with currentActivity is what separates switching activities from leaving
        // the app.
        if (isForeground && activity == currentActivity && activity != null && !activity.isChangingConfigurations()) {
            isForeground = false;
            SFLogN.warn(TAG, "went background");
            dispatchBecameBackground();
        }
    }

    private void dispatchBecameBackground() {
        Listener[] listenerArray;
        synchronized(this) {
            if (listeners.isEmpty()) {
                return;
            }
            int size = listeners.size();
            listenerArray = new Listener[size];
            listeners.toArray(listenerArray);
        }
        for (int i = 0; i < listenerArray.length; i++) {
            listenerArray[i].onBecameBackground();
        }
    }
}
