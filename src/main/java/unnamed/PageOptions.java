package unnamed;

/**
 * What the call page allows now.
 */
public interface PageOptions {
    boolean isNavigationHidden();

    boolean isStatusBarHidden();

    /** Whether taps reach the page's buttons (the top layer lets them through). */
    boolean isClickable();
}
