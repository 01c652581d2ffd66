package unnamed;

import android.net.ConnectivityManager;
import android.content.IntentFilter;
import android.os.Bundle;

import com.tencent.pbc.comm.NetStatusUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * "getNetworkType": answers the network type ("wifi", "mobile" or "none"); from its first call on,
 * the page hears "onNetworkStatusChange" whenever the type changes, until the page closes.
 */
public class JsFuncGetNetworkType extends BaseJsApi {
    /** The type the page has heard last. */
    String type;
    private NetworkChangeReceiver receiver;

    public JsFuncGetNetworkType(JsApi2 jsApi2) {
        super(jsApi2, "getNetworkType");
    }

    @Override
    public void handle(JsApi2 jsApi2, String callbackId, Bundle args) {
        type = getNetworkType();
        if (receiver == null) {
            receiver = new NetworkChangeReceiver(this);
            AppContext.application.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            eventSender.addTask(new ReceiverCleanupTask(this, receiver));
        }
        Map<String, Object> data = new HashMap<>();
        data.put("networkType", type);
        notifySuccess(callbackId, data);
    }

    /** The device's network now: "wifi", "mobile" (any other connected type) or "none". */
    String getNetworkType() {
        int netType = NetStatusUtil.getNetType(AppContext.application);
        return netType == NetStatusUtil.NO_NETWORK ? "none" : netType == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
