/*
 * Uses the SaaS real name only once the SaaS profile is ready.
 */
package com.tencent.weworklocal.foundation.utils

import unnamed.AccountUtil

object RealNameUtil {
    fun useSaasRealName() = AccountUtil.isSaasProfileReady()
}
