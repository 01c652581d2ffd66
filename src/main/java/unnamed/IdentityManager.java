package unnamed;

/**
 * The identity recognition of this run: its config, the callback that hears its result, and
 * whether one is running. The recognizer (the face/ID card module) is not part of this build, so
 * a run the user agreed to ends with ERR_NO_RECOGNIZER.
 */
public class IdentityManager {
    public static final int ERR_CANCELLED = -1;
    public static final int ERR_NO_RECOGNIZER = -2;

    /** Hears how a recognition ended: 0, or an error code with its text. */
    public interface Callback {
        void onResult(int code, String message);
    }

    private static final IdentityManager sInstance = new IdentityManager();

    private boolean mEnabled;
    private LaunchConfig mConfig = new LaunchConfig();
    private Callback mCallback;

    private IdentityManager() {
    }

    public static IdentityManager getInstance() {
        return sInstance;
    }

    /** Forgets the config and callback of an earlier run. */
    public synchronized void clearState() {
        mConfig = new LaunchConfig();
        mCallback = null;
    }

    public synchronized void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public synchronized void setConfig(LaunchConfig config) {
        mConfig = config;
    }

    public synchronized LaunchConfig getConfig() {
        return mConfig;
    }

    public synchronized void setCallback(Callback callback) {
        mCallback = callback;
    }

    /** Ends the run: the callback hears the result once. */
    public void finish(int code, String message) {
        Callback callback;
        synchronized (this) {
            callback = mCallback;
            mCallback = null;
            mEnabled = false;
        }
        Logger2.i("IdentityManager", "finish", code, message);
        if (callback != null) {
            callback.onResult(code, message);
        }
    }
}
