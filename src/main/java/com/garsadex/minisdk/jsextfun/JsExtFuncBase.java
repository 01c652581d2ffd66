/*
 * A shared base for the JavaScript extension functions. It fixes the parameter and result map keys
 * they read and write, builds the two-entry failure result, and parses candidate VPN URLs.
 * Subclasses read params by the BUILDER_PARAM keys and validate with checkVpnUrl; on bad input
 * they call notifyFail and return before any SDK call.
 */
package com.garsadex.minisdk.jsextfun;

import android.content.Context;

import com.garsadex.sdk.utils.SFLogN;
import com.tencent.wwl.jsfunext.api.ExtFuncCallback;
import com.tencent.wwl.jsfunext.api.IJsExtFuncApi;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import unnamed.JsWebFragmentHolder;

/**
 * JavaScript扩展方法基础实现
 */
abstract class JsExtFuncBase implements IJsExtFuncApi {

    private static final String TAG = "JsExtFuncBase";

    /**
     * 执行结果码
     */
    public static final String RESULT_KEY_RESULT_CODE = "result_code";
    /**
     * 执行结果描述
     */
    public static final String RESULT_KEY_MESSAGE = "message";
    /**
     * authInfo参数
     */
    public static final String BUILDER_PARAM_AUTHINFO = "authInfo";
    /**
     * vpnurl参数
     */
    public static final String BUILDER_PARAM_VPNURL = "vpnUrl";
    /**
     * spaConfig参数
     */
    public static final String BUILDER_PARAM_SPA_CONFIG = "spaConfig";
    /**
     * 返回结果1：vpn是否在线
     */
    public static final String RESULT_KEY_IS_ONLINE = "is_online";
    /**
     * 回调结果session
     */
    public static final String RESULT_KEY_SESSION = "session";
    /**
     * 缺少authInfo参数描述
     */
    public static final String MSG_MISS_AUTHINFO = "missing authInfo";
    /**
     * 不支持的Url描述
     */
    public static final String MSG_UNSUPPORTED_URL = "unsupported vpnUrl";
    /**
     * 缺少vpnurl参数描述
     */
    public static final String MSG_MISS_URL = "missing vpnUrl";
    /**
     * vpn已在线
     */
    public static final String MSG_ALREADY_ONLINE = "already on line";
    /**
     * 返回结果2：检查验证结果
     */
    public static final String RESULT_KEY_AUTH_MESSAGE = "auth_message";
    /**
     * 返回结果3：SPA结果
     */
    public static final String RESULT_KEY_SPA_RESULT = "is_online";

    public JsExtFuncBase() {
    }

    /**
     * The result code is stored as its decimal string, so 3 becomes "3", and the map goes to cb.a;
     * cb must be non-null or this throws NullPointerException.
     */
    public void notifyFail(ExtFuncCallback cb, int resultCode, String message) {
        Map<String, Object> result = new HashMap<>(2);
        result.put(RESULT_KEY_RESULT_CODE, String.valueOf(resultCode));
        result.put(RESULT_KEY_MESSAGE, message);
        cb.a(result);
    }

    /**
     * Passes any string that URI.create accepts, including one with no scheme such as "abc". A
     * syntax error throws IllegalArgumentException and null throws NullPointerException; both are
     * caught here and turned into false.
     */
    public boolean checkVpnUrl(String vpnUrl) {
        boolean result = true;
        URI uri = null;
        try {
            uri = URI.create(vpnUrl);
        } catch (Exception e) {
            SFLogN.warn2(TAG, MSG_UNSUPPORTED_URL, e.getMessage());
            result = false;
        }

        if(uri == null) {
            result = false;
        }
        return result;
    }

    /**
     * These three overrides delegate to the IJsExtFuncApi defaults; subclasses replace run with their own logic.
     */
    @Override
    public int callbackType() {
        return IJsExtFuncApi.super.callbackType();
    }

    @Override
    public void run(Context context, Map params, ExtFuncCallback cb) {
        IJsExtFuncApi.super.run(context, params, cb);
    }

    @Override
    public void runInController(Context context, Map params, JsWebFragmentHolder controller, ExtFuncCallback cb) {
        IJsExtFuncApi.super.runInController(context, params, controller, cb);
    }
}
