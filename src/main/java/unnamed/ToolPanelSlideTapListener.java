/*
 * Gesture listener that forwards confirmed single taps to the slide view's tap listener, when one
 * is set.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.wework.msg.model.ToolPanelSlideView;

public class ToolPanelSlideTapListener extends GestureDetector.SimpleOnGestureListener {
    final ToolPanelSlideView slideView;

    public ToolPanelSlideTapListener(ToolPanelSlideView toolPanelSlideView) {
        this.slideView = toolPanelSlideView;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        if (this.slideView.tapListener != null) {
            this.slideView.tapListener.onSingleTap();
        }
        // Returns true only when a listener was there to take the tap. With none, the tap is
        // reported as unhandled.
        return this.slideView.tapListener != null;
    }
}
