// Stand-in for the mini-program runtime's build switches (outside code, com.tencent.mm.sdk.platformtools.BuildInfo).
package com.tencent.mm.sdk.platformtools;

public final class BuildInfo {
    /** The scene the runtime's network requests are sent under. */
    public static int TDI_TRANSFER_REQ_SCENE = 0;

    private BuildInfo() {
    }
}
