/*
 * Turns an API call report carried in a broadcast's extras into a single call on the report
 * collector.
 */
package com.tencent.weworklocal.report

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.ApiReportCollector
import unnamed.Logger

class ApiReportIPCReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.d("ApiReportReceiver", "onReceive")
        // Broadcasts without extras are ignored. A missing key falls back to an empty string or
        // zero, so a partial report is still forwarded.
        intent?.extras?.let { bundle ->
            val appId = bundle.getString("appId", "")
            val methodName = bundle.getString("methodName", "")
            val startTime = bundle.getLong("startTime", 0)
            val from = bundle.getInt("from", 0)
            val runtime = bundle.getFloat("runtime", 0f)
            val ret = bundle.getInt("ret", 0)
            Logger.i("ApiReportReceiver", "appId: $appId methodName: $methodName from: $from")
            // The collector takes runtime before from, which is not the order the extras are read
            // in.
            ApiReportCollector.report(
                appId,
                methodName,
                startTime,
                runtime,
                from,
                ret
            )
        }
    }

    companion object
}
