// Stand-in for the mini-program host SDK's main-process start (outside code,
// com.tencent.luggage.wxaapi.internal.process): the runtime has nothing to load here, so a task
// waiting for it runs next on the main looper.
package com.tencent.luggage.wxaapi.internal.process;

import android.os.Handler;
import android.os.Looper;

public final class MainProcessStartup {
    private MainProcessStartup() {
    }

    public static void waitForLoaded(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
