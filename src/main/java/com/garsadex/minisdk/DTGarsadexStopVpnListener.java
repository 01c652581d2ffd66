package com.garsadex.minisdk;

/**
 * @brief stopVPN 接口的回调，errcode 为 0 表示注销成功
 */
public interface DTGarsadexStopVpnListener {
    void onStopVpnCallBack(int errcode);
}
