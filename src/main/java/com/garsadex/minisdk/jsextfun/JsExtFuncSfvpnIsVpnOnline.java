/*
 * Answers the isVPNOnline JavaScript call: it validates vpnUrl, then reports YZYMiniSDKMgr's
 * online state for that URL as a boolean under is_online.
 */
package com.garsadex.minisdk.jsextfun;

import android.content.Context;
import android.text.TextUtils;

import com.garsadex.minisdk.jsextfun.register.JsExtFuncRegisterSfvpn;
import com.garsadex.minisdk.yzy.YZYMiniSDKMgr;
import com.garsadex.sdk.utils.SFLogN;
import com.tencent.wwl.jsfunext.api.ExtFuncCallback;

import java.util.HashMap;
import java.util.Map;

public class JsExtFuncSfvpnIsVpnOnline extends JsExtFuncBase {
    private static final String TAG = "JsExtFuncSfvpnIsVpnOnline";

    private static final String funcName = JsExtFuncRegisterSfvpn.prefix + "isVPNOnline";

    private static final String MSG_ = "JsExtFuncSfvpnIsVpnOnline";

    @Override
    public String funcName() {
        return funcName;
    }

    @Override
    public void run(Context context, Map params, ExtFuncCallback cb) {
        SFLogN.info(TAG, "run in, funcName:" + funcName);

        String vpnUrl = (String) params.get(BUILDER_PARAM_VPNURL);
        if(TextUtils.isEmpty(vpnUrl)) {
            SFLogN.warn2(TAG, "run failed.", MSG_MISS_URL + '.');
            notifyFail(cb, YZYMiniSDKMgr.ErrCodeEnum.DTSF_PARM_ERROR.value(), MSG_MISS_URL);
            return;
        }
        if(!checkVpnUrl(vpnUrl)) {
            notifyFail(cb, YZYMiniSDKMgr.ErrCodeEnum.DTSF_PARM_ERROR.value(), MSG_UNSUPPORTED_URL);
            SFLogN.warn2(TAG, "run failed.", MSG_UNSUPPORTED_URL + '.');
            return;
        }
        boolean is_vpn_online = YZYMiniSDKMgr.getInstance().isVPNOnline(vpnUrl);
        Map<String, Object> result = new HashMap<>(1);
        // This is stored as a Boolean object, not as a string like the result codes elsewhere.
        result.put(RESULT_KEY_IS_ONLINE, is_vpn_online);
        cb.c(result);
    }
}
