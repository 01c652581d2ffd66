package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The JS bridge of one web page and its registry of JS APIs: the page's script calls
 * {@link #dispatch} (exposed to the page as {@link #JS_NAME}) with an API's name, a callback id and
 * a JSON argument; the handler registered under that name answers through its BaseJsApi, and the
 * answer goes back to the page as a call of {@link #JS_RECEIVER} with the callback id and the result.
 */
public class JsApi2 implements AgentConfig {
    private static final String TAG = "JsApi2";
    /** The name the page's script finds the bridge under. */
    public static final String JS_NAME = "WwJsBridge";
    /** The page's function that receives the answers. */
    public static final String JS_RECEIVER = "window.WwJsBridge_handleMessage";

    private final WebView mWebView;
    private final Map<String, BaseJsApi> mApis = new HashMap<>();
    private final List<BaseTask> mTasks = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Request mRequest;
    private long mAppId;
    private int mAgentId;

    public JsApi2(WebView webView) {
        mWebView = webView;
    }

    /** The view the page runs in. */
    public WebView getWebView() {
        return mWebView;
    }

    /** The app the page belongs to (0: none) and its agent id. */
    public void setApp(long appId, int agentId) {
        mAppId = appId;
        mAgentId = agentId;
    }

    public long getAppId() {
        return mAppId;
    }

    @Override
    public int getAgentId() {
        return mAgentId;
    }

    /** 1 when the page belongs to no app: its OAuth2 codes are not checked against an app. */
    public int getSkipCodeCheck() {
        return mAppId == 0 ? 1 : 0;
    }

    /** The corp the page's ids belong to: the signed-in user's. */
    public long getCorpId() {
        return AccountUtil.getCorpId();
    }

    /** The user (vid) the page's session is of: the signed-in one. */
    public long getSessionId() {
        return AccountUtil.getVid();
    }

    /** A page of an app must have its agent config before the app's APIs run. */
    boolean isAgentConfigRequired() {
        return mAppId != 0;
    }

    /** Registers api under its name; a later one of the same name replaces the earlier. */
    public void register(BaseJsApi api) {
        mApis.put(api.getName(), api);
    }

    /** The API registered under name, or null. */
    public BaseJsApi findJsApi(String name) {
        return mApis.get(name);
    }

    /** The call being handled (or the last one handled). */
    public Request getRequest() {
        return mRequest;
    }

    /**
     * The page's entry: calls the API registered under name with the JSON object args (its members
     * as strings, nested objects and arrays as their JSON text). A name not registered and an
     * argument that is no JSON object answer "name:fail ..." at once. Runs on the main thread.
     */
    @JavascriptInterface
    public void dispatch(final String name, final String callbackId, final String args) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mMainHandler.post(() -> dispatch(name, callbackId, args));
            return;
        }
        Logger2.i(TAG, "dispatch", name, callbackId, args);
        BaseJsApi api = mApis.get(name);
        if (api == null) {
            answer(callbackId, name + ":fail not registered", null);
            return;
        }
        Bundle bundle = new Bundle();
        JSONObject json;
        try {
            json = new JSONObject(args == null || args.isEmpty() ? "{}" : args);
        } catch (Exception e) {
            answer(callbackId, name + ":fail invalid args", null);
            return;
        }
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            bundle.putString(key, String.valueOf(json.opt(key)));
        }
        mRequest = new Request(name, callbackId, json);
        api.handle(this, callbackId, bundle);
    }

    /**
     * Hands the page the answer of a call: {"callbackId": .., "result": {"err_msg": errMsg, ..data}}.
     */
    void answer(String callbackId, String errMsg, Map<String, ?> data) {
        JSONObject result = data == null ? new JSONObject() : new JSONObject(data);
        JSONObject message = new JSONObject();
        try {
            result.put("err_msg", errMsg);
            message.put("callbackId", callbackId == null ? JSONObject.NULL : callbackId);
            message.put("result", result);
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
        final String script = JS_RECEIVER + "(" + message + ")";
        Logger2.i(TAG, "answer", script);
        mMainHandler.post(() -> mWebView.evaluateJavascript(script, null));
    }

    /** Hands the page an event it did not call for: {"event": event, "result": {..data}}. */
    public void dispatchEvent(String event, Map<String, ?> data) {
        JSONObject message = new JSONObject();
        try {
            message.put("event", event);
            message.put("result", data == null ? new JSONObject() : new JSONObject(data));
        } catch (Exception e) {
            Logger2.e(TAG, e);
        }
        final String script = JS_RECEIVER + "(" + message + ")";
        Logger2.i(TAG, "event", script);
        mMainHandler.post(() -> mWebView.evaluateJavascript(script, null));
    }

    /** Starts task (onStart); it finishes (onFinish) when the page closes. */
    public void addTask(BaseTask task) {
        mTasks.add(task);
        task.onStart();
    }

    /** The page closes: its tasks finish. */
    public void destroy() {
        for (BaseTask task : mTasks) {
            task.onFinish();
        }
        mTasks.clear();
    }

    /** A call from the page: the API's name, the callback id and the JSON argument. */
    public static class Request {
        private final JSONObject mJson = new JSONObject();

        Request(String name, String callbackId, JSONObject args) {
            try {
                mJson.put("name", name).put("callbackId", callbackId).put("args", args);
            } catch (Exception e) {
                Logger2.e(TAG, e);
            }
        }

        public JSONObject getJson() {
            return mJson;
        }
    }
}
