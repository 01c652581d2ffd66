package unnamed

/**
 * Tells a cell list its rows changed, once the list fragment has applied a whole answer (the cells
 * were set or added without telling).
 */
object CellAdapterHelper {

    /** notify false leaves the list as it is shown (the caller tells it later). */
    @JvmStatic
    fun notifyDataChanged(adapter: CellAdapter, notify: Boolean) {
        if (notify) {
            adapter.notifyDataSetChanged()
        }
    }
}
