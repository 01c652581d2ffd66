/*
 * Waits on the activity LiveData after a login card delayed a cloud-service authorization. Once an
 * activity arrives with no login card showing and open tips wanted, it calls the task's callback
 * with true and stops observing.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;

class CloudServiceActivityObserver implements Observer {

    final CloudServiceForegroundObserver parentObserver;

    CloudServiceActivityObserver(CloudServiceForegroundObserver observer) {
        this.parentObserver = observer;
    }

    @Override
    public void onChanged(@Nullable Object object) {
        this.onActivityReady((WeakReference) object);
    }

    public void onActivityReady(@Nullable WeakReference<Activity> activity) {
        // A null reference or a failed check keeps the observer registered for the next activity.
        if (activity != null && !AccountHelper.isLoginCardShowing(activity.get())
                && AccountHelper.shouldShowOpenTips(this.parentObserver.tipsTask.accountKey, activity.get())) {
            this.parentObserver.tipsTask.callback.onAuthResult(true, activity.get());
            LiveDataHub.getActivityData().removeObserver(this);
        }
    }
}
