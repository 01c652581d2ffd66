/*
 * Decides from the current deployment mode whether a department gets cut, and checks that a
 * department chain string is well formed. Both helpers are stateless and return false for null
 * input.
 */
package com.tencent.weworklocal.foundation.model

import unnamed.AppUtil
import unnamed.Logger
import unnamed.PatternCompiler

object DepartmentUtil {
    @JvmStatic
    fun isDeptNeedCut(dept: Department?): Boolean {
        if (dept == null) return false
        return when {
            // In unit mode any non-zero party type is cut. This rule is tested first, so the
            // crossdeploy log only appears when it misses.
            AppUtil.instance.isUnitMode() && dept.partyType != 0 -> {
                Logger.d("DepartmentUtil", "isDeptNeedCut unitMode", dept.partyType)
                true
            }
            AppUtil.instance.isCrossdeployMode() && dept.isLocalRootParty -> {
                Logger.d("DepartmentUtil", "isDeptNeedCut crossdeployMode")
                true
            }
            else -> false
        }
    }

    @JvmStatic
    fun isDeptChainValid(deptChain: CharSequence?): Boolean {
        if(deptChain == null || deptChain.isEmpty()) {
            return false
        }
        // One or more non-empty segments separated by '/'
        val pattern = PatternCompiler.compile("^[^/]+(/[^/]+)*\$")
        // For example "a/b" matches, while "a//b", "/a" and "a/" fail because one segment would be
        // empty.
        val matcher = pattern.matcher(deptChain)
        return matcher.matches()
    }
}
