package unnamed;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.lang.ref.WeakReference;

/**
 * Process-wide observable app state. ActivityTracker1 sets whether the app is in the foreground,
 * ActivityTracker2 the resumed activity; both set the values on the main thread.
 */
public class LiveDataHub {
    private static final MutableLiveData<Boolean> sAppForeground = new MutableLiveData<>(false);
    private static final MutableLiveData<WeakReference<Activity>> sActivity = new MutableLiveData<>();

    private static final MutableLiveData<Boolean> sCameraUsing = new MutableLiveData<>(false);

    private LiveDataHub() {
    }

    public static LiveData<Boolean> getAppForegroundData() {
        return sAppForeground;
    }

    public static LiveData<WeakReference<Activity>> getActivityData() {
        return sActivity;
    }

    public static boolean isForeground() {
        return Boolean.TRUE.equals(sAppForeground.getValue());
    }

    /** Whether a screen of the app holds the camera (set when one asks for it, cleared when it closes). */
    public static void setCameraUsing(boolean using) {
        sCameraUsing.postValue(using);
    }
}
