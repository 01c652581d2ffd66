/*
 * Animator update listener that converts each animated value with AppContext.asInteger and sets it
 * as the clip view's highlight color, so the color follows the animation frame by frame. Frames
 * with a null animator or a clip view without highlight support are skipped.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.tencent.wework.common.model.ViewGroupLayoutHelper;
import com.tencent.wework.msg.views.MessageListBaseItemView;

public class HighlightAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MessageListBaseItemView itemView;

    public HighlightAnimatorUpdateListener(MessageListBaseItemView messageListBaseItemView) {
        this.itemView = messageListBaseItemView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation != null && (this.itemView.getClipView() instanceof ViewGroupLayoutHelper.HighlightColorSupport)) {
            // Each frame's value is logged before it is applied.
            Logger.d("MessageListBaseItemView", "obtainHighlightAinimator onAnimationUpdate", animation.getAnimatedValue());
            ((ViewGroupLayoutHelper.HighlightColorSupport) this.itemView.getClipView()).setHighlightColor(AppContext.asInteger(animation.getAnimatedValue()));
        }
    }
}
