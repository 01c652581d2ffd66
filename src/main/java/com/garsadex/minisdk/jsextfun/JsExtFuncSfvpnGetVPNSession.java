/*
 * Answers the getVPNSession JavaScript call with the session string YZYMiniSDKMgr returns for the
 * given vpnUrl, always under the session key.
 */
package com.garsadex.minisdk.jsextfun;

import android.content.Context;

import com.garsadex.minisdk.jsextfun.register.JsExtFuncRegisterSfvpn;
import com.garsadex.minisdk.yzy.YZYMiniSDKMgr;
import com.garsadex.sdk.utils.SFLogN;
import com.tencent.wwl.jsfunext.api.ExtFuncCallback;

import java.util.HashMap;
import java.util.Map;

public class JsExtFuncSfvpnGetVPNSession extends JsExtFuncBase {
    private static final String TAG = "JsExtFuncSfvpnGetVPNSession";

    private static final String funcName = JsExtFuncRegisterSfvpn.prefix + "getVPNSession";

    @Override
    public String funcName() {
        return funcName;
    }

    @Override
    public void run(Context context, Map params, ExtFuncCallback cb) {
        SFLogN.info(TAG, "run in, funcName:" + funcName);
        // Unlike the sibling functions, this URL is neither checked for emptiness nor parsed, so a
        // missing vpnUrl is passed on as null; a non-String value would fail the cast.
        String vpnUrl = (String) params.get(BUILDER_PARAM_VPNURL);

        String session = YZYMiniSDKMgr.getInstance().getVPNSession(vpnUrl);
        Map<String, Object> result = new HashMap<>(1);
        if(session == null) {
            session = "";
        }
        result.put(RESULT_KEY_SESSION, session);
        cb.c(result);
    }
}
