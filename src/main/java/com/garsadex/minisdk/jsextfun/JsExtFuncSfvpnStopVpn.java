/*
 * Answers the stopVPN JavaScript call: it requires a non-empty, parseable vpnUrl, then asks
 * YZYMiniSDKMgr to stop the VPN and relays the listener's error code.
 */
package com.garsadex.minisdk.jsextfun;

import android.content.Context;
import android.text.TextUtils;

import com.garsadex.minisdk.DTGarsadexStopVpnListener;
import com.garsadex.minisdk.jsextfun.register.JsExtFuncRegisterSfvpn;
import com.garsadex.minisdk.yzy.YZYMiniSDKMgr;
import com.garsadex.sdk.utils.SFLogN;
import com.tencent.wwl.jsfunext.api.ExtFuncCallback;

import java.util.HashMap;
import java.util.Map;

public class JsExtFuncSfvpnStopVpn extends JsExtFuncBase {
    private static final String TAG = "JsExtFuncSfvpnStopVpn";

    private static final String funcName =  JsExtFuncRegisterSfvpn.prefix + "stopVPN";

    @Override
    public String funcName() {
        return funcName;
    }

    @Override
    public void run(Context context, Map params, final ExtFuncCallback cb) {
        SFLogN.info(TAG, "run in, funcName:" + funcName);

        String vpnUrl = (String) params.get(BUILDER_PARAM_VPNURL);
        // Both failures report DTSF_PARM_ERROR through notifyFail before any stop request is made.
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

        // The vpnUrl checks only gate this call; the second argument passed is an empty string.
        YZYMiniSDKMgr.getInstance().stopVPN(context, "", new DTGarsadexStopVpnListener() {
            @Override
            public void onStopVpnCallBack(int errcode) {
                SFLogN.info(TAG, "onStopVpnCallBack errorcode:" + errcode);
                // Only result_code is sent, as a string such as "0"; no message is included.
                Map<String, Object> resultData = new HashMap<>(1);
                resultData.put(RESULT_KEY_RESULT_CODE, String.valueOf(errcode));
                // Code 0 goes to cb.c and any other code to cb.a, the same split startVPN uses.
                if(errcode == 0) {
                    cb.c(resultData);
                } else {
                    cb.a(resultData);
                }

            }
        });
    }
}
