/*
 * Forwards the fetched path and the visibility flag to the outer callback's view, doing nothing
 * when view is null.
 */
package com.tencent.wework.login.model

internal class VisibleUserPathCallback(
    private val outer: VisibleUserCallback
) : (String, Boolean) -> Unit {
    override fun invoke(path: String, visibleUser: Boolean) {
        outer.view?.onResult(visibleUser, outer.contactItem, path)
    }
}
