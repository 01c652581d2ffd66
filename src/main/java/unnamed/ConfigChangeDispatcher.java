package unnamed;

/**
 * The app's configuration changes (font size, language) as pages hear of them.
 */
public class ConfigChangeDispatcher {
    private ConfigChangeDispatcher() {
    }

    /** A page that redraws itself when the configuration changes. */
    public interface Listener {
        void onConfigChanged();
    }
}
