package unnamed;

/**
 * The face recognition record of this run: its config and the listener that hears its result.
 */
public class RecognitionManager {
    /** Hears how a record ended: 0 with the record's path, or an error code. */
    public interface Listener {
        void onResult(int code, String path);
    }

    private static final RecognitionManager sInstance = new RecognitionManager();

    private boolean mEnabled;
    private RecognitionConfig mConfig = new RecognitionConfig();
    private Listener mListener;

    private RecognitionManager() {
    }

    public static RecognitionManager getInstance() {
        return sInstance;
    }

    public synchronized void reset() {
        mConfig = new RecognitionConfig();
        mListener = null;
    }

    public synchronized void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public synchronized void setConfig(RecognitionConfig config) {
        mConfig = config;
    }

    public synchronized RecognitionConfig getConfig() {
        return mConfig;
    }

    public synchronized void setListener(Listener listener) {
        mListener = listener;
    }

    /** Ends the record: the listener hears it once. */
    public void finish(int code, String path) {
        Listener listener;
        synchronized (this) {
            listener = mListener;
            mListener = null;
            mEnabled = false;
        }
        Logger2.i("RecognitionManager", "finish", code, path);
        if (listener != null) {
            listener.onResult(code, path);
        }
    }
}
