/*
 * Shows a bottom sheet inside a full-screen PopupWindow: a vertical LinearLayout holds a weighted
 * blank spacer above the subclass's content view, and its background is a dim color. The
 * PopupWindow is built lazily, so createPopupWindow, isTouchOutsideEnabled and createContentView
 * run on the first read of popupWindow, normally inside the first show(), after subclass fields
 * are set. show() fades the background from transparent to the dim color while the content slides
 * up from its own height; hide() runs both in reverse and dismisses the window when the color fade
 * ends.
 */
package unnamed

import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.core.view.ViewCompat

/**
 * 底部弹出窗口的基类，带半透明背景和滑入滑出动画
 */
abstract class CommonBottomPopupWindow(val activity: Activity) {
    protected lateinit var rootView: ViewGroup
    /**
     * rootView and contentView are assigned only inside createPopupWindow, so as lateinit
     * properties they can be read only after popupWindow has been read once.
     */
    protected lateinit var contentView: View
    val popupWindow: PopupWindow by lazy { initPopupWindow() }
    /**
     * 0x99000000 is a Long literal because it exceeds Int.MAX_VALUE; toInt keeps the same 32 bits
     * as an ARGB color, black with alpha 0x99 out of 0xFF.
     */
    private var backgroundColor = 0x99000000.toInt()
    /**
     * Shared by all four animations in show and hide, so the fade and the slide finish together.
     */
    private val animDuration = 200L//动画时间
    private var touchOutsideDismiss = true

    /**
     * Read once, while the lazy window is being built; subclasses override it to leave the spacer
     * without its tap-to-hide listener.
     */
    protected open fun isTouchOutsideEnabled(): Boolean {
        return touchOutsideDismiss
    }

    abstract fun onViewReady(contentView: View)
    abstract fun createContentView(): View
    protected open fun createPopupWindow(): PopupWindow {
        // The spacer has height 0 and weight 1, so it takes all height left above the content and
        // pushes the content to the bottom; -1 is MATCH_PARENT.
        rootView = LinearLayout(activity).apply {
            orientation =  LinearLayout.VERTICAL
            addView(View(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    -1,
                    0
                ).apply {
                    weight = 1f
                }
                if (isTouchOutsideEnabled()) {
                    setOnClickListener(HideOnClickListener(this@CommonBottomPopupWindow))
                }
            })
        }
        // 设置rootView的背景色
        ViewCompat.setBackground(rootView, ColorDrawable(backgroundColor))

        // The content keeps the height from its own layoutParams when it has any and wraps
        // otherwise; its width always matches the parent.
        contentView = createContentView()
        rootView.addView(
            contentView,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                contentView.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
            ),
        )

        // The dim covers the whole screen.
        return ContentPopupWindow(
            rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }



    companion object {
        /** Builds the window's PopupWindow (the initializer of its lazy popupWindow). */
        @JvmStatic
        fun popupWindowOf(window: CommonBottomPopupWindow): PopupWindow {
            // Each call builds a new PopupWindow and reassigns rootView and contentView; it does
            // not read or set the lazy popupWindow.
            return window.initPopupWindow()
        }
    }

    private fun initPopupWindow(): PopupWindow {
        return createPopupWindow().also {

            // Applied after the subclass's createPopupWindow returns: the window gets an empty
            // ColorDrawable as its background and is made focusable.
            it.setBackgroundDrawable(ColorDrawable())
            it.isFocusable = true
        }
    }


    open fun show() {
        // Reading popupWindow here first runs the lazy initializer, which sets contentView and
        // rootView before they are used below; hide() turns touch off, so this turns it back on.
        popupWindow.isTouchable = true
        onViewReady(contentView)
        // A view that has never been laid out reports 0, so it is measured at exactly the screen
        // width and at most the screen height to get the slide distance.
        val rootViewHeight = contentView.measuredHeight
        if (rootViewHeight == 0) {
            contentView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    AppUtil.getScreenWidth(),
                    View.MeasureSpec.EXACTLY
                ), View.MeasureSpec.makeMeasureSpec(
                    AppUtil.getScreenHeight(),
                    View.MeasureSpec.AT_MOST
                )
            )
        }
        // The content starts shifted down by its full height, e.g. 600 px for a 600 px panel, so
        // it sits just below the bottom edge and slides up to 0.
        val translationY = contentView.measuredHeight
        contentView.translationY = translationY.toFloat()

        // 在设置背景色之前，先设置一个透明的背景色
        ViewCompat.setBackground(
            popupWindow.contentView, ColorDrawable(Color.TRANSPARENT)
        )
// 使用 PopupWindow 来展示底部弹出窗口
        popupWindow.showAtLocation(
            activity.findViewById<View>(android.R.id.content),
            Gravity.TOP,
            0,
            0
        )
// 动画

        ObjectAnimator.ofArgb(rootView, "backgroundColor", Color.TRANSPARENT, backgroundColor).apply {
            // ofArgb interpolates each color channel and sets the value through the view's
            // backgroundColor property by name.
            duration = animDuration
            start()
        }

        // 内容视图从底部滑入

        contentView.animate().apply {
            duration = animDuration
            translationY(0f)
            start()
        }
    }


    open fun hide() {
        // 隐藏过程中不再响应触摸
        popupWindow.isTouchable = false

        // Only the color fade carries the dismiss listener; both animations last 200 ms, so the
        // content has slid out when the window is dismissed.
        ObjectAnimator.ofArgb(rootView, "backgroundColor", backgroundColor, Color.TRANSPARENT).apply {
            duration = animDuration
            addListener(DismissAnimatorListener(this@CommonBottomPopupWindow))
            start()
        }
        // 使用 ViewPropertyAnimator 实现 contentView 的动画
        contentView.animate().apply {
            duration = animDuration
            // Slides the content back down by the height measured in show, leaving it below the
            // screen.
            translationY(contentView.measuredHeight.toFloat())
            start()
        }
    }
}
