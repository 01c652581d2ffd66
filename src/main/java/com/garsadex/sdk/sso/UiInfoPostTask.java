/*
 * Carries one capture's page JSON and scaled screenshot onto the record executor, so postUiInfo's
 * compression and upload run off the main looper.
 */
package com.garsadex.sdk.sso;

import android.graphics.Bitmap;

import org.json.JSONObject;

// 上传界面信息到网关任务
class UiInfoPostTask implements Runnable {

    final SsoMonitor monitor;
    /**UI层级和控件信息*/
    final JSONObject uiInfo;
    /**屏幕截图*/
    final Bitmap screenshot;

    UiInfoPostTask(SsoMonitor monitor, JSONObject uiInfo, Bitmap screenshot) {
        this.monitor = monitor;
        this.uiInfo = uiInfo;
        this.screenshot = screenshot;
    }

    @Override
    public void run() {
        monitor.postUiInfo(uiInfo, screenshot);
    }
}
