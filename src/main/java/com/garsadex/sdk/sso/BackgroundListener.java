/*
 * Resets every page item's cursor and login state when the app moves to the background; foreground
 * events are ignored.
 */
package com.garsadex.sdk.sso;

// 应用切换前后台
class BackgroundListener implements AppStateMonitor.Tracker.ScreenBackgroundListener {

    final SsoMonitor monitor;

    BackgroundListener(SsoMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onBecameForeground() {
    }

    @Override
    public void onBecameBackground() {
        monitor.resetItems();
    }
}
