// Stand-in for the embedded security SDK's SFSDKMode (outside code, com.garsadex.sdk.base).
package com.garsadex.sdk.base;

public enum SFSDKMode {
    MODE_VPN
}
