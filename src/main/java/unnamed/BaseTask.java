package unnamed;

/**
 * A piece of work that lasts as long as a web page: started when the page's bridge takes it
 * (JsApi2.addTask), finished when the page closes.
 */
public abstract class BaseTask {
    public abstract void onStart();

    public abstract void onFinish();
}
