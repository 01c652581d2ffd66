/*
 * Opens the MMKV instance for the main department path cache, with an ID built from the cache's
 * key.
 */
package com.tencent.wework.login.model

import com.tencent.mmkv.MMKV
import unnamed.MapCache

class MainDeptPathMmkvInitializer(private val cache: MapCache) : () -> MMKV? {
    override fun invoke(): MMKV? {
        return MMKV.mmkvWithID("MainDeptPathCache@${cache.keyOf()}")
    }
}
