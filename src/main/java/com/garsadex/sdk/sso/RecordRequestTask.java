/*
 * Run by the record scheduler with a one-second fixed delay to poll the server for its next
 * command.
 */
package com.garsadex.sdk.sso;

// 网关请求任务
class RecordRequestTask implements Runnable {

    final SsoMonitor monitor;

    RecordRequestTask(SsoMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        monitor.sendRecordRequest();
    }
}
