package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A JS API whose work is one step that gives the answer's data: each call runs {@link #execute}
 * and answers "name:ok" with what it returns, or "name:fail" with the message of what it threw.
 */
public abstract class BaseJsAction extends BaseJsApi {
    /** The answer's data (empty unless the action fills it). */
    protected final Map<String, Object> result = new HashMap<>();

    public BaseJsAction(JsApi2 jsApi2, String name) {
        super(jsApi2, name);
    }

    @Override
    public void handle(JsApi2 jsApi2, String callbackId, Bundle args) {
        try {
            notifySuccess(callbackId, execute(jsApi2, callbackId, args));
        } catch (Exception e) {
            Logger2.w("BaseJsAction", getName(), e);
            notifyFail(callbackId, e.getMessage());
        }
    }

    /** The call's work; returns the answer's data. */
    protected abstract Map<String, Object> execute(JsApi2 jsApi2, String callbackId, Bundle args) throws Exception;
}
