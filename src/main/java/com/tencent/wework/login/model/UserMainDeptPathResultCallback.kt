/*
 * Adapts a single-string result to the two-argument block, always passing true as the visibility
 * flag.
 */
package com.tencent.wework.login.model

class UserMainDeptPathResultCallback(
    private val block: (universalText: String, visibleUser: Boolean) -> Unit
) : (String) -> Unit {
    override fun invoke(result: String) {
        block(result, true)
    }
}
