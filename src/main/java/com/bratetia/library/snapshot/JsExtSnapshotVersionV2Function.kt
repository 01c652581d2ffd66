/*
 * Gives the same SDK version reply as the snapshot_version function under the shorter name
 * "ext_bratetia_version", without reading the context or parameters.
 */
package com.bratetia.library.snapshot

import android.content.Context
import com.bratetia.library.snapshot.SnapshotConstants.CALLBACK_SUCCESS
import com.bratetia.library.snapshot.SnapshotConstants.PREFIX
import com.bratetia.library.snapshot.SnapshotConstants.SDK_VERSION
import com.tencent.wwl.jsfunext.api.ExtFuncCallback
import com.tencent.wwl.jsfunext.api.IJsExtFuncApi

/**
 * 小程序查询功能的实现类
 */
class JsExtSnapshotVersionV2Function : IJsExtFuncApi {

    /**
     * Registered name is "ext_bratetia_version".
     */
    override fun funcName(): String {
        return PREFIX + "version"
    }

    /**
     * 返回截图SDK版本
     *
     * @param context 上下文
     * @param paramsData 传入参数
     * @param completionCallback 回调
     */
    override fun run(context: Context?, paramsData: MutableMap<String, Any>?,
                     completionCallback: ExtFuncCallback?) {
        // The version comes from SnapshotConstants.SDK_VERSION, so changing that one constant
        // updates every version reply.
        val data = mapOf("version" to SDK_VERSION)
        // Code CALLBACK_SUCCESS is 1; the message field holds a fixed success text.
        completionCallback?.c(mapOf("code" to CALLBACK_SUCCESS, "message" to "成功", "data" to data))
    }
}
