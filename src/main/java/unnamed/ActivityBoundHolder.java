/*
 * Keeps a weak reference to an activity and reports it gone once the activity is collected or
 * finishing; subclasses react through the ready, lost and cancel hooks.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

public abstract class ActivityBoundHolder {

    private WeakReference<Activity> activityRef;

    /**
     * An activity that is null or already finishing leaves the reference null, so isActivityGone
     * returns true from the start.
     */
    public ActivityBoundHolder(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    public boolean isActivityGone() {
        if (this.activityRef == null) {
            return true;
        }
        Activity activity = activityRef.get();
        return activity == null || activity.isFinishing();
    }

    public abstract void onActivityReady();

    public abstract void onActivityLost();

    public void onCancel() {

    }
}
