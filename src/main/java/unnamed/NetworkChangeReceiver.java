/*
 * Sends an onNetworkStatusChange event to the page when a broadcast arrives with a network type
 * different from the last one seen. The owner's type field holds that last value, so repeated
 * broadcasts of the same type send nothing. The event carries isConnected and networkType.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.wework.common.utils.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

class NetworkChangeReceiver extends BroadcastReceiver {
    final JsFuncGetNetworkType owner;

    NetworkChangeReceiver(JsFuncGetNetworkType owner) {
        this.owner = owner;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String currentType = owner.getNetworkType();
        if (TextUtils.equals(currentType, owner.type)) {
            return;
        }
        owner.type = currentType;
        Map<String, Object> hashMap = new HashMap<>();
        try {
            hashMap.put("isConnected", Boolean.valueOf(NetworkUtil.isNetworkConnected()));
            hashMap.put("networkType", owner.getNetworkType());
        } catch (Exception e) {
        }
        Logger2.d("JSFuncGetNetworkType", "network change", hashMap.toString());
        owner.eventSender.dispatchEvent("onNetworkStatusChange", hashMap);
    }
}
