/*
 * A memory trim at TRIM_MEMORY_UI_HIDDEN or above, with no foreground activity held, resets every
 * page item's cursor and login state as the app goes to the background.
 */
package com.garsadex.sdk.sso;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.garsadex.sdk.utils.SFLogN;

// 应用进入后台，重置配置项标识
class MemoryTrimCallbacks implements ComponentCallbacks2 {

    final SsoMonitor monitor;

    MemoryTrimCallbacks(SsoMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onTrimMemory(int level) {
        if (level < TRIM_MEMORY_UI_HIDDEN) {
            return;
        }
        // Pause empties the reference, so a live activity here means the UI is still in front.
        if (monitor.mForegroundActivity != null && monitor.mForegroundActivity.get() != null) {
            return;
        }
        SFLogN.info("NewSSOMonitor", "into background, reset sso timer");
        monitor.resetItems();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
