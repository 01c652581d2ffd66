package unnamed;

/**
 * The touch lock of a call: while enabled and started, the proximity sensor (ProximityController's
 * "topic_proximity") tells the listener to mask the screen when the phone is at the ear, and to
 * unmask it when it is taken away.
 */
public class TouchLockHelper implements JsApiListener {

    /** Masks or unmasks the screen. */
    public interface Listener {
        void setKeepScreenOff(boolean keep);
    }

    private static final String[] TOPICS = {"topic_proximity"};

    private final Listener listener;
    private boolean enabled;
    private boolean started;
    private boolean registered;

    public TouchLockHelper(Listener listener) {
        this.listener = listener;
    }

    public void setEnable(boolean enable) {
        enabled = enable;
        updateRegistration();
    }

    public void onStart(String tag) {
        Logger2.d("TouchLockHelper", "onStart", tag);
        started = true;
        updateRegistration();
    }

    public void onStop(String tag) {
        Logger2.d("TouchLockHelper", "onStop", tag);
        started = false;
        updateRegistration();
    }

    private void updateRegistration() {
        boolean want = enabled && started;
        if (want && !registered) {
            AppContext.getEventCenter().subscribe(this, TOPICS);
            ProximityController.getInstance().start();
        } else if (!want && registered) {
            ProximityController.getInstance().stop();
            AppContext.getEventCenter().unsubscribe(TOPICS, this);
            listener.setKeepScreenOff(false);
        }
        registered = want;
    }

    @Override
    public void onTPFEvent(String topic, int code, int param1, int param2, Object data) {
        // Near is 1, far 0.
        listener.setKeepScreenOff(code == 1);
    }
}
