/*
 * Animator listener that marks a RoundProgressBar as animating when the animation starts and
 * clears that mark when it ends; cancel and repeat do nothing.
 */
package unnamed;

import android.animation.Animator;

import com.tencent.wework.msg.model.filecheckchanins.view.RoundProgressBar;

public class ProgressAnimatorListener implements Animator.AnimatorListener {

    final RoundProgressBar progressBar;

    public ProgressAnimatorListener(RoundProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android calls onAnimationEnd after a cancel as well, so a cancelled animation also
        // clears the mark.
        RoundProgressBar.updateAnimating(this.progressBar, false);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        RoundProgressBar.updateAnimating(this.progressBar, true);
    }
}
