/*
 * Registers the VPN's JavaScript extension functions with the host framework. The AutoService
 * annotation lists this class as a service provider, so the framework can find it without an
 * explicit reference. registerJsFunc supplies six function objects, and supplierPrefix supplies
 * the "ext_sfvpn_" prefix that goes with them. The constructor and initSDK only log the prefix.
 */
package com.garsadex.minisdk.jsextfun.register;

import androidx.annotation.NonNull;

import com.google.auto.service.AutoService;
import com.garsadex.minisdk.jsextfun.JsExtFuncSfvpnGetVPNSession;
import com.garsadex.minisdk.jsextfun.JsExtFuncSfvpnInitSdk;
import com.garsadex.minisdk.jsextfun.JsExtFuncSfvpnIsVpnOnline;
import com.garsadex.minisdk.jsextfun.JsExtFuncSfvpnSetSpaConfig;
import com.garsadex.minisdk.jsextfun.JsExtFuncSfvpnStartVpn;
import com.garsadex.minisdk.jsextfun.JsExtFuncSfvpnStopVpn;
import com.garsadex.sdk.utils.SFLogN;
import com.tencent.wwl.jsfunext.api.IJsExtFuncApi;
import com.tencent.wwl.jsfunext.api.IJsExtFuncRegister;

import java.util.ArrayList;
import java.util.List;

/**
 * AutoService generates the META-INF/services entry for IJsExtFuncRegister, so ServiceLoader can
 * create this class through its public no-argument constructor.
 */
@AutoService(IJsExtFuncRegister.class)
public class JsExtFuncRegisterSfvpn implements IJsExtFuncRegister {
    private static final String TAG = "JsExtFuncRegisterSfvpn";
    // jsapi供应商前缀
    public static String prefix = "ext_sfvpn_";

    public JsExtFuncRegisterSfvpn() {
        SFLogN.info(TAG, "JsExtFuncRegisterSfvpn prefix" + prefix);
    }

    public void initSDK() {
        SFLogN.info(TAG, "initSDK:" +prefix);
    }

    //注册供应商jsapi功能函数
    @Override
    @NonNull
    public List<IJsExtFuncApi> registerJsFunc() {
        // A new list is built on every call, so no function instance is shared between
        // registrations.
        ArrayList<IJsExtFuncApi> jsExtFuncApiList = new ArrayList<>(6);
        jsExtFuncApiList.add(new JsExtFuncSfvpnInitSdk());
        jsExtFuncApiList.add(new JsExtFuncSfvpnStartVpn());
        jsExtFuncApiList.add(new JsExtFuncSfvpnIsVpnOnline());
        jsExtFuncApiList.add(new JsExtFuncSfvpnStopVpn());
        jsExtFuncApiList.add(new JsExtFuncSfvpnGetVPNSession());
        jsExtFuncApiList.add(new JsExtFuncSfvpnSetSpaConfig());
        return jsExtFuncApiList;
    }

    // 注册供应商jsapi前缀
    @Override
    @NonNull
    public String supplierPrefix() {
        // The framework pairs this prefix with the functions returned by registerJsFunc.
        return prefix;
    }
}
