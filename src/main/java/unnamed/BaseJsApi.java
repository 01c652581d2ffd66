package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.utils.StatisticsUtil;

import java.util.Map;

/**
 * One JS API of a web page, registered in the page's {@link JsApi2} under its name: the bridge
 * hands it each call of that name ({@link #handle}); it answers the call's callback id with
 * notifySuccess / notifyFail / notifyCancel, which reach the page's script as "name:ok",
 * "name:fail ..." or "name:cancel".
 */
public class BaseJsApi {
    private static final String TAG = "BaseJsApi";
    private static final int REPORT_ID = 78502730;

    /** The bridge of the page this API answers. */
    protected final JsApi2 eventSender;
    private final String mName;
    /** The key this API's results and costs are counted under. */
    protected final String reportKey;

    public BaseJsApi(JsApi2 jsApi2, String name) {
        this.eventSender = jsApi2;
        this.mName = name;
        this.reportKey = "jsapi_" + name;
    }

    public String getName() {
        return mName;
    }

    /** Handles a call of the page: callbackId to answer, args the call's JSON members. */
    public void handle(JsApi2 jsApi2, String callbackId, Bundle args) {
        invoke(jsApi2, callbackId, args);
    }

    /** As handle; an API that handles neither answers that it is not supported. */
    public void invoke(JsApi2 jsApi2, String callbackId, Bundle args) {
        notifyFail(callbackId, "not supported");
    }

    /** Whether the page must have given its app's agent config before this API may run. */
    public boolean isAgentConfigRequired() {
        return !skipPermissionCheck() && eventSender.isAgentConfigRequired();
    }

    /** Whether this API runs on the page without the page's permission check. */
    public boolean skipPermissionCheck() {
        return false;
    }

    public void notifySuccess(String callbackId, Map<String, Object> data) {
        eventSender.answer(callbackId, mName + ":ok", data);
    }

    /** As notifySuccess. */
    public void resolve(String callbackId, Map<String, Object> data) {
        notifySuccess(callbackId, data);
    }

    public void notifyFail(String callbackId, String message) {
        eventSender.answer(callbackId, mName + ":fail" + (message == null ? "" : " " + message), null);
    }

    public void notifyFail(String callbackId) {
        notifyFail(callbackId, null);
    }

    /** A failure whose answer carries data. */
    public void notifyFailWithData(String callbackId, Map<String, Object> data) {
        eventSender.answer(callbackId, mName + ":fail", data);
    }

    public void notifyCancel(String callbackId) {
        eventSender.answer(callbackId, mName + ":cancel", null);
    }

    /** The page's screen is gone. */
    public void notifyNoContext(String callbackId) {
        notifyFail(callbackId, "no context");
    }

    public void notifyError(String callbackId) {
        notifyFail(callbackId, "system error");
    }

    /** Counts a call's result (0 success) under key and logs its cost since startMillis. */
    public void report(String key, long startMillis, int result) {
        StatisticsUtil.report(REPORT_ID, key, result == 0 ? 1 : 0, (int) (System.currentTimeMillis() - startMillis));
        Logger2.i(TAG, key, "result", result, "cost", System.currentTimeMillis() - startMillis);
    }
}
