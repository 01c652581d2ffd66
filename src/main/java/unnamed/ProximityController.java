/*
 * Singleton that connects the proximity sensor engine to the app's event center. start registers a
 * ProximitySensorListener with the engine under the "ProximityEngine" key, and stop unregisters
 * that same key. The listener calls back into postProximityEvent, which posts on topic_proximity
 * with 1 for near and 0 for far.
 */
package unnamed;

public class ProximityController {

    /**
     * 实例
     */
    private static volatile ProximityController instance;

    /**
     * 事件中心
     */
    private EventCenter mEventCenter;

    /**
     * Created once per controller, so every start hands the engine the same listener instance.
     */
    private ProximitySensorEngine.Listener listener = new ProximitySensorListener(this);

    public static ProximityController getInstance() {
        if (instance == null) {
            synchronized (ProximityController.class) {
                if (instance == null) {
                    instance = new ProximityController();
                }
            }
        }

        return instance;
    }

    private ProximityController() {
        // The event center is captured once at construction and reused for every later post.
        this.mEventCenter = AppContext.getEventCenter();
    }

    public void start() {
        ProximitySensorEngine.getInstance().start("ProximityEngine", this.listener);
    }

    public void stop() {
        ProximitySensorEngine.getInstance().stop("ProximityEngine");
    }

    public boolean isSensorAvailable(boolean wakeUp) {
        ProximitySensorEngine engine = ProximitySensorEngine.getInstance();
        return engine.isSensorAvailable(wakeUp);
    }

    final void postProximityEvent(boolean near) {
        this.mEventCenter.post("topic_proximity", near ? 1 : 0, 0, 0, null);
    }
}
