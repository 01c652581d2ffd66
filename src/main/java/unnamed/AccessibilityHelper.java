/*
 * Lets callers register and unregister a plain TouchExplorationListener with AccessibilityManager
 * on API 19 and above. On older releases, or for a null listener, both methods return false and do
 * nothing. Each call wraps the listener in a new TouchExplorationListenerWrapper. The wrapper's
 * equals and hashCode delegate to the wrapped listener, so the wrapper built on removal compares
 * equal to the one built on registration.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public final class AccessibilityHelper {

    public interface TouchExplorationListener {
        void onTouchExplorationStateChanged(boolean enabled);
    }

    /**
     * Register a {@link TouchExplorationListener} for changes in the global touch exploration state
     * of the system.
     *
     */
    public static boolean addTouchExplorationListener(
            AccessibilityManager accessibilityManager,
            TouchExplorationListener listener) {
        // The platform state-change listener interface exists only from API 19, so below that
        // level nothing is registered.
        if (Build.VERSION.SDK_INT >= 19) {
            if (listener == null) {
                return false;
            }
            // The result is the manager's own boolean from addTouchExplorationStateChangeListener.
            return accessibilityManager.addTouchExplorationStateChangeListener(
                    new TouchExplorationListenerWrapper(listener));
        }
        return false;
    }

    /**
     * Remove a {@link TouchExplorationListener} that is currently registered for changes in the
     * global touch exploration state of the system.
     *
     */
    public static boolean removeTouchExplorationListener(
            AccessibilityManager accessibilityManager,
            TouchExplorationListener listener) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (listener == null) {
                return false;
            }
            // This is a new wrapper, not the one registered earlier; it matches that one only
            // through the delegating equals and hashCode below.
            return accessibilityManager.removeTouchExplorationStateChangeListener(
                    new TouchExplorationListenerWrapper(listener));
        }
        return false;
    }

    /**
     * Adapts TouchExplorationListener to the platform interface and forwards each state change
     * unchanged.
     */
    @RequiresApi(19)
    static final class TouchExplorationListenerWrapper implements
            AccessibilityManager.TouchExplorationStateChangeListener {

        final TouchExplorationListener listener;

        TouchExplorationListenerWrapper(@NonNull TouchExplorationListener listener) {
            this.listener = listener;
        }

        @Override
        public int hashCode() {
            // Two wrappers around the same listener get the same hash, which keeps hashCode
            // consistent with equals.
            return listener.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            // A wrapper is never equal to a bare listener or to any other type, even one that
            // wraps nothing.
            if (!(other instanceof TouchExplorationListenerWrapper)) {
                return false;
            }

            TouchExplorationListenerWrapper otherListener = (TouchExplorationListenerWrapper) other;
            return listener.equals(otherListener.listener);
        }

        @Override
        public void onTouchExplorationStateChanged(boolean enabled) {
            listener.onTouchExplorationStateChanged(enabled);
        }
    }
}
