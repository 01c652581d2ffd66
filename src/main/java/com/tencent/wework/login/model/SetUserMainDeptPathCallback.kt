/*
 * Dispatches on a visibility flag: true runs the visible-user callback, and false runs the
 * invisible-user callback.
 */
package com.tencent.wework.login.model

class SetUserMainDeptPathCallback(
    private val visibleUserCallback: () -> Unit,
    private val invisibleUserCallback: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(visibleUser: Boolean) {
        if (visibleUser) {
            visibleUserCallback()
        } else {
            invisibleUserCallback()
        }
    }
}
