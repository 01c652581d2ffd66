package unnamed;

import java.util.HashMap;

/**
 * Keeps results a screen hands back beside its result intent (arrays of contacts and the like,
 * too big or not parcelable for the extras), by key, for the screen that reads them.
 */
public class IntentExtraStore {
    private static final IntentExtraStore sInstance = new IntentExtraStore();

    private final HashMap<String, Object> extras = new HashMap<>();

    public static IntentExtraStore getInstance() {
        return sInstance;
    }

    /** Keeps value under key, replacing what the key held. */
    public synchronized void put(String key, Object value) {
        extras.put(key, value);
    }

    /** What key holds; null when nothing was put. */
    public synchronized Object get(String key) {
        return extras.get(key);
    }
}
