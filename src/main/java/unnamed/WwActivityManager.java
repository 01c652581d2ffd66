package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's activity stack, kept from the lifecycle callbacks WwApplication registers in the main
 * process. The last created or resumed activity is on top; destroyed ones leave the stack.
 * Callbacks arrive on the main thread; reads may come from any thread, so access is locked.
 */
public class WwActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "WwActivityManager";

    private static final WwActivityManager sInstance = new WwActivityManager();

    private final List<Activity> mStack = new ArrayList<>();

    private WwActivityManager() {
    }

    public static WwActivityManager getInstance() {
        return sInstance;
    }

    /** The top activity that is not finishing, or null when there is none. */
    public Activity getTopActivity() {
        synchronized (mStack) {
            for (int i = mStack.size() - 1; i >= 0; i--) {
                Activity activity = mStack.get(i);
                if (!activity.isFinishing()) {
                    return activity;
                }
            }
        }
        return null;
    }

    /** The topmost live activity of exactly this class, or null. */
    public Activity findActivity(Class<?> activityClass) {
        synchronized (mStack) {
            for (int i = mStack.size() - 1; i >= 0; i--) {
                Activity activity = mStack.get(i);
                if (activity.getClass() == activityClass && !activity.isFinishing()) {
                    return activity;
                }
            }
        }
        return null;
    }

    /** Finishes every live activity of exactly this class. */
    public void finishActivity(Class<?> activityClass) {
        List<Activity> copy;
        synchronized (mStack) {
            copy = new ArrayList<>(mStack);
        }
        for (Activity activity : copy) {
            if (activity.getClass() == activityClass && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes every activity on the stack, top first (exit). */
    public void finishAllActivities() {
        List<Activity> copy;
        synchronized (mStack) {
            copy = new ArrayList<>(mStack);
        }
        Logger2.i(TAG, "finishAllActivities count: " + copy.size());
        for (int i = copy.size() - 1; i >= 0; i--) {
            Activity activity = copy.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Takes a finishing activity off the stack at once, before it is destroyed. */
    public void remove(Activity activity) {
        synchronized (mStack) {
            mStack.remove(activity);
        }
    }

    private void moveToTop(Activity activity) {
        synchronized (mStack) {
            mStack.remove(activity);
            mStack.add(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        moveToTop(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        moveToTop(activity);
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
        synchronized (mStack) {
            mStack.remove(activity);
        }
    }
}
