/*
 * Keeps a private resolved flag that is exposed only for reading.
 */
package unnamed;

public abstract class ResolvableBase {
    private boolean resolved;

    public boolean isResolved() {
        return resolved;
    }
}
