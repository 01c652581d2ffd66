/*
 * A list fragment turns view-model responses into adapter cells. initData creates the view model
 * and observes its data. Each value is handed to the UI thread as a CellCreateRunnable. That
 * runnable stops on errors, discarded or preprocessed responses, then calls createCells and either
 * shows the empty state or sets or appends cells. It then updates the has-more flags and offset,
 * and scrolls. onDataRefresh and onLoadMore send requests back through the view model, and the
 * last stored offset is reused as the paging cursor.
 */
package com.tencent.wework.common.list.easy

import com.tencent.wework.common.list.CommonListFragment
import com.tencent.wework.common.list.LoadMoreDirection
import unnamed.BaseCell
import unnamed.CellAdapter
import unnamed.ErrorLogger

abstract class EasyListFragment<REQUEST, DATA> : CommonListFragment() {
    /**
     * Set only in initData. The request methods check isInitialized and log a warning instead of
     * throwing.
     */
    lateinit var viewModel: EasyViewModel<REQUEST, DATA>

    abstract fun refreshParam(): REQUEST

    open fun loadMoreParam(scrollDirection: LoadMoreDirection): REQUEST? {
        return null
    }

    /**
     * Paging cursor from getOffset after each applied response. It is passed back on the next
     * load-more call and stays null unless getOffset is overridden.
     */
    protected var offset: Any? = null

    private class CellCreateRunnable<DATA>(val fragment: EasyListFragment<*, DATA>, val data: NormalData<DATA>) :
            Runnable {
        override fun run() {
            fragment.run {
                // The checks run in order: error, discard, preprocess. The first one that returns
                // true ends handling of this response.
                if (checkError(data)) {
                    return
                }
                if (isDiscardResp(data)) {
                    return
                }

                if (preProcessResp(data)) {
                    return
                }

                if (data is EasyResponse<DATA>) {
                    createCells(data.data, data.fromLoadMore) { cellList ->
                        if (cellList.isEmpty() && getAdapter().isEmpty) {//完全空,没有任何数据, 回调空界面
                            showEmpty(data.data)
                            onDataLoaded()
                            return@createCells
                        }
                        var haveLoadMore = false

                        // Only the flag for the current scrollDirection changes. With the default
                        // checkNoMore returning true, that flag becomes false.
                        when (scrollDirection) {
                            LoadMoreDirection.TOP -> {
                                hasMoreTopData =
                                        !checkNoMore(data.data, data.fromLoadMore, scrollDirection)
                            }
                            LoadMoreDirection.BOTTOM -> {
                                hasMoreBottomData =
                                        !checkNoMore(data.data, data.fromLoadMore, scrollDirection)
                            }
                            else -> {
                            }
                        }

                        // Example: with BOTH, a false top flag and a true bottom flag,
                        // haveLoadMore is true.
                        when (loadMoreDirection) {
                            LoadMoreDirection.TOP -> {
                                haveLoadMore = hasMoreTopData
                            }
                            LoadMoreDirection.BOTTOM -> {
                                haveLoadMore = hasMoreBottomData
                            }
                            LoadMoreDirection.BOTH -> {
                                haveLoadMore = hasMoreTopData || hasMoreBottomData
                            }
                        }

                        var isRefresh = false

                        getAdapter().hideLoading()

                        // Load-more appends cells and passes whether nothing more remains. A
                        // refresh replaces all cells.
                        if (data.fromLoadMore) {//回调加载更多数据
                            getAdapter().addCells(cellList, !haveLoadMore, loadMoreDirection, false)
                        } else {
                            isRefresh = true
                            getAdapter().setCells(cellList, false)
                            if (!haveLoadMore && enableLoadMore) {
                                getAdapter().showLoadMore(scrollDirection)
                            }
                        }

                        // 后处理
                        postProcessCells(getAdapter())

                        // One notification, sent after postProcessCells, covers both the new cells
                        // and any post-processing changes.
                        unnamed.CellAdapterHelper.notifyDataChanged(getAdapter(), true)

                        offset = getOffset(data.data, data.fromLoadMore)

                        run {
                            // Posting delays the scroll until the RecyclerView has handled the
                            // data change. Example: a refresh with BOTTOM and no more bottom data
                            // gives true, which scrolls to position 0. A load-more gives false for
                            // TOP or BOTTOM.
                            getRecyclerView().post {
                                var scrollToStart = true
                                when (scrollDirection) {
                                    LoadMoreDirection.TOP -> {
                                        scrollToStart = isRefresh && !hasMoreTopData
                                    }
                                    LoadMoreDirection.BOTTOM -> {
                                        scrollToStart = isRefresh && !hasMoreBottomData
                                    }
                                    else -> {
                                    }
                                }
                                scrollToStartProcess(scrollToStart, scrollDirection)
                            }
                        }

                        // Clears the refreshing state set by onDataRefresh.
                        onDataLoaded()
                    }
                } else {
                    onDataLoaded()
                }
            }
        }

    }

