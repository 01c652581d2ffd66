/*
 * Animator listener for the item highlight that clears the clip view's highlight color when the
 * animation ends or is cancelled, so the item does not keep the last animated color; start is only
 * logged.
 */
package unnamed;

import android.animation.Animator;

import com.tencent.wework.common.model.ViewGroupLayoutHelper;
import com.tencent.wework.msg.views.MessageListBaseItemView;

public class HighlightAnimatorListener implements Animator.AnimatorListener {
    final MessageListBaseItemView itemView;

    public HighlightAnimatorListener(MessageListBaseItemView messageListBaseItemView) {
        this.itemView = messageListBaseItemView;
    }

    /**
     * Acts only when the clip view supports a highlight color, passing null as the color; the log
     * pairs the highlighted remote id with the view's current one.
     */
    private void reset() {
        Logger.d("MessageListBaseItemView", "obtainHighlightAinimator reset mHighlightId", MessageListBaseItemView.getHighlightRemoteIdOf(this.itemView), "mRemoteId", this.itemView.mRemoteId);
        if (this.itemView.getClipView() instanceof ViewGroupLayoutHelper.HighlightColorSupport) {
            ((ViewGroupLayoutHelper.HighlightColorSupport) this.itemView.getClipView()).setHighlightColor(null);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Logger.d("MessageListBaseItemView", "obtainHighlightAinimator onAnimationStart");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        reset();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel resets too, so an interrupted highlight is cleared the same way as a finished
        // one.
        reset();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
