package unnamed;

import com.tencent.wwl.jsfunext.api.ExtFuncCallback;

import java.util.Map;

/**
 * The host's side of ExtFuncCallback (JsExtCallback): a failure goes to onError, a success of plain
 * strings to onStringResult, any other success to onResult.
 */
public interface JsExtCallbackInterface extends ExtFuncCallback {
    void onError(Map<String, Object> param);

    void onStringResult(Map<String, String> param);

    void onResult(Map<String, Object> param);

    @Override
    @SuppressWarnings("unchecked")
    default void a(Map<String, ?> error) {
        onError((Map<String, Object>) error);
    }

    @Override
    default void b(Map<String, String> result) {
        onStringResult(result);
    }

    @Override
    @SuppressWarnings("unchecked")
    default void c(Map<String, ?> result) {
        onResult((Map<String, Object>) result);
    }
}
