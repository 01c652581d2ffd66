package unnamed;

/**
 * The back stack's requests to the screens that watch it.
 */
public final class BackStackWatcher {

    /** A screen that closes itself when the back stack is cleared. */
    public interface Listener {
        void onRequestBackStackClear();
    }

    private BackStackWatcher() {
    }
}
