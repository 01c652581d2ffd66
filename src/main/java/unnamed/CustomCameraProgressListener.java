/*
 * Passes each frame's animated float to the camera button through setAnimationValue and
 * invalidates the button so it redraws.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.tencent.wework.msg.views.CustomCameraButton;

// Animation listener for CustomCameraButton.
public class CustomCameraProgressListener implements ValueAnimator.AnimatorUpdateListener {

    final CustomCameraButton cameraButton;

    public CustomCameraProgressListener(CustomCameraButton button) {
        this.cameraButton = button;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The value is unboxed from Float, so a non-float animator fails here with
        // ClassCastException.
        float progress = (Float) animation.getAnimatedValue();
        CustomCameraButton.setAnimationValue(cameraButton, progress);
        cameraButton.invalidate();
    }
}
