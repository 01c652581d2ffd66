/*
 * Adds divider decoration and optional click handling to BaseCell data items; the setters return
 * this so calls can be chained.
 */
package unnamed

import android.view.View

/**
 * 数据基类，提供分割线的工具方法
 */
abstract class DataItemBase<DATA>(data: DATA) : BaseCell<DATA>(data) {

    private var decoration : ItemDecorationDelegate? = null
    private var clickEnabled = false
    private var clickListener: ((View)->Unit)? = null

    override fun getDecoration(): ItemDecorationDelegate? {
        return decoration
    }

    protected fun getDividers(): ItemDecorationDelegate? {
        return decoration
    }

    /**
     * With no arguments the current decoration stays unchanged, one argument is used as it is, and
     * several are combined into a CompositeItemDecoration.
     */
    fun setDividers(vararg items: ItemDecorationDelegate): DataItemBase<DATA> {
        if (items.size == 1) {
            decoration = items[0]
        } else if (items.size > 1) {
            decoration = CompositeItemDecoration(*items)
        }
        return this
    }

    fun setOnClickListener(listener: (View)->Unit) : DataItemBase<DATA> {
        this.clickEnabled = true
        this.clickListener = listener
        return this
    }


    /**
     * The listener is only touched after setOnClickListener has been called; other items leave the
     * view's listener as it is.
     */
    override fun preBindViewHolder(viewHolder: ItemViewHolder) {
        super.preBindViewHolder(viewHolder)
        if (clickEnabled) {
            viewHolder.itemView.setOnClickListener(if (clickListener == null) null else ClickFunctionWrapper(clickListener!!))
        }
    }
}
