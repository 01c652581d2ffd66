/*
 * Defines a tree of UI blocks that share one root view and one container. addChild links a child
 * to its parent and container, and attaches it at once if this block already has a root view.
 * attachView stores the view, context and activity, attaches every child, then calls onInit.
 * Resume, pause and destroy calls pass down the tree to each child, and onTPFEvent does nothing by
 * default.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.annotation.CallSuper
import com.tencent.wework.common.controller.SuperActivity

abstract class BaseBlock {

    var container: BlockContainer? = null

    private var parentBlock: BaseBlock? = null

    private val childBlocks = mutableListOf<BaseBlock>()

    protected var activity: SuperActivity? = null
        private set

    private var rootView: View? = null

    protected var context: Context? = null
        private set

    protected val whiteBoard: WhiteBoard?
        get() = container?.whiteBoard


    /**
     * The container is copied when the child is added, so add children after this block's
     * container is set.
     */
    fun addChild(child: BaseBlock) {
        child.parentBlock = this
        child.container = container
        if (rootView != null) {
            child.attachView(rootView!!)
        }
        childBlocks.add(child)
    }

    @CallSuper
    open fun attachView(rootView: View) {
        this.rootView = rootView
        context = rootView.context
        // Precondition: the root view's context must be a SuperActivity, or this cast throws
        // ClassCastException.
        activity = context as SuperActivity
        for (child in childBlocks) {
            child.attachView(rootView)
        }
        onInit()
    }

    protected open fun onInit() {

    }

    @CallSuper
    open fun onResume() {
        for (child in childBlocks) {
            child.onResume()
        }
    }

    @CallSuper
    open fun onPause() {
        for (child in childBlocks) {
            child.onPause()
        }
    }

    @CallSuper
    open fun onDestroy() {
        for (child in childBlocks) {
            child.onDestroy()
        }
    }

    open fun onTPFEvent(topic: String?, msgCode: Int, arg1: Int, arg2: Int, obj: Any?) {

    }

}
