/*
 * Load-more error callback that stores EasyErrorData marked fromLoadMore true in the view model's
 * data.
 */
package com.tencent.wework.common.list.easy

internal class LoadMoreDataError(
    val viewModel: EasyViewModel<Any?, Any?>
) : Function2<Int, Any?, Unit> {
    override fun invoke(errorCode: Int, error: Any?) {
        viewModel.data.value = EasyErrorData(errorCode, error, true)
    }
}
