/*
 * Replies to a support query with a fixed success map whose data says screenshots are supported,
 * without reading the context or parameters.
 */
package com.bratetia.library.snapshot

import android.content.Context
import com.bratetia.library.snapshot.SnapshotConstants.CALLBACK_SUCCESS
import com.bratetia.library.snapshot.SnapshotConstants.PREFIX
import com.tencent.wwl.jsfunext.api.ExtFuncCallback
import com.tencent.wwl.jsfunext.api.IJsExtFuncApi

/**
 * 小程序查询功能的实现类
 */
class JsExtSnapshotCheckFunction : IJsExtFuncApi {

    /**
     * Registered name is "ext_bratetia_snapshot_check".
     */
    override fun funcName(): String {
        return PREFIX + "snapshot_check"
    }

    /**
     * 返回当前版本是否支持截图功能
     *
     * @param context 上下文
     * @param paramsData 传入参数
     * @param completionCallback 回调
     */
    override fun run(context: Context?, paramsData: MutableMap<String, Any>?,
                     completionCallback: ExtFuncCallback?) {
        val data = mapOf("result" to true)
        // Matches the check branch of the snapshot function in code, message and data, so both
        // give callers the same answer; a null callback sends nothing.
        completionCallback?.c(mapOf("code" to CALLBACK_SUCCESS, "message" to "当前版本支持截图功能", "data" to data))
    }
}
