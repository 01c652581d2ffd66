/*
 * Answers the startVPN JavaScript call. It checks vpnUrl, its URI syntax and authInfo in that
 * order, and on the first problem fails through notifyFail with DTSF_PARM_ERROR. If the URL is
 * already online it reports code "0" at once; otherwise it starts the VPN and reports the
 * listener's result later.
 */
package com.garsadex.minisdk.jsextfun;

import android.content.Context;
import android.text.TextUtils;

import com.garsadex.minisdk.DTGarsadexStartVpnListener;
import com.garsadex.minisdk.jsextfun.register.JsExtFuncRegisterSfvpn;
import com.garsadex.minisdk.yzy.YZYMiniSDKMgr;
import com.garsadex.sdk.utils.SFLogN;
import com.tencent.wwl.jsfunext.api.ExtFuncCallback;

import java.util.HashMap;
import java.util.Map;

public class JsExtFuncSfvpnStartVpn extends JsExtFuncBase {
    private static final String TAG = "AutoServiceStartVpn";

    private static final String funcName =  JsExtFuncRegisterSfvpn.prefix + "startVPN";

    @Override
    public String funcName() {
        return funcName;
    }

    @Override
    public void run(Context context, Map params, final ExtFuncCallback cb) {
        SFLogN.info(TAG, "run in, funcName:" + funcName);

        String vpnUrl = (String) params.get(BUILDER_PARAM_VPNURL);
        String authInfo = (String) params.get(BUILDER_PARAM_AUTHINFO);
        if(TextUtils.isEmpty(vpnUrl)) {
            notifyFail(cb, YZYMiniSDKMgr.ErrCodeEnum.DTSF_PARM_ERROR.value(), MSG_MISS_URL);
            SFLogN.warn2(TAG, "run failed.", MSG_MISS_URL + '.');
            return;
        }

        if(!checkVpnUrl(vpnUrl)) {
            notifyFail(cb, YZYMiniSDKMgr.ErrCodeEnum.DTSF_PARM_ERROR.value(), MSG_UNSUPPORTED_URL);
            SFLogN.warn2(TAG, "run failed.", MSG_UNSUPPORTED_URL + '.');
            return;
        }

        // authInfo is checked only after the URL, so a request missing both reports the URL error.
        if(TextUtils.isEmpty(authInfo)) {
            notifyFail(cb, YZYMiniSDKMgr.ErrCodeEnum.DTSF_PARM_ERROR.value(), MSG_MISS_AUTHINFO);
            SFLogN.warn2(TAG, "run failed.", MSG_MISS_AUTHINFO + '.');
            return;
        }
        // Declared final because the anonymous listener below also writes into it.
        final Map resultData = new HashMap<>(2);
        // An URL that is already online short-circuits to success with the "already on line"
        // message, and authInfo is not used.
        if(YZYMiniSDKMgr.getInstance().isVPNOnline(vpnUrl)) {
            SFLogN.info(TAG, "isVpnOnline true");
            resultData.put(RESULT_KEY_RESULT_CODE, String.valueOf(0));
            resultData.put(RESULT_KEY_MESSAGE, MSG_ALREADY_ONLINE);
            cb.c(resultData);
        } else {
            YZYMiniSDKMgr.getInstance().startVPN(context, vpnUrl, authInfo, new DTGarsadexStartVpnListener() {
                @Override
                public void onStartVpnCallBack(int resultCode, String msg) {
                    resultData.put(RESULT_KEY_RESULT_CODE, String.valueOf(resultCode));
                    resultData.put(RESULT_KEY_MESSAGE, msg);
                    SFLogN.info(TAG, "startVpn resultCode:" + resultCode +" msg:"+msg);
                    // Zero goes to cb.c and any other code to cb.a; for example, resultCode 5 is
                    // sent as result_code "5" with the SDK's message through cb.a.
                    if(resultCode == 0) {
                        cb.c(resultData);
                    } else {
                        cb.a(resultData);
                    }
                }
            });
        }
    }

}
