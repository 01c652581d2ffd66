/*
 * A single callback invoked when a file check finishes, carrying a validity flag.
 */
package unnamed;

public interface OnFinishListener {

    void onFinished(boolean isValid);

}
