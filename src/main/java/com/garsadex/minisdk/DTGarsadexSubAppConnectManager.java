/*
 * Wraps SFMobileSecuritySDK behind a lazily built singleton for a sub-app. initSDK starts the
 * security SDK in VPN mode, isVPNOnline reads its auth status, and getSDKLogDir passes its log
 * directory straight through. No state is held here beyond the single instance.
 */
package com.garsadex.minisdk;

import android.content.Context;

import com.garsadex.sdk.SFMobileSecuritySDK;
import com.garsadex.sdk.base.SFAuthStatus;
import com.garsadex.sdk.base.SFSDKMode;
import com.garsadex.sdk.utils.SFLogN;

/**
 * Same holder-class singleton as DTGarsadexConnectManager; one instance per process.
 */
public class DTGarsadexSubAppConnectManager {

    private static final String TAG = "DTGarsadexSubAppConnectManager";

    /**
     * 标识符赋值规范：sdk名称_年_月_日
     */
    private static final String MiniSDKVersion = "Mini_SubApp_2020120701";

    private DTGarsadexSubAppConnectManager () {
    }

    public static DTGarsadexSubAppConnectManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 初始化SDK,用于授权码为MODE_VPN授权激活。
     *
     * @param context
     */
    public void initSDK(Context context) {
        // A null context is logged and rejected before any SDK call is made.
        if(null == context) {
            SFLogN.error2(TAG, "initSDK fail", "parameter empty");
            return;
        }
        SFMobileSecuritySDK.getInstance().initSDK(context, SFSDKMode.MODE_VPN,
                18, null);
        SFLogN.info(TAG, "enter initSDK ,sdk version:" + MiniSDKVersion);
    }

    /**
     * vpn是否在线(可以调用vpn接口api)
     *
     * @return
     */
    public boolean isVPNOnline() {
        boolean is_vpn_online = false;
        // Only AuthStatusAuthOk counts as online; any other status yields false, and the answer is
        // logged on each call.
        if(SFMobileSecuritySDK.getInstance().getAuthStatus() == SFAuthStatus.AuthStatusAuthOk) {
            is_vpn_online = true;
        }
        SFLogN.info(TAG, "isVPNOnline:" + is_vpn_online);

        return is_vpn_online;
    }

    public String getSDKLogDir() {
        return SFMobileSecuritySDK.getInstance().getSDKLogDir();
    }

    public static class SingletonHolder {
        private static DTGarsadexSubAppConnectManager instance = new DTGarsadexSubAppConnectManager();

        private SingletonHolder() {
        }
    }
}
