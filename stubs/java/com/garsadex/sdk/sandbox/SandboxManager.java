// Stand-in for the embedded security SDK's sandbox manager (outside code, com.garsadex.sdk.sandbox):
// no system hooks here; it keeps the context the SDK started with.
package com.garsadex.sdk.sandbox;

import android.content.Context;

public final class SandboxManager {
    private static volatile Context sContext;

    private SandboxManager() {
    }

    public static void setContext(Context context) {
        sContext = context;
    }
}
