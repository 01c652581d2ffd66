/*
 * Refresh success callback that stores an EasyResponse marked fromLoadMore false, so the fragment
 * replaces all cells.
 */
package com.tencent.wework.common.list.easy

internal class RequestDataSuccess(
    val viewModel: EasyViewModel<Any?, Any?>
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        viewModel.data.value = it.run {
            EasyResponse(it, false)
        }
    }
}
