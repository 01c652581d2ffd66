/*
 * Plays a short down-and-back translate animation on a view and reports the requested show state
 * to a callback at the turn point, where the view is displaced by its full height.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ShowHideAnimationListener implements Animation.AnimationListener {
    private View mView;
    private Animation animation;
    private VisibilityCallback callback;
    private boolean mShow = false;

    /**
     * 向下移出再移回的动画，在重复点回调当前状态。
     */
    public ShowHideAnimationListener(View view, VisibilityCallback callback) {
        mView = view;
        this.callback = callback;
        // Y moves from 0 to 1.0 times the view's own height. REVERSE with a repeat count of 1
        // gives 100 ms down, then 100 ms back.
        animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f
        );
        animation.setAnimationListener(this);
        animation.setDuration(100);
        animation.setRepeatMode(TranslateAnimation.REVERSE);
        animation.setRepeatCount(1);
    }

    public void start(boolean show) {
        // The state is stored before starting, so the repeat callback reports the latest request.
        // clearAnimation stops any run in progress, so a new call restarts from the top.
        mShow = show;
        mView.clearAnimation();
        mView.startAnimation(animation);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (callback != null) {
            callback.onAnimationCycle(mShow);
        }
    }

    public interface VisibilityCallback {
        public void onAnimationCycle(boolean show);
    }
}
