/*
 * When the record-end notice finishes, calls onRecordStateChanged(false), which moves the monitor
 * to playback.
 */
package com.garsadex.sdk.sso;

import com.garsadex.sdk.sso.activity.utils.RecordEndNotifier;

class RecordEndCallback implements RecordEndNotifier
        .Callback {
    final SsoMonitor monitor;

    RecordEndCallback(SsoMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onFinished() {
        monitor.onRecordStateChanged(false);
    }
}
