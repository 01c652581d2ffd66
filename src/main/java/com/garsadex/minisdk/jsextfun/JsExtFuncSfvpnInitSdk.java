/*
 * Answers the initSdk JavaScript call by initializing YZYMiniSDKMgr with the caller's context and
 * reporting success.
 */
package com.garsadex.minisdk.jsextfun;

import android.content.Context;

import com.garsadex.minisdk.jsextfun.register.JsExtFuncRegisterSfvpn;
import com.garsadex.minisdk.yzy.YZYMiniSDKMgr;
import com.garsadex.sdk.utils.SFLogN;
import com.tencent.wwl.jsfunext.api.ExtFuncCallback;

import java.util.HashMap;
import java.util.Map;

public class JsExtFuncSfvpnInitSdk extends JsExtFuncBase {
    private static final String TAG = "JsExtFuncSfvpnGetVPNSession";

    private static final String funcName = JsExtFuncRegisterSfvpn.prefix + "initSdk";

    @Override
    public String funcName() {
        return funcName;
    }

    @Override
    public void run(Context context, Map params, ExtFuncCallback cb) {
        SFLogN.info(TAG, "run in, funcName:" + funcName);
        // The context comes straight from the JavaScript bridge and is not null-checked here.
        YZYMiniSDKMgr.getInstance().initSDK(context);
        Map<String, Object> result = new HashMap<>(1);
        // The result code is the fixed string "0"; no outcome from initSDK is read before cb.c is
        // called.
        result.put(RESULT_KEY_RESULT_CODE, String.valueOf(0));
        cb.c(result);
    }
}
