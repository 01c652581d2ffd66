package unnamed

import android.view.ViewGroup

/**
 * One row of a cell list (CellAdapter): builds its view holder, binds its data into it and may bring
 * a decoration drawn beside it (ItemSpaceDecoration asks for it).
 */
abstract class BaseCell<DATA>(val data: DATA?) {

    /**
     * The holder this cell is bound to; null until bound, and again once the adapter binds the holder
     * to another cell.
     */
    var viewHolder: ItemViewHolder? = null
        internal set

    abstract fun createViewHolder(parent: ViewGroup): ItemViewHolder

    abstract fun onBindViewHolder(viewHolder: ItemViewHolder)

    /**
     * Runs before onBindViewHolder on each bind.
     */
    open fun preBindViewHolder(viewHolder: ItemViewHolder) {
        this.viewHolder = viewHolder
    }

    open fun getDecoration(): ItemDecorationDelegate? {
        return null
    }
}
