// Stand-in for the embedded security SDK's handler of its sandbox's requests (outside code,
// com.garsadex.sdk.Internal.SandboxBridgeHandler): no sandbox runs here, so it answers nothing.
package com.garsadex.sdk.Internal;

public class SandboxBridgeHandler {
}
