/*
 * Implements the "request3rdApp" JS API, which launches another app through a URI and waits for
 * that app to answer. invoke validates the arguments and records the callback id and a sequence
 * number. It then either opens the URI at once or posts a TokenFetchTask that later calls buildUri
 * and openUri with a fetched token. The answer arrives as a "topic_jsapi" event, and onTPFEvent
 * accepts it only when its "seq" matches. Only one request is tracked: a new invoke overwrites the
 * stored id and sequence, so a late answer to an earlier request is ignored.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class JsApiRequest3rdApp extends BaseJsApi implements JsApiListener {
    private String pendingCallbackId = "";

    /**
     * -1 means nothing is pending; otherwise it holds the invoke time in milliseconds, sent in the
     * URI and matched against the reply.
     */
    private long seq = -1L;

    public JsApiRequest3rdApp(JsApi2 jsApi) {
        super(jsApi, "request3rdApp");
        AppContext.getEventCenter().subscribe(this, new String[] { "topic_jsapi" });
    }

    @Override
    public void invoke(JsApi2 jsApi, String callbackId, Bundle args) {
        long startTime = System.currentTimeMillis();
        String scheme = args.getString("scheme");
        int needToken = 0;
        // An absent needToken counts as 0; an unparsable value becomes -1, so the check below
        // rejects it, as it does any number other than 0 or 1.
        if (args.containsKey("needToken"))
            try {
                needToken = Integer.valueOf(args.getString("needToken")).intValue();
            } catch (Exception exception) {
                needToken = -1;
            }
        String param = args.getString("param");
        if (TextUtils.isEmpty(scheme)) {
            notifyFail(callbackId, "missing scheme");
            report(reportKey, startTime, 1);
            return;
        }
        if (needToken != 0 && needToken != 1) {
            notifyFail(callbackId, "needToken invalid");
            report(reportKey, startTime, 1);
            return;
        }
        this.pendingCallbackId = callbackId;
        this.seq = System.currentTimeMillis();
        if (needToken == 1) {
            ThreadUtil2.runOnMainThread(new TokenFetchTask(this, scheme, param, callbackId, startTime));
            return;
        }
        openUri(AppContext.context, buildUri(scheme, "", param));
        // This report covers only the launch; the app's own result arrives later through
        // onTPFEvent.
        report(reportKey, startTime, 0);
    }

    final void openUri(Context context, String uriString) {
        Uri data = Uri.parse(uriString);
        // the uri may carry a token, so only its scheme is logged
        Logger.i("JSFuncRequest3rdApp", "request3rdApp uriString:" + data.getScheme());
        Intent intent = new Intent("android.intent.action.VIEW", data);
        // NEW_TASK lets the activity start from a non-Activity context, and together with
        // CLEAR_TASK any existing task of the target is cleared first.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (PackageQueryUtil.queryIntentActivities(context.getPackageManager(), intent, 0).isEmpty()) {
            notifyFail(this.pendingCallbackId, "app not installed .");
            Logger.i("JSFuncRequest3rdApp", "request3rdApp app not installed.");
            return;
        }
        context.startActivity(intent);
        Logger.i("JSFuncRequest3rdApp", "request3rdApp start app success.");
    }

    final String buildUri(String scheme, String token, String param) {
        if (scheme.startsWith("amapuri"))
            return scheme;
        StringBuffer stringBuffer = new StringBuffer(scheme);
        stringBuffer.append("://wxworklocal?");
        if (!StringUtil.isEmpty(token)) {
            stringBuffer.append("token=");
            stringBuffer.append(token);
            stringBuffer.append("&");
        }
        stringBuffer.append("seq=" + this.seq).append("&");
        stringBuffer.append("param=" + param);

        return stringBuffer.toString();
    }

    @Override
    public void onTPFEvent(String eventKey, int eventSubKey, int code, int kind, Object param) {
        if (TextUtils.isEmpty(this.pendingCallbackId) || !eventKey.equals("topic_jsapi") || eventSubKey != 101)
            return;

        HashMap<String, String> topicMap = (HashMap<String, String>) param;

        // Sequences are compared as strings, so a reply with "seq" "123" matches only while
        // this.seq is 123.
        if (!String.valueOf(this.seq).equals(topicMap.get("seq"))) {
            Logger.i("JSFuncRequest3rdApp", "request3rdApp result: seq is error. seq:rspSeq = " + this.seq + ":" + topicMap.get("seq"));
            return;
        }
        String data = topicMap.containsKey("data") ? topicMap.get("data") : null;

        Map<String, Object> dataMap = null;
        if (0 != code) {
            notifyFail(this.pendingCallbackId, "app error:" + code);
        } else {
            if (!StringUtil.isEmpty(data)) {
                dataMap = new HashMap<String, Object>();
                dataMap.put("data", data);
            }
            notifySuccess(this.pendingCallbackId, dataMap);
        }
        clear();
        Logger.i("JSFuncRequest3rdApp", "request3rdApp get result end .");
    }

    private void clear() {
        this.pendingCallbackId = "";
        this.seq = -1L;
    }

}
