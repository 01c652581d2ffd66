/*
 * Dismisses the window's PopupWindow when the animator it is attached to ends; hide() attaches it
 * to the background color fade.
 */
package unnamed

import android.animation.Animator

// 动画结束后关闭弹窗
class DismissAnimatorListener(private val window: CommonBottomPopupWindow
) : Animator.AnimatorListener {
    /**
     * Android also calls onAnimationEnd after a cancel, so a cancelled fade still dismisses.
     */
    override fun onAnimationEnd(animation: Animator) {
        window.popupWindow.dismiss()
    }

    override fun onAnimationStart(animation: Animator) {
        // 不需要实现此方法
    }

    override fun onAnimationCancel(animation: Animator) {
        // 不需要实现此方法
    }

    override fun onAnimationRepeat(animation: Animator) {
        // 不需要实现此方法
    }
}
