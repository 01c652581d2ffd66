package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The app's event centre: listeners subscribe to topics, and an event posted on a topic reaches
 * each listener of that topic through onTPFEvent on the main thread (at once when posted there,
 * otherwise posted to it). Listeners are held weakly, so a view that never unsubscribes does not
 * stay alive for it; subscribing twice delivers once.
 */
public class EventCenter {
    private static final String TAG = "EventCenter";

    private static final EventCenter sInstance = new EventCenter();

    private final Map<String, Set<JsApiListener>> mListeners = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private EventCenter() {
    }

    public static EventCenter getInstance() {
        return sInstance;
    }

    public void subscribe(JsApiListener listener, String[] topics) {
        if (listener == null || topics == null) {
            return;
        }
        synchronized (mListeners) {
            for (String topic : topics) {
                Set<JsApiListener> set = mListeners.get(topic);
                if (set == null) {
                    set = Collections.newSetFromMap(new WeakHashMap<JsApiListener, Boolean>());
                    mListeners.put(topic, set);
                }
                set.add(listener);
            }
        }
    }

    public void unsubscribe(String[] topics, JsApiListener listener) {
        if (listener == null || topics == null) {
            return;
        }
        synchronized (mListeners) {
            for (String topic : topics) {
                Set<JsApiListener> set = mListeners.get(topic);
                if (set != null) {
                    set.remove(listener);
                }
            }
        }
    }

    /** Delivers the event to the topic's listeners on the main thread. */
    public void post(final String topic, final int code, final int param1, final int param2, final Object data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(topic, code, param1, param2, data);
        } else {
            mMainHandler.post(() -> dispatch(topic, code, param1, param2, data));
        }
    }

    private void dispatch(String topic, int code, int param1, int param2, Object data) {
        final List<JsApiListener> targets;
        synchronized (mListeners) {
            Set<JsApiListener> set = mListeners.get(topic);
            if (set == null || set.isEmpty()) {
                return;
            }
            // A copy, so a listener may subscribe or unsubscribe while it handles the event.
            targets = new ArrayList<>(set);
        }
        Logger2.v(TAG, "dispatch", topic, code, param1, param2, targets.size());
        for (JsApiListener listener : targets) {
            listener.onTPFEvent(topic, code, param1, param2, data);
        }
    }
}
