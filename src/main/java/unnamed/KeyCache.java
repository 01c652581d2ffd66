package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Tracks the requests in flight by key, so one key is asked for once at a time. Subclasses turn a
 * caller's key into the key tracked; a key that turns into null cannot be asked for.
 */
public abstract class KeyCache<K, V> {
    /** getRequestState: no request for the key. */
    public static final int STATE_NONE = 0;
    /** getRequestState: a request for the key is in flight. */
    public static final int STATE_REQUESTING = 1;
    /** getRequestState: the key cannot be asked for. */
    public static final int STATE_INVALID = 2;

    private final Set<V> requesting = new HashSet<>();

    public abstract V convertKey(K key);

    public synchronized int getRequestState(K key) {
        V k = convertKey(key);
        if (k == null) {
            return STATE_INVALID;
        }
        return requesting.contains(k) ? STATE_REQUESTING : STATE_NONE;
    }

    public synchronized void onRequestStart(K key) {
        V k = convertKey(key);
        if (k != null) {
            requesting.add(k);
        }
    }

    public synchronized void onRequestEnd(K key) {
        V k = convertKey(key);
        if (k != null) {
            requesting.remove(k);
        }
    }
}
