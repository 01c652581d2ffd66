package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The entry lists' animator: rows move and fade in and out, a rebound row does not flash.
 */
public class AppItemAnimator extends DefaultItemAnimator {
    public AppItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
