/*
 * Answers the setSpaConfig JavaScript call by passing the spaConfig parameter to YZYMiniSDKMgr,
 * then relaying its asynchronous answer to cb.b once the callback fires.
 */
package com.garsadex.minisdk.jsextfun;

import android.content.Context;

import com.garsadex.minisdk.VpnSetSpaConfigCallBack;
import com.garsadex.minisdk.jsextfun.register.JsExtFuncRegisterSfvpn;
import com.garsadex.minisdk.yzy.YZYMiniSDKMgr;
import com.garsadex.sdk.utils.SFLogN;
import com.tencent.wwl.jsfunext.api.ExtFuncCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * SPA接口
 */
public class JsExtFuncSfvpnSetSpaConfig extends JsExtFuncBase {
    private static final String TAG = "JsExtFuncSfvpnSetSpa";

    private static final String funcName = JsExtFuncRegisterSfvpn.prefix + "setSpaConfig";

    @Override
    public String funcName() {
        return funcName;
    }

    @Override
    public void run(Context context, Map params, final ExtFuncCallback cb) {
        SFLogN.info(TAG, "run in " + funcName);
        // There is no presence check, so a missing spaConfig is forwarded as null.
        String spaConfig = (String) params.get(BUILDER_PARAM_SPA_CONFIG);
        YZYMiniSDKMgr.getInstance().setSpaConfig(spaConfig, new VpnSetSpaConfigCallBack() {
            @Override
            public void setSpaSecretCallBack(int errCode, String isspa, String errMsg) {
                Map<String, String> result = new HashMap<>(3);
                result.put(RESULT_KEY_RESULT_CODE, String.valueOf(errCode));
                result.put(RESULT_KEY_MESSAGE, errMsg);
                result.put(RESULT_KEY_SPA_RESULT, isspa);
                cb.b(result);
            }
        });
    }
}
