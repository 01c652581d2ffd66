// Stand-in for the mini-program host SDK's launch listener (outside code, com.tencent.luggage.wxaapi).
package com.tencent.luggage.wxaapi;

public interface LaunchWxaAppResultListener {
    void onLaunchResult(String wxaAppID, int versionType, long requestTimestamp, LaunchWxaAppResult result);
}
