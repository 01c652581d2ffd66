/*
 * Runs a BoostListFragment subclass inside BaseContentActivity and reads the texts of the
 * recycler's children once the main looper settles. NumberListFragment serves pages from the
 * companion's PAGES. The first request returns page 0, and each load-more returns the page after
 * the current offset, which is a page's index in PAGES. The last page reports that there is no
 * more, and FAIL_MORE turns load-more into an error. Tests set both companion fields before
 * opening the screen, and tearDown resets FAIL_MORE because it is shared across the class.
 */
package com.tencent.wework.common.list.easy

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.wework.common.list.BaseContentActivity
import com.tencent.wework.common.list.LoadMoreDirection
import com.tencent.wework.common.list.cell.LifecycleCell
import com.tencent.wework.launch.WwMainActivityTest
import com.tencent.wework.launch.WwMainActivityTest.LoggedInApplication
import com.zwfw.YueZhengYi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.BaseCell
import unnamed.ItemViewHolder

/** A boost list on its host screen: pages, the empty answer, a failed load-more. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LoggedInApplication::class)
class BoostListFragmentTest {

    /** A list of numbered rows whose pages are PAGES; a load-more fails while FAIL_MORE. */
    class NumberListFragment : BoostListFragment<Bundle, List<String>>() {
        /**
         * The first load ignores param and always answers with page 0.
         */
        override fun request(param: Bundle, onSuccess: (data: List<String>) -> Unit, onError: (errorCode: Int, errorMsg: Any?) -> Unit) {
            onSuccess(PAGES[0])
        }

        override fun requestWithContext(param: Bundle?, context: Any?, onSuccess: (data: List<String>) -> Unit, onError: (errorCode: Int, errorMsg: Any?) -> Unit) {
            // context is the offset getOffset gave for the last loaded page, so page i is followed
            // by page i+1; with FAIL_MORE the list gets error code -1 and the message instead.
            if (FAIL_MORE) onError(-1, "网络错误") else onSuccess(PAGES[context as Int + 1])
        }

        /**
         * indexOf compares list contents, so two equal pages in PAGES would both map to the first
         * one's index.
         */
        override fun getOffset(data: List<String>, fromLoadMore: Boolean): Any? = PAGES.indexOf(data)

        /**
         * Only the last page ends the list; a single empty page is both index 0 and size - 1, so
         * it ends at once.
         */
        override fun checkNoMore(data: List<String>, fromLoadMore: Boolean, scrollDirection: LoadMoreDirection) =
                PAGES.indexOf(data) == PAGES.size - 1

        override fun createCells(data: List<String>, fromLoadMore: Boolean, callback: (List<BaseCell<*>>) -> Unit) {
            callback(data.map { RowCell(it) })
        }
    }

    class RowCell(private val text: String) : LifecycleCell<String>() {
        /**
         * Each row is a bare TextView, which is what open reads back.
         */
        override fun createViewHolder(parent: ViewGroup) = ItemViewHolder(TextView(parent.context))

        override fun onBindViewHolder(viewHolder: ItemViewHolder) {
            (viewHolder.itemView as TextView).text = text
        }
    }

    companion object {
        var PAGES = listOf<List<String>>()
        var FAIL_MORE = false
    }

    @After
    fun tearDown() {
        FAIL_MORE = false
        LoggedInApplication.restore()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the list screen from activity as the program does (createIntent); the texts it shows. */
    private fun open(activity: Activity): Pair<BaseContentActivity, List<String>> {
        // Robolectric records the started intent instead of launching it; it is then replayed to
        // build the real host screen.
        activity.startActivity(BoostListFragment.createIntent(activity, Bundle(), NumberListFragment::class, false))
        val intent = shadowOf(activity).nextStartedActivity
        val screen = Robolectric.buildActivity(BaseContentActivity::class.java, intent).setup().get()
        // Idles the main looper three times, so work posted during an earlier pass, such as the
        // load-more after the first page, also runs.
        repeat(3) { idle() }
        val list = screen.findViewById<ViewGroup>(R.id.common_list_recycler)!!
        // Every child is cast to TextView, so footer and empty-state rows are read the same way as
        // data rows.
        return screen to (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun pagesLoadFromTheMainScreen() {
        // The first page is short enough that load-more runs straight away.
        PAGES = listOf(listOf("第1行", "第2行"), listOf("第3行"))
        WwMainActivityTest.start().use { controller ->
            val (screen, texts) = open(controller.get())
            // The short first page leaves the list's end in sight: the second page is loaded after it.
            assertEquals(listOf("第1行", "第2行", "第3行", "没有更多了"), texts)
            // Once loading ends, the refreshing indicator is hidden.
            assertEquals(View.GONE, screen.findViewById<View>(R.id.common_list_refreshing)!!.visibility)
        }
    }

    @Test
    fun emptyAnswerShowsEmptyAndEndsTheRefresh() {
        PAGES = listOf(listOf())
        // Opens from a bare activity instead of the main screen.
        val (screen, texts) = open(Robolectric.buildActivity(Activity::class.java).get())
        assertEquals(listOf("暂无数据"), texts)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.common_list_refreshing)!!.visibility)
    }

    @Test
    fun failedLoadMoreKeepsTheRowsAndSaysSo() {
        PAGES = listOf(listOf("第1行"), listOf("第2行"))
        FAIL_MORE = true
        val (_, texts) = open(Robolectric.buildActivity(Activity::class.java).get())
        // The failure footer takes the place of the no-more footer, while the first page's row
        // stays.
        assertEquals(listOf("第1行", "加载更多失败"), texts)
    }
}
