package com.tencent.wework.common.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wework.common.controller.SuperFragment
import com.zwfw.YueZhengYi.R
import unnamed.CellAdapter

/**
 * A screen part showing a list of cells (CellAdapter): the first refresh starts once the view is
 * there, and a load-more is asked when the list reaches its end on a side that has more rows.
 */
abstract class CommonListFragment : SuperFragment() {

    /** The side this list pages to; the load-more flag of that side is kept up to date. */
    var scrollDirection = LoadMoreDirection.BOTTOM

    /** The sides a load-more is asked on. */
    var loadMoreDirection = LoadMoreDirection.BOTTOM
    var enableLoadMore = true
    var hasMoreTopData = false
    var hasMoreBottomData = false

    private val mAdapter = CellAdapter()
    private lateinit var mRecyclerView: RecyclerView
    private var mRefreshingView: View? = null

    override fun initLayout(inflater: LayoutInflater): View {
        val root = inflater.inflate(R.layout.common_list_fragment, null)
        mRecyclerView = root.findViewById(R.id.common_list_recycler)
        mRefreshingView = root.findViewById(R.id.common_list_refreshing)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Not inside the scroll callback: a load-more changes the rows.
                recyclerView.post { checkLoadMore() }
            }
        })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    /** Sets up where the rows come from; the base starts the first refresh. */
    open fun initData() {
        onDataRefresh()
    }

    /** Loads the list anew. */
    abstract fun onDataRefresh()

    /** Loads the next rows on the side scrollDirection. */
    abstract fun onLoadMore(scrollDirection: LoadMoreDirection)

    fun getAdapter(): CellAdapter = mAdapter

    fun getRecyclerView(): RecyclerView = mRecyclerView

    /** Shows or hides the refreshing indicator. */
    fun setDataRefreshing(refreshing: Boolean) {
        mRefreshingView?.visibility = if (refreshing) View.VISIBLE else View.GONE
    }

    /** At an end of the list with more rows behind it (and no load running), asks for them. */
    private fun checkLoadMore() {
        if (!enableLoadMore || mAdapter.isLoading || mAdapter.isEmpty || mRefreshingView?.visibility == View.VISIBLE) {
            return
        }
        if (loadMoreDirection != LoadMoreDirection.TOP && hasMoreBottomData && !mRecyclerView.canScrollVertically(1)) {
            mAdapter.showLoading(LoadMoreDirection.BOTTOM)
            onLoadMore(LoadMoreDirection.BOTTOM)
        } else if (loadMoreDirection != LoadMoreDirection.BOTTOM && hasMoreTopData && !mRecyclerView.canScrollVertically(-1)) {
            mAdapter.showLoading(LoadMoreDirection.TOP)
            onLoadMore(LoadMoreDirection.TOP)
        }
    }
}
