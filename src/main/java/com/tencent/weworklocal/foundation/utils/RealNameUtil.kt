package com.tencent.weworklocal.foundation.utils

import unnamed.AppUtil

object RealNameUtil {
    /**
     * Evaluated on every call; the result is not cached here.
     */
    fun useSaasRealName() = AppUtil.instance.isSaasRealName()
}
