package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import java.lang.ref.WeakReference;

/**
 * Publishes the resumed activity to LiveDataHub.getActivityData() as a WeakReference, so observers
 * waiting for a page to show a tip on get one without holding it. When that activity is destroyed
 * the value becomes null.
 */
public class ActivityTracker2 implements Application.ActivityLifecycleCallbacks {
    private WeakReference<Activity> mCurrent;

    @Override
    public void onActivityResumed(Activity activity) {
        mCurrent = new WeakReference<>(activity);
        publish(mCurrent);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (mCurrent != null && mCurrent.get() == activity) {
            mCurrent = null;
            publish(null);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void publish(WeakReference<Activity> value) {
        ((MutableLiveData) LiveDataHub.getActivityData()).setValue(value);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
}
