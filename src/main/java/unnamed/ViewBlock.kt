/*
 * A block bound to one view, which is either found by id in the root view or passed in directly.
 * attachView first runs the base attach, which attaches the children and calls onInit, then
 * resolves the view and calls initViews.
 */
package unnamed

import android.view.View

abstract class ViewBlock : BaseBlock {
    private var id = -1
    private var containerId = 0
    private var viewId = 0
    private var parentViewId = 0
    protected var view: View? = null
        private set

    /**
     * 0：创建时传入view id
     * 1：创建时直接传入view实例
     * 2: 指定父view id和当前view id，在运行时再去 查找设置
     */
    private var viewMode = 0

    constructor(viewId: Int) {
        id = viewId
        viewMode = 0
    }

    constructor(view: View) {
        this.view = view
        viewMode = 1
    }

    override fun attachView(rootView: View) {
        super.attachView(rootView)
        if (viewMode == 0) {
            // findViewById returns null if the root view holds no view with this id, so view can
            // stay null.
            view = rootView.findViewById(id)
        } else if (viewMode == 2) {
            ViewUtil.loadView(
                    rootView,
                    containerId, viewId, parentViewId
            )
            view = rootView.findViewById(viewId)
        }
        initViews()
    }

    protected open fun initViews() {
        // override by sub-class
    }

    fun setViewVisible(visible: Boolean) {
        ViewUtil.setVisible(view, visible)
    }

    open fun shouldShow(): Boolean {
        return true
    }

}
