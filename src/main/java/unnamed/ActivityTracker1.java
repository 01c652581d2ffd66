package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

/**
 * Counts started activities and publishes whether the app is in the foreground to
 * LiveDataHub.getAppForegroundData(): true when the first activity starts, false when the last one
 * stops. A configuration change (stop and restart of the same page) is not reported.
 */
public class ActivityTracker1 implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "ActivityTracker1";

    private int mStartedCount;

    private boolean mChangingConfigurations;

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCount++;
        if (mStartedCount == 1 && !mChangingConfigurations) {
            publish(true);
        }
        mChangingConfigurations = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mChangingConfigurations = activity.isChangingConfigurations();
        if (mStartedCount > 0) {
            mStartedCount--;
        }
        if (mStartedCount == 0 && !activity.isChangingConfigurations()) {
            publish(false);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void publish(boolean foreground) {
        Logger2.i(TAG, "app foreground: " + foreground);
        // Callbacks run on the main thread, so the value is set at once.
        ((MutableLiveData) LiveDataHub.getAppForegroundData()).setValue(foreground);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
