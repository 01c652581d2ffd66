// Stand-in for the embedded security SDK's sandbox bridge (outside code, com.garsadex.sdk.sandbox.bridge):
// the SDK registers the handler of its sandbox's requests; the stand-in has no sandbox, so none come.
package com.garsadex.sdk.sandbox.bridge;

import com.garsadex.sdk.Internal.SandboxBridgeHandler;

public final class SandboxBridge {
    private static volatile SandboxBridgeHandler sHandler;

    private SandboxBridge() {
    }

    public static void register(SandboxBridgeHandler handler) {
        sHandler = handler;
    }
}