    open protected fun postProcessCells(adapter: CellAdapter) {
    }

    override fun initData() {
        // The view model is created and observed before the parent's initialization runs.
        viewModel = initViewModel()
        viewModel.data.observe(this) {
            onObserver(it)
        }

        super.initData()
    }

    fun onObserver(data: NormalData<DATA>) {
        // When the fragment has no activity, the update is dropped.
        activity?.run {
            runOnUiThread(CellCreateRunnable(this@EasyListFragment, data))
        }
    }

    abstract fun initViewModel(): EasyViewModel<REQUEST, DATA>

    /**
     * 是否需要再次处理请求, 如果这里返回true, 那么表示是处理过了, 所以表示不需要再次处理
     */
    open fun preProcessResp(easyData: NormalData<DATA>): Boolean {
        return false
    }

    /**
     * 子类如果有必要的话，需要自己取提取分页相关的状态，比如翻页的page, 或者切记的cursor
     */
    open fun getOffset(data: DATA, fromLoadMore: Boolean): Any? {
        // Default null, so load-more requests get a null offset.
        return null
    }

    /**
     * 直接检查
     */
    fun checkError(data: NormalData<DATA>): Boolean {
        // Error data is consumed here and reported through onLoadError with its fromLoadMore flag.
        return when (data) {
            is EasyErrorData<*> -> {
                onLoadError(data.errorCode, data.errorMsg, data.fromLoadMore)
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * 是否需要处理这个response, 如果返回true则表示不需要再去处理了
     * @param easyData
     */
    open fun isDiscardResp(easyData: NormalData<DATA>): Boolean = false


    open fun checkNoMore(data: DATA, fromLoadMore: Boolean, scrollDirection: LoadMoreDirection): Boolean {
        // Default true means no more data, so the has-more flags stay false unless a subclass
        // overrides this.
        return true
    }

    /**
     *  通过data创建cell的地方,
     *  @param callback 回调到主线程, 上层不再判断adapter不为null
     */
    abstract fun createCells(data: DATA, fromLoadMore: Boolean, callback: (List<BaseCell<*>>) -> Unit)


    override fun onDataRefresh() {
        if (::viewModel.isInitialized) {
            // The refreshing state set here is cleared in onDataLoaded when the response is
            // applied.
            setDataRefreshing(true)
            viewModel.requestData(refreshParam())
        } else {
            ErrorLogger.w("EasyListFragment", "onDataRefresh viewModel is not initialized")
        }

    }

    override fun onLoadMore(scrollDirection: LoadMoreDirection) {
        if (::viewModel.isInitialized) {
            viewModel.loadMoreData(loadMoreParam(scrollDirection), offset)
        } else {
            ErrorLogger.w("EasyListFragment", "onDataRefresh viewModel is not initialized")
        }
    }

    protected open fun showEmpty(data: DATA) {
        getAdapter().showEmpty()
    }

    protected open fun onLoadError(errorCode: Int, errorMsg: Any?, fromLoadMore: Boolean) {
        // Refresh failures and load-more failures use different adapter error views.
        if (!fromLoadMore) {
            getAdapter().showRefreshError()
        } else {
            getAdapter().showLoadMoreError()
        }
    }

    protected open fun onDataLoaded() {
        setDataRefreshing(false)
    }

    open fun scrollToStartProcess(
        scrollToStart: Boolean,
        loadMoreDirection: LoadMoreDirection,
    ) {
        // TOP loads add items above, so the list starts at its last item. Example: 20 items scroll
        // to position 19. BOTTOM scrolls to position 0.
        if (scrollToStart) {
            when (loadMoreDirection) {
                LoadMoreDirection.TOP -> {
                    getRecyclerView().scrollToPosition(
                        getAdapter().itemCount - 1
                    )
                }
                LoadMoreDirection.BOTTOM -> {
                    getRecyclerView().scrollToPosition(0)
                }
                else -> {
                }
            }
        }
    }
}
