package com.garsadex.minisdk;

/**
 * @brief startVPN 接口的回调，resultCode 取 YZYMiniSDKMgr.ErrCodeEnum 的值
 */
public interface DTGarsadexStartVpnListener {
    void onStartVpnCallBack(int resultCode, String msg);
}
