/*
 * Holds the top-level blocks of one screen and also indexes them by their runtime class.
 * Subclasses register blocks through addBlock inside initBlocks, which runs during construction.
 * attachToRoot later sets the shared WhiteBoard and attaches each block to the root view, and
 * lifecycle and event calls go to each top-level block in the order it was added.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

abstract class BlockContainer(private val type: Int) {


    var whiteBoard: WhiteBoard? = null
        private set

    private val blocks = mutableListOf<BaseBlock>()

    private val blocksByClass = mutableMapOf<Class<*>, MutableList<BaseBlock>>()

    fun attachToRoot(whiteBoard: WhiteBoard, rootView: ViewGroup){
        this.whiteBoard = whiteBoard
        blocks.forEach {
            it.attachView(rootView as View)
        }
    }


    /**
     * This runs before any subclass property initializers, so initBlocks must not rely on them;
     * blocks and blocksByClass are declared above, so they already exist here.
     */
    init {
        initBlocks()
    }

    abstract fun initBlocks()

    fun addBlock(block: BaseBlock) {
        block.container = this
        blocks.add(block)
        if (AppContext.isEmpty(blocksByClass[block::class.java])) {
            blocksByClass[block::class.java] = mutableListOf()
        }
        blocksByClass[block::class.java]?.add(block)
    }
    fun onDestroy() {

        blocks.forEach {
            it.onDestroy()
        }

        blocksByClass.clear()
    }

    fun onPause() {
        blocks.forEach {
            it.onPause()
        }
    }

    fun onResume() {
        blocks.forEach {
            it.onResume()
        }
    }

    fun onTPFEvent(topic: String?, msgCode: Int, arg1: Int, arg2: Int, obj: Any?) {
        blocks.forEach {
            it.onTPFEvent(topic, msgCode, arg1, arg2, obj)
        }
    }

    /**
     * Keys are exact runtime classes, so only a block of exactly that class matches, and the first
     * one added is returned.
     */
    fun findBlock(blockKey: Class<out BaseBlock>): BaseBlock? {
        val list = blocksByClass[blockKey]
        return if (!AppContext.isEmpty(list)) {
            list!![0]
        } else null

    }

}
