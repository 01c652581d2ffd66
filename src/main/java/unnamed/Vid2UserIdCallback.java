/*
 * Carries the request bundle, callbackId and start time across the asynchronous id conversion
 * started in invoke, and hands them with the answer to onVid2UserIdResult.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.weworklocal.foundation.callback.ICommonCallback;

class Vid2UserIdCallback implements ICommonCallback {

    final JsSelectEnterpriseContact owner;
    final Bundle bundle;
    final String callbackId;
    final long nowMillis;

    Vid2UserIdCallback(JsSelectEnterpriseContact owner, Bundle bundle, String callbackId, long nowMillis) {
        this.owner = owner;
        this.bundle = bundle;
        this.callbackId = callbackId;
        this.nowMillis = nowMillis;
    }

    @Override
    public void call(int simpleCmd, long cmId, long extraData, byte[] data) {
        // simpleCmd, cmId and extraData are ignored; only the response bytes are forwarded.
        owner.onVid2UserIdResult(data, bundle, callbackId, nowMillis);
    }

}
