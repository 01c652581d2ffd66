package unnamed;

/**
 * A screen that sets its orientation from the page it shows.
 */
public interface OrientationController {
    void updateOrientation();
}
