// Stand-in for the WeChat mini-program SDK's WxaBootParam (outside code): the host identity the SDK reads at boot.
package com.tencent.mm.param;

/** Set by the host Application before the SDK boots. */
public final class WxaBootParam {
    public static String packageName;
    public static String applicationId;

    private WxaBootParam() {
    }
}
