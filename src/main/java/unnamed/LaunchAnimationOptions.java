package unnamed;

import android.app.ActivityOptions;
import android.os.Bundle;
import android.view.View;

/**
 * The animation a started activity comes in with.
 */
public class LaunchAnimationOptions {
    private final ActivityOptions mOptions;

    private LaunchAnimationOptions(ActivityOptions options) {
        mOptions = options;
    }

    /** The new activity scales up from the rectangle (startX, startY, width, height) of the view. */
    public static LaunchAnimationOptions makeScaleUp(View source, int startX, int startY, int width, int height) {
        return new LaunchAnimationOptions(ActivityOptions.makeScaleUpAnimation(source, startX, startY, width, height));
    }

    /** The options as the start calls take them. */
    public Bundle toBundle() {
        return mOptions.toBundle();
    }
}
