/*
 * Animator listener that copies each animated value into the camera button and triggers a redraw.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.tencent.wework.msg.views.CustomCameraButton;

public class CustomCameraAnimListener implements ValueAnimator.AnimatorUpdateListener {

    final CustomCameraButton cameraButton;

    public CustomCameraAnimListener(CustomCameraButton cameraButton) {
        this.cameraButton = cameraButton;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast assumes a float animator; an animator of another value type throws
        // ClassCastException.
        CustomCameraButton.setAnimationValue(cameraButton, ((Float) valueAnimator.getAnimatedValue()).floatValue());
        // invalidate schedules onDraw so the new value shows on the next frame.
        this.cameraButton.invalidate();
    }
}
