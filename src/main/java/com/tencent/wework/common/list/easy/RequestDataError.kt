/*
 * Refresh error callback that stores EasyErrorData marked fromLoadMore false, so the fragment
 * shows a refresh error.
 */
package com.tencent.wework.common.list.easy

internal class RequestDataError(
    val viewModel: EasyViewModel<Any?, Any?>
) : Function2<Int, Any?, Unit> {
    override fun invoke(errorCode: Int, error: Any?) {
        viewModel.data.value = EasyErrorData(errorCode, error, false)
    }

}
