/*
 * Decides when a downward drag on this scroll container should be taken over instead of being left
 * to a scrollable child. On each intercept check, isDropDownGesture walks the visible view tree
 * into scrollViewList and picks targetScrollView from that list. It intercepts only when the
 * finger has moved down past a threshold and the target under the touch cannot scroll further
 * toward its top. setViewOverScrollMode switches this interception and the over-scroll effect
 * together.
 */
package com.tencent.wework.common.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

/**
 * 自定义弹出可滑动子view的ScrollView
 */
class BottomPopScrollView : CustomScrollView {

    private val TAG = "BottomPopScrollView"
    /**
     * Rebuilt on every intercept check and cleared first, so entries from an earlier check never
     * linger.
     */
    private var scrollViewList = ArrayList<View>()
    private var dropDownEnabled = true
    /**
     * Set by the latest drop-down check and focused when that check intercepts; null when no
     * candidate was found.
     */
    private var targetScrollView: View? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)


    /**
     * @return true 表示拦截事件并消费事件， false 表示不拦截事件
     */
    override fun onInterceptScroll(x: Float, y: Float, ev: MotionEvent?): Boolean {

        if (isDropDownGesture(x, y, ev)) {
            targetScrollView?.requestFocus()
            return true
        }
        return false
    }

    //判断是否拦截滑动
    private fun isDropDownGesture(x: Float, y: Float, ev: MotionEvent?): Boolean {
        //判断是否滑动到顶部（仅垂直检测）
        scrollViewList.clear()

        // Collection must run before findTargetScrollView, which reads only this list.
        collectScrollViews(this)

        // The result then needs y to exceed downY by more than 10: downY 200 with y 215 gives -15
        // and qualifies, while y 205 gives -5 and does not. With no target, or a touch outside it,
        // canScrollUpAt falls back to false, so the drag is intercepted.
        targetScrollView = findTargetScrollView()
        //向下拖动超过10像素，且触点所在的view不能再向上滑动
        return dropDownEnabled && downY - y < -10 && !canScrollUpAt(targetScrollView, x, y, false)
    }

    fun setViewOverScrollMode(isGestureDropDownSupported: Boolean) {
        dropDownEnabled = isGestureDropDownSupported
        overScrollMode = if (isGestureDropDownSupported) View.OVER_SCROLL_ALWAYS else View.OVER_SCROLL_NEVER
    }

    //触点所在的view是否还能向上滑动
    private fun canScrollUpAt(view: View?, x: Float, y: Float, defaultValue: Boolean): Boolean {
        // Hit-tests against the view's global visible rectangle. A direction of -1 asks whether
        // content remains above, and a null view or a point outside the rectangle returns
        // defaultValue unchanged.
        return if (view != null && isTouchInside(view, x, y)) ViewCompat.canScrollVertically(view, -1) else defaultValue
    }

    //收集可滑动子view
    private fun collectScrollViews(parent: ViewGroup) {
        (0 until parent.childCount).mapNotNull { parent.getChildAt(it) }.filter { it.visibility == View.VISIBLE }.forEach {
            // Scrollable views are added without descending into them, so scrollables nested
            // inside another scrollable are never collected. Children that are not VISIBLE are
            // skipped along with their whole subtree.
            if (isScrollable(it)) {
                scrollViewList.add(it)
            } else if (it is ViewGroup) {
                collectScrollViews(it)
            }
        }
    }

    //获取最顶层可滑动childView
    private fun findTargetScrollView(): View? {
        // Walks the depth-first list from its end, so views later in child order are tried first.
        // RecyclerViews and ScrollViews that can still scroll horizontally to the right are passed
        // over, and the first other view is returned.
        scrollViewList.indices.reversed().forEach {
            val scrollView = scrollViewList[it]
            if (scrollView is RecyclerView && scrollView.canScrollHorizontally(1)) {
            } else if (scrollView is ScrollView && (scrollView is HorizontalScrollView || scrollView.canScrollHorizontally(1))) {
            } else {
                return scrollView
            }
        }
        return null
    }

    private fun isScrollable(view: View): Boolean {
        return view is ScrollView ||
                view is NestedScrollView ||
                view is AbsListView ||
                view is RecyclerView ||
                view is ViewPager ||
                view is WebView
    }

    private fun isTouchInside(view: View, x: Float, y: Float): Boolean {
        val globalVisibleRect = Rect()
        view.getGlobalVisibleRect(globalVisibleRect)
        return globalVisibleRect.contains(x.toInt(), y.toInt())
    }

    /**
     * Treats the scroll as finished once scrollY plus top is zero or less; for example, scrollY 30
     * with top -40 gives -10 and counts as the end.
     */
    override fun isScrollEnd(scrollY: Int, top: Int): Boolean {
        return (scrollY + top) <= 0
    }
}
