/*
 * Animator update listener that copies each animated value into a RoundProgressBar and invalidates
 * it, so the bar redraws at the new value.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.tencent.wework.msg.model.filecheckchanins.view.RoundProgressBar;

public class ProgressAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final RoundProgressBar progressBar;

    public ProgressAnimatorUpdateListener(RoundProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an integer animator such as ValueAnimator.ofInt; a float animator throws
        // ClassCastException here.
        RoundProgressBar.updateValue(this.progressBar, ((Integer) animation.getAnimatedValue()).intValue());
        this.progressBar.invalidate();
    }
}
