package unnamed;

import android.animation.Animator;

import com.tencent.wework.common.views.floatwindow.EmergencyNotifyLayout;

/**
 * The emergency notice card has slid up out of sight (swiped away): it leaves the window.
 */
public class EmergencyNotifyHideListener implements Animator.AnimatorListener {
    final EmergencyNotifyLayout layout;

    public EmergencyNotifyHideListener(EmergencyNotifyLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /** Also reached after a cancel: the card leaves the window either way. */
    @Override
    public void onAnimationEnd(Animator animation) {
        layout.removeFromWindow();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
