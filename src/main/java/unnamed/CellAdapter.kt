package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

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
}
