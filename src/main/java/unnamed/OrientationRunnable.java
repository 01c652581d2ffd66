package unnamed;

/**
 * Sets the screen's orientation once the page swap it is posted before has run.
 */
public class OrientationRunnable implements Runnable {
    private final OrientationController controller;

    public OrientationRunnable(OrientationController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.updateOrientation();
    }
}
