package com.tencent.wework.common.list.easy

import androidx.lifecycle.MutableLiveData
import unnamed.BaseRepository

/**
 * Asks the list's repository for a page and publishes the answer or the failure in data, which the
 * list fragment (EasyListFragment) observes.
 */
abstract class EasyViewModel<REQUEST, DATA> {

    val data = MutableLiveData<NormalData<DATA>>()

    @Suppress("UNCHECKED_CAST")
    private val self = this as EasyViewModel<Any?, Any?>

    /** Built on the first request. */
    private val repository by lazy(RepositoryLambda(self))

    /** Builds the repository the pages come from. */
    abstract fun initEaysRepository(): BaseRepository<REQUEST, DATA>

    fun requestData(request: REQUEST) {
        repository.requestData(request, RequestDataSuccess(self), RequestDataError(self))
    }

    /** context is the paging cursor of the last page (EasyListFragment.getOffset). */
    fun loadMoreData(request: REQUEST?, context: Any?) {
        repository.loadMoreData(request, context, LoadMoreDataSuccess(self), LoadMoreDataError(self))
    }
}
