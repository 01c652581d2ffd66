/*
 * Load-more success callback that stores the result in the view model's data as an EasyResponse
 * marked fromLoadMore true.
 */
package com.tencent.wework.common.list.easy

internal class LoadMoreDataSuccess(
    val viewModel: EasyViewModel<Any?, Any?>
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        viewModel.data.value = result.run {
            EasyResponse(result, true)
        }
    }
}
