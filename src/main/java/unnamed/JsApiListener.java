package unnamed;

/**
 * A listener of the event centre (AppContext.getEventCenter): receives the events posted on the
 * topics it subscribed to, with the poster's code, two int parameters and an optional object.
 */
public interface JsApiListener {
    void onTPFEvent(String topic, int code, int param1, int param2, Object data);
}
