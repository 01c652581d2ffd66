package com.tencent.wework.launch.wxapp

import com.tencent.luggage.wxaapi.DebugApi
import unnamed.WxaApiHolder

/**
 * Gives WxaApiHolder its debug API on first use: the one of the created mini-program API, so
 * WxaApiHolder.init must have run in this process.
 */
object WxaDebugApiInitializer : () -> DebugApi {
    override fun invoke(): DebugApi {
        return WxaApiHolder.getApi().debugApi
    }
}
