package unnamed

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wework.common.list.LoadMoreDirection
import com.zwfw.YueZhengYi.R

/**
 * A RecyclerView adapter over cells. Cells of one class share a view type, so a recycled view is
 * bound to another cell of the same class; each cell builds and binds its own view.
 */
open class CellAdapter : RecyclerView.Adapter<ItemViewHolder>() {
    private val cells = mutableListOf<BaseCell<*>>()
    private val viewTypes = mutableListOf<Class<*>>()
    private val boundCells = HashMap<ItemViewHolder, BaseCell<*>>()
    // RecyclerView asks the type of a position right before it creates a holder for it.
    private var lastTypePosition = RecyclerView.NO_POSITION

    fun setCells(cells: List<BaseCell<*>>, notify: Boolean = true) {
        this.cells.clear()
        this.cells.addAll(cells)
        if (notify) {
            notifyDataSetChanged()
        }
    }

    fun getCell(position: Int): BaseCell<*>? {
        return cells.getOrNull(position)
    }

    override fun getItemCount(): Int {
        return cells.size
    }

    override fun getItemViewType(position: Int): Int {
        lastTypePosition = position
        val cellClass = cells[position].javaClass
        var type = viewTypes.indexOf(cellClass)
        if (type < 0) {
            viewTypes.add(cellClass)
            type = viewTypes.size - 1
        }
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val cellClass = viewTypes[viewType]
        val asked = cells.getOrNull(lastTypePosition)
        // The cell of the position being laid out builds the view; otherwise any cell of that type.
        val cell = if (asked != null && asked.javaClass == cellClass) asked else cells.first { it.javaClass == cellClass }
        return cell.createViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val cell = cells[position]
        val previous = boundCells.put(holder, cell)
        if (previous != null && previous !== cell && previous.viewHolder === holder) {
            previous.viewHolder = null
        }
        cell.preBindViewHolder(holder)
        cell.onBindViewHolder(holder)
    }

    /** Whether the list holds no rows of data (state rows aside). */
    val isEmpty: Boolean
        get() = cells.all { it is StateCell }

    /** Whether a load-more row is up (a load-more running). */
    val isLoading: Boolean
        get() = cells.any { it is StateCell && it.data == R.string.list_state_loading }

    /** Adds the rows of a load-more on its side (below for BOTH), ending that side when noMore. */
    fun addCells(cells: List<BaseCell<*>>, noMore: Boolean, direction: LoadMoreDirection, notify: Boolean) {
        this.cells.removeAll { it is StateCell }
        val top = direction == LoadMoreDirection.TOP
        this.cells.addAll(if (top) 0 else this.cells.size, cells)
        if (noMore) {
            addState(R.string.list_state_no_more, direction)
        }
        if (notify) {
            notifyDataSetChanged()
        }
    }

    /** Shows the load-more row on the side being loaded. */
    fun showLoading(direction: LoadMoreDirection) {
        cells.removeAll { it is StateCell && it.data == R.string.list_state_load_more_error }
        addState(R.string.list_state_loading, direction)
        notifyDataSetChanged()
    }

    /** Takes the load-more row away. */
    fun hideLoading() {
        if (cells.removeAll { it is StateCell && it.data == R.string.list_state_loading }) {
            notifyDataSetChanged()
        }
    }

    /** Marks the end of the list on that side: nothing more to load there. */
    fun showLoadMore(direction: LoadMoreDirection) {
        addState(R.string.list_state_no_more, direction)
    }

    /** The list has no rows: one row saying so. */
    fun showEmpty() {
        setCells(listOf(StateCell(R.string.list_state_empty)))
    }

    /** The refresh failed: one row saying so in place of the list. */
    fun showRefreshError() {
        setCells(listOf(StateCell(R.string.list_state_refresh_error)))
    }

    /** The load-more failed: its row says so, the rows loaded stay. */
    fun showLoadMoreError() {
        val index = cells.indexOfFirst { it is StateCell && it.data == R.string.list_state_loading }
        val error = StateCell(R.string.list_state_load_more_error)
        if (index >= 0) cells[index] = error else cells.add(error)
        notifyDataSetChanged()
    }

    private fun addState(text: Int, direction: LoadMoreDirection) {
        val state = StateCell(text)
        if (direction == LoadMoreDirection.TOP) cells.add(0, state) else cells.add(state)
    }

    /** A row telling the list's state (empty, loading, failed, the end): one line of text. */
    private class StateCell(text: Int) : BaseCell<Int>(text) {
        override fun createViewHolder(parent: ViewGroup): ItemViewHolder {
            val view = TextView(parent.context)
            view.gravity = Gravity.CENTER
            view.setPadding(0, 24, 0, 24)
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: ItemViewHolder) {
            (viewHolder.itemView as TextView).setText(data!!)
        }
    }
}
